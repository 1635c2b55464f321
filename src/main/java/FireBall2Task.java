/*
 * A fire ball that travels in a straight line in one direction chosen by status bits, tinted red
 * or blue, and is removed on its first contact with the screen edge, a wall cell or an obstacle.
 * The constructors load a tinted, optionally rotated image through setDefault. Each frame,
 * policyExecute moves the ball and tests it for contact, and animation flips the sprite every
 * m_animeWait frames. isHit removes the ball when a rectangle touches it, unless task attribute
 * bit 0x20 is set.
 */
import java.awt.Point;
import java.awt.Rectangle;

//キャラクター：壁面移動炎の玉2 /////////////////////////////
public class FireBall2Task extends CharacterLineMoveTask{
	public static final int COLOR_RED	= 0;	//赤色
	public static final int COLOR_BLUE	= 1;	//青色
	
	//コンストラクタ /////////////////////////////////////////////////////////////////////////////
	FireBall2Task( int line_id, int color){
		super( line_id, 4116);
		// 999 is the sentinel that setDefault checks to load the image without rotation.
		setDefault( color, 999);	//999：回転なし
		m_animeWait = 2;
	}

	//コンストラクタ /////////////////////////////////////////////////////////////////////////////
	FireBall2Task( int line_id, int color, int angle ){
		super( line_id, 4);
		setDefault( color, angle);
		m_animeWait = 2;
	}

	//デフォルト ////////////////////////////////////////////////////////////////////////////////
	private void setDefault( int color, int angle){
		// The filter is tinted before the image is loaded through it, so the loaded image takes
		// this color; any color other than COLOR_BLUE falls back to red.
		WilowispPalette filter = new WilowispPalette( God.m_chromakey, God.m_sneakBrightness);
		if( color == COLOR_BLUE){
			filter.setBlue();
		}else{
			filter.setRed();
		}

		if( angle == 999){
			m_image = ImageManager.loadCImage( "/images/fire_ball2.png", filter);
		}else{
			m_image = ImageManager.loadCImageRotate( "/images/fire_ball2.png", angle, filter);
		}
	}

	//設定：炎の小球（線色移動用）//////////////////////////////////////////////////////////////////////////
	protected void policyExecute(){
		//障害物への衝突する条件が２種類
		//条件Ａ：任意の点が矩形に含まれる
		//条件Ｂ：矩形の１辺と線分が明確に重なる
		//　※両方とも考慮しないと、高速のオブジェクトが矩形を飛び越える場合がある
		//　※オブジェクトが低速（１フレームに２dot以上移動しない）の場合、考慮しなくてもよい
		//　　もし２種類を実装する場合、矩形を作成する親オブジェクトがすべて矩形の移動距離を
		//　　計算するようにしないと、計算に漏れが出てしまう
		
		//リニアモード：右
		if( (m_status & 0x10000000) != 0){ 
			// Each direction block moves by m_move and then runs an else-if chain, so only the
			// first matching check ends the ball. Rightward tests the far edge, x plus the hit
			// width, against the virtual width minus 8.
			m_workXY.x += m_move;
			//画面右
			if( m_workXY.x + m_hitRect.width >= God.m_spriteScreen.m_virtualWH.width - 8){
				m_exist = false;
			//右の壁
			}else if( God.m_screenManager.isRightCell( m_workXY, m_hitRect.getSize())){
				m_exist = false;
			//左の壁
			}else if( God.m_screenManager.isLeftCell( m_workXY, m_hitRect.getSize())){
				m_exist = false;
			//障害物
			}else if( isRightCell( false) != null){
				m_exist = false;
			//障害物
			}else if( isLeftCell( false) != null){
				m_exist = false;
			}
		}
		//リニアモード：左
		if( (m_status & 0x20000000) != 0){ 
			m_workXY.x -= m_move;
			//画面左
			if( m_workXY.x < 0){
				// Moving left only tests the near edge against 0.
				m_exist = false;
			//右の壁
			}else if( God.m_screenManager.isRightCell( m_workXY, m_hitRect.getSize())){
				m_exist = false;
			//左の壁
			}else if( God.m_screenManager.isLeftCell( m_workXY, m_hitRect.getSize())){
				m_exist = false;
			//障害物
			}else if( isRightCell( false) != null){
				m_exist = false;
			//障害物
			}else if( isLeftCell( false) != null){
				m_exist = false;
			}
		}
		//リニアモード：上
		if( (m_status & 0x40000000) != 0){ 
			m_workXY.y -= m_move;
			//画面上部
			if( m_workXY.y < 0){
				m_exist = false;
			//天井
			}else if( God.m_screenManager.isCeilingCell( m_workXY, m_hitRect.getSize()) != 0){
				m_exist = false;
			//床面
			}else if( God.m_screenManager.isGroundCell( m_workXY, m_hitRect.getSize()) != 0){
				m_exist = false;
			//障害物
			}else if( isCeilingCell( false) != null){
				m_exist = false;
			//障害物
			}else if( isGroundCell( false) != null){
				m_exist = false;
			}
		}
		//リニアモード：下
		if( (m_status & 0x80000000) != 0){ 
			// The four direction blocks are separate ifs, so a status with several of these bits
			// set moves the ball in each of those directions in one frame.
			m_workXY.y += m_move;
			//画面下部
			if( m_workXY.y + m_hitRect.height >= God.m_spriteScreen.m_virtualWH.height - 8){
				m_exist = false;
			//天井
			}else if( God.m_screenManager.isCeilingCell( m_workXY, m_hitRect.getSize()) != 0){
				m_exist = false;
			//床面
			}else if( God.m_screenManager.isGroundCell( m_workXY, m_hitRect.getSize()) != 0){
				m_exist = false;
			//障害物
			}else if( isCeilingCell( false) != null){
				m_exist = false;
			//障害物
			}else if( isGroundCell( false) != null){
				m_exist = false;
			}
		}
	}

	//動画像 //////////////////////////////////////////////////////////////////////////////////
	protected void animation(){
		// With m_animeWait at 2, the frame toggles on every second call.
		m_workAnimeWait--;
		if( m_workAnimeWait > 0){
			return;
		}
		m_workAnimeWait = m_animeWait;

		if( m_animeIndex == 0){
			m_animeIndex = 1;
			// Horizontal movers, with bit 0x10000000 or 0x20000000 set, toggle m_drawRotateY; all
			// others toggle m_drawRotateX, in step with m_animeIndex.
			if( (m_status & 0x30000000) != 0){
				m_drawRotateY = false;
			}else{
				m_drawRotateX = false;
			}
		}else{
			m_animeIndex = 0;
			if( (m_status & 0x30000000) != 0){
				m_drawRotateY = true;
			}else{
				m_drawRotateX = true;
			}
		}
	}

	//被ヒット処理 ///////////////////////////////////////////////////////////////////////////////
	public boolean isHit( int attack_id, Point xy, Rectangle rect, Point oldXY, Rectangle oldRect){
		boolean ret = CharacterLineMoveTask.isHit( xy, rect, m_XY, m_hitRect);
		if( ret == true){
			// Bit 0x20 keeps the ball alive after a hit; otherwise it is removed and, for attack
			// id 3, the player's received-bullet count rises.
			if( (m_taskAttribute & 0x20) == 0){
				m_exist = false;
				
				if( attack_id == 3 ){
					God.m_my.m_receiveBulletCount++;
				}
			}
		}
		return ret;
	}
}
