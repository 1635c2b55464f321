/*
 * Drives the title-screen menu cursor, which moves between two or three entries on input, starts
 * play on the start button, or hands off to an attract demo after an idle countdown. initialize
 * must run first: it clears the per-visit flags, preselects the continue entry when continues
 * remain, and clears the demo flags. Each frame execute takes one of three paths. If the demo flag
 * is set it calls startDemo; before start it calls buttonProc; after start it calls startProc,
 * which blinks the cursor and then queues a NextStageTask behind a fade. The cursor's y (122, 142
 * or 162) always mirrors m_selectMode.
 */
import java.awt.Point;

public class TitleCursorTask extends CharacterTask {
	int m_selectMode = 0;
	boolean m_buttonStatus = false;
	boolean m_start = false;
	int m_blinkCounter = 0;
	boolean m_startProcess = false;

	private int m_inputNothingCount = 1000;		// 入力がなかったときにデモに遷移するまでカウント
	/**
	 * Idle countdown in frames, starting at 1000; buttonProc decrements it once per call and
	 * refills it on every accepted press and on start.
	 */
	private int m_workInputNothingCount = m_inputNothingCount;

	public TitleCursorTask(int taskID) {
		super(taskID, 1);
		m_image = ImageManager.loadCImage( "/images/title_cursor.png" );
		m_XY = new Point(80, 122);
		m_WH = ImageManager.getImageSize( m_image );
		m_imageWH = ImageManager.getImageSize( m_image );
	}

	public void initialize() {
		m_selectMode = 0;
		m_buttonStatus = false;
		m_start = false;
		m_blinkCounter = 0;
		m_startProcess = false;

		// コンティニュー文言初期化
		if (God.m_workContinueCount != 0) {
			// With continues left the menu has three rows, so the continue entry (mode 1, second
			// row) becomes the default.
			m_selectMode = 1;
			m_XY.y = 122+20;
		}

		// デモ状態の初期化
		God.m_stageScheduler.m_demoInfo.m_demoOn = false;
		God.m_stageScheduler.m_demoInfo.m_demoPlay = false;
	}
	public void execute() {
		// まずは、デモへ遷移するかを判定
		if (God.m_stageScheduler.m_demoInfo.m_demoOn == true) {
			startDemo();
		}
		else {
			if (m_start == false) {
				buttonProc();
			} else {
				startProc();
			}
		}
	}

