/*
 * Builds the green slyme stage. initialize always plays the stage music, with no demo check, and
 * then calls sharedStart. createStage loads both background layers from one tile image, sizes the
 * sprite world from the cell CSV, and places the exit door with its clear area, the closed
 * entrance door, the player, a scroll monitor with fixed vertical offsets and the stage's event
 * monitor task. It then shows the screens and fades in.
 */
import java.awt.Dimension;

public class StageGreenSlyme extends Stage {
	StageGreenSlyme(ID id){
		super(id);
	}
	// ****************************************
	// System methods
	// ****************************************
	public void initialize(){
		super.initialize();
		God.m_soundManager.play(SoundItem.ID.STAGE_GREEN_SLYME);
		sharedStart();
	}// end of initialize()
	public void createStage(){
		God.m_bgScreen1.initialize("/images/stage_green_slyme_bg1.png"	,"/bgcells/stage_green_slyme_bg1.csv"	);
		God.m_bgScreen2.initialize("/images/stage_green_slyme_bg1.png"	,"/bgcells/stage_green_slyme_bg2.csv"	);
		God.m_screenManager.setViewport(0,7);
		m_time = 5000;
		setDisplayTimer();
		setStageName();
		Dimension dim = new Dimension();
		BGLoader.getLineCount("/bgcells/stage_green_slyme_bg1.csv"	, dim);
		// Virtual Screen Size
		God.m_spriteScreen.m_virtualWH.width  = 8*(dim.width -2);
		God.m_spriteScreen.m_virtualWH.height = 8*(dim.height-2);
		int xx,yy;
		// storyDoor
		xx = 91*8;
		yy = 25*8;
		StageDoorTask storyDoor = new StageDoorTask(5);
		storyDoor.setCoordinate(xx,yy);
		storyDoor.m_bgPriority = 1;
		storyDoor.m_wait = 4;
		storyDoor.m_totalMove = 10;
		// stage clear area inside the door
		StageClearTask event = new StageClearTask(-1);
		// The clear area sits at (736,220), 8 right of and 20 below the door at (728,200).
		event.setCoordinate(xx+8,yy+20,8,32);
		storyDoor.m_event = event;
		add(storyDoor);
		// closed entrance door
		xx = 2*8;
		yy = 26*8;
		CharacterTask cb;
		cb = new CharacterTask(-1);
		cb.setImage("/images/door_close.png");
		cb.setCoordinate(xx,yy);
		// The entrance door is made one cell, 8 pixels, shorter than its image.
		cb.m_WH.height -= 8;
		cb.m_bgPriority = 1;
		add(cb);
		// player
		God.m_my.setSideDirection(0);
		God.m_my.setCoordinate(3*8,28*8);
		God.m_my.m_bgPriority = 1;
		add(God.m_my);
		// ScrollTask
		ScrollMonitorTask scroll = new ScrollMonitorTask();
		scroll.m_scrollYOffset1 = 15*8;
		// The two vertical scroll offsets are 120 and 124 pixels, four apart.
		scroll.m_scrollYOffset2 = 15*8+4;
		add(scroll);
		add( new StageGreenSlymeEventMonitorTask() );
		God.m_spriteScreen.showAllCharacter(true);
		God.m_screenManager.showScreen(true);
		executeStopAllCharacter(false);
		// Fade in out
		God.m_fadeInOut.setMode(true, 30);
	}// end of createStage()
}
