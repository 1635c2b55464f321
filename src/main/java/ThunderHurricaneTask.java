/*
 * Moves four projectiles on one widening spiral around a shared center. Each step the radius grows
 * by 3 and each projectile's angle parameter moves by m_move, with the four starting a quarter
 * turn apart. setAlgorithm must run before initialize or execute, because it creates the point and
 * rectangle arrays that draw2HitCoordinate, moveCircle and hit2DrawCoordinate fill in turn. The
 * task removes itself after m_totalMove steps, draws the same rotating image at all four
 * positions, and reports a hit only for hit type 1.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * 円を描いて広がる4つの雷弾
 */
public class ThunderHurricaneTask extends CharacterTask {

	/**
	 * 01 is an octal literal with the value 1; setAlgorithm overwrites it.
	 */
	public int m_move = 01;
	/**
	 * Angle parameter for each projectile, kept between 0 and 200 by moveCircle.
	 */
	public int[] m_workMove = new int[4];
	public int m_radius = 0;
	
	//放射の中心座標
	protected Point m_circleCenter = new Point();
	//一定間隔で円を描いて動く座標群
	private Point[] m_XYs = new Point[4];
	//当たり判定
	private Rectangle[] m_hitRects = new Rectangle[4];
	/**
	 * Hit-box corners, derived from m_XYs and m_hitRects on each step.
	 */
	private Point[] m_workXYs = new Point[4];

	//描画インクリメントウェイト
	public int m_radiusWait = 5;
	//描画インクリメントウェイトワーク
	private int m_workRadiusWait = m_radiusWait;
	//拡散ネスト限界
	public int m_totalMove = 100;
	//拡散ネストワーク
	protected int m_workTotalMove = m_totalMove;
	
	/**
	 * Chosen at random in the constructor: true raises the angle parameter and false lowers it.
	 */
	private boolean m_ascent = true;
	
