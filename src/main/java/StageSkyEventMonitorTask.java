/*
 * Runs the sky stage's scripted events, once per frame through execute(). The constructor places
 * two knights, a heart treasure box, an optional door between ground and sky, and a moon or fog
 * backdrop, chosen by God.m_zap. Each event has its own boolean flag that is set and never
 * cleared, so it fires at most once. Nearing the main knight starts its fight and its defeat drops
 * a key. The door opening can spawn a moving cloud platform. Reaching the bridge centre walls in
 * the second knight, and its defeat reopens the area and may break the bridge. Events edit
 * God.m_bgScreen1 cells directly, and m_door must be set from outside before execute() runs,
 * because it is read on every frame.
 */
import java.awt.Point;

public class StageSkyEventMonitorTask extends Task {

    /**
     * Set when the view rectangle's left x is 544 or less (392 in zap mode). The trigger depends
     * on the camera, not on the player's position.
     */
    private boolean       m_bossStartEvent = false;   // BOSS に初めて近づいたらイベント起動

    /**
     * This knight's life reaching 0 or below triggers the key drop and the music switch in
     * execute().
     */
    private KnightTask    m_knight;                   // ボス

    /**
     * Set when the player stands with x in 408..424 and y at most 130.
     */
    private boolean       m_boss2StartEvent = false;  // BOSS2 に近づいたらイベント起動
    private KnightTask    m_knight2;                  // 中型ナイト
    /**
     * Refers to m_knight2. Handling it releases the wall and scroll lock set up by the mid-boss
     * start.
     */
    private boolean       m_boss2ClearEvent = false;  // BOSSを倒したらイベント起動

    //
    // 天国ステージ、クリア用イベントモニター
    public  StageDoorTask m_door;         // ドア

    /**
     * Set on the first frame that m_door reaches open status 2, before the item checks. The door
     * check therefore never repeats, even when no cloud is spawned.
     */
    private boolean       m_doorOpenEvent     = false; // ドアを開くためのイベント
    private boolean       m_bossClearEvent    = false; // BOSSを倒したらイベント起動

    /**
     * Created only when the player owns the door indicator scroll and has not come from the sky
     * stage. Otherwise it stays null.
     */
    StageDoorTask         m_trueDoor;
    private boolean       m_trueDoorOpenEvent = false; // ドアを開くためのイベント

    /**
     * True during the 24 frames in which the two clouds sink and flatten after the zap-mode arena
     * closes.
     */
    private boolean       m_zapStartCloud = false;
    /**
     * True during the 24 frames in which the clouds rise back after the zap-mode boss dies.
     */
    private boolean       m_zapEndCloud = false;
    /**
     * Frame counter shared by both cloud animations. Each animation resets it to 0 when it starts
     * and ends when it reaches 24.
     */
    private int           m_zapCloudCount =  0;
    /**
     * Filled in the zap-mode boss start. The end animation reuses the same two objects.
     */
    private CharacterTask m_zapCloud[] = new CharacterTask[2];

