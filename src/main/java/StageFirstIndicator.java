/*
 * Builds the stage holding the looking-glass treasure. createStage loads both background layers
 * from one tile image and sizes the sprite world from the cell CSV. It then places the exit door
 * with its clear area, the closed entrance door, the player, a scroll monitor, the treasure box, a
 * key and the stage's event monitor task. initialize plays the stage music unless a demo runs,
 * then calls sharedStart. Demo play goes through initializeDemo, loadDemo and exitDemo, and
 * stageClear hands the end of the stage to the event monitor, found again by the attribute value
 * it registers with.
 */
import java.awt.Dimension;

public class StageFirstIndicator extends Stage {
	StageFirstIndicator(ID id){
		super(id);
	}
	/** Treasure box holding the looking glass. */
	ItemTreasureBoxTask m_treasure;
	// ****************************************
	// System methods
	// ****************************************
	public void initialize(){
		super.initialize();
		// no stage music while a demo is running
		if(!God.m_stageScheduler.m_demoInfo.m_demoOn){
			God.m_soundManager.play(SoundItem.ID.STAGE_FIRST_INDICATOR);
		}
		sharedStart();
	}// end of initialize()
	public void initializeDemo(){
		DemoInfo di = God.m_stageScheduler.m_demoInfo;
		// The demo info flags are saved before clearGodPlayFlag runs; exitDemo brings them back
		// with loadDemoInfoFlag.
		saveDemoInfoFlag();
		clearGodPlayFlag();
	}// end of  initializeDemo()
	public void createStage(){
		God.m_bgScreen1.initialize("/images/stage_first_indicator_bg1.png"	,"/bgcells/stage_first_indicator_bg1.csv"	);
		God.m_bgScreen2.initialize("/images/stage_first_indicator_bg1.png"	,"/bgcells/stage_first_indicator_bg2.csv"	);
		God.m_screenManager.setViewport(0,56);
		m_time = 8000;
		setDisplayTimer();
		setStageName();
		Dimension dim = new Dimension();
		BGLoader.getLineCount("/bgcells/stage_first_indicator_bg1.csv"	, dim);
		// Virtual Screen Size
		God.m_spriteScreen.m_virtualWH.width  = 8*(dim.width -2);
		// Cells are 8 pixels and two cells are dropped from each CSV dimension, so a 62-column
		// file gives 8*60 = 480 pixels of width.
		God.m_spriteScreen.m_virtualWH.height = 8*(dim.height-2);
		int xx,yy;
		// storyDoor
		xx = 34*8;
		yy = 5*8;
		StageDoorTask storyDoor = new StageDoorTask(5);
		storyDoor.setCoordinate(xx,yy);
		storyDoor.m_bgPriority = 1;
		storyDoor.m_wait = 4;
		storyDoor.m_totalMove = 10;
		// stage clear area inside the door
		StageClearTask event = new StageClearTask(-1);
		// The clear area sits 8 right of and 20 below the door, at (280,60), with extents 8 and
		// 32, and is handed to the door through m_event.
		event.setCoordinate(xx+8,yy+20,8,32);
		storyDoor.m_event = event;
		add(storyDoor);
		// closed entrance door
		xx = 2*8;
		yy = 75*8;
		CharacterTask cb;
		cb = new CharacterTask(-1);
		cb.setImage("/images/door_close.png");
		cb.setCoordinate(xx,yy);
		cb.m_bgPriority = 1;
		add(cb);
		// player
		God.m_my.setSideDirection(0);
		// The player starts at (24,624), on the same row as the treasure box at x 184.
		God.m_my.setCoordinate(3*8,78*8);
		God.m_my.m_bgPriority = 1;
		add(God.m_my);
		// ScrollTask
		ScrollMonitorTask scroll = new ScrollMonitorTask();
		scroll.m_yScrollAlwaysOn = true;
		add(scroll);
		// treasure box with the looking glass
		m_treasure = new ItemTreasureBoxTask();
		m_treasure.setCoordinate(23*8, 78*8);
		m_treasure.m_bgPriority = 1;
		m_treasure.m_show = true;
		m_treasure.m_flashCount = 1;
		m_treasure.setSideDirection(0);
		m_treasure.setItem(ItemData.ID.TREASURE_LOOKING_GLASS, 1, ItemData.Type.TOOL);
		add(m_treasure);
		// A player who already owns the looking glass finds this box opened.
		if(God.m_my.m_itemDataSet.isID(ItemData.ID.TREASURE_LOOKING_GLASS)){
			m_treasure.setOpened();
		}
		// key
		ItemKeyTask key = new ItemKeyTask(4);
		key.setCoordinate(51*8,33*8);
		key.m_bgPriority = 1;
		add(key);
		StageFirstIndicatorEventMonitorTask eventManager = new StageFirstIndicatorEventMonitorTask();
		add(eventManager);
		God.m_spriteScreen.showAllCharacter(true);
		God.m_screenManager.showScreen(true);
		executeStopAllCharacter(false);
		// keep the stage event characters stopped until triggered
		eventManager.executeStopCharacter();
		// Fade in out
		God.m_fadeInOut.setMode(true, 30);
	}// end of createStage()
	public void stageClear(){
		// The monitor is found by the same attribute value its constructor passes to Task; if it
		// is not found, nothing is stopped here.
		StageFirstIndicatorEventMonitorTask eventManager = (StageFirstIndicatorEventMonitorTask)getAttribute2Task(268435456);
		if(eventManager!=null){
			eventManager.stageClear();
			eventManager.m_executeStop = true;
		}
	}// end of stageClear()
	public void loadDemo(){
		God.m_my.m_lifeMax = 400;
		God.m_my.m_life    = 100;
		loadDemo( "/demos/stage_first_indicator.demo" );
		DemoMonitorTask demoMonitor = (DemoMonitorTask)getTaskID2Task( 15 );
		// The terminate count is taken from m_demoKeyboardBufferMax after the demo file has been
		// loaded.
		demoMonitor.m_workDemoTerminateCount = m_demoKeyboardBufferMax;
		// Relies on createStage having set m_treasure; the box is closed again so the demo plays
		// with the treasure unopened.
		m_treasure.setCloseBox();
	}// end of  loadDemo()
	public void exitDemo(){
		DemoInfo di = God.m_stageScheduler.m_demoInfo;
		loadDemoInfoFlag();
	}// end of exitDemo()
}
