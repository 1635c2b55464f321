// Hurricane stage : event monitor
public class StageHurricaneEventMonitorTask extends Task
{		
	// event
	private boolean m_wallDownEvent = false;
	/**
	 * One-shot flags: each event sets its own flag before acting, so it fires at most once per
	 * monitor.
	 */
	private boolean m_bossClearEvent = false;
	private boolean m_treasureEvent = false;
	//
	public ScrollMonitorTask m_scrollMonitor;
	/**
	 * Built in the constructor, but added to the stage only once the view scrolls far enough left.
	 */
	private WallTask[] m_wall;
	//
	HurricaneTask m_hurricane;

	public StageHurricaneEventMonitorTask()
	{
		super(-1, 268435456);

		// make wall material
		m_wall = new WallTask[2];
		{
			int[][] wallXY = { { 0xef, 0x78 }, { 0x201, 0x78 } };
			for (int i = 0; i < m_wall.length; i++)
			{
				m_wall[i] = new WallTask(-1);
				m_wall[i].setImage("/images/wall01.png");
				m_wall[i].setCoordinate(wallXY[i][0], wallXY[i][1]);
				m_wall[i].m_bgPriority = 1;
				m_wall[i].m_show = false;
				// The walls start with status -0x80000000. When the boss dies, wall 0 is given
				// 0x40000000, its move count is reset to 0 and its stop flag is cleared.
				m_wall[i].m_status = -0x80000000;
				m_wall[i].m_move = 2;
				m_wall[i].m_totalMove = 0x2c;
				m_wall[i].m_show = true;
			}
		}

		// make boss
		m_hurricane = new HurricaneTask(100);
		m_hurricane.setAlgorithm(0x170, 0xa4, 0x1, 0x3);
		m_hurricane.m_ascent = false;
		// tougher boss when the hyper sword is held
		if(God.m_my.m_haveHyperSword)
		{
			// Applied before the boss is added, so a life of 100 starts at 1000.
			m_hurricane.m_life  *= 10;
		}
		m_currentStage.add(m_hurricane);
		
	}

	public void execute()
	{
		final MyCharacterTask my = God.m_my;

		// wall down
		if (!m_wallDownEvent)
		{
			// Once the view's left edge is at 0x100 or less, both walls are added, the scroll is
			// set to x 0x100 and x scrolling is locked.
			if (God.m_spriteScreen.m_viewRect.x <= 0x100)
			{// wall down time
				m_wallDownEvent = true;
				m_currentStage.add(m_wall[0]);
				m_currentStage.add(m_wall[1]);
				
				//Sound add
				God.m_soundManager.play(SoundItem.ID.DEVICE_CHAIN2);
				
				// scroll
				m_scrollMonitor.setScrollPosX(0x100);
				m_scrollMonitor.m_scrollLockX = true;
			}
		}

		// boss battle clear
		if (!m_bossClearEvent)
		{
			// Only wall 0 is set moving again; wall 1 keeps its state.
			if (m_hurricane.m_life <= 0)
			{// boss die
				m_bossClearEvent = true;
				// wall up
				m_wall[0].m_status = 0x40000000;
				m_wall[0].m_workTotalMove = 0;
				m_wall[0].m_executeStop = false;
				
				//Sound add for wall
				God.m_soundManager.play(SoundItem.ID.DEVICE_CHAIN2);
				
				// create key
				ItemKeyCreateTask.createKey(0x178, 0x70, 0);

				// scroll
				m_scrollMonitor.m_scrollLockX = false;
				
				//Change from boss BGM to the usual BGM
				God.m_soundManager.stop(SoundItem.ID.STAGE_HURRICANE_BOSS);
				God.m_soundManager.play(SoundItem.ID.STAGE_HURRICANE);
			}
		}

		// treasure event
	final int HEART_HIGH_EVENT_COUNT = 0x0a;
		// The HEART_HIGH box appears once, and only after the boss's m_redCoreRotate reaches 0x0a
		// (10) and isID does not report that item as held.
		if (!m_treasureEvent && m_hurricane.m_redCoreRotate >= HEART_HIGH_EVENT_COUNT &&  !God.m_my.m_itemDataSet.isID(ItemData.ID.HEART_HIGH, 0x1))
		{
			m_treasureEvent = true;
			
			ItemTreasureBoxTask t = new ItemTreasureBoxTask();
			t.setCoordinate(0x40, 0xf0);
			t.setSideDirection(0x0);
			t.m_bgPriority = 1;
			t.m_show = true;
			t.setItem(ItemData.ID.HEART_HIGH, 0x1, ItemData.Type.TOOL);
			m_currentStage.add(t);

			m_currentStage.showTreasureBoxAppearMessage();
		}
	}
}
