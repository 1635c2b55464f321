/*
 * Plays a boot sequence of four timed screens: a check that every listed image loads, a check that
 * every registered sound file exists, a screen of random text glyphs, and a cross-hatch grid. Each
 * execute call checks one image or sound item and counts the current mode down. At zero it moves
 * to the next mode, and modeIntialize clears and sets up the text screen. An OK or NG result is
 * posted for each group when the type of the checked item changes, and once more after the last
 * item. A wait task queued in the constructor starts the next stage when the total time runs out,
 * and a controller status bit jumps straight to it.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;

/**
 * IPLタスク。
 */
public class IPLTask extends CharacterTask {
	
	/** キャラクターROM確認。 */
	private static final int MODE_CHAR_ROM_CHECK = 0;
	/** サウンドROM確認。 */
	private static final int MODE_SOUND_ROM_CHECK = 1;
	/** ランダムテキスト。 */
	private static final int MODE_RANDOM_TEXT = 2;
	/** クロスハッチ表示。 */
	private static final int MODE_CROSS_HATCH = 3;
	
	/** モード。 */
	private int m_mode = MODE_CHAR_ROM_CHECK;
	
	/** モード毎のカウント。 */
	private int[] m_modeCounts = new int[]{
			500,
			500,
			150,
			200};
	
	/** モードカウント（作業用）。 */
	private int m_workModeCount = m_modeCounts[m_mode];

	/** キャラクターROM名。 */
	private String[] m_charROMName = new String[]{
			"SYSTEM",
			"MY CHARACTER",
			"MONSTER",
			"STAGE",
			"DEVICE",
			"EFFECT"};

	/** イメージ名と種別の一覧。 */
	private String[][] m_imageNames;
	
	/**キャラクターROM名数。*/
	private int m_imageNamesCount = 0;
	
	/** 現在のキャラクターROM処理中の名前のインデックス。 */
	private int m_currentImageNameIndex = 0;
	
	/** 現在のキャラクターROM処理中のテキストID。 */
	private int m_currentImageTextID = 0;
	
	/** 現在のキャラクターROM処理中のImageType。 */
	private int m_readImageType = 0;

	/** キャラクターROM読み込み完了/未完了。 */
	private boolean m_imageReadComplete = true;
	
	/** キャラクターROMすべて読み込み状態。 */
	private boolean m_imageAllReadComplete = false;
	
	/** サウンドROM名。 */
	private String[] m_soundROMName = new String[]{
			"SOUND EFFECT",
			"BGM"};

	/** サウンド数。 */
	private int m_soundCount = 0;
	
	/** 現在のサウンドROM処理中のインデックス。 */
	private int m_currentSoundIndex = 0;
	
	/** 現在のサウンドROM処理中のテキストID。 */
	private int m_currentSoundTextID = 0;
	
	/** 現在のサウンドROM処理中の名前のインデックス。 */
	private int m_currentSoundROMIndex = 0;
	
	/** 現在のサウンドROM処理中のSoundType。 */
	private SoundItem.Type m_readSoundType = SoundItem.Type.SE;

	/** サウンドROM読み込み完了/未完了。 */
	private boolean m_soundReadComplete = true;
	
	/** サウンドROMすべて読み込み状態。 */
	private boolean m_soundAllReadComplete = false;

	/**
	 * コンストラクタ。
	 */
	public IPLTask() {
		// The wait task's timer is the sum of all mode counts, 500 + 500 + 150 + 200 = 1350, so
		// the next stage begins when the last mode's time is used up.
		super(-1, 0);
		WaitTask wait = new WaitTask(-1);
		m_currentStage.add(wait);
		int waitLength = 0;
		for(int i = 0; i < m_modeCounts.length; i++) { 
			waitLength += m_modeCounts[i];
		}
		wait.setTimer(waitLength, new NextStageTask());
		m_bgGraphicsOverride = true;
		
		// Sets up the first mode's text before any execute call.
		modeIntialize(m_mode);
	}

	/**
	 * 実行。
	 */
	@Override
	public void execute() {
		// When this controller status bit is set, the next stage is queued at once and this task
		// removes itself, cutting the sequence short.
		if ((Controller.m_status & 0x10000000) != 0) {
			m_currentStage.add(new NextStageTask());
			m_exist = false;
			return;
		}
		executeMode(m_mode);
		
		// 進める
		m_workModeCount--;
		// Each mode lasts its full count of execute calls even after its checks have finished.
		if (m_workModeCount <= 0) {
			m_mode++;
			m_workModeCount = m_modeCounts[m_mode];
			modeIntialize(m_mode);
			m_workWait = 0;
		}
	}
	
