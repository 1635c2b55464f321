/*
 * Shows the stage-start screen between stages. initialize writes the "STAGE NN START" text and an
 * optional stage name, loads the stage map, draws the cleared route on it, and finds where the
 * player's marker sits. After that, execute counts down for the length set by setWait, blinking
 * the marker and, after a delay, scrolling the map by an amount chosen per stage. When the count
 * ends it restores the saved draw detail level and pause, reseeds the random generator for demos,
 * builds the real stage through m_currentStage and clears m_exist. setWait must be called before
 * the first execute, since m_timer starts at 0 and would end the task on that call.
 */
import java.awt.Dimension;
import java.awt.Point;

public class StageStartTask extends CharacterTask {
    /**
     * Countdown length in execute calls, set by setWait; the task ends on the call where
     * m_workTimer reaches it.
     */
    private long m_timer = 0;
    /**
     * Counts execute calls since the last setWait; it also paces the blink, which toggles on every
     * tenth call.
     */
    private long m_workTimer = 0;
    /**
     * A sub number of 0 gives the plain stage text, and setStageProgress matches both numbers
     * against its position table.
     */
    public int m_stageNo = 0;
    public int m_stageSubNo = 0;
    public String m_stageName;
    
    // マップ表示に関するwork
    public Point m_stageNamePosition;  // このポジションをnullにするとステージ名非表示
    /**
     * Marker cell drawn at the player's map position: 30, or 32 when m_helmetHitY is non-zero,
     * plus 0 or 1 from the position table, so one of 30 to 33.
     */
    private short m_myBG1 = 30;
    /**
     * Cell found at the marker position after all progress writes; the blink alternates it with
     * m_myBG1.
     */
    private short m_myBG2 = 0;
    /**
     * Column and row in bgScreen1's cell array; it stays at (0,0) if no table row matches or the
     * map load was skipped.
     */
    private Point m_myXY = new Point(0, 0);
    /**
     * Calls to wait before scrolling starts; decremented on each call and held at 0 afterwards,
     * and setWait does not reset it.
     */
    private int m_waitMapScroll = 100;
    /**
     * Number of 8-step blocks to scroll, chosen by stage number in setStageProgress.
     */
    private int m_scrollCellBlock = 0;
    /**
     * Scroll steps counted since the wait ran out; scrolling continues while this divided by 8 is
     * below m_scrollCellBlock, so 5 blocks give 40 steps.
     */
    private int m_workScrollMap = 0;
    /**
     * Holds God.m_drawDetailLevel from initialize until execute puts it back.
     */
    private int m_backupDrawDetailLevel = 0;
    