    // コンストラクタ
    public StageSkyEventMonitorTask() {
        // 親のコンストラクタ
        super(-1, (1 << 28));

        //
        // ナイト
        if( !God.m_my.m_haveHyperSword ) {
            // Without the hyper sword, the knight gets the same third argument as the mid knight.
            // Only zap mode overrides its life, setting it to 150.
            m_knight = new KnightTask(100, 0, 2);
            if( God.m_zap ) {
                m_knight.m_life = 150;
            }
        } else {
            // The hyper sword picks third argument 3 and life 1200, whatever the zap setting.
            m_knight = new KnightTask(100, 0, 3);
            m_knight.m_life = 1200;
        }
        m_knight.setCoordinate(  488,
                                 376 );
        m_knight.m_bgPriority = 1;
        m_knight.m_crossJump  = true;
        m_currentStage.add( m_knight );

        //
        // 中型ナイト
        m_knight2 = new KnightTask(100, 0, 2);
        // Starts at a negative y and stays idle until the bridge event clears m_executeStop.
        m_knight2.setCoordinate(  500,
                                 -48  );
        m_knight2.m_bgPriority = 1;
        m_knight2.m_crossJump  = true;
        m_currentStage.add( m_knight2 );

        //
        // ライフＵＰアイテムの宝箱
        ItemTreasureBoxTask  t;
        t             = new ItemTreasureBoxTask();
        t.setCoordinate( 732,
                         72      );
        t.m_bgPriority = 1;
        t.m_show       = true;
        t.m_drawBox    = false;
        t.m_flashCount = 1;
        t.m_openStatus = 2;
        t.m_openCount  = 0;
        t.m_animeWait  = 3;
        t.m_itemOffset = new Point( 0,  0 );
        // Holds one middle heart. If the player's item set already has this ID with value 1,
        // setOpened is called so the box starts opened.
        t.setItem( ItemData.ID.HEART_MIDDLE, 1, ItemData.Type.TOOL );
        m_currentStage.add( t );
        // Local alias of God.m_my, reused by the door condition below.
        MyCharacterTask m_my = God.m_my;
        if( m_my.m_itemDataSet.isID( ItemData.ID.HEART_MIDDLE, 1 ) ) {
            t.setOpened();
        }

        //
        // 地上と天界をつなぐ扉
        if( m_my.m_itemDataSet.isID( ItemData.ID.DOOR_INDICATOR_SCROLL ) &&
            God.m_cameSkyStage == false ) {
            int doorX = 24;
            int doorY = 768;
            m_trueDoor = new StageDoorTask( -1 );
            m_trueDoor.setCoordinate( doorX, doorY );
            m_trueDoor.m_bgPriority = 1;
            ((StageDoorTask) m_trueDoor).m_wait = 4;
            m_trueDoor.m_totalMove    = 10;
            m_trueDoor.m_show         = true;

            StageClearInTheSkyTask e;
            e = new StageClearInTheSkyTask( -1 );
            // The clear trigger sits at (32, 788) and is 8 wide and 32 tall, offset 8 and 20 from
            // the door at (24, 768).
            e.setCoordinate( doorX + 8,
                             doorY + 20,
                             8,
                             32            );

            ((StageDoorTask) m_trueDoor).m_event = e;
            // The door is passed both to setHeadDrawTask and to add.
            m_currentStage.setHeadDrawTask(m_trueDoor);
            m_currentStage.add( m_trueDoor );
        }

        //
        // 三日月、または霧
        if( !God.m_zap ) {
            SymbolTask symbolTask = new SymbolTask();
            symbolTask.setImage("/images/moon.png");
            symbolTask.setCoordinate(208, 16);
            symbolTask.m_bgPriority = 3;
            m_currentStage.add(symbolTask);
        } else {
            SymbolTask symbolTask = new SymbolTask();
            // Zap mode swaps the moon at (208,16), priority 3, for the fog image at (0,0),
            // priority 0, with the extra argument 200.
            symbolTask.setImage( "/images/fog.png", 200 );
            symbolTask.setCoordinate(0, 0);
            symbolTask.m_bgPriority = 0;
            m_currentStage.add(symbolTask);
        }
    }

    //
    // ナイトが動作しないように設定する
    public void executeStopCharacter() {
        // Freezes both knights. execute() later clears each flag separately when that knight's
        // trigger is met, so this must run before the player can reach either trigger.
        m_knight.m_executeStop  = true;
        m_knight2.m_executeStop = true;
  }

