/**
 * Runs the arena of the first stone-face-statue stage. The constructor builds one wall, two stone
 * faces and nine slimes, and execute() drives three one-shot events. When the player's x drops to
 * 472 or less, the wall is added, the faces and slimes are released and boss music starts. When no
 * slime exists, the faces stop, a key and an up-down floating platform appear, the vertical scroll
 * lock is lifted and the stage music returns. Separately, a boots treasure box appears once the
 * player's m_slymeJumpThrough count is exactly 3 and they lack boots.
 */
public class StageStoneFaceStatueEventMonitorTask extends Task // マップ全体監視
{
	private boolean m_wallDownEvent = false;
	private boolean m_clearEvent = false;
	private boolean m_treasureEvent = false;
	public ScrollMonitorTask m_scrollMonitor;
	private WallTask m_wall = new WallTask(-1);
	private StoneFaceTask[] m_stoneFace = new StoneFaceTask[2];
	private SlymeTask[] m_slymes = new SlymeTask[9];

	public StageStoneFaceStatueEventMonitorTask() {
		super(-1,268435456);

		// 壁移動アビリティの変数を設定

		m_wall.setImage( "/images/wall01.png" );
		m_wall.setCoordinate( 528 , 314 );
		m_wall.m_bgPriority = 1;
		m_wall.m_show = false;
		m_wall.m_status = Integer.MIN_VALUE;
		m_wall.m_move = 2; // 落下速度
		m_wall.m_totalMove = 43; // 落下距離
		m_wall.m_show = true;

		// 顔タスク

		int stoneFacePositionX[][] = {
			{16,320},
			{512,320}
		};
		int stoneFaceSideDirection[] = {0,1};
		for ( int index = 0 ; index < m_stoneFace.length ; index++ ){
			 m_stoneFace[index] = new StoneFaceTask(100+index);
		 m_stoneFace[index].setCoordinate( stoneFacePositionX[index][0] , stoneFacePositionX[index][1] );			
			m_stoneFace[index].setSideDirection( stoneFaceSideDirection[index] );
		 m_stoneFace[index].m_hitOn = false;
		 m_stoneFace[index].m_bgPriority = 1;
			m_stoneFace[index].m_status |= 2;
		 m_currentStage.add(m_stoneFace[index]);
		}

		// スライム

		int statueStatus[] = { 448 , 384 , 320 };
		int statueStatusX[] = { 80 , 185 , 310 };

		for ( int index = 0 ; index < m_slymes.length ; index++ ) {
			int slymeType = 0;
			int moveType = 0;
			int wait = God.m_random.nextInt(2)+1;
			int adjust = 0;
			int quickly = 20;
			int gravityOrJump = 0;

			// Each slime randomly gets bit 64 in m_type or not, with even odds.
			gravityOrJump = God.m_random.nextInt(2) == 0 ? 64 : 0;

			// Slimes come in three groups of three by index: 0-2 use type 0, 3-5 type 1, and 6-8
			// type 6 with adjust 2; God.m_zap swaps the types of the first two groups, and in the
			// second group it also zeroes quickly and wait.
			if ( index >= 0 && index < 3 ) {
				slymeType = 0;
				moveType = 0;
				quickly = God.m_random.nextInt(20);
			   if ( God.m_zap ) {
					slymeType = 5;
				}
			} else if ( index >= 3 && index < 6 ) {
				slymeType = 1;
				moveType = 1;
				quickly = God.m_random.nextInt(20);
			   if ( God.m_zap ) {
					slymeType = 10;
					quickly = wait = 0;
					gravityOrJump |= 0x40;
				}
			} else if ( index >= 6 && index < 9 ) {
				slymeType = 6;
				moveType = 2;
				adjust = 2;
				quickly = God.m_random.nextInt(5);
			}

			m_slymes[index] = new SlymeTask( 100 , slymeType );
			// Random x in 80..309; slimes 6-8 then get a fixed x from statueStatusX.
			int positionX = God.m_random.nextInt(230)+80;
			m_slymes[index].setCoordinate( positionX , statueStatus[moveType] , 2 , 8 , 11 , 8 );
			m_slymes[index].m_bgPriority = 1;
			((SlymeTask)m_slymes[index]).m_wait = wait;
			m_slymes[index].m_quickly = quickly;
			m_slymes[index].m_type |= ( gravityOrJump | adjust );
			m_currentStage.add(m_slymes[index]);

			// Slimes 6-8 always get bit 0x40, wait 2 and jump gravity 9, overriding the random
			// values set above.
			if ( index >= 6 && index < 9 ) {
				((SlymeTask)m_slymes[index]).m_wait = 2;
				m_slymes[index].m_type |= 0x40;
				((SlymeTask)m_slymes[index]).m_XY.x = statueStatusX[index-6];
				m_slymes[index].m_jumpGravity = 9;
			}

			// Zapped type-10 slimes get eight times their life when the player has the hyper
			// sword.
			if ( index >= 3 && index < 6 && God.m_zap && God.m_my.m_haveHyperSword )
				m_slymes[index].m_life *= 8;
		}
		m_slymes[8].m_type |= 0x40;
	}

