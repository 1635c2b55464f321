/*
 * Ends the current stage when executed: it resets Controller.m_status, clears the text screen and
 * sprites, blacks out the 256 by 240 back buffer and flags the stage finished. It passes
 * m_hopeNextStage on only when that value is not -1.
 */
import java.awt.Color;

//NextStageTask
//Phaseの変化を呼び出す
//
public class NextStageTask extends Task {
	
	public int m_hopeNextStage = -1;  //このタスクを実行後に設定するPhaseがあれば記述しておく
	
	public NextStageTask() {
		super(-1, 0);
	}

	@Override
	public void execute() {
		//ゲームステータスの変更
		Controller.m_status = 0;
		
		God.m_textScreen.clear();
		God.m_spriteScreen.showAllCharacter(false);
		God.flushAllCharacterImage();
		
		//画面を黒で塗りつぶす
		God.m_backGraphics.setColor(Color.BLACK);
		God.m_backGraphics.fillRect(0, 0, 256, 240);
		
		//このステージは終わった
		m_currentStage.m_stageFinished = true;
		if(m_hopeNextStage != -1) {
			m_currentStage.m_hopeNextStage = m_hopeNextStage;
		}
	}
}
