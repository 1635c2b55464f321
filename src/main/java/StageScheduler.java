/*
 * Keeps every stage in one ordered list whose position is the stage index, and drives play from
 * it. initialize fills the list and can jump to a chosen starting stage; execute is then called
 * repeatedly to run, restart or replace the current stage. Three fixed entries come first: IPL at
 * 0, game over at 1 and title at 2. The numbered stages follow, and the manual and UNDEFINE stages
 * come last. m_currentStage is the entry at m_currentStageIndex, and it is copied into the static
 * Task.m_currentStage whenever it changes, so tasks added afterwards join that stage.
 */
import java.util.ArrayList;

////////////////////////////////////////////////////////////////////////////////
///
/// class StageScheduler
///
////////////////////////////////////////////////////////////////////////////////

public class StageScheduler extends ArrayList< Stage >
{
/*
  Special stages:
  index   0        IPL
  index   1        Game over
  index   2        Title
  index   size -1  Undefine
  */
public static final int  STAGE_START_INDEX = 2;  // index of the title; God.m_startStage counts from here

public int  m_currentStageIndex = 0;
public Stage  m_currentStage;
/**
 * The index to return to once the title at index 2 finishes; -1 means none. StageRestartTask
 * stores the current index here on game over.
 */
public int  m_lastCurrentStageIndex = -1;

public DemoInfo  m_demoInfo = new DemoInfo();

public int initialize()
{
 Stage  stage;
 {
  m_currentStage = new StageIPL( Stage.ID.IPL );
  Task.m_currentStage = m_currentStage;
  add( m_currentStage );

  add( new StageGameOver( Stage.ID.GAME_OVER ) );
  add( new StageTitle( Stage.ID.TITLE ) );

  // Displayed stage numbers start at 1. Up to Sky, each entry's list index is its stage number
  // plus 2, so StageFirst sits at index 3.
  int  stageNo = 1;

  stage = new StageFirst( Stage.ID.FIRST );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[The beginning.]";  stage.m_stageNamePosition.x = 64;
  add( stage );

  stage = new StageWizard( Stage.ID.WIZARD );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Wizard.]";  stage.m_stageNamePosition.x = 94;
  add( stage );

  stage = new StageGreenSlyme( Stage.ID.GREEN_SLYME );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Green slyme.]";  stage.m_stageNamePosition.x = 74;
  add( stage );

