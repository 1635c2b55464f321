/*
 * Moves a wall that a key unlocks, using the line-move behaviour of the parent class. With
 * m_displayThresholdY set, the wall instead rises while its drawn height and hit box shrink, and
 * drawing shows only the part below that threshold. After each frame in which the hit is on, the
 * player's ground and side checks are rerun and the draw position synced, so the player is pushed
 * out rather than left inside the moving wall.
 */
import java.awt.Point;

// wallKeyによる壁操作タスク

class WallTask extends CharacterLineMoveTask {
	public int m_displayThresholdY = 0;		// 表示を切り取る基準のY座標

    public WallTask(int taskID) {
        super( taskID,128 );
    }

    public void execute() {
		super.execute();

		if (m_hitOn == false) {
			return;
		}

		CharacterTask my = God.m_my;
		// 念のため
		my.isGroundCell( true );
		my.isLeftCell( true );
		my.isRightCell( true );
		my.hit2DrawCoordinate();
	}

	protected void policyExecute() {
		// 基準Yが0なら通常の動作
		if (m_displayThresholdY == 0) {
			super.policyExecute();
			return;
		}

		// While the rise bit is set, y drops by m_move and height shrinks by twice m_move. The hit
		// box moves down by m_move and loses 2·m_move of height, so both edges close in.
		if ((m_status & 0x40000000) != 0) {
			// 移動。上昇
			m_workXY.y = m_workXY.y - m_move;
			m_WH.height -= m_move * 2;
			m_hitRect.y += m_move;
			m_hitRect.height -= m_move * 2;
		}
	}

	// 基準Yから下だけを描画
	public void drawGraphics() {
		// Source-row offset: the rows of the sprite that lie above the threshold are skipped.
		int height = m_displayThresholdY - m_XY.y;
		// 完全に画面外
		if (m_WH.height <= 0) {
			// Once the height is used up, the source starts at the image's bottom, so no rows of
			// the image are sampled.
			height = m_imageWH.height;
		}
		// The destination top is pinned to the threshold line, converted to screen coordinates by
		// subtracting the view origin.
		Point p = new Point( m_XY.x-God.m_spriteScreen.m_viewRect.x, m_displayThresholdY-God.m_spriteScreen.m_viewRect.y );

		int dx1 = p.x;
		int dy1 = p.y;
		int dx2 = p.x+m_WH.width;
		int dy2 = p.y+m_WH.height;

		if (m_drawRotateX) {
			dx1 = p.x+m_WH.width;
			dx2 = p.x;
		}
		if (m_drawRotateY) {
			dy1 = p.y+m_WH.height;
			dy2 = p.y;
		}

		God.m_backGraphics.drawImage(m_image,
			dx1,dy1,dx2,dy2,
			0,
			0+height,
			m_imageWH.width,
			m_imageWH.height,
			God.m_component
		);
	}


}
