/*
 * Builds the third wizard stage, whose only variation is on the player's boots and time increase.
 * initialize plays the stage music and calls sharedStart. createStage sets the cell attribute
 * range depending on whether the player has boots. It sets the time limit from timeIncrease, loads
 * the background and sizes the sprite world. It then places a door partway across the stage, the
 * back door and the player, and adds a vertically locked scroll and a
 * StageWizard3EventMonitorTask. Characters are stopped, with the monitor's stop applied last,
 * before the fade-in.
 */
import java.awt.Dimension;
import java.awt.Point;

public class StageWizard3 extends Stage {
// constructor ====================================================================================
	
	StageWizard3(Stage.ID id) {
		super(id);
	}
	
// initialize =====================================================================================

	@Override
	public void initialize() {
		super.initialize();
		God.m_soundManager.play(SoundItem.ID.STAGE_WIZARD3);
		sharedStart();
	}

// createStage ====================================================================================

	@Override
	public void createStage() {
		// The last argument is 29 without boots and 40 with them; the other three stay the same.
		if(God.m_my.m_haveBoots == false) God.m_screenManager.setCellAttribute(1, 19, 20, 29);
		else							  God.m_screenManager.setCellAttribute(1, 19, 20, 40);
		
		// background --------------------------------------
		God.m_bgScreen1.initialize("/images/stage_wizard3_bg1.png", "/bgcells/stage_wizard3_bg1.csv");
		God.m_bgScreen2.initialize("/images/stage_wizard3_bg1.png", "/bgcells/stage_wizard3_bg2.csv");
		// ---------------------------------------- background
		
		God.m_screenManager.setViewport(0, 9);
		// A timeIncrease of 1 gives 6000, and any other value gives 8000.
		if(God.m_my.m_timeIncrease == 1) m_time = 6000;
		else						     m_time = 8000;
		setDisplayTimer();
		setStageName();
		Point p;
		Dimension dim;
		
		// define spritescreen virtual rectangle -----------
		dim = new Dimension();
		BGLoader.getLineCount("/bgcells/stage_wizard3_bg1.csv", dim);
		// The cell count minus 2, shifted left by 3, gives the width in pixels; the height is
		// computed the same way.
		God.m_spriteScreen.m_virtualWH.width = (dim.width - 2) << 3;
		God.m_spriteScreen.m_virtualWH.height = (dim.height - 2) << 3;
		// ----------- define spritescreen virtual rectangle
		
		// create door -----------------------------------
		p = new Point(372, 216);
		StageDoorTask door = new StageDoorTask(-1);
		door.setCoordinate(p.x, p.y);
		door.m_bgPriority = 1;
		door.m_wait = 4;
		door.m_totalMove = 10;
		StageClearTask stageClear;
		stageClear = new StageClearTask(-1);
		// The clear trigger is at (380, 236), offset (8, 20) from the door.
		stageClear.setCoordinate(p.x + 8, p.y + 20, 8, 32);
		door.m_event = stageClear;
		add(door);
		// ----------------------------------- create door

		// create back door ------------------------------
		p = new Point(16, 216);
		CharacterTask back = new CharacterTask(-1);
		back.setImage("/images/door_close.png");
		back.setCoordinate(p.x, p.y);
		back.m_bgPriority = 1;
		add(back);
		// ------------------------------ create back door
		
		// position my character ------------------------
		God.m_my.setSideDirection(0);

		God.m_my.setCoordinate(24, 240);
		
		God.m_my.m_bgPriority = 1;
		add(God.m_my);
		// ------------------------ position my character
		
		ScrollMonitorTask scroll = new ScrollMonitorTask();
		// Only vertical scrolling is locked here; any horizontal locking is left to the event
		// monitor.
		scroll.m_scrollLockY = true;
		add(scroll);
		
		StageWizard3EventMonitorTask monitor = new StageWizard3EventMonitorTask();
		monitor.m_scrollMonitor = scroll;
		add(monitor);
		
		// initialize SpriteScreen ---------------
		God.m_spriteScreen.showAllCharacter(true);
		// --------------- initialize SpriteScreen
		
		God.m_screenManager.showScreen(true);
		
		executeStopAllCharacter(false);
		// This runs after the global executeStopAllCharacter(false), so the monitor's stop on its
		// own characters is not overridden.
		monitor.executeStopCharacter();
		
		God.m_fadeInOut.setMode(true, 30);
	}
}
