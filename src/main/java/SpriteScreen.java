/*
 * Keeps a view rectangle over a larger virtual space and draws the current stage's character tasks
 * into God's back buffer. draw(bgPriority) draws one layer per call, going through
 * stage.m_drawTasks in list order and skipping hidden tasks and tasks on other layers. A task with
 * m_bgGraphicsOverride draws itself; any other task is drawn only if its box overlaps the view,
 * mirrored on request. scroll() keeps the view inside the virtual space, while setSpace and
 * setViewport set positions without clamping.
 */
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class SpriteScreen {

	public Dimension m_virtualWH = new Dimension(1000, 1000); // 仮想画面サイズ

	/**
	 * Position of the visible area in virtual coordinates; 256x240 by default.
	 */
	public Rectangle m_viewRect = new Rectangle(0, 0, 256, 240);

	public boolean m_show = false;

	public boolean m_drawHitRectFlag = false;

	/**
	 * Stores values as given; the virtual size should be at least the view size, or scroll()
	 * clamps to a negative position.
	 */
	public void setSpace(int w, int h, int x, int y, int vw, int vh) {
		m_virtualWH.width = w;
		m_virtualWH.height = h;
		m_viewRect.x = x;
		m_viewRect.y = y;
		m_viewRect.width = vw;
		m_viewRect.height = vh;
	}

	public void setSpace() {
		setSpace(1000, 1000, 0, 0, 256, 240);
	}

	public void setSpaceX() {
		m_viewRect.x = 0;
	}

	public void setSpaceY() {
		m_viewRect.y = 0;
	}

	public void setViewport(int x, int y) {
		m_viewRect.x = x;
		m_viewRect.y = y;
	}

	public void draw(int bgPriority) {
		if (!m_show)
			return;

		// タスクの描画
		Stage stage = God.m_stageScheduler.m_currentStage;
		int size = stage.m_drawTasks.size();

		for (int i = 0; i < size; i++) {
			CharacterTask task = stage.m_drawTasks.get(i);
			if (!task.m_show)
				continue;

			if (task.m_bgPriority != bgPriority)
				continue;

			if (task.m_bgGraphicsOverride) {
				task.drawGraphics();

				if (m_drawHitRectFlag) {
					Point drawPoint = new Point(task.m_XY.x - m_viewRect.x, task.m_XY.y - m_viewRect.y);
					task.drawHitRect(God.m_backGraphics, drawPoint.x, drawPoint.y);
				}
			} else {
				if (task.m_image == null)
					continue;

				// The bounds are inclusive, so a task touching an edge is still drawn: with the
				// view at x 0 and width 256, a task at x 256 passes.
				if (m_viewRect.x <= (task.m_XY.x + task.m_WH.width) && (m_viewRect.x + m_viewRect.width) >= task.m_XY.x
						&& m_viewRect.y <= (task.m_XY.y + task.m_WH.height) && (m_viewRect.y + m_viewRect.height) >= task.m_XY.y) {

					Point drawPoint = new Point(task.m_XY.x - m_viewRect.x, task.m_XY.y - m_viewRect.y);
					int dx1 = drawPoint.x;
					int dy1 = drawPoint.y;
					int dx2 = drawPoint.x + task.m_WH.width;
					int dy2 = drawPoint.y + task.m_WH.height;

					// 反転対応
					if (task.m_drawRotateX) {
						dx1 = drawPoint.x + task.m_WH.width;
						dx2 = drawPoint.x;
					}

					if (task.m_drawRotateY) {
						dy1 = drawPoint.y + task.m_WH.height;
						dy2 = drawPoint.y;
					}

					// 画面に描画
					God.m_backGraphics.drawImage(task.m_image, dx1, dy1, dx2, dy2, 0, 0, task.m_imageWH.width, task.m_imageWH.height, God.m_component);

					if (m_drawHitRectFlag)
						task.drawHitRect(God.m_backGraphics, drawPoint.x, drawPoint.y);
				}
			}
		}
	}

	/**
	 * Sets m_show on every task of the current stage, which draw() checks before anything else.
	 */
	public void showAllCharacter(boolean showFlag) {
		// タスクの表示可フラグを変更する
		Stage stage = God.m_stageScheduler.m_currentStage;
		int size = stage.m_drawTasks.size();

		for (int i = 0; i < size; i++) {
			CharacterTask task = stage.m_drawTasks.get(i);
			task.m_show = showFlag;
		}
	}

	/**
	 * Each axis is clamped to the virtual space: with virtual width 1000 and view width 256, x 700
	 * plus dx 100 becomes 744, not 800.
	 */
	public void scroll(int dx, int dy) {
		if (dx > 0) {
			m_viewRect.x += dx;
			if (m_viewRect.x > (m_virtualWH.width - m_viewRect.width))
				m_viewRect.x = m_virtualWH.width - m_viewRect.width;
		}
		if (dx < 0) {
			m_viewRect.x += dx;
			if (m_viewRect.x < 0)
				m_viewRect.x = 0;
		}
		if (dy > 0) {
			m_viewRect.y += dy;
			if (m_viewRect.y > (m_virtualWH.height - m_viewRect.height))
				m_viewRect.y = m_virtualWH.height - m_viewRect.height;
		}
		if (dy < 0) {
			m_viewRect.y += dy;
			if (m_viewRect.y < 0)
				m_viewRect.y = 0;
		}
	}

	/**
	 * Converts virtual coordinates to view coordinates: (300, 50) with the view at (256, 0) gives
	 * (44, 50).
	 */
	public Point getScreenPosition(Point point) {
		return new Point(point.x - m_viewRect.x, point.y - m_viewRect.y);
	}
}
