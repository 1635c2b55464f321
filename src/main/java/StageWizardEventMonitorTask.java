/**
 * Runs a boss stage's events in one of two modes chosen each frame by global flags. On a visit
 * before the sky stage, dropping walls starts a wizard fight. On a return through the cave, a warp
 * device leads into a fight with a stone panther and a stone face. The first mode stores where the
 * wizard died, and which way it faced, on the StageWizard stage, and executeStopCharacter reads
 * that record on a return visit to place a corpse image. Boolean flags make each event fire once
 * and chain in order; in cave mode, beating the panther leads to a lift, a stage-clear area and a
 * gear animation on background cells.
 */
public class StageWizardEventMonitorTask extends Task {
	/**
	 * Frames between gear animation steps; with 5 the cells advance on every fifth call of
	 * gearAnimation.
	 */
	private final int ANIMEWAIT_GEAR = 5;
	private boolean m_wallDownEvent = false;
	private boolean m_bossStandbyEvent = false;
	private boolean m_bossStartEvent = false;
	private boolean m_bossClearEvent = false;
	private boolean m_bulletEraseEvent = false;
	private boolean m_treasureEvent = false;
	private boolean m_clearFloorEvent = false;

	public ScrollMonitorTask m_scrollMonitor;
	private WallTask[] m_wall = new WallTask[2];
	private WizardTask m_wizard;
	/**
	 * Created only in initialize when God.m_cameCave is set; executeCameCave dereferences it, so
	 * that flag must not turn true between initialize and the first execute.
	 */
	DeviceWarpTask m_warp;
	private StoneFaceTask m_stoneFace;
	private StonePantherTask m_panther;
	private boolean m_gearAnime = false;
	private int m_workGearWait = ANIMEWAIT_GEAR;

	public StageWizardEventMonitorTask() {
		super(-1, 268435456);
		for (int i = 0; i < this.m_wall.length; i++) {
			int[][] d_xy = new int[][] { { 8 * 30, 8 * 47 + 2 }, { 8 * 64, 8 * 47 + 2 } };
			this.m_wall[i] = new WallTask(-1);
			this.m_wall[i].setImage("/images/wall01.png");
			this.m_wall[i].setCoordinate(d_xy[i][0], d_xy[i][1]);
			this.m_wall[i].m_bgPriority = 1;
			this.m_wall[i].m_show = false;
			this.m_wall[i].m_status = Integer.MIN_VALUE;
			this.m_wall[i].m_move = 2;
			this.m_wall[i].m_totalMove = 43;
			this.m_wall[i].m_show = true;
		}
		this.m_wizard = new WizardTask(100, 1);
		this.m_wizard.setCoordinate(8 * 56 + 2, 8 * 62);
		this.m_wizard.m_warpX[0] = 256;
		this.m_wizard.m_warpX[1] = 240;
		m_currentStage.add(this.m_wizard);

		// The panther and stone face are added in both modes, but only executeCameCave ever clears
		// their m_executeStop.
		this.m_panther = new StonePantherTask(100);
		this.m_panther.setCoordinate(8 * 62, 8 * 48);
		this.m_panther.setSideDirection(1);
		this.m_panther.m_hitOn = false;
		this.m_panther.m_bgPriority = 1;
		this.m_panther.m_show = true;
		m_currentStage.add(this.m_panther);

		this.m_stoneFace = new StoneFaceTask(-1);
		this.m_stoneFace.setCoordinate(8 * 32, 8 * 48);
		this.m_stoneFace.m_type = 3;
		this.m_stoneFace.m_destPointX = (8 * 64);
		this.m_stoneFace.m_destPointYRangeStart = (8 * 40);
		this.m_stoneFace.m_destPointYRange = (8 * 64);
		this.m_stoneFace.m_hitOn = false;
		this.m_stoneFace.setSideDirection(0);
		this.m_stoneFace.m_attackCounter = 100;
		this.m_stoneFace.m_bgPriority = 1;
		this.m_stoneFace.m_show = true;
		m_currentStage.add(this.m_stoneFace);
	}

	public void initialize() {
		if (God.m_cameCave) {
			this.m_warp = new DeviceWarpTask(-1);
			this.m_warp.setCoordinate(85 * 8, 125 * 8);
			this.m_warp.m_bgPriority = 1;
			this.m_warp.m_warpPoint.x = 42 * 8 + 6;
			this.m_warp.m_warpPoint.y = 25 * 8 + 4;
			this.m_warp.m_warpedWait = 150;
			m_currentStage.add(m_warp);
			m_currentStage.setHeadDrawTask(m_warp);
		}
	}

