/**
 * On its first execute, places a StageClearInTheCaveData over m_hitRect carrying m_hopeNextStage,
 * then removes itself.
 */
public class StageClearInTheCaveTask extends StageClearTask
{
	public StageClearInTheCaveTask(int ID)
	{
		super(ID);
	}
	
	//=========================================================================
	@Override
	public void execute()
	{
		StageClearInTheCaveData adr = new StageClearInTheCaveData(-1);
		adr.m_hopeNextStage = m_hopeNextStage;
		adr.setCoordinate(
			m_hitRect.x, m_hitRect.y,
			0, 0,
			m_hitRect.width, m_hitRect.height);
		m_currentStage.add(adr);
		
		m_exist = false;
	}
}
