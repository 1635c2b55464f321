/**
 * Runs the wizard boss fight as three one-shot events. The constructor builds two walls, the
 * wizard and a slime, but adds only the wizard to the stage; the stage must call
 * executeStopCharacter to hold it in place. Once the view reaches x 256, execute adds the walls,
 * pins the scroll at 256 and shows the slime. It also frees the wizard, switches to boss music
 * and, when God.m_zap is set, adds a tougher second slime. When the wizard's life falls to 0 or
 * below, the right wall reopens, a key appears and the scroll and music are restored. A heart
 * treasure box appears only if the first slime is still alive and the player lacks two of that
 * heart.
 */
public class StageWizard2EventMonitorTask extends Task {
// member =========================================================================================
	
	// stage
	private boolean m_wallDownEvent		= false;
	private boolean m_bossClearEvent	= false;
	private boolean m_treasureEvent		= false;
	public ScrollMonitorTask m_scrollMonitor;

	// create objects
	private WallTask[] m_wall			= new WallTask[2];
	private WizardTask m_wizard;
	private SlymeTask m_slyme;

// constructor ====================================================================================

	public StageWizard2EventMonitorTask() {
		super(-1, 268435456);
		
		// create wall
		int[][] wallPoint = {{239, 120}, {513, 120}};
		for(int i = 0; i < m_wall.length; i++) {
			m_wall[i] = new WallTask(-1);
			m_wall[i].setImage("/images/wall01.png");
			m_wall[i].setCoordinate(wallPoint[i][0], wallPoint[i][1]);
			m_wall[i].m_bgPriority = 1;
			m_wall[i].m_show = false;
			m_wall[i].m_status = Integer.MIN_VALUE;
			m_wall[i].m_move = 2;
			m_wall[i].m_totalMove = 44;
			m_wall[i].m_show = true;
		}
		
		m_wizard = new WizardTask(100, 2);
		m_wizard.setCoordinate(450, 240);
		// The wizard's two warp x positions, 256 and 240, both fall at the left edge of the arena.
		m_wizard.m_warpX[0] = 256;
		m_wizard.m_warpX[1] = 240;
		m_currentStage.add(m_wizard);
		
		// The slime is configured here but added to the stage only at the wall-down event.
		m_slyme = new SlymeTask(100, 0);
		m_slyme.setCoordinate(376, 24, 2, 8, 11, 8);
		m_slyme.m_wait = 2;
		m_slyme.m_quickly = 10;
		m_slyme.m_type |= 0x40;
	}

// initialize =====================================================================================
	
	public void executeStopCharacter() {
		m_wizard.m_executeStop = true;
	}
	
// execute ========================================================================================

	@Override
	public void execute() {
		MyCharacterTask my = God.m_my;
		
		// event handling ---------------------------------------------------
		// create boss
		if((m_wallDownEvent == false)
		&& (God.m_spriteScreen.m_viewRect.x >= 256)) {
			m_wallDownEvent = true;
			m_currentStage.add(m_wall[0]);
			m_currentStage.add(m_wall[1]);
			God.m_soundManager.play(SoundItem.ID.DEVICE_CHAIN2);
			m_scrollMonitor.setScrollPosX(256);
			m_scrollMonitor.m_scrollLockX = true;
			
			// create slyme
			m_slyme.m_show = true;
			m_currentStage.add(m_slyme);
			
			// release wizard
			m_wizard.m_executeStop = false;
			God.m_soundManager.stop(SoundItem.ID.STAGE_WIZARD2);
			God.m_soundManager.play(SoundItem.ID.STAGE_WIZARD2_BOSS);
			
			// create extra slyme
			if(God.m_zap == true) {
				SlymeTask task = new SlymeTask(100, 10);
				task.setCoordinate(440, 8, 2, 8, 11, 8);
				task.m_wait = 0;
				task.m_quickly = 0;
				task.m_type |= 0x40;
				task.m_show = true;
				m_currentStage.add(task);
				
				// The extra slime's life is 80, or 80 * 8 = 640 when the player has the hyper
				// sword.
				task.m_life = 10 * 8;
				if(God.m_my.m_haveHyperSword == true) task.m_life = 10 * 8 * 8;	
			}
		}
		
		// boss(wizard) clear
		if((m_bossClearEvent == false)
		&& (m_wizard.m_life <= 0)) {
			m_bossClearEvent = true;
			// Only the right wall (index 1) gets a new status, a zeroed move count and is
			// unstopped, so the player can leave that way while the left wall stays.
			m_wall[1].m_status = 1073741824;
			m_wall[1].m_workTotalMove = 0;
			m_wall[1].m_executeStop = false;
			God.m_soundManager.play(SoundItem.ID.DEVICE_CHAIN2);
			
			int x = 376; int y = 112;
			// The key is created at (376, 112).
			ItemKeyCreateTask.createKey(x, y, 0);
			
			m_scrollMonitor.m_scrollLockX = false;
			God.m_soundManager.stop(SoundItem.ID.STAGE_WIZARD2_BOSS);
			God.m_soundManager.play(SoundItem.ID.STAGE_WIZARD2);
		}

		// create treasure box
		if((m_treasureEvent == false)
		&& (m_slyme.m_life > 0)
		&& (m_wizard.m_life <= 0)) {
			// If the player already has two HEART_LOW, the flag stays false and this check repeats
			// on later calls.
			if(my.m_itemDataSet.isID(ItemData.ID.HEART_LOW, 2) == false) {
				m_treasureEvent = true;

				ItemTreasureBoxTask treasureBox = new ItemTreasureBoxTask();
				treasureBox.setCoordinate(624, 240);
				treasureBox.m_bgPriority = 1;
				treasureBox.setSideDirection(1);
				treasureBox.m_show = true;
				treasureBox.setItem(ItemData.ID.HEART_LOW, 2, ItemData.Type.TOOL);
				m_currentStage.add(treasureBox);
				m_currentStage.showTreasureBoxAppearMessage();
			}
		}
		// ------------------------------------------------- event handling
	}
}
