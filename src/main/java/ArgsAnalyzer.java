/*
 * Parses command-line style tokens into public setting fields, matching keys case-insensitively
 * and taking values after the first '='. Each recognized key clears out-of-range numbers to a
 * fixed fallback and echoes the result to standard output; a later duplicate key overwrites an
 * earlier one. Help and version words only set flags, and `DIAGNOSE` ends parsing at once. A value
 * that is not a number makes `Integer.valueOf` or `parseInt` throw out of `analyze`. Callers
 * preset `m_windowWH`, call `analyze`, then read the fields.
 */
import java.awt.Dimension;
import java.awt.Point;
import java.util.StringTokenizer;

public class ArgsAnalyzer {
	/**
	 * One bit per item, 0 through 14, matching bits of the hex `POWERUP` value; for example,
	 * `POWERUP=201` sets bits 0 and 9 (`POWERUP_BELL` and `POWERUP_SWORD`).
	 */
	public static final int POWERUP_BELL            = (1<<0);
	public static final int POWERUP_GLASS           = (1<<1);
	public static final int POWERUP_TIME_INCREASE   = (1<<2);
	public static final int POWERUP_INDICATOR       = (1<<3);
	public static final int POWERUP_RESIST_FIRE     = (1<<4);
	public static final int POWERUP_RESIST_THUNDER  = (1<<5);
	public static final int POWERUP_BOOTS           = (1<<6);
	public static final int POWERUP_GAUNTLE         = (1<<7);
	public static final int POWERUP_SHIELD          = (1<<8);
	public static final int POWERUP_SWORD           = (1<<9);
	public static final int POWERUP_HELMET          = (1<<10);
	public static final int POWERUP_ARMOR           = (1<<11);
	public static final int POWERUP_RESIST_CURSE    = (1<<12);
	public static final int POWERUP_RESIST_CURSE2   = (1<<13);
	public static final int POWERUP_SANITIZE        = (1<<14);
	
	public String m_lastErrorString = "";
	public boolean m_help = false;
	public boolean m_version = false;
	/**
	 * (-1,-1) means "no position given"; the game window then centers.
	 */
	public Point m_windowXY = new Point(-1, -1);
	/**
	 * Starts at 0x0; if `WINDOW_WH` gives only one token, the preset or default height remains.
	 */
	public Dimension m_windowWH = new Dimension();
	public boolean m_fullScreen = false;
	/**
	 * Holds width, height, refresh rate and color bit depth, in that order.
	 */
	public int[] m_fullScreenStatus = new int[4];
	public int m_framerate = 17;
	public boolean m_drawHitRectFlag = false;
	public int m_sneakBrightness = 255;
	public boolean m_soundEnable = true;
	public boolean m_bgmExternal = true;
	public int m_attackPower = 10;
	/**
	 * Stored already multiplied by 100, so 300 means a `FIRST_LIFE` value of 3.
	 */
	public int m_firstLife = 300;
	public int m_defaultRest = 3;
	/**
	 * The initial value is 400, but an out-of-range `STAGE_START_WAIT` resets it to 200.
	 */
	public int m_stageStartWait = 400;
	public int m_diagnose = 0;
	public int m_selectStage = 0;
	public int m_stageInfoEx = 0;
	public boolean m_demoRecord = false;
	public int m_drawMode = 1;
	public int m_drawDetailLevel = 0;
	public int m_powerup = 0;
	
