//絵を表示するだけの演出
public class EffectPictureTask extends CharacterTask
{
	//フェイズ定数
	public static final int STATUS_START = 1;
	/**
	 * These are bit flags. execute tests START, then VIEW, and treats any other state as the
	 * closing phase.
	 */
	public static final int STATUS_VIEW = 2;
	public static final int STATUS_END = 4;

	//演出時間を規定
	public int m_drawCount = 200;


	//処理用変数
	public int m_processCount = 256;
	public int m_workProcessCount = m_processCount;

	//伸縮速度
	public int m_stretchSpeed = 10;

	//イニシャライズ
	EffectPictureTask( int a_taskID )
	{
		//スーパークラスの実行
		super( a_taskID, 0 );

		//背景描画の優先度
		m_bgPriority = 1;
		// Beginning in START means the first execute calls open the picture.
		m_status = STATUS_START;

		//背景へ描画
		m_bgGraphicsOverride = true;

	}


	//初期化
	public void initialize()
	{
		//演出処理
		m_XY.x = 256;
		// Placed at the right edge with zero width and full height, so it opens toward the left.
		// m_image has to be set before this, since its size is measured here.
		m_XY.y = 0;
		m_WH.width = 0;
		m_WH.height = 240;

		m_imageWH = ImageManager.getImageSize( m_image );
	}

	//移動処理
	public void execute()
	{
		//開始時に広がる演出
		if( ( m_status & STATUS_START ) != 0 )
		{
			// With speed 10, x goes 246, 236, and so on. The 26th call reaches -4, so x is clamped
			// to 0 and the width to a full 256.
			m_XY.x -= m_stretchSpeed;
			m_WH.width += m_stretchSpeed;
			if( m_XY.x <= 0 )
			{
				m_XY.x = 0;
				m_WH.width = 256;
				//ステータス変更
				m_status &= ~STATUS_START;
				m_status |= STATUS_VIEW;
				// The view phase then lasts m_drawCount ticks, 200 by default.
				m_processCount = m_drawCount;
			}
			return;
		}

		//処理
		if( ( m_status & STATUS_VIEW ) != 0 )
		{
			//最後の画像なら実行停止
			int listSize = m_images.size();
			// The last picture stays on screen: execution stops here during its view phase, so it
			// never closes.
			if( m_animeIndex == listSize - 1 )
			{
				m_executeStop = true;
				return;
			}

			//表示時間のカウント
			m_processCount--;
			if( m_processCount == 0 )
			{
				m_status &= ~STATUS_VIEW;
				m_status |= STATUS_END;
			}
			return;
		}

		//終了演出・狭まって終了
		m_WH.width -= m_stretchSpeed;
		// During closing x stays 0, so the picture narrows toward the left edge. It then resets to
		// the right edge and reopens with the next image.
		if( m_WH.width <= 0 )
		{
			//位置と幅を戻す
			m_XY.x = 256;
			m_WH.width = 0;

			//ステータス変更
			m_status &= ~STATUS_END;
			m_status |= STATUS_START;
			m_processCount = m_processCount;

			//演出の画像を切り替える
			m_animeIndex++;
			// The closing phase is only reached when the current image is not the last, so the
			// index stays within the list.
			m_image = m_images.get( m_animeIndex );
		}
	}


	//描画
	public void drawGraphics()
	{
		//拡大して描画する
		God.m_backGraphics.drawImage( m_image
		, m_XY.x, m_XY.y, m_XY.x + m_WH.width, m_XY.y + m_WH.height
		, 0, 0, m_imageWH.width, m_imageWH.height
		, God.m_component );
	}
}
