/*
 * Sets up a stage. initialize starts the stage music after the base initialization and then calls
 * sharedStart. createStage loads two background layers that share one image but use different cell
 * maps, sets the viewport and time limit, sizes the sprite area from the cell map, places a closed
 * door, a key and the player, adds scroll and event monitors, and fades the screen in.
 */
import java.awt.Dimension;

public class StageDarkGreenSlyme extends Stage {
    
    StageDarkGreenSlyme(Stage.ID id) {
        super(id);
    }
    
    @Override
    public void initialize() {
        super.initialize();
        God.m_soundManager.play(SoundItem.ID.STAGE_DARK_GREEN_SLYME);
        sharedStart();
    }
    
    @Override
    public void createStage() {
        
        God.m_bgScreen1.initialize("/images/stage_dark_green_slyme_bg1.png", 
                                    "/bgcells/stage_dark_green_slyme_bg1.csv");
        God.m_bgScreen2.initialize("/images/stage_dark_green_slyme_bg1.png",
                                    "/bgcells/stage_dark_green_slyme_bg2.csv");
        
        God.m_screenManager.setViewport(63, 60);
        
        // The limit is 8000 when m_timeIncrease is exactly 1, and 12000 for any other value.
        if (God.m_my.m_timeIncrease == 1) {
            m_time = 8000;  
        } else {
            m_time = 12000;
        }
        setDisplayTimer();
        setStageName();
        
        // getLineCount fills d from the cell map. Two is taken off each side and the rest is
        // multiplied by 8, so a 100 by 80 map gives a 784 by 624 sprite area.
        Dimension d = new Dimension();
        BGLoader.getLineCount("/bgcells/stage_dark_green_slyme_bg1.csv", d);
        God.m_spriteScreen.m_virtualWH.width = (d.width - 2) * 8;
        God.m_spriteScreen.m_virtualWH.height = (d.height - 2) * 8;
        
        CharacterTask door;
        int x = 720;
        int y = 576;
        door = new CharacterTask(-1);
        door.setImage("/images/door_close.png");
        door.setCoordinate(x, y);
        // The door's height is cut by 8 after its image is set.
        door.m_WH.height -= 8;
        door.m_bgPriority = 1;
        add(door);
        
        ItemKeyTask key = new ItemKeyTask(4);
        key.setCoordinate(720, 208);
        key.m_bgPriority = 1;
        add(key);
        
        God.m_my.setSideDirection(1);
        God.m_my.setCoordinate(704, 592);
        God.m_my.m_bgPriority = 1;
        add(God.m_my);
        
        
        ScrollMonitorTask scrollMonitor = new ScrollMonitorTask();
        scrollMonitor.m_scrollYOffset1 = 112;
        scrollMonitor.m_scrollYOffset2 = 116;
        scrollMonitor.m_yScrollAlwaysOn = false;
        scrollMonitor.setCenterXMonitorValue();
        add(scrollMonitor);
        
        // Runs the monitor once right away, after the player's start position at 704,592 has been
        // set above.
        scrollMonitor.execute();
        
        StageDarkGreenSlymeEventMonitorTask event 
                = new StageDarkGreenSlymeEventMonitorTask();
        add(event);
        
        God.m_spriteScreen.showAllCharacter(true);
        God.m_screenManager.showScreen(true);
        executeStopAllCharacter(false);
        
        God.m_fadeInOut.setMode(true, 30);
    }
    
}
