/*
 * Runs the arena event of the second stone-face-statue stage. The constructor builds two walls,
 * two stone faces and five seals, and each execute() call checks the scroll position and the
 * seals. Once the view scrolls far enough, the walls are added and the faces released, and while
 * the walls are down a set controller bit turns pausing off. The order in which seals vanish is
 * logged by color. When none remain, the walls are reset and a key, a damaging fire and possibly a
 * treasure box appear. m_wallDownEvent, m_wallUpEvent and m_clearEvent make each event fire once.
 */
import java.awt.Point;

public class StageStoneFaceStatue2EventMonitorTask extends Task // マップ全体監視
{
	private boolean m_wallDownEvent = false;
	private boolean m_wallUpEvent = false;
	private boolean m_clearEvent = false;
	private boolean m_treasureEvent = false;
	public ScrollMonitorTask m_scrollMonitor;
	private WallTask[] m_wall = new WallTask[2];
	private StoneFaceTask[] m_stoneFace = new StoneFaceTask[2];
	private DeviceSealTask[] m_seals = new DeviceSealTask[5];
	/**
	 * Filled in the constructor with a random permutation of the seal indices 0 to 4; -1 marks an
	 * unset slot.
	 */
	public int[] m_sealDestorySequence = {-1,-1,-1,-1,-1};
	/**
	 * Holds the colors of seals in the order they were first found gone, filled from slot 0; -1
	 * marks a free slot.
	 */
	public int[] m_sealDestoryed = {-1,-1,-1,-1,-1};

	public StageStoneFaceStatue2EventMonitorTask()
	{
		super(-1,268435456);

		// 壁移動アビリティの変数を設定

		int positionX[][] = {
			{240,122},
			{768,122}
		};
		// Walls are configured here but only added to the stage in execute(), once the view
		// scrolls far enough.
		for ( int index = 0 ; index < m_wall.length ; index++ ) { // 上下タスクの操作
			m_wall[index] = new WallTask(-1);
			m_wall[index].setImage( "/images/wall01.png" );
			m_wall[index].setCoordinate( positionX[index][0] , positionX[index][1] );
			m_wall[index].m_bgPriority = 1;
			m_wall[index].m_show = false;
			m_wall[index].m_status = Integer.MIN_VALUE;
			m_wall[index].m_move = 2; // 落下速度
			m_wall[index].m_totalMove = 43; // 落下距離
			m_wall[index].m_show = true;
		}

		// 顔タスク

		int stoneFacePositionX[][] = {
			{128+128,128},
			{768-16,128}
		};
		int stoneFaceSideDirection[] = {0,1};
		for ( int index = 0 ; index < m_stoneFace.length ; index++ ) {
			m_stoneFace[index] = new StoneFaceTask(100+index);
			m_stoneFace[index].setCoordinate( stoneFacePositionX[index][0] , stoneFacePositionX[index][1] );			
			m_stoneFace[index].setSideDirection( stoneFaceSideDirection[index] );
			m_stoneFace[index].m_hitOn = false;
			m_stoneFace[index].m_bgPriority = 1;
			m_stoneFace[index].m_type = 2;
			m_stoneFace[index].m_status |= 2;
			m_stoneFace[index].m_singleton = true;
			// Faces join the stage at once; execute() clears their m_executeStop when the walls
			// come down.
			m_currentStage.add(m_stoneFace[index]);
		}

		// 封印タスク

		int positionX1[] = { 356, 428, 500, 584, 668 };
		int colorNo[] = { 3, 1, 0, 4, 2 };
		int life[] = { 50, 40, 30, 40, 50 };
		for ( int index = 0 ; index < m_seals.length ; index++ ) {
			m_seals[index] = new DeviceSealTask( -1 , colorNo[index] );
			m_seals[index].setCoordinate( positionX1[index] , 200 );
			m_seals[index].m_life = life[index];
			// With the hyper sword each seal's life is ten times larger, e.g. 50 becomes 500.
			if ( God.m_my.m_haveHyperSword ) m_seals[index].m_life *= 10;
			m_currentStage.add(m_seals[index]);
		}
		// 下に降り過ぎ注意
		m_seals[1].m_workMoved = 32;
		m_seals[3].m_workMoved = 32;

		// 破壊順を決定

		for ( int index = 0 ; index < m_sealDestorySequence.length ; index++ ) {
			// Rejection sampling draws a seal index until it is not already in slots 0..index-1,
			// so the five slots end as a permutation of 0 to 4; e.g. with slots {3,1} filled,
			// draws of 1 then 4 put 4 in slot 2.
			while ( true ) {
				boolean doubleFlag = true;
				int taskNo = God.m_random.nextInt( m_seals.length );
				for ( int workIndex = 0 ; workIndex < index ; workIndex++ ) {
					if ( m_sealDestorySequence[workIndex] == taskNo ) {
						doubleFlag = false;
						break;
					}
				}
				if ( doubleFlag ) {
					m_sealDestorySequence[index] = taskNo;
					break;
				}
			}
		}
	}

