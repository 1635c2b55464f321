/*
 * Starts the game as a Swing applet and turns keyboard input into shared bit flags. `init` runs an
 * empty argument list through `ArgsAnalyzer` so only its defaults apply, then copies the results
 * into static `God` fields. It adds a `MainScreen` component and calls `God.initialize`, applying
 * attack power, power-ups, life and rest count only after that returns 1, and then starts `m_god`.
 * `processKeyEvent` sets bits in `Controller.m_status` and `SpecialKey.m_status` on press and
 * clears them on release. It also raises and clears two-element flag arrays that the rest of the
 * game reads.
 */
import java.awt.BorderLayout;
import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;

import javax.swing.JApplet;

public class ActionGameApplet extends JApplet {
	public static God m_god = new God();
	
	public void init() {
		// `"".split(" ")` yields one empty string, which `analyze` skips because it is neither a
		// help/version word nor contains '='; every field keeps its default.
		String argsbuf = new String("");
		String argStrings[];
		ArgsAnalyzer argsAnalyzer;
		
		argStrings = argsbuf.split(" ");
		argsAnalyzer = new ArgsAnalyzer();
		// `ArgsAnalyzer` starts its window size at 0x0, so the 256x240 base is preset here; a
		// `WINDOW_WH` argument would overwrite it.
		argsAnalyzer.m_windowWH.width = 256;
		argsAnalyzer.m_windowWH.height = 240;
		// If analysis fails, the error is only printed and initialization still continues with
		// whatever fields were set.
		if (argsAnalyzer.analyze(argStrings) == false) {
			System.out.printf("Argument error...(%s)\n", argsAnalyzer.getLastErrorString());
		} else {
			if (argsAnalyzer.m_help != false) {
				ActionGame.printHelp();
				return;
			} else if (argsAnalyzer.m_version != false) {
				// The version text is built from the literals 1 and 3, printing "Ver.01.03".
				System.out.printf("[Progaram version] Ver.%02d.%02d\n", 1, 3);
				return;
			}
		}
		
		System.out.println("[Action game start]");
		System.out.println("Game initializing...");
		
		JApplet mainFrame = this;

		// The window size and the repaint size both take the analyzed size, so the whole screen
		// area is repainted.
		God.m_windowWH.width = argsAnalyzer.m_windowWH.width;
		God.m_windowWH.height = argsAnalyzer.m_windowWH.height;
		God.m_repaintWH.width = argsAnalyzer.m_windowWH.width;
		God.m_repaintWH.height = argsAnalyzer.m_windowWH.height;
		// The component is created before it is added and validated; `requestFocus` lets key
		// events reach `processKeyEvent`.
		God.m_component = new MainScreen(God.m_windowWH.width, God.m_windowWH.height);
		mainFrame.getContentPane().add(God.m_component, BorderLayout.CENTER);
		mainFrame.getContentPane().validate();
		mainFrame.setVisible(true);
		mainFrame.requestFocus();
		mainFrame.repaint();
		
		// クロマキーの設定
		God.setChromakey(argsAnalyzer.m_sneakBrightness);
		// フレームレート
		God.m_framerate = argsAnalyzer.m_framerate;
		// スプライトの枠表示
		God.m_spriteScreen.m_drawHitRectFlag = argsAnalyzer.m_drawHitRectFlag;
		// サウンドの有効フラグ
		God.m_soundManager.m_enableSystem = argsAnalyzer.m_soundEnable;
		// BGM外部再生
		God.m_soundManager.setBGMExternal(argsAnalyzer.m_bgmExternal);
		// ステージ開始のウェイト
		God.m_stageStartWait = argsAnalyzer.m_stageStartWait;
		// ステージ選択
		God.m_startStage = argsAnalyzer.m_selectStage;
		// Stage info and the demo-record flag pass through unchanged; `analyze` has already
		// cleared demo recording when no stage was selected.
		God.m_stageInfoEx = argsAnalyzer.m_stageInfoEx;
		God.m_demoRecord = argsAnalyzer.m_demoRecord;
		// 描画モード
		God.m_drawMode = argsAnalyzer.m_drawMode;
		// 描画品質レベル
		God.m_drawDetailLevel = argsAnalyzer.m_drawDetailLevel;

		// `initialize` must return exactly 1; any other value is printed as an error code, and
		// `init` returns without applying the later settings or starting the game.
		int errorCode;
		// 初期化処理
		if ((errorCode = God.initialize()) != 1) {
			System.out.printf("Framework initialize failed. error(%d)\n", errorCode);
			return;
		}
		
		// 攻撃力
		God.m_attackPower = argsAnalyzer.m_attackPower;
		// The player's damage value is taken from the attack power just stored, so both hold the
		// same number.
		God.m_my.m_sendDamage = God.m_attackPower;
		
		// パワーアップアイテムの指定
		if (argsAnalyzer.m_powerup != 0)
			God.powerup(argsAnalyzer.m_powerup);
		
		// 初期ライフ
		God.m_myLifeFirstMax = argsAnalyzer.m_firstLife;
		// Maximum and current life start equal; `m_firstLife` is already scaled by 100 in
		// `ArgsAnalyzer` (default 300).
		God.m_my.m_lifeMax = argsAnalyzer.m_firstLife;
		God.m_my.m_life = argsAnalyzer.m_firstLife;
		// 初期残機
		God.m_myCount = argsAnalyzer.m_defaultRest;
		// Both rest counters start from the same analyzed value.
		God.m_workMyCount = argsAnalyzer.m_defaultRest;
		// ゲーム開始
		try {
			// Any exception thrown by `start` is swallowed, so `init` returns normally either way.
			m_god.start();
		} catch (Exception e) {}
		
		return;
	}
	
