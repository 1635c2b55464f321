/*
 * Sets up the switch stage. initialize() starts its music and calls sharedStart(). createStage()
 * builds the background, time limit, doors, player and event monitor, and finished() undoes the
 * draw-detail change. createStage() saves God.m_drawDetailLevel and forces it to 0, and finished()
 * writes the saved value back, which is still 0 if createStage() never ran.
 */
import java.awt.Dimension;

public class StageSwitch extends Stage {
	private int m_backupDrawDetailLevel = 0;

	StageSwitch( ID id ) { super(id); }

	public void initialize() {
		super.initialize();

		God.m_soundManager.play( SoundItem.ID.STAGE_SWITCH );

		// マップ作成

		sharedStart();
	}

	public void createStage() {
		m_backupDrawDetailLevel = God.m_drawDetailLevel;
		God.m_drawDetailLevel = 0;

		God.m_bgScreen1.initialize(  "/images/stage_switch_bg1.png" , "/bgcells/stage_switch_bg1.csv" );
		God.m_bgScreen2.initialize(  "/images/stage_switch_bg1.png" , "/bgcells/stage_switch_bg2.csv" );

		God.m_screenManager.setViewport( 1 , 1 );

		// The time limit scales with the player's m_timeIncrease, e.g. 2 gives 6000.
		m_time = 3000*God.m_my.m_timeIncrease; // 時間制限
		setDisplayTimer();

		setStageName();

		// マップ特有の宣言

		Dimension dimension = new Dimension();
		BGLoader.getLineCount( "/bgcells/stage_switch_bg1.csv" , dimension );
		// Map size in pixels is 8 per cell after dropping two cells each way, e.g. 34 columns give
		// 256.
		God.m_spriteScreen.m_virtualWH.width = 8*(dimension.width-2);
		God.m_spriteScreen.m_virtualWH.height = 8*(dimension.height-2);

		// 扉タスク

	   int doorX = 24;
	   int doorY = 152;

		StageDoorTask door = new StageDoorTask(5);
		door.setCoordinate( doorX , doorY );
		door.m_bgPriority = 1;
		door.m_wait = 4;
		door.m_totalMove = 10;

		 StageClearTask stageClear = new StageClearTask(-1);
		// The clear trigger sits 8 right of and 20 below the door's position, is 8 by 32, and runs
		// as the door's m_event.
		stageClear.setCoordinate( doorX+8 , doorY+20 , 8 , 32 );
		door.m_event = stageClear;
		add(door);

		// 閉じた扉

	   int closeX = 224;
	   int closeY = 152;

		CharacterTask closeDoor = new CharacterTask(5);
		closeDoor.setImage( "/images/door_close.png" );
		closeDoor.setCoordinate( closeX , closeY );
		closeDoor.m_bgPriority = 1;
		add(closeDoor);

		// プレーヤーのキャラクターを登録する

		God.m_my.setSideDirection( 1 );
		God.m_my.setCoordinate( 208 , 176 );
		God.m_my.m_bgPriority = 1;
		add(God.m_my);

		// 他マップイベントはEventMonitorというタスクで一元管理する。

		StageSwitchEventMonitorTask eventMonitor = new StageSwitchEventMonitorTask();
		add(eventMonitor);

		// 準備が終わったらキャラクターの停止を解除する

		God.m_spriteScreen.showAllCharacter(true);
		God.m_screenManager.showScreen(true);
		// Everything is unfrozen first, then the monitor applies its own stops so this call does
		// not undo them.
		executeStopAllCharacter(false);
		eventMonitor.executeStopCharacter();

		// フェードイン

		God.m_fadeInOut.setMode( true , 30 );
	}

	public void finished() {
		// バックアップした描画レベルを復元する

		God.m_drawDetailLevel = m_backupDrawDetailLevel;
	}
}
