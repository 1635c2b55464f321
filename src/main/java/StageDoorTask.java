/*
 * A door that stays shut until the player touches it while holding a KEY. isHit uses up the key,
 * starts the opening, shows the next-stage message with a timed erase and plays the door sound.
 * execute then advances the opening every m_wait frames, and after m_totalMove steps it runs the
 * attached m_event once and stops. drawGraphics paints the back image and both door halves,
 * narrowing each half by m_openOffset.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

//**********************************************************************************
//
// ステージ用ドアTASKクラス
//
//**********************************************************************************
public class StageDoorTask extends CharacterSimpleMoveTask {
	/**
	 * 0 is closed, 1 is opening and 2 is open; once it reaches 2 the door ignores every hit.
	 */
	public int m_openStatus = 0;
	private int m_openOffset = 0;

	public String m_openMessage = "GO TO NEXT STAGE";
	public int m_messageColor = 0;
	public Point m_openMessageXY = new Point(69, 123);

	public StageDoorTask(int m_sideDirection) {
		super(m_sideDirection, 256);
		m_images.add(ImageManager.loadCImage("/images/door01.png"));
		m_images.add(ImageManager.loadCImage("/images/door02.png"));
		m_images.add(ImageManager.loadCImage("/images/door_back.png"));
		m_WH = ImageManager.getImageSize(m_images.get(0));
		// The stored width is doubled because door01 and door02 are drawn side by side, each at
		// the image's own width.
		m_WH.width *= 2;
		
		m_bgGraphicsOverride = true;
		m_wait = 4;
		m_totalMove = 10;
	}
	
	public void execute() {
		if (m_openStatus == 0) {
			return;
		}
		// One step happens every m_wait (4) frames, and each step widens the gap by one pixel on
		// each side. When m_workTotalMove reaches m_totalMove (10), the event fires and is cleared
		// so it cannot run twice.
		m_workWait--;
		if (m_workWait > 0) {
			return;
		}
		m_workWait = m_wait;

		m_openOffset++;

		m_workTotalMove++;

		if (m_workTotalMove < m_totalMove) {
			return;
		}
		if (m_event != null) {
			m_event.execute();
			m_event = null;
		}
		m_executeStop = true;
		m_openStatus = 2;
	}
	public boolean isHit(CharacterTask task) {
		if (m_openStatus == 2) {
			return false;
		}
		
		if (task.m_taskID != Task.ID_MY) {
			return false;
		}
		
		boolean myHit = super.isHit(task);
		if (!myHit) {
			return myHit;
		}
		
		MyCharacterTask my = (MyCharacterTask)task;
		if (God.m_my.m_itemDataSet.isID(ItemData.ID.KEY)) {
			God.m_my.m_itemDataSet.remove(ItemData.ID.KEY);
			m_openStatus = 1;
			
			// m_doorTouch[1] is decided only on the player's first touch: false if that touch
			// opened the door, true if the player had no key. [0] then records that a touch has
			// happened.
			if (! my.m_doorTouch[0]) {
				my.m_doorTouch[1] = false;
			}

			God.m_textScreen.addAnime(TextScreen.ID_STAGE_NEXT, m_openMessageXY, m_openMessage, m_messageColor, 2);

			WaitTask wait = new WaitTask(-1);
			// The message is erased after 300 (500*6/10) ticks of the wait task.
			wait.setTimer(500*6/10, new TextEraseTask(TextScreen.ID_STAGE_NEXT));
			m_currentStage.add(wait);
			
			God.m_soundManager.play(SoundItem.ID.DOOR);
		} else {
			if (! my.m_doorTouch[0]) {
				my.m_doorTouch[1] = true;
			}
		}
		my.m_doorTouch[0] = true;
		
		return myHit;
	}

	public void drawGraphics() {
		Graphics graphics = God.m_backGraphics;
		
		Point xy = new Point(m_XY.x - God.m_spriteScreen.m_viewRect.x,
				m_XY.y - God.m_spriteScreen.m_viewRect.y);

		int half = m_WH.width / 2;
		graphics.drawImage(m_images.get(2), xy.x, xy.y,
				xy.x + m_WH.width, xy.y + m_WH.height,
				0, 0, m_WH.width, m_WH.height,
				God.m_component);
		
		// Each half draws its whole source image into a destination that shrinks by m_openOffset,
		// so the halves are squeezed toward the frame edges as the door opens.
		Dimension wh = ImageManager.getImageSize(m_images.get(0));
		graphics.drawImage(m_images.get(0), xy.x, xy.y,
				xy.x + half - m_openOffset, xy.y + m_WH.height,
				0, 0, wh.width, wh.height,
				God.m_component);
		
		graphics.drawImage(m_images.get(1), xy.x + half + m_openOffset, xy.y,
				xy.x + half * 2, xy.y + m_WH.height,
				0, 0, wh.width, wh.height,
				God.m_component);
	}
}
