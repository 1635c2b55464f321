/*
 * Provides a Swing panel that, on each paint, clears to black and scales the back image
 * God.m_backImage onto the whole panel. The m_screenOffset fields shift or resize the destination
 * rectangle and the m_bufferOffset fields shift or resize the 256 by 240 source rectangle. reset
 * zeroes them and turns drawing off until m_drawEnable is set again.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JPanel;

//メイン画面クラスである。
//仮想画面オブジェクトを画面領域にblt（とか）する
//
public class MainScreen extends JPanel {
	public Dimension m_backScreenWH   = new Dimension(256, 240); 				//仮想画面サイズ
	public Dimension m_screenWH;										//実画面サイズ
	public boolean   m_drawEnable      = false;									//画面描画の可否
	
	public int m_screenOffsetX = 0;										//Image blt先のオフセットx
	public int m_screenOffsetY = 0;
	public int m_screenOffsetW = 0;
	public int m_screenOffsetH = 0;
	public int m_bufferOffsetX = 0;										//Image blt元のオフセットx
	public int m_bufferOffsetY = 0;
	public int m_bufferOffsetW = 0;
	public int m_bufferOffsetH = 0;
	public Point m_invertOffsetXY = new Point(0, 0);							

	public MainScreen(int width, int height) {
		m_backScreenWH.width  = width;
		m_backScreenWH.height = height;
	}

	//オフセット値のリセット
	public void reset() {
		m_drawEnable = false;
		
		m_screenOffsetX = 0;
		m_screenOffsetY = 0;
		m_screenOffsetW = 0;
		m_screenOffsetH = 0;
		m_bufferOffsetX = 0;
		m_bufferOffsetY = 0;
		m_bufferOffsetW = 0;
		m_bufferOffsetH = 0;
		
		m_invertOffsetXY.x = 0;
		m_invertOffsetXY.y = 0;
	}
	
	@Override
	public void paint(Graphics graphics) {
		// Until drawing is enabled, paint does nothing, not even the black clear.
		if (m_drawEnable == false) return;
		
		m_screenWH = this.getSize();
		
		//背景画面のClear
		graphics.setColor(Color.BLACK);
		graphics.fillRect(0, 0, m_screenWH.width, m_screenWH.height);

		graphics.drawImage( God.m_backImage,
							0 + m_screenOffsetX, 
							0 + m_screenOffsetY,
					  		m_screenWH.width  + m_screenOffsetW,
					  		m_screenWH.height + m_screenOffsetH,
							0 + m_bufferOffsetX, 
							0 + m_bufferOffsetY,
				  			256 + m_bufferOffsetW, 
				  			240 + m_bufferOffsetH,
				  			this );
	}

	//JFrameに推奨サイズを返す
	@Override
	public Dimension getPreferredSize() {
		// The preferred size is the virtual screen size passed to the constructor, so a packed
		// window starts at that size.
		Dimension preferredDimension = new Dimension(m_backScreenWH.width, m_backScreenWH.height);
		return preferredDimension;
	}
}
