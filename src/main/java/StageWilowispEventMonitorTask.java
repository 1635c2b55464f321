/**
 * Fills the stage with two sets of eight bounding wisps and awards a door indicator scroll once
 * enough of the blue set is gone. The constructor adds all sixteen wisps to m_currentStage at
 * once. The red set sits on eight fixed points, and the blue set reuses only the y of each point
 * with a random x. Each call to execute counts the blue wisps that no longer exist. Once four or
 * more are gone, it spawns a treasure box holding the scroll, but only if the player does not
 * already own one.
 */
public class StageWilowispEventMonitorTask extends Task {
// member =========================================================================================
	
	// system
	private int m_destroyCounter			= 0;
	// stage
	private WilowispBoundTask[] m_redWilowisp;
	private WilowispBoundNoWallTask[] m_blueWilowisp;
	private boolean m_treasureEvent		= false;

// constructor ====================================================================================
	
	public StageWilowispEventMonitorTask() {
		super(-1, 268435456);
		
		// Eight (x, y) pairs; the red wisps use both values, while the blue wisps take only the y
		// and get a random x.
		int[][] m = {{32, 592}, {280, 336}, {272, 272}, {168, 144},
						  {280, 144}, {704, 400}, {480, 464},{704, 592}};
		
		m_redWilowisp = new WilowispBoundTask[m.length];
		for(int i = 0; i < m.length; i++) {
			// zap ends up 1 when God.m_zap is set and 0 otherwise, and is passed as the red wisp's
			// second constructor argument.
			int zap = 0;
			if(God.m_zap) zap++;
			m_redWilowisp[i] = new WilowispBoundTask(100, zap);
			// nextInt(2) returns 0 or 1, so each wisp independently has about an even chance of
			// starting with the alternate status value.
			int nextInt = God.m_random.nextInt(2);
			m_redWilowisp[i].setCoordinate(m[i][0], m[i][1]);
			if(nextInt == 1) m_redWilowisp[i].m_status = 1342177280;
			// Even indices get a wait of 2 and odd indices a wait of 4, so neighbouring wisps run
			// at different speeds.
			if(i % 2 == 0) ((WilowispBoundTask)m_redWilowisp[i]).m_wait = 2;
			else ((WilowispBoundTask)m_redWilowisp[i]).m_wait = 4;
			m_redWilowisp[i].m_sendDamage = 100;
			m_currentStage.add(m_redWilowisp[i]);
			if(God.m_zap) {
				m_redWilowisp[i].m_taskAttribute |= 0x20;
				// Life is multiplied by 8 only when both the zap flag and the hyper sword are
				// present; for example, a wisp with 10 life would get 80.
				if(God.m_my.m_haveHyperSword) m_redWilowisp[i].m_life *= 8;
			}
		}
		m_blueWilowisp = new WilowispBoundNoWallTask[m.length];
		for(int i = 0; i < m.length; i++) {
			// Every blue wisp is built with life 1 (set below) and flag 0x20, whatever God.m_zap
			// holds.
			m_blueWilowisp[i] = new WilowispBoundNoWallTask(202, 1);
			m_blueWilowisp[i].m_taskAttribute |= 0x20;
			m_blueWilowisp[i].m_bgPriority = 0;
			int nextInt = God.m_random.nextInt(2);
			// nextInt(240) + 16 gives an x from 16 to 255 inclusive.
			int nextInt2 = God.m_random.nextInt(240) + 16;
			m_blueWilowisp[i].setCoordinate(nextInt2, m[i][1]);
			if(nextInt == 1) m_blueWilowisp[i].m_status = 1342177280;
			if(i % 2 == 0) ((WilowispBoundNoWallTask)m_blueWilowisp[i]).m_wait = 2;
			else ((WilowispBoundNoWallTask)m_blueWilowisp[i]).m_wait = 4;
			m_blueWilowisp[i].m_life = 1;
			m_blueWilowisp[i].m_sendDamage = 100;
			m_currentStage.add(m_blueWilowisp[i]);
		}
	}

// execute ========================================================================================

	@Override
	public void execute() {
		// count destroy wilowisp
		int destroyCount = 0;
		// Only blue wisps are counted; destroying red ones never brings the box closer.
		for(int i = 0, t = m_blueWilowisp.length; i < t; i++) {
			if(m_blueWilowisp[i].m_exist == false) {
				++destroyCount;
			}
		}
		
		// create treasure box
		if((m_treasureEvent == false) && (destroyCount >= 4)) {
			// If the player already holds the scroll, m_treasureEvent stays false and this test is
			// repeated on every later call.
			if(God.m_my.m_itemDataSet.isID(ItemData.ID.DOOR_INDICATOR_SCROLL) == false) {
				// Setting the flag first guarantees the box is created at most once for this task.
				m_treasureEvent = true;
				ItemTreasureBoxTask treasureBox = new ItemTreasureBoxTask();
				treasureBox.setCoordinate(704, 592);
				treasureBox.setSideDirection(1);
				treasureBox.m_bgPriority = 1;
				treasureBox.m_show = true;
				treasureBox.setItem(ItemData.ID.DOOR_INDICATOR_SCROLL, 1, ItemData.Type.TOOL);
				m_currentStage.add(treasureBox);
				m_currentStage.showTreasureBoxAppearMessage();
			}
		}
	}
}
