/*
 * Fills the back buffer with a colour from a line rising one row per execute, starting at y 240.
 * After 240 calls it sets God.m_backColor to that colour and ends the task.
 */
import java.awt.Color;
import java.awt.Graphics;

//全面の色を変更する演出
public class EffectSolidBGTask extends CharacterTask
{

	//塗りつぶし情報
	public int m_iStartY = 240;
	public Color m_fillColor = new Color( 55, 85, 205 );

	//イニシャライズ
	public EffectSolidBGTask()
	{
		super( -1, 0 );
		m_hitOn = false;
		
		//一番最後に塗りこむ
		m_bgGraphicsOverride = true;
		m_bgPriority = 3;
	}


	//塗りつぶし処理
	public void execute()
	{
		//塗りつぶし範囲を広げる
		m_iStartY--;
		
		//塗りつぶし終了
		if( m_iStartY <= 0 )
		{
			//背景の色を変更
			God.m_backColor = m_fillColor;
			
			//実行終了
			m_exist = false;
		}
	}
	
	//描画
	public void drawGraphics()
	{
		Graphics workGraphics = God.m_backGraphics;
		Color workColor = workGraphics.getColor();
		
		workGraphics.setColor( m_fillColor );
		workGraphics.fillRect( 0, m_iStartY, 256, 240 );

		// Restores the previous colour so other drawing on the shared Graphics keeps its colour.
		workGraphics.setColor( workColor );
	}
}