    public StageStartTask(int nid) {
        super(nid, 0);        
    }
    @Override
    public void initialize() {
        // デモの場合myの初期化を行う 
        if (God.m_stageScheduler.m_demoInfo.m_demoOn) {
            // Demo playback resets the stage's demo state and the player's power-ups before
            // anything is shown.
            m_currentStage.initializeDemo();
            God.m_my.initializePowerup();
        }
        // 描画詳細レベルを退避して下げる
        m_backupDrawDetailLevel = God.m_drawDetailLevel;
        // The level stays at 0 for the whole countdown.
        God.m_drawDetailLevel = 0;
        // Without a sub number the text reads like "STAGE 05 START"; with one it reads like "STAGE
        // 16-2 START", two characters longer, and starts further left at x 62.
        if (m_stageSubNo == 0) {
            String text= String.format("STAGE %02d START", m_stageNo);
            God.m_textScreen.add(TextScreen.ID_STAGE_NO, new Point(74, 110), text);
        } else {
            String text= String.format("STAGE %02d-%d START", m_stageNo, m_stageSubNo);
            God.m_textScreen.add(TextScreen.ID_STAGE_NO, new Point(62, 110), text);                
        }
        if (m_stageNamePosition != null) {
            God.m_textScreen.add(TextScreen.ID_STAGE_NAME, new Point(m_stageNamePosition.x, m_stageNamePosition.y), m_stageName);        
        }
        // 真ボス開始時はマップの読み込みと進行状況の反映を行わない
        if (!God.m_trueBossStart) { 
            // マップデータを読み込む
            God.m_bgScreen1.initialize("/images/stage_map_bg1.png", "/bgcells/stage_map_bg1.csv");    
            // Both layers use the same image sheet with different cell CSVs; setStageProgress
            // writes into bgScreen1's cells and reads them back, so this load must come first.
            God.m_bgScreen2.initialize("/images/stage_map_bg1.png", "/bgcells/stage_map_bg2.csv");
            // 仮想画面サイズを設定
            Dimension workWidthHeight = new Dimension();
            // getLineCount fills workWidthHeight from the bg1 CSV, and each axis of the virtual
            // size is (count - 2) * 8; for example, 42 columns give a width of 320.
            BGLoader.getLineCount("/bgcells/stage_map_bg1.csv", workWidthHeight);
            God.m_spriteScreen.m_virtualWH.width = (workWidthHeight.width - 2) * 8;
            God.m_spriteScreen.m_virtualWH.height = (workWidthHeight.height - 2) * 8;
            // stageNoに従ってマップの進行状況をbgcellsに反映する
            setStageProgress();
        }
        // Pause stays off until the countdown ends in execute.
        Controller.m_pauseDisable = true;
    }
    /**
     * Restarts the count from zero, so a value of 0 or 1 ends the task on the next execute call.
     */
    public void setWait(long nTimer) { 
        m_timer = nTimer; 
        m_workTimer = 0;
    }
    @Override
    public void execute() {
        m_workTimer++;
        // With m_timer at 120, calls 1 to 119 blink and scroll, and call 120 builds the stage
        // instead.
        if (m_timer <= m_workTimer) {
            God.m_drawDetailLevel = m_backupDrawDetailLevel; 
            Controller.m_pauseDisable = false;
            // デモモードの場合はseedを更新する
            if (God.m_stageScheduler.m_demoInfo.m_demoOn) {
                // Demo playback and demo recording both use seed 1000, so each starts the stage
                // from the same random sequence.
                God.m_random.setSeed(1000L);
            }
            // デモ記録の場合もseedを更新する
            if (God.m_demoRecord == true) {
                God.m_random.setSeed(1000L);
            }
            // Reset, stage creation and the post-create shared start run in this order; the return
            // then skips the blink and scroll for this final call.
            God.m_screenManager.resetScreen();
            m_currentStage.createStage();
            m_currentStage.sharedStartAfterCreateStage();
            m_exist = false;
            return;
        }
        // 自キャラ位置のセルを点滅させる
        if ((m_workTimer % 10) == 0) {
            // On every tenth call the cell flips: if it differs from the original it is restored,
            // otherwise the marker is drawn, so the marker shows for 10 calls and hides for 10.
            if (God.m_bgScreen1.m_bgCellArray[m_myXY.y][m_myXY.x] != m_myBG2) {
                God.m_bgScreen1.m_bgCellArray[m_myXY.y][m_myXY.x] = m_myBG2;
            } else {
                God.m_bgScreen1.m_bgCellArray[m_myXY.y][m_myXY.x] = m_myBG1;
            }
        }
        // マップの遅延スクロールを行う
        m_waitMapScroll--;
        // The first 99 calls only count down; from call 100 on, one scroll step is taken per call.
        if (m_waitMapScroll <= 0) { 
            m_waitMapScroll = 0;
            if ((m_workScrollMap / 8) < m_scrollCellBlock) {
                // Steps by -1 in y once per call until m_scrollCellBlock * 8 steps are done;
                // m_workScrollMap keeps counting after that, with no effect.
                God.m_screenManager.scroll(0, -1);                
            }
            m_workScrollMap++;
        }
    }
    
