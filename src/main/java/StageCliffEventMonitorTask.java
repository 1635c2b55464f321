/**
 * Runs the scripted events of a vertical cliff stage, one frame per execute() call. The
 * constructor builds floating stone platforms for three floors, a damaging hole strip, two bats
 * and a boss roper, and registers all of them except the roper in the current stage list. Until
 * the boss fight begins, execute() hands each frame to trapProcess, which watches the background
 * scroll offset and the player position. From those it toggles platform groups, moves the hole,
 * locks or unlocks vertical scrolling and chains the fourth-floor bat waves, with
 * FourthGroundMonitor unlocking scroll while the player rides fourth-floor platforms. Once the
 * boss starts, execute() handles its defeat, the door opening and, from then on, treasureProcess.
 * The public m_scrollMonitor and m_door fields are read but never assigned in this class, so the
 * caller must set them first.
 */
public class StageCliffEventMonitorTask extends Task {
    
    /**
     * One-shot flags that move the script forward in order: fourth floor started, first bat wave
     * cleared, second bat wave cleared. Each is set once and never reset.
     */
    private boolean m_floor4StartEvent = false;
    private boolean m_floor4ClearEvent1 = false;
    private boolean m_floor4ClearEvent2 = false;
    private boolean m_bat2ClearEvent = false;
    /**
     * Set once when the roper is found gone, so the key spawn and the music swap happen a single
     * time.
     */
    private boolean m_bossClearEvent = false;
    /**
     * Set once when the door reports open status 2; after that, treasureProcess runs on every
     * frame.
     */
    private boolean m_openDoorEvent = false;
    public ScrollMonitorTask m_scrollMonitor;
    
    /**
     * m_highestFloor becomes true when the player reaches the top (y 152 at offset 15), which also
     * adds the roper. m_highestBoss becomes true when the player then moves left of x 150, and
     * from that frame on execute() no longer calls trapProcess.
     */
    private boolean m_highestFloor = false;
    private boolean m_highestBoss = false;
    
    /**
     * Platform groups per floor. Each 2F and 3F group is shown and stopped together, while the
     * three 4F platforms are released one at a time as the bat waves fall.
     */
    private FloatGroundTask m_2FGrounds[] = new FloatGroundTask[4];
    private FloatGroundTask m_3FGrounds[] = new FloatGroundTask[4];
    private FloatGroundTask m_4FGrounds[] = new FloatGroundTask[3];
    /**
     * A single hole strip whose y is reset as the player climbs: 960, 792, 664, then 544.
     */
    private HoleGroundTask m_hole;
    
    private BatTask m_bat[] = new BatTask[2];
    
    /**
     * Created in the constructor but added to the stage list only when the top floor is reached.
     */
    private RoperTask m_roper;
    
    public StageDoorTask m_door;
    
    ItemTreasureBoxTask m_treasure;

