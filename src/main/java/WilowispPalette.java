/**
 * Palette filter for the wisp sprite, holding 16 rows of value pairs that the constructor hands to
 * the parent as m_palette. Column 1 starts equal to column 0. Each set method overwrites column 1
 * in all 16 rows with one colour ramp and leaves column 0 untouched. Call it after construction
 * and before the filter is used to load images, as the image caches do. The table is an instance
 * field, so every filter owns its own array and one filter's colour does not leak into another's.
 * The no-argument constructor takes the chroma key and alpha from God.
 */
public class WilowispPalette extends ChromakeyFilter {
	protected int[][] palette = {
		{0xFF00FF00,0xFF00FF00},
		{0xFF0F0F0F,0xFF0F0F0F},
		{0xFF1F1F1F,0xFF1F1F1F},
		{0xFF2F2F2F,0xFF2F2F2F},
		{0xFF3F3F3F,0xFF3F3F3F},
		{0xFF4F4F4F,0xFF4F4F4F},
		{0xFF5F5F5F,0xFF5F5F5F},
		{0xFF6F6F6F,0xFF6F6F6F},
		{0xFF7F7F7F,0xFF7F7F7F},
		{0xFF8F8F8F,0xFF8F8F8F},
		{0xFF9F9F9F,0xFF9F9F9F},
		{0xFFAFAFAF,0xFFAFAFAF},
		{0xFFBFBFBF,0xFFBFBFBF},
		{0xFFCFCFCF,0xFFCFCFCF},
		{0xFFEFEFEF,0xFFEFEFEF},
		{0xFFFFFFFF,0xFFFFFFFF},
	};

	public WilowispPalette() {
		this( God.m_chromakey, God.m_sneakBrightness );
	}
	public WilowispPalette(int chromakey, int alpha) {
		super(chromakey, alpha);
		m_palette = palette;
	}

	public void setRed() {
		palette[0][1] = 0xFF00FF00;
		palette[1][1] = 0xFF4A0000;
		palette[2][1] = 0xFF5A0000;
		palette[3][1] = 0xFF6B0000;
		palette[4][1] = 0xFFAA0500;
		palette[5][1] = 0xFFBD0000;
		palette[6][1] = 0xFFCE0000;
		palette[7][1] = 0xFFC71600;
		palette[8][1] = 0xFFF70600;
		palette[9][1] = 0xFFF71C00;
		palette[10][1] = 0xFFFD4800;
		palette[11][1] = 0xFFFF7300;
		palette[12][1] = 0xFFFF9000;
		palette[13][1] = 0xFFFFDA0B;
		palette[14][1] = 0xFFFFF759;
		palette[15][1] = 0xFFFFFFDE;
	}
	public void setBlue() {
		palette[0][1] = 0xFF00FF00;
		palette[1][1] = 0xFF00004A;
		palette[2][1] = 0xFF00005A;
		palette[3][1] = 0xFF00006B;
		palette[4][1] = 0xFF0005AA;
		palette[5][1] = 0xFF0000BD;
		palette[6][1] = 0xFF0000CE;
		palette[7][1] = 0xFF0016C7;
		palette[8][1] = 0xFF0006F7;
		palette[9][1] = 0xFF001CF7;
		palette[10][1] = 0xFF0048FD;
		palette[11][1] = 0xFF0073FF;
		palette[12][1] = 0xFF0090FF;
		palette[13][1] = 0xFF0BDAFF;
		palette[14][1] = 0xFF59F7FF;
		palette[15][1] = 0xFFFFFFFF;
	}
	public void setPurple() {
		palette[0][1] = 0xFF00FF00;
		palette[1][1] = 0xFF29005A;
		palette[2][1] = 0xFF5A00AD;
		palette[3][1] = 0xFF5A00BD;
		palette[4][1] = 0xFF6300CE;
		palette[5][1] = 0xFF8400FF;
		palette[6][1] = 0xFF9C00FF;
		palette[7][1] = 0xFF21004A;
		palette[8][1] = 0xFFC600FF;
		palette[9][1] = 0xFFF700FF;
		palette[10][1] = 0xFFFF00F7;
		palette[11][1] = 0xFFFF08AD;
		palette[12][1] = 0xFFFF5AB5;
		palette[13][1] = 0xFFFFDEEF;
		palette[14][1] = 0xFF7B00CE;
		palette[15][1] = 0xFF31006B;
	}
	public void setBlack() {
		palette[0][1] = 0xFF00FF00;
		palette[1][1] = 0xFF000000;
		palette[2][1] = 0xFF000000;
		palette[3][1] = 0xFF000000;
		palette[4][1] = 0xFF000000;
		palette[5][1] = 0xFF030303;
		palette[6][1] = 0xFF0C0C0C;
		palette[7][1] = 0xFF141414;
		palette[8][1] = 0xFF1C1C1C;
		palette[9][1] = 0xFF242424;
		palette[10][1] = 0xFF2C2C2C;
		palette[11][1] = 0xFF343434;
		palette[12][1] = 0xFF3C3C3C;
		palette[13][1] = 0xFF444444;
		palette[14][1] = 0xFF545454;
		palette[15][1] = 0xFF5C5C5C;
	}

}
