/**
 * Bit masks for special key actions, each a distinct power of two from 0x01 to 0x40 so several can
 * be OR-ed into the static m_status, plus a static two-element boolean array per action that other
 * code reads and sets.
 */
public class SpecialKey {
	public static final int FRAMERATE_UP = 0x01;
	public static final int FRAMERATE_DOWN = 0x02;
	public static final int SCREENSHOT = 0x04;
	public static final int DRAW_DETAIL_DOWN1 = 0x08;
	public static final int DRAW_DETAIL_DOWN2 = 0x10;
	public static final int SOUND_BGM = 0x20;
	public static final int SOUND_ALL = 0x40;
	public static int m_status = 0;
	public static boolean[] m_frameChanging = { false, false };
	public static boolean[] m_screenshot = { false, false };
	public static boolean[] m_drawDetailLevelDown1 = { false, false };
	public static boolean[] m_drawDetailLevelDown2 = { false, false };
	public static boolean[] m_soundBGM = { false, false };
	public static boolean[] m_soundAll = { false, false };
}
