/*
 * Data for one text line in TextScreen: its id, position, font-grid cell for each glyph, color
 * index into the seven font textures, fill flag, and the counters that TextScreen.draw updates for
 * blinking and for the reveal animation.
 */
import java.awt.Point;

public class TextScreenItem
{

	public static final int COLOR_WHITE		= 0;
	public static final int COLOR_RED		= 1;
	public static final int COLOR_BLUE		= 2;
	public static final int COLOR_SKY_BLUE	= 3;
	public static final int COLOR_YELLOW	= 4;
	public static final int COLOR_GREEN		= 5;
	public static final int COLOR_PURPLE	= 6;
	
	//テキストID
	public int m_id;
	public Point m_drawXY = new Point(0,0);
	//テキストのイメージ座標
	public int m_textXY[][];
	//テキストの色
	public int m_colorIndex = 0;//0白
	//アニメーション
	public boolean m_animeOn;
	public int m_animeIndex;
	public int m_wait = 4;
	/**
	 * Both working counters copy the defaults 4 and 20 at construction, before TextScreen.add
	 * assigns m_wait and m_blinkCount, so the first cycle uses these defaults.
	 */
	public int m_workWait = m_wait;
	//点滅
	public boolean m_blink = false;
	public int m_blinkCount = 20;
	public int m_workBlinkCount = m_blinkCount;
	public boolean m_blinkShow = true;
	//塗りつぶし
	public boolean m_fill = false;

	public int getPixelSize()
	{
		// Width is the glyph count times the shared font width; e.g. 6 glyphs of 8 pixels give 48.
		return m_textXY.length * God.m_textScreen.m_fontSize.width;
	}
}
