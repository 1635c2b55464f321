/*
 * Spawns a key in two stages. createKey puts a CharacterHurricaneTask with two flash images on the
 * current stage. It stores an ItemKeyCreateTask holding the key's position, number, colour and
 * background priority as that task's m_event, and plays the key sound. When this task's execute
 * runs, it adds an ItemKeyTask built from those fields and clears m_exist, so it acts once.
 */
import java.awt.Point;

class ItemKeyCreateTask extends Task
{
	public Point m_XY = new Point(0, 0);
	public int m_totalMove = -1;
	public int m_move = 3;
	public int m_no = 1;
	public int m_color = ItemKeyTask.COLOR_BLUE;
	public int m_bgPriority = 0;
	
	/**
	 * Defaults to key number 1 and COLOR_BLUE.
	 */
	static public void createKey(int a_x, int a_y, int a_bgPriority)
	{
		createKey(a_x, a_y, a_bgPriority, 1, ItemKeyTask.COLOR_BLUE);
	}

	static public void createKey(int a_x, int a_y, int a_bgPriority, int a_no, int a_color)
	{
		CharacterHurricaneTask characterHurricaneTask = new CharacterHurricaneTask(-1);
		characterHurricaneTask.setImages(new String[]{"/images/flash01.png", "/images/flash02.png"});
		characterHurricaneTask.setCircleAlgorithm(a_x, a_y, 200, 10, 1, false, 0, 100);
		characterHurricaneTask.m_radiusWait = 2;
		characterHurricaneTask.m_totalMoveRemove = true;
	
		ItemKeyCreateTask itemKeyCreateTask = new ItemKeyCreateTask(-1);
		itemKeyCreateTask.m_XY.x = a_x;
		itemKeyCreateTask.m_XY.y = a_y;
		itemKeyCreateTask.m_move = 3;
		itemKeyCreateTask.m_totalMove = -1;
		itemKeyCreateTask.m_color = a_color;
		itemKeyCreateTask.m_no = a_no;
		itemKeyCreateTask.m_bgPriority = a_bgPriority;
		characterHurricaneTask.m_event = itemKeyCreateTask;
	
		characterHurricaneTask.m_show = true;
		m_currentStage.add(characterHurricaneTask);
	
		God.m_soundManager.play(SoundItem.ID.KEY);
	}

	public ItemKeyCreateTask(int a_taskID)
	{
		super(a_taskID, 0);
	}

	@Override public void execute()
	{
		// Uses task ID 4. m_move and m_totalMove are copied over as 3 and -1, the values createKey
		// sets.
		ItemKeyTask characterTask = new ItemKeyTask(4, m_color);
		characterTask.m_no = m_no;
		characterTask.setCoordinate(m_XY.x, m_XY.y);
		characterTask.m_move = m_move;
		characterTask.m_totalMove = m_totalMove;
		characterTask.m_show = true;
		characterTask.m_bgPriority = m_bgPriority;
		m_currentStage.add(characterTask);
		
		m_exist = false;
	}
}
