/*
 * Builds the title screen: it resets screens, tasks and text, lists the menu lines, adds the title
 * and cursor tasks, then shows everything and sets the fade.
 */
import java.awt.Point;

public class StageTitle extends Stage {

   StageTitle(Stage.ID id) {
      super(id);
   }

   public void initialize() {
      super.initialize();
      // The working life count is reset from God.m_myCount each time the title is built.
      God.m_workMyCount = God.m_myCount;
      Controller.m_pauseDisable = true;   //pauseキーを無視
      God.m_screenManager.resetScreen();
      removeAll();
      God.m_textScreen.clear();
      God.m_textScreen.add(1, new Point(100, 127), "START");
      // The CONTINUE line appears only with continues left; PROGRAM END keeps text ID 3 either way
      // and moves up to y=147 when CONTINUE is absent.
      if(God.m_workContinueCount != 0) {
         String s = String.format("CONTINUE x%d", God.m_workContinueCount);
         God.m_textScreen.add(2, new Point(100, 147), s);
         God.m_textScreen.add(3, new Point(100, 167), "PROGRAM END");
      } else {
         God.m_textScreen.add(3, new Point(100, 147), "PROGRAM END");
      }
      God.m_textScreen.add(4, new Point(17, 212), "MMVI SAMPLE ALL RIGHTS RESERVED");
      TitleTask t = new TitleTask(-1);
      t.setCoordinate(24, 30);
      add(t);
      add(new TitleCursorTask(-1));

      //表示
      God.m_spriteScreen.showAllCharacter(true);
      God.m_screenManager.showScreen(true);
      //エフェクトかけとく
      God.m_fadeInOut.setMode(true, 30);
   }
}
