/**
 * One-shot frame timer: setTimer arms it with a count and an event task, and each execute advances
 * the count. Once the count passes the limit it disarms and runs the event task directly.
 * resetTimer cancels it before it fires.
 */
public class WaitTask extends Task {
	private long m_timer;
	private long m_workTimer;
	private boolean m_start = false;
	private Task m_eventTask;

	public WaitTask(int taskID) {
		super(taskID,0);
	}

	public void setTimer(long timer, Task task) {
		m_timer = timer;
		m_workTimer = 0;
		m_eventTask = task;
		m_start = true;
	}

	public void resetTimer() {
		m_start = false;
	}

	public void execute() {
		if (m_start == true) {
			m_workTimer++;
			// Strict comparison, so a timer of 3 fires on the fourth execute after setTimer.
			if (m_timer < m_workTimer) {
				m_start = false;
				m_eventTask.execute();
			}
		}
	}

}
