/*
 * Builds the last boss stage. reset clears the true-boss flag, and initialize uses that flag to
 * choose the normal or the second boss music before calling sharedStart. createStage marks that no
 * stage follows and sets a dark blue backdrop and three background layers. It then adds a timer,
 * the player, a high healing potion, a damaging hole floor, a center-following scroll monitor and
 * an event monitor. Characters are frozen for the start demo while the screen fades in.
 */
import java.awt.Color;
import java.awt.Dimension;

// boss stage
public class StageLast extends Stage
{

	StageLast(ID id)
	{
		super(id);
	}

	@Override
	public void reset()
	{
		super.reset();
		// With the flag cleared, the next initialize plays STAGE_LAST rather than
		// STAGE_LAST_BOSS2.
		God.m_trueBossStart = false;
	}

	@Override
	public void initialize()
	{
		super.initialize();

	    //stage change BGM
	    if(God.m_trueBossStart == false)
		{
			God.m_soundManager.play(SoundItem.ID.STAGE_LAST);
		}
	    else
		{
			God.m_soundManager.play(SoundItem.ID.STAGE_LAST_BOSS2);
		}
		
		sharedStart();
	}

	@Override
	public void createStage()
	{
		// this stage is last 
		m_hopeNextStage = -1;
		
		// background color
		God.m_backColor = new Color(0x00, 0x00, 50);
		// back group
		God.m_bgScreen1.initialize("/images/stage_last_bg1.png", "/bgcells/stage_last_bg1.csv");
		// front group
		God.m_bgScreen2.initialize("/images/stage_last_bg1.png", "/bgcells/stage_last_bg2.csv");
		// deploy group
		God.m_bgScreen3.initialize("/images/stage_last_bg3.png", "/bgcells/stage_last_bg3.csv");

		// start focus position
		God.m_screenManager.setViewport(0x18, 0x16);

		// A timeIncrease of exactly 1 gives 6000; any other value gives 8000.
		if (God.m_my.m_timeIncrease == 1)
			m_time = 6000;
		else
			m_time = 8000;
		setDisplayTimer();
		
		setStageName();

		// virtual screen wh
		Dimension wh = new Dimension();
		BGLoader.getLineCount("/bgcells/stage_last_bg1.csv", wh);
		God.m_spriteScreen.m_virtualWH.width  = (wh.width  - 0x2) * 8;
		God.m_spriteScreen.m_virtualWH.height = (wh.height - 0x2) * 8;

		God.m_my.setSideDirection(0x0);
		God.m_my.setCoordinate(0x128, 0x150);																// staging position
		add(God.m_my);

		//recharge
		{
			ItemTask i = new ItemTask(7, ItemData.ID.HEALING_POTION_HIGH, 999, ItemData.Type.POTION);
			i.setCoordinate(0x1d0, 0x1b7);
			i.m_bgPriority = 1;
			add(i);
		}
		
		// ground (hole)
		HoleGroundTask ground = new HoleGroundTask(501);
		{
			// The floor spans x 0 to 0x800 at y 0x230 and is 0x18 tall; it sends 100 damage.
			ground.setCoordinate(0x0, 0x230, 0x800, 0x18);
			ground.m_holeAttribute = HoleGroundTask.HoleAttribute.HOLE_DAMAGE_SAVE_GROUND;
			ground.m_sendDamage = 100;
			add(ground);
		}

		ScrollMonitorTask scroll = new ScrollMonitorTask();
		// The scroll monitor is set to follow the horizontal center.
		scroll.setCenterXMonitorValue();
		add(scroll);
		
		// event monitor
		Task event = new StageLastEventMonitorTask();		// event monitor
		add(event);

		//
		God.m_spriteScreen.showAllCharacter(true);
		God.m_screenManager.showScreen(true);
		
		// start battle
		executeStopAllCharacter(false);											// battle start demo
		((StageLastEventMonitorTask)event).executeStopCharacter();	// battle start demo
		God.m_fadeInOut.setMode(true, 30);
	}

}
