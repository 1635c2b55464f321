/*
 * Sets up the wizard stage, whose layout depends on the global route flags God.m_cameSkyStage and
 * God.m_cameCave. reset clears those flags and the stage's own cave flag. initialize then picks
 * the sub-stage number, starts the music outside demos and calls sharedStart. createStage builds
 * the background, the exit door, the back door and the player, along with the extra items for the
 * sky or cave route. It then adds the scroll monitor and a StageWizardEventMonitorTask wired to
 * it, and fades in. The demo hooks save and clear the play flags, load recorded input and give the
 * player a powered-up bell, and exitDemo restores the saved flags.
 */
import java.awt.Dimension;
import java.awt.Point;

public class StageWizard extends Stage {
// member =========================================================================================
	
	// stage
	public Point m_deathPoint			= new Point(450, 496);
	public int m_deathDirection			= 1;
	
	/**
	 * Set the first time createStage runs on the cave route, so the middle healing potion is
	 * placed only once until reset clears this flag.
	 */
	public boolean m_cameCaveVSBoss		= false;
	
// consructor =====================================================================================

	StageWizard(Stage.ID id) {
		super(id);
	}

// reset ==========================================================================================
	
	@Override
	public void reset() {
		super.reset();
		
		// Every route flag returns to false here, so a reset stage is built the plain way with no
		// sky or cave extras.
		God.m_cameSkyStage = false;
		God.m_cameCave = false;
		God.m_trueRoute = false;
		God.m_zap = false;
		m_cameCaveVSBoss = false;
	}
	
// initialize =====================================================================================
	
	@Override
	public void initialize() {
		super.initialize();
		
		// The sub-stage number is 2 when arriving from the sky stage and 0 otherwise.
		if(God.m_cameSkyStage == false) m_stageSubNo = 0;
		else m_stageSubNo = 2;

		if(God.m_stageScheduler.m_demoInfo.m_demoOn == false)
			God.m_soundManager.play(SoundItem.ID.STAGE_WIZARD);
		
		// This runs after the sky check, so a demo always uses sub-stage 0 whatever the route flag
		// says.
		if(God.m_stageScheduler.m_demoInfo.m_demoOn == true)
			m_stageSubNo = 0;
		
		sharedStart();
	}
	
// initializeDemo =================================================================================
	
	@Override
	public void initializeDemo() {
		DemoInfo info = God.m_stageScheduler.m_demoInfo;
		// The flags are saved before they are cleared, so exitDemo can bring them back through
		// loadDemoInfoFlag.
		saveDemoInfoFlag();
		clearGodPlayFlag();
	}
	
// createStage ====================================================================================
	
