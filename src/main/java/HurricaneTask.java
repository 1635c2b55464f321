/*
 * Runs a boss made of a four-by-four set of spinning pieces that circle one centre point, plus a
 * floating core that circles the same centre in the opposite direction. setAlgorithm places the
 * centre and builds each piece's radius, phase, position and hit rectangle. It must run before any
 * call that reaches draw2HitCoordinate, move or drawGraphics, because those read the objects it
 * creates. Each movement step converts drawing coordinates to hit coordinates, moves every piece
 * and the core in hit space, then converts back. Hits reverse the spin, make movement steps more
 * frequent and finally turn the core red; at zero life the pieces fall and the task ends.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * ハリケーンボス。
 */
public class HurricaneTask extends CharacterTask {

	/** 回転イメージ。 */
	private Image m_imageHurricane;

	/** 浮遊体イメージ。 */
	private Image m_imageCore;

	/** 浮遊体イメージ一覧（通常/赤）。 */
	private ArrayList<Image> m_imageCores = new ArrayList<Image>();
	
	/** 円周移動量。 */
	public int m_move = 1;

	/** ワーク円周移動量。 */
	public int[][] m_workMove = new int[4][4];

	/** 移動半径。 */
	public int[][] m_radius = new int[4][4];

	/** 円の中心。 */
	protected Point m_circleCenter = new Point();

	/** 座標。 */
	private Point[][] m_XYs = new Point[4][4];
	
	/** 当たり矩形。 */
	private Rectangle[][] m_hitRects = new Rectangle[4][4];

	/** 作業用座標。 */
	private Point[][] m_workXYs = new Point[4][4];

	/** そこにいる間隔（位置移動の間隔）。0なら出続ける。 */
	public int m_radiusWait = 5;

	/** ワーク出現間隔。 */
	private int m_workRadiusWait = m_radiusWait; 

	/** 浮遊体座標。 */
	private Point m_coreXY;

	/** 作業用浮遊体座標。 */
	private Point m_coreWorkXY;

	/** 浮遊体サイズ。 */
	private Dimension m_coreWH;
	
	/** 浮遊体当たり矩形。 */
	private Rectangle m_coreHitRect;

	/** 作業用浮遊体移動量。 */
	private int m_coreWorkMove;

	/** 浮遊体移動半径。 */
	private int m_coreRadius;
	
	/** アニメカウント用。 */
	private int m_animeIndex2 = 0;
	
	/** 上昇/下降。 */
	public boolean m_ascent = true;
	
	/** 被弾回数。 */
	private int m_damageCount = 0;

	/** 死亡時落下量。 */
	private int[][] m_deathDrop = new int[4][4];

	/** 死亡時カウント。 */
	private int m_deathCount;
	
	/** 死亡時落下待ち。 */
	private int[][] m_deathDropWait = new int[4][4];

	/** 浮遊体が赤くなってからの周回数。 */
	public int m_redCoreRotate = 0;

	/**
	 * コンストラクタ。
	 */
	public HurricaneTask(int id) {
		super(id, 8228);
		// Images 0 to 3 are the same sprite turned by 0, 90, 180 and 270 degrees; animation picks
		// among them by m_animeIndex.
		m_images.add(ImageManager.loadCImage("/images/thunder_hurricane.png"));
		m_images.add(ImageManager.loadCImageRotate("/images/thunder_hurricane.png", 90));
		m_images.add(ImageManager.loadCImageRotate("/images/thunder_hurricane.png", 180));
		m_images.add(ImageManager.loadCImageRotate("/images/thunder_hurricane.png", 270));
		m_imageHurricane = m_images.get(0);
		m_imageCores.add(ImageManager.loadCImage("/images/hurricane_core.png"));
		// The core list holds the plain image at index 0 and a red-paletted copy at index 1, which
		// receiveDamage switches to on the fifth hit.
		HurricaneCorePalette hcp = new HurricaneCorePalette(God.m_chromakey, God.m_sneakBrightness);
		hcp.setRed();
		m_imageCores.add(ImageManager.loadCImage("/images/hurricane_core.png", hcp));
		m_imageCore = m_imageCores.get(0);
		// m_WH sizes every spinning piece and is read by setAlgorithm to centre the starting
		// positions, so it has to be set here first.
		m_WH = ImageManager.getImageSize(m_imageHurricane);
		m_coreWH = ImageManager.getImageSize(m_imageCore);
		m_bgGraphicsOverride = true;
		m_life = 60;
		m_sendDamage = 300;
		m_sendHitBodyGravity = 0;
		m_noHitCount = 40;
		// With a wait of zero, animation advances one step on every execute call.
		m_animeWait = 0;		// 速い
		m_damageCount = 0;
		m_deathCount = 0;
	}

