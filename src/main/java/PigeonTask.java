/*
 * Animates a flock of birds inside one task: initialize builds a PigeonPointInfo for each row of a
 * fixed table, execute moves each bird on its own wait counter and advances all wing frames
 * together, and drawGraphics draws each bird. The task ends after m_showCount calls to execute.
 * initialize reads m_XY and m_endX, so both need their values first.
 */
import java.util.ArrayList;

public class PigeonTask
    extends CharacterTask
{
  private ArrayList<PigeonPointInfo> m_showXYs;

  public int m_showCount;
  private int m_workShowCount;

  public int m_pigeonCount;

  public int m_endX;

  public PigeonTask()
  {
    super(-1, 0);
    m_showXYs = new ArrayList<PigeonPointInfo>();
    m_showCount = 400;
    m_workShowCount = 0;
    m_pigeonCount = 5;
    m_endX = 0;

    // Frame 02 is loaded a second time as the fourth image, so a bird's wing cycle runs 01, 02,
    // 03, 02.
    m_images.add(ImageManager.loadCImage("/images/pigeon01.png"));
    m_images.add(ImageManager.loadCImage("/images/pigeon02.png"));
    m_images.add(ImageManager.loadCImage("/images/pigeon03.png"));
    m_images.add(ImageManager.loadCImage("/images/pigeon02.png"));
    m_image = m_images.get(0);
    m_WH = ImageManager.getImageSize(m_image);
    m_imageWH  = ImageManager.getImageSize(m_image);

    m_bgGraphicsOverride = true;

    m_hitOn = false;
  }

  public void initialize()
  {
    super.initialize();
    m_workShowCount = m_showCount;

    // ことりの初期設定
    // {wait,move,dis}
    int[][] idata = {
        {1, 2, 10},
        {1, 2, 32},
        {1, 3, 50},
        {2, 2, 15},
        {2, 2, 38},
        {2, 3, 20},
        {1, 2, 19},
        {1, 2, 40},
        {1, 3, 28},
    };
    int m;
    int dis;
    PigeonPointInfo info;

    for (int i = 0; i < idata.length; i++) {
      // Each bird starts dis pixels right of and dis pixels above the task origin; with m_XY at
      // (100, 200), the first row gives (110, 190).
      m = m_XY.y - idata[i][2];
      dis = idata[i][2] + m_XY.x;
      info = new PigeonPointInfo();
      info.m_XY.x = dis;
      info.m_XY.y = m;
      info.m_wait = idata[i][0];
      info.m_move = idata[i][1];
      info.initializeAim(dis, m_XY.y, m_endX, m);
      // A random starting frame from 0 to 3 keeps the birds from flapping in step.
      info.m_imageIndex = God.m_random.nextInt(4);
      m_showXYs.add(info);
    }
  }

  public void execute()
  {
    int size = m_showXYs.size();
    PigeonPointInfo info;

    for (int i = 0; i < size; i++) {
      info = m_showXYs.get(i);
      info.m_workWait--;
      // A bird with wait 1 moves on every call, and one with wait 2 moves on every second call.
      if (info.m_workWait <= 0) {
        info.m_workWait = info.m_wait;
        info.move();
      }
    }

    // With the default 400, m_exist turns false on the 400th call after initialize.
    m_workShowCount--;
    if (m_workShowCount <= 0) {
      m_exist = false;
    }

    m_workAnimeWait--;
    if (m_workAnimeWait <= 0) {
      m_workAnimeWait = m_animeWait;
      for (int i = 0; i < size; i++) {
        info = m_showXYs.get(i);
        info.m_imageIndex++;
        if (info.m_imageIndex >= 4) {
          info.m_imageIndex = 0;
        }
      }
    }
  }

  public void drawGraphics()
  {
    int size = m_showXYs.size();
    int x, y;
    PigeonPointInfo info;

    for (int i = 0; i < size; i++) {
      info = m_showXYs.get(i);
      m_image = m_images.get(info.m_imageIndex);
      x = info.m_XY.x - God.m_spriteScreen.m_viewRect.x;
      y = info.m_XY.y - God.m_spriteScreen.m_viewRect.y;

      God.m_backGraphics.drawImage(m_image, x, y, x + m_imageWH.width, y +
                                   m_imageWH.height, 0, 0, m_imageWH.width,
                                   m_imageWH.height, God.m_component);
    }
  }

}
