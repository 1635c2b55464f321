/**
 * Supplies ChromakeyFilter with a two-row palette whose second entries can be switched to a bright
 * and a dark shade of one color. TextScreen.initialize reuses one instance, calling a setter
 * before each load to get tinted copies of the font image.
 */
public class TextPalette extends ChromakeyFilter
{
	protected int[][] palette = {{-1,-1},
								{0xFF808080,0xFF808080},
								};

	/**
	* コンストラクタ
	*/
	public TextPalette()
	{
		this(God.m_chromakey,God.m_sneakBrightness);
	}

	/**
	* コンストラクタ
	* @param holeColor 穴にする色
	*/
	public TextPalette(int holeColor,int sneak)
	{
		super(holeColor,sneak);

		// This shares the array itself rather than a copy, so setter calls made after construction
		// change what the filter uses.
		super.m_palette = this.palette;
	}

	/**
	 * Each setter overwrites only column 1 of both rows and leaves column 0 untouched.
	 */
	public void setRed()
	{
		this.palette[0][1] = 0xFFFF0000;
		this.palette[1][1] = 0xFF5D0000;
	}

	public void setBlue()
	{
		this.palette[0][1] = 0xFF0000FF;
		this.palette[1][1] = 0xFF00005D;
	}

	public void setSkyBlue()
	{
		this.palette[0][1] = 0xFF00FFFF;
		this.palette[1][1] = 0xFF006262;
	}

	public void setYellow()
	{
		this.palette[0][1] = 0xFFFFFF00;
		this.palette[1][1] = 0xFF626200;
	}

	public void setGreen()
	{
		this.palette[0][1] = 0xFF00FF00;
		this.palette[1][1] = 0xFF006200;
	}

	public void setPurple()
	{
		this.palette[0][1] = 0xFFC000C0;
		this.palette[1][1] = 0xFF800080;
	}
}
