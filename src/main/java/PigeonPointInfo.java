/*
 * Moves a point toward a target along a stepped line: initializeAim records the step direction,
 * the distance on each axis and a starting error term. Each move() then advances m_move pixels
 * along the longer axis and steps the shorter axis whenever the accumulated error reaches the
 * longer distance. initializeAim must run before move.
 */
import java.awt.Point;

//パイジョン用の座標点Class
//
class PigeonPointInfo {
	public Point  m_XY;
	public int    m_wait;
	public int    m_workWait;
	public int    m_move;
	public int 	  m_imageIndex;
	
	protected int m_vx;
	protected int m_vy;
	protected int m_dx;
	protected int m_dy;
	protected int m_diff;

	public PigeonPointInfo() {
		m_XY = new Point();
		m_wait	  = 0;
		m_workWait= 0;
		m_move	  = 6;
		m_imageIndex = 0;
	}
	
	//Pointにはvelocityの情報がないので
	//移動に先立ってこのクラスを使って事前情報をセットしておく
	public void initializeAim(int wx, int wy, int ex, int ey) {
		//一回の描画で移動する向き
		m_vx = ex > wx ? 1 : -1;
		m_vy = ey > wy ? 1 : -1;
		
		//絶対距離である
		m_dx = ex >= wx ? ex - wx : wx - ex;
		m_dy = ey >= wy ? ey - wy : wy - ey;

		//この数値を超えれば斜めに１つ進める
		m_diff = m_dx >= m_dy ? m_dx / 2 : m_dy / 2;
	}
	
	//実際に座標点をm_move分移動する
	protected void move() {
		//横ラインの距離が長いなら x+1→横に移動させる
		if(m_dx >= m_dy) {
			// Trace for (0,0) to (10,4): diff starts at 5. The first step gives x = 1 and diff 9;
			// the second gives x = 2 and diff 13, which is at least 10, so diff drops to 3 and y
			// becomes 1.
			for(int a = 0; a < m_move; a++) {
				m_XY.x += m_vx;
				m_diff += m_dy;
				//Accum has outdone?
				if (m_diff >= m_dx) { 
					m_diff = m_diff - m_dx;
					m_XY.y += m_vy;
				}
			}
		//縦のラインの距離が長いなら y+=1→縦に移動させる	
		} else {
			for(int a = 0; a < m_move; a++) {
				m_XY.y += m_vy;
				m_diff += m_dx;
				//Accum has outdone?
				if (m_diff >= m_dy) { 
					m_diff = m_diff - m_dy;
					m_XY.x += m_vx;
				}
			}
		}
	}
}