	/**
	 * Prints usage text for a subset of the keys that `ArgsAnalyzer` accepts; the caller returns
	 * right after printing it.
	 */
	public static void printHelp() {
		System.out.println(" [Start parameter usage]");
		System.out.println(" > java -jar ActionGame.jar [options...]");
		System.out.println("");
		System.out.println(" [options]");
		System.out.println("  version");
		System.out.println("  window_xy=x,y (default=0,0)");
		System.out.println("  window_mag=magnification (default=1.0)");
		System.out.println("  window_wh=width,height (default=256,240)");
		System.out.println("  window_fullscreen=width,height,RefreshRate,ColorBitDepth (input \"diagnose=2\" result)");
		System.out.println("  framerate=rate (1-100 : default=17)");
		System.out.println("  sound_enable=mode (0:off 1:on : default=1)");
		System.out.println("  bgm_external=mode (0:off 1:on : default=1)");
		System.out.println("  draw_mode=mode (0:repaint 1:paintImmediately : default:1)");
		System.out.println("  draw_detail_level=mode (0:high 1:middle 2:low : default:0)");
		System.out.println("  diagnose=level (2:display diagnose)");
		
		return;
	}

	/**
	 * Lists every screen device by index and, for each display mode with bit depth of at least 24,
	 * prints a `window_fullscreen=` line in the width,height,refresh,depth order that
	 * `ArgsAnalyzer` parses.
	 */
	private static void diagnose() {
		GraphicsDevice[] gd;
		DisplayMode[] dm;
		int displayCount = 0;
		int modeCount = 0;
		
		System.out.println("------------------");
		System.out.println(" Display diagnose ");
		System.out.println("------------------");
		gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		
		{
			GraphicsDevice graphicsDevice = null;
			
			for (displayCount = 0; displayCount < gd.length; displayCount++) {
				dm = gd[displayCount].getDisplayModes();
				System.out.printf("device[%d]\n", displayCount);
				
				for (modeCount = 0; modeCount < dm.length; modeCount++) {
					if (dm[modeCount].getBitDepth() >= 24)
						System.out.printf("window_fullscreen=%d,%d,%d,%d\n",
							dm[modeCount].getWidth(), 
							dm[modeCount].getHeight(), 
							dm[modeCount].getRefreshRate(), 
							dm[modeCount].getBitDepth()
						);
				}
			}
		}
		
		return;
	}
	