	public void executeStopCharacter()
	{
		for ( int index = 0 ; index < m_stoneFace.length ; index++ ) m_stoneFace[index].m_executeStop = true;
		for ( int index = 0 ; index < m_slymes.length ; index++ ) m_slymes[index].m_executeStop = true;
	}

	public void execute()
	{
		MyCharacterTask my = God.m_my;

		// 壁を下にダウン

		if ( !m_wallDownEvent && God.m_my.m_XY.x <= 48+412+12 ) {
			m_wallDownEvent = true;
			m_currentStage.add(m_wall);
			God.m_soundManager.play( SoundItem.ID.DEVICE_CHAIN2 );

			for ( int index = 0 ; index < m_stoneFace.length ; index++ ) m_stoneFace[index].m_executeStop = false;
			for ( int index = 0 ; index < m_slymes.length ; index++ ) m_slymes[index].m_executeStop = false;

			God.m_soundManager.stop( SoundItem.ID.STAGE_STONE_FACE_STATUE );
			God.m_soundManager.play( SoundItem.ID.STAGE_STONE_FACE_STATUE_BOSS );
		}

		// スライムの生存確認
		boolean alive = false;
		for ( int index = 0 ; index < m_slymes.length ; index++ ) {
			if ( m_slymes[index].m_exist ) alive = true;
		}
		// Does not depend on the wall event; it fires on the first frame in which all nine slimes
		// are gone.
		if ( !m_clearEvent && !alive ) {
			m_clearEvent = true;
			for ( int index = 0 ; index < m_stoneFace.length ; index++ ) m_stoneFace[index].m_executeStop = true;

			// After the key, the task with ID 8 is cast to ScrollMonitorTask and its vertical
			// scroll lock is lifted.
			ItemKeyCreateTask.createKey( 256+8 , 312-8 , 0 );

			((ScrollMonitorTask)m_currentStage.getTaskID2Task( 8 )).m_scrollLockY = false;

			FloatGroundTask floatGround = new FloatGroundTask(-1);
			floatGround.setImage( "/images/ground_stone.png" );
			floatGround.setCoordinate( 464 , 192 );
			floatGround.setAlgorithm( FloatGroundTask.MoveAlgorithm.UPDOWN , false );
			floatGround.m_status = Integer.MIN_VALUE;
			floatGround.setMoveAlgorithm( 1 , 1 , 104 );
			floatGround.m_bgPriority = 1;
			floatGround.m_show = true;
			m_currentStage.add(floatGround);
			m_currentStage.setTailDrawTask( floatGround );

			// BGM

			God.m_soundManager.stop( SoundItem.ID.STAGE_STONE_FACE_STATUE_BOSS );
			God.m_soundManager.play( SoundItem.ID.STAGE_STONE_FACE_STATUE );
		}

		// 宝箱を出現

		if ( !m_treasureEvent && my.m_slymeJumpThrough == 3 && !my.m_haveBoots ) {
			m_treasureEvent = true;
			ItemTreasureBoxTask task = new ItemTreasureBoxTask();
			task.setCoordinate( 256 , 368 );
			task.m_bgPriority = 1;
			task.m_show = true;
			task.setSideDirection( 1 );
			task.setItem( ItemData.ID.SKY_BOOTS , 1 , ItemData.Type.TOOL );
			m_currentStage.add(task);
		}
	}
}