    public StageCliffEventMonitorTask() {
        super(-1, 268435456);
        
        m_treasure = new ItemTreasureBoxTask();
        
        for (int i = 0, size = m_2FGrounds.length; i < size; ++i) {
            m_2FGrounds[i] = new FloatGroundTask(-1);
            m_2FGrounds[i].setImage("/images/ground_stone.png");
            m_2FGrounds[i].setAlgorithm(FloatGroundTask.MoveAlgorithm.DOWN_MELT, false);
            m_2FGrounds[i].setMoveAlgorithm(1, 2, 120);
            // Only the 2F platforms also get m_move 0 and a melt wait of 150; the 3F loop below
            // leaves these fields alone.
            m_2FGrounds[i].m_move = 0;
            m_2FGrounds[i].m_meltWait = 150;
            m_currentStage.add(m_2FGrounds[i]);
        }
        m_2FGrounds[0].setCoordinate(140, 696);
        m_2FGrounds[1].setCoordinate(232, 696);
        m_2FGrounds[2].setCoordinate(312, 696);
        m_2FGrounds[3].setCoordinate(392, 696);
        
        for (int i = 0, size = m_3FGrounds.length; i < size; ++i) {
            m_3FGrounds[i] = new FloatGroundTask(-1);
            m_3FGrounds[i].setImage("/images/ground_stone.png");
            m_3FGrounds[i].setAlgorithm(FloatGroundTask.MoveAlgorithm.DOWN_MELT, false);
            m_currentStage.add(m_3FGrounds[i]);
        }
        m_3FGrounds[0].setCoordinate(128, 498);
        m_3FGrounds[0].setMoveAlgorithm(1, 5, 120);
        
        m_3FGrounds[1].setCoordinate(212, 490);
        m_3FGrounds[1].setMoveAlgorithm(1, 5, 120);
        
        m_3FGrounds[2].setCoordinate(296, 466);
        m_3FGrounds[2].setMoveAlgorithm(1, 5, 120);
        
        m_3FGrounds[3].setCoordinate(388, 450);
        m_3FGrounds[3].setMoveAlgorithm(1, 5, 120);
        
        for (int i = 0, size = m_4FGrounds.length; i < size; ++i) {
            m_4FGrounds[i] = new FloatGroundTask(-1);
            m_4FGrounds[i].setImage("/images/ground_stone.png");
            m_4FGrounds[i].setAlgorithm(FloatGroundTask.MoveAlgorithm.LEFTRIGHT, false);
            m_currentStage.add(m_4FGrounds[i]);
        }
        
        m_4FGrounds[0].setCoordinate(0, 416);
        m_4FGrounds[0].setMoveAlgorithm(1, 1, 400);
        // The first 4F platform starts with m_workMoved 400, equal to the third move parameter
        // passed above, while the other two start at 0. Its width is cut to 96 in both its drawn
        // size and its hit rectangle so the two stay equal.
        m_4FGrounds[0].m_workMoved = 400;
        m_4FGrounds[0].m_WH.width = 96;
        m_4FGrounds[0].m_hitRect.width = 96;
        m_4FGrounds[0].m_bgGraphicsOverride = true;
        
        m_4FGrounds[1].setCoordinate(460, 360);
        m_4FGrounds[1].setMoveAlgorithm(2, 1, 200);
        m_4FGrounds[1].m_workMoved = 0;
        
        m_4FGrounds[2].setCoordinate(410, 304);
        m_4FGrounds[2].setMoveAlgorithm(3, 0, 130);
        m_4FGrounds[2].m_workMoved = 0;
        
        m_hole = new HoleGroundTask(-1);
        // The hole starts at y 960 and spans the full 512 width with a height of 32.
        m_hole.setCoordinate(0, 960, 512, 32);
        m_hole.m_holeAttribute = HoleGroundTask.HoleAttribute.HOLE_DAMAGE_SAVE_GROUND;
        m_hole.m_sendDamage = 100;
        m_currentStage.add(m_hole);
        
        m_bat[0] = new BatTask(-1, 0);
        m_bat[0].setCoordinate(-16, 326, 4, 8, 8, 8);
        m_bat[0].m_horzMoveCount = 3;
        m_bat[0].m_boundWall = true;
        m_bat[0].m_deathCount = 128;
        m_bat[0].m_sendDamage = 100;
        m_bat[0].m_bgPriority = 1;
        m_currentStage.add(m_bat[0]);
        
        // The second bat differs from the first: side direction 0, 150 damage instead of 100, life
        // 30, and 12 vertical moves with an interval of 0.
        m_bat[1] = new BatTask(-1, 2);
        m_bat[1].setCoordinate(-16, 334, 4, 8, 8, 8);
        m_bat[1].m_horzMoveCount = 3;
        m_bat[1].m_boundWall = true;
        m_bat[1].setSideDirection(0);
        m_bat[1].m_deathCount = 128;
        m_bat[1].m_sendDamage = 150;
        m_bat[1].m_vertMoveCount = 12;
        m_bat[1].m_vertInterval = 0;
        m_bat[1].m_life = 30;
        m_bat[1].m_bgPriority = 1;
        m_currentStage.add(m_bat[1]);
        
        // The roper scales with the player's gear. With the hyper sword it is type 1 and its life
        // is multiplied by 10 (for example 20 becomes 200). With the hyper gauntlet its
        // m_noHitCount doubles.
        int type = 0;
        if (God.m_my.m_haveHyperSword == true) {
          type = 1;
        }
        m_roper = new RoperTask(-1, type);
        m_roper.setCoordinate(50, 152);
        m_roper.m_bgPriority = 1;
        // Marked visible here, but it does not take part until trapProcess adds it to the stage
        // list.
        m_roper.m_show = true;
        if (God.m_my.m_haveHyperSword == true) {
            m_roper.m_life *= 10;
        }
        if (God.m_my.m_haveHyperGauntlet == true) {
            m_roper.m_noHitCount *= 2;
        }
        
        // When God.m_zap is set, a 512 by 184 fog overlay is added and a block of bgScreen3 cells,
        // rows 1 to 20 and columns 17 to 47, is cleared to 0.
        if (God.m_zap == true) {
            CharacterTask fog = new CharacterTask();
            fog.setImage("/images/fog.png", 200);
            fog.setCoordinate(0, 0);
            fog.m_WH.width = 512;
            fog.m_WH.height = 184;
            fog.m_bgPriority = 0;
            m_currentStage.add(fog);
            
            for (int i = 1; i < 21; ++i) {
                for (int j = 17; j < 48; ++j) {
                    God.m_bgScreen3.m_bgCellArray[i][j] = 0;
                }
            }
        }
                
    }
    
