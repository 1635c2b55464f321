/*
 * Sets up the second ending stage in the same order as the first, then darkens it. Sound effects
 * are turned off, the chromakey filter runs in bright mode at -50, and the player is placed,
 * darkened and given status bit 0x4000, with input disabled unless a demo is being recorded. The
 * event monitor later re-enables input and clears that bit. finished undoes the brightness, player
 * image, sound-effect and demo settings.
 */
import java.awt.Dimension;
import java.awt.Point;

//**********************************************************************************
//
// エンディングステージクラス
//
//**********************************************************************************
public class StageEnding2 extends Stage {
	public Point m_myXY = new Point(0, 0);
	public int m_myDirection = 1;
	/**
	 * The sound-effect setting is saved in createStage and put back by finished.
	 */
	private boolean m_soundSEEnable = true;
	StageEnding2(ID id) {
		super(id);
	}
	public void initialize() {
		super.initialize();
		m_hopeNextStage = 2;
		God.m_component.reset();
		God.m_screenManager.resetScreen();
		removeAll();
		createStage();
		God.m_soundManager.play(SoundItem.ID.STAGE_ENDING2);
	}
	public void createStage() {
		Controller.m_pauseDisable = true;
		m_soundSEEnable = God.m_soundManager.m_enableSE;
		God.m_soundManager.m_enableSE = false;
		
		StageEnding2EventMonitorTask event = new StageEnding2EventMonitorTask();
		add(event);

		God.m_chromakeyFilter.m_brightMode = true;
		God.m_chromakeyFilter.m_bright = -50;
		God.m_screenManager.setCellAttribute(1, 39, 40, 69);
		
		God.m_bgScreen1.initialize("/images/stage_ending2_bg1.png", "/bgcells/stage_ending2_bg1.csv");
		God.m_bgScreen2.initialize("/images/stage_ending2_bg1.png", "/bgcells/stage_ending2_bg2.csv");
		God.m_bgScreen3.initialize("/images/stage_ending2_bg3.png", "/bgcells/stage_ending2_bg3.csv");
		God.m_screenManager.setViewport(212, 0);

		Dimension wh = new Dimension();
		BGLoader.getLineCount("/bgcells/stage_ending2_bg1.csv", wh);
		God.m_spriteScreen.m_virtualWH.width = (wh.width - 2) * 8;
		God.m_spriteScreen.m_virtualWH.height = (wh.height - 2) * 8;
		
		God.m_my.setImage(-50);
		God.m_my.setSideDirection(0);
		God.m_my.setCoordinate(225 * 8, 32 * 8);
		add(God.m_my);
		// The event monitor clears this bit again 650 frames after its demo start.
		God.m_my.m_status |= 0x4000;
		// While a demo is being recorded, the player keeps input from the start.
		if (! God.m_demoRecord) {
			God.m_my.m_disableInput = true;
		}

		God.m_spriteScreen.showAllCharacter(true);
		God.m_screenManager.showScreen(true);
		executeStopAllCharacter(false);
		God.m_fadeInOut.setMode(true, 30);
	}

	@Override
	public void loadDemo() {
		loadDemo("/demos/stage_ending2.demo");
	}
	
	public void finished() {
		God.m_chromakeyFilter.m_brightMode = false;
		God.m_chromakeyFilter.m_bright = 0;
		God.m_my.setImage(0);
		God.m_soundManager.pauseBGM();
		God.m_soundManager.m_enableSE = m_soundSEEnable;
		God.m_stageScheduler.m_demoInfo.m_demoOn = false;
	}
}
