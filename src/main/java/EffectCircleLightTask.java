/*
 * A flashing light effect: for m_drawCount executes it plays the LASER sound every
 * m_flashSoundInterval frames, and each draw paints four thin wedges at random angles inside an
 * ellipse centred on m_XY.
 */
import java.awt.Color;

/**
 * 複数の円形の光を描画するエフェクトクラスです。
 */
public class EffectCircleLightTask extends CharacterTask {

	public int m_drawCount;
	private int m_workDrawCount;
	private int m_color;
	private Color m_lightColor1;
	private int m_flashSoundInterval;
	private int m_workFlashSoundInterval;
	
	public EffectCircleLightTask(int id) {
		super(id, 0);
		m_workDrawCount = 0;
		m_drawCount = 200;
		m_color = 0;
		m_lightColor1 = new Color(244, 235, 162);
		m_flashSoundInterval = 30;
		m_workFlashSoundInterval = 0;
		m_hitOn = false;
		m_bgGraphicsOverride = true;
		m_bgPriority = 0;
	}
	
	/**
	 * x and y give the centre, not the corner; drawGraphics offsets them by half the width and
	 * height.
	 */
	public void setCoordinate(int x, int y, int width, int height) {
		m_XY.x = x;
  	m_XY.y = y;
  	m_WH.width = width;
  	m_WH.height = height;
	}

	public void execute() {
		m_workDrawCount++;
		if (m_workDrawCount >= m_drawCount) {
			m_exist = false;
		}
		// The counter starts at 0, so the sound plays on the very first execute.
		m_workFlashSoundInterval--;
		if (m_workFlashSoundInterval <= 0) {
			m_workFlashSoundInterval = m_flashSoundInterval;
			God.m_soundManager.play(SoundItem.ID.LASER);
		}
	}
	
	public void drawGraphics() {
		// m_color cycles 1, 2, 3, 0 and draws only at 0 (white) and 2 (m_lightColor1), so the
		// light flashes on every other draw, alternating between the two colors.
		m_color++;
		if (m_color > 3) {
			m_color = 0;
		}

		if (m_color == 0) {
			God.m_backGraphics.setColor(Color.WHITE);
		} else if (m_color == 2) {
			God.m_backGraphics.setColor(m_lightColor1);
		} else {
			return;
		}
		for (int i = 0; i < 4; i++) {
			int drawX = m_XY.x - God.m_spriteScreen.m_viewRect.x;
			int drawY = m_XY.y - God.m_spriteScreen.m_viewRect.y;
			int startAngle = God.m_random.nextInt(360);
			// Each arc is only 5 degrees wide, so four random start angles give scattered rays
			// rather than a disc.
			God.m_backGraphics.fillArc(drawX - (m_WH.width / 2), drawY - (m_WH.height / 2),
					m_WH.width, m_WH.height, startAngle, 5);
		}
	}
}
