/*
 * Fades the 256x240 back buffer in or out by stepping an alpha level and redrawing the buffer over
 * black. setMode arms the fade and sets its starting level. execute, called each tick, advances
 * the level on every third call, runs m_event once when the fade ends and then clears m_start.
 * fadeInOut grabs the back image's pixels, masks their alpha with the level and draws them back.
 * initialize has to run first, since it allocates the pixel buffer that fadeInOut fills.
 */
import java.awt.Color;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

//フェードイン・アウト処理
public class EffectFadeInOutTask extends Task
{
	private int[] m_pixels;


	//フェードインアウトを行う
	public boolean  m_fadeIn = true;
	public int      m_level;
	public int      m_speed = 10;
	public boolean  m_start = false;

	//描画リクエストフラグ
	public boolean m_drawRequest = false;

	//フェード終了イベント
	public Task m_event;

	//タイマー計測用
	private int m_wait = 3;
	private int m_workWait = m_wait;

	//イニシャライズ
	public EffectFadeInOutTask()
	{
		//基底クラスコンストラクタ
		super( -1, 0 );
	}


	//初期化
	public void initialize()
	{
		m_pixels = new int[ 256 * 240 ];
	}
	
	//モードをセットする
	public void setMode( boolean a_fadeIn, int a_speed )
	{
		m_fadeIn = a_fadeIn;
		if( m_fadeIn == true )
		{
			// Starts one below zero so the first step lands on speed minus one, e.g. 9 with speed
			// 10.
			m_level = -1;
		}
		else
		{
			m_level = 256;
		}
		m_speed = a_speed;
		m_start = true;
	}
	
	
	//フェードイン・アウト処理
	public void execute()
	{
		//フェード開始リクエストがない場合は実行しない
		if( m_start == false )
		{
			return;
		}
		
		//タイマー調整をはさむ
		m_workWait--;	
		if( m_workWait > 0 )
		{
			return;
		}
		m_workWait = m_wait;
		
		if( m_fadeIn == true )	//イン
		{
			m_level += m_speed; 
			if( m_level >= 256 )
			{
				if( m_event != null )
				{
					m_event.execute();
					m_event = null;
				}
				// Clamped to 255, the largest value the 8-bit alpha field holds, so the finished
				// fade shows the image at its original alpha.
				m_level = 255;
				m_start = false;
			}
		}
		else	//アウト
		{
			m_level -= m_speed;
			if( m_level < 0 )
			{
				if( m_event != null )
				{
					m_event.execute();
					m_event = null;
				}
				m_level = 0;
				m_start = false;
			}
		}

		fadeInOut( m_level );
	}
	
	//アルファ値を操作してフェードインアウトする
	public void fadeInOut( int a_level )
	{
		PixelGrabber workPG = new PixelGrabber( God.m_backImage, 0, 0, 256, 240, m_pixels, 0, 256 );
		
		//指定された画像からピクセルを取得する
		try
		{
			workPG.grabPixels();
		}
		catch( java.lang.InterruptedException e )
		{
		}

		for( int i = 0; i < 256*240; i++ )
		{
			// The mask keeps RGB and ANDs the alpha byte with the level, e.g. level 128 turns an
			// opaque pixel's alpha 0xFF into 0x80.
			m_pixels[i] = m_pixels[i] & ( a_level << 24 | 0x00ffffff );
		}
		
		MemoryImageSource mis = new MemoryImageSource( 256, 240, m_pixels, 0, 256 );
		Image workImage = God.m_component.createImage( mis );
		
		God.m_backGraphics.setColor( Color.BLACK );
		God.m_backGraphics.fillRect( 0, 0, 256, 240 );
		God.m_backGraphics.drawImage( workImage, 0, 0, 256, 240, 0, 0, 256, 240, God.m_component );

		m_drawRequest = true;
	}
}
