/*
 * Drives the stage's moving parts from one task. The constructor creates three groups of floating
 * stone floors, five switches, three fires, and looping chain and fire sounds. In ZAP mode only,
 * it also creates a knight and the wall it guards, and it adds each of these to the current stage.
 * Each execute call turns switch toggles into floor reversals and background chain cell changes,
 * starts the treasure elevator, and wakes the knight and the wall. It also shows the fire and
 * treasure messages once each and stops the fire sound when every fire is gone, while
 * chainAnimation cycles the chain cells of BG1. executeStopCharacter must run once after the stage
 * build, and stageClear silences the loops at the end.
 */
import java.awt.Point;

/**
 *  StageFirstIndicatorEventMonitorTask
 */
public class StageFirstIndicatorEventMonitorTask extends Task {
	// ****************************************
	// Fields
	// ****************************************
	private int                 m_chainAnimeWait       = 0   ;
	/**
	 * With a wait of 0 the counter goes from 0 to -1, resets, and chainAnimation runs on every
	 * execute call; a wait of n of 1 or more runs it every n calls.
	 */
	private int                 m_workChainAnimeWait   = m_chainAnimeWait;
	/**
	 * Current frames of the up (50-53) and down (54-57) chain cell cycles, written into BG1 by
	 * chainAnimation.
	 */
	private short               m_upChainBG            = 50  ;
	private short               m_downChainBG          = 54  ;
	private FloatGroundTask[]   m_floor1               = new FloatGroundTask[5];
	private FloatGroundTask[]   m_floor2               = new FloatGroundTask[4];
	private FloatGroundTask[]   m_floor3               = new FloatGroundTask[2];
	// message flags
	private boolean             m_eventFireIndicator   = false;
	private boolean             m_eventTreasureIndicator = false;
	// SWITCH
	private DeviceSwitchTask[]  m_switch               = new DeviceSwitchTask[5];
	// FIRE
	private FireTask[]          m_fire                 = new FireTask [3];
	// chain SE
	public LoopSETask[]         m_chainBGM             = new LoopSETask[3];
	// fire BGM
	public LoopSETask	        m_fireBGM              ;
	public boolean				m_fireBGMOffEvent      = false;
	// treasure elevator
	private boolean             m_treasureDownElevator = false;
	private boolean             m_treasureUpElevator   = false;
	// knight
	private KnightTask             m_knight               ;
	/**
	 * m_knight and m_knightWall stay null unless God.m_zap is set; every use below sits inside a
	 * God.m_zap check.
	 */
	private boolean             m_knightStart          = false;
	private boolean             m_knightEnd            = false;
	// wall opened after the knight is beaten
	private WallTask            m_knightWall           ;
	// ****************************************
	// Constructor
	// ****************************************
	public StageFirstIndicatorEventMonitorTask(){
		// StageFirstIndicator.stageClear looks this task up by this attribute value. Everything
		// built here is added to m_currentStage, so the task must be created while its stage is
		// current.
		super(-1,268435456);
		int i;
		// floor1
		for(i=0;i<m_floor1.length;i++){
			m_floor1[i] = new FloatGroundTask(-1);
			m_floor1[i].setImage("/images/ground_stone.png");
			m_floor1[i].setCoordinate(12*8,82*8);
			m_floor1[i].setAlgorithm(FloatGroundTask.MoveAlgorithm.UP, false);
			m_floor1[i].setMoveAlgorithm(1, 0, 640);
			// The floors are staggered so the set covers the travel evenly: five floors 128 apart
			// span 5*128 = 640, the travel given to setMoveAlgorithm. Moving y by the same amount
			// keeps each floor's position in step with its progress.
			m_floor1[i].m_workMoved = i*128;
			m_floor1[i].m_XY.y-=i*128;
			m_floor1[i].m_bgPriority = 0;
			m_currentStage.add(m_floor1[i]);
		}
		// floor2
		for(i=0;i<m_floor2.length;i++){
			m_floor2[i] = new FloatGroundTask(-1);
			m_floor2[i].setImage("/images/ground_stone.png");
			m_floor2[i].setCoordinate(58*8,2*8);
			m_floor2[i].setAlgorithm(FloatGroundTask.MoveAlgorithm.DOWN, false);
			m_floor2[i].setMoveAlgorithm(1, 0, 448);
			m_floor2[i].m_workMoved = i*112;
			// Four floors 112 apart fill the 448 travel, and unlike floor1 they start moving down.
			m_floor2[i].m_XY.y+=i*112;
			m_floor2[i].m_bgPriority = 0;
			m_currentStage.add(m_floor2[i]);
		}
		// floor3
		for(i=0;i<m_floor3.length;i++){
			m_floor3[i] = new FloatGroundTask(-1);
			m_floor3[i].setImage("/images/ground_stone.png");
			m_floor3[i].setCoordinate(48*8,48*8);
			m_floor3[i].setAlgorithm(FloatGroundTask.MoveAlgorithm.DOWN, false);
			m_floor3[i].setMoveAlgorithm(1, 0, 272);
			m_floor3[i].m_workMoved = i*136;
			// Two floors 136 apart fill the 272 travel.
			m_floor3[i].m_XY.y+=i*136;
			m_floor3[i].m_bgPriority = 0;
			m_currentStage.add(m_floor3[i]);
		}
		// switch
		int[][] switchPos ={
			{4*8,56*8}
			,{53*8,10*8}
			,{53*8,56*8}
			,{40*8,56*8}
			,{42*8,80*8}
		};
		// Index order matters. Switches 0 and 3 together lower the treasure elevator, 1 and 2 both
		// reverse floor2, and 4 raises the treasure elevator.
		for(i=0;i<m_switch.length;i++){
			m_switch[i] = new DeviceSwitchTask(16);
			m_switch[i].setCoordinate(switchPos[i][0],switchPos[i][1]);
			m_currentStage.add(m_switch[i]);
		}
		// Switches 0, 3 and 4 get m_onlyOne; 1 and 2, the floor2 pair, are left without it.
		m_switch[0].m_onlyOne = true;
		m_switch[3].m_onlyOne = true;
		m_switch[4].m_onlyOne = true;
		// fire
		for(i=0;i<m_fire.length;i++){
			m_fire[i] = new FireTask(0);
			// The fires stand 32 pixels apart, at x 232, 264 and 296 on row 648, each with a
			// different m_animeIndex.
			m_fire[i].setCoordinate(29*8+i*32,81*8);
			m_fire[i].m_animeIndex  = i;
			m_fire[i].m_maxWH.width =32;
			m_fire[i].m_maxWH.height=64;
			m_fire[i].m_existCount  = 100000;
			m_fire[i].m_bgPriority  = 1;
			m_fire[i].m_preparation = 0;
			m_fire[i].m_noHitCount  = 30;
			m_fire[i].m_sendDamage  = 400;
			m_currentStage.add(m_fire[i]);
		}
		// chain SE areas
		int[][] chainPos = {
			{8*8,4*8,12*8,78*8}
			,{54*8,4*8,8*8,54*8}
			,{44*8,50*8,14*8,32*8}
		};
		for(i=0;i<m_chainBGM.length;i++){
			m_chainBGM[i] = new LoopSETask( SoundItem.ID.DEVICE_CHAIN3 , 40 ,true);
			m_chainBGM[i].setCoordinate(chainPos[i][0],chainPos[i][1],chainPos[i][2],chainPos[i][3]);
			m_currentStage.add(m_chainBGM[i]);
		}
		// fire BGM
		m_fireBGM = new LoopSETask( SoundItem.ID.FIRE2 , 100 ,true);
		m_fireBGM.setCoordinate(26*8,74*8,20*8,8*8);
		m_currentStage.add(m_fireBGM);
		// knight only in ZAP mode
		if(God.m_zap){
			// Without the hyper sword the knight is built with a third argument of 2 and 120 life;
			// with it, 3 and 960 life.
			if(God.m_my.m_haveHyperSword==false){
				m_knight = new KnightTask(100,0,2);
				m_knight.m_life = 120;
			}else{
				m_knight = new KnightTask(100,0,3);
				m_knight.m_life=960;
			}
			m_knight.setCoordinate(47*8,18*8);
			m_knight.setSideDirection(1);
			m_knight.m_bgPriority = 1;
			m_knight.m_walkMove = 1;
			m_currentStage.add( m_knight );
			// wall
			m_knightWall = new WallTask(-1);
			m_knightWall.setImage("/images/wall01.png");
			m_knightWall.setCoordinate(56*8,16*8);
			m_knightWall.m_displayThresholdY = 16*8;
			m_knightWall.m_bgPriority = 1;
			m_knightWall.m_bgGraphicsOverride = true;
			m_knightWall.m_status = 1073741824;
			m_knightWall.m_move       = 1;
			((WallTask)m_knightWall).m_wait       = 2;
			// Once released, the wall moves a total of 40 pixels, five cells.
			m_knightWall.m_totalMove  = 5*8;
			m_currentStage.add(m_knightWall);
		}
	}// end of Constructor()
	// ****************************************
	// System
	// ****************************************
	public void initialize(){
		// no messages once the looking glass is owned
		if( God.m_my.m_itemDataSet.isID(ItemData.ID.TREASURE_LOOKING_GLASS) ){
			m_eventFireIndicator   = true;
			m_eventTreasureIndicator = true;
		}
	}// end of initialize()
	/** Stops the characters that wait for a stage event. */
	public void executeStopCharacter(){
		// floor3
		for(int i=0;i<m_floor3.length;i++){
			m_floor3[i].m_executeStop = true;
			// Floor3 is held 80 pixels lower, with its progress and y shifted together. Each call
			// shifts it again, so this must run only once per stage build.
			m_floor3[i].m_workMoved += 10*8;
			m_floor3[i].m_XY.y+=10*8;
		}
		// The third chain sound belongs to the stopped floor3 elevator.
		m_chainBGM[2].m_executeStop     = true;
		if(God.m_zap){
			m_knight.m_executeStop = true;
			m_knightWall.m_executeStop = true;
		}
	}// end of executeStopCharacter()
	public void execute(){
		// knight only in ZAP mode
		if(God.m_zap){
			// The knight wakes once the player reaches x 184, the treasure box column.
			if(m_knightStart==false && God.m_my.m_XY.x>=23*8){
				m_knightStart = true;
				m_knight.m_executeStop = false;
			}
			if(m_knight.m_life<=0){
				// m_knightEnd makes the wall release and the chain sound happen once, though the
				// knight's life stays at or below zero on later calls.
				if(m_knightEnd==false){
					m_knightEnd = true;
					m_knightWall.m_executeStop = false;
					God.m_soundManager.play(SoundItem.ID.DEVICE_CHAIN2);
				}
			}
		}
		// 1ch
		if( m_switch[1].m_alternate ){
			// m_alternate is cleared here so each toggle reverses floor2 only once. Switches 1 and
			// 2 drive the same floors, so each sets the other's direction to match.
			m_switch[1].m_alternate = false;
			if( (m_switch[1].m_status & 0x20000000) != 0 ){
				m_switch[2].setDirection(1);
				// floor2
				for(int i=0;i<m_floor2.length;i++){
					m_floor2[i].setAlgorithm(FloatGroundTask.MoveAlgorithm.UP, false);
					m_floor2[i].swapStartEndYPosition(1);
					// Mirroring the progress lets each floor turn back from where it stands: with
					// a travel of 448 and 100 moved, it now counts 348 moved in the new direction.
					m_floor2[i].m_workMoved =  m_floor2[i].m_totalMove - m_floor2[i].m_workMoved;
				}
				// Column 59 and its partner column 62, from row 3 down, become up chains.
				changeChainAnimation(0,59,3);// UP
			}else{
				m_switch[2].setDirection(0);
				// floor2
				for(int i=0;i<m_floor2.length;i++){
					m_floor2[i].setAlgorithm(FloatGroundTask.MoveAlgorithm.DOWN, false);
					m_floor2[i].swapStartEndYPosition(0);
					m_floor2[i].m_workMoved =  m_floor2[i].m_totalMove - m_floor2[i].m_workMoved;
				}
				changeChainAnimation(1,59,3);// DOWN
			}
		}
		// 2ch
		if( m_switch[2].m_alternate ){
			m_switch[2].m_alternate = false;
			if( (m_switch[2].m_status & 0x20000000) != 0 ){
				m_switch[1].setDirection(1);
				// floor2
				for(int i=0;i<m_floor2.length;i++){
					m_floor2[i].setAlgorithm(FloatGroundTask.MoveAlgorithm.UP, false);
					m_floor2[i].swapStartEndYPosition(1);
					m_floor2[i].m_workMoved =  m_floor2[i].m_totalMove - m_floor2[i].m_workMoved;
				}
				changeChainAnimation(0,59,3);// UP
			}else{
				m_switch[1].setDirection(0);
				// floor2
				for(int i=0;i<m_floor2.length;i++){
					m_floor2[i].setAlgorithm(FloatGroundTask.MoveAlgorithm.DOWN, false);
					m_floor2[i].swapStartEndYPosition(0);
					m_floor2[i].m_workMoved =  m_floor2[i].m_totalMove - m_floor2[i].m_workMoved;
				}
				changeChainAnimation(1,59,3);// DOWN
			}
		}
		// treasure elevator goes down once both switches are pressed
		if(m_treasureDownElevator==false && m_switch[0].m_alternate && m_switch[3].m_alternate){
			m_treasureDownElevator = true;
			changeChainAnimationTreasure(49,49);
			for(int i=0;i<m_floor3.length;i++){
				m_floor3[i].m_executeStop   = false;
			}
			m_chainBGM[2].m_executeStop     = false;
		}
		if(m_treasureUpElevator==false && m_switch[4].m_alternate){
			m_treasureUpElevator = true;
			// Switch 4 turns the column 49 chains upward and reverses floor3 the same way floor2
			// is reversed.
			changeChainAnimation(0,49,49);
			for(int i=0;i<m_floor3.length;i++){
				m_floor3[i].setAlgorithm(FloatGroundTask.MoveAlgorithm.UP, false);
				m_floor3[i].swapStartEndYPosition(1);
				m_floor3[i].m_workMoved =  m_floor3[i].m_totalMove - m_floor3[i].m_workMoved;
			}
		}
		// chain animation
		m_workChainAnimeWait --;
		if(m_workChainAnimeWait<=0){
			m_workChainAnimeWait = m_chainAnimeWait;
			chainAnimation();
		}
		// Scans every stage task for an enemy fire whose life has dropped to 50 or less.
		if(m_eventFireIndicator==false){
			int size = m_currentStage.size();
			for(int i=0;i<size;i++){
				Task t = m_currentStage.get(i);
				if(t.m_taskID==Task.ID_ENEMY_FIRE && ((CharacterTask)t).m_life<=50){
					m_eventFireIndicator = true;
				    God.m_textScreen.addFill(TextScreen.ID_EVENT,new Point(53,115),"MORE ATTACK FIRE...",1);
					WaitTask pu = new WaitTask(-1);
					// A TextEraseTask removes the message after a wait of 500.
					pu.setTimer(500, new TextEraseTask(TextScreen.ID_EVENT));
					m_currentStage.add(pu);
					God.m_soundManager.play(SoundItem.ID.JINGLE2);
				}
			}
		}
		// message once the treasure box is open
		if(m_eventTreasureIndicator==false){
			int size = m_currentStage.size();			
			for(int i=0;i<size;i++){
				Task t = m_currentStage.get(i);
				// The message waits for any treasure box task to reach open status 3.
				if(t.m_taskID==Task.ID_TREASURE_BOX && ((ItemTreasureBoxTask)t).m_openStatus==3){
					m_eventTreasureIndicator = true;
				    God.m_textScreen.addBlink(TextScreen.ID_EVENT,new Point(24,115),"PLEASE PUSH START BUTTON!!");
					WaitTask pu = new WaitTask(-1);
					pu.setTimer(500, new TextEraseTask(TextScreen.ID_EVENT));
					m_currentStage.add(pu);
				}
			}
		}
		// fire BGM off when all fires are gone
		if(m_fireBGMOffEvent==false){
			// Only the three fires made here are checked; the fire loop stops once none of them
			// exists.
			int size   = m_fire.length;
			boolean fi = true;
			for(int i=0;i<size;i++){
				if(m_fire[i].m_exist){fi = false;}
			}
			if(fi==true){
				m_fireBGMOffEvent = true;
				m_fireBGM.m_executeStop = true;
			}
		}
	}// end of execute()
	/** Animates the chain cells of BG1 (50-53 up, 54-57 down). */
	private void chainAnimation(){
		// Both ranges are tested on the cell's old value and do not overlap, so no cell changes
		// twice. Cell 58 is in neither range, so the stopped treasure chains stay still.
		int xMax = God.m_bgScreen1.m_bgCellArray[0].length;
		int yMax = God.m_bgScreen1.m_bgCellArray.length   ;
		int x;
		int y;
		short bg;
		for(y=0;y<yMax;y++){
			for(x=0;x<xMax;x++){
				bg = God.m_bgScreen1.m_bgCellArray[y][x];
				if(bg>= 50&&bg<=53){
					God.m_bgScreen1.m_bgCellArray[y][x] = m_upChainBG;
				}
				if(bg>= 54&&bg<=57){
					God.m_bgScreen1.m_bgCellArray[y][x] = m_downChainBG;
				}
			}
		}// end of BG
		// The frames wrap: the up frame goes from 53 back to 50 and the down frame from 57 back to
		// 54.
		m_upChainBG++;
		if(m_upChainBG>53){m_upChainBG=50;}
		m_downChainBG++;
		if(m_downChainBG>57){m_downChainBG=54;}
	}// end of chainAniemation
	/** Changes the direction of a BG1 chain pair.
	 * @param direction 0 for up, otherwise down
	 * @param  cx cell column of the left chain
	 * @param  cy first cell row
	 */
	private void changeChainAnimation(int direction,int cx,int cy){
		int xMax = God.m_bgScreen1.m_bgCellArray[0].length;
		int yMax = God.m_bgScreen1.m_bgCellArray.length   ;
		int x;
		int y;
		short bg;
		x=cx;
		// Only column cx is tested, and column cx+3 is copied from it, so cx+3 must lie inside
		// each row. Writing 50 or 54 restarts the cell at the first frame of its new cycle, which
		// chainAnimation then advances.
		for(y=cy;y<yMax;y++){
			bg = God.m_bgScreen1.m_bgCellArray[y][x];
			if(direction==0){
				if(bg>= 54&&bg<=57){
					God.m_bgScreen1.m_bgCellArray[y][x]   = 50;
					God.m_bgScreen1.m_bgCellArray[y][x+3] = 50;
				}
			}else{
				if(bg>= 50&&bg<=53){
					God.m_bgScreen1.m_bgCellArray[y][x]   = 54;
					God.m_bgScreen1.m_bgCellArray[y][x+3] = 54;
				}
			}
		}// end of BG
	}// end of changeChainAnimation
	/** Starts the stopped treasure elevator chains (cell 58) moving down. */
	private void changeChainAnimationTreasure(int cx,int cy){
		int xMax = God.m_bgScreen1.m_bgCellArray[0].length;
		int yMax = God.m_bgScreen1.m_bgCellArray.length   ;
		int x;
		int y;
		x=cx;
		for(y=cy;y<yMax;y++){
			// Uses the same pairing of column cx with cx+3; 58 becomes 54, the first down frame.
			if(God.m_bgScreen1.m_bgCellArray[y][x]==58){
				God.m_bgScreen1.m_bgCellArray[y][x]   = 54;
				God.m_bgScreen1.m_bgCellArray[y][x+3] = 54;
			}
		}// end of chain
	}// end of changeChainAnimationTreasure()
	// ****************************************
	// Stage end
	// ****************************************
	public void stageClear(){
		// Called from StageFirstIndicator.stageClear, which also stops this task.
		for(int i=0;i<m_chainBGM.length;i++){
			m_chainBGM[i].stopSound();
		}
		m_fireBGM.stopSound();
	}// end of stageClear()
}
