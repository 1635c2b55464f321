////////////////////////////////////////////////////////////////////////////////
///
/// class StageRedSlymeEventMonitorTask
///
////////////////////////////////////////////////////////////////////////////////

public class StageRedSlymeEventMonitorTask extends Task
{
/**
 * Set once the bonus treasure box has been spawned, so execute adds it at most once.
 */
private boolean m_treasureEvent = false;
private boolean m_doorTouchEvent = false;
private SlymeTask[]  m_slymes;
/**
 * The number of red slimes already gone when the player first touched door 1; later removals are
 * counted from this baseline.
 */
private int m_doorTouchBeforeRedSymeKill = 0;

public StageRedSlymeEventMonitorTask()
{
 super( -1, 268435456 );

 // Each row is a spawn point. Rows 0 to 3, 4 to 7 and 8 to 11 form three groups, and the loop
 // below assigns color and attack settings by index.
 final int[][]  slymesInit =
 { { 608, 608 }  // cute
 , { 520, 544 }  // cute
 , { 304, 416 }  // cute
 , { 608, 352 }  // cute
 , { 496, 480 }  // stupid
 , { 520, 352 }  // stupid
 , { 344, 288 }  // stupid
 , { 336, 224 }  // stupid
 , { 136, 480 }  // red
 , { 344, 288 }  // red
 , { 320, 224 }  // red
 , { 712, 160 }  // red
 ,
 };

 m_slymes = new SlymeTask[ slymesInit.length ];
 for( int index = 0;  index < slymesInit.length;  ++index )
 {
  int  direction = 0;
  int  color;
  int  bulletTotalMove = 0;
  int  quickly = 20;
  int  attackInterval = 50;
  if( 8 <= index )
  {
   color = 2;
   bulletTotalMove = 768;
   attackInterval = 25;

   // With m_zap set, rows 10 and 11 leave color 2, so only rows 8 and 9 count as red in execute.
   if( God.m_zap
    && ( index == 10 || index == 11 ) )
   {
    color = 5;
    quickly = 10;
    attackInterval = 25;
   }
  }
  else
  if( 4 <= index )
  {
   color = 1;
   if( God.m_zap )
   {
    color = 4;
    bulletTotalMove = 768;
   }
  }
  else
  {
   color = 0;
   if( God.m_zap ) color = 1;
  }

  m_slymes[ index ] = new SlymeTask( 100, color );
  m_slymes[ index ].setCoordinate( slymesInit[ index ][ 0 ]
                                 , slymesInit[ index ][ 1 ]
                                 , 2, 8, 11, 8 );
  m_slymes[ index ].m_bgPriority = 1;
  // The wait is a random 1 or 2. m_quickly is random from 0 to quickly minus 1, so 0 to 19 by
  // default, or 0 to 9 for the m_zap rows 10 and 11.
  m_slymes[ index ].m_wait = God.m_random.nextInt( 2 ) + 1;
  m_slymes[ index ].m_quickly = God.m_random.nextInt( quickly );
  m_slymes[ index ].m_bulletTotalMove = bulletTotalMove;
  m_slymes[ index ].m_attackInterval = attackInterval;

  // Slimes are added to the static current stage, so this monitor must be built while its own
  // stage is current.
  m_currentStage.add( m_slymes[ index ] );
 }
}

@Override
public void execute()
{
 int  countRedSlyme = 0;
 for( SlymeTask slyme : m_slymes )
 {
  if( slyme.m_color == 2
   && slyme.m_exist == false )
  {
   ++countRedSlyme;
  }
 }

 MyCharacterTask  my = God.m_my;

 if( m_doorTouchEvent == false
  && my.m_doorTouch[ 1 ] )
 {
  m_doorTouchEvent = true;
  m_doorTouchBeforeRedSymeKill = countRedSlyme;
 }

 // The box appears when exactly two more red slimes are gone than at the door touch, and only at
 // m_timeIncrease 1. With a baseline of 1, the third missing red slime triggers it.
 if( m_treasureEvent == false
  && m_doorTouchEvent
  && countRedSlyme - m_doorTouchBeforeRedSymeKill == 2
  && God.m_my.m_timeIncrease == 1 )
 {
  m_treasureEvent = true;

  ItemTreasureBoxTask  treasureBox = new ItemTreasureBoxTask();
  treasureBox.setCoordinate( 712, 144 );
  treasureBox.setSideDirection( 1 );
  treasureBox.m_bgPriority = 1;
  treasureBox.m_show = true;
  treasureBox.setItem( ItemData.ID.TIME_INCREASE, 1, ItemData.Type.TOOL );
  m_currentStage.add( treasureBox );
  m_currentStage.showTreasureBoxAppearMessage();
 }
}  // end of execute()
}  // end of class StageRedSlymeEventMonitorTask
