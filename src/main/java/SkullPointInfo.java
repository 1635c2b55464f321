/*
 * Holds one skull's position and steps it along a straight line from start to end using integer
 * error accumulation. Each move() call advances m_move pixels along the longer axis. initializeAim
 * must run first. move() never checks the end point itself: the owner sets m_arrived, after which
 * move() does nothing.
 */
import java.awt.Point;
import java.awt.Rectangle;

/**
 * 骸骨１体の移動を管理するためのクラス
 *
 */
class SkullPointInfo {
	/** タイプ、とかに使います */
	public int m_type = 0;
	/** 開始座標 */
	public Point m_startXY = new Point();
	public Point m_workXY = new Point();// ワーク座標
	public Point m_endXY = new Point();// 終了座標
	protected int m_vx, m_vy;// X/Y移動方向（＋１or-1）
	protected int m_dx, m_dy;// X/Y移動長さ
	protected int m_diff; // 判定に使う差分
	/**
	 * ヒット判定用の矩形
	 */
	public Rectangle m_hitRect = new Rectangle(0, 0, 8, 8);
	/** 到着済みかどうかのフラグ */
	public boolean m_arrived = false;
	/** 表示するかどうか */
	public boolean m_show = true;
	/** 1フレームに移動させるPX数 */
	public int m_move = 6;
	/** イメージのインデックス */
	public int m_imageIndex = 0;

	/**
	 * コンストラクタ
	 */
	public SkullPointInfo() {
	}

	/**
	 * 開始座標と終了座標から移動量を初期化します
	 */
	public void initializeAim(int sx, int sy, int ex, int ey) {

		// X/Yそれぞれの移動方向
		m_vx = (int) (ex > sx ? 1 : -1);
		m_vy = (int) (ey > sy ? 1 : -1);

		// 距離計算
		m_dx = ex >= sx ? ex - sx : sx - ex;
		m_dy = ey >= sy ? ey - sy : sy - ey;

		// 差分の初期値は長い方の半分
		m_diff = m_dx >= m_dy ? m_dx / 2 : m_dy / 2;
	}

	/**
	 * 移動
	 */
	protected void move() {
		if (m_arrived) {
			return;
		}

		// X軸が長い場合は
		if (m_dx >= m_dy) {
			// Example: start (0, 0) and end (10, 4) give dx 10, dy 4 and diff 5. One call with
			// m_move 6 takes x to 6 and y to 2, with y stepping when diff reaches 10 at x 2 and at
			// x 4.
			for (int i = 0; i < m_move; i++) {
				m_workXY.x += m_vx;
				// Y軸も計算
				m_diff += m_dy;

				// 差分が超えたらY軸も進める
				if (m_diff >= m_dx) {
					m_diff -= m_dx;
					m_workXY.y += m_vy;
				}
			}
		} else {
			// Y軸が長い場合
			for (int i = 0; i < m_move; i++) {
				m_workXY.y += m_vy;
				m_diff += m_dx;

				// 差分が超えたらX軸も進める
				if (m_diff >= m_dy) {
					m_diff -= m_dy;
					m_workXY.x += m_vx;
				}
			}
		}

	}

}
