/*
 * Sets up the trap cliff stage. It loads both background layers and sets the viewport, timer and
 * world size. It then places the exit door with its clear trigger, a closed door, the player, a
 * scroll monitor and a StageTrapCliffEventMonitorTask, and fades in. Restarting calls stageClear,
 * which forwards to the event monitor when one is found.
 */
import java.awt.Dimension;

public class StageTrapCliff extends Stage {

   StageTrapCliff(Stage.ID id) {
      super(id);
   }
   public void initialize() {
      super.initialize();
      God.m_soundManager.play(SoundItem.ID.STAGE_TRAP_CLIFF);
      sharedStart();
   }

   public void createStage() {
      m_hopeNextStage = 3;
      // bgcellの生成
      God.m_bgScreen1.initialize("/images/stage_trap_cliff_bg1.png",
                                 "/bgcells/stage_trap_cliff_bg1.csv");
      God.m_bgScreen2.initialize("/images/stage_trap_cliff_bg1.png",
                                 "/bgcells/stage_trap_cliff_bg2.csv");
      God.m_screenManager.setViewport(96, 5);
      m_time = 15000;
      setDisplayTimer();
      setStageName();

      //virtualWH設定
      Dimension d = new Dimension();
      BGLoader.getLineCount("/bgcells/stage_trap_cliff_bg1.csv", d);
      // World size in pixels is each count from getLineCount less 2, times 8; e.g. 130 gives (130
      // - 2) * 8 = 1024.
      God.m_spriteScreen.m_virtualWH.width = (d.width - 2) * 8;
      God.m_spriteScreen.m_virtualWH.height = (d.height - 2) * 8;

      //ドア
      int doorX = 32;
      int doorY = 3096;
      StageDoorTask door = new StageDoorTask(-1);
      door.setCoordinate(doorX, doorY);
      door.m_bgPriority = 1;
      door.m_wait = 4;
      door.m_totalMove = 10;
      StageClearTask dc = new StageClearTask(-1);
      // The clear trigger is 8 by 32 and offset (8, 20) from the door at (32, 3096), so it starts
      // at (40, 3116); the door reaches it through m_event.
      dc.setCoordinate(doorX + 8, doorY + 20, 8, 32);
      door.m_event = dc;
      add(door);

      //閉じたドア
      int doorCloseX = 968;
      int doorCloseY = 184;
      CharacterTask character = new CharacterTask(-1);
      character.setImage("/images/door_close.png");
      character.setCoordinate(doorCloseX, doorCloseY);
      character.m_bgPriority = 1;
      add(character);

      God.m_my.setSideDirection(1);
      God.m_my.setCoordinate(952, 208);
      add(God.m_my);

      ScrollMonitorTask scroll = new ScrollMonitorTask();
      scroll.setCenterXMonitorValue();
      add(scroll);

      //イベントモニター
      StageTrapCliffEventMonitorTask eventMonitor = new StageTrapCliffEventMonitorTask();
      add(eventMonitor);

      //表示
      God.m_spriteScreen.showAllCharacter(true);
      God.m_screenManager.showScreen(true);
      //キャラのアニメを止めとく
      executeStopAllCharacter(false);
      // The monitor's own stop step runs after executeStopAllCharacter.
      eventMonitor.executeStopCharacter();

      //エフェクトかけとく
      God.m_fadeInOut.setMode(true, 30);
   }

   public void sharedRestart() {
      super.sharedRestart();
      stageClear();
   }

   public void stageClear() {
      // Finds the monitor by attribute 268435456 and does nothing if none is found.
      StageTrapCliffEventMonitorTask et = (StageTrapCliffEventMonitorTask)getAttribute2Task(268435456);
      if(et != null) et.stageClear();
   }

}
