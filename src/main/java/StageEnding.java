/*
 * Sets up the ending stage. initialize resets the component and screens, removes all tasks, builds
 * the stage and then starts the ending music. createStage disables pause, loads the background,
 * sizes the sprite world from the background CSV and adds the ending event monitor before fading
 * in.
 */
import java.awt.Dimension;

//**********************************************************************************
//
// エンディングステージクラス
//
//**********************************************************************************
public class StageEnding extends Stage {
	StageEnding(ID id) {
		super(id);
	}
	public void initialize() {
		super.initialize();
		m_hopeNextStage = 2;
		God.m_component.reset();
		God.m_screenManager.resetScreen();
		removeAll();
		createStage();
		God.m_soundManager.play(SoundItem.ID.STAGE_ENDING);
	}
	public void createStage() {
		Controller.m_pauseDisable = true;

		God.m_bgScreen1.initialize("/images/stage_ending_bg1.png", "/bgcells/stage_ending_bg1.csv");

		God.m_screenManager.setViewport(0, 0);

		Dimension wh = new Dimension();
		BGLoader.getLineCount("/bgcells/stage_ending_bg1.csv", wh);
		// Uses the CSV's column and row counts minus 2, times 8 pixels; for example, 42 columns
		// give a width of 320.
		God.m_spriteScreen.m_virtualWH.width = (wh.width - 2) * 8;
		God.m_spriteScreen.m_virtualWH.height = (wh.height - 2) * 8;
		
		StageEndingEventMonitorTask event = new StageEndingEventMonitorTask();
		add(event);

		God.m_spriteScreen.showAllCharacter(true);
		God.m_screenManager.showScreen(true);
		executeStopAllCharacter(false);
		God.m_fadeInOut.setMode(true, 30);
	}
}