	//約束事項２　コンストラクタはデフォルトコンストラクタではなく引数つきの固有のものしか定義しない（super()は渡した引数が使われる）
	public ThunderHurricaneTask(int taskID){
		super(taskID, 8244);
		
		//回転画像を用意
		//いったん0度
		m_images.add(ImageManager.loadCImage("/images/thunder_hurricane.png"));
		//90度
		m_images.add(ImageManager.loadCImageRotate("/images/thunder_hurricane.png", 90));
		//180度
		m_images.add(ImageManager.loadCImageRotate("/images/thunder_hurricane.png", 180));
		//270度
		m_images.add(ImageManager.loadCImageRotate("/images/thunder_hurricane.png", 270));
		
		m_image = m_images.get(0);
		m_WH = ImageManager.getImageSize(m_image);
		m_bgGraphicsOverride = true;
		m_sendDamage = 200;
		m_sendHitBodyGravity = 0;
		m_animeWait = 0;
		//回転方向をランダムに決める
		m_ascent = (God.m_random.nextInt(2) == 0) ? true : false;	
	}
	public void initialize(){
		// Runs one step at once so positions are set for the first frame; this needs setAlgorithm
		// to have been called.
		execute();
	}
	//アルゴリズム変更
	//引数：円中心X 円中心Y 移動量 ウェイト
	public void setAlgorithm(int circleCenterX, int circleCenterY, int move, int wait){
		m_circleCenter.x = circleCenterX;
		m_circleCenter.y = circleCenterY;
		m_move = move;
		m_wait = wait;
		//放射弾
		m_workMove[0] = 0;
		// With 200 units per turn, offsets of 50 place the four projectiles a quarter turn apart.
		m_workMove[1] = 50;
		m_workMove[2] = 100;
		m_workMove[3] = 150;
		m_radius = 0;
		int taskSize = m_XYs.length;
		for(int i = 0;i < taskSize;i++){
			// All projectiles start on the same point, with the image centered on the circle
			// center and a 24 by 24 hit box inset by 4.
			m_XYs[i] = new Point(circleCenterX - (m_WH.width / 2), circleCenterY - (m_WH.height / 2));
			m_workXYs[i] = new Point();
			m_hitRects[i] = new Rectangle(4, 4, 24, 24);
		}
	}
	//当たり判定座標へ変換
	protected void draw2HitCoordinate(){
		int taskSize = m_XYs.length;
		for(int i = 0;i < taskSize;i++){
			m_workXYs[i].x = m_XYs[i].x + m_hitRects[i].x;
			m_workXYs[i].y = m_XYs[i].y + m_hitRects[i].y;
		}
	}
	protected void hit2DrawCoordinate(){
		int taskSize = m_XYs.length;
		for(int i = 0;i < taskSize;i++){
			m_XYs[i].x = m_workXYs[i].x - m_hitRects[i].x;
			m_XYs[i].y = m_workXYs[i].y - m_hitRects[i].y;
		}
	}
	//処理
	public void execute(){
		//アニメーション
		animation();
		//ウェイトを設けることで処理タイミングをずらしてゲーム進行速度と同調
		if(m_workWait > 0){
			// The animation above runs on every call, but movement runs only once per m_wait+1
			// calls.
			m_workWait --;
			return;
		}
		//タイミングをウェイトでずらす
		m_workWait = m_wait;
		//当たり判定座標へ変換
		draw2HitCoordinate();
		//弾を進めるアルゴリズム
		move();
		//当たり判定から描画座標へ変換
		hit2DrawCoordinate();
	}
	protected void animation(){
		// With m_animeWait set to 0, the counter stays at or below 0 after its first reset, so the
		// frame advances on every call.
		m_workAnimeWait--;
		if(m_workAnimeWait > 0){
			return;
		}
		m_workAnimeWait = m_animeWait;
		
		m_animeIndex ++;
		if(m_animeIndex >= 8){
			m_animeIndex = 0;
		}
		// Index values 4 to 7 are mapped back to images 0 to 3; only case 4 turns the flips on and
		// only case 0 turns them off.
		switch(m_animeIndex){
		//0度
		case 0:
			m_drawRotateX = false;
			m_drawRotateY = false;
			m_animeIndex = 0;
			break;
		//90度
		case 1:
			m_animeIndex = 1;
			break;
		//180度
		case 2:
			m_animeIndex = 2;
			break;
		//270度
		case 3:
			m_animeIndex = 3;
			break;
		//0度（反転）
		case 4:
			m_drawRotateX = true;
			m_drawRotateY = true;
			m_animeIndex = 0;
			break;
		//90度
		case 5:
			m_animeIndex = 1;
			break;
		//180度
		case 6:
			m_animeIndex = 2;
			break;
		//270度
		case 7:
			m_animeIndex = 3;
			break;
		}
		m_image = m_images.get(m_animeIndex);
	}
	//動かす
	protected void move(){
		// Counts down from m_totalMove; with the default of 100, 99 moves run and the 100th call
		// removes the task.
		m_workTotalMove--;
		if(m_workTotalMove <= 0){
			m_exist = false;
			return;
		}
		//広げる
		m_radius += 3;
		int taskSize = m_XYs.length;
		//各円ごとに回してみる
		for(int i = 0;i < taskSize;i++){
			moveCircle(i, m_workXYs[i], m_workMove);	
		}
	}
	protected void moveCircle(int circleID, Point workXY, int[] moves){
		//回転
		if(m_ascent){
			moves[circleID] += m_move;
			// The parameter wraps from above 200 to 0, or from below 0 to 200, so 0 and 200 both
			// occur.
			if(moves[circleID] > 200){
				moves[circleID] = 0;
			}
		} else {
			moves[circleID] -= m_move;
			if(moves[circleID] < 0){
				moves[circleID] = 200;
			}
		}
		//円周上の位置
		int workX = (int)(Math.sin(0.0314 * moves[circleID]) * m_radius);
		int workY = (int)(Math.cos(0.0314 * moves[circleID]) * m_radius);

		//移動前座標
		workXY.x = m_circleCenter.x + m_hitRects[circleID].x + workX;
		workXY.y = m_circleCenter.y + m_hitRects[circleID].y + workY;
	}
	//4つの弾を描画
	public void drawGraphics(){
		Point drawXY = new Point();
		int taskSize = m_XYs.length;
		for(int i = 0;i < taskSize;i ++){
			drawXY.x = m_XYs[i].x - God.m_spriteScreen.m_viewRect.x;
			drawXY.y = m_XYs[i].y - God.m_spriteScreen.m_viewRect.y;
			int dstX1 = drawXY.x;
			int dstY1 = drawXY.y;
			int dstX2 = drawXY.x + m_WH.width;
			int dstY2 = drawXY.y + m_WH.height;
			// Swapping the destination corners makes drawImage mirror the image on that axis.
			if(m_drawRotateX){
				dstX1 = drawXY.x + m_WH.width;
				dstX2 = drawXY.x;
			}
			if(m_drawRotateY){
				dstY1 = drawXY.y + m_WH.height;
				dstY2 = drawXY.y;
			}
			God.m_backGraphics.drawImage(m_image
					, dstX1, dstY1
					, dstX2, dstY2							
					, 0, 0, m_WH.width, m_WH.height
					, God.m_component);
			if(God.m_spriteScreen.m_drawHitRectFlag){
				drawHitRect(God.m_backGraphics, drawXY.x, drawXY.y);
			}
		}
	}
	
	//各弾の当たり判定を描画
	public void drawHitRect(Graphics g, int baseX, int baseY){
		Point workXY = null;
		int taskSize = m_XYs.length;
		for(int i = 0;i < taskSize;i++){
			// Each call outlines all four hit boxes from m_XYs relative to the view.
			workXY = new Point(m_XYs[i].x - God.m_spriteScreen.m_viewRect.x, m_XYs[i].y - God.m_spriteScreen.m_viewRect.y);
			g.setColor(Color.GRAY);
			g.drawRect(workXY.x + m_hitRects[i].x, workXY.y + m_hitRects[i].y, m_hitRects[i].width, m_hitRects[i].height);
		}
	}
	
	//キャラクターテクスチャ同士のあたり判定
	//movePrev：移動の結果
	public boolean isHit(int hitType, Point targetMovePrev, Rectangle targetBWH, Point movePrev, Rectangle BWH){
		//敵キャラクターの場合は当たり判定を使う
		if(hitType == 1){
			// For hit type 1 any of the four hit boxes counts; every other hit type returns false.
			int hitSize = m_hitRects.length;
			for(int hitChr = 0;hitChr < hitSize; hitChr++){
				if(isHit(targetMovePrev, targetBWH, m_XYs[hitChr], m_hitRects[hitChr])){
					return true;
				}
			}
		}
		return false;
		
		
		
	}
	
}