    /**
     * Draws this stage's route progress into bgScreen1 and places the marker. It writes the
     * cleared route groups, then the flag-driven groups and position shifts, then finds the marker
     * cell and position, and finally sets the view and the scroll amount. Later writes overwrite
     * earlier ones wherever cells coincide.
     */
    private void setStageProgress() {
        // myの描画状態を設定する  
        if (God.m_my.m_helmetHitY == 0) {
            // The table's last column later adds 0 or 1 to this base.
            m_myBG1 = 30;
        } else {
            m_myBG1 = 32;
        }
        // stageNo, subNo, x, y, myBG1への加算値
        final int myXY[][] = {{ 1,0, 6,54,1}, {1,2, 11,51,0},
                              { 2,0,12,54,1}, {2,2, 12,54,1},
                              { 3,0,15,54,1},
                              { 4,0,18,54,1},
                              { 5,0,21,54,1},
                              { 6,0,22,51,1},
                              { 7,0,24,50,1},
                              { 8,0,24,47,0},
                              {9, 0,23,47,0},
                              {10,0,20,49,0},
                              {11,0,19,48,1},
                              {12,0,20,47,0},
                              {13,0,18,44,1},
                              {14,0,19,43,0},
                              {15,0,20,42,1},
                              {16,0,19,38,0}, {16,2,15,39,0},
                              {17,0,14,34,1},
                              {18,0,17,33,1},
                              {19,0,20,32,0},
                              {20,0,18,31,0},
                              {21,0,14,28,1},
                            };
        // x, y, 書き換えるセル番号
        final short cellXY[][][] = { 
                {
                 { 6,54,50},  { 7,54,52}, { 8,54,52}, { 9,54,52}, {10,54,52}, {11,54,51}
                }, {
                 {12,54,50}, {13,54,52}, {14,54,51}
                }, {
                 {15,54,50}, {16,54,52}, {17,54,51}
                }, {
                 {18,54,50},
                 {19,54,52}, {20,54,51}
                }, {
                 {21,52,41}, {22,52,42}, {21,53,45}, {22,53,48}, {21,54,43}, {22,54,44}
                }, {
                 {22,51,50}, {23,51,52}, {24,51,51}
                }, {
                 {24,48,41}, {25,48,46}, {26,48,42}, {24,49,45}, {25,49,49}, {26,49,48}, {24,50,43}, {25,50,47}, {26,50,44}
                 }, {
                 {24,47,40},
                }, {
                 {21,47,41}, {22,47,46}, {23,47,42}, {21,48,45}, {22,48,49}, {23,48,48}, {21,49,43}, {22,49,47}, {23,49,44}
                }, {
                 {19,49,50}, {20,49,51}
                }, {
                 {19,48,50}, {20,48,51}
                }, {
                 {18,45,41}, {19,45,46}, {20,45,42}, {18,46,45}, {19,46,49}, {20,46,48}, {18,47,43}, {19,47,47}, {20,47,44}
                }, {
                 {18,44,50}, {19,44,51}
                }, {
                 {17,42,41}, {18,42,46}, {19,42,42}, {17,43,43}, {18,43,47}, {19,43,44}
                }, { 
                 {20,38,41}, {21,38,42}, {20,39,45}, {21,39,48}, {20,40,45}, {21,40,48}, {20,41,45}, {21,41,48}, {20,42,43}, {21,42,44}
                }, {
                 {16,35,41}, {17,35,46}, {18,35,46}, {19,35,42}, {16,36,45}, {17,36,49}, {18,36,49}, {19,36,48}, {16,37,45}, {17,37,49}, {18,37,49}, {19,37,48}, {16,38,45}, {17,38,49}, {18,38,49}, {19,38,48}, {16,39,43}, {17,39,47}, {18,39,47}, {19,39,44}
                }, {
                 {12,39,61},{13,39,66},{14,39,66},{15,39,71}, {12,40,65},{13,40,69},{14,40,68}, {12,41,65},{13,41,69},{14,41,68}, {12,42,65},{13,42,69},{14,42,68},{12,43,65},{13,43,69},{14,43,68},{12,44,65},{13,44,69},{14,44,68},{12,45,65},{13,45,69},{14,45,68},{12,46,65},{13,46,69},{14,46,68},{12,47,65},{13,47,69},{14,47,68},{12,48,65},{13,48,69},{14,48,68},{12,49,65},{13,49,69},{14,49,68},{12,50,65},{13,50,69},{14,50,68},{12,51,63},{13,51,67},{14,51,64}
                }, {
                 {14,34,50},{15,34,52},{16,34,52},{17,34,51}
                }, {
                 {17,33,50},{18,33,52},{19,33,52},{20,33,51}
                }, {
                 {18,32,50},{19,32,52},{20,32,51}
                }, {
                 {14,29,53},{14,30,56}, {15,30,46},{16,30,46},{17,30,46},{18,30,42}, {14,31,43},{15,31,47},{16,31,47},{17,31,47},{18,31,44}
                }, {
                 {14,35,53}, {14,36,54}, {14,37,54}, {14,38,55}, {15,38,52}, {16,38,49}
                }, {
                 {6,51,61}, {7,51,66}, {8,51,66}, {9,51,66}, {10,51,66}, {11,51,62}
                ,{6,52,65}, {7,52,69}, {8,52,69}, {9,52,69}, {10,52,69}, {11,52,68}
                ,{6,53,65}, {7,53,69}, {8,53,69}, {9,53,69}, {10,53,69}, {11,53,68} 
                ,{6,55,65}, {7,55,69}, {8,55,69}, {9,55,69}, {10,55,69}, {11,55,68}
                ,{6,56,63}, {7,56,67}, {8,56,67}, {9,56,67}, {10,56,67}, {11,56,64}
                }, {
                 {12,52,61},{13,52,66}, {14,52,62} , 
                 {12,53,65},{13,53,69}, {14,53,68} , 
                 {12,55,65},{13,55,69}, {14,55,68} , 
                 {12,56,63},{13,56,67}, {14,56,64}
                }, {
                 {14,35,78}, {14,36,79}, {14,37,79}, {14,38,79}, {14,39,79}, {14,40,79}, {14,41,79}, {14,42,79}, {14,43,79}, {14,44,79}, {14,45,79}, {14,46,79}, {14,47,79}, {14,48,79}, {14,49,79}, {14,50,79}, {14,51,77}
                }, {
                 {20,44,70}, {21,44,72}, {22,44,72}, {23,44,71}
                },
        };        
        // Group i of cellXY is drawn when startStageNo >= i + 2, so stage 5 draws groups 0 to 3;
        // there are 26 groups, with index 16 left to the trap-cliff flag.
        int startStageNo = m_stageNo;
        // Sub-stage 2 of stages 1, 2 and 16 all draw as if starting stage 17, which means groups 0
        // to 15.
        if (m_stageNo == 16 && m_stageSubNo == 2) {
            startStageNo = 17;
        }
        if (m_stageNo == 1 && m_stageSubNo == 2) {
            startStageNo = 17;
        }
        if (m_stageNo == 2 && m_stageSubNo == 2) {
            startStageNo = 17;
        }
        // With m_zap set, every stage up to 17 also uses 17; stages 18 and up use m_stageNo + 1,
        // so stage 18 draws groups 0 to 17, still without 16.
        if (m_stageNo <= 17 && God.m_zap) { 
            startStageNo = 17;
        }
        if (m_stageNo >= 18) {
            startStageNo = m_stageNo + 1;
        }
        for(int i = 0;i < cellXY.length;i++) {
            if(startStageNo >= i + 2) {
                if (i == 16) continue; // trapCliffClearで判定するため処理しない
                setStageProgress(i, cellXY);
            }
        }
        // Groups applied from here on overwrite the base loop's cells where they meet; for
        // example, group 24 rewrites column 14, rows 39 to 51, which group 16 also sets.
        if (God.m_zap == false) {
            // 本編のマップ進化
            if (God.m_trapCliffClear) {
                setStageProgress(16, cellXY);
            }               
            if (m_stageNo == 1 && m_stageSubNo == 2 && God.m_redDragonBattle) {
                // Moves the stage 1-2 row from (11,51) to (6,55) and forces the +1 marker offset;
                // only the array reference is final, so its entries can still change.
                myXY[ 1][2] -= 5; myXY[ 1][3] += 4; myXY[ 1][4]  = 1;    
            }
            if (m_stageNo == 2 && m_stageSubNo == 2 && God.m_cameCave) { 
                // Moves the stage 2-2 row from row 54 down to row 56.
                myXY[ 3][3] += 2;    
            }
            if (God.m_cameCave) {
                setStageProgress(22, cellXY);
            }
        } else {
            // zap済のマップ進化
            if (God.m_trapCliffClear) {
                setStageProgress(16, cellXY);
            }               
            if (God.m_cameCave) {
                setStageProgress(22, cellXY);
                // In the zap branch, a cave visit also draws group 23 from stage 3 on.
                if (m_stageNo >= 3) {
                    setStageProgress(23, cellXY);
                }
            }
        }
        // 最終作戦
        if (God.m_trueRoute) {
            setStageProgress(23, cellXY);

            // Row 18 is the stage 16-2 entry; it moves from (15,39) to (14,51) and gets the +1
            // offset.
            if (m_stageNo == 16 && m_stageSubNo == 2) {
                myXY[18][2] -= 1; myXY[18][3] += 12; myXY[18][4]  = 1;    
            }
        }
        // 除菌率100%
        if (God.m_my.m_sanitize == true) {
            setStageProgress(25, cellXY);
        }
        // 天空系の選択ステージ
        if (m_stageNo >= 17) {
            // After a sky visit on the true route only group 24 is drawn here; otherwise group 21
            // is drawn last, after the optional cave and zap groups, so its cells win.
            if (God.m_cameSkyStage) { // 天空系のステージの訪問記録があればチェックする
                if (God.m_trueRoute) {
                    setStageProgress(24, cellXY);
                } else {
                    if (God.m_cameCave) {
                        setStageProgress(22, cellXY);
                    } 
                    if (God.m_zap) {
                        setStageProgress(16, cellXY);
                    }
                    setStageProgress(21, cellXY);
                }
            } else {
                // 天空系ステージの初訪問
                setStageProgress(21, cellXY);
            }
        }
        
        // Takes the first row whose stage and sub numbers both match; for example, stage 7-0 gives
        // (24,50) and marker 31 or 33. With no match, m_myXY keeps its previous value and m_myBG1
        // gets no offset.
        for(int i = 0;i < myXY.length;i++) {
            if (myXY[i][0] == m_stageNo && (myXY[i][1] == m_stageSubNo)) {
                m_myXY.x = myXY[i][2];
                m_myXY.y = myXY[i][3];
                m_myBG1 += myXY[i][4];
                break;
            }
        }
        // Read after every progress write, so the blink restores the updated cell, not the CSV's
        // original.
        m_myBG2 = God.m_bgScreen1.m_bgCellArray[m_myXY.y][m_myXY.x];

        // マップ位置を初期化
        God.m_screenManager.setViewport(0, 30);
        // The view starts at (0, 30) each time; stage 14, for example, gets 10 blocks, which is 80
        // scroll steps.
        if (m_stageNo <= 11) {
            m_scrollCellBlock = 0; 
        } else if (m_stageNo <= 12) {
             m_scrollCellBlock = 5;
        } else if (m_stageNo <= 15) {
             m_scrollCellBlock = 10;
        } else if (m_stageNo == 16) {
            if (God.m_trueRoute) {
                m_scrollCellBlock = 0;
            } else {
                m_scrollCellBlock = 14;
            }
        } else if (m_stageNo <= 19) {
             m_scrollCellBlock = 20;
        } else {
             m_scrollCellBlock = 25;                 
        } 
    }
    /**
     * Each entry is {x, y, cell} and the array is indexed [y][x]; an empty group writes nothing,
     * and repeating a group rewrites the same values.
     */
    private void setStageProgress(int i, short cellXY[][][]) {
        int xyLength = cellXY[i].length;
        for(int j = 0;j < xyLength;j++) {
            short x = cellXY[i][j][0];
            short y = cellXY[i][j][1];
            short n = cellXY[i][j][2];
            God.m_bgScreen1.m_bgCellArray[y][x] = n;
        }
    }
}