	/**
	 * モード初期化。
	 * @param mode 現在のモード
	 */
	private void modeIntialize(int mode) {
		// Each mode starts from an empty text screen, so the random-text and cross-hatch modes
		// show only what they draw directly.
		God.m_textScreen.clear();

		if (mode == MODE_CHAR_ROM_CHECK) {
			// Each entry holds an image path and its group number as a string; entries are checked
			// in order and a group ends when the number changes.
			m_imageNames = ImageName.enumImageName();
			m_imageNamesCount = m_imageNames.length;
			God.m_textScreen.add(TextScreen.ID_TEXT, new Point(8, 8), "CHARACTER ROM CHECK", 1);
			God.m_textScreen.add(TextScreen.ID_TEXT + 1, new Point(16, 216), "PUSH START BUTTON ^ IPL SKIP");
			// Rows are 16 pixels apart from y = 32, with names at x = 16 and results at x = 128;
			// name IDs are offset by 100 and result IDs by 200.
			God.m_textScreen.add(TextScreen.ID_TEXT + 100 + m_currentImageTextID, new Point(16, 32 + (16 * m_currentImageTextID)), m_charROMName[m_currentImageTextID]);
		}

		if (mode == MODE_SOUND_ROM_CHECK) {
			m_soundCount = God.m_soundManager.size();
			God.m_textScreen.add(TextScreen.ID_TEXT, new Point(8, 8), "SOUND ROM CHECK", 4);
			God.m_textScreen.add(TextScreen.ID_TEXT + 1, new Point(16, 216), "PUSH START BUTTON ^ IPL SKIP");
			// The sound check starts on row 0 with the first sound ROM name, which moves
			// m_currentSoundROMIndex on to 1.
			God.m_textScreen.add(TextScreen.ID_TEXT + 100 + m_currentSoundTextID, new Point(16, 32 + (16 * m_currentSoundTextID)), m_soundROMName[m_currentSoundROMIndex++]);
		}
	}
	
	/**
	 * 実行（モード）。
	 * @param mode 現在のモード
	 */
	private void executeMode(int mode) {
		if (mode == MODE_CHAR_ROM_CHECK) {
			executeCharacterROMCheck();
		}
		if (mode == MODE_SOUND_ROM_CHECK) {
			executeSoundROMCheck();
		}
	}
	
	/** キャラクターROMが存在するかチェック。 */
	private void executeCharacterROMCheck() {
		if (m_imageAllReadComplete) {
			return;
		}
		// 読み込み
		Image image = ImageManager.loadCImage(m_imageNames[m_currentImageNameIndex][0]);
		int imageType = Integer.valueOf(m_imageNames[m_currentImageNameIndex][1]);
		
		// ImageType切替時に結果を反映。
		if (m_readImageType != imageType) {
			// A change of group number posts the result of the group just finished before this
			// image's outcome is recorded, so a failure counts toward its own group.
			setCharacterROMReadResult(imageType);
		}
		
		// A single missing image marks the current group NG; setCharacterROMReadResult resets the
		// flag for the next group.
		if (image == null) {
			m_imageReadComplete = false;
		}

		m_currentImageNameIndex++;
		// すべて読み込み完了状態にする。
		if (m_currentImageNameIndex >= m_imageNamesCount) {
			m_imageAllReadComplete = true;
			// Posts the last group. The name row it adds next wraps to row 0.
			setCharacterROMReadResult(imageType);
		}
	}
	
	/** キャラクターROM結果を表示する。 */
	private void setCharacterROMReadResult(int readImageType) {
		// 次モード用
		this.m_readImageType = readImageType;
		
		// 結果を表示
		String result;
		// OK shows in color 3 and NG in color 1.
		int colorIndex = 3;
		if (m_imageReadComplete) {
			result = String.format("OK");
		}
		else {
			result = String.format("NG");
			colorIndex = 1;
		}
		// Example: the result for row 2 goes to (128, 64) with text ID ID_TEXT + 202.
		God.m_textScreen.add(TextScreen.ID_TEXT + 200 + m_currentImageTextID, new Point(128, 32 + (16 * m_currentImageTextID)), result, colorIndex);

		m_imageReadComplete = true;
		m_currentImageTextID++;
		// After the last ROM name the line number wraps back to 0.
		if (m_currentImageTextID >= m_charROMName.length) {	// 表示行の上限で先頭行に戻す。
			m_currentImageTextID = 0;
		}
		God.m_textScreen.add(TextScreen.ID_TEXT + 100 + m_currentImageTextID, new Point(16, 32 + (16 * m_currentImageTextID)), m_charROMName[m_currentImageTextID]);
	}
	
