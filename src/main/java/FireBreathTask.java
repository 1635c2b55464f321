/*
 * A breath of fire that unrolls leftward from a fixed right edge, then lingers and vanishes.
 * execute shifts the left edge by FIRE_SPEED each frame while m_drawCount counts the image width
 * down to 0; after that, m_existInterval counts 30 frames to removal. drawGraphics stretches only
 * the revealed right-hand part of the image between the moving left edge and the fixed right edge.
 * isHit tests only the hit slices revealed so far, one per 16 revealed pixels.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

//キャラクター：炎の息
public class FireBreathTask extends CharacterTask{
	private static int FIRE_SPEED	= 8;					//移動量

	private int m_drawCount;
	private int m_startRightX;
	/**
	 * Twelve 16-wide slices; index 0 is the rightmost, at x 176 and 16 high, and heights grow to
	 * 96 at x 0.
	 */
	private Rectangle[] m_hitRects		= new Rectangle[12];
	private Point		m_hitOrigin;						//当たり判定初期座標
	private int			m_existInterval		= 30;					//消えるまでの時間

	//コンストラクタ /////////////////////////////////////////////////////////////////////////////
	FireBreathTask( int line_id){
		super( line_id, 52);
		m_hitOrigin = new Point();

		//初期設定
		setImage( "/images/fire_breath.png", 128);
		m_bgGraphicsOverride = true;			//背景を重ね除去３スレッドを避ける
		
		//ステータス設定 ////////////////////////////////////////////////////////////////////  
		m_sendDamage				= 200;							//体当たり時のダメージ
		m_sendHitBodyGravity 		= 0;							//体当たり時の重力
		m_sendNoHitCount 			= 50;							//体当たり時の当たり判定無し時間
		
		//当たり判定 ////////////////////////////////////////////////////////////////////
		int[][] rect = {
			{176,40,16,16},
			{160,40,16,16},
			{144,32,16,32},
			{128,24,16,48},
			{112,24,16,48},
			{96,16,16,56},
			{80,16,16,64},
			{64,8,16,72},
			{48,8,16,80},
			{32,0,16,88},
			{16,0,16,88},
			{0,0,16,96}
		};
		// The table must have at least as many rows as m_hitRects; both have 12.
		for( int i = 0, i_length = m_hitRects.length; i < i_length; i++){
			m_hitRects[i] = new Rectangle( rect[i][0], rect[i][1], rect[i][2], rect[i][3]);
		}
	}
	
	//初期化 ////////////////////////////////////////////////////////////////////////////////
	public void initialize(){
		//１回だけ実行される
		m_drawCount = m_imageWH.width;
		// m_drawCount starts at the full width, meaning nothing is revealed yet. m_hitOrigin is
		// fixed in view coordinates at this moment, so the drawn outlines do not follow later
		// scrolling.
		m_startRightX = m_XY.x;
		m_hitOrigin.x = m_XY.x - m_imageWH.width - God.m_spriteScreen.m_viewRect.x;
		m_hitOrigin.y = m_XY.y - God.m_spriteScreen.m_viewRect.y;
	}
	
	//実行 //////////////////////////////////////////////////////////////////////////////////
	public void execute(){
		//スクロールさせるため、特殊実体化は行わない

		if( m_drawCount > 0){
			// Both values move by 8, so after n frames 8n pixels are revealed; a width that is not
			// a multiple of 8 leaves m_drawCount below zero.
			m_XY.x -= FIRE_SPEED;
			m_drawCount -= FIRE_SPEED;
		}else{
			m_existInterval--;
			if( m_existInterval <= 0){
				m_exist = false;
			}
		}
		// Toggled every frame, so drawGraphics mirrors the flame vertically on alternate frames.
		m_drawRotateY = ! m_drawRotateY;
	}

	//描画 ////////////////////////////////////////////////////////////////////////////////
	public void drawGraphics(){
		Point screenXY = new Point(
			m_XY.x - God.m_spriteScreen.m_viewRect.x,
			m_XY.y - God.m_spriteScreen.m_viewRect.y);
		
		//実窓に描画
		int down_y = screenXY.y;
		int up_y = screenXY.y + m_WH.height;

		//上下反転
		if( m_drawRotateY == true){
			down_y = screenXY.y + m_WH.height;
			up_y = screenXY.y;
		}
		
		// The destination spans from the current left edge to the fixed start edge, and the source
		// spans from m_drawCount to the image width, so only the revealed right part is stretched
		// in.
		God.m_backGraphics.drawImage( m_image,
			screenXY.x,										down_y,
			m_startRightX - God.m_spriteScreen.m_viewRect.x,	up_y,
			m_drawCount,									0,
			m_imageWH.width,								m_imageWH.height,
			God.m_component);
		if( God.m_spriteScreen.m_drawHitRectFlag == true){
			drawHitRect( God.m_backGraphics, screenXY.x, screenXY.y);
		}
	}

	//当たり判定描画 //////////////////////////////////////////////////////////////////////////////
	public void drawHitRect( Graphics g, int screen_x, int screen_y){
		// After 4 frames, 32 pixels are revealed, so count is 2 and slices 0 and 1 are drawn.
		int count = (m_imageWH.width - m_drawCount) / 16;

		//当たり判定矩形
		for( int i = 0; i < count; i++){
			g.setColor( Color.GRAY);
			g.drawRect( m_hitOrigin.x + m_hitRects[i].x, m_hitOrigin.y + m_hitRects[i].y, 
				m_hitRects[i].width, m_hitRects[i].height);
		}
	}


	//被ヒット処理 ///////////////////////////////////////////////////////////////////////////////
	public boolean isHit( int attack_id, Point xy, Rectangle rect, Point oldXY, Rectangle oldRect){
		// Only attack id 1 can collide with the breath.
		if( attack_id != 1){
			return false;
		}

		//当たり判定矩形
		int count = (m_imageWH.width - m_drawCount) / 16;

		for( int i = 0; i < count; i++){
			// Slices are placed from the left end of the full image, m_startRightX minus its
			// width, not from the moving m_XY.x.
			if( isHit( new Point( m_startRightX - m_imageWH.width, m_XY.y), m_hitRects[i], xy, rect) == true){
				return true;
			}
		}
		return false;
	}
}