  stage = new StageZombie( Stage.ID.ZOMBIE );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Zombie.]";  stage.m_stageNamePosition.x = 94;
  add( stage );

  stage = new StageFirstIndicator( Stage.ID.FIRST_INDICATOR );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[First indicate.]";  stage.m_stageNamePosition.x = 60;
  add( stage );

  stage = new StageWizard2( Stage.ID.WIZARD2 );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Advanced wizard.]";  stage.m_stageNamePosition.x = 56;
  add( stage );

  stage = new StageRedSlyme( Stage.ID.RED_SLYME );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Red slyme.]";  stage.m_stageNamePosition.x = 82;
  add( stage );

  stage = new StageSwitch( Stage.ID.SWITCH );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Switches.]";  stage.m_stageNamePosition.x = 86;
  add( stage );

  stage = new StageWilowisp( Stage.ID.WILOWISP );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Wilowisp.]";  stage.m_stageNamePosition.x = 88;
  add( stage );

  stage = new StageTrapDoor( Stage.ID.TRAP_DOOR );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Trap door.]";  stage.m_stageNamePosition.x = 80;
  add( stage );

  stage = new StageTrapFloor( Stage.ID.TRAP_FLOOR );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Trap Floor.]";  stage.m_stageNamePosition.x = 78;
  add( stage );

  stage = new StageDarkGreenSlyme( Stage.ID.DARK_GREEN_SLYME );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Dark slyme.]";  stage.m_stageNamePosition.x = 78;
  add( stage );

  stage = new StageWizard3( Stage.ID.WIZARD3 );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Fire manipulator.]";  stage.m_stageNamePosition.x = 50;
  add( stage );

  stage = new StageStoneFaceStatue( Stage.ID.STONE_FACE_STATUE );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Stone face statue.]";  stage.m_stageNamePosition.x = 50;
  add( stage );

  stage = new StageCliff( Stage.ID.CLIFF );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Stairwell.]";  stage.m_stageNamePosition.x = 78;
  add( stage );

  stage = new StageSky( Stage.ID.SKY );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Sky!!]";  stage.m_stageNamePosition.x = 104;
  add( stage );

  stage = new StageTrapCliff( Stage.ID.TRAP_CLIFF );
  // Sky leaves stageNo at 17, so the pre-decrement gives this stage 16 again, with sub-number 2.
  stage.m_stageNo = --stageNo;  stage.m_stageSubNo = 2;  stage.m_stageName = "[Hurry up!!]";  stage.m_stageNamePosition.x = 78;
  add( stage );

  stage = new StageBigSlyme( Stage.ID.BIG_SLYME );
  // The pre-increment gives 17 and leaves stageNo at 17. The extra increment below is needed so
  // the next stage gets 18 instead of repeating 17.
  stage.m_stageNo = ++stageNo;  stage.m_stageName = "[Big Slyme.]";  stage.m_stageNamePosition.x = 84;
  add( stage );

  ++stageNo;

  stage = new StageStoneFaceStatue2( Stage.ID.STONE_FACE_STATUE2 );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Laser dead beam.]";  stage.m_stageNamePosition.x = 54;
  add( stage );

  stage = new StageHurricane( Stage.ID.HURRICANE );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Hurricane.]";  stage.m_stageNamePosition.x = 82;
  add( stage );

  stage = new StageGuarders( Stage.ID.GUARDERS );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Guarders room.]";  stage.m_stageNamePosition.x = 66;
  add( stage );

  stage = new StageLast( Stage.ID.LAST );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Last.]";  stage.m_stageNamePosition.x = 104;
  add( stage );

  stage = new StageEnding( Stage.ID.ENDING );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Ending.]";  stage.m_stageNamePosition.x = 104;
  add( stage );

  stage = new StageEnding2( Stage.ID.ENDING2 );
  stage.m_stageNo = stageNo++;  stage.m_stageName = "[Ending2.]";  stage.m_stageNamePosition.x = 108;
  add( stage );

  add( new StageManual( Stage.ID.MANUAL ) );
  add( new StageWork( Stage.ID.UNDEFINE ) );
 }

 //////////////////////////////////////////////////
 /// stage update for "Start from defined stage."
 //////////////////////////////////////////////////
 if( God.m_startStage != 0 )
 {
  // m_startStage counts from the title, so a value of 1 gives index 3, the first numbered stage.
  // An out-of-range index prints an error and makes initialize return 0.
  final int  index = STAGE_START_INDEX + God.m_startStage;
  if( index < 0 || index >= size() )
  {
   System.out.printf( "Stage index error[%d]\n", index );
   return 0;
  }

  m_currentStageIndex = index;
  m_currentStage = getCurrentStage();
  Task.m_currentStage = m_currentStage;
  God.m_workMyCount = God.m_myCount;  // COPY for restart
  God.m_workContinueCount = God.m_continueCount;  // COPY for restart

  // Every stage is reset before play begins from the chosen index.
  for( int index2 = 0;  index2 < size();  ++index2 )
  {
   get( index2 ).reset();
  }

  {
   StageFirst first = (StageFirst)get( Stage.ID.FIRST );
   StageWizard  wizard = (StageWizard) get( Stage.ID.WIZARD );
   StageLast    last = (StageLast) get( Stage.ID.LAST );

   // Each bit of m_stageInfoEx, from 1 to 64, sets one progress flag. Flags are only set here,
   // never cleared.
   if( ( God.m_stageInfoEx & 1 ) != 0 ) God.m_cameSkyStage    = true;
   if( ( God.m_stageInfoEx & 2 ) != 0 ) God.m_trapCliffClear  = true;
   if( ( God.m_stageInfoEx & 4 ) != 0 ) God.m_redDragonBattle = true;
   if( ( God.m_stageInfoEx & 8 ) != 0 ) God.m_cameCave        = true;
   if( ( God.m_stageInfoEx & 16 ) != 0 ) God.m_trueRoute       = true;
   if( ( God.m_stageInfoEx & 32 ) != 0 ) God.m_zap             = true;
   if( ( God.m_stageInfoEx & 64 ) != 0 ) God.m_trueBossStart   = true;
  }
 }

 return 1;
}  // end of initialize()

public int execute()
{
 Stage  stage = get( m_currentStageIndex );

 // A pending restart wins over everything else: the same stage is re-initialized without finished
 // or removeAll being called.
 if( stage.m_stageRestartRequest )
 {
  stage.m_stageRestartRequest = false;
  stage.initialize();
 }
 else
 if( stage.m_stageFinished == false )
 {
  stage.execute();
 }
 else
 {
  // The next index is chosen in priority order: game over first, then a return from the title to a
  // saved index, then the stage's m_hopeNextStage, and finally the following list entry.
  if( Stage.m_gameover )
  {
   Stage.m_gameover = false;
   m_currentStageIndex = STAGE_START_INDEX - 1;  // game over stage
  }
  else
  if( m_lastCurrentStageIndex != -1
   && m_currentStageIndex == STAGE_START_INDEX )
  {
   // A saved index of 9999 ends execute with 0 and leaves the title in place.
   if( m_lastCurrentStageIndex == 9999 ) return 0;
   m_currentStageIndex = m_lastCurrentStageIndex;
   m_lastCurrentStageIndex = -1;
  }
  else
  if( stage.m_hopeNextStage != -1 )
  {
   m_currentStageIndex = stage.m_hopeNextStage;
  }
  else
  {
   ++m_currentStageIndex;
  }

  // Past the last entry, execute returns -1 before the old stage is finished or cleared.
  if( size() <= m_currentStageIndex ) return -1;  // no next stage

  // The old stage is finished and emptied before the new one is made current and initialized.
  stage.finished();
  stage.removeAll();

  m_currentStage = getCurrentStage();
  Task.m_currentStage = m_currentStage;
  m_currentStage.initialize();
 }

 return 1;
}

public Stage getCurrentStage()
{
 return get( m_currentStageIndex );
}

@Override
public Stage get( int index )
{
 return super.get( index );
}
public Stage get( Stage.ID name )
{
 // A linear search that returns the first stage whose m_id matches, or null when none does.
 for( int index = 0, size = size();  index < size;  ++index )
 {
  Stage  stage = get( index );
  if( stage.m_id == name ) return stage;
 }

 return null;
}
}  // end of class StageScheduler
