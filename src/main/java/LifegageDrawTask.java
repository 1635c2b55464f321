/*
 * Draws the player's life gauge at the top-left of the back buffer: a name label at (8, 8), then
 * under it a fill bar scaled to God.m_my.m_life, and one frame image for each 100 of m_lifeMax.
 * m_WH holds the frame image size, so each frame segment stands for 100 life.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class LifegageDrawTask extends CharacterTask {
	Image 	m_imageName;
	Image 	m_imageLife;
	Image 	m_imageFrame;
	Dimension m_nameWH;
	
	public LifegageDrawTask(int invoke_interval) {
		super(invoke_interval, 0);
		m_bgGraphicsOverride = true;
		
		m_imageName		= ImageManager.loadCImage("/images/lifegage_text.png");
		m_imageLife	 	= ImageManager.loadCImage("/images/lifegage_life.png");
		m_imageFrame	= ImageManager.loadCImage("/images/lifegage_frame.png");
		m_nameWH	= ImageManager.getImageSize(m_imageName);
		m_WH		= ImageManager.getImageSize(m_imageFrame);
	}

	@Override
	public void drawGraphics() {
		Graphics di = God.m_backGraphics;
		
		int drawX = 8;
		int drawY = 8;
		//名前Image描画
		di.drawImage( m_imageName,
				      drawX, drawY, drawX + m_nameWH.width, drawY + m_nameWH.height, 
					  0, 0, m_nameWH.width, m_nameWH.height, 
					  God.m_component );
		
		//座標更新
		drawY += m_nameWH.height;
		
		//LIFEゲージフレームImageを描画
		drawX = 8;
		// Counts whole 100-life units: an m_lifeMax of 300 gives 3, so the fill can span up to
		// three frame widths.
		int lifeMask = (int) God.m_my.m_lifeMax / 100; 
		
		//白いLifeゲージ
		if (God.m_my.m_life > 0) {
			//マイキャラクタ最大HPで線形補正をかけておく
			int pointX = (int) MathEx.translatePoint(0, m_WH.width * lifeMask, 0, God.m_my.m_lifeMax, God.m_my.m_life);
			// At least one pixel is kept, so the one-pixel tip drawn at pointX - 1 still lands at
			// or after drawX.
			if (pointX == 0) pointX = 1;
			
			//中身のライフゲージ
			di.drawImage( m_imageLife,
						  drawX, drawY,
						  drawX + pointX - 1, drawY + m_WH.height, 
						  0, 0, 1, m_WH.height,
						  God.m_component );

			//先鋭部分
			di.drawImage( m_imageLife,
						  drawX + pointX - 1, drawY,
						  drawX + pointX, drawY + m_WH.height, 
						  1, 0, 2, m_WH.height,
						  God.m_component );
		}	
			
		//フレーム
		for(int point = 0; point < God.m_my.m_lifeMax; point += 100) {
			// The loop runs once per started 100 of m_lifeMax, placing frame images side by side
			// from x = 8.
			di.drawImage( m_imageFrame,
						  drawX, drawY,
						  m_WH.width, m_WH.height, 
						  God.m_component );
			
			//座標を更新する
			drawX += m_WH.width;
		}
	}
}
