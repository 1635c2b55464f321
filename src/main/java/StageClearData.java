/**
 * Stage-clear hit area. The first time the player's task touches it, it clears the stage, stops
 * every character, the tasks with IDs 9 and 10 and pausing, locks player input and plays the clear
 * sound. After that, execute counts m_wait down and at zero removes itself, calls setMode(false,
 * 30) on the fade and gives the fade a NextStageTask carrying m_hopeNextStage.
 */
class StageClearData extends CharacterTask
{
	//ステージクリア時に次に進むステージのIDをセットする
	public int m_hopeNextStage = -1;
	
	//ステージクリアによるクリア条件を満たしたか
	protected boolean m_finished = false;
	
	//クリア後の余韻時間
	public int m_wait = 250;
	
	public StageClearData(int ID)
	{
		super(ID, 256);
		
		m_bgGraphicsOverride = true;
		m_show = true;
	}
	
	//=========================================================================
	@Override
	public void execute()
	{
		// Idle until isHit sets m_finished.
		if (!m_finished)
			return;
		
		m_wait--;
		if (m_wait <= 0)
		{
			m_exist = false;
			God.m_fadeInOut.setMode(false, 30);
			
			NextStageTask adr = new NextStageTask();
			adr.m_hopeNextStage = m_hopeNextStage;
			God.m_fadeInOut.m_event = adr;
		}
	}
	
	//=========================================================================
		//衝突判定
	//=========================================================================
	@Override
	public boolean isHit(CharacterTask me)
	{
		// Only the task with ID_MY is checked, and before the hit test.
		if (me.m_taskID != Task.ID_MY)
			return false;
		
		if (!super.isHit(me))
			return false;
		
		//多重起動禁止
		if (m_finished)
			return false;
		m_finished = true;
		
		m_currentStage.stageClear();
		m_currentStage.executeStopAllCharacter(true);
		
		//クリア後も処理を続けるため自分の処理実行を許可する
		m_executeStop = false;
		
		// executeStopAllCharacter stopped everything, so this task and the player are started
		// again to run the post-clear sequence.
		God.m_my.m_executeStop = false;
		God.m_my.m_status |= 0x4000;
		//入力を抑止する
		God.m_my.m_status &= ~2;
		God.m_my.m_disableInput = true;
		//無敵時間カウンタをハードコピー
		God.m_my.m_workNoHitCount = 999;
		
		{
			// Each task is looked up by ID and stopped only if it is present.
			TimerMonitorTask adr = (TimerMonitorTask)m_currentStage.getTaskID2Task(9);
			if (adr != null)
				adr.m_executeStop = true;
		}
		
		Controller.m_pauseDisable = true;
		
		{
			TimeupTask adr = (TimeupTask)m_currentStage.getTaskID2Task(10);
			if (adr != null)
				adr.m_executeStop = true;
		}
		
		//サウンド再生
		God.m_soundManager.play(SoundItem.ID.STAGE_CLEAR);
		
		return true;
	}
}
