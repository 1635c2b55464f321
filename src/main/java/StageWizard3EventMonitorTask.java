/**
 * Drives the scripted events of a two-boss stage, polled once per frame through execute. When the
 * view crosses x 256, it drops two walls, locks horizontal scrolling, wakes the first wizard and
 * swaps the music. When that wizard stops existing, one wall rises, a key appears and scrolling
 * unlocks. Later, reaching view x 1536 exactly fills a run of background cells and spawns a second
 * wizard, and its defeat clears them again. One-shot boolean flags make each event fire once and
 * gate the later ones, and bonus items appear after a count of destroyed fires and on reaching a
 * height after the first boss.
 */
public class StageWizard3EventMonitorTask extends Task {
	private boolean m_wallDownEvent = false;
	private boolean m_bossClearEvent = false;
	private boolean m_treasureEvent = false;
	private boolean m_bossClearScrollLock = true;
	private boolean m_boss2StartEvent = false;
	private boolean m_boss2ClearEvent = false;
	/**
	 * Never assigned in this class, yet execute dereferences it from the wall event on, so it has
	 * to be set before execute runs.
	 */
	public ScrollMonitorTask m_scrollMonitor;
	private WallTask[] m_wall = new WallTask[2];
	private Wizard2Task m_wizard;
	/**
	 * Running count of enemy-fire tasks found with m_exist false and no life during the per-frame
	 * stage scan; a task found in that state on several frames is counted on each of them.
	 */
	private int m_eraseFire = 0;
	/**
	 * Filled only when God.m_zap is set at the wall event; the boss-clear step reads it under the
	 * same flag.
	 */
	private SlymeTask[] m_zapSlyme = new SlymeTask[2];
	private Wizard2ExTask m_wizard2;

	public StageWizard3EventMonitorTask() {
		super(-1, 268435456);
		// Wall positions in pixels, cell counts times 8: (240,120) and (512,120).
		int[][] d_xy = new int[][] { { 8 * 30, 8 * 15 }, { 8 * 64, 8 * 15 } };
		for (int i = 0; i < this.m_wall.length; i++) {
			this.m_wall[i] = new WallTask(-1);
			this.m_wall[i].setImage("/images/wall01.png");
			this.m_wall[i].setCoordinate(d_xy[i][0], d_xy[i][1]);
			this.m_wall[i].m_bgPriority = 1;
			this.m_wall[i].m_status = Integer.MIN_VALUE;
			this.m_wall[i].m_move = 2;
			this.m_wall[i].m_totalMove = 44;
			this.m_wall[i].m_show = true;
		}
		this.m_wizard = new Wizard2Task(100, 0);
		this.m_wizard.setCoordinate(8 * 60, 8 * 24 + 6);
		this.m_wizard.m_attackInterval = 80;
		// Fixes the wizard's fire height at the player's y plus 24 as read at construction, so
		// God.m_my must already exist when this constructor runs.
		this.m_wizard.m_fireY = God.m_my.m_XY.y + (8 * 3);
		this.m_wizard.m_attackRange[0] = 8 * 32;
		this.m_wizard.m_attackRange[1] = 8 * 32;
		this.m_wizard.m_bgPriority = 1;
		m_currentStage.add(this.m_wizard);
		// With the hyper sword the first wizard's life is multiplied by 8, the same factor as the
		// second wizard's 100 to 800.
		if (God.m_my.m_haveHyperSword) {
			this.m_wizard.m_life *= 8;
		}
	}

	public void executeStopCharacter() {
		this.m_wizard.m_executeStop = true;
	}

	public void initialize() {
		this.m_wizard.m_executeStop = true;
	}

