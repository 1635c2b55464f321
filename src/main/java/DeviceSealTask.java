/**
 * A seal that drifts up and down and, once its life reaches zero, shrinks away and disappears. The
 * constructor tints four quarter-turn rotations of one image with the palette chosen by color, and
 * animation cycles through them every m_animeWait frames so the seal appears to spin. Each execute
 * first runs the blink after damage. A frame-skip counter then gates the rest: either the removal
 * shrink, or one vertical step whose direction comes from two status bits that flip after each
 * swing.
 */
public class DeviceSealTask extends CharacterTask {

  public static final int COLOR_GRAY = 0;
	public static final int COLOR_GOLD = 1;
	public static final int COLOR_RED = 2;
	public static final int COLOR_BLUE = 3;
	public static final int COLOR_GREEN = 4;

	public int m_move;
	public int m_moved;
	public int m_workMoved;
	private int m_reduce;
	private int m_workReduce;
	public int m_removeCount;
	public int m_workRemoveCount;
	public int m_color;
  
  public DeviceSealTask(int id, int color) {
		super(id, 512);
		m_move = 1;
		m_moved = 32;
		m_workMoved = 0;
		m_reduce = 5;
		m_workReduce = 0;
		m_removeCount = 8;
		m_workRemoveCount = 0;
		m_color = color;
		// No set method is called for a color outside 0 to 4, so the palette stays as constructed.
		DeviceSealPalette ps = new DeviceSealPalette(God.m_chromakey, God.m_sneakBrightness);
		if (color == COLOR_GRAY) {
			ps.setGray();
		} else if (color == COLOR_GOLD) {
			ps.setGold();
		} else if (color == COLOR_RED) {
			ps.setRed();
		} else if (color == COLOR_BLUE) {
			ps.setBlue();
		} else if (color == COLOR_GREEN) {
			ps.setGreen();
		}
		m_images.add(ImageManager.loadCImage("/images/seal.png", ps));
		m_images.add(ImageManager.loadCImageRotate("/images/seal.png", 90, ps));
		m_images.add(ImageManager.loadCImageRotate("/images/seal.png", 180, ps));
		m_images.add(ImageManager.loadCImageRotate("/images/seal.png", 270, ps));
		m_image = m_images.get(0);
		m_WH = ImageManager.getImageSize(m_image);
		m_imageWH = ImageManager.getImageSize(m_image);
    m_animeWait = 3;
    m_animeIndex = 0;
    m_wait = 0;
    m_life = 30;
    m_noHitCount = 50;
  }

  public void execute() {
  	// ダメージを受けた時
  	if ((m_status & 0x1000000) != 0 && m_life > 0) {
  		m_workNoHitCount--;
  		if (m_workNoHitCount <= 0) {
      	// 0xfeffffff is the complement of 0x1000000, so this clears the damage bit and ends the
      	// blinking.
      	m_status &= 0xfeffffff;
      	// 表示に戻す
      	m_show = true;
      } else if (m_workNoHitCount % 2 == 0) {
      	// 点滅表示
      	if (m_show) {
      		m_show = false;
      	} else {
      		m_show = true;
      	}
      }
  	}
  	draw2HitCoordinate();
  	
  	// m_wait starts at 0, so the counter drops to -1 and the logic below runs every frame. Once
  	// removal sets m_wait to 10, it runs only every tenth frame.
  	m_workWait--;
  	if (m_workWait > 0) {
  		animation();
  		return;
  	}
  	m_workWait = m_wait;

  	// ライフが0以下なら縮小して消える
  	if (m_life <= 0) {
  		// Counting from 8: the first pass plays the sound and shrinks, passes two to seven shrink
  		// again, and the eighth pass removes the seal. That is seven shrinks of 2 pixels, 14 in
  		// all. Moving x and y by 1 as the size drops by 2 keeps the seal centred.
  		if (m_workRemoveCount == 0) {
    		m_workRemoveCount = m_removeCount;
    		m_wait = 10;
    		God.m_soundManager.play(SoundItem.ID.SEAL);
  		}
  		m_workRemoveCount--;
  		if (m_workRemoveCount <= 0) {
    		// 消す
    		m_exist = false;
    		return;
  		}
  		m_workXY.x++;
  		m_workXY.y++;
  		m_WH.width -= 2;
  		m_WH.height -= 2;
  		hit2DrawCoordinate();
  		animation();
  		return;
  	}
  	// After m_moved (32) steps, each further step raises m_workReduce. m_workWait = m_wait +
  	// m_workReduce then delays the next step by that many frames, so the seal slows down. On the
  	// sixth such step (6 > 5) the direction bits flip and both counters reset.
  	m_workMoved++;
  	if (m_workMoved > m_moved) {
  		m_workReduce++;
  		if (m_workReduce > m_reduce) {
  			if ((m_status & 0x40000000) != 0) {
  				// 上から
  	      m_status |= 0x80000000;
  	      m_status &= 0xbfffffff;
  			} else {
  				// 下から
  	      m_status |= 0x40000000;
  	      m_status &= 0x7fffffff;
  			}
  			m_workMoved = 0;
  			m_workReduce = 0;
  		}
  		m_workWait = m_wait + m_workReduce;

  	}
    // Bit 0x40000000 moves the seal up and 0x80000000 moves it down. With neither bit set, the
    // seal stays still until the first flip sets 0x40000000.
    if ((m_status & 0x40000000) != 0) {
    	m_workXY.y -= m_move;
    } else if ((m_status & 0x80000000) != 0) {
    	m_workXY.y += m_move;
    }

    hit2DrawCoordinate();
    animation();
  }
  
  
  
  private void animation() {
  	m_workAnimeWait--;
  	if (m_workAnimeWait > 0) {
  		return;
  	}

  	m_workAnimeWait = m_animeWait;
  	m_animeIndex++;
  	if (m_animeIndex >= 4) {
  		m_animeIndex = 0;
  	}
  	m_image = m_images.get(m_animeIndex);
  }
}
