/*
 * A warp portal driven by five one-shot status bits that execute handles in a fixed order each
 * frame, so a bit set by one block is processed by the next block in the same frame. BEFORE grows
 * the portal in after setBeforeSmall. isHit sets START, then hides and freezes the player and
 * saves its input flag. When the START squeeze ends, the player moves to m_warpPoint, the optional
 * viewport and m_event are applied, and WARPING waits m_warpedWait frames. END widens the portal
 * and restores the player, then END2 shrinks it and removes the task.
 */
import java.awt.Point;

public class DeviceWarpTask extends CharacterSimpleMoveTask{
	
	public static final int STATUS_WARP_BEFORE = 1;
	public static final int STATUS_WARP_START = 1 << 1;
	public static final int STATUS_WARPING = 1 << 2;
	public static final int STATUS_WARP_END = 1 << 3;
	public static final int STATUS_WARP_END2 = 1 << 4;
	
	public Point m_warpPoint = new Point();
	public Point m_viewport = new Point();
	public boolean m_viewportOn = false;
	public int m_warpedWait = 200;
	public Task m_event;
	public boolean m_disableWarp = false;
	public boolean m_myDisableInput;

	public DeviceWarpTask(int id) {
		super(id, 528);
		m_images.add(ImageManager.loadCImage("/images/warp.png"));
		// Rotations 7 to 357 in steps of 7 add 51 images to the unrotated one, 52 frames in total;
		// m_animeCount takes this from the list size.
		for (int rotate = 7; rotate < 360 ; rotate += 7) {
			m_images.add(ImageManager.loadCImageRotate("/images/warp.png", rotate));
		}
		m_image = m_images.get(0);
		m_animeCount = m_images.size();
		m_WH = ImageManager.getImageSize(m_image);
		m_imageWH = ImageManager.getImageSize(m_image);
		m_animeWait = 10;
	}
	
	public void setCoordinate(int x, int y) {
		m_XY.x = x;
  	m_XY.y = y;
		// The hit rectangle is fixed at 22, 22, 18 by 18 whatever coordinate is given.
		m_hitRect.x = 22;
		m_hitRect.y = 22;
		m_hitRect.width = 18;
		m_hitRect.height = 18;
	}

	public void setBeforeSmall() {
		// Shifting by 32 and zeroing the size lets BEFORE grow 2 pixels a frame while stepping
		// back 1. After 32 frames the portal is back at its corner at 64 by 64.
		m_XY.x += 32;
  	m_XY.y += 32;
		m_WH.width = 0;
		m_WH.height = 0;
		m_workMove = 32;
		m_status = STATUS_WARP_BEFORE;
	}
	
	public void execute() {
		if ((m_status & STATUS_WARP_BEFORE) != 0) {
			// m_workMove is 32 only on the first BEFORE frame, so the sound plays once.
			if (m_workMove == 32) {
	  		God.m_soundManager.play(SoundItem.ID.WARP2);
			}
			m_workMove--;
	  	m_XY.x--;
	  	m_XY.y--;
			m_WH.width += 2;
			m_WH.height += 2;
			if (m_workMove <= 0) {
				m_status &= ~STATUS_WARP_BEFORE;
			}
		}
		if ((m_status & STATUS_WARP_START) != 0) {
			// Narrowing by 2 while moving right by 1 keeps the portal centred; after 32 frames it
			// is 64 pixels narrower.
			m_workMove--;
	  	m_XY.x++;
			m_WH.width -= 2;
			if (m_workMove <= 0) {
				m_status &= ~STATUS_WARP_START;
				
				if (!m_disableWarp) {
					God.m_my.m_XY.x = m_warpPoint.x;
					God.m_my.m_XY.y = m_warpPoint.y;
					God.m_my.m_status |= 8;
					God.m_my.m_status &= ~0x30;
					if (m_viewportOn) {
			  		God.m_screenManager.setViewport(m_viewport.x, m_viewport.y);
					}
					// The portal is placed on the player's horizontal centre with zero width, so
					// END opens it from a point there.
					m_XY.x = God.m_my.m_XY.x + God.m_my.m_WH.width / 2;
					m_XY.y = God.m_my.m_XY.y - m_hitRect.y;
					m_WH.width = 0;
				}
				m_status |= STATUS_WARPING;
				// WARPING is handled below in this same frame, so the first of the m_warpedWait
				// counts is spent at once.
				m_workWait = m_warpedWait;
				if (m_event != null) {
					m_event.execute();
					m_event = null;
				}
			}
		}
		if ((m_status & STATUS_WARPING) != 0) {
			m_workWait--;
			if (m_workWait <= 0) {
				m_status &= ~STATUS_WARPING;
				m_status |= STATUS_WARP_END;
				m_workMove = 32;
				God.m_soundManager.play(SoundItem.ID.WARP2);
			}
		}
		if ((m_status & STATUS_WARP_END) != 0) {
			m_workMove--;
	  	m_XY.x--;
			m_WH.width += 2;
			if (m_workMove <= 0) {
				m_status &= ~STATUS_WARP_END;
				m_status |= STATUS_WARP_END2;
				// Puts back the input flag saved by isHit rather than always enabling input.
				if (!m_disableWarp) {
					God.m_my.m_show = true;
					God.m_my.m_disableInput = m_myDisableInput;
					God.m_my.m_hitOn = true;
					God.m_my.m_executeStop = false;
				}
				m_workMove = 32;
			}
		}
		if ((m_status & STATUS_WARP_END2) != 0) {
			m_workMove--;
	  	m_XY.x++;
	  	m_XY.y++;
			m_WH.width -= 2;
			m_WH.height -= 2;
			if (m_workMove <= 0) {
				m_status &= ~STATUS_WARP_END2;
				// 消す
				m_exist = false;
			}
		}
		animation();
	}
	
	/**
   * 自分と他のキャラの当たり判定
   * @param task 相手のタスク
   */
  public boolean isHit(CharacterTask task) {
  	if (m_disableWarp) {
  		return false;
  	}
  	if (!super.isHit(task)) {
  		return false;
  	}
  	
  	m_status |= STATUS_WARP_START;
  	God.m_my.m_show = false;
  	// The player's current input flag is saved so that END restores whatever it was before the
  	// warp.
  	m_myDisableInput = God.m_my.m_disableInput;
  	God.m_my.m_disableInput = true;
  	God.m_my.m_hitOn = false;
  	God.m_my.m_executeStop = true;
		m_hitOn = false;
  	m_workMove = 32;
		God.m_soundManager.play(SoundItem.ID.WARP1);
  	return true;
  }
}
