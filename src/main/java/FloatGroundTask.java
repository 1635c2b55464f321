/*
 * Moves a tiled platform according to m_moveAlgorithm and carries the player character along while
 * it rides. execute calls draw2HitCoordinate, runs one step on m_workXY, then calls
 * hit2DrawCoordinate. Every step first counts down m_workWait, so movement happens once per m_wait
 * frames. Back-and-forth modes slow down and reverse after m_totalMove steps. One-way modes snap
 * back to the start position saved by setCoordinate, or stop or hide there. Melt modes also
 * recompute the height on each step.
 */
import java.awt.Dimension;
import java.awt.Point;

class FloatGroundTask extends CharacterTask {
	public enum MoveAlgorithm {
		NONE, LEFTRIGHT, UPDOWN, UP, DOWN, UP_MELT, DOWN_MELT
	}

	public static final int STATUS_MOVE_FINISHED = 1; // 動作完了

	public MoveAlgorithm	m_moveAlgorithm;
	public boolean			m_upperOK;
	public boolean			m_lowerOK;
	public int				m_move;
	public int				m_totalMove;
	public int				m_workMoved;
	/**
	 * Step size used while reversing; it counts down from m_move until it drops below -m_move.
	 */
	private int				m_reduceWork;
	/**
	 * Position and size saved by setCoordinate; one-way and melt modes restore these after each
	 * run.
	 */
	private Point			m_startXY;
	private Dimension		m_startWH;
	public boolean			m_stretchView;
	public int				m_meltWait;
	public int				m_workMeltWait;
	public boolean			m_movedStop;
	public boolean			m_movedHide;

	FloatGroundTask(int my_id) {
		super(my_id, 65);

		m_moveAlgorithm = MoveAlgorithm.NONE;
		m_upperOK = true;
		m_lowerOK = false;
		m_move = 1;
		m_totalMove = 100;
		m_workMoved = 0;
		m_reduceWork = m_move;
		m_startXY = new Point();
		m_startWH = new Dimension();
		m_stretchView = false;
		m_meltWait = 0;
		m_workMeltWait = 0;
		m_movedStop = false;
		m_movedHide = false;
	}

	@Override
	public void setCoordinate(int image_x, int image_y) {
		super.setCoordinate(image_x, image_y);
		draw2HitCoordinate();

		m_startXY.x = m_workXY.x;
		m_startXY.y = m_workXY.y;
		m_startWH.width = m_WH.width;
		m_startWH.height = m_WH.height;
	}

	@Override
	public void setCoordinate(int image_x, int image_y, int image_w, int image_h) {
		super.setCoordinate(image_x, image_y, image_w, image_h);
		m_imageWH = ImageManager.getImageSize(m_image);
		draw2HitCoordinate();

		m_startXY.x = m_workXY.x;
		m_startXY.y = m_workXY.y;
		m_startWH.width = m_WH.width;
		m_startWH.height = m_WH.height;
	}

	/**
	 * Shifts the saved start Y by one full run, m_move * m_totalMove: up for event_code 0, down
	 * otherwise. A step of 1 with 100 steps shifts it 100 pixels.
	 */
	public void swapStartEndYPosition(int event_code) {
		draw2HitCoordinate();

		if (event_code == 0)
			m_startXY.y = m_startXY.y - (m_move * m_totalMove);
		else
			m_startXY.y = m_startXY.y + (m_move * m_totalMove);
	}

	/**
	 * Only LEFTRIGHT and UPDOWN seed m_status, starting left or up; other modes leave m_status as
	 * it was.
	 */
	public void setAlgorithm(MoveAlgorithm algorithm, boolean first_move_upper_ok) {
		m_moveAlgorithm = algorithm;
		m_upperOK = first_move_upper_ok;
		switch (m_moveAlgorithm) {
		case LEFTRIGHT:
			m_status = 0x20000000; // 左移動
			break;
		case UPDOWN:
			m_status = 0x40000000; // 上移動
			break;
		default:
			break;
		}
	}

	/**
	 * Resets the run counters. Because the wait counter is decremented before it is tested, a step
	 * happens every moving_speed frames, or every frame for 0 or 1.
	 */
	public void setMoveAlgorithm(int move, int moving_speed, int total_move) {
		m_move = move;
		m_wait = moving_speed;
		m_workWait = m_wait;
		m_totalMove = total_move;
		m_workMoved = 0;
		m_reduceWork = m_move;
	}

