////////////////////////////////////////////////////////////////////////////////
///
/// class StageRestartTask
///
////////////////////////////////////////////////////////////////////////////////

class StageRestartTask extends Task
{
/**
 * Runs once per death: it either ends the game or revives the player for a restart of the same
 * stage.
 */
StageRestartTask( int priority )
{
 super( priority, 0 );
}

@Override
public void execute()
{
 // Reaching zero means no lives remain.
 --God.m_workMyCount;  // ("God.m_workMyCount" is copied from "God.m_myCount" when the stage starts)

 if( God.m_workMyCount == 0 )
 {
  Controller.m_pauseDisable = true;
  Stage.m_gameover = true;
  m_currentStage.m_stageRestartRequest = false;
  m_currentStage.m_stageFinished = true;  // finish
  
  // Saves the stage index so that, after the title, the scheduler can send play back to this
  // stage.
  God.m_stageScheduler.m_lastCurrentStageIndex = God.m_stageScheduler.m_currentStageIndex;
 }
 else
 {
  // restart
  God.m_my.m_life = God.m_my.m_lifeMax;  // revival
  God.m_my.m_damageStock = 0;
  // The key has to be picked up again after a restart.
  God.m_my.m_itemDataSet.remove( ItemData.ID.KEY );  // remove key
  m_currentStage.m_stageRestartRequest = true;
 }
}
}  // end of class StageRestartTask
