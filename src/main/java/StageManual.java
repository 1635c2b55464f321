/*
 * Builds the manual stage, which also serves as the demo. initialize only calls createStage.
 * createStage first clears the component, the screens and the task list and shows an initializing
 * picture; in demo mode it also fixes the random seed and saves the play flags. It then builds the
 * background, the player, a scroll monitor and an event monitor that feeds scripted input, freezes
 * the other characters, fades in and hides the picture. In demo mode a demo monitor is added and
 * loadDemo powers up the player and sizes the key buffer; exitDemo brings the saved flags back.
 */
import java.awt.Dimension;

// manual stage
public class StageManual extends Stage {

	StageManual(ID id) {
		super(id);
	}

	@Override
	public void initialize() {
		super.initialize();

		createStage();
	}

	/**
	 * The demo flags are saved before the play flags are cleared, so exitDemo can load them back.
	 */
	public void initializeDemo() {
		// demo play ON
		DemoInfo ctrl = God.m_stageScheduler.m_demoInfo;
		//
		saveDemoInfoFlag();
		//
		clearGodPlayFlag();
	}

	public void createStage() {
		//
		if (God.m_demoRecord) {
			// When recording, a 10000-entry key buffer is allocated before the stage is built.
			int n = 10000;
			m_demoKeyboardBuffer = new int[n];
			m_demoKeyboardBufferMax = n;
			m_demoKeyboardBufferIndex = 0;
		}
		
		// clear
		{
			God.m_component.reset();
			God.m_screenManager.resetScreen();
			// Removing every task first means nothing from an earlier stage or demo run stays
			// alive.
			removeAll();
		}
		// initializing.png
		{
			m_initializeMessage = new CharacterTask(14);
			m_initializeMessage.setImage("/images/initializing.png");
			m_initializeMessage.setCoordinate(0xa7, 0xe6);
			add(m_initializeMessage);
		}

		//
		{
			God.m_spriteScreen.showAllCharacter(true);
			God.m_screenManager.showScreen(true);
		}

		// Demo play and recording both seed with 1000, so both get the same random sequence.
		if (God.m_stageScheduler.m_demoInfo.m_demoOn) {
			// Random seed fixed
		    God.m_random.setSeed(1000);
		    //
			initializeDemo();	// clearGodPlayFlag included
		}

		if (God.m_demoRecord) {
		    God.m_random.setSeed(1000);
		}
		
		// back group
		God.m_bgScreen1.initialize("/images/stage_manual_bg1.png", "/bgcells/stage_manual_bg1.csv");
		// front group
		God.m_bgScreen2.initialize("/images/stage_manual_bg1.png", "/bgcells/stage_manual_bg2.csv");

		// set viewport
		God.m_screenManager.setViewport(0x00, 0x00);

		// virtual screen wh
		Dimension wh = new Dimension();
		BGLoader.getLineCount("/bgcells/stage_manual_bg1.csv", wh);
		God.m_spriteScreen.m_virtualWH.width  = (wh.width  - 0x2) * 8;
		God.m_spriteScreen.m_virtualWH.height = (wh.height - 0x2) * 8;

		God.m_my.setSideDirection(0x0);
		God.m_my.setCoordinate(0x10, 0xb0);																// staging position
		add(God.m_my);

		ScrollMonitorTask scroll = new ScrollMonitorTask();
		scroll.setCenterXMonitorValue();
		add(scroll);

		// event monitor
		Task event = new StageManualEventMonitorTask();	// event monitor
		add(event);

		//
		God.m_spriteScreen.showAllCharacter(true);
		God.m_screenManager.showScreen(true);

		// start battle
		God.m_my.m_disableInput = true;	//event disable only my character
		executeStopAllCharacter(false);		//event disable all characters except for my character
		God.m_fadeInOut.setMode(true, 30);

		//initializing.png(erase)
		if (m_initializeMessage != null) {
			// The picture added at the start of createStage is hidden here, once building is done.
			m_initializeMessage.m_exist = false;
		}
		
		if (God.m_stageScheduler.m_demoInfo.m_demoOn)
		{
			add(new DemoMonitorTask());
			// This must come after DemoMonitorTask is added, because loadDemo looks up task ID 15
			// and casts it to that type.
			loadDemo();
		}
	}

	public void loadDemo()
	{
		// power up
		God.m_my.initializePowerup();
		God.m_my.m_lifeMax = 300;
		God.m_my.m_life = God.m_my.m_lifeMax;

		// demo key buffer
		int n = 2600;
		// In demo play the buffer has 2600 entries, and the monitor's terminate count is set to
		// the same 2600.
		m_demoKeyboardBuffer = new int[n];
		m_demoKeyboardBufferMax = n;
		m_demoKeyboardBufferIndex = 0;
		((DemoMonitorTask)getTaskID2Task(15)).m_workDemoTerminateCount = m_demoKeyboardBufferMax;
	}

	/**
	 * Loads the flags that initializeDemo saved.
	 */
	public void exitDemo()
	{
		// demo play OFF
		loadDemoInfoFlag();
	}

}
