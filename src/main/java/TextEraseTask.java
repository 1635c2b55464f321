/**
 * Erases the stored text id from God.m_textScreen on its first execute, then clears m_exist so it
 * acts only once.
 */
public class TextEraseTask extends Task
{
	private int m_id;

	//コンストラクタ
	TextEraseTask(int id)
	{
		super(Task.ID_DEFAULT,Task.ATTRIBUTE_DEFAULT);
		this.m_id = id;
	}
	//更新処理
	public void execute()
	{
		God.m_textScreen.removeID(this.m_id);
		this.m_exist = false;
	}
}