	/**
	 * 初期化。
	 */
	@Override
	public void initialize() {
		// Starts the core at a random phase from 0 to 199 so its place on its circle differs
		// between instances, then runs one execute step.
		m_coreWorkMove = God.m_random.nextInt(200);
		execute();
	}
	
	/**
	 * アルゴリズムを設定する。
	 * @param x 円の中心X
	 * @param y 円の中心Y
	 * @param arcMove 円周移動量
	 * @param wait ディレイ
	 */
	public void setAlgorithm(int x, int y, int arcMove, int wait) {
		m_circleCenter.x = x;
		m_circleCenter.y = y;
		m_move = arcMove;
		m_wait = wait;

		// Row i of pieces starts at phase 50 * i, a quarter of the 200-unit turn apart, so the
		// four rows sit at right angles; all columns of a row share a phase.
		m_workMove[0][0] = 00;
		m_workMove[0][1] = 00;
		m_workMove[0][2] = 00;
		m_workMove[0][3] = 00;
		m_workMove[1][0] = 50;
		m_workMove[1][1] = 50;
		m_workMove[1][2] = 50;
		m_workMove[1][3] = 50;
		m_workMove[2][0] = 100;
		m_workMove[2][1] = 100;
		m_workMove[2][2] = 100;
		m_workMove[2][3] = 100;
		m_workMove[3][0] = 150;
		m_workMove[3][1] = 150;
		m_workMove[3][2] = 150;
		m_workMove[3][3] = 150;
		
		
		int yLength = m_XYs.length;
		int xLength = m_XYs[0].length;
		// Column j circles at radius 40 + 35 * j, giving rings of 40, 75, 110 and 145 pixels; rows
		// share radii and differ only in phase.
		int r = 40;
		for (int i = 0; i < yLength; i++) {
			for (int j = 0; j < xLength; j++) {
				m_radius[i][j] = r + (35 * j);
			}
		}

		for (int i = 0; i < yLength; i++) {
			for (int j = 0; j < xLength; j++) {
				// Every piece starts with its image centred on the circle centre, and each point,
				// work point and hit rectangle is a separate object, so per-piece updates do not
				// affect one another.
				m_XYs[i][j] = new Point(x - m_WH.width / 2, y - m_WH.height / 2);
				m_workXYs[i][j] = new Point();
				m_hitRects[i][j] = new Rectangle(4, 4, 24, 24);
			}
		}

		// The core also starts centred, with an 8 by 8 hit area set 4 pixels into its image and an
		// orbit radius of 50.
		m_coreXY = new Point(x - m_coreWH.width / 2, y - m_coreWH.height / 2);
		m_coreWorkXY = new Point();
		m_coreHitRect = new Rectangle(4, 4, 8, 8);
		m_coreRadius = 50;
	}
	
