/*
 * Builds the hurricane boss stage: background layers, viewport, virtual size, a fixed 8000 timer
 * and the stage name. It then places a sliding door at the left, a closed door at the right with
 * the player beside it, a scroll monitor locked to horizontal movement, and an event monitor that
 * is given that scroll monitor. All characters are frozen for the start demo while the screen
 * fades in over 30.
 */
import java.awt.Dimension;

// boss stage
public class StageHurricane extends Stage
{
	StageHurricane(ID id)
	{
		super(id);
	}

	@Override
	public void initialize()
	{
		super.initialize();

		God.m_soundManager.play(SoundItem.ID.STAGE_HURRICANE_BOSS);
		
		sharedStart();
	}

	@Override
	public void createStage()
	{
		// back group
		God.m_bgScreen1.initialize("/images/stage_hurricane_bg1.png", "/bgcells/stage_hurricane_bg1.csv");
		// front group
		God.m_bgScreen2.initialize("/images/stage_hurricane_bg1.png", "/bgcells/stage_hurricane_bg2.csv");

		// set viewport
		God.m_screenManager.setViewport(0x40, 0x09);

		// virtual screen wh
		Dimension wh = new Dimension();
		BGLoader.getLineCount("/bgcells/stage_hurricane_bg1.csv", wh);
		God.m_spriteScreen.m_virtualWH.width  = (wh.width  - 0x2) * 8;
		God.m_spriteScreen.m_virtualWH.height = (wh.height - 0x2) * 8;

		// Unlike the guarders and last stages, this limit does not depend on timeIncrease.
		m_time = 8000;
		setDisplayTimer();
		
		setStageName();
		
		// door01
		{
			int x = 0x10;
			int y = 0xd8;
			StageDoorTask door1 = new StageDoorTask(-1);
			{
				door1.setCoordinate(x, y);
				door1.m_bgPriority = 1;
				door1.m_wait = 4;
				door1.m_totalMove = 10;
				// stage clear data
				StageClearTask clear = new StageClearTask(-1);
				// The clear zone sits 8 right of and 0x14 below the door, and is 8 wide and 0x20
				// tall. For the door at 0x10,0xd8 it starts at 0x18,0xec.
				clear.setCoordinate(x + 0x8, y + 0x14, 0x8, 0x20);
				// The clear task is not added to the stage; it is kept only as the door's m_event.
				door1.m_event = clear;
				//
				add(door1);
			}
		}
		// door02
		{
			int x = 0x2d0;
			int y = 0xd8;
			CharacterTask door = new CharacterTask(-1);
			{
				door.setImage("/images/door_close.png");
				door.setCoordinate(x, y);																		// staging position
				door.m_bgPriority = 1;
				add(door);
			}
		}

		// my
		God.m_my.setSideDirection(0x1);
		God.m_my.setCoordinate(0x2c0, 0xf0);																// staging position
		add(God.m_my);

		
		ScrollMonitorTask scroll = new ScrollMonitorTask();
		scroll.m_scrollLockY = true;									// move x only
		add(scroll);

		// event monitor
		Task event = new StageHurricaneEventMonitorTask();		// event monitor
		((StageHurricaneEventMonitorTask)event).m_scrollMonitor = scroll;
		add(event);

		//
		God.m_spriteScreen.showAllCharacter(true);
		God.m_screenManager.showScreen(true);
		
		// start battle
		executeStopAllCharacter(false);											// battle start demo
		
		God.m_fadeInOut.setMode(true, 30);
		
	}
}
