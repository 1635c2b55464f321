/**
 * A chromakey filter with its own eight-entry colour table, where column 0 holds the source colour
 * and column 1 the replacement. Both constructors point m_palette at this instance's array, so
 * setRed's in-place writes to column 1 take effect through m_palette without reassigning it.
 */
public class HurricaneCorePalette extends ChromakeyFilter {
	protected int[][] palette =
	{
		////////////////////////////////////////////////
		{ 0xFF00FF00	, 0xFF00 },	// CHROMAKEY_COLOR, COLOR
		{ 0xFF00004A, 0x00 },
		{ 0xFF0021B5, 0x00 },
		{ 0xFF004ADE, 0x00 },
		{ 0xFF216BFF, 0x00 },
		{ 0xFF00006B, 0x00 },
		{ 0xFF000094, 0x00 },
		{ 0xFFFFFFFF, 0x00 },
		////////////////////////////////////////////////
	};

	// ------------------------------------------------------
	// ------------------------------------------------------
	public HurricaneCorePalette() {
		super(God.m_chromakey, God.m_sneakBrightness);

		m_palette = palette;
	}

	// ------------------------------------------------------
	// ------------------------------------------------------
	public HurricaneCorePalette(int chromakeyColor, int sneakBrightness) {
		super(chromakeyColor, sneakBrightness);

		m_palette = palette;
	}

	// ------------------------------------------------------
	// ------------------------------------------------------
	public void setRed() {
		////////////////////////////////////////////////
		palette[0][1] = 0xFF00FF00;
		palette[1][1] = 0xFF4A0C00;
		palette[2][1] = 0xFFB60000;
		palette[3][1] = 0xFFDE001F;
		palette[4][1] = 0xFFFF2140;
		palette[5][1] = 0xFF6C1800;
		palette[6][1] = 0xFF941800;
		palette[7][1] = 0xFFFFFFFF;
	}
}
