/*
 * A rectangular hole region that acts on the player when the player overlaps it. setCoordinate
 * makes the hit rectangle cover the whole w by h area from the task origin. On each execute, a
 * living player who touches the hole is flagged and may take damage according to m_holeAttribute,
 * and a fatal hit also stops scroll task 8.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class HoleGroundTask extends CharacterTask {
	public static enum HoleAttribute {
		HOLE_DEFAULT,
		HOLE_DAMAGE,
		HOLE_DAMAGE_SAVE_GROUND,
	};

	public	HoleAttribute	m_holeAttribute;

	public HoleGroundTask(int id) {
		super(id, 1024);

		m_bgGraphicsOverride = true;
		m_bgPriority = 0;
	}

	public void setCoordinate(int x, int y, int w, int h) {
		super.setCoordinate(x, y, w, h);

		m_XY.x = x;
		m_XY.y = y;

		m_WH.width = w;
		m_WH.height = h;

		m_hitRect.x = 0;
		m_hitRect.y = 0;
		m_hitRect.width = w;
		m_hitRect.height = h;

		draw2HitCoordinate();
	}

	public void execute() {
		MyCharacterTask my = God.m_my;

		// Runs only while the player overlaps the hole and still has life left.
		if (isHit(my) != true) {
			return;
		}

		if (my.m_life <= 0) {
			return;
		}

		my.m_status |= 0x200;
		// The drop sound plays only while status bit 0x40 is clear.
		if ((my.m_status & 0x40) == 0) {
			God.m_soundManager.play(SoundItem.ID.MY_DROP);
		}

		// Damage is added to the stock, and death is decided on life minus stock. For example,
		// life 300 with stock 250 and m_sendDamage 60 gives 300 - 310, which is not above 0, so
		// the player dies.
		if (	(m_holeAttribute == HoleAttribute.HOLE_DAMAGE)
			||	(m_holeAttribute == HoleAttribute.HOLE_DAMAGE_SAVE_GROUND)) {
			my.m_status |= 0x1000000;
			my.m_receiveDamage = m_sendDamage;
			my.m_damageStock += m_sendDamage;
			my.m_workNoHitCount = m_noHitCount;
			if ((my.m_life - my.m_damageStock) <= 0) {
				my.m_life = 0;
				my.m_hitOn = false;
				my.m_show = false;
				my.m_workNoHitCount = 0;
				my.m_status |= 0x800;
				my.m_status &= ~0x1000000;

				// stop the scroll monitor once the player has died
				ScrollMonitorTask task = (ScrollMonitorTask)m_currentStage.getTaskID2Task(8);
				if (task != null) {
					task.m_executeStop = true;
				}

				return;
			}
		}

		// Bit 0x400 is set for HOLE_DEFAULT and HOLE_DAMAGE_SAVE_GROUND but not for HOLE_DAMAGE.
		if (	(m_holeAttribute == HoleAttribute.HOLE_DEFAULT)
			||	(m_holeAttribute == HoleAttribute.HOLE_DAMAGE_SAVE_GROUND)) {
			my.m_status |= 0x400;
		}
	}

	/**
	 * Converts the world position to view coordinates using the sprite screen's view rectangle;
	 * scrollDX and scrollDY are not used.
	 */
	public void drawHitRect(Graphics g, int scrollDX, int scrollDY) {
		Point xy = new Point(	m_workXY.x - God.m_spriteScreen.m_viewRect.x,
								m_workXY.y - God.m_spriteScreen.m_viewRect.y);
		g.setColor(Color.GRAY);
		g.drawRect(xy.x + m_hitRect.x, xy.y + m_hitRect.y, m_hitRect.width, m_hitRect.height);
	}
}
