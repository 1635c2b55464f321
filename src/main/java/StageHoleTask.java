/*
 * A hole sprite that does nothing until m_openStatus is set to a nonzero value. It then grows
 * upward until m_workTotalMove reaches m_totalMove. When it finishes, it runs any attached event
 * once, marks itself opened, shows the next-stage text and schedules that text's removal.
 */
import java.awt.Point;

// opening hole leading to the next stage
public class StageHoleTask extends CharacterSimpleMoveTask
{
	public int m_openStatus = 0;	// 0:close, 1:opening, 2:opened
	private int m_openOffset = 0;
	public String m_openMessage = "GO TO NEXT STAGE";
	public Point m_openMessageXY = new Point(69, 123);
	
	public StageHoleTask(int id)
	{
		super(id, 256);

		setImage("/images/cave.png");
		m_wait = 1;
		m_totalMove = 64;
	}
	
	public void execute()
	{
		if (m_openStatus == 0)
		{// close
			return;
		}
		
		m_workWait--;
		if (m_workWait <= 0)
		{
			m_workWait = m_wait;

			// Raising the top while adding one to the height keeps the bottom edge fixed. With
			// m_wait 1 and m_totalMove 64, opening takes 64 calls.
			m_XY.y--;
			m_WH.height++;
			m_workTotalMove++;
			if (m_workTotalMove < m_totalMove)
			{// hole opening
				return;
			}
			if (m_event != null)
			{
				m_event.execute();
				m_event = null;
			}

			// open
			m_executeStop = true;
			m_openStatus = 2;
			God.m_textScreen.addAnime(TextScreen.ID_STAGE_NEXT, m_openMessageXY, m_openMessage, 0, 2);
			// erase the message later
			WaitTask w = new WaitTask(-1);
			w.setTimer(300L, new TextEraseTask(TextScreen.ID_STAGE_NEXT));
			m_currentStage.add(w);
		}
	}
}
