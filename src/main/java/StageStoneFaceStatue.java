/*
 * Builds a side-scrolling stage. initialize starts its music and the shared start. createStage
 * loads two background layers and sets the time, the displayed timer, the name and the virtual
 * size. It then places an exit door that carries a StageClearTask, a closed door, the player, a
 * scroll monitor and an event monitor linked to that scroll monitor, and finally shows everything
 * and fades in.
 */
import java.awt.Dimension;

public class StageStoneFaceStatue extends Stage {
    StageStoneFaceStatue(Stage.ID id) {
        super(id);
    }
    @Override 
    public void initialize() {
        super.initialize();
        God.m_soundManager.play(SoundItem.ID.STAGE_STONE_FACE_STATUE);
        this.sharedStart();   
    }
    @Override 
    public void createStage() {
        God.m_bgScreen1.initialize("/images/stage_stone_statue_bg1.png", "/bgcells/stage_stone_statue_bg1.csv");      
        God.m_bgScreen2.initialize("/images/stage_stone_statue_bg1.png", "/bgcells/stage_stone_statue_bg2.csv");
        God.m_screenManager.setViewport(68, 33);  
        if (God.m_my.m_timeIncrease == 1) {
            m_time = 5000;        	
        } else {
            m_time = 7000;
        }
        this.setDisplayTimer();
        setStageName();
        Dimension workWidthHeight = new Dimension();
        BGLoader.getLineCount("/bgcells/stage_stone_statue_bg1.csv", workWidthHeight);
        // Each axis is (CSV count - 2) * 8.
        God.m_spriteScreen.m_virtualWH.width = (workWidthHeight.width - 2) * 8;
        God.m_spriteScreen.m_virtualWH.height = (workWidthHeight.height - 2) * 8;
        
        final int x = 672;
        final int y = 136;
        StageDoorTask door = new StageDoorTask(-1);
        door.setCoordinate(x, y);
        door.m_bgPriority = 1; 
        door.m_wait = 4;
        door.m_totalMove = 10;        
        // ドア通過で終了する
        StageClearTask event = new StageClearTask(-1);
        // The clear area starts 8 right and 20 below the door, at (680, 156), and is 8 by 32; it
        // is held by the door, not added to the stage itself.
        event.setCoordinate(x + 8, y + 20, 
                8, 32);  
        door.m_event = event;     
        add(door); 
 
    	CharacterTask doorClose = new CharacterTask(-1);
        doorClose.setImage("/images/door_close.png");
        // The closed door sits near the player's start at (712, 432).
        doorClose.setCoordinate(736, 408);  
        doorClose.m_bgPriority = 1; 
        add(doorClose);        
    	
    	// My
        God.m_my.setSideDirection(1);
        God.m_my.setCoordinate(712, 432);  
        this.add(God.m_my);

        // スクロール監視タスク
        ScrollMonitorTask sm = new ScrollMonitorTask();
        // Vertical scrolling is locked, and horizontal scrolling follows the centre value.
        sm.m_scrollLockY = true;
        sm.setCenterXMonitorValue();
        this.add(sm);  
 
        //イベント監視タスク
        StageStoneFaceStatueEventMonitorTask sym = new StageStoneFaceStatueEventMonitorTask();
        // The event monitor needs the scroll monitor's reference, so the two must be created
        // together.
        sym.m_scrollMonitor = sm;
        this.add(sym);        
        
        // 表示を行う
        God.m_spriteScreen.showAllCharacter(true);    // 全キャラクター表示
        God.m_screenManager.showScreen(true);           // 画面全体
        
        // キャラクター動作停止の解除
        this.executeStopAllCharacter(false);    // 全キャラクター処理停止解除
        // Runs after all characters are released, so whatever it stops here is not undone by that
        // release.
        sym.executeStopCharacter();

        //画面フェードイン
        God.m_fadeInOut.setMode(true, 30);     
        
    }
}
