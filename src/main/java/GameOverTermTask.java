/**
 * Marks the current stage finished on its first execute, then removes itself.
 */
class GameOverTermTask extends Task {
	public GameOverTermTask(int my_id) {
		super(my_id, 0);
	}

	@Override
	public void execute() {
		m_currentStage.m_stageFinished = true;

		m_exist = false;
	}
}
