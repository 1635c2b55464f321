/**
 * A moving key pickup. The two-argument constructor tints /images/key.png with an ItemKeyPalette
 * chosen by COLOR_RED, COLOR_GREEN or COLOR_BLUE; both constructors set the top bit of m_status.
 * Each execute runs the base movement, calls hit2DrawCoordinate when isGroundCell(true) returns
 * non-null, and stops once the screen reports ground at its hit box. Only the ID_MY task can hit
 * it, which clears m_exist.
 */
class ItemKeyTask extends CharacterLineMoveTask
{
	public static final int	COLOR_RED = 0;
	public static final int	COLOR_GREEN = 1;
	public static final int	COLOR_BLUE = 2;
	
	public int m_no = 1;
	
	public int m_color = COLOR_BLUE;
	
	public ItemKeyTask(int a_taskID)
	{
		super(a_taskID, 256);
		setImage("/images/key.png");
		m_status |= 0x80000000;
	}

	public ItemKeyTask(int a_taskID, int a_color)
	{
		super(a_taskID, 256);
		m_color = a_color;
		ItemKeyPalette palette = new ItemKeyPalette(God.m_chromakey, God.m_sneakBrightness);
		switch(m_color)
		{
			case COLOR_RED: palette.setRed(); break;
			case COLOR_GREEN: palette.setGreen(); break;
			case COLOR_BLUE: palette.setBlue(); break;
		}
		
		setImage("/images/key.png", palette);
		m_status |= 0x80000000;
	}

	@Override public void execute()
	{
		super.execute();

		if( isGroundCell(true) != null )
		{
			hit2DrawCoordinate();
		}
		
		if(God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize()) != 0)
		{
			m_executeStop = true;
		}
	}
	
	@Override public boolean isHit(CharacterTask a_otherCharacterTask)
	{
		if(a_otherCharacterTask.m_taskID != Task.ID_MY) return false;
		
		boolean ret = super.isHit(a_otherCharacterTask);
		
		if(ret) m_exist = false;
		
		return ret;
	}
}