	@Override
	public void execute() {
		draw2HitCoordinate();

		switch (m_moveAlgorithm) {
		case LEFTRIGHT:
			moveLeftRight();
			break;
		case UPDOWN:
			moveUpDown();
			break;
		case UP:
			moveUpOrDown(-m_move);
			break;
		case DOWN:
			moveUpOrDown(m_move);
			break;
		case UP_MELT:
			moveUpOrDownMelt(-m_move);
			break;
		case DOWN_MELT:
			moveUpOrDownMelt(m_move);
			break;
		default:
			break;
		}

		hit2DrawCoordinate();
	}

	private void moveLeftRight() // この動作で動く足場に主人公が乗っているかは、呼び出し先で識別する
	{
		int move;

		// 次の計算タイミングを待っている場合
		m_workWait--;
		if (m_workWait > 0)
			return;

		m_workWait = m_wait;

		move = m_move;
		m_workMoved++;
		// Past m_totalMove steps the step shrinks by one each time. With m_move 2 and 100 steps,
		// steps 101 to 104 move 2, 1, 0 and -1, a slight drift back. Step 105 resets the counters,
		// flips direction and moves 2 the new way.
		if (m_workMoved > m_totalMove) {
			move = m_reduceWork;
			m_reduceWork--;
			if (m_reduceWork < -m_move) {
				move = m_move;
				m_reduceWork = m_move;
				m_workMoved = 0;
				// Assignment replaces all of m_status, switching between the left bit 0x20000000
				// and the right bit 0x10000000.
				if ((m_status & 0x20000000) != 0)
					m_status = 0x10000000;
				else
					m_status = 0x20000000;
			}
		}

		// 主人公キャラクタがこの足場に乗っている場合、主人公も移動する
		MyCharacterTask my = God.m_my;
		if (isRide(my)) {
			if ((m_status & 0x20000000) != 0)
				my.moveSide(-move);
			else if ((m_status & 0x10000000) != 0)
				my.moveSide(move);
		}

		// この足場の座標を移動する
		if ((m_status & 0x20000000) != 0)
			m_workXY.x -= move;
		else if ((m_status & 0x10000000) != 0)
			m_workXY.x += move;
	}

	private void moveUpDown() // この動作で動く足場に主人公が乗っているかは、呼び出し先で識別する
	{
		int move;

		// 次の計算タイミングを待っている場合
		m_workWait--;
		if (m_workWait > 0)
			return;

		m_workWait = m_wait;

		move = m_move;
		m_workMoved++;
		if (m_workMoved > m_totalMove) {
			move = m_reduceWork;
			m_reduceWork--;
			if (m_reduceWork < -m_move) {
				move = m_move;
				m_reduceWork = m_move;
				m_workMoved = 0;
				if ((m_status & 0x40000000) != 0)
					m_status = 0x80000000;
				else
					m_status = 0x40000000;
			}
		}

		// 主人公キャラクタがこの足場に乗っている場合、主人公も移動する
		MyCharacterTask my = God.m_my;
		if (isRide(my)) {
			// The rider is moved only if the cell above (going up) or below (going down) is free,
			// while the platform itself always moves.
			if ((m_status & 0x40000000) != 0) {
				// 移動キャラクタの頭上が地面でないことを確認
				Point ptHead = new Point(my.m_workXY);
				ptHead.y--; // ※マップずれ補正
				if (God.m_screenManager
						.isCeilingCell(ptHead, my.m_hitRect.getSize()) == 0)
					my.moveVertical(-move);
			} else if ((m_status & 0x80000000) != 0) {
				// 移動キャラクタの足下が地面でないことを確認
				if (God.m_screenManager
						.isGroundCell(my.m_workXY, my.m_hitRect.getSize()) == 0)
					my.moveVertical(move);
			}
		}

		// この足場の座標を移動する
		if ((m_status & 0x40000000) != 0)
			m_workXY.y -= move;
		else if ((m_status & 0x80000000) != 0)
			m_workXY.y += move;
	}

