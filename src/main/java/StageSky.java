/*
 * Builds the sky stage: initialize starts its music and then sharedStart. createStage sets a dark
 * background color and cell attributes, loads three background layers, and places an exit door on
 * the left, plus a closed door and the player on the right. It also adds a scroll monitor and an
 * event monitor that receives the exit door. Every object is added before the screen is shown and
 * faded in.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

////////////////////////////////////////////////////////////////////////////////
///
/// class StageSky
///
////////////////////////////////////////////////////////////////////////////////

public class StageSky extends Stage
{
 public Point m_deathPoint = new Point();

 StageSky( ID id )
 {
  super( id );
 }

@Override
public void reset()
{
 super.reset();
}

@Override
public void initialize()
{
 super.initialize();

 God.m_soundManager.play( SoundItem.ID.STAGE_SKY );

 sharedStart();
}

@Override
public void createStage()
{
 int  x;
 int  y;

 God.m_backColor = new Color( 0,0,10 );

 God.m_screenManager.setCellAttribute( 1, 19, 20, 49 );

 // Without boots, one more cell attribute range is set on top of the one above.
 if( God.m_my.m_haveBoots == false )
 {
  God.m_screenManager.setCellAttribute( 1, 9, 1, 9 );
 }

 God.m_bgScreen1.initialize( "/images/stage_sky_bg1.png", "/bgcells/stage_sky_bg1.csv" );
 God.m_bgScreen2.initialize( "/images/stage_sky_bg1.png", "/bgcells/stage_sky_bg2.csv" );
 God.m_bgScreen3.initialize( "/images/stage_sky_bg3.png", "/bgcells/stage_sky_bg3.csv" );
 God.m_screenManager.setViewport( 96, 61 );

 // Unlike StageRedSlyme, the clock does not multiply by m_timeIncrease; only the value 1 is
 // tested, giving 6000 at 1 and 9000 otherwise.
 if( God.m_my.m_timeIncrease == 1 )
 {
  m_time = 6000;
 }
 else
 {
  m_time = 9000;
 }
 setDisplayTimer();
 setStageName();

 {
  Dimension  bgSize = new Dimension();
  BGLoader.getLineCount( "/bgcells/stage_sky_bg1.csv", bgSize );
  God.m_spriteScreen.m_virtualWH.width  =  ( bgSize.width  - 2 ) * 8;
  God.m_spriteScreen.m_virtualWH.height =  ( bgSize.height - 2 ) * 8;
 }

 ////////////////////////////////////////
 ///  door
 ////////////////////////////////////////
 x = 24;
 y = 584;
 StageDoorTask  door;
 {
  door = new StageDoorTask( -1 );
  door.setCoordinate( x, y );
  door.m_bgPriority = 1;
  door.m_wait = 4;
  door.m_totalMove = 10;
 
  StageClearTask  event = new StageClearTask( -1 );
  event.setCoordinate( x + 8, y + 20, 8, 32 );
  // StageScheduler.execute follows a stage's m_hopeNextStage as a list index, and index 20 in its
  // list is StageBigSlyme.
  event.m_hopeNextStage = 20;
  door.m_event = event;
 
  add( door );
 }

 // The door gets a prompt only when all four hold: m_cameSkyStage is unset, the HEART_MIDDLE check
 // with 1 fails, the player holds DOOR_INDICATOR_SCROLL, and the player has boots.
 if( ! God.m_cameSkyStage
  && God.m_my.m_itemDataSet.isID( ItemData.ID.HEART_MIDDLE, 1 ) == false
  && God.m_my.m_itemDataSet.isID( ItemData.ID.DOOR_INDICATOR_SCROLL )
  && God.m_my.m_haveBoots )
 {
  door.m_openMessage = "GO TO NEXT STAGE?";
  door.m_openMessageXY.y = 80;
  door.m_messageColor = 1;
 }

 ////////////////////////////////////////
 ///  close door
 ////////////////////////////////////////
 x = 976;
 y = 584;
 {
  CharacterTask  closeDoor = new CharacterTask( -1 );
  closeDoor.setImage( "/images/door_close.png" );
  closeDoor.setCoordinate( x, y );
  closeDoor.m_bgPriority = 1;
  add( closeDoor );
 }

 ////////////////////////////////////////
 ///  my (player)
 ////////////////////////////////////////
 {
  God.m_my.setSideDirection( 1 );
  God.m_my.setCoordinate( 936, 608 );
  God.m_my.m_bgPriority = 1;
  add( God.m_my);
 }

 {
  ScrollMonitorTask  scroll = new ScrollMonitorTask();
  scroll.m_scrollYOffset1 = 120;
  scroll.m_scrollYOffset2 = 120;
  scroll.m_yScrollAlwaysOn = false;

  scroll.setCenterXMonitorValue();
  add( scroll );
 }

 StageSkyEventMonitorTask  eventMonitor;
 {
  eventMonitor = new StageSkyEventMonitorTask();
  eventMonitor.m_door = door;

  add( eventMonitor );
 }

 God.m_spriteScreen.showAllCharacter( true );
 God.m_screenManager.showScreen( true );

 executeStopAllCharacter( false );
 // This runs after executeStopAllCharacter(false), so the monitor's own call is applied after the
 // stage-wide one.
 eventMonitor.executeStopCharacter();
 God.m_fadeInOut.setMode( true, 30 );
}
}  // end of class StageSky
