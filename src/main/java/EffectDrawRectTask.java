/*
 * A rectangle that grows outward from the centre of its set area, filled with m_backColor and
 * outlined in m_frameColor. execute adds m_drawSpeed to m_drawPercent each frame and sets
 * m_executeStop once the value passes 100. drawGraphics turns the percentage into half-sizes
 * through MathEx.translatePoint and draws the box around the centre.
 */
import java.awt.Color;

/**
 * 矩形画面効果用クラス
 */
public class EffectDrawRectTask extends CharacterTask {
	
	public Color m_frameColor;
	public Color m_backColor;
	private int m_drawPercent;
	public int m_drawSpeed;

	public EffectDrawRectTask(int id) {
		super(id, 0);
		m_frameColor = new Color(0xff, 0xff, 0xff);
  	m_backColor = new Color(0x00, 0x00, 0x00);
  	m_drawPercent = 0;
  	m_drawSpeed = 1;
  	m_hitOn = false;
  	m_bgGraphicsOverride = true;
  	m_bgPriority = 0;
	}
	
	/**
	 * Here x and y are the top-left corner; the box grows from x + width / 2, y + height / 2.
	 */
	public void setCoordinate(int x, int y, int width, int height) {
		m_XY.x = x;
  	m_XY.y = y;
  	m_WH.width = width;
  	m_WH.height = height;
	}

	public void execute() {
  	m_drawPercent += m_drawSpeed;
  	// With the default speed of 1 this happens on the 101st frame, when m_drawPercent is 101.
  	if (m_drawPercent > 100) {
  		m_executeStop = true;
  	}
	}
	
	public void drawGraphics() {
		int halfWidth = (int) MathEx.translatePoint(
			0.0,
			m_WH.width / 2,
			0.0,
			100.0,
			m_drawPercent);
		int halfHeight = (int) MathEx.translatePoint(
			0.0,
			m_WH.height / 2,
			0.0,
			100.0,
			m_drawPercent);
		
		// Subtracting the half-size from the centre keeps the box centred as it grows; the
		// coordinates are not offset by the view rectangle.
		int drawX = m_XY.x + m_WH.width / 2 - halfWidth;
    int drawY = m_XY.y + m_WH.height / 2 - halfHeight;

  	// 背景の描画
  	God.m_backGraphics.setColor(m_backColor);
  	God.m_backGraphics.fillRect(drawX, drawY, halfWidth * 2, halfHeight * 2);
  	// 枠の描画
  	God.m_backGraphics.setColor(m_frameColor);
  	God.m_backGraphics.drawRect(drawX, drawY, halfWidth * 2, halfHeight * 2);
	}
	
}
