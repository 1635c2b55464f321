/**
 * zombie palette
 */
public class ZombiePalette extends ChromakeyFilter {
	// palette
	protected int[][] palette = {
			// blue color
			{0xff00ff00, 0xff00ff00}, // transparent
			{0xff000000, 0xff000000}, // 1
			{0xff8080ff, 0xff8080ff}, // 2
			{0xff7c7ff4, 0xff7c7ff4}, // 3
			{0xff686be2, 0xff686be2}, // 4
			{0xff8082d6, 0xff8082d6}, // 5
			{0xff6b6dbf, 0xff6b6dbf}, // 6
			{0xff6b6dbf, 0xff6b6dbf}, // 7
			{0xff4649b4, 0xff4649b4}, // 8
			{0xff4346c1, 0xff4346c1}, // 9
			{0xff5759ad, 0xff5759ad}, // A
			{0xff5b5c93, 0xff5b5c93}, // B
			{0xff5f608b, 0xff5f608b}, // C
			{0xff5b5c73, 0xff5b5c73}, // D
			{0xff4f5069, 0xff4f5069}, // E
			{0xff2e2e2e, 0xff2e2e2e}, // F
	};

	/**
	 * コンストラクタ
	 */
	public ZombiePalette() {
		// Takes the chromakey and sneak-brightness settings from God.
		this(God.m_chromakey, God.m_sneakBrightness);
	}

	/**
	 * コンストラクタ
	 */
	public ZombiePalette(int chromakey, int sneakBrightness) {
		super(chromakey, sneakBrightness);
		// m_palette refers to this same array, so setPurple calls made after construction still
		// change it; the field initializer gives each instance its own array.
		m_palette = palette;
	}

	/**
	 * purple color
	 */
	public void setPurple() {
		// Rewrites only the second column of each of the 16 rows; the first column keeps its blue
		// values.
		palette[0][1] = 0xff00ff00;	// 透明
		palette[1][1] = 0xff000000;	// Frame
		palette[2][1] = 0xffdd81ff;
		palette[3][1] = 0xffd271ff;
		palette[4][1] = 0xffc64bff;
		palette[5][1] = 0xffca57ff;
		palette[6][1] = 0xffbc2bff;
		palette[7][1] = 0xffbc2bff;
		palette[8][1] = 0xffab00fa;
		palette[9][1] = 0xffb005ff;
		palette[10][1] = 0xffb005ff;
		palette[11][1] = 0xffa200ee;
		palette[12][1] = 0xffa000ea;
		palette[13][1] = 0xff8800ce;
		palette[14][1] = 0xff7900b8;
		palette[15][1] = 0xff5c4300;
	}
}
