/**
 * A character task that sets m_bgGraphicsOverride and draws its whole image onto
 * God.m_backGraphics, scaled into m_WH at m_XY. Every constructor adds function type bit 1 to the
 * value it passes up.
 */
public class SymbolTask extends CharacterTask {

	//コンストラクタ
	public SymbolTask() {
		//ファンクションタイプ
		super(-1, 1);
		m_bgGraphicsOverride	= true;
	}
	
	//コンストラクタ
	public SymbolTask(int taskID, int functionType) {
		super(taskID, functionType | 1);
		m_bgGraphicsOverride	= true;
	}
	
	//コンストラクタ
	public SymbolTask(int taskID) {
		super(taskID, 1);
		m_bgGraphicsOverride	= true;
	}

	//ＢＧへの描写
    public void drawGraphics()
    {
        //描写元の開始位置
        int imageIndexX    = 0;
        int imageIndexY    = 0;

		God.m_backGraphics.drawImage(m_image, m_XY.x, m_XY.y, 
			m_XY.x +  m_WH.width, m_XY.y + m_WH.height, 
			imageIndexX, imageIndexY, m_imageWH.width, m_imageWH.height, God.m_component);
    }	
}
