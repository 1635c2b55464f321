/*
 * A floating ground platform drawn as a cloud; it keeps its parent's behaviour and changes only
 * drawing, placing the image 16 pixels above m_XY.
 */
import java.awt.Point;

//キャラクター：水中雲空中地面タスク /////////////////////////////
class FloatCloudTask extends FloatGroundTask{
	
	//コンストラクタ /////////////////////////////////////////////////////////////////////////////
	FloatCloudTask( int line_id){
		super( line_id);
		
		//初期設定
		m_bgGraphicsOverride = true;			//背景を重ね除去３スレッドを避ける
	}
	
	//描画 ////////////////////////////////////////////////////////////////////////////////
	public void drawGraphics(){
		Point screenXY = new Point(
			m_XY.x - God.m_spriteScreen.m_viewRect.x,
			m_XY.y - God.m_spriteScreen.m_viewRect.y);
		//下降メルトのときは縮んだ分を補正する
		if( m_moveAlgorithm == MoveAlgorithm.DOWN_MELT){
			// Raising by 16 minus the shrinkage keeps the bottom edge fixed while the height
			// shrinks from the top; an image 24 high shrunk to 20 is raised 12 and still ends 8
			// below m_XY.y.
			screenXY.y -= (16-(m_imageWH.height-m_WH.height));
		}else{
			screenXY.y -= 16;
		}
		God.m_backGraphics.drawImage( m_image,
			screenXY.x,								screenXY.y,
			screenXY.x + m_WH.width,					screenXY.y + m_WH.height,
			0,										0,
			m_imageWH.width,						m_imageWH.height,
			God.m_component);
	}
}
