/*
 * Draws a FloatGroundTask's box as a gray outline on the background buffer, plus four short dashes
 * in one random color per frame that chase clockwise around its edges. setCoordinate places the
 * box and restarts the dashes, and each drawGraphics call advances, clamps and wraps them.
 */
import java.awt.Color;
import java.awt.Point;

class FloatGround2Task extends FloatGroundTask {
	/**
	 * When false, drawGraphics returns before drawing anything.
	 */
	public boolean	m_draw;
	/**
	 * Dash head positions in pixels from the box's left or top edge; X1 and Y1 count up from 0,
	 * while X2 and Y2 count down from the width or height.
	 */
	public int		m_indicatorX1;
	public int		m_indicatorX2;
	public int		m_indicatorY1;
	public int		m_indicatorY2;
	/**
	 * Dash length in pixels. A head also runs this far past the far edge before wrapping, so its
	 * tail leaves the edge first.
	 */
	public int		m_lineInterval;
	public int		m_lineSpeed;

	FloatGround2Task(int my_id) {
		super(my_id);

		m_draw = true;
		m_indicatorX1 = 0;
		m_indicatorY1 = 0;
		m_lineInterval = 8;
		m_lineSpeed = 1;
		m_bgGraphicsOverride = true;
	}

	@Override
	public void setCoordinate(int image_x, int image_y, int image_w, int image_h) {
		m_XY.x = image_x;
		m_XY.y = image_y;
		m_WH.width = image_w;
		m_WH.height = image_h;
		setHitRect();

		m_indicatorX1 = 0;
		m_indicatorX2 = m_WH.width;
		m_indicatorY1 = 0;
		m_indicatorY2 = m_WH.height;
	}

	@Override
	public void drawGraphics() {
		int x1, y1, x2, y2;
		int x1End, y1End, x2End, y2End;
		int nr, ng, nb;

		if (!m_draw)
			return;

		// スクリーン位置を考慮した描画位置を計算
		Point ptDraw = new Point(m_XY.x - God.m_spriteScreen.m_viewRect.x,
				m_XY.y - God.m_spriteScreen.m_viewRect.y);

		// 背景画像に枠を描く
		God.m_backGraphics.setColor(new Color(60, 60, 60));
		God.m_backGraphics.drawRect(ptDraw.x, ptDraw.y, m_WH.width, m_WH.height);

		// nextInt(255) gives 0 to 254 for each channel.
		nr = God.m_random.nextInt(255);
		ng = God.m_random.nextInt(255);
		nb = God.m_random.nextInt(255);
		God.m_backGraphics.setColor(new Color(nr, ng, nb));

		// 上辺
		m_indicatorX1 += m_lineSpeed;
		x1 = m_indicatorX1;
		// The tail trails the head, and the drawn ends are kept inside the edge. With width 40,
		// interval 8 and speed 1, head 45 draws from 40 to 37, and once the head passes 48 it
		// restarts at 0.
		x1End = m_indicatorX1 - m_lineInterval;
		if (x1 > m_WH.width)
			x1 = m_WH.width;
		if (x1End < 0)
			x1End = 0;
		if (m_indicatorX1 > m_WH.width + m_lineInterval)
			m_indicatorX1 = 0;

		God.m_backGraphics.drawLine(x1 + ptDraw.x, ptDraw.y, x1End + ptDraw.x, ptDraw.y);

		// 右辺
		m_indicatorY1 += m_lineSpeed;
		y1 = m_indicatorY1;
		y1End = m_indicatorY1 - m_lineInterval;
		if (y1 >= m_WH.height)
			y1 = m_WH.height;
		if (y1End < 0)
			y1End = 0;
		if (m_indicatorY1 > m_WH.height + m_lineInterval)
			m_indicatorY1 = 0;

		God.m_backGraphics.drawLine(ptDraw.x + m_WH.width, y1 + ptDraw.y, ptDraw.x
				+ m_WH.width, y1End + ptDraw.y);

		// 下辺
		m_indicatorX2 -= m_lineSpeed;
		x2 = m_indicatorX2;
		// The bottom dash runs right to left, so its tail lies to the right of the head. It
		// restarts at the width once the head is more than one interval below 0.
		x2End = m_indicatorX2 + m_lineInterval;
		if (x2 < 0)
			x2 = 0;
		if (x2End > m_WH.width)
			x2End = m_WH.width;
		if (m_indicatorX2 < 0 - m_lineInterval)
			m_indicatorX2 = m_WH.width;

		God.m_backGraphics.drawLine(x2 + ptDraw.x, ptDraw.y + m_WH.height, x2End + ptDraw.x,
				ptDraw.y + m_WH.height);

		// 左辺
		m_indicatorY2 -= m_lineSpeed;
		y2 = m_indicatorY2;
		y2End = m_indicatorY2 + m_lineInterval;
		if (y2 < 0)
			y2 = 0;
		if (y2End > m_WH.height)
			y2End = m_WH.height;
		if (m_indicatorY2 < 0 - m_lineInterval)
			m_indicatorY2 = m_WH.height;

		God.m_backGraphics.drawLine(ptDraw.x, y2 + ptDraw.y, ptDraw.x, y2End + ptDraw.y);
	}
}
