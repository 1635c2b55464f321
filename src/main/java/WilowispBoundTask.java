/*
 * Wisp that flies diagonally by m_moveX and m_moveY (3 each) per frame in the directions set by
 * its status bits. It bounces off the screen edges, background walls and other characters.
 * Horizontal and vertical bits are handled independently in the same frame, so a corner hit flips
 * both. isHit also turns it away horizontally from whatever touches it. Bounce sounds play only
 * near the player.
 */
import java.awt.Point;
import java.awt.Rectangle;

public class WilowispBoundTask extends WilowispTask {

	public int m_moveX = 3;
	public int m_moveY = 3;

	public WilowispBoundTask(int taskID, int img) {
		super(taskID, img);
	}
	public WilowispBoundTask(int taskID, int img, int stopLife) {
		super(taskID, img, stopLife);
	}

	public void execute() {
		super.execute();
	}

	protected void move() {
		int wall;
		if ((m_status & 0x20000000) != 0) {
			m_workXY.x = m_workXY.x - m_moveX;
			if (m_workXY.x < 0) {
				m_workXY.x = 0;
				setSideDirection( 0 );
				playBound();
			}
			else if (God.m_screenManager.isLeftCell( m_workXY, m_hitRect.getSize() ) == true) {
				God.m_screenManager.adjustHitRightBG( m_workXY, m_hitRect.getSize() );
				m_workXY.x += 1;
				setSideDirection( 0 );
				playBound();
			}
			else if (isLeftCell( true ) != null) {
				m_workXY.x += 1;
				setSideDirection( 0 );
				playBound();
			}
		}
		if ((m_status & 0x10000000) != 0) {
			m_workXY.x = m_workXY.x + m_moveX;
			if (m_workXY.x > God.m_spriteScreen.m_virtualWH.width-1) {
				m_workXY.x = God.m_spriteScreen.m_virtualWH.width-1;
				setSideDirection( 1 );
				playBound();
			}
			else if (God.m_screenManager.isRightCell( m_workXY, m_hitRect.getSize() ) == true) {
				God.m_screenManager.adjustHitLeftBG( m_workXY, m_hitRect.getSize() );
				m_workXY.x -= 1;
				setSideDirection( 1 );
				playBound();
			}
			else if (isRightCell( true ) != null) {
				m_workXY.x -= 1;
				setSideDirection( 1 );
				playBound();
			}
		}
		if ((m_status & 0x40000000) != 0) {
			m_workXY.y = m_workXY.y - m_moveY;
			// Only cells from m_bgWallCellMin to m_bgWallTransparentCellMax count as ceiling,
			// while the downward check below treats any non-zero ground cell as solid.
			wall = God.m_screenManager.isCeilingCell( m_workXY, m_hitRect.getSize() );
			if (m_workXY.y < 0) {
				m_workXY.y = 0;
				setVerticalDirection( 1 );
				playBound();
			}
			// 半分BGを通過しないように。壁抜け対応
			else if (((wall >= God.m_screenManager.m_bgWallCellMin) &&
					(wall <= God.m_screenManager.m_bgWallTransparentCellMax))) {
				God.m_screenManager.adjustHitDownBG( m_workXY, m_hitRect.getSize() );
				m_workXY.y += 1;
				setVerticalDirection( 1 );
				playBound();
			}
		}
		if ((m_status & 0x80000000) != 0) {
			m_workXY.y = m_workXY.y + m_moveY;
			if (m_workXY.y > God.m_spriteScreen.m_virtualWH.height-1) {
				m_workXY.y = God.m_spriteScreen.m_virtualWH.height-1;
				setVerticalDirection( 0 );
				playBound();
			}
			// 半分BGを通過しないように
			else if (God.m_screenManager.isGroundCell( m_workXY, m_hitRect.getSize() ) != 0) {
				God.m_screenManager.adjustHitUpBG( m_workXY, m_hitRect.getSize() );
				m_workXY.y -= 1;
				setVerticalDirection( 0 );
				playBound();
			}
		}
	}

	// 接触した相手の位置に応じて横方向の向きを変える
	public boolean isHit(int hitTaskID, Point p, Rectangle r, Point p1, Rectangle r1) {
		if (WilowispTask.isHit( p, r, m_XY, m_hitRect ) == true) {
			// Compares the left edge of the other hit box with this wisp's x; an exactly equal x
			// leaves the direction unchanged.
			int x = p.x + r.x;
			if (x < m_workXY.x) {
				setSideDirection( 0 );
			} else if (x > m_workXY.x) {
				setSideDirection( 1 );
			}
			return true;
		}
		return false;
	}

	// 近くに自機がいる時だけ鳴らす
	private void playBound() {
		// Plays only when the wisp is within 100 pixels of the player on both axes; with the
		// player at (300, 200) the wisp must lie within x 200..400 and y 100..300.
		if (m_XY.x < God.m_my.m_XY.x - 100 ) return;
		if (m_XY.x > God.m_my.m_XY.x + 100) return;
		if (m_XY.y < God.m_my.m_XY.y - 100 ) return;
		if (m_XY.y > God.m_my.m_XY.y + 100) return;
		God.m_soundManager.play( SoundItem.ID.WALL_BOUND );
	}
}
