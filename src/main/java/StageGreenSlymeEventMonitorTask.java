// GREEN SLYME stage : event monitor
public class StageGreenSlymeEventMonitorTask extends Task
{
	ItemKeyTask m_key;
	private boolean m_eventRedSlyme = false;
	private boolean m_eventTreasure = false;
	
	public StageGreenSlymeEventMonitorTask()
	{
		// The attribute 268435456 is the value StageGuarders.stageClear passes to
		// getAttribute2Task when it looks up its monitor.
		super(-1, 268435456);
		// make slyme
		{
			int[] y = { 0x30, 0x70, 0xb0, 0xf0 };
			// Two passes over the four rows give eight slymes, each at a random x from 0x48 to
			// 0x1d7.
			for (int i = 0; i < 2; i++)
			{
				for (int k = 0; k < y.length; k++)
				{
					SlymeTask p = new SlymeTask(100, 0x0);
					p.setCoordinate(God.m_random.nextInt(0x190) + 0x48,  y[k], 0x2, 8, 11, 8);
					p.m_bgPriority = 1;
					p.m_wait = God.m_random.nextInt(2) + 1;
					p.m_quickly = God.m_random.nextInt(20);
					// Sets bit 64 on about half of the slymes and leaves the other type bits
					// alone.
					p.m_type |= (God.m_random.nextInt(2) == 0 ? 64 : 0);
					m_currentStage.add(p);
				}
			}
		}
		
		// make key
		m_key = new ItemKeyTask(4);
		m_key.setCoordinate(16, 48);
		
		m_key.m_bgPriority = 1;
		m_currentStage.add(m_key);
	}
	
	public void execute()
	{
		// Nothing else happens until the key's m_exist drops, so the red slymes never appear while
		// the key is still lying there.
		if (m_key.m_exist)
		{// wait until the key is taken
			return;
		}

		// make slyme (red) once the key is taken
		if (!m_eventRedSlyme)
		{
			// Set before spawning so the three slymes are added exactly once, even though execute
			// keeps running on later frames.
			m_eventRedSlyme = true;
			int[] px = { 0x60, 0x190, 0x60 };
			int[] py = { 0x50, 0xa0, 0xe0 };
			for (int k = 0; k < px.length; k++)
			{
				int type = 0x2;
				// With God.m_zap the first two use type 0x4 and the third uses 0x5; otherwise all
				// three use 0x2.
				if (God.m_zap)
				{
					type = 0x4;
					if (k == 2)
						type = 0x5;
				}
				//
				SlymeTask p = new SlymeTask(100, type);
				p.setCoordinate(px[k], py[k], 0x2, 8, 11, 8);
				p.m_bgPriority = 1;
				p.m_wait = 1;
				p.m_quickly = 0x5;
				p.m_type &= ~0x1;
				p.m_show = true;
				if (k == 2)
					p.m_attackInterval = 0x19;
				m_currentStage.add(p);
			}
		}

		// Continue Item
		if (!m_eventTreasure && !God.m_my.m_itemDataSet.isID(ItemData.ID.CONTINUE, 0x1))
		{// if Continue item is not gotten, treasurebox appear only once
			// wait until no task with attribute bit 4 remains
			final int s = m_currentStage.size();
			// Returns early on every frame while some task has bit 4 set, so the box waits for
			// that and the flag stays false until then.
			for (int i = 0; i < s; i++)
			{
				if ((m_currentStage.get(i).m_taskAttribute & 4) != 0)
				{
					return;
				}
			}
			// Set only after the scan passes, so the box and its message are produced once.
			m_eventTreasure = true;
			
			ItemTreasureBoxTask t = new ItemTreasureBoxTask();
			t.setCoordinate(0x278, 0xe0);
			t.m_bgPriority = 1;
			t.m_show = true;
			t.setItem(ItemData.ID.CONTINUE, 0x1, ItemData.Type.TOOL);
			m_currentStage.add(t);

			m_currentStage.showTreasureBoxAppearMessage();
		}
	}
}
