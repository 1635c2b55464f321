/*
 * Sets up the trap door stage. It loads its background layers, picks a time limit and sets the
 * world size. It then places a closed door, the player, a Y-locked scroll monitor, a key and a
 * StageTrapDoorEventMonitorTask, then fades in.
 */
import java.awt.Dimension;

public class StageTrapDoor extends Stage {

   StageTrapDoor(Stage.ID id) {
      super(id);
   }
   public void initialize() {
      super.initialize();
      God.m_soundManager.play(SoundItem.ID.STAGE_TRAP_DOOR);
      sharedStart();
   }

   public void createStage() {
      // bgcellの生成
      God.m_bgScreen1.initialize("/images/stage_trap_door_bg1.png",
                                 "/bgcells/stage_trap_door_bg1.csv");
      God.m_bgScreen2.initialize("/images/stage_trap_door_bg1.png",
                                 "/bgcells/stage_trap_door_bg2.csv");
      God.m_screenManager.setViewport(33, 1);
      // Any m_timeIncrease other than 1 gives the longer 7000 limit.
      if(God.m_my.m_timeIncrease == 1) {
         m_time = 5000;
      } else {
         m_time = 7000;
      }
      setDisplayTimer();
      setStageName();

      //virtualWH設定
      Dimension d = new Dimension();
      BGLoader.getLineCount("/bgcells/stage_trap_door_bg1.csv", d);
      // World size follows the same rule as StageTrapCliff: each count less 2, times 8 pixels.
      God.m_spriteScreen.m_virtualWH.width = (d.width - 2) * 8;
      God.m_spriteScreen.m_virtualWH.height = (d.height - 2) * 8;

      //閉じたドア
      int doorCloseX = 464;
      int doorCloseY = 152;
      CharacterTask character = new CharacterTask(-1);
      character.setImage("/images/door_close.png");
      character.setCoordinate(doorCloseX, doorCloseY);
      character.m_bgPriority = 1;
      add(character);

      God.m_my.setCoordinate(448, 176);
      God.m_my.setSideDirection(1);
      // The player goes on background priority 1, like the closed door and the key.
      God.m_my.m_bgPriority = 1;
      add(God.m_my);

      ScrollMonitorTask scroll = new ScrollMonitorTask();
      scroll.m_scrollYOffset1 = 176;
      scroll.m_scrollYOffset2 = 184;
      // Vertical scrolling is locked, and offsets 176 and 184 are set before
      // setCenterXMonitorValue.
      scroll.m_scrollLockY = true;
      scroll.setCenterXMonitorValue();
      add(scroll);

   //鍵
      ItemKeyTask key = new ItemKeyTask(4);
      key.setCoordinate(248, 192);
      key.m_bgPriority = 1;
      add(key);

   //イベントモニター
      StageTrapDoorEventMonitorTask eventMonitor = new StageTrapDoorEventMonitorTask();
      add(eventMonitor);

      //表示
      God.m_spriteScreen.showAllCharacter(true);
      God.m_screenManager.showScreen(true);
      //キャラのアニメを止めとく
      executeStopAllCharacter(false);

      //エフェクトかけとく
      God.m_fadeInOut.setMode(true, 30);
   }

}
