/**
 * Provides the colour table for a chromakey filter used on a knight sprite, as rows of two ARGB
 * values, and the constructor points the parent's m_palette at this same instance array. All rows
 * start with both columns equal except row 01. setRed, setBlue and setSkyBlue rewrite column 1 of
 * rows 02, 08, 09, 0A, 0C, 0D, 0E and 0F, while setGray rewrites only row 02. No setter ever
 * writes column 0, and rows a setter skips keep whatever earlier calls left in them.
 */
public class KnightPalette extends ChromakeyFilter {
	protected int[][] palette = {
			{0xFF00FF00, 0xFF00FF00},	//00　Green
			{0xFFFF0000, 0xFFC00000},	//01　Red
			{0xFFFF00FF, 0xFFFF00FF},	//02　Magenta
			{0xFF0000FF, 0xFF0000FF},	//03　Blue
			{0xFF734200, 0xFF734200},	//04　Brown
			{0xFFA55A00, 0xFFA55A00},	//05　light brown
			{0xFF000000, 0xFF000000},	//06　black
			{0xFF292929, 0xFF292929},	//07　dark gray
			{0xFF494949, 0xFF494949},	//08　deep gray
			{0xFF636363, 0xFF636363},	//09　gray
			{0xFF6B6B6B, 0xFF6B6B6B},	//10　gray
			{0xFF767676, 0xFF767676},	//11　gray
			{0xFF949494, 0xFF949494},	//12　light gray
			{0xFFADADAD, 0xFFADADAD},	//13　dark sliver
			{0xFFCECECE, 0xFFCECECE},	//14　sliver
			{0xFFFFFFFF, 0xFFFFFFFF} 	//15　White
		};
	
	
	public KnightPalette(int w, int h) {
		super(w, h);
		m_palette = palette;
	}

	//RED部分を色変更する
	public void setRed()  {
		palette[0x02][1] = 0xFF00B5B5;
		
		palette[0x08][1] = 0xFF690010;
		palette[0x09][1] = 0xFF830020;
		palette[0x0A][1] = 0xFF8B0030;
		palette[0x0C][1] = 0xFFB40000;
		palette[0x0D][1] = 0xFFCD0060;
		palette[0x0E][1] = 0xFFA0A0A0;
		palette[0x0F][1] = 0xFFD0D0D0;
	}

	//青部分を色変更する
	public void setBlue()  {
		palette[0x02][1] = 0xFF00FF00;
		
		palette[0x08][1] = 0xFF000069;
		palette[0x09][1] = 0xFF001083;
		palette[0x0A][1] = 0xFF00208B;
		palette[0x0C][1] = 0xFF0040B4;
		palette[0x0D][1] = 0xFF0050CD;
		palette[0x0E][1] = 0xFFA0A0A0;
		palette[0x0F][1] = 0xFFD0D0D0;
	}
	
	//空色部分を色変更する
	public void setSkyBlue()  {
		palette[0x02][1] = 0xFFFFFFFF;
		
		palette[0x08][1] = 0xFF3F52BD;
		palette[0x09][1] = 0xFF002083;
		palette[0x0A][1] = 0xFF00308B;
		palette[0x0C][1] = 0xFF3F9FFF;
		palette[0x0D][1] = 0xFF0060CD;
		palette[0x0E][1] = 0xFFA0A0A0;
		palette[0x0F][1] = 0xFFD0D0D0;
	}
	
	//02番の色のみ黄色に変更する
	public void setGray()  {
		palette[0x02][1] = 0xFFFFFF40;
	}
}