	@Override
	public void createStage() {
		m_hopeNextStage = -1;
		
		God.m_screenManager.setCellAttribute(1, 29, 30, 39);
		
		// background --------------------------------------
		God.m_bgScreen1.initialize("/images/stage_wizard_bg1.png", "/bgcells/stage_wizard_bg1.csv");
		God.m_bgScreen2.initialize("/images/stage_wizard_bg1.png", "/bgcells/stage_wizard_bg2.csv");
		// ---------------------------------------- background
		
		God.m_screenManager.setViewport(0, 41);
		// 5000 is the default; on the sky route the block below replaces it with 10000 or 12000.
		m_time = 5000;
		setDisplayTimer();
		setStageName();
		Point p;
		Dimension dim;
		
		// define spritescreen virtual rectangle -----------
		dim = new Dimension();
		BGLoader.getLineCount("/bgcells/stage_wizard_bg1.csv", dim);
		// The cell count minus 2, shifted left by 3, gives pixels; for example, 102 columns give
		// (102 - 2) * 8 = 800.
		God.m_spriteScreen.m_virtualWH.width = (dim.width - 2) << 3;
		God.m_spriteScreen.m_virtualWH.height = (dim.height - 2) << 3;
		// ----------- define spritescreen virtual rectangle
		
		// create door -----------------------------------
		p = new Point(720, 472);
		StageDoorTask door = new StageDoorTask(-1);
		door.setCoordinate(p.x, p.y);
		door.m_bgPriority = 1;
		door.m_wait = 4;
		door.m_totalMove = 10;
		StageClearTask stageClear;
		// On the sky route the door triggers StageClearInTheZapTask instead, stored in the same
		// StageClearTask variable.
		if(God.m_cameSkyStage == false) stageClear = new StageClearTask(-1);
		else                  stageClear = new StageClearInTheZapTask(-1);
		// The clear trigger is offset from the door by (8, 20), which puts it at (728, 492).
		stageClear.setCoordinate(p.x + 8, p.y + 20, 8, 32);
		door.m_event = stageClear;
		add(door);
		// ----------------------------------- create door
		
		// came from sky stage ---------------------------
		if(God.m_cameSkyStage == true) {
			// A timeIncrease of 1 gives 10000, and any other value gives 12000.
			if(God.m_my.m_timeIncrease == 1) m_time = 10000;
			else						     m_time = 12000;
			// Only on the sky route does the door start with open status 1.
			door.m_openStatus = 1;
			
			CharacterTask icon = new CharacterTask();
			icon.setImage("/images/icon_zap.png");
			icon.setCoordinate(644, 480);
			icon.m_bgPriority = 1;
			add(icon);
			
			ItemTask item;
			item = new ItemTask(7, ItemData.ID.HEALING_POTION_LOW, 999, ItemData.Type.POTION);
			item.setCoordinate(676, 480);
			item.m_bgPriority = 1;
			add(item);
		}
		// --------------------------- came from sky stage
		
		// create back door -----------------------------
		p = new Point(16, 472);
		CharacterTask back = new CharacterTask(-1);
		back.setImage("/images/big_door_back.png");
		back.setCoordinate(p.x, p.y - 24);
		back.m_bgPriority = 1;
		add(back);
		// ----------------------------- create back door
		
		// create cave ----------------------------------
		if(God.m_cameCave == true) {
			CharacterTask cave = new CharacterTask(-1);
			cave.setImage("/images/cave.png");
			cave.setCoordinate(16, 1048, 32, 48);
			cave.m_bgPriority = 1;
			add(cave);
			
			// m_cameCaveVSBoss outlives a single createStage call, so reentering from the cave
			// later does not add a second potion.
			if(m_cameCaveVSBoss == false) {
				m_cameCaveVSBoss = true; 
				
				ItemTask item;
				item = new ItemTask(7, ItemData.ID.HEALING_POTION_MIDDLE, 999, ItemData.Type.POTION);
				item.setCoordinate(384, 1072);
				item.m_bgPriority = 1;
				add(item);
			}
		}
		// ---------------------------------- create cave
		
		// position my character ------------------------
		God.m_my.setSideDirection(0);
		// The player starts at y 496 by the back door, or at y 1064 on the cave route, next to the
		// cave placed at y 1048.
		if(God.m_cameCave == false) {
			God.m_my.setCoordinate(24, 496);
		} else {
			God.m_my.setCoordinate(24, 1064);
		}
		God.m_my.m_bgPriority = 1;
		add(God.m_my);
		// ------------------------ position my character
		
		ScrollMonitorTask scroll = new ScrollMonitorTask();
		scroll.m_scrollYOffset1 = 160;
		scroll.m_scrollYOffset2 = 168;
		// Vertical scrolling is locked only off the cave route, so on the cave route the view can
		// follow the player to the lower area.
		if(God.m_cameCave == false) {
			scroll.m_scrollLockY = true;
		}
		add(scroll);
		
		StageWizardEventMonitorTask monitor = new StageWizardEventMonitorTask();
		// The monitor gets the scroll task before being added, so its execute can move and lock
		// the scroll.
		monitor.m_scrollMonitor = scroll;
		add(monitor);
		
		// initialize SpriteScreen ---------------
		God.m_spriteScreen.showAllCharacter(true);
		// --------------- initialize SpriteScreen
		
		God.m_screenManager.showScreen(true);
		
		executeStopAllCharacter(false);
		// This is called after executeStopAllCharacter(false), so the monitor's own stop setting
		// is applied last.
		monitor.executeStopCharacter();
		
		God.m_fadeInOut.setMode(true, 30);
	}
	
// load Demo ======================================================================================
	
	@Override
	public void loadDemo() {
		// my status ----------------------------------
		God.m_my.m_lifeMax = 300;
		God.m_my.m_life = 300;
		loadDemo("/demos/stage_wizard.demo");
		// Task ID 15 is cast to DemoMonitorTask, and its terminate count is set to the demo key
		// buffer length loaded just above.
		DemoMonitorTask demoMonitor = (DemoMonitorTask)getTaskID2Task(15);
		demoMonitor.m_workDemoTerminateCount = m_demoKeyboardBufferMax;
		// ---------------------------------- my status
		
		ItemData item = new ItemData(ItemData.ID.TREASURE_BELL, 1, ItemData.Type.TOOL, 0);
		// The bell is set up as powered up with m_flash 0 before it is added to the player's item
		// set.
		item.m_poweruped = true;
		item.m_flash = 0;
		God.m_my.m_itemDataSet.add(item);
	}
	
	@Override
	public void exitDemo() {
		loadDemoInfoFlag();
	}
}
