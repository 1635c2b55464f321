/**
 * A ChromakeyFilter whose colour table is replaced by this class's own 16 pairs of source and
 * replacement colours, with setters that rewrite the replacement column in place. The field
 * initializer builds a fresh table for each instance, so recolouring one instance leaves others
 * unchanged.
 */
public class DeviceSealPalette extends ChromakeyFilter {

	// パレット（元の色／変換後の色）
	protected int[][] palette = {
		{ 0xff000000, 0x000000 },
		{ 0xff080808, 0x000000 },
		{ 0xff101010, 0x000000 },
		{ 0xff181818, 0x000000 },
		{ 0xff212121, 0x000000 },
		{ 0xff292929, 0x000000 },
		{ 0xff313131, 0x000000 },
		{ 0xff393939, 0x000000 },
		{ 0xff424242, 0x000000 },
		{ 0xff4a4a4a, 0x000000 },
		{ 0xff525252, 0x000000 },
		{ 0xff5a5a5a, 0x000000 },
		{ 0xff636363, 0x000000 },
		{ 0xff6b6b6b, 0x000000 },
		{ 0xff737373, 0x000000 },
		{ 0xff00ff00, 0x00ff00 },
	};

	// コンストラクタ
	public DeviceSealPalette() {
		// The no-argument form takes the chroma key and brightness from the shared God settings.
		this(God.m_chromakey, God.m_sneakBrightness);
		return;
	}

	// コンストラクタ
	public DeviceSealPalette(int chromakey, int brightness) {
		// The parent is built first; the assignment after it points m_palette at this object's
		// array itself, so later setter calls change what the parent reads without any
		// reassignment.
		super(chromakey, brightness);

		// 親クラスのパレットを、オーバライドしたパレットに変更する
		m_palette = palette;

		return;
	}

	// モノクロ
	public void setGray() {
		// Sets each replacement equal to its source colour in column 0, so every listed colour
		// maps to itself.
		palette[0][1] = 0xff000000;
		palette[1][1] = 0xff080808;
		palette[2][1] = 0xff101010;
		palette[3][1] = 0xff181818;
		palette[4][1] = 0xff212121;
		palette[5][1] = 0xff292929;
		palette[6][1] = 0xff313131;
		palette[7][1] = 0xff393939;
		palette[8][1] = 0xff424242;
		palette[9][1] = 0xff4a4a4a;
		palette[10][1] = 0xff525252;
		palette[11][1] = 0xff5a5a5a;
		palette[12][1] = 0xff636363;
		palette[13][1] = 0xff6b6b6b;
		palette[14][1] = 0xff737373;
		// Entry 15 gets the same replacement in every setter, and entry 0 likewise, so the setters
		// never differ on those two.
		palette[15][1] = 0xff00ff00;
	}

	// ゴールド
	public void setGold() {
		// Only column 1 is written and column 0 stays fixed, so the setters can be called in any
		// order and the last call wins.
		palette[0][1] = 0xff000000;
		palette[1][1] = 0xff080808;
		palette[2][1] = 0xff1f2000;
		palette[3][1] = 0xff6e7200;
		palette[4][1] = 0xff404200;
		palette[5][1] = 0xff4f6200;
		palette[6][1] = 0xff5f6200;
		palette[7][1] = 0xff6e7200;
		palette[8][1] = 0xff7f8400;
		palette[9][1] = 0xff8f9400;
		palette[10][1] = 0xff9ea400;
		palette[11][1] = 0xffaeb400;
		palette[12][1] = 0xffbfc600;
		palette[13][1] = 0xffcfd600;
		palette[14][1] = 0xffdee600;
		palette[15][1] = 0xff00ff00;
	}

	// 青
	public void setBlue() {
		// Same pattern as setGold with a different fixed set of 16 replacements.
		palette[0][1] = 0xff000000;
		palette[1][1] = 0xff000510;
		palette[2][1] = 0xff000b20;
		palette[3][1] = 0xff001030;
		palette[4][1] = 0xff001642;
		palette[5][1] = 0xff001b52;
		palette[6][1] = 0xff002062;
		palette[7][1] = 0xff002672;
		palette[8][1] = 0xff002c84;
		palette[9][1] = 0xff003194;
		palette[10][1] = 0xff0036a4;
		palette[11][1] = 0xff003bb4;
		palette[12][1] = 0xff0041c6;
		palette[13][1] = 0xff0047d6;
		palette[14][1] = 0xff004ce6;
		palette[15][1] = 0xff00ff00;
	}

	// 赤
	public void setRed() {
		palette[0][1] = 0xff000000;
		palette[1][1] = 0xff100003;
		palette[2][1] = 0xff200007;
		palette[3][1] = 0xff300009;
		palette[4][1] = 0xff42000c;
		palette[5][1] = 0xff52000f;
		palette[6][1] = 0xff620012;
		palette[7][1] = 0xff720015;
		palette[8][1] = 0xff840019;
		palette[9][1] = 0xff94001c;
		palette[10][1] = 0xffa4001f;
		palette[11][1] = 0xffb40022;
		palette[12][1] = 0xffc60025;
		palette[13][1] = 0xffd60028;
		palette[14][1] = 0xffe6002b;
		palette[15][1] = 0xff00ff00;
	}

	// 緑
	public void setGreen() {
		palette[0][1] = 0xff000000;
		palette[1][1] = 0xff011000;
		palette[2][1] = 0xff022000;
		palette[3][1] = 0xff023000;
		palette[4][1] = 0xff034200;
		palette[5][1] = 0xff045200;
		palette[6][1] = 0xff056200;
		palette[7][1] = 0xff057200;
		palette[8][1] = 0xff068400;
		palette[9][1] = 0xff079400;
		palette[10][1] = 0xff08a400;
		palette[11][1] = 0xff09b400;
		palette[12][1] = 0xff09c600;
		palette[13][1] = 0xff0ad600;
		palette[14][1] = 0xff0be600;
		palette[15][1] = 0xff00ff00;
	}
}
