/*
 * Sets up five trap spots for the cliff stage on top of StageTrapFloorBGTrapTask. Each spot has a
 * cell position, four frame counts and a saved block of background cells, two rows by twelve.
 */
import java.awt.Point;

public class StageTrapCliffBGTrapTask extends StageTrapFloorBGTrapTask {

   public StageTrapCliffBGTrapTask(int id) {
      super(id);
   }

   public void initialize() {
      //stage_trap_cliff_bg1.csvに合わせて
      int length = 5;
      m_ground = new short[length][2][12];
      m_XY = new Point[length];
      m_frameCount = new int[length][4];

      m_XY[0] = new Point(25, 323);
      m_XY[1] = new Point(34, 316);
      m_XY[2] = new Point(43, 309);
      m_XY[3] = new Point(43, 301);
      m_XY[4] = new Point(55, 301);
      m_frameCount[0][0] = 2;
      m_frameCount[0][1] = 2;
      m_frameCount[0][2] = 2;
      m_frameCount[0][3] = 0;
      m_frameCount[1][0] = 2;
      m_frameCount[1][1] = 0;
      m_frameCount[1][2] = 2;
      m_frameCount[1][3] = 1;
      m_frameCount[2][0] = 2;
      m_frameCount[2][1] = 0;
      m_frameCount[2][2] = 2;
      m_frameCount[2][3] = 2;
      m_frameCount[3][0] = 2;
      m_frameCount[3][1] = 0;
      m_frameCount[3][2] = 2;
      m_frameCount[3][3] = 4;
      m_frameCount[4][0] = 2;
      m_frameCount[4][1] = 0;
      m_frameCount[4][2] = 2;
      m_frameCount[4][3] = 6;

      // Every block must be saved with saveBG before initGround runs, since initGround prepares
      // its data from m_ground.
      int max = m_ground.length;
      for(int a = 0; a < max; ++a) {
         saveBG(m_XY[a].x, m_XY[a].y, a, m_ground);
      }
      //m_groundに合わせてゴミのデータ準備
      initGround(m_ground);
   }

}