	public void execute() {
		MyCharacterTask my = God.m_my;

		// Fires once the view reaches x 256 (32 cells); the scroll position is pinned at 256 and x
		// scrolling locked until the first boss is gone.
		if (!this.m_wallDownEvent && God.m_spriteScreen.m_viewRect.x >= 32 * 8) {
			this.m_wallDownEvent = true;
			m_currentStage.add(this.m_wall[0]);
			m_currentStage.add(this.m_wall[1]);
			God.m_soundManager.play(SoundItem.ID.DEVICE_CHAIN2);
			this.m_scrollMonitor.setScrollPosX(32 * 8);
			this.m_scrollMonitor.m_scrollLockX = true;
			this.m_wizard.m_executeStop = false;
			God.m_soundManager.stop(SoundItem.ID.STAGE_WIZARD3);
			God.m_soundManager.play(SoundItem.ID.STAGE_WIZARD3_BOSS);
			if (God.m_zap) {
				// Zap-mode slimes at (208,256) and (544,256), each with an attack interval of 100
				// to 119 and a starting attack counter of 0 to 99, both random.
				int[][] sldp = { { 208, 256 }, { 544, 256 } };

				int l = this.m_zapSlyme.length;
				for (int i = 0; i < l; i++) {
					this.m_zapSlyme[i] = new SlymeTask(207, 4);
					this.m_zapSlyme[i].setCoordinate(sldp[i][0], sldp[i][1], 2, 8, 11, 8);
					this.m_zapSlyme[i].m_bgPriority = 1;
					this.m_zapSlyme[i].m_wait = 1;
					this.m_zapSlyme[i].m_quickly = 5;
					this.m_zapSlyme[i].m_type &= (~1);
					this.m_zapSlyme[i].m_show = true;
					this.m_zapSlyme[i].m_attackInterval = (100 + God.m_random.nextInt(20));
					this.m_zapSlyme[i].m_workAttackInterval = God.m_random.nextInt(100);
					m_currentStage.add(this.m_zapSlyme[i]);
				}
			}
		}

		boolean bossAlive = true;
		int lt = m_currentStage.size();
		// Every stage task with attribute bit 4 set is treated as a CharacterTask; only enemy-fire
		// tasks feed the treasure counter.
		for (int i = 0; i < lt; i++) {
			Task tsk = m_currentStage.get(i);
			if (0 != (tsk.m_taskAttribute & 4)) {
				CharacterTask ct = (CharacterTask) tsk;
				if (ct.m_taskID == Task.ID_ENEMY_FIRE) {
					if (!ct.m_exist && ct.m_life <= 0) {
						this.m_eraseFire++;
						// Once 15 dead fires are counted and the player does not hold HEART_LOW
						// with value 5, a single box holding it appears at (536,240).
						if (!this.m_treasureEvent && this.m_eraseFire >= 15 && !God.m_my.m_itemDataSet.isID(ItemData.ID.HEART_LOW, 5)) {
							this.m_treasureEvent = true;
							ItemTreasureBoxTask tb = new ItemTreasureBoxTask();
							tb.setCoordinate(8 * 67, 8 * 30);
							tb.m_bgPriority = 1;
							tb.m_show = true;
							tb.setSideDirection(1);
							tb.setItem(ItemData.ID.HEART_LOW, 5, ItemData.Type.TOOL);
							m_currentStage.add(tb);
							m_currentStage.showTreasureBoxAppearMessage();
						}
					}
				}
				if (ct.m_life > 0) {
					bossAlive = false;
				}
			}
		}

		if (!this.m_bossClearEvent) {
			// The first boss counts as cleared when its task no longer exists, not by its life;
			// only the right wall, index 1, is raised, and the key appears at (328,112).
			if (!this.m_wizard.m_exist) {
				this.m_bossClearEvent = true;
				this.m_wall[1].m_status = 1073741824;
				this.m_wall[1].m_workTotalMove = 0;
				this.m_wall[1].m_executeStop = false;
				God.m_soundManager.play(SoundItem.ID.DEVICE_CHAIN2);
				ItemKeyCreateTask.createKey(41 * 8, 14 * 8, 0);
				this.m_scrollMonitor.m_scrollLockX = false;
				God.m_soundManager.stop(SoundItem.ID.STAGE_WIZARD3_BOSS);
				God.m_soundManager.play(SoundItem.ID.STAGE_WIZARD3);
				if (God.m_zap) {
					int l = this.m_zapSlyme.length;
					for (int i = 0; i < l; i++) {
						// Zeroing life on the zap slimes relies on the array having been filled at
						// the wall event under the same flag.
						this.m_zapSlyme[i].m_life = 0;
					}
				}
			}
		}

		// After the first boss, while the potion event is pending, x scrolling locks when the
		// player's status has bit 0x10000000 set and the view is at x 336 or more; otherwise it
		// unlocks whenever the player is left of x 488.
		if (this.m_bossClearEvent && this.m_bossClearScrollLock && 0 != (my.m_status & 0x10000000)
				&& God.m_spriteScreen.m_viewRect.x >= 42 * 8) {
			this.m_scrollMonitor.m_scrollLockX = true;
		} else if (this.m_bossClearEvent && God.m_my.m_XY.x < 61 * 8) {
			this.m_scrollMonitor.m_scrollLockX = false;
		}

		// Reaching y 72 or less after the first boss ends the lock handling above for good and
		// drops two items, at (1112,248) and (1048,248).
		if (this.m_bossClearEvent && this.m_bossClearScrollLock && God.m_my.m_XY.y <= 8 * 9) {
			this.m_bossClearScrollLock = false;
			this.m_scrollMonitor.m_scrollLockX = false;
			ItemTask itm = new ItemTask(7, ItemData.ID.HEALING_POTION_MIDDLE, 901, ItemData.Type.POTION);
			itm.setCoordinate(139 * 8, 31 * 8);
			itm.m_bgPriority = 1;
			itm.m_show = true;
			m_currentStage.add(itm);
			m_currentStage.setHeadDrawTask(itm);
			ItemData.ID s;
			// A hyper-sword player gets the middle time item instead of the high one.
			if (God.m_my.m_haveHyperSword) {
				s = ItemData.ID.TIME_INCREASE_MIDDLE;
			} else {
				s = ItemData.ID.TIME_INCREASE_HIGH;
			}
			ItemTask itm2 = new ItemTask(7, s, 910, ItemData.Type.TOOL);
			itm2.setCoordinate(131 * 8, 31 * 8);
			itm2.m_bgPriority = 1;
			itm2.m_show = true;
			m_currentStage.add(itm2);
			m_currentStage.setHeadDrawTask(itm2);
		}

		// Exact equality: the second boss starts only on a frame whose view x is exactly 1536 (192
		// cells).
		if (!this.m_boss2StartEvent && God.m_spriteScreen.m_viewRect.x == 192 * 8) {
			this.m_boss2StartEvent = true;
			this.m_scrollMonitor.m_scrollLockX = true;

			for (int i = 0; i < 33; i++) {
				// Sets 33 cells, first index 1 to 33 at second index 192, to 1; the second boss
				// clear writes the same cells back to 0.
				God.m_bgScreen1.m_bgCellArray[1 + i][24 * 8] = 1;
			}
			this.m_wizard2 = new Wizard2ExTask(100, 1);
			this.m_wizard2.setCoordinate(221 * 8, 12 * 8);
			this.m_wizard2.m_attackInterval = 150;
			this.m_wizard2.m_fireY = (33 * 8);
			this.m_wizard2.m_attackRange[0] = 8 * 195;
			this.m_wizard2.m_attackRange[1] = 8 * 30;
			this.m_wizard2.m_bgPriority = 1;
			this.m_wizard2.m_show = true;
			this.m_wizard2.m_life = 100;
			m_currentStage.add(this.m_wizard2);
			if (God.m_my.m_haveHyperSword) {
				this.m_wizard2.m_life = 800;
			}
		}

		// m_boss2StartEvent is tested first, so m_wizard2 is non-null when its m_exist is read.
		if (this.m_boss2StartEvent && !this.m_boss2ClearEvent && !this.m_wizard2.m_exist) {
			this.m_boss2ClearEvent = true;
			this.m_scrollMonitor.m_scrollLockX = false;
			for (int i = 0; i < 33; i++) {
				God.m_bgScreen1.m_bgCellArray[1 + i][24 * 8] = 0;
			}
			// The SANITIZE box at (1744,240) appears only while the player's m_sanitize flag is
			// false.
			if (!God.m_my.m_sanitize) {
				ItemTreasureBoxTask tb = new ItemTreasureBoxTask();
				tb.setCoordinate(218 * 8, 30 * 8);
				tb.m_bgPriority = 1;
				tb.m_show = true;
				tb.setSideDirection(1);
				tb.setItem(ItemData.ID.SANITIZE, 1, ItemData.Type.TOOL);
				m_currentStage.add(tb);
				m_currentStage.showTreasureBoxAppearMessage();
			}
		}
	}
}
