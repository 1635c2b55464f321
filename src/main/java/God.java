/*
 * Global static state and the fixed-rate frame loop that drives the game. initialize builds the
 * off-screen back buffer and pause image, then the text screen, sound, stage scheduler, player and
 * fade effect, and finally the first stage. start then runs one frame per pass: it picks up a
 * pause press, either advances the stage and presents a new frame or re-presents the frozen pause
 * image, and sleeps for what is left of the frame time. Every screen, task and setting here is a
 * public static that the rest of the game reads and writes directly.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.net.URL;
import java.util.Calendar;
import java.util.Random;

public class God {
	public static final int	VERSION_MAJOR	= 1;
	public static final int	VERSION_MINOR	= 3;

	public static final int SCREEN_WIDTH	= 256;
	public static final int SCREEN_HEIGHT	= 240;

	public static final int TEXT_SCREEN_FONT_W	= 8;
	public static final int TEXT_SCREEN_FONT_H	= 8;

	public static final int	BG_SCREEN_CELL_W	= 8;
	public static final int	BG_SCREEN_CELL_H	= 8;

	/**
	 * Bit flags for m_stageInfoEx; each one uses a different bit, so several can be combined with
	 * OR.
	 */
	public static final int	STAGE_INFO_EX_CAME_SKY		= (0x1 << 0);
	public static final int	STAGE_INFO_EX_TRAP_CLIFF_CLEAR		= (0x1 << 1);
	public static final int	STAGE_INFO_EX_RED_DRAGON_BATTLE		= (0x1 << 2);
	public static final int	STAGE_INFO_EX_CAME_CAVE		= (0x1 << 3);
	public static final int	STAGE_INFO_EX_TRUE_ROUTE		= (0x1 << 4);
	public static final int	STAGE_INFO_EX_ZAP		= (0x1 << 5);
	public static final int	STAGE_INFO_EX_TRUE_LAST_BOSS	= (0x1 << 6);

	public static boolean	m_cameSkyStage = false;
	public static boolean	m_trapCliffClear = false;
	public static boolean	m_redDragonBattle = false;
	public static boolean	m_cameCave = false;
	public static boolean	m_trueRoute = false;
	public static boolean	m_zap = false;
	public static boolean	m_trueBossStart = false;

	public static ActionGame	m_root;
	@SuppressWarnings("rawtypes")
	public static Class	m_rootPath;

	public static MainScreen	m_component;

	public	static	Image			m_backImage;
	public	static	Graphics2D	m_backGraphics;

	public	static	SpriteScreen	m_spriteScreen = new SpriteScreen();
	public	static	TextScreen		m_textScreen = new TextScreen();
	public	static	BGScreen		m_bgScreen1 = new BGScreen();
	public	static	BGScreen		m_bgScreen2 = new BGScreen();
	public	static	BGScreen		m_bgScreen3 = new BGScreen();

	public	static	ScreenManager	m_screenManager = new ScreenManager();
	public	static	Image			m_pauseScreenImage;

	public	static	Color	m_backColor = new Color(0x00, 0x00, 0x00);

	public	static	Dimension	m_windowWH = new Dimension(SCREEN_WIDTH, SCREEN_HEIGHT);
	public	static	Dimension	m_repaintWH = new Dimension(SCREEN_WIDTH, SCREEN_HEIGHT);

	public	static	StageScheduler	m_stageScheduler = new StageScheduler();
	public	static	Stage			m_currentStage;
	public	static	SoundManager	m_soundManager = new SoundManager();

	public	static	Random	m_random = new Random();

	public	static	int		m_chromakey = 0xFF00FF00;
	public	static	ChromakeyFilter	m_chromakeyFilter;
	public	static	int				m_sneakBrightness = 0xFF;

	public	static	boolean	m_drawHitRectFlag = false;

	public	static	long	m_nowTime;
	/**
	 * Frame time in milliseconds, used as the sleep budget in start; specialProcess keeps it
	 * between 1 and 100.
	 */
	public	static	int		m_framerate = 17;	// 60 fps / 1000ms

	public	static	String	m_specialString = new String();

	public	static	boolean	m_demoRecord = false;

	public	static	int	m_drawMode = 1;	// 0 = repaint, otherwise paintImmediately

	/**
	 * 0 draws every background layer, 1 skips m_bgScreen3, and 2 skips both m_bgScreen3 and
	 * m_bgScreen2, because draw tests for less than 1 and less than 2.
	 */
	public	static	int	m_drawDetailLevel = 0;
	
	public	static	EffectFadeInOutTask		m_fadeInOut = new EffectFadeInOutTask();
	public	static	EffectQuakeTask			m_quake = new EffectQuakeTask();
	public	static	EffectStretchScreenTask	m_stretchScreen = new EffectStretchScreenTask();

	public	static	MyCharacterTask	m_my;
	public	static	int	m_myCount = 3;
	public	static	int	m_workMyCount;

	public	static	int		m_myLifeFirstMax = 300;

	public	static	int	m_attackPower = 10;

	public	static	int	m_continueCount = 3;
	public	static	int	m_workContinueCount = 0;

	public	static	int	m_stageStartWait = 100;

	public	static	int	m_startStage = 0;

	public	static	int	m_stageInfoEx = 0;

	// ----------------------------------------------------------------------
	God() {
		// getURL resolves resources through the class stored here, so an instance must be
		// constructed before any getURL call.
		m_rootPath = getClass();
	}

	// ----------------------------------------------------------------------
	public static int initialize() {
		m_backImage = ImageManager.createOffscreenImage(SCREEN_WIDTH, SCREEN_HEIGHT, m_component);
		if (m_backImage == null) {
			return -1;
		}
		m_backGraphics = (Graphics2D)m_backImage.getGraphics();
		if (m_backGraphics == null) {
			return -2;
		}

		m_pauseScreenImage = ImageManager.createOffscreenImage(SCREEN_WIDTH, SCREEN_HEIGHT, m_component);
		if (m_pauseScreenImage == null) {
			return -3;
		}

		if (m_textScreen.initialize("/images/text_font.png", TEXT_SCREEN_FONT_W, TEXT_SCREEN_FONT_H, m_backGraphics) != 1) {
			return -4;
		}

		if (m_soundManager.initialize() != true) {
			return -5;
		}

		if (m_stageScheduler.initialize() != 1) {
			return -6;
		}

		m_my = new MyCharacterTask();
		if (m_my == null) {
			return -7;
		}

		m_fadeInOut.initialize();

		// The first stage is initialized last, after the player and the fade effect exist.
		m_stageScheduler.getCurrentStage().initialize();

		return 1;
	}

	@SuppressWarnings("unchecked")
	public static URL getURL(String filename) { return m_rootPath.getResource(filename); }

	/**
	 * Rebuilds the shared filter so that it uses the new brightness together with the global
	 * m_chromakey colour.
	 */
	public static void setChromakey(int sneakBrightness) {
		m_sneakBrightness = sneakBrightness;
		m_chromakeyFilter = new ChromakeyFilter(m_chromakey, m_sneakBrightness);
	}

	/**
	 * Adds one item for each set bit of the mask, then applies m_my.powerup() once, after all
	 * items are added. For example, 0x41 adds TREASURE_BELL and SKY_BOOTS. m_my must already
	 * exist, which initialize ensures.
	 */
	public static void powerup(int powerup) {
		if ((powerup & 0x01) != 0) {
			m_my.m_itemDataSet.add(ItemData.ID.TREASURE_BELL, 1, ItemData.Type.TOOL);
		}
		if ((powerup & 0x02) != 0) {
			m_my.m_itemDataSet.add(ItemData.ID.TREASURE_LOOKING_GLASS, 1, ItemData.Type.TOOL);
		}
		if ((powerup & 0x04) != 0) {
			m_my.m_itemDataSet.add(ItemData.ID.TIME_INCREASE, 1, ItemData.Type.TOOL);
		}
		if ((powerup & 0x08) != 0) {
			m_my.m_itemDataSet.add(ItemData.ID.DOOR_INDICATOR_SCROLL, 1, ItemData.Type.TOOL);
		}
		if ((powerup & 0x40) != 0) {
			m_my.m_itemDataSet.add(ItemData.ID.SKY_BOOTS, 1, ItemData.Type.WEAPON);
		}

		if ((powerup & 0x10) != 0) {
			m_my.m_itemDataSet.add(ItemData.ID.RESIST_FIRE, 1, ItemData.Type.TOOL);
		}
		if ((powerup & 0x20) != 0) {
			m_my.m_itemDataSet.add(ItemData.ID.RESIST_THUNDER, 1, ItemData.Type.TOOL);
		}

		if ((powerup & 0x80) != 0) {
			m_my.m_itemDataSet.add(ItemData.ID.HYPER_GAUNTLET, 1, ItemData.Type.WEAPON);
		}
		if ((powerup & 0x100) != 0) {
			m_my.m_itemDataSet.add(ItemData.ID.HYPER_SHIELD, 1, ItemData.Type.WEAPON);
		}

		if ((powerup & 0x200) != 0) {
			m_my.m_itemDataSet.add(ItemData.ID.HYPER_SWORD, 1, ItemData.Type.WEAPON);
		}
		if ((powerup & 0x400) != 0) {
			m_my.m_itemDataSet.add(ItemData.ID.HYPER_HELMET, 1, ItemData.Type.WEAPON);
		}
		if ((powerup & 0x800) != 0) {
			m_my.m_itemDataSet.add(ItemData.ID.HYPER_ARMOR, 1, ItemData.Type.WEAPON);
		}

		if ((powerup & 0x1000) != 0) {
			m_my.m_itemDataSet.add(ItemData.ID.RESIST_CURSE, 1, ItemData.Type.TOOL);
		}
		if ((powerup & 0x2000) != 0) {
			m_my.m_itemDataSet.add(ItemData.ID.RESIST_CURSE2, 1, ItemData.Type.TOOL);
		}
		if ((powerup & 0x4000) != 0) {
			m_my.m_itemDataSet.add(ItemData.ID.SANITIZE, 1, ItemData.Type.TOOL);
		}

		m_my.powerup();
	}

	public static void flushAllCharacterImage() {
		FireBallTask.flushAnimationImage();
		WilowispTask.flushAnimationImage();
		FireTask.flushAnimationImage();
		SkullTask.flushAnimationImage();
		MultiWaySwordTask.flushAnimationImage();
		ThunderBallTask.flushAnimationImage();
		EffectMirrorTask.flushAnimationImage();
	}

	/**
	 * Clears to m_backColor and then composites from back to front: sprite layer 3, BG 3, sprite
	 * 2, BG 2, sprite 1, BG 1, sprite 0, then text. The fade runs last so it acts on the finished
	 * frame.
	 */
	public static void draw() {
		m_backGraphics.setColor(m_backColor);
		m_backGraphics.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);

		m_spriteScreen.draw(3);
		if (m_drawDetailLevel < 1) {
			m_bgScreen3.draw();
		}
		m_spriteScreen.draw(2);
		if (m_drawDetailLevel < 2) {
			m_bgScreen2.draw();
		}
		m_spriteScreen.draw(1);
		m_bgScreen1.draw();
		m_spriteScreen.draw(0);
		m_textScreen.draw();

		m_fadeInOut.execute();
	}

	/**
	 * Exits only when mainProcess returns 0. Any exception during a frame is caught and ignored,
	 * so the loop continues with the next frame.
	 */
	public void start() throws InterruptedException {
		while (true) {
			try {
				m_nowTime = System.currentTimeMillis();

				// m_pause[0] is the pressed key and m_pause[1] a latch, so holding the key toggles
				// pause only once; m_pause[2] holds the paused state.
				if ((Controller.m_pause[0] == true) && (Controller.m_pause[1] == false)) {
					Controller.m_pause[1] = true;
					startPauseProcess();
				}

				if (Controller.m_pause[2] == false) {
					if (mainProcess() == 0) {
						break;
					}
				}
				else {
					pauseProcess();
				}

				// Elapsed time of this frame. For example, with m_framerate 17 and 5 ms of work
				// the loop sleeps 12 ms; after 20 ms of work the difference is negative and it
				// does not sleep.
				long nowTime = System.currentTimeMillis() - m_nowTime;
				if ((m_framerate - nowTime) >= 0L) {
					Thread.sleep(m_framerate - nowTime);
				}

				screenShotProcess();
			} catch(Exception e) {
			}
		}
	}

	/**
	 * Each accepted press either starts or ends the pause. While a demo is playing, the press is
	 * consumed and used to end the demo instead, except in ENDING2. If the demo monitor task (id
	 * 15) exists, its terminate count is reset to 0; otherwise a 30-step fade is started that
	 * hands off to a DemoNextStageTask with m_hopeNextStage 2.
	 */
	private void startPauseProcess() {
		if (m_demoRecord == true) {
			String filename = "save_demo.demo";
			System.out.printf("Record demo [%s]\n", filename);
			m_stageScheduler.getCurrentStage().saveDemoKey(filename);
		}

		if (m_stageScheduler.m_demoInfo.m_demoOn == true) {
			Controller.m_pause[0] = false;

			if (m_stageScheduler.m_currentStage.m_id == Stage.ID.ENDING2) {
				return;
			}

			DemoMonitorTask task = (DemoMonitorTask)m_stageScheduler.getCurrentStage().getTaskID2Task(15);
			if (task != null) {
				task.m_workDemoTerminateCount = 0;
			}
			else {
				m_fadeInOut.setMode(false, 30);
				DemoNextStageTask t = new DemoNextStageTask();
				t.m_hopeNextStage = 2;
				m_fadeInOut.m_event = t;
			}
			return;
		}

		if (Controller.m_pauseDisable == true) {
			return;
		}

		if (Controller.m_pause[2] == false) {
			Controller.m_pause[2] = true;

			if (m_soundManager.m_enableSystem == true) {
				m_soundManager.play(SoundItem.ID.PAUSE);
				if (m_soundManager.m_enableBGM == true) {
					m_soundManager.pauseBGM();
				}
			}

			// Renders a fresh frame and applies fadeInOut(100) to it before copying it into the
			// pause image, so the snapshot is the faded frame.
			draw();

			int beforeFadeInOutLevel = m_fadeInOut.m_level;
			m_fadeInOut.fadeInOut(100);

			Graphics g = m_pauseScreenImage.getGraphics();
			g.drawImage(m_backImage, 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, m_component);

			int pauseX = 112;
			int pauseY = 108;
			int stageNameY = 140;
			// With the looking glass, the treasure overlay is drawn, PAUSE moves up to y 36 and
			// the stage name moves down to y 176 so they clear the overlay.
			if (m_my.m_itemDataSet.isID(ItemData.ID.TREASURE_LOOKING_GLASS) == true) {
				TreasureLookingGlassTask t = new TreasureLookingGlassTask();
				t.draw(g);
				pauseX = 112;
				pauseY = 36;
				stageNameY = 176;
			}

			// The text screen is pointed at the pause image only for these draws and restored
			// afterwards; without the restore, later draw calls would write text into the pause
			// image instead of the back buffer.
			m_textScreen.m_screen = g;
			m_textScreen.add(TextScreen.ID_PAUSE, new Point(pauseX, pauseY), "PAUSE");
			m_textScreen.draw(TextScreen.ID_PAUSE);
			m_textScreen.add(TextScreen.ID_PAUSE_STAGE_NAME, new Point(0, stageNameY), Task.m_currentStage.m_stageName);
			TextScreenItem t = m_textScreen.getID(TextScreen.ID_PAUSE_STAGE_NAME);
			// Centres the stage name. For example, a name 80 pixels wide gets x = (256 - 80) / 2 =
			// 88.
			t.m_drawXY.x = (SCREEN_WIDTH - t.getPixelSize())/2;
			m_textScreen.draw(TextScreen.ID_PAUSE_STAGE_NAME);
			m_textScreen.m_screen = m_backGraphics;
		}
		else {
			// The pause texts are removed so draw no longer renders them once play resumes. BGM
			// restarts only when both system sound and BGM are enabled.
			m_textScreen.removeID(TextScreen.ID_PAUSE);
			m_textScreen.removeID(TextScreen.ID_PAUSE_STAGE_NAME);

			Controller.m_pause[2] = false;

			if (m_soundManager.m_enableSystem == true) {
				if (m_soundManager.m_enableBGM == true) {
					m_soundManager.startBGM();
				}
			}
		}
	}

	/**
	 * While paused, no stage logic runs; each frame copies the stored pause image over the back
	 * buffer and presents it.
	 */
	private void pauseProcess() {
		m_backGraphics.drawImage(m_pauseScreenImage, 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, m_component);
		m_component.m_drawEnable = true;
		if (m_drawMode == 0) {
			m_component.repaint();
		}
		else {
			m_component.paintImmediately(0, 0, m_repaintWH.width, m_repaintWH.height);
		}
	}

	/**
	 * Returns 0, which ends start, when the scheduler does not report 1. The frame is presented
	 * only when no fade is running or the fade has requested a draw. m_drawEnable is true only
	 * around the repaint call, and quake and stretch run just before it.
	 */
	private int mainProcess() {
		if (m_stageScheduler.execute() != 1) {
			return 0;
		}

		draw();

		specialProcess();

		if ((m_fadeInOut.m_start == false) || (m_fadeInOut.m_drawRequest == true)) {
			m_fadeInOut.m_drawRequest = false;
			m_component.m_drawEnable = true;
			m_quake.execute();
			m_stretchScreen.execute();
			if (m_drawMode == 0) {
				m_component.repaint();
			}
			else {
				m_component.paintImmediately(0, 0, m_repaintWH.width, m_repaintWH.height);
			}
			m_component.m_drawEnable = false;
		}
		return 1;
	}

	/**
	 * Runs after draw, so its text overlays land on top of the finished frame. Each key pair uses
	 * index 0 for pressed and index 1 as a latch, so one hold acts once.
	 */
	private void specialProcess() {
		Graphics g = m_backGraphics;

		if (SpecialKey.m_frameChanging[0] == true) {
			g.setColor(Color.BLUE);

			if (SpecialKey.m_frameChanging[1] == false) {
				if ((SpecialKey.m_status & 0x01) == 0x01) {
					m_framerate--;
					if (m_framerate < 1) {
						m_framerate = 1;
					}
					m_specialString = String.format("framerate:%d", m_framerate);
					SpecialKey.m_frameChanging[1] = true;
				}
				if ((SpecialKey.m_status & 0x02) == 0x02) {
					m_framerate++;
					if (m_framerate > 100) {
						m_framerate = 100;
					}
					m_specialString = String.format("framerate:%d", m_framerate);
					SpecialKey.m_frameChanging[1] = true;
				}
			}

			// The framerate text is drawn on every frame for as long as the frame key is held, not
			// only on the frame it changed.
			g.drawString(m_specialString, 0, 12);
		}

		if ((SpecialKey.m_drawDetailLevelDown1[0] == true) && (SpecialKey.m_drawDetailLevelDown1[1] == false)) {
			// Key 1 switches between 0 and 1, and key 2 between 0 and 2. From level 1, key 2 goes
			// back to 0 rather than to 2.
			m_drawDetailLevel = (m_drawDetailLevel != 0) ? 0 : 1;
			SpecialKey.m_drawDetailLevelDown1[1] = true;
		}
		if ((SpecialKey.m_drawDetailLevelDown2[0] == true) && (SpecialKey.m_drawDetailLevelDown2[1] == false)) {
			m_drawDetailLevel = (m_drawDetailLevel != 0) ? 0 : 2;
			SpecialKey.m_drawDetailLevelDown2[1] = true;
		}

		if ((SpecialKey.m_soundBGM[0] == true) && (SpecialKey.m_soundBGM[1] == false)) {
			SpecialKey.m_soundBGM[1] = true;
			m_soundManager.m_enableBGM = !m_soundManager.m_enableBGM;
			if (m_soundManager.m_enableBGM == false) {
				m_soundManager.pauseBGM();
			}
			else {
				m_soundManager.startBGM();
			}
		}

		if ((SpecialKey.m_soundAll[0] == true) && (SpecialKey.m_soundAll[1] == false)) {
			SpecialKey.m_soundAll[1] = true;
			m_soundManager.m_enableSystem = !m_soundManager.m_enableSystem;
			if (m_soundManager.m_enableSystem == false) {
				m_soundManager.stopAll();
			}
		}
	}

	/**
	 * Builds a timestamped PNG name under a shot folder. The backslashes are replaced with the
	 * platform separator, and 1 is added to the month because Calendar.MONTH counts from 0.
	 */
	private void screenShotProcess() {
		if ((SpecialKey.m_screenshot[0] == true) && (SpecialKey.m_screenshot[1] == false)) {
			Calendar cal = Calendar.getInstance();
			int y = cal.get(Calendar.YEAR);
			int m = cal.get(Calendar.MONTH) + 1;
			int d = cal.get(Calendar.DAY_OF_MONTH);
			int h = cal.get(Calendar.HOUR_OF_DAY);
			int min = cal.get(Calendar.MINUTE);
			int s = cal.get(Calendar.SECOND);
			int ms = cal.get(Calendar.MILLISECOND);
			String path = ".\\shot\\".replace('\\', java.io.File.separatorChar);
			String filename = String.format("screen%04d.%02d.%02d-%02d.%02d.%02d_%03d.png", y, m, d, h, min, s, ms);
			ScreenshotManager.createScreenShot(path, filename);
			System.out.printf("screenshot [%s%s]\n", path, filename);

			SpecialKey.m_screenshot[1] = true;
		}
	}
}