    /**
     * Freezes both bats and the roper by setting m_executeStop. It sets the roper's flag even
     * before the roper has been added to the stage list.
     */
    public void executeStopCharacter() {
        m_bat[0].m_executeStop = true;
        m_bat[1].m_executeStop = true;
        m_roper.m_executeStop = true;
    }
    
    @Override
    public void execute() {
        
        // Until the boss fight starts, this is the whole frame. The early return skips the boss,
        // door and treasure checks, so m_door is not read before then.
        if (m_highestBoss == false) {
            
            trapProcess();
            return;
            
        } else {
            
            // Fires once, when the roper no longer exists: it spawns a key at 128,100 and swaps
            // the boss music back to the stage track.
            if (m_bossClearEvent == false && m_roper.m_exist == false) {
                m_bossClearEvent = true;
                ItemKeyCreateTask.createKey(128, 100, 1);
                God.m_soundManager.stop(SoundItem.ID.STAGE_CLIFF_BOSS);
                God.m_soundManager.play(SoundItem.ID.STAGE_CLIFF);
            }
            
            // keep one slyme on the field while the boss is alive
            if (God.m_zap == true) {
                // The stage list is scanned for any task with the slyme ID, and a new slyme is
                // made only when none is found. Its x is random in 16 to 239, from nextInt(224) +
                // 16.
                if (m_highestBoss == true && m_roper.m_exist == true) {
                    boolean exist = false;
                    for (int i = 0, size = m_currentStage.size(); i < size; ++i) {
                        Task t = m_currentStage.get(i);
                        if (t.m_taskID == Task.ID_ENEMY_SLYME) {
                            exist = true;
                            break;
                        }
                    }
                    if (exist == false) { 
                        SlymeTask enemy = new SlymeTask(207, 2);
                        enemy.setCoordinate(God.m_random.nextInt(224) + 16, 24, 2, 8, 11, 8);
                        enemy.m_wait = 1;
                        enemy.m_quickly = 5;
                        enemy.m_type &= ~1;
                        enemy.m_bgPriority = 1;
                        enemy.m_show = true;
                        m_currentStage.add(enemy);
                    }
                }
            }
            
        }
        
        // Runs once, when the door reports open status 2. It clears the column-33 cells in rows 1
        // to 23 that the boss start set to 1, clears the ground block at cell 61,24 laid on
        // reaching the top, clears a 3 by 5 patch at rows 57 to 59 and columns 60 to 64, and frees
        // horizontal scrolling.
        if (m_openDoorEvent == false && m_door.m_openStatus == 2) {
            m_openDoorEvent = true;
            for (int i = 1; i < 24; ++i) {
                God.m_bgScreen1.m_bgCellArray[i][33] = 0;
            }
            
            setGround(61, 24, (short)0);
            
            for (int i = 0; i < 3; ++i) {
                for (int j = 0; j < 5; ++j) {
                    God.m_bgScreen1.m_bgCellArray[57 + i][60 + j] = 0;
                }
            }
            
            m_scrollMonitor.m_scrollLockX = false;
            
            m_treasure.setCoordinate(480, 424);
            m_treasure.m_bgPriority = 1;
            m_treasure.m_show = true;
            
            // The box holds the hyper gauntlet if the player lacks it, and otherwise 999 low
            // healing potions. Its position set above is overwritten on every later frame by
            // treasureProcess.
            if (God.m_my.m_haveHyperGauntlet == false) {
                m_treasure.setItem(ItemData.ID.HYPER_GAUNTLET, 1, ItemData.Type.WEAPON);
            } else {
                m_treasure.setItem(ItemData.ID.HEALING_POTION_LOW, 999, ItemData.Type.POTION);
            }
            
            m_currentStage.add(m_treasure);
            
            // The hole goes back to y 544, the same height used when the fourth floor started.
            m_hole.setCoordinate(0, 544, 512, 32);
            
        }
        
        if (m_openDoorEvent == true) {
            // This check comes after the door block, so treasureProcess also runs on the very
            // frame the door opens.
            treasureProcess();
        }        
        
    }
    
