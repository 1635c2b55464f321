/**
 * Game-over stage: initialize stops the death sound, sets m_hopeNextStage to 2, and clears the
 * screen and tasks before adding a lone GameOverTask with a wait of 200, then fades in.
 */
public class StageGameOver extends Stage {
	public StageGameOver(ID id){
		super(id);
	}
	// ****************************************
	// System methods
	// ****************************************
	public void initialize(){
		super.initialize();
		// stop DEATH
		God.m_soundManager.stop(SoundItem.ID.DEATH);
		m_hopeNextStage = 2;
		God.m_screenManager.resetScreen();
		removeAll();
		GameOverTask go = new GameOverTask(-1);
		go.setWait(200);
		add(go);
		God.m_screenManager.showScreen(true);
		// FadeInOut
		God.m_fadeInOut.setMode(true, 30);
	}// end of initialize()
}