	/**
	 * 描画座標から当たり判定座標（ワーク座標）に設定する。<br>
	 * 　当たり判定矩形の原点分移動する。<br>
	 */
	@Override
	protected void draw2HitCoordinate() {
		int yLength = m_XYs.length;
		int xLength = m_XYs[0].length;
		for (int i = 0; i < yLength; i++) {
			for (int j = 0; j < xLength; j++) {
				// Hit coordinates are the drawing position plus the hit rectangle's origin;
				// hit2DrawCoordinate subtracts the same offsets, so the two conversions undo each
				// other.
				m_workXYs[i][j].x = m_XYs[i][j].x + m_hitRects[i][j].x;
				m_workXYs[i][j].y = m_XYs[i][j].y + m_hitRects[i][j].y;
			}
		}
		m_coreWorkXY.x = m_coreXY.x + m_coreHitRect.x;
		m_coreWorkXY.y = m_coreXY.y + m_coreHitRect.y;
	}

	/**
	 * 当たり座標から描画座標に設定する。<br>
	 *　当たり判定原点分移動しているため、戻す。<br>
	 */
	@Override
	protected void hit2DrawCoordinate() {
		int yLength = m_XYs.length;
		int xLength = m_XYs[0].length;
		for (int i = 0; i < yLength; i++) {
			for (int j = 0; j < xLength; j++) {
				m_XYs[i][j].x = m_workXYs[i][j].x - m_hitRects[i][j].x;
				m_XYs[i][j].y = m_workXYs[i][j].y - m_hitRects[i][j].y;
			}
		}
		m_coreXY.x = m_coreWorkXY.x - m_coreHitRect.x;
		m_coreXY.y = m_coreWorkXY.y - m_coreHitRect.y;
	}

	/**
	 * 実行。
	 * @see CharacterTask#execute()
	 */
	@Override
	public void execute() {
		// While the no-hit flag is set and the boss is alive, this countdown runs every frame
		// regardless of m_wait; at zero the flag clears and the sprite is forced visible,
		// otherwise visibility flips on every third count, which makes it blink.
		if ((m_status & 0x1000000) != 0
			&&	m_life > 0) {
			m_workNoHitCount--;
			if (m_workNoHitCount <= 0) {
				m_status &= ~0x1000000;
				m_show = true;
			}
			// 点滅
			else {
				if ((m_workNoHitCount % 3) == 0) {
					if (m_show) {
						m_show = false;
					}
					else {
						m_show = true;
					}
				}
			}
		}
		// Animation runs every frame, before the wait check, so the pieces keep spinning even on
		// frames where nothing moves.
		if (m_life > 0) {
			animation();
		}
		// m_wait frames are skipped between movement steps; for example, a wait of 2 counts 2 to 1
		// to 0 over two frames and moves on the third.
		if (m_workWait > 0) {
			m_workWait--;
			return;
		}
		// The conversions before and after must bracket move and deathMove, since both write only
		// to the work coordinates.
		m_workWait = m_wait;
		// 座標を当たり座標に設定
		draw2HitCoordinate();
		// 特殊処理
		if (m_life > 0) {
			move();
		}
		else {
			deathMove();
		}
		// 座標を元に戻す
		hit2DrawCoordinate();
	}
	
	/**
	 * アニメーションする。
	 */
	protected void animation() {
		// With m_animeWait at zero the counter is at or below zero at once, so each call advances
		// the cycle.
		m_workAnimeWait--;
		if (m_workAnimeWait > 0) {
			return;
		}
		m_workAnimeWait = m_animeWait;
		
		m_animeIndex2++;
		if (m_animeIndex2 >= 8) {
			m_animeIndex2 = 0;
		}
		
		// Steps 0 to 3 show the four rotated images unflipped, and steps 4 to 7 show them again
		// flipped on both axes; drawGraphics applies the flip flags.
		switch (m_animeIndex2) {
			case 0 :
				m_drawRotateX = false;
				m_drawRotateY = false;
				m_animeIndex = 0;
				break;
			case 1 :
				m_animeIndex = 1;
				break;
			case 2 :
				m_animeIndex = 2;
				break;
			case 3 :
				m_animeIndex = 3;
				break;
			case 4 :
				m_drawRotateX = true;
				m_drawRotateY = true;
				m_animeIndex = 0;
				break;
			case 5 :
				m_animeIndex = 1;
				break;
			case 6 :
				m_animeIndex = 2;
				break;
			case 7 :
				m_animeIndex = 3;
				break;
		}
		m_imageHurricane = m_images.get(m_animeIndex);
	}
	
