/*
 * Builds the red-slime stage: initialize starts its music and then sharedStart, while createStage
 * loads two background layers and sizes the sprite world from the layer-one cell file. It then
 * places the exit door with its clear event, a closed door, a key box, the player, a potion, a
 * scroll monitor and the event monitor that spawns the slimes. Every placed object uses background
 * priority 1, and the screen is shown and faded in only after everything is added.
 */
import java.awt.Dimension;

////////////////////////////////////////////////////////////////////////////////
///
/// class StageRedSlyme
///
////////////////////////////////////////////////////////////////////////////////

public class StageRedSlyme extends Stage
{
StageRedSlyme( ID id )
{
 super( id );
}

@Override
public void initialize()
{
 super.initialize();
 God.m_soundManager.play( SoundItem.ID.STAGE_RED_SLYME );
 sharedStart();
}

@Override
public void createStage()
{
 int  x;
 int  y;

 God.m_bgScreen1.initialize( "/images/stage_red_slyme_bg1.png", "/bgcells/stage_red_slyme_bg1.csv" );
 God.m_bgScreen2.initialize( "/images/stage_red_slyme_bg1.png", "/bgcells/stage_red_slyme_bg2.csv" );
 God.m_screenManager.setViewport( 0, 61 );

 // The stage clock scales with the player's m_timeIncrease; at 1 it is 7000.
 m_time = 7000 * God.m_my.m_timeIncrease;
 setDisplayTimer();
 setStageName();

 {
  Dimension  bgSize = new Dimension();
  BGLoader.getLineCount( "/bgcells/stage_red_slyme_bg1.csv", bgSize );
  
  // The sprite world size is the cell file's line count on each axis, minus two, times 8; a count
  // of 102 gives 800.
  God.m_spriteScreen.m_virtualWH.width  =  ( bgSize.width  - 2 ) * 8;
  God.m_spriteScreen.m_virtualWH.height =  ( bgSize.height - 2 ) * 8;
 }

 ////////////////////////////////////////
 ///  door
 ////////////////////////////////////////
 x = 24;
 y = 128;
 {
  StageDoorTask  door = new StageDoorTask( 5 );
  door.setCoordinate( x, y );
  door.m_WH.height -= 8;  // boundDown cutting
  door.m_bgPriority = 1;
  door.m_wait = 4;
  door.m_totalMove = 10;
 
  StageClearTask  event = new StageClearTask( -1 );
  // With the door at (24, 128), the clear trigger is the 8 by 32 area at (32, 148), reached
  // through the door's m_event.
  event.setCoordinate( x + 8, y + 20, 8, 32 );
  door.m_event = event;
 
  add( door );
 }
 ////////////////////////////////////////
 ///  close door
 ////////////////////////////////////////
 x = 24;
 y = 576;
 {
  CharacterTask  closeDoor = new CharacterTask( -1 );
  closeDoor.setImage( "/images/door_close.png" );
  closeDoor.setCoordinate( x, y );
  closeDoor.m_WH.height -= 8;  // boundDown cutting
  closeDoor.m_bgPriority = 1;
  add( closeDoor );
 }
 ////////////////////////////////////////
 ///  treasure box
 ////////////////////////////////////////
 {
  x = 112;
  y = 480;
  ItemKeyTask  treasureBox = new ItemKeyTask( 4 );
  treasureBox.setCoordinate(x,y);
  treasureBox.m_bgPriority = 1;
  add( treasureBox );
 }
 ////////////////////////////////////////
 ///  my (player)
 ////////////////////////////////////////
 {
  God.m_my.setSideDirection( 0 );
  // The player starts at (32, 592), beside the closed door placed at (24, 576).
  God.m_my.setCoordinate( 32, 592 );
  God.m_my.m_bgPriority = 1;
  add( God.m_my);
 }

 ////////////////////////////////////////
 ///  potion
 ////////////////////////////////////////
 {
  ItemTask  potion = new ItemTask( 7, ItemData.ID.HEALING_POTION_LOW, 999, ItemData.Type.POTION );
  potion.setCoordinate( 672, 222 );
  potion.m_bgPriority = 1;
  add( potion );
 }

 {
  ScrollMonitorTask  scroll = new ScrollMonitorTask();
  scroll.m_scrollYOffset1 = 112;
  scroll.m_scrollYOffset2 = 116;
  scroll.m_yScrollAlwaysOn = false;
  scroll.setCenterXMonitorValue();
  add( scroll );
 }

 add( new StageRedSlymeEventMonitorTask() );

 God.m_spriteScreen.showAllCharacter( true );
 God.m_screenManager.showScreen( true );

 executeStopAllCharacter( false );
 God.m_fadeInOut.setMode( true, 30 );
}
}  // end of class StageRedSlyme