    /**
     * Each trigger pairs a background scroll offset (m_drawCellOffsetXY.y) with an exact player y
     * and an x range, so it fires only on frames where the player stands at that spot. A later
     * check can override, in the same frame, the scroll lock that an earlier one set.
     */
    private void trapProcess() {
        MyCharacterTask my = God.m_my;
        
        // Back on the ground floor at the left edge: vertical scroll is locked, every platform
        // group is hidden and stopped, and the hole drops to 960. Element 0 of each group is
        // tested first, so a group's loop runs only when that element is in the other state.
        if (God.m_bgScreen1.m_drawCellOffsetXY.y == 85 && my.m_XY.y == 832 && my.m_XY.x <= 40) {
            m_scrollMonitor.m_scrollLockY = true;
            if (m_2FGrounds[0].m_executeStop == false) {
                for (int i = 0, size = m_2FGrounds.length; i < size; ++i) {
                    m_2FGrounds[i].m_show = false;
                    m_2FGrounds[i].m_executeStop = true;
                }
            }
            if (m_3FGrounds[0].m_executeStop == false) {
                for (int i = 0, size = m_3FGrounds.length; i < size; ++i) {
                    m_3FGrounds[i].m_show = false;
                    m_3FGrounds[i].m_executeStop = true;
                }
            }
            if (m_4FGrounds[0].m_executeStop == false) {
                for (int i = 0, size = m_4FGrounds.length; i < size; ++i) {
                    m_4FGrounds[i].m_show = false;
                    m_4FGrounds[i].m_executeStop = true;
                }
            }
            m_hole.setCoordinate(0, 960, 512, 32);
        }
        
        // Reaching the right end of the ground floor releases vertical scroll so the view can
        // follow the climb.
        if (God.m_bgScreen1.m_drawCellOffsetXY.y == 85 && my.m_XY.y == 728 && my.m_XY.x >= 450) {
            m_scrollMonitor.m_scrollLockY = false;
        }
        
        // 2F trigger: vertical scroll is relocked, the 2F platforms restart if they were stopped,
        // and the hole rises to 792.
        if (God.m_bgScreen1.m_drawCellOffsetXY.y == 64 && my.m_XY.y == 664 && my.m_XY.x >= 40) {
            m_scrollMonitor.m_scrollLockY = true;
            if (m_2FGrounds[0].m_executeStop == true) {
                for (int i = 0, size = m_2FGrounds.length; i < size; ++i) {
                    m_2FGrounds[i].m_show = true;
                    m_2FGrounds[i].m_executeStop = false;
                }
            }
            m_hole.setCoordinate(0, 792, 512, 32);
        }
        
        if (God.m_bgScreen1.m_drawCellOffsetXY.y == 64 && my.m_XY.y == 600 && my.m_XY.x <= 60) {
            m_scrollMonitor.m_scrollLockY = false;
        }
        
        // 3F trigger at offset 48: the 3F platforms restart and the hole rises to 664.
        if (God.m_bgScreen1.m_drawCellOffsetXY.y == 48 && my.m_XY.y == 536 && my.m_XY.x <= 76) {
            m_scrollMonitor.m_scrollLockY = true;
            if (m_3FGrounds[0].m_executeStop == true) {
                for (int i = 0, size = m_3FGrounds.length; i < size; ++i) {
                    m_3FGrounds[i].m_show = true;
                    m_3FGrounds[i].m_executeStop = false;
                }
            }
            m_hole.setCoordinate(0, 664, 512, 32);
        }
        
        // This unlock has no offset check, so it fires at y 423 to 426 on the right at any scroll
        // position. The 4F start below tests the same spot with offset 34 and relocks, so on that
        // frame the lock wins.
        if (my.m_XY.y >= 423 && my.m_XY.y <= 426  && my.m_XY.x >= 450) {
            m_scrollMonitor.m_scrollLockY = false;
        }
        
        if (m_floor4StartEvent == false) {
            if (God.m_bgScreen1.m_drawCellOffsetXY.y == 34 && 
                my.m_XY.y >= 423 && my.m_XY.y <= 426 && my.m_XY.x >= 450) {
                m_floor4StartEvent = true;
                m_scrollMonitor.m_scrollLockY = true;
                if (m_3FGrounds[0].m_executeStop == false) {
                    for (int i = 0, size = m_3FGrounds.length; i < size; ++i) {
                        m_3FGrounds[i].m_show = false;
                        m_3FGrounds[i].m_executeStop = true;
                    }
                }
                // Only the first 4F platform and the first bat are released here; the rest follow
                // as each wave is cleared.
                m_4FGrounds[0].m_show = true;
                m_4FGrounds[0].m_executeStop = false;
                m_bat[0].m_show = true;
                m_bat[0].m_executeStop = false;
                m_hole.setCoordinate(0, 544, 512, 32);
            }
        }
        
        if (m_floor4StartEvent == true && m_floor4ClearEvent1 == false) {
            // A bat counts as defeated only when its life is at or below 0 and it has stopped
            // executing. Each cleared wave releases the next bat or platform.
            if (m_bat[0].m_life <= 0 && m_bat[0].m_executeStop == true) {
                m_floor4ClearEvent1 = true;
                m_bat[1].m_show = true;
                m_bat[1].m_executeStop = false;
                
                m_4FGrounds[1].m_show = true;
                m_4FGrounds[1].m_executeStop = false;
            }
        }
        
        if (m_floor4ClearEvent1 == true && m_floor4ClearEvent2 == false) {
            if (m_bat[1].m_life <= 0 && m_bat[1].m_executeStop == true) {
                m_floor4ClearEvent2 = true;
                m_4FGrounds[2].m_show = true;
                m_4FGrounds[2].m_executeStop = false;
            }
        }
        
        // This runs on every trap frame, not only after the fourth floor has started.
        FourthGroundMonitor();
        
        if (m_highestFloor == false) {
            // Reaching the top unlocks vertical scroll, writes the ground block at cell 61,24 with
            // chip 1 and adds the roper to the stage list.
            if (my.m_XY.y == 152 && God.m_bgScreen1.m_drawCellOffsetXY.y == 15) {
                m_highestFloor = true;
                m_scrollMonitor.m_scrollLockY = false;
                
                setGround(61, 24, (short)1);
                m_currentStage.add(m_roper);
            }
        }
        
        if (m_highestBoss == false && m_highestFloor == true) {
            // The boss starts: both scroll axes lock, column 33 in rows 1 to 23 is set to 1 (the
            // cells the door opening later clears), the roper is released and the music switches
            // to the boss track.
            if (my.m_XY.x < 150) {
                m_highestBoss = true;
                m_scrollMonitor.m_scrollLockX = true;
                m_scrollMonitor.m_scrollLockY = true;
                for (int i = 1; i < 24; ++i) {
                    God.m_bgScreen1.m_bgCellArray[i][33] = 1;
                }
                m_roper.m_executeStop = false;
                
                God.m_soundManager.stop(SoundItem.ID.STAGE_CLIFF);
                God.m_soundManager.play(SoundItem.ID.STAGE_CLIFF_BOSS);
            }
        }
        
    }
    
