//**********************************************************************************
//
// ステージ用パレットクラス
//
//**********************************************************************************
public class StageDoorPalette extends ChromakeyFilter {
    /**
     * Each row pairs two ARGB colours, and setBright rewrites only the second column. The
     * constructor hands this same array to m_palette, so those edits reach the filter.
     */
    protected int[][] palette = {
        {0xff00ff00, 0xff00ff00}, // 透明
        {0xff000000, 0xff474747}, // 0
        {0xff000000, 0xff474747}, // 1
        {0xff2F1511, 0xffA47068}, // 2
        {0xff3D2017, 0xffBF8674}, // 3
        {0xff3C3C3C, 0xffBDBDBD}, // 4
        {0xff441C15, 0xffCD7E70}, // 5
        {0xff4A2216, 0xffD98A72}, // 6
        {0xff432421, 0xffCB8E88}, // 7
        {0xff492520, 0xffD79086}, // 8
        {0xff595857, 0xffF7F5F3}, // 9
        {0xff666665, 0xffffffff}, // 10
        {0xff949494, 0xffffffff}, // 11
        {0xffCBCBCB, 0xffffffff}, // 12
        {0xffffffff, 0xffffffff}, // 13
        {0xff0127E5, 0xff4994FF} // 変色処理用
    };

    public StageDoorPalette() {
       // Uses the global chromakey and the sneak brightness as the rate.
       this(God.m_chromakey, God.m_sneakBrightness);
        
    }
    public StageDoorPalette(int chromakey, int rate) {
        super(chromakey, rate);
        m_palette = palette;
    }
    /**
     * The second column is first restored to its base colours, so repeated calls give the same
     * result instead of darkening further.
     */
    public void setBright() {
        palette[0][1] = 0xff00ff00;
        palette[1][1] = 0xff474747;
        palette[2][1] = 0xff474747;
        palette[3][1] = 0xffA47068;
        palette[4][1] = 0xffBF8674;
        palette[5][1] = 0xffBDBDBD;
        palette[6][1] = 0xffCD7E70;
        palette[7][1] = 0xffD98A72;
        palette[8][1] = 0xffCB8E88;
        palette[9][1] = 0xffD79086;
        palette[10][1] = 0xffF7F5F3;
        palette[11][1] = 0xffffffff;
        palette[12][1] = 0xffffffff;
        palette[13][1] = 0xffffffff;
        palette[14][1] = 0xffffffff;
        palette[15][1] = 0xff4994FF;
		// Every channel of all 16 entries is shifted by -50 and clamped at 0, with alpha kept. For
		// example, 0xffA47068 gives r 164-50=114, g 112-50=62, b 104-50=54, which is 0xff723E36,
		// and 0xff474747 becomes 0xff151515.
		int rate = -50;
		for (int i = 0; i < 16; i++) {
            int c = palette[i][1];
            int a = c & 0xff000000;
            int r = ((c & 0x00ff0000) >> 16) + rate;
            if (r > 256) {
                r = 255;
            }
            if (r < 0) {
                r = 0;
            }
            // Masking after the clamp keeps each channel in one byte before it is shifted back
            // into place.
            r = r & 0xff;
            int g = ((c & 0x0000ff00) >> 8) + rate;
            if (g > 256) {
                g = 255;
            }
            if (g < 0) {
                g = 0;
            }
            g = g & 0xff;
            int b = (c & 0x000000ff) + rate;
            if (b > 256) {
                b = 255;
            }
            if (b < 0) {
                b = 0;
            }
            b = b & 0xff;
            palette[i][1] = a | ((r << 16) | (g << 8) | (b & 0xff));
        }
	}
}
