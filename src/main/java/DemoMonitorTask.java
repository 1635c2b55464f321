/**
 * Counts down 2000 execute calls, then starts a fade with setMode(false, 30), gives the fade a
 * DemoNextStageTask asking for stage 2, and clears m_exist so this fires once.
 */
public class DemoMonitorTask extends Task {

	// デモ終了タイマ
	public int m_demoTerminateCount = 2000;
	public int m_workDemoTerminateCount = m_demoTerminateCount;


	public DemoMonitorTask() {
		super(15, 0);
	}

	@Override
	public void execute() {
		// 時間をカウントダウンする
		m_workDemoTerminateCount--;
		// カウントオーバーか
		if (m_workDemoTerminateCount <= 0) {
			God.m_fadeInOut.setMode(false, 30);
			DemoNextStageTask dnst = new DemoNextStageTask();
			dnst.m_hopeNextStage = 2;
			God.m_fadeInOut.m_event = dnst;
			m_exist = false;
		}
	}

}