    /**
     * Pairs each 4F platform with a player y. Standing on platform 0 at y 384 unlocks vertical
     * scroll until the offset reaches 29. Platform 1 at y 328 unlocks at offset 29 and locks at
     * 22. Platform 2 at y 272 unlocks at 22 and locks at 15. An unlock happens only while isRide
     * reports the player on that platform.
     */
    private void FourthGroundMonitor() {
        MyCharacterTask my = God.m_my;
        if (my.m_XY.y == 384) {
            if (God.m_bgScreen1.m_drawCellOffsetXY.y != 29) {
                if (m_4FGrounds[0].isRide(my)) {
                    m_scrollMonitor.m_scrollLockY = false;
                }
            }
        }
        // At y 384 with offset 29, the block above is skipped by its != 29 test, so only this lock
        // applies.
        if (my.m_XY.y == 384 && God.m_bgScreen1.m_drawCellOffsetXY.y == 29) {
            m_scrollMonitor.m_scrollLockY = true;
        }
        
        if (my.m_XY.y == 328) {
            if (God.m_bgScreen1.m_drawCellOffsetXY.y == 29) {
                if (m_4FGrounds[1].isRide(my)) {
                    m_scrollMonitor.m_scrollLockY = false;
                }
            }
        }
        if (my.m_XY.y == 328 && God.m_bgScreen1.m_drawCellOffsetXY.y == 22) {
            m_scrollMonitor.m_scrollLockY = true;
        }
        
        if (my.m_XY.y == 272) {
            if (God.m_bgScreen1.m_drawCellOffsetXY.y == 22) {
                if (m_4FGrounds[2].isRide(my)) {
                    m_scrollMonitor.m_scrollLockY = false;
                }
            }
        }
        if (my.m_XY.y == 272 && God.m_bgScreen1.m_drawCellOffsetXY.y == 15) {
            m_scrollMonitor.m_scrollLockY = true;
        }
        
        // Once the view is at offset 29 or above, returning to y 416 at the right end unlocks
        // vertical scroll.
        if (God.m_bgScreen1.m_drawCellOffsetXY.y <= 29) {
            if (my.m_XY.y == 416 && my.m_XY.x >= 450) {
                m_scrollMonitor.m_scrollLockY = false;
            }
        }
    }
    
