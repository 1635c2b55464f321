/*
 * A switch that, when touched, animates across five frames from one end position to the other.
 * isHit accepts only type 2 checks while the switch is at rest. It sets STATUS_DIRECTION_MOVING
 * and a side bit: 0x20000000 raises the frame index and 0x10000000 lowers it. execute then steps
 * the index once every m_animeWait frames until it reaches an end frame or, in m_switchMode 1, the
 * center frame. Each stop clears the moving bit and sets m_alternate, which this class never
 * resets.
 */
import java.awt.Point;
import java.awt.Rectangle;

public class DeviceSwitchTask extends CharacterTask {
  public static final int STATUS_DIRECTION_CENTER = 1;
  public static final int STATUS_DIRECTION_MOVING = 2;

  /**
   * Indices into the five loaded frames; indices 1 and 3 are the in-between frames passed while
   * moving.
   */
  private static final int ANIME_INDEX_RIGHT = 0;
  private static final int ANIME_INDEX_CENTER = 2;
  private static final int ANIME_INDEX_LEFT = 4;
  
  public int m_switchMode = 0; // 0:交互に切り替え 1:自キャラの位置で方向を決め中央で停止
  /**
   * When true, the first completed travel sets m_onlyOneFinished, after which execute and isHit do
   * nothing.
   */
  public boolean m_onlyOne = false;
  public boolean m_onlyOneFinished = false;
  
  /** スイッチ状態が切り替わったとき用フラグ */
  public boolean m_alternate;
  
  public DeviceSwitchTask(int id) {
    super(id, 512);
    // 右から 0
    m_images.add(ImageManager.loadCImage("/images/switch01.png"));
    // 右から 1
    m_images.add(ImageManager.loadCImage("/images/switch02.png"));
    // 中心 2
    m_images.add(ImageManager.loadCImage("/images/switch03.png"));
    // 左から 3
    m_images.add(ImageManager.loadCImage("/images/switch04.png"));
    // 左から 4
    m_images.add(ImageManager.loadCImage("/images/switch05.png"));
    m_image = m_images.get(0);
    m_WH = ImageManager.getImageSize(m_image);
    m_imageWH = ImageManager.getImageSize(m_image);
    setHitRect(0, 2, 16, 8);
    m_animeWait = 6;
    // Starts at rest on the 0x10000000 side at frame 0, the same state setDirection(0) gives.
    m_status = 0x10000000;
    m_animeIndex = 0;
  }
  
  /**
   * 0 and 1 pick an end position and 2 picks the center. STATUS_DIRECTION_CENTER replaces the
   * whole status, so no side bit remains and a mode 0 hit then moves toward frame 0. Any other
   * value keeps the status and index and only reloads the image.
   */
  public void setDirection(int direction) {
  	if (direction == 0) {
  		m_status = 0x10000000;
  		m_animeIndex = ANIME_INDEX_RIGHT;
  	} else if (direction == 1) {
  		m_status = 0x20000000;
  		m_animeIndex = ANIME_INDEX_LEFT;
  	} else if (direction == 2) {
  		m_status = STATUS_DIRECTION_CENTER;
  		m_animeIndex = ANIME_INDEX_CENTER;
  	}
  	m_image = m_images.get(m_animeIndex);
  }
  
  /**
   * 当たり判定範囲を設定
   */
  public void setHitRect() {
  	super.setHitRect(0, 2, 16, 8);
  }
  
  /**
   * 当たり判定範囲を設定
   */
  public void setHitRect(int x, int y, int width, int height) {
  	// The arguments are ignored, so the hit area is always 0, 2, 16 by 8 whatever a caller passes.
  	super.setHitRect(0, 2, 16, 8);
  }
  