	public void executeStopCharacter() {
		// On a return visit the wizard is hidden and made unhittable, and a corpse image is placed
		// at the point and direction executeNormal stored; the cast requires the current stage to
		// be a StageWizard.
		if (!God.m_cameSkyStage) {
			this.m_wizard.m_executeStop = true;
			this.m_panther.m_executeStop = true;
			this.m_stoneFace.m_executeStop = true;
		} else {
			StageWizard st = (StageWizard) m_currentStage;
			this.m_wizard.m_show = false;
			this.m_wizard.m_hitOn = false;
			this.m_wizard.m_executeStop = true;

			CharacterTask eff = new CharacterTask();
			eff.setImage("/images/wizard_d01.png");
			eff.setCoordinate(st.m_deathPoint.x, st.m_deathPoint.y);
			eff.setSideDirection(st.m_deathDirection);
			eff.m_bgPriority = 1;
			eff.m_show = true;
			m_currentStage.add(eff);
			this.m_panther.m_executeStop = true;
			this.m_stoneFace.m_executeStop = true;
		}
	}

	public void execute() {
		// Sky-stage visits without the cave flag run no events at all.
		if (!God.m_cameSkyStage) {
			executeNormal();
		} else if (God.m_cameCave) {
			executeCameCave();
		}
	}

	public void executeNormal() {
		MyCharacterTask my = God.m_my;

		// drop wall
		if (!this.m_wallDownEvent && God.m_spriteScreen.m_viewRect.x >= 256) {
			this.m_wallDownEvent = true;
			m_currentStage.add(this.m_wall[0]);
			m_currentStage.add(this.m_wall[1]);
			God.m_soundManager.play(SoundItem.ID.DEVICE_CHAIN2);
			// Pins the view at x 256, then locks horizontal scrolling; the boss music swap is
			// skipped while a demo is running.
			this.m_scrollMonitor.setScrollPosX(256);
			this.m_scrollMonitor.m_scrollLockX = true;

			this.m_wizard.m_executeStop = false;
			if (!God.m_stageScheduler.m_demoInfo.m_demoOn) {
				God.m_soundManager.stop(SoundItem.ID.STAGE_WIZARD);
				God.m_soundManager.play(SoundItem.ID.STAGE_WIZARD_BOSS);
			}
		}

		// boss clear
		if (!this.m_bossClearEvent && this.m_wizard.m_life <= 0) {
			// Here the wizard counts as beaten by life at or below zero rather than by m_exist;
			// both walls rise and the key appears at (376,368).
			this.m_bossClearEvent = true;
			for (int i = 0; i < this.m_wall.length; i++) {
				this.m_wall[i].m_status = 1073741824;
				this.m_wall[i].m_workTotalMove = 0;
				this.m_wall[i].m_executeStop = false;
			}
			God.m_soundManager.play(SoundItem.ID.DEVICE_CHAIN2);
			StageWizard st = (StageWizard) m_currentStage;
			st.m_deathPoint.x = this.m_wizard.m_XY.x;
			st.m_deathPoint.y = this.m_wizard.m_XY.y;
			// Direction 1 when the wizard's status has bit 0x20000000 set, else 0;
			// executeStopCharacter passes it to setSideDirection for the corpse image.
			st.m_deathDirection = (0 != (this.m_wizard.m_status & 0x20000000)) ? 1 : 0;
			ItemKeyCreateTask.createKey(8 * 47, 8 * 46, 0);
			this.m_scrollMonitor.m_scrollLockX = false;
			if (!God.m_stageScheduler.m_demoInfo.m_demoOn) {
				God.m_soundManager.stop(SoundItem.ID.STAGE_WIZARD_BOSS);
				God.m_soundManager.play(SoundItem.ID.STAGE_WIZARD);
			}
		}

		// appear treasure box
		if (!God.m_cameSkyStage &&
				!this.m_treasureEvent && this.m_wizard.m_life <= 0 && God.m_my.m_receiveBulletCount == 0 && !God.m_my.m_itemDataSet.isID(ItemData.ID.ONE_UP)) {
			// The ONE_UP box at (624,496) needs the wizard dead, a zero m_receiveBulletCount on
			// the player and no ONE_UP already held; it is checked every frame until it fires
			// once.
			this.m_treasureEvent = true;
			ItemTreasureBoxTask tb = new ItemTreasureBoxTask();
			tb.setCoordinate(8 * 78, 8 * 62);
			tb.m_bgPriority = 1;
			tb.m_show = true;
			tb.setItem(ItemData.ID.ONE_UP, 1, ItemData.Type.TOOL);
			m_currentStage.add(tb);
			m_currentStage.showTreasureBoxAppearMessage();
		}
	}