    // 実行
    @Override
    public void execute() {
        // Local alias for the player, used by the door and bridge checks.
        MyCharacterTask m_my = God.m_my;

        //
        // ボスに近づいたらイベント
        // zapかどうかで位置が異なる
        if( !God.m_zap ) {
            if( !m_bossStartEvent &&
                God.m_spriteScreen.m_viewRect.x <= 544 ) {
                m_bossStartEvent = true;
                m_knight.m_executeStop  = false;
                God.m_soundManager.stop( SoundItem.ID.STAGE_SKY );
                God.m_soundManager.play( SoundItem.ID.STAGE_SKY_BOSS );
            }
        } else {
            if( !m_bossStartEvent &&
                God.m_spriteScreen.m_viewRect.x <= 392 ) {
                // スクロールロック
                ScrollMonitorTask u;
                // Task ID 8 is cast to ScrollMonitorTask. The same lookup is repeated wherever
                // scrolling is locked or unlocked.
                u   =(ScrollMonitorTask) m_currentStage.getTaskID2Task(8);
                u.m_scrollLockX  = true;
                u.m_scrollLockY  = true;
                m_bossStartEvent = true;
                // Zap mode moves the knight to (400, 440) and sets m_upJump before releasing it.
                m_knight.setCoordinate(  400,
                                         440    );
                m_knight.m_upJump = true;
                m_knight.m_executeStop  = false;
                God.m_soundManager.stop( SoundItem.ID.STAGE_SKY );
                God.m_soundManager.play( SoundItem.ID.STAGE_SKY_BOSS );

                // ボス用の囲みを封鎖
                for( int i = 0; i < 13; i++ ) {
                    // Value 9 closes the arena. It is written at first index 67 to 79, on second
                    // indices 50 and 82.
                    God.m_bgScreen1.m_bgCellArray[67 + i][50] = (short) 9;
                    God.m_bgScreen1.m_bgCellArray[67 + i][82] = (short) 9;
                }

                // 雲エフェクト
                m_zapStartCloud = true;
                m_zapCloudCount = 0;

                // The two clouds start at (448,440) and (536,440). Each is then shifted right by
                // 24 and resized to 8 wide by 144 tall.
                final int cloudStartPos[][] = {
                    {448, 440},
                    {536, 440},
                };

                for( int i = 0; i < m_zapCloud.length; i++ ) {
                    m_zapCloud[i] = new CharacterTask();
                    m_zapCloud[i].setImage("/images/ground_cloud.png");
                    m_zapCloud[i].setCoordinate( cloudStartPos[i][0],
                                                 cloudStartPos[i][1]  );
                    m_zapCloud[i].m_XY.x += 24;
                    m_zapCloud[i].m_WH.width  = 8;
                    m_zapCloud[i].m_WH.height = 144;
                    m_zapCloud[i].m_bgPriority = 1;
                    m_zapCloud[i].m_show       = true;
                    m_currentStage.add(m_zapCloud[i]);
                }
            }
        }

        // ボス撃破イベント
        if( !m_bossClearEvent &&
            m_knight.m_life    <= 0 ) {
            // Zap-only clean-up. It unlocks scrolling, reopens the arena and wall cells, and
            // restarts the clouds for the reverse animation.
            if( God.m_zap ) {
                // スクロールのロック解除
                ScrollMonitorTask u;
                u = (ScrollMonitorTask) m_currentStage.getTaskID2Task(8);
                u.m_scrollLockX = false;
                u.m_scrollLockY = false;

                // ボス用の囲みを開封
                for( int i = 0; i < 14; i++ ) {
                    // Clears first index 67 to 80 on second indices 50 and 82 back to 0.
                    God.m_bgScreen1.m_bgCellArray[67 + i][50] = (short) 0;
                    God.m_bgScreen1.m_bgCellArray[67 + i][82] = (short) 0;
                }
                // 壁を開封
                for( int i = 0; i < 18; i++ ) {
                    // Zeros the 3x18 block at first index 73 to 75 and second index 57 to 74, the
                    // same block the start animation fills at frame 24.
                    God.m_bgScreen1.m_bgCellArray[73][57 + i] = (short)  0;
                    God.m_bgScreen1.m_bgCellArray[74][57 + i] = (short)  0;
                    God.m_bgScreen1.m_bgCellArray[75][57 + i] = (short)  0;
                }

                // 雲エフェクト
                m_zapEndCloud = true;
                m_zapCloudCount = 0;
                for( int i = 0; i < m_zapCloud.length; i++ ) {
                    m_zapCloud[i].m_show = true;
                }
            }
            m_bossClearEvent = true;

            // 鍵の出現位置基準（ ボス位置に依存 ）
            int adjustX = 30;
            if( m_knight.m_XY.x >= 944 ) {
                // 右の壁に張り付いた場合、左側にずらす
                adjustX = -80;
            }
            if( m_knight.m_XY.x <= 80 ) {
                // 左の壁に張り付いた場合、右側にずらす
                adjustX = 80;
            }

            // 鍵 投下
            ItemKeyCreateTask.createKey(m_knight.m_XY.x + adjustX,
                                        520,
                                        1);

            // ＢＧＭ変更
            God.m_soundManager.stop( SoundItem.ID.STAGE_SKY_BOSS );
            God.m_soundManager.play( SoundItem.ID.STAGE_SKY );
        }

        //
        // 雲演出
        if( God.m_zap ) {
            if( m_zapStartCloud ) {
                for( int i = 0; i < m_zapCloud.length; i++ ) {
                    // Each frame a cloud moves left 1, widens by 2, drops 6 and loses 5 in height.
                    // After 24 frames the 8x144 cloud becomes 56x24 and has moved 24 left and 144
                    // down.
                    m_zapCloud[i].m_XY.x--;
                    m_zapCloud[i].m_WH.width  += 2;
                    m_zapCloud[i].m_XY.y += 6;
                    m_zapCloud[i].m_WH.height -= 5;
                }
                m_zapCloudCount++;
                if( m_zapCloudCount == 24 ) {
                    // コピー
                    for( int i = 0; i < 18; i++ ) {
                        // At frame 24, the 3x18 block at first index 120 to 122 and second index
                        // 111 to 128 is copied into first index 73 to 75 and second index 57 to
                        // 74.
                        God.m_bgScreen1.m_bgCellArray[73][57 + i] =
                            God.m_bgScreen1.m_bgCellArray[120][111 + i];
                        God.m_bgScreen1.m_bgCellArray[74][57 + i] =
                            God.m_bgScreen1.m_bgCellArray[121][111 + i];
                        God.m_bgScreen1.m_bgCellArray[75][57 + i] =
                            God.m_bgScreen1.m_bgCellArray[122][111 + i];
                    }

                    // 雲を非表示
                    for( int i = 0; i < m_zapCloud.length; i++ ) {
                        m_zapCloud[i].m_show = false;
                    }
                    m_zapStartCloud = false;
                }
            }

            if( m_zapEndCloud ) {
                for( int i = 0; i < m_zapCloud.length; i++ ) {
                    // Undoes the start animation's per-frame changes, so 24 frames take a 56x24
                    // cloud back to 8x144.
                    m_zapCloud[i].m_XY.x++;
                    m_zapCloud[i].m_WH.width -= 2;
                    m_zapCloud[i].m_XY.y -= 6;
                    m_zapCloud[i].m_WH.height += 5;
                }
                m_zapCloudCount++;
                if( m_zapCloudCount == 24 ) {
                    // 雲を非表示
                    for( int i = 0; i < m_zapCloud.length; i++ ) {
                        m_zapCloud[i].m_show = false;
                    }
                    m_zapEndCloud = false;
                }
            }
        }

        //
        // ドア開イベント
        // 下降する足場が表れる
        if( m_doorOpenEvent == false &&
            m_door.m_openStatus == 2 ) {
            m_doorOpenEvent = true;
            // The cloud only appears when the player has the door indicator scroll and the boots
            // but not the hyper shield.
            if( !God.m_my.m_itemDataSet.isID( ItemData.ID.DOOR_INDICATOR_SCROLL ) ) {
                return;
            }

            // ブーツがない場合は表示しない
            if( m_my.m_haveBoots == false ) {
                return;
            }

            // バリアを取得している場合は落下足場の必要はない
            if( m_my.m_haveHyperShield == true ) {
                return;
            }

            //
            // 落下用の雲を生成
            FloatCloudTask e;
            e = new FloatCloudTask(-1);
            e.setImage("/images/ground_cloud.png");
            e.setCoordinate(880,
                            208,
                            48,
                            24);
            e.setAlgorithm(FloatGroundTask.MoveAlgorithm.UPDOWN, false);
            e.m_status = Integer.MIN_VALUE;
            e.setMoveAlgorithm(1, 1, 400);
            e.m_bgPriority = 1;
            e.m_show = true;
            m_currentStage.add(e);
            // The cloud is also passed to setTailDrawTask after add.
            m_currentStage.setTailDrawTask(e);

            //
            // テキスト表示
            God.m_textScreen.addAnime( TextScreen.ID_EVENT,
                                       new Point(48,
                                                 100 ),
                                       "Examine a start point.",
                                       1 );
            WaitTask eraseText = new WaitTask(-1);
            // A WaitTask with timer 500L later runs TextEraseTask for the same text ID.
            eraseText.setTimer( 500L, new TextEraseTask( TextScreen.ID_EVENT ));
            m_currentStage.add(eraseText);

            //
            // 効果音
            God.m_soundManager.play( SoundItem.ID.JINGLE1 );
        }

        //
        // 橋の中央に到達したら中ボスイベント
        if( !m_boss2StartEvent &&
            m_my.m_XY.x >= 408 && m_my.m_XY.x <= 424 &&
            m_my.m_XY.y <= 130                    ) {
            // Checked on every frame until the player's position falls inside the window. The flag
            // then stops any repeat.
            m_boss2StartEvent = true;

            // 進入不能壁設定 封鎖するものだけ
            God.m_screenManager.setCellAttribute( (short) 1,
                                                  49,
                                                  50,
                                                  59                        );

            // スクロールロック
            ScrollMonitorTask u;
            u   =(ScrollMonitorTask) m_currentStage.getTaskID2Task(8);
            u.m_scrollLockX = true;
            u.m_scrollLockY = true;

            // 中央の橋のまわりを囲む
            createBossWall( (short) 9 );
            // Only the mid knight is released. The main knight stays stopped until its own camera
            // trigger.
            m_knight2.m_executeStop = false;
            God.m_soundManager.stop( SoundItem.ID.STAGE_SKY );
            God.m_soundManager.play( SoundItem.ID.STAGE_SKY_BOSS );
        }

        //
        // 中央ボス撃破
        // ルート追加イベント
        if( !m_boss2ClearEvent &&
            m_knight2.m_life    <= 0 ) {
            // This branch reads m_knight2 only, so it is independent of the main knight's state.
            m_boss2ClearEvent = true;

            // 中央の橋のまわりを開封
            createBossWall( (short) 0 );

            // スクロールのロック解除
            ScrollMonitorTask u;
            u   =(ScrollMonitorTask) m_currentStage.getTaskID2Task(8);
            u.m_scrollLockX = false;
            u.m_scrollLockY = false;

            // This call runs before the sky-stage return, so it applies on every clear.
            God.m_screenManager.setCellAttribute( (short) 1,
                                                  19,
                                                  20,
                                                  49                        );

            // 天界から来た場合は以降のイベントなし
            if( God.m_cameSkyStage ) {
                // Returning here skips the key, the quake, the bridge destruction, the hole
                // ground, the text and the switch back to the stage music.
                return;
            }

            // 鍵 投下
            ItemKeyCreateTask.createKey(m_knight2.m_XY.x + 30,
                                        64,
                                        1);

            // 地震を発生
            God.m_quake.m_type       = 1;
            God.m_quake.m_quakeCount = 100;
            // Sets quake type 1 with count 100, then starts it with argument 2.
            God.m_quake.start( 2 );

            // 橋を全壊させる
            destroyBridge();

            // 新規ルートを開放する
            HoleGroundTask t;          // 穴が開いた地面、下穴に行くための足場
            // The hole ground spans x 0 to 1032 at y 960 and is 32 tall. It uses the
            // HOLE_DAMAGE_SAVE_GROUND attribute with m_sendDamage 100.
            t = new HoleGroundTask( -1 );
            t.setCoordinate( 0,
                             960,
                             1032,
                             32                             );
             t.m_holeAttribute = HoleGroundTask.HoleAttribute.HOLE_DAMAGE_SAVE_GROUND;
             t.m_sendDamage = 100;
             t.m_show       = true;
            m_currentStage.add( t );

            // テキスト表示
            God.m_textScreen.addAnime( TextScreen.ID_EVENT,
                                       new Point(16,
                                                 180),
                                       "New route appeared from",
                                       5 );
            God.m_textScreen.addAnime( TextScreen.ID_EVENT + 1,
                                       new Point(88,
                                                 190),
                                       "under the bridge. )",
                                       5 );
            WaitTask eraseText = new WaitTask(-1);
            eraseText.setTimer( 500L, new TextEraseTask( TextScreen.ID_EVENT ));
            m_currentStage.add(eraseText);
            // Each text line has its own ID, so a separate WaitTask erases each one.
            WaitTask eraseText2 = new WaitTask(-1);
            eraseText2.setTimer( 500L, new TextEraseTask( TextScreen.ID_EVENT + 1 ));
            m_currentStage.add(eraseText2);

            // ＢＧＭ変更
            God.m_soundManager.stop( SoundItem.ID.STAGE_SKY_BOSS );
            God.m_soundManager.play( SoundItem.ID.STAGE_SKY );
        }
    }

    // 中央ボス戦用の壁
    private void createBossWall(short attribute) {
        // Writes the attribute at first index 1 to 17, on second indices 38 and 71. The callers
        // pass 9 to enclose the bridge and 0 to reopen it.
        for( int i = 1; i < 18; i++ ) {
            God.m_bgScreen1.m_bgCellArray[i][38] = attribute;
            God.m_bgScreen1.m_bgCellArray[i][71] = attribute;
       }
    }

    // 橋を壊す
    private void destroyBridge() {
        // Zeros a 3x9 block of 27 cells, at first index 80 to 82 and second index 61 to 69.
        for( int x = 80; x < 83; x++ ) {
            for( int y = 61;
                     y < 70; y++ ) {
                   God.m_bgScreen1.m_bgCellArray[x][y] = 0;
            }
        }
    }
}
