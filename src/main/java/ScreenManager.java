/*
 * Keeps the three background layers and the sprite layer held in God in step: it resets, shows,
 * positions and scrolls them, and answers collision queries against the cell grid of the first
 * background layer. A pixel position becomes a cell index by dividing by 8, and the cell is read
 * from m_bgCellArray with a one-cell offset. Any position outside the grid reads as cell 1. The
 * box tests repeat those single-cell lookups along one edge of a character box in 8-pixel steps
 * and classify the cells with the four m_bgWall* bounds. The adjustHit methods rerun a box test
 * while moving the point one pixel at a time.
 */
import java.awt.Dimension;
import java.awt.Point;

public class ScreenManager {
	
	/**
	 * 壁判定用
	 */
	public int m_bgWallCellMin = 1;
	public int m_bgWallCellMax = 19;
	public int m_bgWallTransparentCellMin = 20;
	public int m_bgWallTransparentCellMax = 39;
	
	
	/** 繰り返し補正回数 */
	private static final int ADJUST_LIMIT = 32;
	
	/**
	 * 描画を変えます
	 */
	public void setSpace() {
		God.m_bgScreen1.setDrawSpace();
		God.m_bgScreen2.setDrawSpace();
		God.m_bgScreen3.setDrawSpace();
		God.m_spriteScreen.setSpace();
	}
	
	/**
	 * スクロール位置を設定します
	 * @param sc
	 * @param sr
	 */
	public void setViewport(int sc, int sr) {
		// Offsets are in cells. BG3 takes half the horizontal offset, so sc 10 gives it x 5, and
		// the sprite layer takes pixels at 8 per cell.
		God.m_bgScreen1.m_drawCellOffsetXY.x = sc;
		God.m_bgScreen1.m_drawCellOffsetXY.y = sr;
		God.m_bgScreen2.m_drawCellOffsetXY.x = sc;
		God.m_bgScreen2.m_drawCellOffsetXY.y = sr;
		God.m_bgScreen3.m_drawCellOffsetXY.x = sc/2;
		God.m_bgScreen3.m_drawCellOffsetXY.y = sr;
		God.m_spriteScreen.setViewport(sc * 8, sr * 8);
		// Zero-length scrolls are issued after the offsets change. BG3 needs its own call because
		// scroll() leaves it out.
		scroll(0, 0);
		God.m_bgScreen3.scroll(0, 0);
	}
	
	/**
	 * セルの設定を行います
	 * @param bgWallCellMin
	 * @param bgWallCellMax
	 * @param bgWallTransparentCellMin
	 * @param bgWallTransparentCellMax
	 */
	public void setCellAttribute(int bgWallCellMin, int bgWallCellMax, int bgWallTransparentCellMin, int bgWallTransparentCellMax) {
		this.m_bgWallCellMin = bgWallCellMin;
		this.m_bgWallCellMax = bgWallCellMax;
		this.m_bgWallTransparentCellMin = bgWallTransparentCellMin;
		this.m_bgWallTransparentCellMax = bgWallTransparentCellMax;
	}
	
	/**
	 * 画面をリセットします
	 */
	public void resetScreen() {
		God.m_bgScreen1.reset();
		God.m_bgScreen2.reset();
		God.m_bgScreen3.reset();
		God.m_spriteScreen.setSpace();
		God.m_spriteScreen.m_show = false;
		God.m_textScreen.clear();
		setViewport(0, 0);
		setCellAttribute(1, 19, 20, 39);
	}
	
	/**
	 * 全体表示設定
	 * @param show
	 */
	public void showScreen(boolean show) {
		showBGScreen(show, show, show);
		showSpriteScreen(show);
	}
	
	/**
	 * BG表示設定
	 * @param show1
	 * @param show2
	 * @param show3
	 */
	public void showBGScreen(boolean show1, boolean show2, boolean show3) {
		God.m_bgScreen1.m_show = show1;
		God.m_bgScreen2.m_show = show2;
		God.m_bgScreen3.m_show = show3;
	}
	
	/**
	 * スプライト表示設定
	 * @param show
	 */
	public void showSpriteScreen(boolean show) {
		God.m_spriteScreen.m_show = show;
	}
	
