/*
 * Draws twenty small flickering circles into the background graphics, each moving along an arc
 * around its own random centre. execute advances each circle's phase by its speed and derives its
 * position; drawGraphics paints each circle with a fresh random color on every call. A circle
 * whose phase leaves 0 to 200 gets new random parameters. Both methods do nothing when
 * m_drawDetailLevel is 2 or higher.
 */
import java.awt.Color;
import java.awt.Point;

public class EffectChaosBGTask extends CharacterTask {
	
	/**
	 * The constructor reads this to size every array, so changing it later does not resize them.
	 */
	public int m_circleCount = 20;
	protected int[] m_radius;
	protected Point[] m_center;
	protected int[] m_move;
	protected int[] m_workMove;
	protected Point[] m_workXY;
	protected int[] m_direction;
	protected int[] m_size;
	protected int[] m_fill;

	public EffectChaosBGTask(int id) {
		super(id, 0);
		m_hitOn = false;
		m_bgGraphicsOverride = true;
		m_bgPriority = 2;
		
		m_radius = new int[m_circleCount];
		m_center = new Point[m_circleCount];
		for (int i = 0; i < m_circleCount; i++) {
			m_center[i] = new Point();
		}
		m_move = new int[m_circleCount];
		m_workMove = new int[m_circleCount];
		m_workXY = new Point[m_circleCount];
		for (int i = 0; i < m_circleCount; i++) {
			m_workXY[i] = new Point();
		}
		m_direction = new int[m_circleCount];
		m_size = new int[m_circleCount];
		m_fill = new int[m_circleCount];
		
		for (int i = 0; i < m_circleCount; i++) {
			initializeCircle(i);
		}
	}
	
	private void initializeCircle(int index) {
		// Ranges are centre 0-255 by 0-239, radius 5-54, speed 1-10, dot size 2-6 and fill 0 or 1;
		// the phase restarts at 0.
		m_center[index].x = God.m_random.nextInt(256);
		m_center[index].y = God.m_random.nextInt(240);
		m_radius[index] = God.m_random.nextInt(50) + 5;
		m_move[index] = God.m_random.nextInt(10) + 1;
		m_workMove[index] = 0;
		m_direction[index] = (God.m_random.nextInt(2) == 0) ? 0x10000000 : 0x20000000;
		m_size[index] = God.m_random.nextInt(5) + 2;
		m_fill[index] = God.m_random.nextInt(2);
	}

	public void execute() {
		if (God.m_drawDetailLevel >= 2) {
			return;
		}
		for (int i = 0; i < m_circleCount; i++) {
			if (m_direction[i] == 0x10000000) {
				m_workMove[i] += m_move[i];
				if (m_workMove[i] > 200) {
					initializeCircle(i);
					continue;
				}
			} else {
				m_workMove[i] -= m_move[i];
				if (m_workMove[i] < 0) {
					initializeCircle(i);
					continue;
				}
			}
			// 0.0314 per unit makes 200 units about 6.28 radians, one full turn. Phase 0 puts the
			// dot directly below the centre, at (center.x, center.y + radius).
			int x = (int) (Math.sin(m_workMove[i] * 0.0314) * m_radius[i]);
			int y = (int) (Math.cos(m_workMove[i] * 0.0314) * m_radius[i]);
			m_workXY[i].x = m_center[i].x + x;
			m_workXY[i].y = m_center[i].y + y;
		}
	}
	
	public void drawGraphics() {
		if (God.m_drawDetailLevel >= 2) {
			return;
		}
  	for (int i = 0; i < m_circleCount; i++) {
  		// nextInt(255) yields 0 to 254, within Color's range. The color changes on every draw,
  		// which makes the dots flicker.
  		int red = God.m_random.nextInt(255);
  		int green = God.m_random.nextInt(255);
  		int blue = God.m_random.nextInt(255);
    	God.m_backGraphics.setColor(new Color(red, green, blue));
    	if (m_fill[i] == 1) {
      	// Positions are not offset by the view rectangle, so the dots stay fixed on the screen.
      	God.m_backGraphics.fillOval(m_workXY[i].x, m_workXY[i].y, m_size[i], m_size[i]);
    	} else {
      	God.m_backGraphics.drawOval(m_workXY[i].x, m_workXY[i].y, m_size[i], m_size[i]);
    	}
  	}
	}
	
}