	/**
	 * Each press sets its bit only if the bit is clear, so key auto-repeat does not re-trigger the
	 * side effects. Releasing the key clears the bit unconditionally.
	 */
	@Override
	public void processKeyEvent(KeyEvent keyEvent) {
		// Event types other than pressed and released, such as typed events, fall to the default
		// case and are ignored.
		switch (keyEvent.getID()) {
		case KeyEvent.KEY_PRESSED:
			switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_UP:
				// Up/down and left/right are kept mutually exclusive: pressing one direction
				// clears its opposite. For example, holding LEFT (0x4) and then pressing RIGHT
				// leaves 0x8 set and 0x4 clear; releasing RIGHT then leaves neither set.
				if ((Controller.m_status & 0x1) == 0) {
					Controller.m_status |= 0x1;
					Controller.m_status &= ~0x2;
				}
				break;
			case KeyEvent.VK_DOWN:
				if ((Controller.m_status & 0x2) == 0) {
					Controller.m_status |= 0x2;
					Controller.m_status &= ~0x1;
				}
				break;
			case KeyEvent.VK_LEFT:
				if ((Controller.m_status & 0x4) == 0) {
					Controller.m_status |= 0x4;
					Controller.m_status &= ~0x8;
				}
				break;
			case KeyEvent.VK_RIGHT:
				if ((Controller.m_status & 0x8) == 0) {
					Controller.m_status |= 0x8;
					Controller.m_status &= ~0x4;
				}
				break;
			// Z, X and C map to bits 0x10, 0x20 and 0x40, with no exclusion between them.
			case KeyEvent.VK_Z:
				if ((Controller.m_status & 0x10) == 0)
					Controller.m_status |= 0x10;
				break;
			case KeyEvent.VK_X:
				if ((Controller.m_status & 0x20) == 0)
					Controller.m_status |= 0x20;
				break;
			case KeyEvent.VK_C:
				if ((Controller.m_status & 0x40) == 0)
					Controller.m_status |= 0x40;
				break;
			// ENTER and Q share bit 0x10000000, so pressing the second while the first is held
			// does not raise the pause flag again.
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_Q:
				if ((Controller.m_status & 0x10000000) == 0) {
					Controller.m_status |= 0x10000000;
					// On the first press, index 0 of the flag array becomes true and index 1
					// becomes false; release clears both entries.
					Controller.m_pause[0] = true;
					Controller.m_pause[1] = false;
				}
				break;
			case KeyEvent.VK_W:
				if ((Controller.m_status & 0x20000000) == 0)
					Controller.m_status |= 0x20000000;
				break;
				
			// F7 (0x1) and F8 (0x2) exclude each other like opposite directions and both drive the
			// same `m_frameChanging` array.
			case KeyEvent.VK_F7:
				if ((SpecialKey.m_status & 0x1) == 0) {
					SpecialKey.m_status |= 0x1;
					SpecialKey.m_status &= ~0x2;
					SpecialKey.m_frameChanging[0] = true;
					SpecialKey.m_frameChanging[1] = false;
				}
				break;
			case KeyEvent.VK_F8:
				if ((SpecialKey.m_status & 0x2) == 0) {
					SpecialKey.m_status |= 0x2;
					SpecialKey.m_status &= ~0x1;
					SpecialKey.m_frameChanging[0] = true;
					SpecialKey.m_frameChanging[1] = false;
				}
				break;
			// The remaining special keys use separate bits: F12 0x4, F2 0x8, F3 0x10, F4 0x20, F5
			// 0x40.
			case KeyEvent.VK_F12:
				if ((SpecialKey.m_status & 0x4) == 0) {
					SpecialKey.m_status |= 0x4;
					SpecialKey.m_screenshot[0] = true;
					SpecialKey.m_screenshot[1] = false;
				}
				break;
			case KeyEvent.VK_F5:
				if ((SpecialKey.m_status & 0x40) == 0) {
					SpecialKey.m_status |= 0x40;
					SpecialKey.m_soundAll[0] = true;
					SpecialKey.m_soundAll[1] = false;
				}
				break;
			case KeyEvent.VK_F4:
				if ((SpecialKey.m_status & 0x20) == 0) {
					SpecialKey.m_status |= 0x20;
					SpecialKey.m_soundBGM[0] = true;
					SpecialKey.m_soundBGM[1] = false;
				}
				break;
			case KeyEvent.VK_F2:
				if ((SpecialKey.m_status & 0x8) == 0) {
					SpecialKey.m_status |= 0x8;
					SpecialKey.m_drawDetailLevelDown1[0] = true;
					SpecialKey.m_drawDetailLevelDown1[1] = false;
				}
				break;
			case KeyEvent.VK_F3:
				if ((SpecialKey.m_status & 0x10) == 0) {
					SpecialKey.m_status |= 0x10;
					SpecialKey.m_drawDetailLevelDown2[0] = true;
					SpecialKey.m_drawDetailLevelDown2[1] = false;
				}
				break;
			}
			break;
		// Release clears the bit even if it was never set by a matching press.
		case KeyEvent.KEY_RELEASED:
			switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_UP:
				Controller.m_status &= ~0x1;
				break;
			case KeyEvent.VK_DOWN:
				Controller.m_status &= ~0x2;
				break;
			case KeyEvent.VK_LEFT:
				Controller.m_status &= ~0x4;
				break;
			case KeyEvent.VK_RIGHT:
				Controller.m_status &= ~0x8;
				break;
			case KeyEvent.VK_Z:
				Controller.m_status &= ~0x10;
				break;
			case KeyEvent.VK_X:
				Controller.m_status &= ~0x20;
				break;
			case KeyEvent.VK_C:
				Controller.m_status &= ~0x40;
				break;
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_Q:
				Controller.m_status &= ~0x10000000;
				Controller.m_pause[0] = false;
				Controller.m_pause[1] = false;
				break;
			case KeyEvent.VK_W:
				Controller.m_status &= ~0x20000000;
				break;

			// Releasing either F7 or F8 clears both entries of `m_frameChanging`, even while the
			// other key is still held.
			case KeyEvent.VK_F7:
				SpecialKey.m_status &= ~0x1;
				SpecialKey.m_frameChanging[0] = false;
				SpecialKey.m_frameChanging[1] = false;
				break;
			case KeyEvent.VK_F8:
				SpecialKey.m_status &= ~0x2;
				SpecialKey.m_frameChanging[0] = false;
				SpecialKey.m_frameChanging[1] = false;
				break;
			case KeyEvent.VK_F12:
				SpecialKey.m_status &= ~0x4;
				SpecialKey.m_screenshot[0] = false;
				SpecialKey.m_screenshot[1] = false;
				break;
			case KeyEvent.VK_F5:
				SpecialKey.m_status &= ~0x40;
				SpecialKey.m_soundAll[0] = false;
				SpecialKey.m_soundAll[1] = false;
				break;
			case KeyEvent.VK_F4:
				SpecialKey.m_status &= ~0x20;
				SpecialKey.m_soundBGM[0] = false;
				SpecialKey.m_soundBGM[1] = false;
				break;
			case KeyEvent.VK_F2:
				SpecialKey.m_status &= ~0x8;
				SpecialKey.m_drawDetailLevelDown1[0] = false;
				SpecialKey.m_drawDetailLevelDown1[1] = false;
				break;
			case KeyEvent.VK_F3:
				SpecialKey.m_status &= ~0x10;
				SpecialKey.m_drawDetailLevelDown2[0] = false;
				SpecialKey.m_drawDetailLevelDown2[1] = false;
				break;
			}
			break;
		default:
			break;
		}
	}
}
