/*
 * Plays the game-over sound and text, waits the frames set by setWait, then gives God.m_fadeInOut
 * a GameOverTermTask as its event and removes itself.
 */
import java.awt.Point;

public class GameOverTask extends Task {
	private long m_timer;
	private long m_workTimer;

	public GameOverTask(int my_id) {
		super(my_id, 0);

		m_timer = 0;
		m_workTimer = 0;
	}

	@Override
	public void initialize() {
		God.m_soundManager.play(SoundItem.ID.GAMEOVER);
		God.m_textScreen.addAnime(TextScreen.ID_GAMEOVER,
				new Point(95, 110),
				"GAME OVER");
	}

	public void setWait(long wait_frame) {
		m_timer = wait_frame;
		m_workTimer = 0;
	}

	@Override
	public void execute() {
		m_workTimer++;
		// With a wait of 60 the fade starts on the 60th execute; with 0 it starts on the first.
		if (m_timer > m_workTimer)
			return;

		God.m_fadeInOut.m_event = new GameOverTermTask(-1);
		God.m_fadeInOut.setMode(false, 30);

		m_exist = false;
	}
}