	/**
	 * 画面をスクロールします
	 * @param sx
	 * @param sy
	 */
	public void scroll(int sx, int sy) {
		// Callers that move the camera scroll BG3 separately, as ScrollMonitorTask does with half
		// the horizontal amount.
		God.m_bgScreen1.scroll(sx, sy);
		God.m_bgScreen2.scroll(sx, sy);
		//BG3はスクロールしない
		God.m_spriteScreen.scroll(sx, sy);
	}
	
	/**
	 * 足下のBGセル番号を取得します
	 * <br>PX単位で取得
	 * @param target
	 * @param he
	 * @return
	 */
	public short getGroundCell(Point target, int he) {
		// Samples the cell in the point's column, he pixels below it. For example, target (20, 30)
		// with he 16 gives column 2 and row 5, read from m_bgCellArray[6][3].
		int cx = (target.x) / 8;
		int cy = (target.y + he) / 8;
		
		// The array has one extra row and column before the map, hence the +1 index and the
		// length-2 bound. Out-of-range points return 1, which the default ranges treat as solid
		// wall. Division truncates toward zero, so an x or y from -7 to -1 still maps to cell 0
		// and passes the check.
		if(cx < 0 || cx > God.m_bgScreen1.m_bgCellArray[0].length-2 || cy < 0 || cy > God.m_bgScreen1.m_bgCellArray.length-2) {
			return 1;
		} else {
			return God.m_bgScreen1.m_bgCellArray[cy+1][cx+1];	
		}
	}
	
	/**
	 * 頭上のBGセル番号を取得します
	 * <br>PX単位で取得
	 * @param target
	 * @return
	 */
	public short getCeilingCell(Point target) {
		int cx = (target.x) / 8;
		// Reads the row that contains the pixel just above the point.
		int cy = (target.y - 1) / 8;

		if(cx < 0 || cx > God.m_bgScreen1.m_bgCellArray[0].length-2 || cy < 0 || cy > God.m_bgScreen1.m_bgCellArray.length-2) {
			return 1;
		} else {
			return God.m_bgScreen1.m_bgCellArray[cy+1][cx+1];	
		}
	}
	
	public short getLeftWallCell(Point target) {
		int lx = (target.x - 1) / 8;
		int ly = (target.y) / 8;
		
		// The pixel x - 1 is tested rather than lx. As a result, a point at x 0 reads as wall
		// instead of being truncated into column 0.
		if(target.x - 1 < 0 || lx > God.m_bgScreen1.m_bgCellArray[0].length-2 || ly < 0 || ly > God.m_bgScreen1.m_bgCellArray.length-2) {
			return 1;
		} else {
			return God.m_bgScreen1.m_bgCellArray[ly+1][lx+1];	
		}
	}
	
	public short getRightWallCell(Point target, int wd) {
		// Probes one pixel beyond the right edge, at x + wd + 1.
		int rx = (target.x + wd + 1) / 8;
		int ry = (target.y) / 8;
		
		if(rx < 0 || rx > God.m_bgScreen1.m_bgCellArray[0].length-2 || ry < 0 || ry > God.m_bgScreen1.m_bgCellArray.length-2) {
			return 1;
		} else {
			return God.m_bgScreen1.m_bgCellArray[ry+1][rx+1];	
		}
	}
	
	public short isGroundCell(Point target, Dimension size) {
		Point checkPoint = new Point(target);
		// The end is widened by x % 8 so that the 8-pixel steps reach every column the box
		// overlaps. For example, x 13 with width 16 gives an end of 34 and probes x 13, 21 and 29,
		// which are columns 1 to 3.
		int ex = checkPoint.x+size.width + (checkPoint.x % 8);

		while(checkPoint.x < ex){
			short gc = getGroundCell(checkPoint, size.height);
			
			// Returns the first matching cell from left to right, so the caller can tell solid
			// from transparent with isOpaqueGroundCell. A result of 0 means no cell in range was
			// found.
			if(gc >= m_bgWallCellMin && gc <= m_bgWallTransparentCellMax) {
				return gc;
			}
			checkPoint.x += 8;
		}
		return 0;
	}
	
