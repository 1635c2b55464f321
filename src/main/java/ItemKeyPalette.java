/**
 * Chromakey filter with its own three-row, two-int palette table, handed to the base as m_palette.
 * setBlue, setRed and setGreen rewrite the second value of rows 1 and 2.
 */
public class ItemKeyPalette extends ChromakeyFilter
{
	protected int[][] palette = 
	{
			{0xFF00FF00, 0xFF00FF00}, {0xFF0000FF, 0xFF0000FF}, {0xFF7777ED, 0xFF7777ED},
	};

	public ItemKeyPalette()
	{
		this(God.m_chromakey, God.m_sneakBrightness);
	}

	public ItemKeyPalette(int a_chromakeyColor, int a_chromakeyBrightness)
	{
		super(a_chromakeyColor, a_chromakeyBrightness);
		m_palette = palette;
	}

	public void setBlue()
	{
		palette[1][1] = 0xFF0000FF;
		palette[2][1] = 0xFF7777ED;

	}

	public void setRed()
	{
		palette[1][1] = 0xFFED7777;
		palette[2][1] = 0xFFFF0000;

	}

	public void setGreen()
	{
		palette[1][1] = 0xFF77ED77;
		palette[2][1] = 0xFF00FF00;

	}
}