  /**
   * 処理
   */
  public void execute() {
  	if (m_onlyOne && m_onlyOneFinished) {
    	return;
  	}
  	
  	// 移動状態ではない場合
  	if ((m_status & STATUS_DIRECTION_MOVING) == 0) {
    	return;
  	}
  	
  	// ウェイトアニメーション
  	m_workAnimeWait--;
  	if (m_workAnimeWait > 0) {
    	return;
  	}
  	m_workAnimeWait = m_animeWait;
  	// Example with m_animeWait 6, starting from frame 0: frames 1, 2, 3 and 4 follow 6 frames
  	// apart, so a full travel takes 24 frames, and in mode 1 the switch halts at frame 2 after 12.
  	// Starting from the center in mode 1, the first step goes to 3, so the center check cannot
  	// fire again and the travel ends at frame 4.
  	if ((m_status & 0x20000000) != 0) {
  		m_animeIndex++;
  		// Both the side bit and the moving bit are cleared, so the next hit picks a fresh side
  		// from the player position.
  		if (m_switchMode == 1 && m_animeIndex == ANIME_INDEX_CENTER) {
	  		// 中央で停止
	  		m_status &= ~(0x20000000 | STATUS_DIRECTION_MOVING);
	  		m_status |= STATUS_DIRECTION_CENTER;
	  		m_alternate = true;
  		}
  		if (m_animeIndex >= ANIME_INDEX_LEFT) {
	  		m_animeIndex = ANIME_INDEX_LEFT;
	  		// 移動状態を終了
	  		m_status &= ~(STATUS_DIRECTION_CENTER | STATUS_DIRECTION_MOVING);
	  		m_alternate = true;
	  		if (m_onlyOne) {
	    		m_onlyOneFinished = true;
	  		}
  		}
  	} else {
  		m_animeIndex--;
  		if (m_switchMode == 1 && m_animeIndex == ANIME_INDEX_CENTER) {
  			// 中央で停止
  			m_status &= ~(0x10000000 | STATUS_DIRECTION_MOVING);
  			m_status |= STATUS_DIRECTION_CENTER;
  			m_alternate = true;
  		}
  		if (m_animeIndex <= ANIME_INDEX_RIGHT) {
  			m_animeIndex = ANIME_INDEX_RIGHT;
  			// 移動状態を終了
  			m_status &= ~(STATUS_DIRECTION_CENTER | STATUS_DIRECTION_MOVING);
  			m_alternate = true;
  			if (m_onlyOne) {
    			m_onlyOneFinished = true;
  			}
  		}
  	}
  	m_image = m_images.get(m_animeIndex);
  }
  
  /**
   * 自分と他のキャラの当たり判定
   * @param type    他落下物の判定の場合、自分への判定か相手への判定か
   * @param myXY    自分の座標
   * @param myHitRect   自分の当たり判定矩形
   * @param otherXY   相手の座標
   * @param otherHitRect  相手の当たり判定矩形
   */
  public boolean isHit(int type, Point myXY, Rectangle myHitRect,
  		Point otherXY, Rectangle otherHitRect) {
  	if (m_onlyOne && m_onlyOneFinished) {
  		return false;
  	}
  	//自分への判定は無視
		if (type != 2) {
			return false;
		}
  	// 移動時は判定しない
  	if ((m_status & STATUS_DIRECTION_MOVING) != 0) {
    	return false;
  	}
  	
  	// 当たり判定矩形判定
  	if (!isHit(myXY, myHitRect, m_XY, m_hitRect)) {
  		return false;
  	}
  	
  	// 移動
  	m_status |= STATUS_DIRECTION_MOVING;
  	if (m_switchMode == 0) {
    	if ((m_status & 0x10000000) != 0) {
      	// 右方向に
      	m_status |= 0x20000000;
      	m_status &= ~0x10000000;
    	} else {
      	// 左に
      	m_status |= 0x10000000;
      	m_status &= ~0x20000000;
    	}
  	} else {
  		// If the player is at or right of the switch's x, 0x20000000 is set and the index rises
  		// toward ANIME_INDEX_LEFT; otherwise the index falls toward ANIME_INDEX_RIGHT.
  		if (God.m_my.m_XY.x >= m_XY.x) {
  			// 右方向に
    		m_status |= 0x20000000;
    		m_status &= ~0x10000000;
  		} else {
  			// 左に
    		m_status |= 0x10000000;
    		m_status &= ~0x20000000;
  		}
  	}
  	// A full wait comes before the first frame change, so the motion shows m_animeWait frames
  	// after the touch.
  	m_workAnimeWait = m_animeWait;
  	return true;
  }
  
  /**
   * ダメージを受ける
   * @param myTask    自分のタスク
   * @param damage    ダメージ値
   * @param type    他落下物の判定の場合、自分への判定か相手への判定か
   */
  public void receiveDamage(CharacterTask myTask, int damage, int type) {
  	// Only sets the no-hit counter and plays the sound; life and switch state are left as they
  	// are.
  	m_workNoHitCount = 100;
  	
		God.m_soundManager.play(SoundItem.ID.SWITCH);
  }
}