	/**
	 * セルを調べます
	 * <br>障害物の判定として見ないセルかどうかを調べます（すり抜けるかどうか）
	 * @param cell
	 * @return
	 */
	public boolean isOpaqueGroundCell(short cell) {
		// Only the solid range counts, so a transparent cell returned by isGroundCell yields false
		// here.
		if(cell >= m_bgWallCellMin && cell <= m_bgWallCellMax) return true;
		return false;
	}
	
	/**
	 * キャラクタの幅を持つボックスを指定して、上部に天井がないか調べます。
	 * <br>領域が1ドットでも触れたら当たり判定です。
	 * <br>8ドットずつ横にずらして調べます
	 * @param target
	 * @param size
	 * @return
	 */
	public short isCeilingCell(Point target, Dimension size) {
		Point checkPoint = new Point(target);
		int ex = checkPoint.x+size.width + (checkPoint.x % 8);
		while(checkPoint.x < ex){
			short gc = getCeilingCell(checkPoint);
			
			if(gc >= m_bgWallCellMin && gc <= m_bgWallTransparentCellMax) {
				return gc;
			}
			checkPoint.x += 8;
		}
		return 0;
	}
	
	public boolean isLeftCell(Point target, Dimension size) {
		Point checkPoint = new Point(target);
		// Applies the same widening as isGroundCell, but on y, so the probe walks down every row
		// the box covers.
		int ex = checkPoint.y+size.height + (checkPoint.y % 8);
		while(checkPoint.y < ex){
			short gc = getLeftWallCell(checkPoint);
			
			// Only solid cells block sideways, so transparent cells never stop horizontal
			// movement.
			if(gc >= m_bgWallCellMin && gc <= m_bgWallCellMax) {
				return true;
			}
			checkPoint.y += 8;
		}
		return false;
	}
	
	public boolean isRightCell(Point target, Dimension size) {
		Point checkPoint = new Point(target);
		int ex = checkPoint.y+size.height + (checkPoint.y % 8);
		while(checkPoint.y < ex){
			short gc = getRightWallCell(checkPoint, size.width);
			
			if(gc >= m_bgWallCellMin && gc <= m_bgWallCellMax) {
				return true;
			}
			checkPoint.y += 8;
		}
		return false;
	}
	
	/**
	 * 下の壁を外れるまで上へ補正します。
	 * @param xy
	 * @param size
	 */
	public void adjustHitUpBG(Point xy, Dimension size) {
		// Moves xy in place and reruns the full ground sweep on each pass. If the box still
		// overlaps after ADJUST_LIMIT passes, xy ends 32 pixels higher without the final step
		// back. A box that is already clear on entry is moved 1 pixel down.
		for(int i = 0; i < ADJUST_LIMIT; i++) {
			//当たらなくなるまで繰り返します
			if(isGroundCell(xy, size) == 0) {
				xy.y += 1; //一つ下げて接地位置に戻す
				return;
			}
			xy.y -= 1;
		}
	}
	
	/**
	 * 上の壁を外れるまで下へ補正します。
	 * @param xy
	 * @param size
	 */
	public void adjustHitDownBG(Point xy, Dimension size) {
		// Mirrors adjustHitUpBG: it pushes the box down off the ceiling, then steps 1 pixel back
		// up so the box touches it. After 32 failing passes, xy stays 32 pixels lower.
		for(int i = 0; i < ADJUST_LIMIT; i++) {
			//当たらなくなるまで繰り返します
			if(isCeilingCell(xy, size) == 0) {
				xy.y -= 1; //一つ上げて接触位置に戻す
				return;
			}
			xy.y += 1;
		}
	}
	
	public void adjustHitRightBG(Point xy, Dimension size) {
		// Backs the box left off a wall on its right, then steps 1 pixel back so it touches the
		// wall. adjustHitLeftBG mirrors this.
		for(int i = 0; i < ADJUST_LIMIT; i++) {
			//当たらなくなるまで繰り返します
			if(!isRightCell(xy, size)) {
				xy.x += 1; //一つ戻して接触位置にする
				return;
			}
			xy.x -= 1;
		}
	}
	
	public void adjustHitLeftBG(Point xy, Dimension size) {
		for(int i = 0; i < ADJUST_LIMIT; i++) {
			//当たらなくなるまで繰り返します
			if(!isLeftCell(xy, size)) {
				xy.x -= 1; //一つ戻して接触位置にする
				return;
			}
			xy.x += 1;
		}
	}
}
