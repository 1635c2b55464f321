import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

/**
 * Test helper: joins the window, MainScreen, the parsed arguments and God.initialize() as
 * ActionGame.main does, without entering the blocking main loop, so a test can drive frames
 * itself and see each frame's exceptions. Needs a display (Xvfb) and the ALSA null device.
 */
final class GameHarness
{
	static ActionGame	m_frame;

	/** Boots the game once per test JVM (surefire forks one JVM per test class). */
	static ArgsAnalyzer boot(String... args)
	{
		ArgsAnalyzer argsAnalyzer = new ArgsAnalyzer();
		// Set before analyze so a window_wh or window_mag argument overrides them; without one,
		// the game runs at 512x480.
		argsAnalyzer.m_windowWH.width  = 512;
		argsAnalyzer.m_windowWH.height = 480;
		argsAnalyzer.analyze(args);

		m_frame = new ActionGame();
		// The window and repaint sizes must be set before MainScreen is built from them.
		God.m_windowWH.width  = argsAnalyzer.m_windowWH.width;
		God.m_windowWH.height = argsAnalyzer.m_windowWH.height;
		God.m_repaintWH.width  = argsAnalyzer.m_windowWH.width;
		God.m_repaintWH.height = argsAnalyzer.m_windowWH.height;
		God.m_component = new MainScreen(God.m_windowWH.width, God.m_windowWH.height);
		m_frame.getContentPane().add(God.m_component, BorderLayout.CENTER);
		m_frame.pack();
		m_frame.setVisible(true);

		God.setChromakey(argsAnalyzer.m_sneakBrightness);
		God.m_framerate = argsAnalyzer.m_framerate;
		God.m_spriteScreen.m_drawHitRectFlag = argsAnalyzer.m_drawHitRectFlag;
		God.m_soundManager.m_enableSystem = argsAnalyzer.m_soundEnable;
		God.m_soundManager.setBGMExternal(argsAnalyzer.m_bgmExternal);
		God.m_stageStartWait = argsAnalyzer.m_stageStartWait;
		God.m_startStage = argsAnalyzer.m_selectStage;
		God.m_stageInfoEx = argsAnalyzer.m_stageInfoEx;
		God.m_demoRecord = argsAnalyzer.m_demoRecord;
		God.m_drawMode = argsAnalyzer.m_drawMode;
		God.m_drawDetailLevel = argsAnalyzer.m_drawDetailLevel;
		int errorCode = God.initialize();
		// Only 1 means success; any other code aborts the boot, so the test fails at once.
		if (errorCode != 1)
		{
			throw new IllegalStateException("God.initialize() returned " + errorCode);
		}
		// The player's values are set only after initialize() has returned 1.
		God.m_attackPower = argsAnalyzer.m_attackPower;
		God.m_my.m_sendDamage = God.m_attackPower;
		if (argsAnalyzer.m_powerup != 0)
		{
			God.powerup(argsAnalyzer.m_powerup);
		}
		God.m_myLifeFirstMax = argsAnalyzer.m_firstLife;
		God.m_my.m_lifeMax = argsAnalyzer.m_firstLife;
		God.m_my.m_life = argsAnalyzer.m_firstLife;
		God.m_myCount = argsAnalyzer.m_defaultRest;
		God.m_workMyCount = argsAnalyzer.m_defaultRest;
		return argsAnalyzer;
	}

	/** Runs n frames as God.mainProcess does; returns false once the scheduler stops. */
	static boolean frames(int n)
	{
		for (int i = 0; i < n; i++)
		{
			// Any result other than 1 means the scheduler has stopped, and that frame is not
			// drawn.
			if (God.m_stageScheduler.execute() != 1)
			{
				return false;
			}
			God.draw();
		}
		return true;
	}

	/** Runs frames until the current stage index is the one wanted, at most limit frames. */
	static boolean runUntilStage(int index, int limit)
	{
		for (int i = 0; i < limit; i++)
		{
			// Checked before each frame, so a stage that is already current returns true without
			// running a frame.
			if (God.m_stageScheduler.m_currentStageIndex == index)
			{
				return true;
			}
			if (!frames(1))
			{
				return false;
			}
		}
		return God.m_stageScheduler.m_currentStageIndex == index;
	}

	/** Ends the current stage toward index, as a clear task does, and lets that stage start. */
	static Stage go(int index)
	{
		Stage stage = God.m_stageScheduler.getCurrentStage();
		// The new stage must be current within 150 frames, so a long stage_start_wait would make
		// this throw.
		stage.m_hopeNextStage = index;
		stage.m_stageFinished = true;
		if (!frames(150) || God.m_stageScheduler.m_currentStageIndex != index)
		{
			throw new IllegalStateException("stage " + index + " did not start");
		}
		return God.m_stageScheduler.getCurrentStage();
	}

	/** Runs the program's own main loop on a daemon thread, as ActionGame.main runs it. */
	static void startLoop()
	{
		Thread loop = new Thread(() -> {
			// An interrupt only ends the loop; the daemon flag lets the JVM exit while the loop is
			// still running.
			try { ActionGame.m_god.start(); } catch (InterruptedException e) { }
		});
		loop.setDaemon(true);
		loop.start();
	}

	/** Sends one key event to the window's key handler and gives the loop time to read it. */
	static void key(int id, int keyCode) throws InterruptedException
	{
		// Calls the handler directly, so focus is not needed, and the sleep gives the loop thread
		// time to read the key state.
		m_frame.processKeyEvent(new KeyEvent(m_frame, id, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
		Thread.sleep(300);
	}
}
