/**
 * A ChromakeyFilter that hands its one-row palette array to m_palette; setSkyBlue writes
 * 0xff00b5b5 into that shared row.
 */
public class SwordPalette extends ChromakeyFilter {

	protected int[][] palette = {
		{ -1,		0 },
	};
	
	public SwordPalette() {
		this(God.m_chromakey, God.m_sneakBrightness);
	}

	public SwordPalette(int chromakey, int brightness_percent)	{
		super(chromakey, brightness_percent);
		m_palette = palette;
	}
	
	// スカイブルーに設定
	public void setSkyBlue() {
		palette[0][1] = 0xff00b5b5;
	}
}
