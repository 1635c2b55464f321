/*
 * Flash sprite that grows around its start point: each execute moves the top-left corner 6 pixels
 * up and left and adds 12 to width and height, keeping it centred.
 */
import java.awt.Dimension;

//フラッシュ演出
public class EffectFlashTask extends CharacterTask
{

	//イニシャライズ
	public EffectFlashTask( int a_taskID )
	{
		//スーパークラスの実行
		super( a_taskID, 0 );

		setImage("/images/chaos_world.png");
		m_WH = new Dimension( 0, 0 );
		m_imageWH = ImageManager.getImageSize( m_image );

		//ヒット判定は行わない
		m_hitOn = false;
	}


	//出現座標設定
	public void setCoordinate( int a_x, int a_y )
	{
		m_XY.x = a_x;
		m_XY.y = a_y;
	}
	
	
	//移動処理
	public void execute()
	{
		//座標処理
		m_XY.x -= 6;
		m_XY.y -= 6;
		m_WH.width += 12;
		m_WH.height += 12;
		
	}
}