	public void executeCameCave() {
		gearAnimation();
		// The walls drop once the warp device has stopped existing.
		if (!this.m_wallDownEvent && !this.m_warp.m_exist) {
			this.m_wallDownEvent = true;
			m_currentStage.add(this.m_wall[0]);
			m_currentStage.add(this.m_wall[1]);
		}

		// Standby waits for the background cell offset y to equal 33 exactly, and the start then
		// needs offset x to equal 32 exactly, so the two conditions are met in that order across
		// frames.
		if (!this.m_bossStandbyEvent) {
			if (this.m_wallDownEvent && God.m_bgScreen1.m_drawCellOffsetXY.y == 33) {
				this.m_bossStandbyEvent = true;
			}
		}

		if (!this.m_bossStartEvent) {
			if (this.m_bossStandbyEvent && this.m_wallDownEvent && God.m_bgScreen1.m_drawCellOffsetXY.x == 32) {
				this.m_bossStartEvent = true;
				this.m_scrollMonitor.setScrollPosX(256);
				this.m_scrollMonitor.m_scrollLockX = true;
				// Writes cell 1 at first index 35 and 36 over second index 33 to 64;
				// createCeiling(0) at clear writes 0 back.
				createCeiling((short) 1);

				this.m_panther.m_executeStop = false;
				this.m_stoneFace.m_executeStop = false;
				God.m_soundManager.stop(SoundItem.ID.STAGE_WIZARD);
				God.m_soundManager.play(SoundItem.ID.STAGE_WIZARD_BOSS);
			}
		}

		if (!this.m_bulletEraseEvent) {
			// When the panther's life runs out, the stone face stops and each enemy bullet gets
			// bit 0x2000000 OR-ed into its status, keeping its other bits.
			if (this.m_panther.m_life <= 0) {
				this.m_bulletEraseEvent = true;
				this.m_stoneFace.m_executeStop = true;
				int lt = m_currentStage.size();
				for (int i = 0; i < lt; i++) {
					Task tsk = m_currentStage.get(i);
					if (tsk.m_taskID == Task.ID_ENEMY_BULLET) {
						((CharacterTask) tsk).m_status |= 0x2000000;
					}
				}
			}
		}

		// Clear waits for the panther's status to equal 32 exactly, apart from the life check
		// above.
		if (!this.m_bossClearEvent && this.m_panther.m_status == 32) {

			this.m_bossClearEvent = true;
			for (int i = 0; i < this.m_wall.length; i++) {
				this.m_wall[i].m_status = 1073741824;
				this.m_wall[i].m_workTotalMove = 0;
				this.m_wall[i].m_executeStop = false;
			}
			God.m_soundManager.play(SoundItem.ID.DEVICE_CHAIN2);
			createCeiling((short) 0);
			// Stone ground at (448,248) with the UPDOWN algorithm, drawn through setTailDrawTask.
			FloatGroundTask gf = new FloatGroundTask(-1);
			gf.setImage("/images/ground_stone.png");
			gf.setCoordinate(56 * 8, 31 * 8);
			gf.setAlgorithm(FloatGroundTask.MoveAlgorithm.UPDOWN, false);
			gf.m_status = Integer.MIN_VALUE;
			gf.setMoveAlgorithm(1, 1, 30 * 8);
			gf.m_bgPriority = 1;
			gf.m_show = true;
			m_currentStage.add(gf);
			m_currentStage.setTailDrawTask(gf);
			this.m_scrollMonitor.m_scrollLockX = false;

			// A permanent fire at (24,520) with damage 1000, a random animation start of 0 to 2
			// and attribute bit 0x10 added.
			FireTask ft = new FireTask(1);
			ft.m_animeIndex = God.m_random.nextInt(3);
			ft.setCoordinate(24, 65 * 8);
			ft.m_taskAttribute |= 0x10;
			ft.m_maxWH.width = 50;
			ft.m_maxWH.height = 64;
			ft.m_existCount = 1;
			ft.m_permanent = true;
			ft.m_bgPriority = 1;
			ft.m_sendDamage = 1000;
			ft.m_show = true;
			m_currentStage.add(ft);

			God.m_soundManager.stop(SoundItem.ID.STAGE_WIZARD_BOSS);
			God.m_soundManager.play(SoundItem.ID.STAGE_WIZARD);
		}

		MyCharacterTask my = God.m_my;
		// The exit needs the player at x 728 to 736 and y exactly 224; it disables input, adds a
		// rising platform 48 px wide at (720,256) and a clear area leading to stage 19, and starts
		// the gear animation.
		if (this.m_bossClearEvent && !this.m_clearFloorEvent && my.m_XY.x >= 91 * 8 && my.m_XY.x <= 92 * 8 && my.m_XY.y == 28 * 8) {
			this.m_clearFloorEvent = true;
			this.m_scrollMonitor.m_scrollLockY = false;
			my.m_disableInput = true;

			FloatGroundTask gf = new FloatGroundTask(-1);
			gf.setImage("/images/ground_stone.png");
			gf.setCoordinate(90 * 8, 32 * 8);
			gf.m_WH.width = 6 * 8;
			gf.setAlgorithm(FloatGroundTask.MoveAlgorithm.UP, false);
			gf.setMoveAlgorithm(2, 1, 16 * 8);
			gf.m_bgGraphicsOverride = true;
			gf.m_show = true;
			m_currentStage.add(gf);

			StageClearData cd = new StageClearData(-1);
			cd.setCoordinate(90 * 8, 0, 6 * 8, 2 * 8);
			cd.m_hopeNextStage = 19;
			m_currentStage.add(cd);

			God.m_soundManager.play(SoundItem.ID.DEVICE_CHAIN);

			this.m_scrollMonitor.m_scrollLockY = true;
			this.m_gearAnime = true;
			God.m_trueRoute = true;
		}

		if (God.m_my.m_helmetHitY == 0 /* ultimate helmet icon was hid */) {
			if (!this.m_treasureEvent) {
				// Counts enemy-bullet tasks whose status has bit 2 set; each is cast to
				// ThunderBallTask, so every enemy bullet on stage at this point must be one.
				int thunderballCount = 0;
				int lt = m_currentStage.size();
				for (int i = 0; i < lt; i++) {
					Task tsk = m_currentStage.get(i);
					if (tsk.m_taskID != Task.ID_ENEMY_BULLET) {
						continue;
					}
					if (0 == (((ThunderBallTask) tsk).m_status & 2)) {
						continue;
					}
					thunderballCount++;
				}
				// Six or more at once yield a single HYPER_HELMET box at (264,224).
				if (thunderballCount >= 6) {
					this.m_treasureEvent = true;
					ItemTreasureBoxTask tb = new ItemTreasureBoxTask();
					tb.setSideDirection(0);
					tb.setCoordinate(33 * 8, 28 * 8);
					tb.m_bgPriority = 1;
					tb.m_show = true;
					tb.setItem(ItemData.ID.HYPER_HELMET, 1, ItemData.Type.WEAPON);
					m_currentStage.add(tb);
					m_currentStage.showTreasureBoxAppearMessage();
				}
			}
		}
	}

	/**
	 * Writes the given cell at first index 35 and 36 over second index 33 to 64, 64 cells in all.
	 */
	public void createCeiling(final short cell) {
		for (int j = 0; j < 32; j++) {
			God.m_bgScreen1.m_bgCellArray[36 - 1][33 + j] = cell;
			God.m_bgScreen1.m_bgCellArray[36][33 + j] = cell;
		}
	}

	/**
	 * Does nothing until the clear-floor event sets m_gearAnime; then every fifth call bumps each
	 * cell at first index 1 to 32 and second index 92 to 95, so 83 wraps to 80 while values below
	 * 80 just count up.
	 */
	private void gearAnimation() {
		if (!this.m_gearAnime) return;
		--this.m_workGearWait;
		if (this.m_workGearWait > 0) return;
		this.m_workGearWait = ANIMEWAIT_GEAR;
		for (int i = 1; i < 1 + 32; i++) {
			for (int j = 11 * 8 + 4; j < 12 * 8; j++) {
				short cellno = God.m_bgScreen2.m_bgCellArray[i][j];
				cellno++;
				if (cellno > 80 + 2 + 1) {
					cellno = 80;
				}
				God.m_bgScreen2.m_bgCellArray[i][j] = cellno;
			}
		}
	}
}
