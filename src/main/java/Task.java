/**
 * Base type for the game objects a stage runs. It defines the numeric task IDs, the bit-flag
 * attributes, and the per-task state that subclasses read and set. A subclass picks its ID and
 * attribute bits in its constructor, overrides initialize and execute, and ends itself by clearing
 * m_exist. All tasks share the one stage held in m_currentStage, and tasks scan it to find one
 * another by m_taskID.
 */
public abstract class Task
{
	//タスクのID
	public static final int ID_DEFAULT = -1;
	public static final int ID_MY = 1;
	public static final int ID_MY_SWORD = 2;
	public static final int ID_MY_SHIELD = 3;
	public static final int ID_KEY = 4;
	public static final int ID_STAGE_DOOR = 5;
	public static final int ID_TREASURE_BOX = 6;
	public static final int ID_ITEM = 7;
	public static final int ID_SCROLL_MONITOR = 8;
	public static final int ID_TIMER_MONITOR = 9;
	public static final int ID_TIMEUP = 10;
	public static final int ID_EFFECT_CRACK = 11;
	public static final int ID_EFFECT_CHAOS = 12;
	public static final int ID_EFFECT_MIRROR = 13;
	public static final int ID_INITIALIZE_MESSAGE = 14;
	public static final int ID_DEMO_MONITOR = 15;
	public static final int ID_DEVICE_SWITCH = 16;
	public static final int ID_CRYSTAL = 17;
	public static final int ID_LOOP_SE = 18;

	/**
	 * ThunderBall2Task.enemyHitProcess treats only tasks with exactly this ID as enemies it can
	 * damage.
	 */
	public static final int ID_ENEMY = 100;
	public static final int ID_ENEMY_BULLET = 150;
	public static final int ID_ENEMY_THUNDER = 151;
	public static final int ID_ENEMY_FIRE = 152;

	//個別のenemyID
	public static final int ID_ENEMY_FIRE_BALL_RED = 201;
	public static final int ID_ENEMY_FIRE_BALL_BLUE = 202;
	public static final int ID_ENEMY_FIRE_BALL_PURPLE = 203;
	public static final int ID_ENEMY_ZOMBIE = 204;
	public static final int ID_ENEMY_BAT = 205;
	public static final int ID_ENEMY_WILOWISP = 206;
	public static final int ID_ENEMY_SLYME = 207;

	public static final int ID_STAGE_TRAP = 500;
	public static final int ID_STAGE_TRAP_HOLE = 501;

	//タスクの属性
	public static final int ATTRIBUTE_DEFAULT = 0;
	public static final int ATTRIBUTE_CHARACTER = 1;
	public static final int ATTRIBUTE_MY = 2;
	public static final int ATTRIBUTE_ENEMY = 4;
	public static final int ATTRIBUTE_DISABLE_SWORD = 16;
	public static final int ATTRIBUTE_DISABLE_SHIELD = 32;
	public static final int ATTRIBUTE_GROUND = 64;
	public static final int ATTRIBUTE_WALL = 128;
	public static final int ATTRIBUTE_ITEM = 256;
	public static final int ATTRIBUTE_DEVICE = 512;
	public static final int ATTRIBUTE_HOLE = 1024;
	public static final int ATTRIBUTE_FIRE = 4096;
	public static final int ATTRIBUTE_THUNDER = 8192;
	public static final int ATTRIBUTE_GRAVITY = (1<<29);
	public static final int ATTRIBUTE_STAGE_MONITOR = (1<<28);
	
	/**
	 * Static, so every task sees the same stage; ThunderBall2Task walks it by index to find
	 * targets.
	 */
	public static Stage m_currentStage;//タスクが所属しているステージ
	
	int m_taskID;//タスクのID
	int m_taskAttribute;//タスク属性
	boolean m_exist; //タスクが生きてるか
	boolean m_executeStop;//実行停止中か
	
	Task()
	{
		//フィールド変数を初期化する
		this.m_taskID = Task.ID_DEFAULT;
		this.m_taskAttribute = Task.ATTRIBUTE_DEFAULT;
		this.m_exist = true;
	}	
	Task(int taskID,int taskAttribute)
	{
		//フィールド変数を設定する
		this.m_taskID = taskID;
		// The field starts at 0 and OR-ing ATTRIBUTE_DEFAULT (0) leaves it unchanged, so the
		// result equals taskAttribute.
		this.m_taskAttribute |= ATTRIBUTE_DEFAULT;
		this.m_taskAttribute |= taskAttribute;
		this.m_exist = true;
	}
	public void initialize()
	{
	}
	public void execute()
	{
	}

}
