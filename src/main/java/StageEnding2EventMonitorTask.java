//**********************************************************************************
//
// エンディングステージ用イベント監視マンタスク(第二形態)
//
//**********************************************************************************
public class StageEnding2EventMonitorTask extends StageEndingEventMonitorTask {
	/**
	 * Frames since this task began; every timed step below is compared against m_demoStart.
	 */
	private int m_frameCount = 0;
	/**
	 * 1500 frames normally, or 100 when recording a demo.
	 */
	private int m_demoStart = 1500;
	private boolean m_slowScroll = false;
	private boolean m_endScroll = false;

	ScrollMonitorTask m_scrollMonitor = new ScrollMonitorTask();
	FloatGround2Task m_floor1 = new FloatGround2Task(-1);
	FloatGround2Task m_floor2 = new FloatGround2Task(-1);
	private boolean m_floor1Event = false;
	private boolean m_floor2Event = false;
	private boolean m_pigeonEvent = false;
	
	public StageEnding2EventMonitorTask() {
		super();
	}
	public void initialize() {
		super.initialize();
		if (God.m_demoRecord) {
			m_demoStart = 100;
		}
		
		m_title.setCoordinate(215 * 8, 4 * 8);
	}
	public void execute() {
		m_frameCount++;
		
		if (m_frameCount == m_demoStart) {
			EffectSolidBGTask bg = new EffectSolidBGTask();
			bg.m_show = true;
			m_currentStage.add(bg);
		}
		
		// The slow scroll runs from m_demoStart+240 to m_demoStart+367, which is 128 frames at one
		// pixel down each (frames 1740 to 1867 by default).
		if ((! m_slowScroll) && m_frameCount == m_demoStart + 120 * 2) {
			m_slowScroll = true;
		}
		if (m_slowScroll && m_frameCount < m_demoStart + 368) {
			God.m_screenManager.scroll(0, 1);
			God.m_bgScreen3.scroll(0, 1);
		}
		
		// At m_demoStart+368, playback is set up with a fixed seed of 1000, so random draws follow
		// the same sequence on each playback; when recording, a 10000-key buffer is prepared
		// instead. In both cases player input then opens.
		if (m_slowScroll && m_frameCount == m_demoStart + 368) {
			if (! God.m_demoRecord) {
				// シードリセット
				God.m_random.setSeed(1000);
                    
				God.m_stageScheduler.m_demoInfo.m_demoOn = true;
				m_currentStage.initializeDemo();
				m_currentStage.loadDemo();
			} else {
				int len = 10000;
				Stage.m_demoKeyboardBuffer = new int[len];
				Stage.m_demoKeyboardBufferMax = len;
				Stage.m_demoKeyboardBufferIndex = 0;
			}
			
			God.m_my.m_disableInput = false;
			
			m_scrollMonitor.setCenterXMonitorValue();
			m_scrollMonitor.m_scrollYOffset1 = 8 * 16;
			m_scrollMonitor.m_scrollYOffset2 = 8 * 17;
			m_currentStage.add(m_scrollMonitor);
			
			// The two moving floors start stopped through m_executeStop, and each is released only
			// the first time the player rides it, below.
			m_floor1.setCoordinate(138 * 8 + 6, 62 * 8, 4 * 8, 2 * 8);
			m_floor1.setAlgorithm(FloatGroundTask.MoveAlgorithm.UPDOWN, false);
			m_floor1.setMoveAlgorithm(1, 1, 512);
			m_floor1.m_status = Integer.MIN_VALUE;
			m_floor1.m_workMoved = 0;
			m_floor1.m_show = true;
			m_floor1.m_bgPriority = 1;
			m_floor1.m_executeStop = true;
			m_currentStage.add(m_floor1);

			m_floor2.setCoordinate(134 * 8 + 6, 115 * 8, 4 * 8, 2 * 8);
			m_floor2.setAlgorithm(FloatGroundTask.MoveAlgorithm.LEFTRIGHT, false);
			m_floor2.setMoveAlgorithm(2, 1, 514 + 2);
			m_floor2.m_status = 0x20000000;
			m_floor2.m_workMoved = 0;
			m_floor2.m_show = true;
			m_floor2.m_bgPriority = 1;
			m_floor2.m_executeStop = true;
			m_currentStage.add(m_floor2);
			
			// Eight static floors 50 pixels apart, starting at x = 376 (47*8).
			for (int i = 0; i < 8; i++) {
				FloatGround2Task floor = new FloatGround2Task(-1);
				floor.setCoordinate(47 * 8 + i * 50, 818 * 8, 6 * 8 + 1, 2 * 8);
				floor.m_lineInterval = 8;
				floor.m_lineSpeed = 1;
				floor.m_show = true;
				floor.m_bgPriority = 1;
				m_currentStage.add(floor);
			}

			CharacterTask door = new CharacterTask(-1);
			// The palette is darkened before the door image is loaded, so the door uses the dimmed
			// colours.
			StageDoorPalette palette = new StageDoorPalette();
			palette.setBright();
			door.setImage("/images/door_close.png", palette);
			door.setCoordinate(123 * 8, 725 * 8);
			door.m_bgPriority = 1;
			door.m_show = true;
			m_currentStage.setHeadDrawTask(door);
			m_currentStage.add(door);
			
			// m_bright is raised to 50 around this box's setup and then put back to -50, so only
			// this image is set up at that level. The flower and pigeon below use 0 and 50 in the
			// same way.
			if (God.m_my.m_haveBell) {
				God.m_chromakeyFilter.m_bright = 50;
				CharacterTask box = new CharacterTask();
				box.setImage("/images/treasure_box03.png");
				box.setCoordinate(16 * 52, 814 * 8);
				box.setSideDirection(0);
				box.m_bgPriority = 1;
				box.m_show = true;
				m_currentStage.add(box);
				m_currentStage.setHeadDrawTask(box);
				God.m_chromakeyFilter.m_bright = -50;
			}
			
			// At the first stage's recorded death point, 512 pixels to the left, a flower appears
			// if the player is sanitized; otherwise the cyclops image appears, facing the recorded
			// direction.
			StageFirst stage1 = (StageFirst)God.m_stageScheduler.get(Stage.ID.FIRST);
			if (God.m_my.m_sanitize) {
				God.m_chromakeyFilter.m_bright = 0;
				CharacterTask flower = new CharacterTask();
				flower.setImage("/images/flower.png");
				flower.setCoordinate(stage1.m_deathPoint.x - 512, 812 * 8);
				flower.m_bgPriority = 1;
				flower.m_show = true;
				m_currentStage.add(flower);
				God.m_chromakeyFilter.m_bright = -50;
			} else {
				CharacterTask c = new CharacterTask();
				c.setImage("/images/cyclops_d02.png");
				c.setCoordinate(stage1.m_deathPoint.x - 512, 810 * 8);
				c.setSideDirection(stage1.m_deathDirection);
				c.m_bgPriority = 1;
				c.m_show = true;
				m_currentStage.add(c);
			}
		}
		
		// This step comes before the setup at +368, so the light is added during the slow scroll.
		if (m_frameCount == m_demoStart + 350) {
			if (God.m_my.m_sanitize) {
				// 輝き
				EffectCircleLightTask light = new EffectCircleLightTask(-1);
				light.setCoordinate(227 * 8, 34 * 8 + 4, 1000, 1000);
				light.m_bgPriority = 0;
				light.m_show = true;
				light.m_drawCount = 250;
				m_currentStage.add(light);
				m_currentStage.setTailDrawTask(light);
			}
		}
		
		// Clears the status bit that StageEnding2 set when placing the player.
		if (m_frameCount == m_demoStart + 650) {
			God.m_my.m_status &= (~0x4000);
		}
		
		if (! m_floor1Event) {
			if (m_floor1.isRide(God.m_my)) {
				m_floor1Event = true;
				m_floor1.m_executeStop = false;
			}
		}
		if (! m_floor2Event) {
			if (m_floor2.isRide(God.m_my)) {
				m_floor2Event = true;
				m_floor2.m_executeStop = false;
			}
		}
		
		// The pigeon appears once, and only for a sanitized player who has gone below y 6500 and
		// left of x 733.
		if (God.m_my.m_XY.y >= 6500 &&
				God.m_my.m_XY.x < 733 &&
				(! m_pigeonEvent && God.m_my.m_sanitize)) {
			m_pigeonEvent = true;
			God.m_chromakeyFilter.m_bright = 50;
			PigeonTask pigeon = new PigeonTask();
			pigeon.setCoordinate((123 * 8 + 5), (809 * 8));
			pigeon.m_endX = 100 * 7;
			pigeon.m_animeWait = 6;
			pigeon.m_show = true;
			m_currentStage.add(pigeon);
			God.m_chromakeyFilter.m_bright = -50;
		}
		
		// Once the view reaches x of 714 or less and y of 6376 or more, both scroll axes are
		// locked for good.
		if (God.m_spriteScreen.m_viewRect.x <= 714 &&
				God.m_spriteScreen.m_viewRect.y >= 6376 && ! m_endScroll) {
			m_endScroll = true;
			m_scrollMonitor.m_scrollLockX = true;
			m_scrollMonitor.m_scrollLockY = true;
		}
		
		// The base ending monitor still runs every frame after these checks.
		super.execute();
	}
}
