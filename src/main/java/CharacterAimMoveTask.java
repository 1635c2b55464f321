/*
 * Moves a character in a straight line toward a target using Bresenham integer stepping.
 * setAlgorithm() sets the start, the axis signs and the absolute distances. Each policyExecute()
 * call then advances m_move pixels on the longer axis, stepping the shorter one whenever the error
 * reaches the longer distance.
 */
import java.awt.Point;
import java.awt.Rectangle;

public class CharacterAimMoveTask extends CharacterSimpleMoveTask {

	//移動アルゴリズムパラメータ
	protected Point m_aimSrcXY = new Point();  //始点
	protected Point m_aimDestXY = new Point();  //終点
	protected int m_vx;
	protected int m_vy;
	protected int m_dx;
	protected int m_dy;
	protected int m_diff;
	
	public boolean m_arrive = false;  //到着判定するかどうか
	protected Point m_arriveXY = new Point();  //到着判定用の座標
	protected Rectangle m_arriveHitRect = new Rectangle(0, 0, 16, 16);


	public CharacterAimMoveTask (int taskID) {
		super(taskID);
	}
	
	public CharacterAimMoveTask (int taskID, int phaseAttribute) {
		super(taskID, phaseAttribute);
	}
	
	public void setAlgorithm(int srcX, int srcY, int destX, int destY, int move, int wait, int totalMove) {
		m_aimSrcXY.x = srcX;  m_aimSrcXY.y = srcY;
		m_aimDestXY.x = destX;  m_aimDestXY.y = destY;
		m_XY.x = srcX;  m_XY.y = srcY;
		m_vx = destX > srcX ? 1 : -1;
		m_vy = destY > srcY ? 1 : -1;
		m_dx = destX >= srcX ? destX - srcX : srcX - destX;
		m_dy = destY >= srcY ? destY - srcY : srcY - destY;
		// Starting the error at half the longer distance centres the minor steps. From (0,0) to
		// (10,4), diff starts at 5, and y steps at x = 2, 4, 7 and 9.
		m_diff = m_dx >= m_dy ? m_dx / 2 : m_dy / 2; 
		m_move = move;
		m_wait = wait;
		m_totalMove = totalMove;
		m_arriveXY.x = destX;  m_arriveXY.y = destY;  //到着判定用の座標
	}
	
	protected void policyExecute() {
		if (m_dx >= m_dy) {
			for (int i=0; i<m_move; i++) {
				m_workXY.x += m_vx;
				m_diff += m_dy;
				if (m_diff >= m_dx) {
					m_diff -= m_dx;
					m_workXY.y += m_vy;
				}
			}
		}
		else {
			for (int i=0; i<m_move; i++) {
				m_workXY.y += m_vy;
				m_diff += m_dx;
				if (m_diff >= m_dy) {
					m_diff -= m_dy;
					m_workXY.x += m_vx;
				}
			}
		}
		// When enabled, the task is removed once m_XY overlaps a 16 by 16 box at the target.
		if (m_arrive) {
			if (isHit(m_XY, m_hitRect, m_arriveXY, m_arriveHitRect)) {
				//到着した場合もう消える
				m_exist = false;
			}
		}
	}

}
