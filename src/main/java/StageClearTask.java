/*
 * Placement holder for a stage-clear area. setCoordinate stores the rectangle, and on its first
 * execute the task adds a StageClearData that covers that rectangle with zero offsets and the same
 * next-stage ID, then marks itself gone.
 */
import java.awt.Rectangle;

public class StageClearTask extends Task
{
	//ステージクリア判定の範囲
	public Rectangle m_hitRect = new Rectangle();
	
	/**
	 * Stays -1 unless set before execute runs; it is copied as is.
	 */
	public int m_hopeNextStage = -1;
	
	public StageClearTask(int ID)
	{
		super(ID, 0);
	}
	
	//=========================================================================
	public void setCoordinate(int x, int y, int width, int height)
	{
		m_hitRect.x = x;
		m_hitRect.y = y;
		m_hitRect.width = width;
		m_hitRect.height = height;
	}
	
	//=========================================================================
	@Override
	public void execute()
	{
		StageClearData adr = new StageClearData(-1);
		adr.m_hopeNextStage = m_hopeNextStage;
		adr.setCoordinate(
			m_hitRect.x, m_hitRect.y,
			0, 0,
			m_hitRect.width, m_hitRect.height);
		m_currentStage.add(adr);
		
		m_exist = false;
	}
}