	/**
	 * 円周移動。
	 */
	protected void move() {
		int yLength = m_XYs.length;
		int xLength = m_XYs[0].length;
		for (int i = 0; i < yLength; i++) {
			for (int j = 0; j < xLength; j++) {
				// All pieces step their phase by the same m_move in the current direction, so they
				// keep their starting phase gaps.
				moveCircle(i, j, m_workXYs[i][j], m_workMove);
			}
		}
		// The core uses its own overload with its own phase, radius and speed.
		moveCircle(m_coreWorkXY);
	}

	/**
	 * 円周移動。
	 * @param yIndex Yインデックス
	 * @param xIndex Xインデックス
	 * @param xy 移動させる座標
	 * @param workMove 移動量
	 */
	protected void moveCircle(int yIndex, int xIndex, Point xy, int[][] workMove) {
		
		// Phase stays within 0 to 200: rising past 200 resets to 0 and falling below 0 resets to
		// 200, and both ends mean about the same angle.
		if (m_ascent) {
			workMove[yIndex][xIndex] += m_move;
			if (workMove[yIndex][xIndex] > 200) {
				workMove[yIndex][xIndex] = 0;
			}
		}
		else {
			workMove[yIndex][xIndex] -= m_move;
			if (workMove[yIndex][xIndex] < 00) {
				workMove[yIndex][xIndex] = 200;
			}
		}

		// 移動量200で約一周（0.0314 ≒ 2π / 200）。
		int addx = (int)(Math.sin(workMove[yIndex][xIndex] * 0.0314) * m_radius[yIndex][xIndex]);
		int addy = (int)(Math.cos(workMove[yIndex][xIndex] * 0.0314) * m_radius[yIndex][xIndex]);
		// Example: phase 50 on radius 40 gives sin(1.57) just under 1, truncated to addx 39, and
		// cos near 0, giving addy 0; after hit2DrawCoordinate removes the hit origin, the drawing
		// corner sits 39 pixels right of the centre.
		xy.x = m_circleCenter.x + m_hitRects[yIndex][xIndex].x + addx;
		xy.y = m_circleCenter.y + m_hitRects[yIndex][xIndex].y + addy;
	}
	
	/**
	 * 浮遊体円周移動。
	 * @param xy 移動させる座標
	 */
	protected void moveCircle(Point xy) {
		// The core turns against the pieces: with the pieces rising, its phase falls by m_move + 1
		// per step, otherwise it rises by m_move + 2; for m_move 1 that is about 100 or 67 steps
		// per lap.
		if (m_ascent) {
			m_coreWorkMove -= (m_move + 1);
			if (m_coreWorkMove < 00) {
				m_coreWorkMove = 200;
				// Laps are counted only while exactly five hits have landed (05 is octal five),
				// each wrap adding one to m_redCoreRotate.
				if (m_damageCount == 05) {
					m_redCoreRotate++;
				}
			}
		}
		else {
			m_coreWorkMove += (m_move + 2);
			if (m_coreWorkMove > 200) {
				m_coreWorkMove = 00;
				if (m_damageCount == 05) {
					m_redCoreRotate++;
				}
			}
		}

		// 移動量200で約一周（0.0314 ≒ 2π / 200）。
		int addx = (int)(Math.sin(m_coreWorkMove * 0.0314) * m_coreRadius);
		int addy = (int)(Math.cos(m_coreWorkMove * 0.0314) * m_coreRadius);
		xy.x = m_circleCenter.x + m_coreHitRect.x + addx + 8;
		xy.y = m_circleCenter.y + m_coreHitRect.y + addy + 8;
	}
	
