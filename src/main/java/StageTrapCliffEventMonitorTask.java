/*
 * Runs the scripted events of a vertical trap stage, one `execute()` call per frame. The events
 * are gated by player position, background scroll offset and enemy or switch state. The
 * constructor places the fixed pieces: a potion, four reusable floors, two rows of fire, and a
 * treasure box. On the true route it also moves the player to the bottom, fills the gear columns
 * and starts their animation. Each `execute()` call checks a chain of boolean flags: the start
 * sequence, then floors 1 to 7, then the treasure box and the last switch. Most stages test the
 * flags of earlier ones, so they fire in order and each fires once. The fields hold the shared
 * state across calls, including the descending fire counters, the floors reused from stage to
 * stage, and the looping chain sounds. `stageClear()` silences those sounds.
 */
import java.awt.Point;

/**
 * Most event flags below are set once and never cleared. A stage's trigger block runs a single
 * time, while its clear check runs every frame until its own clear flag is set.
 */
public class StageTrapCliffEventMonitorTask extends Task {
    /**
     * Number of `execute()` calls between gear animation steps. `m_workGearWait` counts down from
     * it.
     */
    private final int ANIMEWAIT_GEAR = 5;
    private boolean m_startEvent = false;
    /**
     * Counts calls after the player first crosses the start line, x < 360. The floors are released
     * at counts 10, 20 and 30.
     */
    private int m_startEventCount = 0;
    private boolean m_floor1Event = false;
    private boolean m_floor1EventClear = false;
    private boolean m_floor2Event = false;
    private boolean m_floor3Event = false;
    private boolean m_floor3EventClear = false;
    private boolean m_floor4EventClear = false;
    private boolean m_floor5Event = false;
    private boolean m_floor5EventClear = false;
    private boolean m_floor6Event = false;
    private boolean m_floor7Event = false;
    private boolean m_floor7EventClear = false;
    private boolean m_floor7LastEvent = false;
    private boolean m_treasureKeyEvent = false;
    private boolean m_treasureKeyUseEvent = false;
    private boolean m_treasureTrapEvent = false;
    /**
     * Calls per one-pixel step of the ceiling fire. With 8 steps per background row, the fire
     * descends one 8-pixel row every 56 calls.
     */
    private int m_fireWait = 7;
    /**
     * Java runs field initializers in textual order, so this starts at 7, because `m_fireWait` is
     * declared first.
     */
    private int m_workFireWait = m_fireWait;
    private int m_fireDownCount = 0;
    /**
     * Background row the ceiling fire is currently painting. Stage events can only move it
     * forward, to rows 70, 190 or 230. It stops advancing at 385.
     */
    private int m_fireCeilingIndex = 0;
    /**
     * Sub-steps within the current row, 1 to 8. It chooses which cell band `createFireCeiling`
     * writes, and resets to 0 when it reaches 8.
     */
    private int m_fireCeilingIndexCount = 0;
    /**
     * Four floor tasks reused across stages. Each stage re-places them, changes their movement and
     * releases them by clearing `m_executeStop`. Index 3 starts as the bottom piece at (0,0).
     */
    private FloatGroundTask[] m_ground = new FloatGroundTask[4];
    /**
     * Ten fire tasks spread 50 pixels apart along the ceiling. They are added to the stage only
     * when the start sequence ends, and then moved down one pixel per fire step.
     */
    private FireTask[] m_ceilingFire = new FireTask[10];
    private SlymeTask[] m_slymes;
    private SlymeTask[] m_darkGreenslymes;
    private WizardTask m_wizard;
    private StoneFaceTask[] m_stoneFace;
    /**
     * Last received-bullet count shown on screen. The text is redrawn only when the player's count
     * differs from this.
     */
    private int m_fireBallReceiveCount = 0;
    private DeviceSwitchTask[] m_switches1 = new DeviceSwitchTask[2];
    private WallTask m_switch1Wall;
    private DeviceSwitchTask[] m_switches2 = new DeviceSwitchTask[4];
    /**
     * Target switch number, 1 to 15, chosen at random when the four switches appear. It is
     * compared with `StageSwitchEventMonitorTask.getSwitchNumber`.
     */
    private int m_swich2Number = 0;
    /**
     * Random 0 or 1, passed to `getSwitchNumber` and used to pick which of two background cells
     * gets value 52.
     */
    private int m_swich2Direction = 0;
    private CharacterSimpleMoveTask m_switch2Trap;
    private StageTrapCliffBGTrapTask m_bgTrap;
    private FloatGroundTask[] m_groundLR = new FloatGroundTask[2];
    private CyclopsTask[] m_cyclopses = new CyclopsTask[2];
    private DeviceSwitchTask m_switch3;
    private LoopSETask m_downGearBGM;
    private LoopSETask m_sideGearBGM;
    ItemTreasureBoxTask m_treasure;
    /**
     * Ten fires at y 3352 under the bottom area, using the same x spacing as the ceiling fire.
     * They are added to the stage only when the cyclops stage starts.
     */
    private FireTask[] m_underFire = new FireTask[10];
    private boolean m_gearAnime = false;
    /**
     * Countdown to the next gear animation step. It is reset to `ANIMEWAIT_GEAR` after each step.
     */
    private int m_workGearWait = ANIMEWAIT_GEAR;
    /**
     * Ensures the gear loop sound is created only on the first animated call.
     */
    private boolean m_startGearBGM = false;
    public LoopSETask m_clearGearBGM;
    /**
     * Value of `God.m_drawDetailLevel` saved while the switch puzzle forces it to 0. It is
     * restored once the switches are resolved.
     */
    private int m_backupDrawDetailLevel = 0;

