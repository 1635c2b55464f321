/*
 * A flame that starts as a small point with hits off, grows to full size after a preparation
 * delay, burns for a set time and then sinks away. The owner constructs it with a color, calls
 * setCoordinate, may adjust public fields such as m_maxWH, m_existCount and m_preparation, and
 * then lets execute run each frame. Frames come from the red or blue static cache, shared by every
 * flame of that color. Permanent flames neither shrink nor take damage.
 */
import java.awt.Dimension;

//キャラクター：炎 /////////////////////////////
public class FireTask extends CharacterTask{
	private static int ANIME_INDEX_START	= 0;			//アニメ用インデックス:開始	
	private static int ANIME_INDEX_END		= 2;			//アニメ用インデックス:終了	
	public static final int COLOR_RED		= 0;			//赤色
	public static final int COLOR_BLUE		= 1;			//青色
	
	/**
	 * Frames to wait before the hit box turns on and the flame grows to m_maxWH.
	 */
	public int			m_preparation	= 50;
	public Dimension	m_maxWH			= new Dimension( 32, 32);
	public int			m_existCount	= 100;				//存続時間
	public int			m_decrease		= 20;				//存続時間経過後の縮小値
	public boolean		m_permanent		= false;
	public int			m_color			= 0;				//色
	
	//コンストラクタ /////////////////////////////////////////////////////////////////////////////
	public FireTask( int color){
		super( 152, 4132);
		m_color = color;

		//画像読み込み
		loadAnimationImage();
				
		//画像のサイズ保存
		m_image			= m_images.get(0);
		m_WH			= ImageManager.getImageSize( m_image);
		m_imageWH		= ImageManager.getImageSize( m_image);
		
		//ステータス設定 ////////////////////////////////////////////////////////////////////  
		m_life						= 60;							//生命存続値
		m_noHitCount				= 5;							//無敵時間
		m_sendDamage				= 200;							//体当たり時のダメージ
		m_sendHitBodyGravity 		= 0;							//体当たり時の重力
		m_sendNoHitCount 			= 40;							//体当たり時の当たり判定無し時間
		
		//動画像  ////////////////////////////////////////////////////////////////////////////
		m_animeWait		= 5;								//アニメーション待ち
		m_workAnimeWait = m_animeWait;						//アニメーション待ち
	}
	
	//アニメーション画像の読み込み
	public void loadAnimationImage(){
		// A color other than the two constants adds no frames here.
		if( m_color == COLOR_RED){
			FireRedImageCache.load();

			m_images.add( FireRedImageCache.m_loadImages.get(0));
			m_images.add( FireRedImageCache.m_loadImages.get(1));
			m_images.add( FireRedImageCache.m_loadImages.get(2));
		}else if( m_color == COLOR_BLUE){
			FireBlueImageCache.load();

			m_images.add( FireBlueImageCache.m_loadImages.get(0));
			m_images.add( FireBlueImageCache.m_loadImages.get(1));
			m_images.add( FireBlueImageCache.m_loadImages.get(2));
		}
	}
	
	//画像解放 //////////////////////////////////////////////////////////////////////////////
	public static void flushAnimationImage(){
		FireRedImageCache.m_loadImages.clear();
		FireBlueImageCache.m_loadImages.clear();
	}
	

	//座標設定 //////////////////////////////////////////////////////////////////////////////
	public void setCoordinate( int x, int y){
		m_XY.x			= x;
		m_XY.y			= y;
		// The flame starts as an 8x8 box at the given point, with hits off until execute ends the
		// preparation.
		m_WH.width		= 8;
		m_WH.height		= 8;
		m_hitRect.x		= 0;
		m_hitRect.y		= 0;
		m_hitRect.width	= 8;
		m_hitRect.height = 8;
		draw2HitCoordinate();
		m_hitOn = false;		//初期状態では当たり判定を無効
	}

