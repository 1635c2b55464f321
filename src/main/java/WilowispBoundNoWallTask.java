/**
 * Bouncing wisp that ignores background and sprite collisions: its move only clamps against the
 * virtual screen bounds. At x < 0 or y < 0 it snaps to 0; past width−1 or height−1 it snaps to
 * that limit. Each time it switches the side or vertical direction as the parent does at the same
 * edges. Unlike the parent it plays no bounce sound, and both constructors just forward.
 */
public class WilowispBoundNoWallTask extends WilowispBoundTask {

	public WilowispBoundNoWallTask(int taskID, int img) {
		super(taskID, img);
	}
	public WilowispBoundNoWallTask(int taskID, int img, int stopLife) {
		super(taskID, img, stopLife);
	}

	// 単純に外周で弾かれる
	protected void move() {
		if ((m_status & 0x20000000) != 0) {
			m_workXY.x = m_workXY.x - m_moveX;
			if (m_workXY.x < 0) {
				m_workXY.x = 0;
				setSideDirection( 0 );
			}
		}
		if ((m_status & 0x10000000) != 0) {
			m_workXY.x = m_workXY.x + m_moveX;
			if (m_workXY.x > God.m_spriteScreen.m_virtualWH.width-1) {
				m_workXY.x = God.m_spriteScreen.m_virtualWH.width-1;
				setSideDirection( 1 );
			}
		}
		if ((m_status & 0x40000000) != 0) {
			m_workXY.y = m_workXY.y - m_moveY;
			if (m_workXY.y < 0) {
				m_workXY.y = 0;
				setVerticalDirection( 1 );
			}
		}
		if ((m_status & 0x80000000) != 0) {
			m_workXY.y = m_workXY.y + m_moveY;
			if (m_workXY.y > God.m_spriteScreen.m_virtualWH.height-1) {
				m_workXY.y = God.m_spriteScreen.m_virtualWH.height-1;
				setVerticalDirection( 0 );
			}
		}
	}

}