	/** サウンドROMが存在するかチェック。 */
	private void executeSoundROMCheck() {
		if (m_soundAllReadComplete) {
			return;
		}
		// 読み込み
		SoundItem soundItem = God.m_soundManager.get(m_currentSoundIndex);
		SoundItem.Type soundType = soundItem.m_type;
		
		// ファイル読み込み種別切替時に結果を反映。
		if (m_readSoundType != soundType) {
			// A type change posts the previous type's result; the check starts out expecting SE.
			setSoundROMReadResult(soundType);
		}
		
		if (!soundItem.isExistFile()) {
			m_soundReadComplete = false;
		}

		m_currentSoundIndex++;
		// すべて読み込み完了状態にする。
		if (m_currentSoundIndex >= m_soundCount) {
			m_soundAllReadComplete = true;
			// After the last sound, the final type's result is posted even though no type change
			// followed it.
			setSoundROMReadResult(soundType);
		}
	}

	
	/** サウンドROM結果を表示する。 */
	private void setSoundROMReadResult(SoundItem.Type readSoundType) {
		// 次モード用
		this.m_readSoundType = readSoundType;
		
		// 結果を表示
		String result;
		int colorIndex = 3;
		if (m_soundReadComplete) {
			result = String.format("OK");
		}
		else {
			result = String.format("NG");
			colorIndex = 1;
		}
		God.m_textScreen.add(TextScreen.ID_TEXT + 200 + m_currentSoundTextID, new Point(128, 32 + (16 * m_currentSoundTextID)), result, colorIndex);

		m_soundReadComplete = true;
		m_currentSoundTextID++;
		
		// BGM行は改行して外部モード/内部モードを表示
		if (m_currentSoundTextID == 1) {
			// Trace: the first result goes on row 0, the row becomes 1 and is moved to 2 for the
			// mode line at y = 64, then to 3, where the BGM name appears at y = 80 and its result
			// later lands.
			m_currentSoundTextID++;
			String bgmMode;
			// External mode shows in color 5 and internal mode in color 2.
			if (God.m_soundManager.m_bgmExternal) {
				bgmMode = "External mode";
				colorIndex = 5;
			}
			else {
				bgmMode = "Internal mode";
				colorIndex = 2;
			}
			God.m_textScreen.add(TextScreen.ID_TEXT + 2, new Point(16, 32 + (16 * m_currentSoundTextID)), bgmMode, colorIndex);
			m_currentSoundTextID++;
		}
		
		// The next sound ROM name row is shown only while results remain to be posted.
		if (!m_soundAllReadComplete) {
			God.m_textScreen.add(TextScreen.ID_TEXT + 100 + m_currentSoundTextID, new Point(16, 32 + (16 * m_currentSoundTextID)), m_soundROMName[m_currentSoundROMIndex++]);
		}
	}
	
	/** 
	 * 描画。
	 */
	@Override
	public void drawGraphics() {
		// Only the last two modes paint the back buffer here; the ROM check modes show their
		// output through text-screen entries.
		Graphics2D renderer = God.m_backGraphics;
		if (m_mode == MODE_CHAR_ROM_CHECK) {
			drawCharacterROMCheck(renderer);
		}
		if (m_mode == MODE_SOUND_ROM_CHECK) {
			drawSoundROMCheck(renderer);
		}
		if (m_mode == MODE_RANDOM_TEXT) {
			drawRandomText(renderer);
		}
		if (m_mode == MODE_CROSS_HATCH) {
			drawCrossHatch(renderer);
		}
	}
	
	/** キャラクターROM確認を描画する。 */
	private void drawCharacterROMCheck(Graphics renderer) {
		
	}

	/** サウンドROM確認を描画する。 */
	private void drawSoundROMCheck(Graphics renderer) {
		
	}

	/** ランダムテキストを描画する。 */
	private void drawRandomText(Graphics renderer) {
		// Covers the 256 by 240 screen with 32 by 30 cells of 8 pixels, each a random glyph from
		// column 0 to 26 and row 0 to 2 of one of font textures 0 to 6; new picks each frame make
		// it flicker.
		renderer.setColor(Color.BLACK);
		renderer.fillRect(0, 0, 256, 240);
		for (int y = 0; y < 30; y++) {
			for (int x = 0; x < 32; x++) {
				int paletteIndex = God.m_random.nextInt(7);
				int u = God.m_random.nextInt(27) * 8;
				int v = God.m_random.nextInt(3) * 8;
				int dx1 = x * 8;
				int dy1 = y * 8;
				int dx2 = dx1 + 8;
				int dy2 = dy1 + 8;
				int sx1 = u;
				int sy1 = v;
				int sx2 = sx1 + 8;
				int sy2 = sy1 + 8;
				renderer.drawImage(God.m_textScreen.m_fontTextures[paletteIndex], dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, God.m_component);
			}
		}
	}
	
	/** クロスハッチを描画する。 */
	private void drawCrossHatch(Graphics renderer) {
		// A one-pixel blue border is drawn at width 255 and height 239 so its right and bottom
		// edges stay on the screen.
		renderer.setColor(Color.BLACK);
		renderer.fillRect(0, 0, 256, 240);
		renderer.setColor(Color.BLUE);
		renderer.drawRect(0, 0, 256 - 1, 240 - 1);

		renderer.setColor(Color.WHITE);
		// Vertical lines every 16 pixels (x = 16 to 240) span y = 15 to 225, and horizontal lines
		// every 15 pixels (y = 15 to 225) span x = 16 to 240, so the 15 lines each way meet at the
		// grid's corners.
		int x1 = 16;
		int y1 = 15;
		for (int x = x1; x < 256; x += x1) {
			renderer.drawLine(x, y1, x, 240 - y1);
		}
		for (int y = y1; y < 240; y += y1) {
			renderer.drawLine(x1, y, 256 - x1, y);
		}
	}
}
