/*
 * Builds a side-scrolling stage using the same steps as the first statue stage, but with its own
 * map files and music. createStage sets the view to (0, 9) and fixes the time at 6000. It places
 * an exit door at (976, 216) whose StageClearTask ends the stage, a closed entrance door at the
 * left and the player beside it, then the two monitors, and shows everything with a fade-in.
 */
import java.awt.Dimension;

public class StageStoneFaceStatue2 extends Stage {
    StageStoneFaceStatue2(Stage.ID id) {
        super(id);
    }
    @Override 
    public void initialize() {
        super.initialize();
        God.m_soundManager.play(SoundItem.ID.STAGE_STONE_FACE_STATUE2);
        this.sharedStart();   
    }
    @Override 
    public void createStage() {
        God.m_bgScreen1.initialize("/images/stage_stone_statue2_bg1.png", "/bgcells/stage_stone_statue2_bg1.csv");      
        God.m_bgScreen2.initialize("/images/stage_stone_statue2_bg1.png", "/bgcells/stage_stone_statue2_bg2.csv");
        God.m_screenManager.setViewport(0, 9);  
        // Unlike the first statue stage, the time here does not depend on m_timeIncrease.
        m_time = 6000;
        this.setDisplayTimer();
        setStageName();
        Dimension workWidthHeight = new Dimension();
        BGLoader.getLineCount("/bgcells/stage_stone_statue2_bg1.csv", workWidthHeight);
        God.m_spriteScreen.m_virtualWH.width = (workWidthHeight.width - 2) * 8;
        God.m_spriteScreen.m_virtualWH.height = (workWidthHeight.height - 2) * 8;
        
    	final int x = 976;
        final int y = 216;
        StageDoorTask door = new StageDoorTask(-1);
        door.setCoordinate(x, y);
        door.m_bgPriority = 1; 
        door.m_wait = 4;
        door.m_totalMove = 10;   
        // ドア通過で終了する
        StageClearTask event = new StageClearTask(-1);
        // The clear area is at (984, 236) and measures 8 by 32; only the door holds it.
        event.setCoordinate(x + 8, y + 20, 
                8, 32);  
        door.m_event = event;     
        add(door); 
        
        // 入口の閉じたドア
        int doorX = 16;
    	// The entrance door shares the exit door's y of 216, at x 16.
    	int doorY = y;
    	CharacterTask doorClose = new CharacterTask(-1);
        doorClose.setImage("/images/door_close.png");
        doorClose.setCoordinate(doorX, doorY);  
        doorClose.m_bgPriority = 1; 
        add(doorClose);
        
    	// My
        God.m_my.setSideDirection(0);
        // The player starts at (24, 240), just right of the entrance door, facing direction 0.
        God.m_my.setCoordinate(24, 240);  
        this.add(God.m_my);
 
        // スクロール監視タスク
        ScrollMonitorTask sm = new ScrollMonitorTask();
        sm.m_scrollLockY = true;
        sm.setCenterXMonitorValue();
        this.add(sm);  
 
        //イベント監視タスク
        StageStoneFaceStatue2EventMonitorTask sym = new StageStoneFaceStatue2EventMonitorTask();
        // The event monitor is linked to this scroll monitor before both are added.
        sym.m_scrollMonitor = sm;
        this.add(sym);        
        
        // 表示を行う
        God.m_spriteScreen.showAllCharacter(true);    // 全キャラクター表示
        God.m_screenManager.showScreen(true);           // 画面全体
        
        // キャラクター動作停止の解除
        this.executeStopAllCharacter(false);    // 全キャラクター処理停止解除
        // Runs after the release of all characters, so the release does not undo what it stops.
        sym.executeStopCharacter();

        //画面フェードイン
        God.m_fadeInOut.setMode(true, 30); 
        
    }
}
