/*
 * Builds the second wizard stage on one fixed route with no branching on route flags. initialize
 * starts the stage music and calls sharedStart. createStage loads the background and sizes the
 * sprite world from its cell file. It places the exit door with a plain clear trigger, the back
 * door and the player, then adds a vertically locked scroll monitor and a
 * StageWizard2EventMonitorTask that controls the boss fight. Characters are stopped before the
 * fade-in, and the monitor's stop is applied after the global one.
 */
import java.awt.Dimension;
import java.awt.Point;

public class StageWizard2 extends Stage {
// constructor ====================================================================================
	
	StageWizard2(Stage.ID id) {
		super(id);
	}
	
// initialize =====================================================================================

	@Override
	public void initialize() {
		super.initialize();
		// The music plays with no demo check, unlike StageWizard.
		God.m_soundManager.play(SoundItem.ID.STAGE_WIZARD2);
		sharedStart();
	}

// createStage ====================================================================================

	@Override
	public void createStage() {
		// background --------------------------------------
		God.m_bgScreen1.initialize("/images/stage_wizard2_bg1.png", "/bgcells/stage_wizard2_bg1.csv");
		God.m_bgScreen2.initialize("/images/stage_wizard2_bg1.png", "/bgcells/stage_wizard2_bg2.csv");
		// ---------------------------------------- background
		
		God.m_screenManager.setViewport(0, 9);
		m_time = 5000;
		setDisplayTimer();
		setStageName();
		Point p;
		Dimension dim;
		
		// define spritescreen virtual rectangle -----------
		dim = new Dimension();
		BGLoader.getLineCount("/bgcells/stage_wizard2_bg1.csv", dim);
		// The cell count minus 2, times 8 via the shift, gives the world size in pixels.
		God.m_spriteScreen.m_virtualWH.width = (dim.width - 2) << 3;
		God.m_spriteScreen.m_virtualWH.height = (dim.height - 2) << 3;
		// ----------- define spritescreen virtual rectangle
		
		// create door -----------------------------------
		p = new Point(720, 216);
		StageDoorTask door = new StageDoorTask(-1);
		door.setCoordinate(p.x, p.y);
		door.m_bgPriority = 1;
		door.m_wait = 4;
		door.m_totalMove = 10;
		StageClearTask stageClear;
		// The plain StageClearTask is always used here; there is no zap variant.
		stageClear = new StageClearTask(-1);
		// The clear trigger sits at (728, 236), offset (8, 20) from the door.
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

		// The player starts at (24, 240), just right of the back door at (16, 216).
		God.m_my.setCoordinate(24, 240);
		
		God.m_my.m_bgPriority = 1;
		add(God.m_my);
		// ------------------------ position my character
		
		ScrollMonitorTask scroll = new ScrollMonitorTask();
		// Vertical scrolling is always locked here; horizontal locking is handled by the monitor
		// through m_scrollMonitor.
		scroll.m_scrollLockY = true;
		add(scroll);
		
		StageWizard2EventMonitorTask monitor = new StageWizard2EventMonitorTask();
		monitor.m_scrollMonitor = scroll;
		add(monitor);
		
		// initialize SpriteScreen ---------------
		God.m_spriteScreen.showAllCharacter(true);
		// --------------- initialize SpriteScreen
		
		God.m_screenManager.showScreen(true);
		
		executeStopAllCharacter(false);
		// This must follow executeStopAllCharacter(false) so the wizard stays held until the
		// monitor's wall event releases it.
		monitor.executeStopCharacter();
		
		God.m_fadeInOut.setMode(true, 30);
	}
}