    /**
     * After the door opens, the scroll rules depend only on the player's y, with no offset checks.
     */
    private void treasureProcess() {
        MyCharacterTask my = God.m_my;
        // the treasure box rides on the first 4F ground
        if (m_treasure.m_show == true) {
            // Centres the box on the 96-wide platform and sets it on top. For example, a 32-wide
            // box on a platform at x 100 lands at x 132, and its y is the platform's y minus the
            // box height.
            m_treasure.m_XY.x = m_4FGrounds[0].m_XY.x + (m_4FGrounds[0].m_WH.width - m_treasure.m_WH.width) / 2;
            m_treasure.m_XY.y = m_4FGrounds[0].m_XY.y - m_treasure.m_WH.height;
        }
        // For y 380 and above, the else branch first unlocks with offsets 64 and 72 and the check
        // below then relocks. So at y 400 the result is locked with those offsets, while from 320
        // to 379 it stays unlocked.
        if (my.m_XY.y == 208) {
            m_scrollMonitor.m_scrollLockX = false;
            m_scrollMonitor.m_scrollLockY = false;
            m_scrollMonitor.m_scrollYOffset1 = 24;
            m_scrollMonitor.m_scrollYOffset2 = 32;
        } else if (my.m_XY.y >= 320) {
            m_scrollMonitor.m_scrollYOffset1 = 64;
            m_scrollMonitor.m_scrollYOffset2 = 72;
            m_scrollMonitor.m_scrollLockY = false;
        }
        
        if (my.m_XY.y >= 380) {
            m_scrollMonitor.m_scrollLockY = true;
        }
        
        // At y 152 neither branch above applies, so this unlock with offsets 160 and 168 stands
        // alone.
        if (God.m_my.m_XY.y == 152) {
            m_scrollMonitor.m_scrollLockY = false;
            m_scrollMonitor.m_scrollYOffset1 = 160;
            m_scrollMonitor.m_scrollYOffset2 = 168;
        }
        
    }
    
    // writes a 4x2 ground block at the given cell, or clears it when chip is 0
    public void setGround(int x, int y, short chip) {
        // Indexes are [row][column], so x selects columns x to x+3 and y selects rows y and y+1.
        // With chip 1 at 61,24 the top row becomes 1,2,1,2 and the next row 3,4,3,4.
        if (chip != 0) {
            God.m_bgScreen1.m_bgCellArray[y][x + 0] = (short)(chip + 0);
            God.m_bgScreen1.m_bgCellArray[y][x + 1] = (short)(chip + 1);
            God.m_bgScreen1.m_bgCellArray[y][x + 2] = (short)(chip + 0);
            God.m_bgScreen1.m_bgCellArray[y][x + 3] = (short)(chip + 1);
            God.m_bgScreen1.m_bgCellArray[y + 1][x + 0] = (short)(chip + 2);
            God.m_bgScreen1.m_bgCellArray[y + 1][x + 1] = (short)(chip + 3);
            God.m_bgScreen1.m_bgCellArray[y + 1][x + 2] = (short)(chip + 2);
            God.m_bgScreen1.m_bgCellArray[y + 1][x + 3] = (short)(chip + 3);
        } else {
            God.m_bgScreen1.m_bgCellArray[y][x + 0] = 0;
            God.m_bgScreen1.m_bgCellArray[y][x + 1] = 0;
            God.m_bgScreen1.m_bgCellArray[y][x + 2] = 0;
            God.m_bgScreen1.m_bgCellArray[y][x + 3] = 0;
            God.m_bgScreen1.m_bgCellArray[y + 1][x + 0] = 0;
            God.m_bgScreen1.m_bgCellArray[y + 1][x + 1] = 0;
            God.m_bgScreen1.m_bgCellArray[y + 1][x + 2] = 0;
            God.m_bgScreen1.m_bgCellArray[y + 1][x + 3] = 0;
        }
    }
}
