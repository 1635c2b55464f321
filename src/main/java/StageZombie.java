/*
 * Sets up the zombie stage. initialize starts the stage music only outside the opening demo and
 * then calls sharedStart. createStage loads two background layers from one image with two cell
 * CSVs and sizes the virtual screen from the first CSV. It then places the doors, the player, a
 * potion, a scroll monitor with Y locked, and the stage event monitor, holding the zombies that
 * the monitor created until it releases them. initializeDemo saves the demo flags and exitDemo
 * restores them, with loadDemo in between preparing the player and the demo monitor.
 */
import java.awt.Dimension;

//***********************************************************
//ステージ・ゾンビ
//***********************************************************
public class StageZombie extends Stage {
    //コンストラクタ
	StageZombie(ID id) {
		super(id);
	}

	public void initialize() {
		// The base setup runs first, so the music and sharedStart below act on an initialized
		// stage.
		super.initialize();

        //オープニングデモではないか？
        if( God.m_stageScheduler.m_demoInfo.m_demoOn == false )
        {
            God.m_soundManager.play(SoundItem.ID.STAGE_ZOMBIE);
        }

        //同時スタート設定
        sharedStart();
	}

    //デモ開始の手助け
	public void initializeDemo() {
        DemoInfo demoInfo = God.m_stageScheduler.m_demoInfo;

        //デモフラグを保存
        saveDemoInfoFlag();

        //プレイフラグをクリア
        clearGodPlayFlag();
	}

    //ステージ登場
    public void createStage()
    {
        //背景イメージの読み込み
        //通常データ
	    God.m_bgScreen1.initialize("/images/stage_zombie_bg1.png", "/bgcells/stage_zombie_bg1.csv");
        //裏データ
		God.m_bgScreen2.initialize("/images/stage_zombie_bg1.png", "/bgcells/stage_zombie_bg2.csv");

        //表示範囲設定
        God.m_screenManager.setViewport(0, 9);

        //時間設定
        m_time = 5000;
        // m_time must be set before setDisplayTimer so that the timer shows 5000.
        setDisplayTimer();

        //ステージ名表示
        setStageName();

        //仮想スクリーン最大値設定
        Dimension lineCount = new Dimension();
        // getLineCount fills lineCount with the CSV's column and row counts.
        BGLoader.getLineCount("/bgcells/stage_zombie_bg1.csv", lineCount);
		// Each CSV entry is 8 pixels, and two entries are dropped per axis; a CSV 100 wide gives 8
		// * 98 = 784 pixels.
		God.m_spriteScreen.m_virtualWH.width  = 8 * (lineCount.width  - 2);
		God.m_spriteScreen.m_virtualWH.height = 8 * (lineCount.height - 2);

        final int DOOR_X = 8 * 90;
        final int DOOR_Y = 8 * 27;
        //ドア2
        StageDoorTask door = new StageDoorTask(-1);
        door.setCoordinate(DOOR_X, DOOR_Y);
        door.m_bgPriority = 1;
        door.m_wait      = 4;
        door.m_totalMove = 10;
        // The clear trigger is an 8x32 area offset 8 right and 20 down from the door, and the door
        // carries it as its m_event.
        StageClearTask event = new StageClearTask(-1);
        event.setCoordinate(DOOR_X + 8, DOOR_Y + 20, 8, 32);
        door.m_event = event;
        add(door);
        //ドア1
        final int DOOR1_X = 8 * 2;
        CharacterTask doorLeft = new CharacterTask(-1);
        doorLeft.setImage("/images/door_close.png");
        doorLeft.setCoordinate(DOOR1_X, DOOR_Y);
        doorLeft.m_bgPriority = 1;
        add(doorLeft);

        //主人公
		God.m_my.setSideDirection(0);
        God.m_my.setCoordinate(8 * 3, 8 * 30);
        God.m_my.m_bgPriority = 1;
        // The player object is held on God and is added to this stage's task list like the other
        // tasks.
        add(God.m_my);

        //アイテムＰＯＴ
        ItemTask item = new ItemTask(7, ItemData.ID.HEALING_POTION_LOW, 999, ItemData.Type.POTION);
        item.setCoordinate(8 * 43, 8 * 14);
        add(item);

        //スクロール監視
        ScrollMonitorTask scrollMonitor = new ScrollMonitorTask();
		// With Y locked, only X scrolling is left for the event monitor to lock and unlock around
		// the boss area.
		scrollMonitor.m_scrollLockY = true;	//Ｙ座標のスクロールをロック
        add(scrollMonitor);

        //イベント監視
        StageZombieEventMonitorTask eventMonitor = new StageZombieEventMonitorTask();
        // The event monitor uses this reference in its execute, so it must be set before the
        // monitor first runs.
        eventMonitor.m_scrollMonitor = scrollMonitor;
        add(eventMonitor);

		//描画対象につける
		God.m_spriteScreen.showAllCharacter(true);
        //画面表示のＯＮ
		God.m_screenManager.showScreen(true);

        executeStopAllCharacter(false);
		// The zombies were added to the stage by the event monitor's constructor; this holds them
		// still until the view reaches x 256.
		eventMonitor.executeStopCharacter();

		//フェードイン
		God.m_fadeInOut.setMode(true, 30);
    }

    //デモ読み込み
    public void loadDemo() {
        //デモ用に主人公のライフを設定
		God.m_my.m_lifeMax = 300;
		// The player's life is raised to 300 before the demo input is loaded.
		God.m_my.m_life    = 300;

		// This fills m_demoKeyboardBufferMax, which the next lines read, so it must run first.
		loadDemo("/demos/stage_zombie.demo");

        //デモ終了カウントを設定
		DemoMonitorTask demoMonitor = (DemoMonitorTask)getTaskID2Task(15);
		// Task ID 15 is looked up and cast to DemoMonitorTask; the demo ends after as many steps
		// as the loaded key buffer holds.
		demoMonitor.m_workDemoTerminateCount = m_demoKeyboardBufferMax;

        //デモ用のトレジャーベルを付与
        ItemData itm = new ItemData(ItemData.ID.TREASURE_BELL, 1, ItemData.Type.TOOL, 0);
		// A powered-up treasure bell with no flash is added to the player's items for the demo
		// only.
		itm.m_poweruped	= true;
		itm.m_flash     = 0;
		God.m_my.m_itemDataSet.add(itm);
    }

    //デモ終了
	public void exitDemo()
    {
        DemoInfo demoInfo = God.m_stageScheduler.m_demoInfo;

        //フラグを復帰
        loadDemoInfoFlag();
    }
}