	/**
	 * 描画時の処理。
	 */
	@Override
	public void drawGraphics() {
		// The core is drawn first so the spinning pieces paint over it; positions become
		// screen-relative by subtracting the view rectangle's origin.
		Point xy = new Point(m_coreXY.x - God.m_spriteScreen.m_viewRect.x,
				m_coreXY.y - God.m_spriteScreen.m_viewRect.y);
		int x = xy.x;
		int y = xy.y;
		int width = xy.x + m_coreWH.width;
		int height = xy.y + m_coreWH.height;
		// deathMove clears the core image, so from the first death step the core is neither drawn
		// nor outlined.
		if (m_imageCore != null) {
			God.m_backGraphics.drawImage(m_imageCore, x, y, width, height, 0, 0, m_coreWH.width,
				m_coreWH.height, God.m_component);
			if (God.m_spriteScreen.m_drawHitRectFlag) {
				drawHitRect(God.m_backGraphics, xy.x, xy.y, m_coreHitRect);
			}
		}
		
		int yLength = m_XYs.length;
		int xLength = m_XYs[0].length;
		for (int i = 0; i < yLength; i++) {
			for (int j = 0; j < xLength; j++) {
				xy.x = m_XYs[i][j].x - God.m_spriteScreen.m_viewRect.x;
				xy.y = m_XYs[i][j].y - God.m_spriteScreen.m_viewRect.y;
				x = xy.x;
				y = xy.y;
				width = xy.x + m_WH.width;
				height = xy.y + m_WH.height;
				// Flipping swaps the destination corners passed to drawImage, which mirrors the
				// image across that axis without separate flipped images.
				if (m_drawRotateX) {
					x = xy.x + m_WH.width;
					width = xy.x;
				}
				if (m_drawRotateY) {
					y = xy.y + m_WH.height;
					height = xy.y;
				}
				God.m_backGraphics.drawImage(m_imageHurricane, x, y, width, height, 0, 0, m_WH.width,
					m_WH.height, God.m_component);
				if (God.m_spriteScreen.m_drawHitRectFlag) {
					drawHitRect(God.m_backGraphics, xy.x, xy.y);
				}
			}
		}
	}

	/**
	 * 当たり矩形表示。
	 * @param renderer 描画先
	 * @param x 表示X（未使用）
	 * @param y 表示Y（未使用）
	 */
	@Override
	public void drawHitRect(Graphics renderer, int x, int y) {
		int yLength = m_XYs.length;
		int xLength = m_XYs[0].length;
		for (int k = 0; k < yLength; k++) {
			for (int j = 0; j < xLength; j++) {
				// Each outline is placed from that piece's own stored position, so one call
				// outlines the whole grid.
				Point xy = new Point(m_XYs[k][j].x - God.m_spriteScreen.m_viewRect.x,
					m_XYs[k][j].y - God.m_spriteScreen.m_viewRect.y);
				God.m_backGraphics.setColor(Color.GRAY);
				God.m_backGraphics.drawRect(xy.x + m_hitRects[k][j].x,
					xy.y + m_hitRects[k][j].y,
					m_hitRects[k][j].width, m_hitRects[k][j].height);
			}
		}
	}