    /**
     * Builds every task whose position is fixed for the whole stage. Later stages only move,
     * release or remove them. Tasks added here are active from the start; tasks kept in arrays but
     * not added wait until `execute()` adds them.
     */
    public StageTrapCliffEventMonitorTask() {
        super(-1, 268435456);

        // 回復ポーション
        {
            ItemTask item = new ItemTask(7, ItemData.ID.HEALING_POTION_LOW, 999, ItemData.Type.POTION);
            item.setCoordinate(32, 184);
            item.m_bgPriority = 1;
            m_currentStage.add(item);
        }

        // 動く床初期化
        {
            int X[][] = new int[][] {
                { 416, 240 },
                { 448, 240 },
                { 480, 240 },
                { 0, 0 }, // 最下段
            };
            // Every floor starts stopped and positioned. Later stages move them by setting
            // coordinates and clearing `m_executeStop`.
            for(int g = 0; g < m_ground.length; g++) {
                m_ground[g] = new FloatGroundTask(-1);
                m_ground[g].setImage("/images/ground_stone.png");
                m_ground[g].setCoordinate(X[g][0], X[g][1], 32, 16);
                m_ground[g].setAlgorithm(FloatGroundTask.MoveAlgorithm.DOWN, false);
                m_ground[g].m_status = Integer.MIN_VALUE;
                m_ground[g].m_movedStop = true;
                m_ground[g].m_movedHide = true;
                m_ground[g].setMoveAlgorithm(2, 1, 240);
                m_ground[g].m_bgPriority = 1;
                m_currentStage.add(m_ground[g]);
            }
        }

        // 炎部隊出現
        int startX = 20;
        // Fire x positions run 20, 70, ... up to 470. Their y is overwritten by the stage jumps in
        // `execute()`, which set it to row times 8 minus 8.
        for(int index = 0; index < m_ceilingFire.length; index++ ) {
            m_ceilingFire[index] = new FireTask(0);
            m_ceilingFire[index].setCoordinate(startX + (50 * index), 64);
            m_ceilingFire[index].m_taskAttribute |= 0x10;
            m_ceilingFire[index].m_animeIndex = God.m_random.nextInt(3);
            m_ceilingFire[index].m_maxWH.width = 56;
            m_ceilingFire[index].m_maxWH.height = 80;
            m_ceilingFire[index].m_existCount = 1;
            m_ceilingFire[index].m_permanent = true;
            m_ceilingFire[index].m_bgPriority = 0;
            m_ceilingFire[index].m_sendDamage = 1000;
            m_ceilingFire[index].m_show = true;
            m_ceilingFire[index].m_preparation = 0;
            m_ceilingFire[index].setVerticalDirection(0);
        }
        // 炎部隊出現
        for(int index = 0; index < m_underFire.length; index++ ) {
            m_underFire[index] = new FireTask(1);
            m_underFire[index].setCoordinate(startX + (50 * index), 3352);
            m_underFire[index].m_taskAttribute |= 0x10;
            m_underFire[index].m_animeIndex = God.m_random.nextInt(3);
            m_underFire[index].m_maxWH.width = 56;
            m_underFire[index].m_maxWH.height = 80;
            m_underFire[index].m_existCount = 1;
            m_underFire[index].m_permanent = true;
            m_underFire[index].m_bgPriority = 1;
            m_underFire[index].m_sendDamage = 1000;
            m_underFire[index].m_show = true;
            m_underFire[index].m_preparation = 0;
        }

        // The treasure box is placed at the bottom. Its `m_openStatus` is later checked by the
        // key-or-trap logic in `execute()`.
        m_treasure = new ItemTreasureBoxTask();
        m_treasure.setCoordinate(816, 3120);
        m_treasure.m_bgPriority = 1;
        m_treasure.m_show = true;
        m_treasure.m_flashCount = 1;
        m_treasure.setSideDirection(1);
        m_treasure.setItem(ItemData.ID.HYPER_SHIELD, 1, ItemData.Type.WEAPON);
        m_currentStage.add(m_treasure);
        m_currentStage.setHeadDrawTask(m_treasure);
        // A player who already holds the hyper shield sees the box as opened, so the treasure
        // cannot be collected twice.
        if(God.m_my.m_haveHyperShield == true) {
            m_treasure.setOpened();
        }

        // 真ルート
        if( God.m_trueRoute == true ) {
            // On the true route the player starts at the bottom of the shaft on a floor moving up,
            // and a stage-clear marker is placed at y 0 above.
            m_currentStage.m_hopeNextStage = 20;

            God.m_my.setSideDirection(0);
            God.m_my.setCoordinate(712, 3384);
            God.m_my.m_bgPriority = 0;
            God.m_screenManager.setViewport(76, 396);

            FloatGroundTask ground = new FloatGroundTask(-1);
            ground.setImage("/images/ground_stone.png");
            ground.setCoordinate(704, 3416, 48, 16);
            ground.setAlgorithm(FloatGroundTask.MoveAlgorithm.UP, false);
            ground.setMoveAlgorithm(4, 1, 3408);
            ground.m_movedStop = true;
            ground.m_bgGraphicsOverride = true;
            ground.m_bgPriority = 0;
            m_currentStage.add(ground);

            StageClearData clear = new StageClearData(-1);
            clear.setCoordinate(704, 0, 48, 16);
            m_currentStage.add(clear);

            // 自分の入力を無効にする
            God.m_my.m_disableInput = true;

            // 隙間を充填する
            gearInitialize();
            // アニメ開始
            m_gearAnime = true;
        }
    }

