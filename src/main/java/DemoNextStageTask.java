/**
 * After the parent's next-stage step, restores the power-up data, life cap and continue stage
 * index saved in DemoInfo, then leaves demo mode through exitDemo.
 */
public class DemoNextStageTask extends NextStageTask {

	public DemoNextStageTask() {
	}

	@Override
	public void execute() {
		super.execute();

		DemoInfo m_demoInfo = God.m_stageScheduler.m_demoInfo;
		// パワーアップ情報を復元する
		God.m_my.setPowerupData(m_demoInfo.m_savePowerup);
		// ライフ上限を復元する
		God.m_my.m_lifeMax = m_demoInfo.m_saveLifeMax;

		God.m_stageScheduler.m_lastCurrentStageIndex = m_demoInfo.m_saveContinueStageIndex;

		m_currentStage.exitDemo();
	}

}