	/**
	 * 当たり判定。
	 * @param spriteAttribute スプライト属性。
	 * @param xy1 座標1
	 * @param hitRect1 当たり矩形1
	 * @param xy2 座標2
	 * @param hitRect2 当たり矩形2
	 * @return true:当たり
	 */
	@Override
	public boolean isHit(int spriteAttribute, Point xy1, Rectangle hitRect1, Point xy2, Rectangle hitRect2) {
		// A dead boss never collides, so falling pieces neither hurt nor can be hit.
		if (m_life <= 0) {
			return false;
		}
		boolean hit = false;
		// 属性2以外は回転体と浮遊体
		if (spriteAttribute != 2) {
			// For any attribute other than 2, the pieces are tested first and then the core; the
			// first overlap returns at once.
			int yLength = m_XYs.length;
			int xLength = m_XYs[0].length;
			for (int i = 0; i < yLength; i++) {
				for (int j = 0; j < xLength; j++) {
					hit = isHit(m_XYs[i][j], m_hitRects[i][j], xy1, hitRect1);
					if (hit) {
						return hit;
					}
				}
			}
			hit = isHit(m_coreXY, m_coreHitRect, xy1, hitRect1);
			if (hit) {
				return hit;
			}
		}
		// 属性2は浮遊体のみ
		if (spriteAttribute == 2) {
			// With attribute 2 only the core is tested, so such sprites pass through the spinning
			// pieces.
			hit = isHit(m_coreXY, m_coreHitRect, xy1, hitRect1);
			if (hit) {
				return hit;
			}
		}
		return false;
	}
	
	/**
	 * 被弾。
	 * @param spriteTask 相手タスク
	 * @param receiveDamage 受けたダメージ
	 * @param sendHitBodyGravity 押し戻し移動量
	 */
	@Override
	public void receiveDamage(CharacterTask spriteTask, int receiveDamage, int sendHitBodyGravity) {
		// The base class applies the damage first; each hit then reverses the spin of both the
		// pieces and the core.
		super.receiveDamage(spriteTask, receiveDamage, sendHitBodyGravity);
		
		if (m_ascent) {
			m_ascent = false;
		}
		else {
			m_ascent = true;
		}

		// Only the second and third hits lower m_wait, by one each; a starting wait of 2 ends at
		// 0, one movement step per frame.
		m_damageCount++;
		if (m_damageCount >= 2
		&&	m_damageCount <= 3) {
			m_wait--;
		}

		// The fifth hit swaps in the red core image; five is also the only count at which the
		// core's laps are counted.
		if (m_damageCount == 5) {
			m_imageCore = m_imageCores.get(1);
		}
	}
	
	/**
	 * 死亡時の移動。
	 */
	private void deathMove() {
		// Clearing the core image hides it for the rest of the death sequence.
		m_imageCore = null;
		// カウント0での初期処理
		if (m_deathCount == 0) {
			// On the first death step each piece gets a random delay of 0 to 19 steps before it
			// starts to fall.
			for (int i = 0; i < m_deathDropWait.length; i++) {
				for (int j = 0; j < m_deathDropWait[0].length; j++) {
					m_deathDropWait[i][j] = God.m_random.nextInt(20);
					m_deathDrop[i][j] = 0;
				}
			}
		}
		// 落下量算出。
		for (int i = 0; i < m_deathDropWait.length; i++) {
			for (int j = 0; j < m_deathDropWait[0].length; j++) {
				// Once its delay runs out, a piece falls one pixel further each step, up to 16 per
				// step; after 5 falling steps it moves 5 pixels that step and 15 in total.
				m_deathDropWait[i][j]--;
				if (m_deathDropWait[i][j] <= 0) {
					m_deathDropWait[i][j] = 0;
					m_deathDrop[i][j]++;
					if (m_deathDrop[i][j] >= 16) {
						m_deathDrop[i][j] = 16;
					}
				}
			}
		}
		// Y座標落下。
		int yLength = m_XYs.length;
		int xLength = m_XYs[0].length;
		for (int i = 0; i < yLength; i++) {
			for (int j = 0; j < xLength; j++) {
				m_workXYs[i][j].y += m_deathDrop[i][j];
			}
		}
		// After 40 death steps, counted only on frames that pass the wait check, the task marks
		// itself gone.
		m_deathCount++;
		if (m_deathCount >= 40) {
			m_exist = false;
		}
	}
}
