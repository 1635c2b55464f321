// stage IPL
public class StageIPL extends Stage
{
	StageIPL(ID id)
	{
		super(id);
	}

	@Override
	public void initialize()
	{
		// Turns off pause, sets the next stage to 2, resets the screens and shows only the sprite
		// screen with the IPL task.
		super.initialize();

		// no pause
		Controller.m_pauseDisable = true;
		// next stage
		m_hopeNextStage = 2;
		
		//
		God.m_screenManager.resetScreen();

		//
		{
			IPLTask ipl = new IPLTask();
			ipl.m_show = true;
			add(ipl);
		}
		
		//
		God.m_screenManager.showSpriteScreen(true);
	}

}