	//座標設定 //////////////////////////////////////////////////////////////////////////////
	public void setCoordinate( int x, int y, int width, int height){
		m_XY.x			= x;
		m_XY.y			= y;
		m_WH.width		= width;
		m_WH.height		= height;
		m_hitRect.x		= 0;
		m_hitRect.y		= 0;
		m_hitRect.width		= width;
		m_hitRect.height 	= height;
		draw2HitCoordinate();
		m_hitOn = false;		//初期状態では当たり判定を無効
	}
	
	//実行 //////////////////////////////////////////////////////////////////////////////////
	public void execute(){
		//spriteのexecuteは実行しない
		
		m_existCount--;
		// Once the count runs out, each frame lowers the top by m_decrease and cuts the height by
		// the same amount, so the bottom stays put; 32 high with a decrease of 2 vanishes after 16
		// frames.
		if( m_existCount <= 0 && m_permanent == false){
			m_XY.y += m_decrease;
			m_WH.height -= m_decrease;
			if( m_WH.height <= 0){
				m_exist = false;
				m_show	= false;
			}
		}
		if( m_existCount < 0){
			// Clamped so the count does not keep falling while the flame is permanent.
			m_existCount = 0;
		}
		
		//無敵時間中
		if( (m_status & 0x1000000) != 0){
			// Bit 0x1000000 marks invincibility; the mask 0xfeffffff clears just that bit when the
			// count runs out.
			m_workNoHitCount--;
			if( m_workNoHitCount <= 0){
				m_status &= 0xfeffffff;
			}
		}

		//ライフが尽きたら縮小を開始する
		if( m_life <= 0){
			// Zero life forces the shrinking branch from the next frame, even before the burn time
			// ends.
			m_existCount = 0;
		}

		m_preparation--;
		// The m_hitOn test makes the growth run once. A 32x32 maximum with the 8x8 seed at
		// (100,200) moves to (92,176), and its bottom stays at 208, the seed's bottom.
		if( m_preparation <= 0 && m_hitOn == false){
			m_preparation = 0;
			m_hitOn			= true;
			
			m_XY.x			= m_XY.x - m_maxWH.width / 2 / 2;
			m_XY.y			= m_XY.y - m_maxWH.height + 8;
			m_WH.width		= m_maxWH.width;
			m_WH.height		= m_maxWH.height;
			m_hitRect.width		= m_maxWH.width;
			m_hitRect.height	= m_maxWH.height;
			draw2HitCoordinate();
			
			//効果音再生
			playFire();
		}
				
		//アニメーション
		m_workAnimeWait--;
		// With m_animeWait at 5, the frame advances on every sixth call, because 0 still returns
		// here.
		if( m_workAnimeWait >= 0){
			return;
		}
		m_workAnimeWait = m_animeWait;
		m_animeIndex++;
		//範囲外の確認
		if( m_animeIndex > ANIME_INDEX_END){
			// Frames cycle through indices 0, 1, 2.
			m_animeIndex = ANIME_INDEX_START;
		}
		m_image = m_images.get( m_animeIndex);
	}
	
	//被ヒット処理 ///////////////////////////////////////////////////////////////////////////////
	public void receiveDamage( CharacterTask hit_task, int attackDamage, int message_code){
		//永久時はダメージが通らない
		if( m_permanent == true){
			return;
		}
		super.receiveDamage( hit_task, attackDamage, message_code);
	}

	//炎の効果音再生 /////////////////////////////////////////////////////////////////////////////
	private void playFire(){
		//自機の近くなら再生する
		if( m_XY.x >= God.m_my.m_XY.x-100 &&
			m_XY.x <= God.m_my.m_XY.x+100 &&
			m_XY.y >= God.m_my.m_XY.y-100 &&
			m_XY.y <= God.m_my.m_XY.y+100){God.m_soundManager.play( SoundItem.ID.FIRE2);}
	}
}