	public boolean analyze(String[] argsStrings) {
		int i;
		int equalPos;
		int strLen;
		String lineBuf;
		for (i = 0; i < argsStrings.length; i++) {
			
			// Upper-casing makes the keywords case-insensitive, so "--help" matches "--HELP".
			lineBuf = argsStrings[i].toUpperCase();
			if ((lineBuf.equals("HELP")) ||
				(lineBuf.equals("--HELP")) ||
				(lineBuf.equals("-H")) ||
				(lineBuf.equals("/?"))) {
				m_help = true;
				continue;
			}
			
			if ((lineBuf.equals("VERSION")) ||
				(lineBuf.equals("--VERSION")) ||
				(lineBuf.equals("-VERSION")) ||
				(lineBuf.equals("-V"))) {
				m_version = true;
				continue;
			}
			
			// 引数の文字列を分析する
			String key, value;
			// Tokens without '=' or ending in '=' are skipped; "=5" gives an empty key that
			// matches nothing.
			if ((equalPos = argsStrings[i].indexOf('=')) == -1)  {
				continue;	// '='が見つからないとき
			}
			strLen = argsStrings[i].length();
			key = argsStrings[i].substring(0, equalPos);
			if (equalPos == (strLen - 1))  {
				continue;	// '='が最後にあるとき
			}
			value = argsStrings[i].substring(equalPos + 1);
			// Only the multi-value keys read the tokenizer; single-value keys parse the whole
			// value, so "FRAMERATE=30,40" throws.
			StringTokenizer tokenizer = new StringTokenizer(value, ",");
			lineBuf = key.toUpperCase();
			if (lineBuf.equals("DIAGNOSE")) {
				int work;
				
				// A value of 0 still enables diagnose as level 1. Returning here skips every later
				// argument and the demo-record check after the loop.
				work = Integer.valueOf(value).intValue();
				m_diagnose = 1;
				if (work != 0)
					m_diagnose = work;
				System.out.printf("Diagnose[%d]\n", m_diagnose);
				return true;
			}
				
			if (lineBuf.equals("WINDOW_XY")) {
				int token;
				
				token = tokenizer.countTokens();
				// Missing coordinates stay at -1, so "WINDOW_XY=100" sets x only.
				if (token >= 1)
					m_windowXY.x = Integer.valueOf(tokenizer.nextToken()).intValue();
				if (token >= 2)
					m_windowXY.y = Integer.valueOf(tokenizer.nextToken()).intValue();
				System.out.printf("WindowXY[%d][%d]\n", m_windowXY.x, m_windowXY.y);
			}
			if (lineBuf.equals("WINDOW_WH")) {
				int token;
				
				token = tokenizer.countTokens();
				if (token >= 1)
					m_windowWH.width = Integer.valueOf(tokenizer.nextToken()).intValue();
				if (token >= 2)
					m_windowWH.height = Integer.valueOf(tokenizer.nextToken()).intValue();
				// Each dimension falls back separately: "WINDOW_WH=50,300" gives 256x300.
				if ((m_windowWH.width < 100) || (m_windowWH.width > 1600))
					m_windowWH.width = 256;
				if ((m_windowWH.height < 100) || (m_windowWH.height > 1200))
					m_windowWH.height = 240;
				System.out.printf("WindowWH[%d][%d]\n", m_windowWH.width, m_windowWH.height);
			}
			if (lineBuf.equals("WINDOW_MAG")) {
				double mag;
				
				// The factor is clamped to 0.5–5.0 and scales 256x240. For example, 2.0 gives
				// 512x480 and 0.3 becomes 0.5, giving 128x120. Between this key and `WINDOW_WH`,
				// whichever comes later wins.
				mag = Double.valueOf(value).doubleValue();
				if (mag < 0.5)
					mag = 0.5;
				if (mag > 5.0)
					mag = 5.0;
				
				m_windowWH.width = (int)(256.0 * mag);
				m_windowWH.height = (int)(240.0 * mag);
				System.out.printf("WindowMagnify[%03.1f]->[%d][%d]\n", mag, m_windowWH.width, m_windowWH.height);
			}
			if (lineBuf.equals("WINDOW_FULLSCREEN")) {
				int token;
				
				// Defaults are stored before parsing, so missing tokens keep them;
				// "WINDOW_FULLSCREEN=640,480" gives 640,480,60,8.
				m_fullScreenStatus[0] = 320;
				m_fullScreenStatus[1] = 240;
				m_fullScreenStatus[2] = 60;
				m_fullScreenStatus[3] = 8;
				m_fullScreen = true;
				
				token = tokenizer.countTokens();
				if (token >= 1)
					m_fullScreenStatus[0] = Integer.valueOf(tokenizer.nextToken()).intValue();
				if (token >= 2)
					m_fullScreenStatus[1] = Integer.valueOf(tokenizer.nextToken()).intValue();
				if (token >= 3)
					m_fullScreenStatus[2] = Integer.valueOf(tokenizer.nextToken()).intValue();
				if (token >= 4)
					m_fullScreenStatus[3] = Integer.valueOf(tokenizer.nextToken()).intValue();
				if ((m_fullScreenStatus[0] < 256) || (m_fullScreenStatus[0] > 1600))
					m_fullScreenStatus[0] = 256;
				if ((m_fullScreenStatus[1] < 240) || (m_fullScreenStatus[1] > 1200))
					m_fullScreenStatus[1] = 240;
				if ((m_fullScreenStatus[2] < 60) || (m_fullScreenStatus[2] > 100))
					m_fullScreenStatus[2] = 60;
				if ((m_fullScreenStatus[3] < 8) || (m_fullScreenStatus[3] > 64))
					m_fullScreenStatus[3] = 8;
				System.out.printf("FullScreen[%b] Width[%d] Height[%d] RefreshRate[%d] ColorBitDepth[%d]\n",
					m_fullScreen, m_fullScreenStatus[0], m_fullScreenStatus[1], m_fullScreenStatus[2], m_fullScreenStatus[3]
				);
			}
			if (lineBuf.equals("FRAMERATE")) {
				m_framerate = Integer.valueOf(value).intValue();
				// Zero, negative values and values above 100 all fall back to 17.
				if ((m_framerate <= 0) || (m_framerate > 100))
					m_framerate = 17;
				System.out.printf("Framerate[%d]\n", m_framerate);
			}
			if (lineBuf.equals("DRAW_HIT_RECT")) {
				int work;
				
				work = Integer.valueOf(value).intValue();
				// Any nonzero value turns hit-rectangle drawing on.
				m_drawHitRectFlag = false;
				if (work != 0)
					m_drawHitRectFlag = true;
				System.out.printf("DrawHitRect[%b]\n", m_drawHitRectFlag);
			}
			if (lineBuf.equals("SNEAK_BRIGHTNESS")) {
				m_sneakBrightness = Integer.valueOf(value).intValue();
				// Valid brightness is 0–255; anything else becomes 255.
				if ((m_sneakBrightness < 0) || (m_sneakBrightness > 255))
					m_sneakBrightness = 255;
				System.out.printf("SneakBrightness[%d]\n", m_sneakBrightness);
			}
			if (lineBuf.equals("SOUND_ENABLE")) {
				int work;
				
				// Only 0 disables sound; any other number enables it.
				work = Integer.valueOf(value).intValue();
				m_soundEnable = true;
				if (work == 0)
					m_soundEnable = false;
				
				System.out.printf("SoundEnable[%b]\n", m_soundEnable);
			}
			if (lineBuf.equals("BGM_EXTERNAL")) {
				int work;
				
				work = Integer.valueOf(value).intValue();
				m_bgmExternal = true;
				if (work == 0)
					m_bgmExternal = false;
				System.out.printf("BGMExternal[%b]\n", m_bgmExternal);
			}
			if (lineBuf.equals("ATTACK_POWER")) {
				m_attackPower = Integer.valueOf(value).intValue();
				if ((m_attackPower <= 0) || (m_attackPower > 10000))
					m_attackPower = 10;
				System.out.printf("AttackPower[%d]\n", m_attackPower);
			}
			if (lineBuf.equals("FIRST_LIFE")) {
				m_firstLife = Integer.valueOf(value).intValue();
				// The range is checked before scaling: "FIRST_LIFE=5" gives 500, while
				// "FIRST_LIFE=50" falls back to 3 and gives 300.
				if ((m_firstLife < 1) || (m_firstLife > 20))
					m_firstLife = 3;
				m_firstLife *= 100;
				System.out.printf("FirstLife[%d]\n", m_firstLife);
			}
			if (lineBuf.equals("DEFAULT_REST")) {
				m_defaultRest = Integer.valueOf(value).intValue();
				if ((m_defaultRest <= 0) || (m_defaultRest > 10))
					m_defaultRest = 3;
				System.out.printf("DefaultRest[%d]\n", m_defaultRest);
			}
			if (lineBuf.equals("STAGE_START_WAIT")) {
				m_stageStartWait = Integer.valueOf(value).intValue();
				if ((m_stageStartWait <= 0) || (m_stageStartWait > 1000))
					m_stageStartWait = 200;
				System.out.printf("StageStartWait[%d]\n", m_stageStartWait);
			}
			if (lineBuf.equals("STAGE_SELECT")) {
				m_selectStage = Integer.valueOf(value).intValue();
				// 0 means no stage is selected, and out-of-range values also become 0.
				if ((m_selectStage <= 0) || (m_selectStage > 100))
					m_selectStage = 0;
				System.out.printf("StageSelect[%d]\n", m_selectStage);
			}
			if (lineBuf.equals("STAGE_INFO_EX")) {
				// Parsed as hexadecimal without range checks; "STAGE_INFO_EX=ff" gives 255.
				m_stageInfoEx = (int)Integer.parseInt(value, 16);
				System.out.printf("StageInfoEx[%x]\n", m_stageInfoEx);
			}
			if (lineBuf.equals("DEMO_RECORD")) {
				int work;
				
				// Demo recording is not echoed here; its final state is printed after the loop.
				work = Integer.valueOf(value).intValue();
				m_demoRecord = false;
				if (work != 0)
					m_demoRecord = true;
			}
			if (lineBuf.equals("DRAW_MODE")) {
				m_drawMode = Integer.valueOf(value).intValue();
				// An out-of-range mode becomes 0, although the field starts at 1.
				if ((m_drawMode < 0) || (m_drawMode > 1))
					m_drawMode = 0;
				System.out.printf("Draw mode[%d]\n", m_drawMode);
			}
			if (lineBuf.equals("DRAW_DETAIL_LEVEL")) {
				m_drawDetailLevel = Integer.valueOf(value).intValue();
				if ((m_drawDetailLevel < 0) || (m_drawDetailLevel > 2))
					m_drawDetailLevel = 0;
				System.out.printf("Draw detail level[%d]\n", m_drawDetailLevel);
			}
			
			if (lineBuf.equals("POWERUP")) {
				// Parsed as hexadecimal with no validation of which bits are set.
				m_powerup = (int)Integer.parseInt(value, 16);
				System.out.printf("Powerup[%x]\n", m_powerup);
			}
		}
		
		// Demo recording needs a stage selection; "DEMO_RECORD=1" without a valid `STAGE_SELECT`
		// ends up false.
		if (m_demoRecord != false) {
			if (m_selectStage == 0)
				m_demoRecord = false;
			System.out.printf("DemoRecord[%b]\n", m_demoRecord);
		}
		
		// Every path that reaches the end returns true; failure shows up only as a thrown
		// exception.
		return true;
	}
	
	public String getLastErrorString() {
		return m_lastErrorString;
	}
}
