/*
 * A fire ball that aims and moves through its parent, grows from a 1x1 point over 33 active
 * frames, and shrinks away once hit or at disappearance. Four rotations of one image are loaded
 * into a static list on first use and shared by all instances until flushAnimationImage clears it.
 * execute runs the parent's movement, then the growth step, then removes the ball once it leaves a
 * vertical band of the view.
 */
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

//キャラクター：火の玉 /////////////////////////////
public class FireBallTask extends CharacterAimMoveTask{
	/**
	 * Filled only when empty, so clearing it makes the next constructor reload the four images.
	 */
	public static ArrayList<Image>	m_loadImages	= new ArrayList<Image>();
	private int	m_expandCount	= 0;
	public int	m_hitSize		= 0;
	public int	m_imageSize		= 0;
	
	//コンストラクタ /////////////////////////////////////////////////////////////////////////////
	FireBallTask( int line_id){
		super( line_id, 4100);

		//再起動用初期化：初回のみ
		if( m_loadImages.size() == 0){
			m_loadImages.add( ImageManager.loadCImage( "/images/fire_ball.png"));
			m_loadImages.add( ImageManager.loadCImageRotate( "/images/fire_ball.png", 15));
			m_loadImages.add( ImageManager.loadCImageRotate( "/images/fire_ball.png", 30));
			m_loadImages.add( ImageManager.loadCImageRotate( "/images/fire_ball.png", 45));
		}
		
		m_images.add( m_loadImages.get(0));
		m_images.add( m_loadImages.get(1));
		m_images.add( m_loadImages.get(2));
		m_images.add( m_loadImages.get(3));
		
		m_image			= m_images.get(0);
		m_animeCount	= m_images.size();
		m_imageWH		= ImageManager.getImageSize( m_image);
		m_totalMoveRemove	= true;

		//被ヒット時の設定
		m_sendDamage = 50;			//体当たり時のダメージ
	}
	
	//画像クリア
	public static void flushAnimationImage(){
		m_loadImages.clear();
	}
	
	//初期化 ////////////////////////////////////////////////////////////////////////////////
	public void initialize(){							
		super.initialize();
		
		// Set after the parent's initialize so the ball restarts as a 1x1 point that execute then
		// enlarges.
		m_animeCount = m_images.size();
		m_WH.width		= 1;
		m_WH.height		= 1;
		m_hitRect.width		= 1;
		m_hitRect.height	= 1;
	}
	
	//実行 //////////////////////////////////////////////////////////////////////////////////
	public void execute(){
		//消滅
		if( (m_status & 0x2000000) != 0){
			// Moving the corner by 1 while cutting the size by 2 keeps the center fixed; a 32-wide
			// ball is gone after 16 frames.
			m_XY.x++;
			m_XY.y++;
			m_WH.width -= 2;
			m_WH.height -= 2;
			if( m_WH.width <= 0){
				m_exist = false;
			}
			animation();
			return;
		}
		super.execute();

		// While the parent's wait counter runs, the ball neither grows nor is checked against the
		// view.
		if( m_workWait > 0){
			return;
		}

		//拡大
		if( m_expandCount <= 32){
			// Runs while the count goes from 0 to 32. The drawn size grows by 1 each frame, while
			// the hit size rises to 21 and then alternates between 21 and 20; each step back moves
			// the hit offset by one pixel.
			m_WH.width = m_imageSize;
			m_WH.height = m_imageSize;
			m_hitRect.width = m_hitSize;
			m_hitRect.height = m_hitSize;
			m_imageSize++;
			if( m_hitSize <= 20){
				m_hitSize++;
			}else{
				m_hitRect.x++;
				m_hitRect.y++;
				m_hitSize--;
			}
			m_expandCount++;
		}

		//画面外
		Point screenXY = new Point(
			m_XY.x - God.m_spriteScreen.m_viewRect.x,
			m_XY.y - God.m_spriteScreen.m_viewRect.y);
		// Only the vertical position is tested: above -32 or below 240 in view coordinates removes
		// the ball.
		if( screenXY.y < -32 || screenXY.y > 240){
			m_exist = false;
		}

	}
	
	//被ヒット処理 ///////////////////////////////////////////////////////////////////////////////
	public boolean isHit( int attack_id, Point xy, Rectangle rect, Point oldXY, Rectangle oldRect){
		boolean ret = CharacterAimMoveTask.isHit( xy, rect, m_XY, m_hitRect);
		if( ret == true){
			// Without bit 0x20, a hit starts shrinking and turns hits off, so the same ball is not
			// hit twice.
			if( (m_taskAttribute & 0x20) == 0){
				m_status |= 0x2000000;
				m_hitOn = false;
			}
			// Attack ids 2 and 3 raise the player's received-bullet count on any hit, even when
			// bit 0x20 is set.
			if( attack_id == 3 || attack_id == 2 ){
				God.m_my.m_receiveBulletCount++;
			}
		}
		return ret;
	}
	
	//完全消滅時の処理 ////////////////////////////////////////////////////////////////////////
	protected void onDisappearance(){
		//消滅状態へ移行し、当たり判定を無効にする
		m_status |= 0x2000000;
		m_hitOn = false;
	}
}
