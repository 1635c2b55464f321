/*
 * Moves a character around a circle. setAlgorithm() fixes the centre, radius, step and direction,
 * and each policyExecute() call advances an angle counter and places m_workXY from it.
 */
import java.awt.Point;

public class CharacterCircleMoveTask extends CharacterSimpleMoveTask {

	//移動アルゴリズムパラメータ
	protected int m_radius = 1;  //半径
	protected Point m_circleCenter = new Point();  //中心点

	public CharacterCircleMoveTask (int taskID) {
		super(taskID);
	}
	
	public CharacterCircleMoveTask (int taskID, int phaseAttribute) {
		super(taskID, phaseAttribute);
	}
	
	public void setAlgorithm(int centerX, int centerY, int radius, int move, int direction, int wait, int totalMove) {

		m_circleCenter.x = centerX;
		m_circleCenter.y = centerY;
		m_radius = radius;
		m_move = move;
		m_workMove = 0;  //移動用ワーク
		m_workTotalMove = 0;  //総移動用ワーク
		m_wait = wait;
		if (direction == 0) {
			//角度を増やす向き
			m_status = 0x10000000;
		}
		else {
			//角度を減らす向き
			m_status = 0x20000000;
		}
		m_totalMove = totalMove;
	}
	
	/**
	 * The counter runs from 0 to 200 at 0.0314 radians each, about one full turn. A counter of 0
	 * puts the point at (0, +radius). Only a status of exactly 0x10000000 increases the angle.
	 */
	protected void policyExecute() {

		//m_move　移動単位
		//m_workMove　移動用ワーク
		//0.0314 * 200 = 一周
		if (m_status == 0x10000000) {
			//角度を増やす向き
			m_workMove += m_move;
			// Wrapping does not carry the remainder: with step 3, the counter goes 198, then 201,
			// then 0.
			if (m_workMove > 200) {
				m_workMove = 0;
			}
		}
		else {
			//角度を減らす向き
			m_workMove -= m_move;
			if (m_workMove < 0) {
				m_workMove = 200;
			}
		}

		int dx = (int) (Math.sin ((double) m_workMove * 0.0314) * (double) m_radius);
		int dy = (int) (Math.cos ((double) m_workMove * 0.0314) * (double) m_radius);
		// The hit rectangle's offsets are added, so m_circleCenter excludes them.
		m_workXY.x = m_circleCenter.x + m_hitRect.x + dx;
		m_workXY.y = m_circleCenter.y + m_hitRect.y + dy;
	}

}
