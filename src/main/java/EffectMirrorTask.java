/*
 * Instances share one static 176x144 offscreen image and pixel buffer. A task with work type 0
 * copies rows 24 to 216 of the back image into it, scaled, on each execute. A task with type 1
 * draws that image into the background at its position with alpha limited to 150, sized by m_WH.
 * Both skip their work when God.m_drawDetailLevel is 1 or more. flushAnimationImage drops the
 * shared image so the next constructor creates a new one.
 */
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

public class EffectMirrorTask extends CharacterTask
{
	//静的メンバ：変数
	private static Image m_lastImage = null;
	private static Dimension m_imageSize = new Dimension( 176, 144 );
	private static int[] m_pixels;
	private static int m_transparent = 150;
	
	//処理状態を決める
	private int m_workType = 0;
	

	//共有画像を破棄する
	public static void flushAnimationImage()
	{
		m_lastImage = null;
		m_pixels = null;
	}

	
	//イニシャライズ
	public EffectMirrorTask( int a_taskID, int a_workType )
	{
		//スーパークラスの実行
		super( a_taskID, 0 );

		//背景へ描画
		m_bgGraphicsOverride = true;
		
		//当り判定はいらない
		m_hitOn = false;
		
		//画像がまだなければ作る
		if( m_lastImage == null )
		{
			//一度作ったものをストックする
			m_lastImage = ImageManager.createOffscreenImage( m_imageSize.width, m_imageSize.height, God.m_component );
			// The buffer is created together with the image and holds 176*144 = 25344 pixels.
			m_pixels = new int[m_imageSize.width * m_imageSize.height];
		}

		m_workType = a_workType;
	}
	
	
	//画像更新
	public void execute()
	{
		//ローエンドの場合は何もせずに終わる
		if( God.m_drawDetailLevel >= 1 )
		{
			return;
		}

		//画像処理でないなら何もせずに終わる
		if( m_workType != 0 )
		{
			return;
		}
		
		//一度も画像が作られていないなら画像コピーができないので実行できない
		if( m_lastImage == null )
		{
			return;
		}

		//背景画像からImageを作る
		m_lastImage.getGraphics().drawImage( God.m_backImage, 0, 0, m_imageSize.width, m_imageSize.height
		, 0, 24, 256, 216, God.m_component );
	}
	
	
	//描画
	public void drawGraphics()
	{
		//ローエンドの場合は何もせずに終わる
		if( God.m_drawDetailLevel >= 1 )
		{
			return;
		}

		//描画処理でないなら何もせずに終わる
		if( m_workType != 1 )
		{
			return;
		}

		//ワーク変数
		Point viewXY = new Point( m_XY.x - God.m_spriteScreen.m_viewRect.x, m_XY.y - God.m_spriteScreen.m_viewRect.y );
		
		//指定された画像からピクセルを取得する
		PixelGrabber workPG = new PixelGrabber(
			m_lastImage, 0, 0, m_imageSize.width, m_imageSize.height, m_pixels, 0, m_imageSize.width );
			
			//ピクセルデータを取得する
		try
		{
			workPG.grabPixels();
		}
		catch( java.lang.InterruptedException e )
		{
		}

		for( int i = 0; i < m_imageSize.width * m_imageSize.height; i++ )
		{
			// ANDs each alpha byte with 150, e.g. opaque 0xFF becomes 0x96 and a fully transparent
			// pixel stays 0.
			m_pixels[i] = m_pixels[i] & ( m_transparent << 24 | 0x00ffffff );
		}
		
		MemoryImageSource mis = new MemoryImageSource(
			m_imageSize.width, m_imageSize.height, m_pixels, 0, m_imageSize.width );
		Image workImage = God.m_component.createImage( mis );
		
		God.m_backGraphics.drawImage( workImage
		, viewXY.x, viewXY.y
		, viewXY.x + m_WH.width, viewXY.y + m_WH.height
		, 0, 0, m_imageSize.width, m_imageSize.height, God.m_component );
	}
}