	public void executeStopCharacter()
	{
		for ( int index = 0 ; index < m_stoneFace.length ; index++ )
			m_stoneFace[index].m_executeStop = true;
	}

	public void execute()
	{
		MyCharacterTask my = God.m_my;

		// 壁を下にダウン

		if ( !m_wallDownEvent && God.m_spriteScreen.m_viewRect.x >= 128+52 ) {
			m_wallDownEvent = true;
			m_currentStage.add(m_wall[0]);
			m_currentStage.add(m_wall[1]);
			God.m_soundManager.play( SoundItem.ID.DEVICE_CHAIN2 );

			for ( int index = 0 ; index < m_stoneFace.length ; index++ )
				m_stoneFace[index].m_executeStop = false;

			God.m_soundManager.stop( SoundItem.ID.STAGE_STONE_FACE_STATUE2 );
			God.m_soundManager.play( SoundItem.ID.STAGE_STONE_FACE_STATUE2_BOSS );
		}

		// ポーズ禁止
		if ( ( Controller.m_status & 0x10000000 ) != 0 && m_wallDownEvent && !m_wallUpEvent && !Controller.m_pauseDisable ) {
			Controller.m_pauseDisable = true; 
			God.m_textScreen.addBlink( TextScreen.ID_EVENT , new Point( 53 , 48 ) , "SORRY DO NOT PAUSE!!" );
			WaitTask timer = new WaitTask( -1 );
			// The timer ends by running a TextEraseTask that removes the blinking message.
			timer.setTimer( 400L , new TextEraseTask( TextScreen.ID_EVENT ) );
			m_currentStage.add(timer);
		}

		// 封印の破壊順を記録
		boolean alive = false;
		int length = m_seals.length;
		for ( int index1 = 0 ; index1 < length ; index1++ ) {
			if ( !m_seals[index1].m_exist ) {
				// Puts this seal's color into the first free slot unless it is already recorded,
				// so each color is logged once, in the order seals are first found missing; seals
				// gone in the same frame are logged in array order.
				for (int index2 = 0 ; index2 < length; index2++) {
					if ( m_sealDestoryed[index2] == m_seals[index1].m_color ) break;
					if ( m_sealDestoryed[index2] != -1 ) continue;
					m_sealDestoryed[index2] = m_seals[index1].m_color;
					break;
				}
			} else
				alive = true;
		}
		// Runs once, on the first frame in which no seal exists.
		if ( !m_clearEvent && !alive ) {
			m_clearEvent = true;
			for ( int index = 0 ; index < m_stoneFace.length ; index++ )
				m_stoneFace[index].m_executeStop = true;
			for ( int index = 0 ; index < m_wall.length ; index++ ) {
				// Each wall gets a new status, its travel counter reset and its stop flag cleared
				// so it runs again.
				m_wall[index].m_status = 1073741824;
				m_wall[index].m_workTotalMove = 0;
				m_wall[index].m_executeStop = false;
			}
			God.m_soundManager.play( SoundItem.ID.DEVICE_CHAIN2 );
			m_wallUpEvent = true;
			ItemKeyCreateTask.createKey( 512 , 112 , 0 );
			Controller.m_pauseDisable = false;

			if ( !God.m_my.m_haveHyperArmor ) {
				int index;
				// index reaches length only if every slot matches, comparing the random numbers in
				// m_sealDestorySequence with the recorded colors; e.g. a sequence starting with 4
				// requires the first seal lost to have color 4, which is seal 3.
				for ( index = 0 ; index < length ; index++ ) if ( m_sealDestorySequence[index] != m_sealDestoryed[index] ) break;
				if ( index == length ) {
					ItemTreasureBoxTask task = new ItemTreasureBoxTask();
					task.setCoordinate( 880 , 240 );
					task.m_bgPriority = 1;
					task.m_show = true;
					task.setItem( ItemData.ID.HYPER_ARMOR , 1 , ItemData.Type.WEAPON );
					m_currentStage.add(task);
					m_currentStage.showTreasureBoxAppearMessage();
				}
			}

			// A permanent fire at (20,264), sized 28 by 64, that deals 1000 damage.
			FireTask fire = new FireTask(1);
			fire.m_animeIndex = God.m_random.nextInt( 3 );
			fire.setCoordinate( 4*5 , 264 );
			fire.m_taskAttribute |= 0x10;
			fire.m_maxWH.width = 7*4;
			fire.m_maxWH.height = 16*4;
			fire.m_existCount = 1;
			fire.m_permanent = true;
			fire.m_bgPriority = 1;
			fire.m_sendDamage = 1000;
			fire.m_show = true;
			m_currentStage.add(fire);

			God.m_soundManager.stop( SoundItem.ID.STAGE_STONE_FACE_STATUE2_BOSS );
			God.m_soundManager.play( SoundItem.ID.STAGE_STONE_FACE_STATUE2 );
		}
	}
}