	private void moveUpOrDown(int move) // この動作で動く足場に主人公が乗っているかは、呼び出し先で識別する
	{
		// 次の計算タイミングを待っている場合
		m_workWait--;
		if (m_workWait > 0)
			return;

		m_workWait = m_wait;

		// 主人公キャラクタがこの足場に乗っている場合、主人公も移動する
		MyCharacterTask my = God.m_my;
		if (isRide(my)) {
			if (move < 0) {
				// 移動キャラクタの頭上が地面でないことを確認
				Point ptHead = new Point(my.m_workXY);
				ptHead.y--; // ※マップずれ補正
				if (God.m_screenManager
						.isCeilingCell(ptHead, my.m_hitRect.getSize()) == 0)
					my.moveVertical(move);
			} else {
				// 移動キャラクタの足下が地面でないことを確認
				if (God.m_screenManager
						.isGroundCell(my.m_workXY, my.m_hitRect.getSize()) == 0)
					my.moveVertical(move);
			}
		}

		// この足場の座標を移動する
		m_workXY.y += move;

		m_workMoved++;
		// After m_totalMove steps, m_movedHide hides the platform and m_movedStop freezes it at
		// the end. Otherwise it jumps back to the start for another run, even when hidden.
		if (m_workMoved >= m_totalMove) {
			if (m_movedHide) {
				m_show = false;
				m_status |= STATUS_MOVE_FINISHED;
			}
			if (m_movedStop) {
				m_executeStop = true;
				m_status |= STATUS_MOVE_FINISHED;
				return;
			}

			m_workMoved = 0;
			m_workXY.x = m_startXY.x;
			m_workXY.y = m_startXY.y;
			m_WH.height = m_startWH.height;
		}
	}

	private void moveUpOrDownMelt(int move) // この動作で動く足場に主人公が乗っているかは、呼び出し先で識別する
	{
		// 次の計算タイミングを待っている場合
		m_workMeltWait--;
		if (m_workMeltWait > 0)
			return;
		m_workMeltWait = 0;
		if (m_meltWait != 0) // 0 の場合はひとつ溶けて次に出現、を早めるための処理
		{
			m_show = true; // 出現時間待ちの場合は読み込み次第、出現状態とする
		}

		// 次の計算タイミングを待っている場合
		m_workWait--;
		if (m_workWait > 0)
			return;

		m_workWait = m_wait;

		// 主人公キャラクタがこの足場に乗っている場合、主人公も移動する
		MyCharacterTask my = God.m_my;
		if (isRide(my)) {
			my.moveVertical(move);
		}

		// この足場の座標を移動する
		m_workXY.y += move;
		// Height is computed before m_workMoved is incremented, so it is taken from the count as
		// it stood before this step.
		m_WH.height = m_startWH.height
				- (int) MathEx.translatePoint(0.0, m_startWH.height, 0.0, m_totalMove, m_workMoved);

		m_workMoved++;
		if (m_workMoved >= m_totalMove) {
			m_workMoved = 0;
			m_workXY.x = m_startXY.x;
			m_workXY.y = m_startXY.y;
			m_WH.height = m_startWH.height;
			// With a nonzero m_meltWait the platform hides and sits out the melt wait before
			// reappearing; with 0 it restarts at once and stays visible.
			m_workMeltWait = m_meltWait;
			if (m_meltWait != 0)
				m_show = false;
		}
	}

	@Override
	public void drawGraphics() {
		int x, y;

		// スクリーン位置を考慮した描画位置を計算
		Point ptDraw = new Point(m_XY.x - God.m_spriteScreen.m_viewRect.x,
				m_XY.y - God.m_spriteScreen.m_viewRect.y);

		// 背景画像に描く
		for (x = 0; x < m_WH.width; x += m_imageWH.width) {
			for (y = 0; y < m_WH.height; y += m_imageWH.height) {
				int drawWidth = m_imageWH.width, drawHeight = m_imageWH.height;
				// Tiles m_image from its top-left corner and crops the last column and row. Width
				// 40 with 16-pixel tiles draws at 0, 16 and 32, the last tile 8 wide.
				if (m_WH.width < (x + m_imageWH.width))
					drawWidth = m_imageWH.width
							- ((x + m_imageWH.width) - m_WH.width);
				if (m_WH.height < (y + m_imageWH.height))
					drawHeight = m_imageWH.height
							- ((y + m_imageWH.height) - m_WH.height);

				God.m_backGraphics.drawImage(m_image, ptDraw.x + x, ptDraw.y + y, ptDraw.x + x
					+ drawWidth, ptDraw.y + y + drawHeight, 0, 0, drawWidth, drawHeight,
					God.m_component);
			}
		}
	}
}
