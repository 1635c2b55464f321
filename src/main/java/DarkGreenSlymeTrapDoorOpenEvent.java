/*
 * Adds one object to the current stage at an offset from m_XY, chosen by m_type: 0 a
 * HEALING_POTION_LOW ItemTask, 1 a WilowispBoundTask given status 0x50000000 when nextInt(2) is 0,
 * 2 a SlymeTask; any other m_type adds nothing.
 */
import java.awt.Point;

class DarkGreenSlymeTrapDoorOpenEvent extends Task {

	// 種別
	public int m_type;
	// 座標
	public Point m_XY = new Point();


	@Override
	public void execute() {

		// 回復薬
		if (m_type == 0) {
			ItemTask t = new ItemTask(7, ItemData.ID.HEALING_POTION_LOW, 999, ItemData.Type.POTION);
			t.setCoordinate(m_XY.x + 4, m_XY.y + 16);
			t.m_move = 3;
			t.m_show = true;
			m_currentStage.add(t);
		// ウィロウィスプ
		} else if (m_type == 1) {
			WilowispBoundTask wbt = new WilowispBoundTask(100, 0);
			wbt.setCoordinate(m_XY.x - 4, m_XY.y + 24);
			if (God.m_random.nextInt(2) == 0)
				wbt.m_status = 0x50000000;
			wbt.m_wait = 2;
			wbt.m_show = true;
			m_currentStage.add(wbt);
		// 高速スライム
		} else if (m_type == 2) {
			SlymeTask st = new SlymeTask(207, 5);
			st.setCoordinate(m_XY.x + 4, m_XY.y + 24, 2, 8, 11, 8);
			st.m_bgPriority = 1;
			st.m_wait = 1;
			st.m_quickly = 5;
			// Clears bit 0 of the slime's type, so the 207 passed to the constructor becomes 206.
			st.m_type &= (~1);
			st.m_show = true;
			st.m_attackInterval = 100;
			m_currentStage.add(st);
		}
	}
}
