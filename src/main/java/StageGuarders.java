/*
 * Builds the guarders boss stage. initialize starts the stage music and then calls sharedStart.
 * createStage loads both background layers from one tile image, sets the viewport, timer and
 * virtual screen size, then places a clear zone, a closed door, the player, a resist-curse
 * treasure box, a scroll monitor and an event monitor. The event monitor is given the scroll
 * monitor before it is added. The stage is frozen for a start demo while it fades in. stageClear
 * passes the clear on to that event monitor.
 */
import java.awt.Dimension;

// boss stage
public class StageGuarders extends Stage
{

	StageGuarders(ID id)
	{
		super(id);
	}

	@Override
	public void initialize()
	{
		super.initialize();

		God.m_soundManager.play(SoundItem.ID.STAGE_GUARDERS);
		
		sharedStart();
	}

	@Override
	public void createStage()
	{
		// back group
		God.m_bgScreen1.initialize("/images/stage_guarders_bg1.png", "/bgcells/stage_guarders_bg1.csv");
		// front group
		God.m_bgScreen2.initialize("/images/stage_guarders_bg1.png", "/bgcells/stage_guarders_bg2.csv");

		// set viewport
		God.m_screenManager.setViewport(0x84, 0x24);

		// A timeIncrease of exactly 1 gives the shorter 8000 limit; any other value gives 10000.
		if (God.m_my.m_timeIncrease == 1)
			m_time = 8000;
		else
			m_time = 10000;
		setDisplayTimer();
		
		setStageName();
		
		// virtual screen wh
		Dimension wh = new Dimension();
		BGLoader.getLineCount("/bgcells/stage_guarders_bg1.csv", wh);
		// The virtual size in pixels is the CSV's tile counts less two, times 8. For example,
		// counts of 0x9e by 0x40 give 0x4e0 by 0x1f0.
		God.m_spriteScreen.m_virtualWH.width  = (wh.width  - 0x2) * 8;
		God.m_spriteScreen.m_virtualWH.height = (wh.height - 0x2) * 8;

		// stage clear data
		StageClearData clear = new StageClearData(-1);
		clear.setCoordinate(0x78, 0x0, 48, 16);
		add(clear);

		// door
		{
			int x = 0x4e8;
			int y = 0x1b8;
			CharacterTask door = new CharacterTask(-1);
			door.setImage("/images/door_close.png");
			door.setCoordinate(x, y);																					// staging position
			door.m_bgPriority = 1;
			add(door);
		}

		// my
		God.m_my.setSideDirection(0x1);
		God.m_my.setCoordinate(0x4e0, 0x1d0);																	// staging position
		add(God.m_my);

		// Resist Curse
		{
			int x = 0x4e8;
			int y = 0x160;
			ItemTreasureBoxTask t = new ItemTreasureBoxTask();
			{
				t.setCoordinate(x, y);
				t.m_bgPriority = 1;
				t.m_show = true;
				t.m_flashCount = 1;
				t.setSideDirection(0x1);
				t.setItem(ItemData.ID.RESIST_CURSE, 0x1, ItemData.Type.TOOL);
				add(t);
			}
			// The box is added either way; if the player already has resist curse, it is only
			// switched to its opened state.
			if(God.m_my.m_resistCurse == true)
				t.setOpened();
		}

		ScrollMonitorTask scroll = new ScrollMonitorTask();
		add(scroll);
		
		// event monitor
		Task event = new StageGuardersEventMonitorTask();			// event monitor
		((StageGuardersEventMonitorTask)event).m_scrollMonitor = scroll;
		add(event);

		//
		God.m_spriteScreen.showAllCharacter(true);
		God.m_screenManager.showScreen(true);
		
		// start battle
		executeStopAllCharacter(false);											// battle start demo
		((StageGuardersEventMonitorTask)event).executeStopCharacter();	// battle start demo
		God.m_fadeInOut.setMode(true, 30);
		
	}

	@Override
	public void stageClear()
	{
		// Finds the task with attribute 268435456 and casts it to the guarders monitor; if it
		// returns null, the hand-off is skipped.
		StageGuardersEventMonitorTask event = ((StageGuardersEventMonitorTask)getAttribute2Task(268435456));
		if (event != null)
		{
			event.stageClear();
			event.m_executeStop = true;
		}
	}

}