    /**
     * Freezes every reusable floor by setting its `m_executeStop` flag. Nothing in this class
     * calls it.
     */
    public void executeStopCharacter() {
        // すべての床を止める
        for(int i = 0; i < m_ground.length; i++) {
            m_ground[i].m_executeStop = true;
        }
    }

    /**
     * Called once per frame. Gear animation runs before the start-event early return, so
     * true-route gears animate even though the start sequence never fires there.
     */
    @Override
    public void execute() {
        // The player is read from the global each call, because each stage's trigger tests its
        // current x and y.
        MyCharacterTask my = God.m_my;

        // Only the true route sets `m_gearAnime`. The chain loop sound is created once, on the
        // first animated call.
        if( m_gearAnime == true ) {
            if( m_startGearBGM == false ) {
                m_startGearBGM = true;
                m_clearGearBGM = new LoopSETask(SoundItem.ID.DEVICE_CHAIN, 100, false);
                m_currentStage.add(m_clearGearBGM);
            }
            // On the true route, once the background's vertical draw-cell offset reaches exactly
            // 10, the scroll monitor (task id 8) is locked in Y.
            gearAnimation();

            // 最後まで出来上がったら画面スクローラーを入力中止させる
            if( God.m_bgScreen1.m_drawCellOffsetXY.y == 10 ) {
                ((ScrollMonitorTask)m_currentStage.getTaskID2Task(8)).m_scrollLockY = true;
            }
        }

        // スタートイベント
        if( m_startEvent != true
         && ( m_startEventCount != 0 || my.m_XY.x < 360 ) ) { // 判定線
            // The counter keeps going even if the player steps back across x 360, because the
            // condition also passes when the count is nonzero. The sequence therefore always
            // finishes: floor 2 at 10, floor 1 at 20, floor 0 at 30.
            m_startEventCount++;
            if( m_startEventCount == 10 ) {
                // The first floor falls along with the quake and the scroll offset change, so the
                // camera follows the collapse.
                m_ground[2].m_executeStop = false;

                // スクロール位置を調整
                ScrollMonitorTask scroll = ((ScrollMonitorTask)m_currentStage.getTaskID2Task(8));
                scroll.m_scrollYOffset1 = 120;
                scroll.m_scrollYOffset2 = 128;

                God.m_quake.m_type = 1;
                God.m_quake.m_quakeCount = 100;
                God.m_quake.start(2);
                God.m_soundManager.play(SoundItem.ID.CRASH3);
            }
            if( m_startEventCount == 20 ) {
                m_ground[1].m_executeStop = false;
                God.m_soundManager.play(SoundItem.ID.CRASH2);
            }
            if( m_startEventCount == 30 ) {
                // `m_startEvent` is set at count 30, so the block above never runs again and the
                // early return below stops blocking the rest.
                m_startEvent = true;
                m_ground[0].m_executeStop = false;
                God.m_soundManager.play(SoundItem.ID.CRASH);

                // 佇列追加
                for(int i = 0; i < m_ceilingFire.length; i++) {
                    m_ceilingFire[i].m_show = true;
                    m_currentStage.add(m_ceilingFire[i]);
                }
            }
        }

        // Until the start sequence has finished, none of the later stages or the fire descent run.
        if( m_startEvent != true ) return;

        // 天井からの炎
        m_workFireWait--;
        // One fire step every `m_fireWait` calls. In each step all ten fires move down 1 pixel and
        // the current row gets new cells.
        if( m_workFireWait <= 0 ) {
            m_workFireWait = m_fireWait;
            // 限界まで進んだら止める
            if( m_fireCeilingIndex < 385 ) {
                for(int i = 0; i < m_ceilingFire.length; i++) {
                    m_ceilingFire[i].m_XY.y += 1;
                }
                m_fireCeilingIndexCount++;

                // マップ書き込み
                createFireCeiling(m_fireCeilingIndex, m_fireCeilingIndexCount);

                // After 8 one-pixel steps the fire has covered one 8-pixel row, so the painter
                // moves to the next background row.
                if( m_fireCeilingIndexCount == 8 ) {
                    m_fireCeilingIndexCount = 0;
                    m_fireCeilingIndex++;
                }

                m_fireDownCount++;
            }
        }

        // 悪ワープ出現
        if( m_floor1Event != true
         && my.m_XY.y >= 660 ) { // 判定線
            m_floor1Event = true;

            // スクローラーを固定
            ((ScrollMonitorTask)m_currentStage.getTaskID2Task(8)).setXMonitorValue(64, 80, 56, 88, 104, 80);

            int id_data[] = new int[] {
                0,
                1,
                2,
            };
            int X[] = new int[] {
                160,
                100,
                16,
            };
            // The slime with index 2 clears bit 1 of `m_type` and gets attack interval 100.
            // Indices 0 and 1 keep their default values.
            m_slymes = new SlymeTask[id_data.length];
            for(int i = 0; i < m_slymes.length; i++) {
                m_slymes[i] = new SlymeTask(-1, id_data[i]);
                m_slymes[i].setCoordinate(X[i], 704, 2, 8, 11, 8);
                m_slymes[i].m_bgPriority = 1;
                ((SlymeTask)m_slymes[i]).m_wait = 1;
                m_slymes[i].m_quickly = 5;
                if( i >= 2 ) {
                    m_slymes[i].m_type &= ~1;
                }
                m_slymes[i].m_show = true;
                if(i == 2) m_slymes[i].m_attackInterval = 100;

                m_currentStage.add(m_slymes[i]);
            }

            m_wizard = new WizardTask(-1, 1);
            m_wizard.setCoordinate(32, 688);
            m_wizard.m_warpX[0] = 16;
            m_wizard.m_warpX[1] = 320;
            m_wizard.m_bgPriority = 1;
            m_wizard.m_show = true;
            m_currentStage.add(m_wizard);

            // 横から暗い緑スライム
            int Y[] = new int[] {
                768,
                824,
                880,
                944,
            };
            // The four dark-green slimes on the left wall are created frozen. Floor 2 releases
            // them and floor 3 removes them.
            m_darkGreenslymes = new SlymeTask[Y.length];
            for(int i = 0; i < m_darkGreenslymes.length; i++) {
                m_darkGreenslymes[i] = new SlymeTask(-1, 4);
                m_darkGreenslymes[i].setCoordinate(16, Y[i], 2, 8, 11, 8);
                m_darkGreenslymes[i].m_bgPriority = 1;
                ((SlymeTask)m_darkGreenslymes[i]).m_wait = 1;
                m_darkGreenslymes[i].m_quickly = 5;
                m_darkGreenslymes[i].m_type &= ~1;
                m_darkGreenslymes[i].m_attackInterval = 25;
                m_darkGreenslymes[i].m_workAttackInterval = 0;
                m_darkGreenslymes[i].m_bulletYOffset = -2;
                m_darkGreenslymes[i].m_show = true;
                m_darkGreenslymes[i].m_executeStop = true;

                m_currentStage.add(m_darkGreenslymes[i]);
            }
        }
        // Checked every call until cleared. All three slimes and the wizard must have life 0 or
        // less, then a quake plays and a 6-by-2 block of background cells is overwritten.
        if( m_floor1Event == true
         && m_floor1EventClear != true ) {
            boolean clear = true;
            for(int i = 0; i < m_slymes.length; i++) {
                if( m_slymes[i].m_life > 0 ) {
                    clear = false;
                }
            }
            if( m_wizard.m_life > 0 ) clear = false;
            if( clear == true ) {
                m_floor1EventClear = true;
                God.m_quake.m_type = 1;
                God.m_quake.m_quakeCount = 100;
                God.m_quake.start(2);
                // Writes cell value 0 into rows 91 to 92, columns 59 to 64, as a quake plays.
                createRoot(0, 59, 91, 6, 2);
                God.m_soundManager.play(SoundItem.ID.CRASH);
                God.m_soundManager.play(SoundItem.ID.JINGLE1);
            }
        }

        // 横からスライム再登場
        if( m_floor2Event != true
         && my.m_XY.y >= 900 // 判定線
         && my.m_XY.x >= 450 ) { // 判定線
            m_floor2Event = true;

            for(int i = 0; i < m_darkGreenslymes.length; i++) {
                m_darkGreenslymes[i].m_executeStop = false;
            }

            int X[] = new int[] {
                16,
                496,
            };
            int direction[] = new int[] {
                0,
                1,
            };
            // Two stone faces face opposite ways at x 16 and x 496. They stay frozen until floor 3
            // starts. The left one moves 200 instead of 128.
            m_stoneFace = new StoneFaceTask[X.length];
            for(int i = 0; i < X.length; i++) {
                m_stoneFace[i] = new StoneFaceTask(-1);
                m_stoneFace[i].m_status |= 2;
                m_stoneFace[i].setCoordinate(X[i], 1096);
                m_stoneFace[i].setSideDirection(direction[i]);
                m_stoneFace[i].m_hitOn = false;
                m_stoneFace[i].m_randomRange = 25;
                m_stoneFace[i].m_totalMove = 128;
                m_stoneFace[i].m_bgPriority = 1;
                m_stoneFace[i].m_show = true;
                m_stoneFace[i].m_executeStop = true;
                m_currentStage.add(m_stoneFace[i]);
            }
            m_stoneFace[0].m_totalMove = 200;

            // 石造群出現後ツタが茂る
            WallTask wall = new WallTask(-1);
            wall.setImage("/images/wall01.png");
            wall.setCoordinate(96, 1224);
            wall.m_displayThresholdY = 1224;
            wall.m_bgPriority = 1;
            wall.m_bgGraphicsOverride = true;
            wall.m_status = 1073741824;
            wall.m_move = 1;
            wall.m_wait = 2;
            wall.m_totalMove = 40;
            wall.m_executeStop = true;
            wall.m_show = true;
            m_currentStage.add(wall);

            // 壁用鍵穴
            WallKeyHoleTask hole = new WallKeyHoleTask(-1);
            hole.m_eventTask = wall;
            hole.setCoordinate(104, 1272);
            hole.m_bgPriority = 1;
            hole.m_show = true;
            m_currentStage.add(hole);
        }

        // While floor 3 has not started, reaching y 1160 switches the scroller to centred X. This
        // repeats each call until the x 256 condition below also holds.
        if( m_floor3Event != true
         && my.m_XY.y >= 1160 ) { // 判定線
            // X軸を中央でスクロールさせる
            ((ScrollMonitorTask)m_currentStage.getTaskID2Task(8)).setCenterXMonitorValue();
        }
        if( m_floor3Event != true
         && my.m_XY.y >= 1160 // 判定線
         && my.m_XY.x >= 256 ) { // 判定線
            m_floor3Event = true;

            // Floor 3 removes the wizard and the dark-green slimes, releases the stone faces, and
            // moves floors 0 and 1 up beside them. Floor 1 gets a different movement.
            m_wizard.m_exist = false;
            for(int i = 0; i < m_darkGreenslymes.length; i++) {
                m_darkGreenslymes[i].m_exist = false;
            }
            for(int i = 0; i < m_stoneFace.length; i++) {
                m_stoneFace[i].m_executeStop = false;
            }

            int X[][] = new int[][] {
                { 448, 1200 },
                { 480, 1200 },
            };
            for(int i = 0; i < X.length; i++) {
                m_ground[i].setCoordinate(X[i][0], X[i][1], 32, 16);
                m_ground[i].setMoveAlgorithm(2, 1, 240);
                m_ground[i].m_show = true;
            }
            m_ground[1].setMoveAlgorithm(4, 1, 120);

            // The bullet counter is zeroed here, so the counting stage that follows measures only
            // hits taken from now on.
            my.m_receiveBulletCount = 0;
            // タイミングによって すでに炎を出してる
            if( m_fireCeilingIndex < 70 ) {
                m_fireCeilingIndex = 70;
                m_fireCeilingIndexCount = 0;
                for(int i = 0; i < m_ceilingFire.length; i++) {
                    m_ceilingFire[i].m_XY.y = m_fireCeilingIndex * 8 - 8; // ここで一つ上にひかないと表示位置が一つ下になってしまう
                }
            }
        }

        // 被弾カウントイベント
        if( m_floor3Event == true
         && m_floor3EventClear != true ) {
            // The on-screen count is redrawn only when it changes. For example, going from 3 to 4
            // hits shows "Receive count 04".
            if( my.m_receiveBulletCount >= 1 ) {
                if( m_fireBallReceiveCount != my.m_receiveBulletCount ) {
                    String str = String.format("Receive count %02d", my.m_receiveBulletCount);
                    God.m_textScreen.add(TextScreen.ID_EVENT, new Point(64, 80), str);
                    m_fireBallReceiveCount = my.m_receiveBulletCount;
                }
            }
            // Twenty hits clears floor 3. All floors are released, two one-shot switches and a
            // frozen door wall appear, and a key item is placed.
            if( my.m_receiveBulletCount >= 20 ) {
                m_floor3EventClear = true;
                God.m_textScreen.add(TextScreen.ID_EVENT, new Point(53, 80), "Sequence complete!!");
                // 削除を作る
                WaitTask wait = new WaitTask(-1);
                wait.setTimer(400, new TextEraseTask(TextScreen.ID_EVENT));
                m_currentStage.add(wait);
                God.m_soundManager.play(SoundItem.ID.CRASH);
                God.m_soundManager.play(SoundItem.ID.JINGLE1);

                for(int i = 0; i < m_ground.length; i++) {
                    m_ground[i].m_executeStop = false;
                }

                // スイッチを作る
                int X[][] = new int[][] {
                    { 336, 1280 },
                    { 136, 1536 },
                };
                for(int i = 0; i < X.length; i++) {
                    m_switches1[i] = new DeviceSwitchTask(-1);
                    m_switches1[i].setCoordinate(X[i][0], X[i][1]);
                    m_switches1[i].m_onlyOne = true;
                    m_switches1[i].m_bgPriority = 1;
                    m_switches1[i].m_show = true;
                    m_currentStage.add(m_switches1[i]);
                }
                // Only switch 0 gets direction 1. Switch 1 keeps its default.
                m_switches1[0].setDirection(1);

                // 扉を開ける用壁作る
                m_switch1Wall = new WallTask(-1);
                m_switch1Wall.setImage("/images/wall01.png");
                m_switch1Wall.setCoordinate(552, 1608);
                m_switch1Wall.m_bgPriority = 1;
                m_switch1Wall.m_status = 1073741824;
                m_switch1Wall.m_move = 1;
                ((WallTask)m_switch1Wall).m_wait = 2;
                m_switch1Wall.m_totalMove = 50;
                m_switch1Wall.m_executeStop = true;
                m_switch1Wall.m_show = true;
                m_currentStage.add(m_switch1Wall);

                // 鍵
                ItemKeyTask key = new ItemKeyTask(4);
                key.setCoordinate(608, 1648);
                key.m_bgPriority = 1;
                key.m_show = true;
                m_currentStage.add(key);
            }
        }

        // 宝箱用鍵
        if( m_floor4EventClear != true
         && m_floor3EventClear == true
         && m_treasureKeyEvent != true
         && my.m_receiveBulletCount >= 30 ) {
            m_treasureKeyEvent = true;
            // Key
            ItemKeyCreateTask.createKey(264, 1104, 1, 2, 0);
        }

        // 出現石像を止める
        if( m_floor4EventClear != true
         && m_floor3EventClear == true
         && my.m_XY.y >= 1184 // 判定線
         && my.m_XY.y <= 1192 ) { // 判定線
            for(int i = 0; i < m_stoneFace.length; i++) {
                m_stoneFace[i].m_executeStop = true;
            }
        }

        // Switches1 event
        if( m_floor4EventClear != true
         && m_floor3EventClear == true
         && m_switches1[0].m_onlyOneFinished == true
         && m_switches1[1].m_onlyOneFinished == true ) {
            // 扉解除
            m_switch1Wall.m_executeStop = false;
            m_floor4EventClear = true;
            // 効果音
            God.m_soundManager.play(SoundItem.ID.JINGLE1);
            God.m_soundManager.play(SoundItem.ID.DEVICE_CHAIN);
        }

        // Switches2 event
        if( m_floor4EventClear == true
         && m_floor5Event != true
         && my.m_XY.x >= 72
         && my.m_XY.y >= 1880
         && God.m_bgScreen1.m_drawCellOffsetXY.y >= 200 ) { // 判定線
            m_floor5Event = true;

            // 出現石像を片付ける
            for(int i = 0; i < m_stoneFace.length; i++) {
                m_stoneFace[i].m_exist = false;
            }

            // The floor-3 leftovers are removed here, so they no longer act below.
            for(int i = 0; i < m_switches1.length; i++) {
                m_switches1[i].m_exist = false;
            }
            m_switch1Wall.m_exist = false;

            // スクローラーをスライド
            ScrollMonitorTask scroll = ((ScrollMonitorTask)m_currentStage.getTaskID2Task(8));
            scroll.m_scrollYOffset1 = 104;
            scroll.m_scrollYOffset2 = 112;

            // 4つのスイッチを出現させる
            int X[][] = new int[][] {
                { 264, 1904 },
                { 328, 1904 },
                { 392, 1904 },
                { 456, 1904 },
            };
            // Four one-shot switches in mode 1, 64 pixels apart. Their combined state is read by
            // `getSwitchNumber`.
            for(int i = 0; i < X.length; i++) {
                m_switches2[i] = new DeviceSwitchTask(-1);
                m_switches2[i].setCoordinate(X[i][0], X[i][1]);
                m_switches2[i].m_switchMode = 1;
                m_switches2[i].setDirection(2);
                m_switches2[i].m_onlyOne = true;
                m_switches2[i].m_bgPriority = 1;
                m_switches2[i].m_show = true;
                m_currentStage.add(m_switches2[i]);
            }

            // 床を2つ用意
            X = new int[][] {
                { 352, 1920 },
                { 416, 1920 },
            };
            // Floors 0 and 1 move to the puzzle below. Floor 0 is released on a correct answer,
            // floor 1 on a wrong one.
            for(int i = 0; i < X.length; i++) {
                m_ground[i].setCoordinate(X[i][0], X[i][1], 32, 16);
                m_ground[i].setMoveAlgorithm(3, 1, 240);
                m_ground[i].m_show = true;
            }
            // `nextInt(15) + 1` gives a target from 1 to 15. Direction is 0 when `nextInt(2)`
            // returns 1, otherwise 1.
            m_swich2Number = God.m_random.nextInt(15) + 1;
            m_swich2Direction = God.m_random.nextInt(2) == 1 ? 0 : 1;
            StageSwitchEventMonitorTask.setSwitchBG(42, 229, m_swich2Number);
            // Direction 1 writes 52 into row 227, column 42 of the second background; direction 0
            // writes it into column 52.
            if( m_swich2Direction == 1 ) {
                God.m_bgScreen2.m_bgCellArray[227][42] = 52;
            } else {
                God.m_bgScreen2.m_bgCellArray[227][52] = 52;
            }

            // A spinning hazard image loaded in four rotations, dealing 200 damage, placed near
            // the wrong-answer floor.
            m_switch2Trap = new CharacterSimpleMoveTask(-1, 8244);
            m_switch2Trap.m_images.add(ImageManager.loadCImage("/images/thunder_hurricane.png"));
            m_switch2Trap.m_images.add(ImageManager.loadCImageRotate("/images/thunder_hurricane.png", 90));
            m_switch2Trap.m_images.add(ImageManager.loadCImageRotate("/images/thunder_hurricane.png", 180));
            m_switch2Trap.m_images.add(ImageManager.loadCImageRotate("/images/thunder_hurricane.png", 270));
            m_switch2Trap.m_image = m_switch2Trap.m_images.get(0);
            m_switch2Trap.setCoordinate(416, 1952);
            m_switch2Trap.m_sendDamage = 200;
            m_switch2Trap.m_sendHitBodyGravity = 0;
            ((CharacterSimpleMoveTask)m_switch2Trap).m_wait = 2;
            m_switch2Trap.m_bgPriority = 1;
            m_switch2Trap.m_show = true;
            m_currentStage.add(m_switch2Trap);

            // ライティング設定
            m_backupDrawDetailLevel = God.m_drawDetailLevel;
            God.m_drawDetailLevel = 0;

            // タイミングによって すでに炎を出してる
            if( m_fireCeilingIndex < 190 ) {
                m_fireCeilingIndex = 190;
                m_fireCeilingIndexCount = 0;
                for(int i = 0; i < m_ceilingFire.length; i++) {
                    m_ceilingFire[i].m_XY.y = m_fireCeilingIndex * 8 - 8; // ここで一つ上にひかないと表示位置が一つ下になってしまう
                }
            }
        }

        // ポーズ無効化
        if( m_floor5EventClear != true
         && m_floor5Event == true
         && (Controller.m_status & 0x10000000) != 0x00000000
         && Controller.m_pauseDisable != true ) {
            Controller.m_pauseDisable = true;
            God.m_textScreen.addBlink(TextScreen.ID_EVENT, new Point(53, 48), "SORRY DO NOT PAUSE!!");
            // 削除を作る
            WaitTask wait = new WaitTask(-1);
            wait.setTimer(400, new TextEraseTask(TextScreen.ID_EVENT));
            m_currentStage.add(wait);
        }

        // スイッチ番号と照らし合わせ
        if( m_floor5EventClear != true
         && m_floor5Event == true ) {
            // すべての処理が終わるのを待つ
            boolean exec = true;
            for(int i = 0; i < m_switches2.length; i++) {
                if( (m_switches2[i].m_status & 1) != 0 ) {
                    exec = false;
                    break;
                }
            }

            if( exec == true ) {
                // A match releases floor 0 with a jingle; a mismatch releases floor 1 with an
                // error sound. Both paths then restore the detail level.
                if( StageSwitchEventMonitorTask.getSwitchNumber(m_switches2, m_swich2Direction) == m_swich2Number ) {
                    m_ground[0].m_executeStop = false;
                    // BGM
                    God.m_soundManager.play(SoundItem.ID.JINGLE1);
                } else {
                    m_ground[1].m_executeStop = false;
                    // BGM
                    God.m_soundManager.play(SoundItem.ID.NG);
                }

                m_floor5EventClear = true;

                God.m_soundManager.play(SoundItem.ID.CRASH);

                // 描画パラメータを元に戻す
                God.m_drawDetailLevel = m_backupDrawDetailLevel;
            }
        }

        // 画面切り替え
        if( m_floor5EventClear == true
         && m_floor6Event != true
         && my.m_XY.y >= 2600 // 判定線 ここを抜けたらトラップ
         && God.m_bgScreen1.m_drawCellOffsetXY.y >= 308 ) { // 判定線
            m_floor6Event = true;

            // ポーズ再び可能にする
            Controller.m_pauseDisable = false;

            ScrollMonitorTask scroll = ((ScrollMonitorTask)m_currentStage.getTaskID2Task(8));
            scroll.m_scrollYOffset1 = 128;
            scroll.m_scrollYOffset2 = 136;

            // 動く床作成
            m_ground[2].setCoordinate(464, 2368, 48, 16);
            m_ground[2].m_show = true;

            // `StageTrapCliffBGTrapTask` is created with 500 and is removed again when the cyclops
            // stage starts.
            m_bgTrap = new StageTrapCliffBGTrapTask(500);
            m_bgTrap.m_bgPriority = 1;
            m_bgTrap.m_show = true;
            m_currentStage.add(m_bgTrap);

            // 左右に動く床
            for(int i = 0; i < m_groundLR.length; i++) {
                m_groundLR[i] = new FloatGroundTask(-1);
                m_groundLR[i].setImage("/images/ground_stone.png");
                m_groundLR[i].setAlgorithm(FloatGroundTask.MoveAlgorithm.LEFTRIGHT, false);
                m_groundLR[i].m_bgPriority = 1;
                m_groundLR[i].m_show = true;
                m_currentStage.add(m_groundLR[i]);
            }

            // 初期移動量だけずらす
            m_groundLR[1].setCoordinate(410, 2248);
            m_groundLR[1].setMoveAlgorithm(3, 0, 100);
            m_groundLR[1].m_workMoved = 0;

            m_groundLR[0].setCoordinate(110, 2312);
            m_groundLR[0].setMoveAlgorithm(3, 0, 100);
            m_groundLR[0].m_workMoved = 150;

            // The bottom floor becomes 352 by 64 and is placed but not released. The cyclops clear
            // releases it.
            m_ground[3].setCoordinate(160, 2912, 352, 64);
            m_ground[3].setMoveAlgorithm(1, 2, 448);
            m_ground[3].m_bgGraphicsOverride = true;
            m_ground[3].m_show = true;

            // タイミングによって すでに炎を出してる
            if( m_fireCeilingIndex < 230 ) {
                m_fireCeilingIndex = 230;
                m_fireCeilingIndexCount = 0;
                for(int i = 0; i < m_ceilingFire.length; i++) {
                    m_ceilingFire[i].m_XY.y = m_fireCeilingIndex * 8 - 8; // ここで一つ上にひかないと表示位置が一つ下になってしまう
                }
            }
        }

        // サイクロプス出現
        if( m_floor7Event != true
         && m_floor6Event == true
         && my.m_XY.y >= 2840 // 判定線
         && my.m_XY.x >= 160 // 判定線
         && God.m_bgScreen1.m_drawCellOffsetXY.y >= 338 ) { // 判定線
            m_floor7Event = true;

            // 背景トラップ消す
            m_bgTrap.m_exist = false;

            // 左右に動く床消す
            for(int i = 0; i < m_groundLR.length; i++) {
                m_groundLR[i].m_exist = false;
            }

            int X[][] = new int[][] {
                { 80, 2640 },
                { 480, 2800 },
            };
            for(int i = 0; i < X.length; i++) {
                m_cyclopses[i] = new CyclopsTask(-1);
                m_cyclopses[i].setCoordinate(X[i][0], X[i][1]);
                m_cyclopses[i].m_bgPriority = 1;
                m_cyclopses[i].m_show = true;
                m_currentStage.add(m_cyclopses[i]);
            }
            m_cyclopses[0].setSideDirection(0);

            // 下ワナ作成
            for(int i = 0; i < m_underFire.length; i++) {
                m_currentStage.add(m_underFire[i]);
            }

            // 用意したスイッチ1つを出現させる
            m_switch3 = new DeviceSwitchTask(-1);
            m_switch3.setCoordinate(864, 3136);
            m_switch3.m_onlyOne = true;
            m_switch3.m_bgPriority = 1;
            m_switch3.m_show = true;
            m_currentStage.add(m_switch3);
        }
        // Each call, both cyclopses must have life 0 or less. The first call that sees this drops
        // a key, releases the bottom floor and starts a looping chain sound.
        if( m_floor7EventClear != true
         && m_floor7Event == true ) {
            boolean clear = true;
            for(int i = 0; i < m_cyclopses.length; i++) {
                if( m_cyclopses[i].m_life > 0 ) {
                    clear = false;
                }
            }
            if( clear == true ) {
                m_floor7EventClear = true;
                // Key
                ItemKeyCreateTask.createKey(304, 2800, 1);
                // 最下段の床を動かす
                m_ground[3].m_executeStop = false;
                // 音慣らす
                m_downGearBGM = new LoopSETask(SoundItem.ID.DEVICE_CHAIN, 100, false);
                m_currentStage.add(m_downGearBGM);
            }
        }

        // 宝箱
        if( m_floor7EventClear == true
         && m_floor7Event == true
         && m_treasure.m_openStatus <= 2 ) {
            // The first time the box reports status 1, it is checked once for a KEY of value 2.
            // The key is consumed if present; otherwise the trap is armed.
            if( m_treasureKeyUseEvent != true
             && m_treasure.m_openStatus == 1 ) {
                m_treasureKeyUseEvent = true;
                if( my.m_itemDataSet.isID(ItemData.ID.KEY, 2) == true ) {
                    // 鍵を使う
                    my.m_itemDataSet.remove(ItemData.ID.KEY, 2);
                    God.m_textScreen.add(TextScreen.ID_EVENT, new Point(53, 80), "Unlock Treasure Box!!", 5);
                    // 削除を作る
                    WaitTask wait = new WaitTask(-1);
                    wait.setTimer(300, new TextEraseTask(TextScreen.ID_EVENT));
                    m_currentStage.add(wait);
                    God.m_soundManager.play(SoundItem.ID.JINGLE1);
                } else {
                    // 無かったので罠に移行
                    m_treasureTrapEvent = true;
                    God.m_soundManager.play(SoundItem.ID.NG);
                }
            }


            // With the trap armed, status 2 is bumped to 3 so this runs once. Six fires are
            // spawned 16 pixels apart from x 804 to 884.
            if( m_treasure.m_openStatus == 2
             && m_treasureTrapEvent == true ) {
                m_treasure.m_openStatus++;

                for(int i = 0; i < 6; i++) {
                    FireTask fire = new FireTask(0);
                    fire.setCoordinate(804 + 16 * i, 3144);
                    fire.m_animeIndex = God.m_random.nextInt(3);
                    fire.m_maxWH.width = 16;
                    fire.m_maxWH.height = 64;
                    fire.m_existCount = 100000;
                    fire.m_bgPriority = 1;
                    fire.m_sendDamage = 200;
                    fire.m_show = true;
                    m_currentStage.add(fire);
                }

            }
        }

        // スイッチ発動
        if( m_floor7LastEvent != true
         && m_floor7EventClear == true
         && m_switch3.m_onlyOneFinished == true ) {
            m_floor7LastEvent = true;

            m_ground[0].setCoordinate(520, 3153, 400, 32);
            m_ground[0].setAlgorithm(FloatGroundTask.MoveAlgorithm.LEFTRIGHT, false);
            m_ground[0].m_status = 536870912;
            m_ground[0].setMoveAlgorithm(1, 1, 400);
            m_ground[0].m_bgGraphicsOverride = true;
            m_ground[0].m_executeStop = false;
            m_ground[0].m_show = true;

            // 下向き歯車の音を消す
            if( m_downGearBGM != null )
                m_downGearBGM.m_exist = false;
            m_sideGearBGM = new LoopSETask(SoundItem.ID.DEVICE_CHAIN, 100, false);
            m_currentStage.add(m_sideGearBGM);
        }

    }

