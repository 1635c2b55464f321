/**
 * 雷画像用の色置き換えパレット
 */
public class ThunderPalette extends ChromakeyFilter {
	/**
	 * Rows of color pairs handed to the filter; each instance builds its own array, so the setters
	 * recolor only this palette.
	 */
	protected int[][] palette = {
			{0xff00ff00, 0xff00ff00 }, {0xffffffff, 0xffffffff}, {0xffffff00, 0xffffff00}
	};
	
	//コンストラクタ
	public ThunderPalette(){
		// Uses the global chroma key and brightness.
		this(God.m_chromakey, God.m_sneakBrightness);
	}
	public ThunderPalette(int colorKey, int brightness){
		super(colorKey, brightness);
		m_palette = palette;
	}
	/**
	 * Each setter changes only the second value of the third pair and leaves the others as built.
	 */
	public void setLightBlue(){
		palette[2][1] = 0xffc0c0ff;
	}
	public void setSkyBlue(){
		palette[2][1] = 0xff40ffff;
	}
	public void setRed(){
		palette[2][1] = 0xffff0000;
	}
	public void setGreen(){
		palette[2][1] = 0xff00ff00;
	}
}