	// 入力に応じてカーソルを移動。一定時間入力がなければデモへ
	private void buttonProc() {

		// After 1000 frames with no accepted press, the demo flags are raised; the next execute
		// then routes to startDemo instead of buttonProc.
		m_workInputNothingCount--;
		if (m_workInputNothingCount <= 0) {
			// デモを開始！
			God.m_stageScheduler.m_demoInfo.m_demoOn = true;
			God.m_stageScheduler.m_demoInfo.m_demoPlay = true;
			return;
		}

		// Edge-triggered: m_buttonStatus latches after one press so a held button moves the cursor
		// once, and it is released only once no bit of 0x20000003 is set.
		if (((Controller.m_status & 0x20000002) != 0) && (m_buttonStatus == false)) {
			m_buttonStatus = true;
			// Without continues only modes 0 and 2 exist, drawn on rows 122 and 142, so this input
			// toggles between them; with continues it steps 0→1→2→0.
			if (God.m_workContinueCount == 0) {
				if (m_selectMode == 0) {
					m_selectMode = 2;
					m_XY.y = 122+20;
				} else {
					m_selectMode = 0;
					m_XY.y = 122;
				}
			}
			else {
				if (m_selectMode == 0) {
					m_selectMode = 1;
					m_XY.y = 122+20;
				} else if (m_selectMode == 1) {
					m_selectMode = 2;
					m_XY.y = 122+40;
				} else {
					m_selectMode = 0;
					m_XY.y = 122;
				}
			}
			m_workInputNothingCount = m_inputNothingCount;
		} else if (((Controller.m_status & 1) != 0) && (m_buttonStatus == false)) {
			m_buttonStatus = true;
			// Same two-row toggle as above; with continues this input steps the other way,
			// 0→2→1→0.
			if (God.m_workContinueCount == 0) {
				if (m_selectMode == 0) {
					m_selectMode = 2;
					m_XY.y = 122+20;
				} else {
					m_selectMode = 0;
					m_XY.y = 122;
				}
			}
			else {
				if (m_selectMode == 0) {
					m_selectMode = 2;
					m_XY.y = 122+40;
				} else if (m_selectMode == 1) {
					m_selectMode = 0;
					m_XY.y = 122;
				} else {
					m_selectMode = 1;
					m_XY.y = 122+20;
				}
			}
			m_workInputNothingCount = m_inputNothingCount;
		} else if (((Controller.m_status & 0x20000003) == 0) && (m_buttonStatus == true)) {
			m_buttonStatus = false;
		}
		// The start bit is not latched, but once m_start is set execute stops calling buttonProc,
		// so this block runs once per title visit.
		if ((Controller.m_status & 0x10000000) != 0) {
			m_start = true;
			God.m_soundManager.play( SoundItem.ID.JINGLE1 );

			// ランダム値初期化
			God.m_random.setSeed( God.m_nowTime );

			// Mode 0 is a fresh game: it restores life, powerups, life and continue counts, resets
			// every scheduled stage and clears the stage checkpoint to -1.
			if (m_selectMode == 0) {
				// はじめから。ライフの設定、データの初期化
				God.m_my.m_lifeMax = God.m_myLifeFirstMax;
				God.m_my.m_life = God.m_my.m_lifeMax;
				God.m_my.initializePowerup();
				// コンティニューの初期化
				God.m_workMyCount = God.m_myCount;
				God.m_workContinueCount = God.m_continueCount;

				God.m_stageScheduler.m_lastCurrentStageIndex = -1;
				// 各boss戦状態を初期化
				for (int i=0; i<God.m_stageScheduler.size(); i++) {
					God.m_stageScheduler.get(i).reset();
				}
				God.m_stageScheduler.m_lastCurrentStageIndex = -1;

				// チェックポイント関係をクリア
				m_currentStage.m_hopeNextStage = -1;
			} else if (m_selectMode == 1) {
				// コンティニュー。ライフの設定。ステージは既にセットされているのでOK
				God.m_my.m_life = God.m_my.m_lifeMax;
				God.m_workMyCount = God.m_myCount;

				// コンティニュー回数を減らす
				God.m_workContinueCount--;
				// Clamped so repeated continues never leave the count negative.
				if (God.m_workContinueCount <= 0) {
					God.m_workContinueCount = 0;
				}
			} else {
				// 最後に戦ったステージのみ遊べる
				God.m_stageScheduler.m_lastCurrentStageIndex = 9999;
			}
			// Mode 2 marks the last stage index with 9999, per the comment replay limited to the
			// last stage fought.
			m_workInputNothingCount = m_inputNothingCount;
		}
	}

	/**
	 * Runs once per frame after start, with m_blinkCounter counting frames from 0.
	 */
	private void startProc() {
		// 10フレームごとに表示を切り替えて点滅させる
		int cnt = 100;
		// Compares the counter against 100, 90, …, 10, so m_show flips on frames 10, 20, … 100,
		// giving ten visibility toggles.
		for (int i=0; i<10; i++) {
			if (cnt == m_blinkCounter) {
				m_show = !m_show;
			}
			cnt -= 10;
		}
		// 100フレームたったら次シーンへ
		if ((m_blinkCounter >= 100) && (m_startProcess == false)) {
			// The guard makes the fade and the NextStageTask start once, on frame 100, even though
			// the counter keeps increasing afterwards.
			m_startProcess = true;
			God.m_fadeInOut.setMode( false, 30 );
			God.m_fadeInOut.m_event = new NextStageTask();
		}
		m_blinkCounter++;
	}

	// デモが回ってきた時に開始する処理
	private void startDemo() {
		// Guarded so the handoff happens only on the first frame the demo flag is seen.
		if (m_startProcess == false) {
			m_startProcess = true;

			DemoInfo demo = God.m_stageScheduler.m_demoInfo;
			God.m_fadeInOut.setMode( false, 30 );
			NextStageTask t = new NextStageTask();
			// Demo stages are taken round-robin; with three entries the index runs 0, 1, 2, 0.
			t.m_hopeNextStage = demo.m_demoStage[ demo.m_demoStageIndex ];
			God.m_fadeInOut.m_event = t;

			demo.m_demoStageIndex++;
			if (demo.m_demoStageIndex >= demo.m_demoStage.length) {
				demo.m_demoStageIndex = 0;
			}

			// パワーアップの保存
		    God.m_my.getPowerupData( demo.m_savePowerup );

		    // 継続地点の代わりを入れる
		    demo.m_saveContinueStageIndex = God.m_stageScheduler.m_lastCurrentStageIndex;
		    God.m_stageScheduler.m_lastCurrentStageIndex = -1;

		    // プレイヤーの体力を保存
		    demo.m_saveLifeMax = God.m_my.m_lifeMax;
		}
	}

}