    // 天井作る
    private void createFireCeiling(int index, int indexCount) {
        int w = 120;

        // 段階で表示セルを切り替える
        if( indexCount <= 2 ) {
            w = 90;
        } else if( indexCount <= 4 ) {
            w = 100;
        } else if( indexCount <= 6 ) {
            w = 110;
        }

        // Odd rows add 2 and odd columns add 1. For example, row 71 at count 3 writes 103 in
        // column 3 and 102 in column 4.
        int offset = (index % 2) == 0 ? 0 : 2;

        // 3列目から開始
        for(int i = 3; i < 65; i++) {
            int cellNumber = w + offset + (i % 2);
            God.m_bgScreen1.m_bgCellArray[index][i] = (short)cellNumber;
        }
    }

    // 根っこ削除
    private void createRoot(int number, int x, int y, int w, int h) {
        for(int j = 0; j < h; j++) {
            for(int i = 0; i < w; i++) {
                God.m_bgScreen1.m_bgCellArray[y+j][x+i] = (short)number;
            }
        }
    }


    // 歯車の隙間を埋める
    private void gearInitialize() {
        int workX = 0;
        for(int i = 3; i < 420+3+5; i++) {
            for(int j = 90; j < 94; j++) {
                workX = 130 + (j - 90);
                God.m_bgScreen1.m_bgCellArray[i][j] = (short) workX;
            }
        }
    }

    // 歯車アニメーション
    private void gearAnimation() {
        m_workGearWait--;
        if( m_workGearWait > 0 ) return;
        m_workGearWait = ANIMEWAIT_GEAR;

        for(int i = 3; i < 420+3+5; i++) {
            for(int j = 90; j < 94; j++) {
                short work = (short) (God.m_bgScreen1.m_bgCellArray[i][j] + 1);
                // A value landing from 14 to 129 resets to 10, so cells from 10 to 13 cycle 10,
                // 11, 12, 13, 10.
                if( work > 13 && work < 130 ) {
                    // データ不備対処
                    work = 10;
                }
                // Above 133 the value wraps to 130. For example, 133 becomes 134, which becomes
                // 130, so the four columns stay out of step while they cycle.
                if( work > 130 +3 ) {
                    work = 130;
                }
                God.m_bgScreen1.m_bgCellArray[i][j] = work;
            }
        }
    }

    // ステージ終了
    public void stageClear() {
        // 歯車の音を止める
        if( m_clearGearBGM != null )
            m_clearGearBGM.stopSound();
        if( m_downGearBGM != null )
            m_downGearBGM.stopSound();
        if( m_sideGearBGM != null )
            m_sideGearBGM.stopSound();
    }

}
