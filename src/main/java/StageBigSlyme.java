/*
 * Sets up the big slyme stage: initialize() starts its music and the shared start, and
 * createStage() loads two background layers, the timer, the stage name, an exit and a start door,
 * the player, scrolling and an event monitor, then fades in.
 */
import java.awt.Dimension;

public
class StageBigSlyme extends Stage {

    StageBigSlyme(Stage.ID id) {
        super(id);
    }

    public void initialize() {
        super.initialize();

        // サウンド追加
        God.m_soundManager.play(SoundItem.ID.STAGE_BIG_SLYME);

        sharedStart();
    }

    // ステージ生成処理
    public void createStage() {
        // 背景作成
        God.m_bgScreen1.initialize("/images/stage_big_slyme_bg1.png", "/bgcells/stage_big_slyme_bg1.csv");
        God.m_bgScreen2.initialize("/images/stage_big_slyme_bg1.png", "/bgcells/stage_big_slyme_bg2.csv");
        God.m_screenManager.setViewport(5, 53);

        // Set before setDisplayTimer, which starts the timer monitor.
        m_time = 6000;

        // 表示設定＆TIMEOVERタスクを追加
        setDisplayTimer();

        // ステージ名表示
        setStageName();

        // マップ幅計算
        Dimension d = new Dimension();
        BGLoader.getLineCount("/bgcells/stage_big_slyme_bg1.csv",d);
        // 仮想画面サイズ
        God.m_spriteScreen.m_virtualWH.width = (d.width-2)*8;
        God.m_spriteScreen.m_virtualWH.height = (d.height-2)*8;

        // ステージ終了ドア
        int x = 976;
        int y = 568;
        StageDoorTask task = new StageDoorTask(5);
        task.setCoordinate(x,y);
        task.m_bgPriority = 1;
        // With 4 frames per step and 10 steps the door moves for 40 frames before its
        // StageClearTask event, whose 8 by 32 area starts 8 right of and 20 below the door.
        task.m_wait = 4; // 1移動の時間(フレーム)
        task.m_totalMove = 10; // 移動総数
        StageClearTask eventTask = new StageClearTask(-1);
        eventTask.setCoordinate(x + 8, y + 20, 8, 32);
        task.m_event = eventTask;
        add(task);

        // ステージ開始ドア
        x = 136;
        CharacterTask taskDoor = new CharacterTask(-1);
        taskDoor.setImage("/images/door_close.png");
        taskDoor.setCoordinate(x, y);
        taskDoor.m_bgPriority = 1;
        add(taskDoor);

       // 自機を配置
        God.m_my.setSideDirection(0);
        God.m_my.setCoordinate(144, 592);
        God.m_my.m_bgPriority = 1;
        add(God.m_my);

        // 画面スクロールを自機に追随させる
        ScrollMonitorTask task2 = new ScrollMonitorTask();
        task2.m_scrollYOffset1 = 8 * 20;
        task2.m_scrollYOffset2 = 8 * 21;
        task2.m_scrollLockY = true;
        task2.setCenterXMonitorValue();
        add(task2);

        // イベント検出
        StageBigSlymeEventMonitorTask eventTask2 = new StageBigSlymeEventMonitorTask();
        add(eventTask2);

        // ステージが見えるようにする
        God.m_spriteScreen.showAllCharacter(true);
        God.m_screenManager.showScreen(true);

        // キャラクタの動作停止設定
        executeStopAllCharacter(false);
        eventTask2.executeStopCharacter();

        // フェードイン開始
        God.m_fadeInOut.setMode(true, 30);
    }
}
