/*
 * A crack effect that spreads from a point on the background layer. setCoordinate builds seven
 * radial segments and, through addCrack, a recursive tree of child segments, all stored in
 * m_showXYs. execute raises m_drawNestLevel by one every m_drawCount frames, up to m_nestLevel.
 * drawGraphics draws only segments whose nest level is at or below m_drawNestLevel, so the crack
 * grows outward over time. A fire sound repeats every m_crackSoundInterval frames.
 */
import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;

/**
 * ヒビ画面効果用クラス
 */
public class EffectCrackTask extends CharacterTask {
	
	/** ヒビの点の情報リスト */
	private ArrayList<CrackPointInfo> m_showXYs;
	public int m_nestLevel;
	private int m_drawNestLevel;
	public int m_drawCount;
	private int m_workDrawCount;
	private int m_crackSoundInterval;
	private int m_workCrackSoundInterval;
	
	/**
	 * コンストラクタ
	 */
	public EffectCrackTask() {
		super(11, 0);
		m_showXYs = new ArrayList<CrackPointInfo>();
		m_nestLevel = 5;
		m_drawNestLevel = 0;
		m_drawCount = 60;
		m_workDrawCount = 0;
		m_crackSoundInterval = 30;
		m_workCrackSoundInterval = 0;
		m_hitOn = false;
    m_bgGraphicsOverride = true;
		m_bgPriority = 0;
	}
	
	/**
	 * 座標を設定
	 */
	public void setCoordinate(int x, int y) {
		// 放射状のワレ目の先の点の情報を作成
		God.m_random.setSeed(System.currentTimeMillis());
		// Angles 48, 96, ... 336 degrees give seven segments, each 10 to 19 pixels long.
		for (int i = 48; i < 360; i += 48) {
			int emDistance = God.m_random.nextInt(10);
			int distance = emDistance + 10;
			int sinX = (int) (Math.sin(i * Math.PI / 180) * distance);
			// Subtracting the sine turns screen y upward. For i = 96 and distance 15, cos gives -1
			// and sine gives 14, so the end point is (x - 1, y - 14).
			int cosY = (int) (Math.cos(i * Math.PI / 180) * distance);
			
			CrackPointInfo info = new CrackPointInfo(x, y,
					x + cosY, y - sinX, 0, i);
			m_showXYs.add(info);
			addCrack(info, m_nestLevel);
		}
	}
	
	/**
	 * ワレ目の点の情報を作成
	 */
	private void addCrack(CrackPointInfo info, int nestLevel) {
		int maxTateriCount = 1;
		int minTateriCount = 2;
		
		// nextInt(1) always returns 0, so every point gets exactly two children.
		int emTateri = God.m_random.nextInt(maxTateriCount);
		int tateriCount = emTateri + minTateriCount;
		for (int j = 0; j < tateriCount; j++) {
			// nestLevel is passed down unchanged, so the fifth argument is (5 + 1) * 5 = 30 for
			// every child of a default crack.
			CrackPointInfo childCrackPoint = new CrackPointInfo(info.m_endXY.x, info.m_endXY.y,
					info.m_beforeDegree, info.m_nestLevel, (nestLevel + 1) * 5, God.m_random);
			m_showXYs.add(childCrackPoint);
			// Recursion continues only along children whose m_nestLevel is still below nestLevel.
			if (childCrackPoint.m_nestLevel < nestLevel) {
				addCrack(childCrackPoint, nestLevel);
			}
		}
	}
	
	/**
	 * 処理
	 */
	public void execute() {
		m_workDrawCount++;
		// Level 1 shows after 60 frames and the full depth of 5 after 300; this method never
		// removes the task.
		if (m_workDrawCount >= m_drawCount) {
			m_workDrawCount = 0;
			m_drawNestLevel++;
			if (m_drawNestLevel > m_nestLevel) {
				m_drawNestLevel = m_nestLevel;
			}
		}
		m_workCrackSoundInterval--;
		if (m_workCrackSoundInterval <= 0) {
  		m_workCrackSoundInterval = m_crackSoundInterval;
  		God.m_soundManager.play(SoundItem.ID.FIRE2);
		}
	}
	
	/**
	 * グラフィック描画
	 */
	public void drawGraphics() {
		int maxCount = m_showXYs.size();
		for (int i = 0; i < maxCount; i++) {
			CrackPointInfo crackPoint = m_showXYs.get(i);
			if (crackPoint.m_nestLevel <= m_drawNestLevel) {
				Point startXY = new Point(crackPoint.m_startXY.x - God.m_spriteScreen.m_viewRect.x,
					crackPoint.m_startXY.y - God.m_spriteScreen.m_viewRect.y);
				Point endXY = new Point(crackPoint.m_endXY.x - God.m_spriteScreen.m_viewRect.x,
					crackPoint.m_endXY.y - God.m_spriteScreen.m_viewRect.y);
  			// ヒビ線の描画
  			God.m_backGraphics.setColor(Color.BLACK);
  			God.m_backGraphics.drawLine(startXY.x, startXY.y, endXY.x, endXY.y);
  			// A second line one pixel lower, in one of two dark blues, gives each crack a shaded
  			// edge.
  			if (crackPoint.m_colorType == 1) {
  				God.m_backGraphics.setColor(new Color(5, 12, 147));
  			} else {
  				God.m_backGraphics.setColor(new Color(2, 4, 106));
  			}
  			God.m_backGraphics.drawLine(startXY.x, startXY.y + 1, endXY.x, endXY.y + 1);
			}
		}
	}

}
