/*
 * Drives one stage's scripted events from a per-frame execute(): it builds every enemy, door,
 * platform, flame, stone face and looping sound up front, and then registers them with
 * m_currentStage only when the player or the camera reaches a trigger. Each of the five guarded
 * rooms moves through the same order of one-shot flags: a wall drops when the player enters, the
 * scroll locks and enemies are added when the view settles, and the wall reopens with a key drop
 * when the enemies are dead. Separate triggers in execute() switch between the small and large
 * moving platforms, freeze or release the stone faces, drop potion and time items, and start the
 * stage-clear exit. chainAnimation() and executeFloor() are the shared helpers, coordinated
 * through m_stopChain and the executeStop flags of the platforms.
 */
import java.awt.Point;

public class StageGuardersEventMonitorTask extends Task
{
	/**
	 * One flag per guarded room, set when the player crosses that room's entry zone and its wall
	 * task is added to the stage; index 0 is the slimes, 1 the roper, 2 the wisps, 3 the wizards
	 * and 4 the knights.
	 */
	private boolean[]				m_wallDownEvent ;
	/**
	 * Indexes 0 to 4 mark that the camera lock has fired for the matching room; index 5 belongs to
	 * the stone-face area and, unlike the others, is cleared again when the player leaves that
	 * area.
	 */
	private boolean[]				m_scrollLockEvent ;
	/**
	 * Set once a room's enemies are all dead; while false and its wall is down, execute() keeps
	 * polling enemy life for that room.
	 */
	private boolean[]				m_bossClearEvent ;
	/**
	 * Guards each of the five healing-potion drops so every potion is created at most once.
	 */
	private boolean[]				m_potionEvent ;
	/**
	 * Guards each of the five time-item drops, one item per flag.
	 */
	private boolean[]				m_timeEvent ;
	/**
	 * True while the large platforms run and the small ones are stopped; execute() flips it back
	 * and forth as the player crosses the two zones on either side of the large lift.
	 */
	private boolean					m_bigElevatorEvent ;

	/**
	 * Once true, it stays true and execute() keeps moving the player every frame.
	 */
	private boolean					m_stageClearEvent ;

	/**
	 * Four platform positions with two platforms each, started half a cycle apart so that one is
	 * always on the way up or down.
	 */
	private FloatGroundTask[][]		m_floor ;
	/**
	 * Four wide platforms sharing one column and spaced 100 pixels apart along a 400-pixel path.
	 */
	private FloatGroundTask[]		m_floorLarge ;

	/**
	 * With a reload of 0, the work counter drops to -1 on the first frame and is reset to 0, so
	 * chainAnimation() is called on every execute().
	 */
	private int						m_chainAnimeWait = 0 ;
	private int						m_workChainAnimeWait = m_chainAnimeWait ;
	/**
	 * The next tile indexes written over the chain cells: 50 to 53 for one chain and 54 to 57 for
	 * the other, advanced by chainAnimation().
	 */
	private short					m_upChainBG = 50 ;
	private short					m_downChainBG = 54 ;

	/**
	 * Set while a room is locked so that chainAnimation() leaves the chain tiles unchanged;
	 * cleared again when that room is cleared.
	 */
	private boolean					m_stopChain		= false ;

	/**
	 * Public and assigned from outside; every scroll lock and unlock in execute() writes through
	 * it, so it must be set before any trigger can fire.
	 */
	public ScrollMonitorTask		m_scrollMonitor ;

	/**
	 * Eight room doors, each added to the stage only when its room triggers; indexes 0, 1 to 2, 3
	 * to 4, 5 and 6 to 7 belong to rooms 0 through 4.
	 */
	private WallTask[]				m_wall ;
	/**
	 * Five doors that open by key, each paired by index with a key hole in m_wallKeyHole; both are
	 * added to the stage only by executeStopCharacter().
	 */
	private WallTask[]				m_keyWall ;
	private WallKeyHoleTask[]		m_wallKeyHole ;

	private SlymeTask[]				m_slymes ;
	private WilowispBoundTask[]		m_wilowisps ;
	private RoperTask				m_roper ;
	private CeilingRoperTask		m_roper2 ;
	private WizardTask				m_wizard1 ;
	private WizardTask				m_wizard2 ;
	private Wizard2Task				m_wizard3 ;
	/**
	 * Two knights; index 1 is the one the existing comments call the reaper, which stays hidden
	 * until the warp releases it.
	 */
	private KnightTask[]			m_knights ;

	/**
	 * Placed on the second knight's spawn point and shown only after the first knight dies.
	 */
	private DeviceWarpTask			m_warp ;
	private FireTask[] 				m_blueFires ;

	/**
	 * Twelve stone faces, frozen by executeStop until the camera reaches the left edge.
	 */
	private StoneFaceTask[]			m_stoneFaces ;

	/**
	 * Builds and configures all the tasks, but adds only the knights, the platforms and the loop
	 * sounds to the stage; everything else waits for executeStopCharacter() or an execute()
	 * trigger.
	 */
	public StageGuardersEventMonitorTask()
	{
		super(-1, 268435456) ;

		// All event flags start false, so every trigger in execute() is armed when the stage
		// begins.
		m_wallDownEvent		= new boolean[5] ;
		m_wallDownEvent[0]	= false ;
		m_wallDownEvent[1]	= false ;
		m_wallDownEvent[2]	= false ;
		m_wallDownEvent[3]	= false ;
		m_wallDownEvent[4]	= false ;

		m_scrollLockEvent		= new boolean[6] ;
		m_scrollLockEvent[0]	= false ;
		m_scrollLockEvent[1]	= false ;
		m_scrollLockEvent[2]	= false ;
		m_scrollLockEvent[3]	= false ;
		m_scrollLockEvent[4]	= false ;
		m_scrollLockEvent[5]	= false ;

		m_bossClearEvent	= new boolean[5] ;
		m_bossClearEvent[0]	= false ;
		m_bossClearEvent[1]	= false ;
		m_bossClearEvent[2]	= false ;
		m_bossClearEvent[3]	= false ;
		m_bossClearEvent[4]	= false ;

		m_potionEvent		= new boolean[5] ;
		m_potionEvent[0]	= false ;
		m_potionEvent[1]	= false ;
		m_potionEvent[2]	= false ;
		m_potionEvent[3]	= false ;
		m_potionEvent[4]	= false ;

		m_timeEvent		= new boolean[5] ;
		m_timeEvent[0]	= false ;
		m_timeEvent[1]	= false ;
		m_timeEvent[2]	= false ;
		m_timeEvent[3]	= false ;
		m_timeEvent[4]	= false ;

		m_bigElevatorEvent	= false ;

		m_stageClearEvent	= false ;

		///////////////////////////////////////////////////
		// SLYME
		///////////////////////////////////////////////////
		m_slymes	= new SlymeTask[5] ;
		int[] type				= { 6,
									1,
									5,
									10,
									3 } ;
		int[][] position		= { { 1096, 16 },
									{ 1128, 16 },
									{ 1176, 16 },
									{ 1224, 16 },
									{ 1272, 16 } } ;
		int[] hp				= { 50, 200, 50, 100, 100 } ;
		// Applied to every slime's life below; with the hyper sword the second slime's 200 becomes
		// 1600.
		int hpMagnification		= 1 ;									// HP 倍率
		if ( God.m_my.m_haveHyperSword == true )
		{
			hpMagnification		= 8 ;
		}
		int[] notClear			= { 0,
									0,
									1,
									0,
									1 } ;
		int[] attackInterval	= {  0,   0, 50,  0, 100 } ;
		for ( int i=0; i < m_slymes.length; i++ )
		{
			// Each slime takes its type, position, life and attack interval from the same index of
			// the parallel arrays above, so the five arrays must stay the same length as m_slymes.
			m_slymes[i]						= new SlymeTask( 100, type[i] ) ;
			m_slymes[i].setCoordinate( position[i][0], position[i][1], 2, 8, 16, 13 ) ;
			m_slymes[i].m_WH.width			+= 5 ;
			m_slymes[i].m_WH.height			+= 5 ;
			m_slymes[i].m_bgPriority		= 1 ;
			((SlymeTask)m_slymes[i]).m_wait	= 1 ;
			m_slymes[i].m_quickly			= 5 ;
			// Clears bit 0 of the type for slimes 2 and 4 only; for slime 2 a type of 5 becomes 4,
			// and for slime 4 a type of 3 becomes 2.
			m_slymes[i].m_type				&= ~notClear[i] ;
			m_slymes[i].m_life				= hp[i] ;
			// The multiply comes after the assignment, so life ends up as hp[i] times the factor,
			// not the factor alone.
			m_slymes[i].m_life				*= hpMagnification ;
			m_slymes[i].m_attackInterval	= attackInterval[i] ;
			m_slymes[i].m_show				= true ;

			// These checks read the unmasked type array, not m_type, so the masking above has no
			// effect on which branch runs.
			if ( type[i] == 5 )
			{
				m_slymes[i].m_bulletYOffset = 4 ;
			}
			// Only the type-3 slime gets fire settings: four fires at y 280 within a range that
			// starts at 1072 and spans 224.
			if ( type[i] == 3 )
			{
				m_slymes[i].m_fireY = 280 ;
				m_slymes[i].m_fireAttackRange[0] = 1072 ;
				m_slymes[i].m_fireAttackRange[1] = 224 ;
				m_slymes[i].m_fireCount = 4 ;
			}
		}

		///////////////////////////////////////////////////
		// Will O Wisp Bound
		///////////////////////////////////////////////////
		m_wilowisps		= new WilowispBoundTask[6] ;
		// Top-left of a 3-by-2 grid of spawn points, 64 pixels apart.
		Point wisp_postion	= new Point( 752, 344 ) ;
		for ( int i=0; i < m_wilowisps.length; i++ )
		{
			int face		= 0 ;
			int hue			= 0 ;
			int wait		= 4 ;
			int damege		= 100 ;
			int wispHp		= 20 ;
			// Indexes 0 to 1 keep the defaults; 2 to 3 take hue 1, the extra attribute 32, 30 life
			// and wait 3; 4 to 5 take hue 2, 40 life, wait 3 and 200 damage.
			if ( i <= 1 )
			{
				hue			= 0 ;
			}
			else if ( i <= 3 )
			{
				hue			= 1 ;
				face		= 32 ;
				wispHp		= 30 ;
				wait		= 3 ;
			}
			else
			{
				hue			= 2 ;
				wispHp		= 40 ;
				wait		= 3 ;
				damege		= 200 ;
			}
			if ( God.m_my.m_haveHyperSword == true )
			{
				wispHp		*= 10 ;
			}
			// x walks 0, 1, 2 and y is 0 for the first three and 1 for the rest; for i = 4 that
			// gives x 1 and y 1, so the spawn is (816, 408).
			int x			= i % 3 ;
			int y			= ( i / 3 ) % 2 ;
			m_wilowisps[i]	= new WilowispBoundTask( 100, hue ) ;
			m_wilowisps[i].m_taskAttribute |= face ;
			m_wilowisps[i].setCoordinate( wisp_postion.x + x * 64, wisp_postion.y + y * 64 ) ;
			m_wilowisps[i].m_moveX	= 3 + God.m_random.nextInt( 2 ) ;
			m_wilowisps[i].m_moveY	= 3 + God.m_random.nextInt( 2 ) ;
			// The horizontal and vertical starting directions are each picked at random from two
			// bit values and ORed together into m_status.
			int	xOrder = ( God.m_random.nextInt( 2 ) == 0 ) ?	536870912  : 268435456 ;
			int	yOrder = ( God.m_random.nextInt( 2 ) == 0 ) ?	1073741824 : Integer.MIN_VALUE ;
			m_wilowisps[i].m_life			= wispHp ;
			m_wilowisps[i].m_sendDamage		= damege ;
			m_wilowisps[i].m_status			= xOrder | yOrder ;
			((WilowispBoundTask)m_wilowisps[i]).m_wait = wait ;
			m_wilowisps[i].m_show			= true ;
		}
		///////////////////////////////////////////////////
		// Roper
		///////////////////////////////////////////////////
		m_roper						= new RoperTask( 100, 1 ) ;
		m_roper.setCoordinate( 824, 256 ) ;
		m_roper.m_bgPriority		= 1 ;
		m_roper.m_moveSpeed			= 7 ;
		m_roper.m_onceMove			= 8 ;
		// The total is drawn from 60 to 119 and copied into the work counter so the first movement
		// run uses the same value.
		m_roper.m_totalMove			= 60 + God.m_random.nextInt( 60 ) ;
		m_roper.m_workTotalMove		= m_roper.m_totalMove ;
		m_roper.m_fireDamage		= 200 ;
		m_roper.m_fireSpeed			= 5 ;
		m_roper.m_fireInterval		= 3 ;
		if ( God.m_my.m_haveHyperSword == true )
		{
			m_roper.m_life *= 10 ;
			m_roper.m_noHitCount *= 2 ;
		}
		// Without the hyper shield the roper fires less often and its shots are slower, overriding
		// the 3 and 5 set above.
		if ( God.m_my.m_haveHyperShield == false )
		{
			m_roper.m_fireInterval	= 4 ;
			m_roper.m_fireSpeed		= 3 ;
		}
		m_roper.m_show				= true ;
		///////////////////////////////////////////////////
		// Roper 2
		///////////////////////////////////////////////////
		m_roper2					= new CeilingRoperTask( 100 ) ;
		m_roper2.setCoordinate( 824, 112 ) ;
		m_roper2.m_bgPriority		= 1 ;
		m_roper2.m_fireSpeed		= 3 ;
		m_roper2.m_attackInterval	= 40 ;
		m_roper2.m_show				= true ;
		///////////////////////////////////////////////////
		// 魔道士設置
		///////////////////////////////////////////////////
		int lifeMagnification	= 1 ;					// 魔道士倍率
		// Shared by all three wizards; each one's 40 life becomes 320 with the hyper sword.
		if ( God.m_my.m_haveHyperSword == true )
		{
			lifeMagnification = 8 ;
		}
		int[] w1wposition	= { 368, 216 } ;
		WizardTask w1brush			= new WizardTask( 100, 1 ) ;
		m_wizard1					= w1brush ;
		m_wizard1.setCoordinate( 392, 256 ) ;
		m_wizard1.setSideDirection( 0 ) ;
		m_wizard1.m_warpX[0]		= w1wposition[0] ;
		m_wizard1.m_warpX[1]		= w1wposition[1] ;
		m_wizard1.m_life			= 40 ;
		m_wizard1.m_life			*= lifeMagnification ;
		m_wizard1.m_show			= true ;

		int[] w2wposition	= { 368, 216 } ;
		WizardTask w2brush			= new WizardTask( 100, 2 ) ;
		m_wizard2					= w2brush ;
		m_wizard2.setCoordinate( 372, 256 ) ;
		m_wizard2.setSideDirection( 0 ) ;
		m_wizard2.m_warpX[0]		= w2wposition[0] ;
		m_wizard2.m_warpX[1]		= w2wposition[1] ;
		m_wizard2.m_life			= 40 ;
		m_wizard2.m_life			*= lifeMagnification ;
		m_wizard2.m_show			= true ;

		// The third wizard is a different class with its own fire count, fire height and attack
		// range instead of warp points.
		Wizard2Task w3brush		= new Wizard2Task( 100, 0 ) ;
		m_wizard3				= w3brush ;
		m_wizard3.setCoordinate( 392, 196 ) ;
		m_wizard3.setSideDirection( 0 ) ;
		m_wizard3.m_attackInterval = 80 ;
		m_wizard3.m_fireCount	= 8 ;
		m_wizard3.m_fireY		= 280 ;
		m_wizard3.m_attackRange[0] = 360 ;
		m_wizard3.m_attackRange[1] = 224 ;
		m_wizard3.m_life		= 40 ;
		m_wizard3.m_life		*= lifeMagnification ;
		m_wizard3.m_show		= true ;
		///////////////////////////////////////////////////
		// 騎士設置
		///////////////////////////////////////////////////
		int[][] knightPosition	= { { 312, 448 }, { 400, 336 } } ;
		m_knights				= new KnightTask[knightPosition.length] ;
		int hp2					= 150 ;		// 騎士の体力
		if ( God.m_my.m_haveHyperSword == true )
		{
			hp2 = 1200 ;
		}
		for ( int i=0; i < m_knights.length; i++ )
		{
			int hue = 0 ;
			if ( i == 1 )
			{
				hue = 1 ;
			}
			int side = 1 ;
			// Knight 0 takes hue 0 and side 1, knight 1 takes hue 1 and side 0.
			if ( i == 1 )
			{
				side = 0 ;
			}

			m_knights[i] = new KnightTask( 100, hue, side ) ;
			m_knights[i].setCoordinate( knightPosition[i][0], knightPosition[i][1] ) ;
			m_knights[i].m_life			= hp2 ;
			m_knights[i].m_crossJump	= true ;
			m_knights[i].m_bgPriority	= 1 ;
			m_knights[i].m_swordDamage	= 150 ;
			m_knights[i].m_bodyDamage	= 150 ;
			if ( i == 1 )
			{
				// The second knight attacks faster and harder, and gains fire only when the player
				// has the hyper sword.
				m_knights[i].m_attackWait	= 8 ;
				m_knights[i].m_swordDamage	= 200 ;
				if ( God.m_my.m_haveHyperSword == true )
				{
					m_knights[i].m_fire	= true ;
					m_knights[i].m_fireY	= 488 ;
					m_knights[i].m_fireRange[0] = 368 ;
					m_knights[i].m_fireRange[1] = 224 ;
				}
			}
			// Checked after the knight-specific setting, so without the hyper gauntlet both
			// knights get an attack wait of 10, replacing the second knight's 8.
			if ( God.m_my.m_haveHyperGauntlet == false )
			{
				m_knights[i].m_attackWait	= 10 ;
			}
			m_knights[i].m_damageOnAttack = true ;		// 攻撃中のみ与ダメージ有効
			// Knights join the stage at construction; executeStopCharacter() must run afterwards
			// to freeze them and hide the second knight until their room triggers.
			m_currentStage.add( m_knights[i] ) ;
		}
		///////////////////////////////////////////////////
		// 騎士の転送装置
		///////////////////////////////////////////////////
		m_warp = new DeviceWarpTask( -1 ) ;
		// Sits on the second knight's spawn point; with warping disabled it only serves as the
		// visual for that knight's entrance.
		m_warp.setCoordinate( 400, 336 ) ;
		m_warp.m_disableWarp = true ;
		m_warp.setBeforeSmall() ;
		///////////////////////////////////////////////////
		// 青い炎
		///////////////////////////////////////////////////
		int[][] fire_position	= { { 340, 488 }, { 580, 488 } } ;
		m_blueFires				= new FireTask[fire_position.length] ;
		for ( int i=0; i < m_blueFires.length; i++ )
		{
			// Each flame starts on a random frame from 0 to 2 so the two flames are not in step,
			// and stays permanent until the knight room is cleared.
			m_blueFires[i] = new FireTask( 1 ) ;
			m_blueFires[i].m_animeIndex	= God.m_random.nextInt( 3 ) ;
			m_blueFires[i].setCoordinate( fire_position[i][0], fire_position[i][1] ) ;
			m_blueFires[i].m_maxWH.width	= 16 ;
			m_blueFires[i].m_maxWH.height	= 64 ;
			m_blueFires[i].m_existCount	= 1 ;
			m_blueFires[i].m_permanent	= true ;
			m_blueFires[i].m_bgPriority	= 1 ;
			m_blueFires[i].m_sendDamage	= 50 ;
			m_blueFires[i].m_show		= true ;
		}
		///////////////////////////////////////////////////
		// ガーゴイルの顔
		///////////////////////////////////////////////////
		int[][] stoneFace_position	= { { 16, 400 }, { 224, 400 }, { 16, 368 }, { 224, 368 }, { 16, 336 }, { 224, 336 }, { 16, 304 }, { 224, 304 }, { 16, 272 }, { 224, 272 }, { 16, 240 }, { 224, 240 } } ;
		m_stoneFaces				= new StoneFaceTask[stoneFace_position.length] ;
		for ( int i=0; i < m_stoneFaces.length; i++ )
		{
			m_stoneFaces[i] = new StoneFaceTask( -1 ) ;
			m_stoneFaces[i].m_type					= 4 ;
			m_stoneFaces[i].m_fireBallSpeed			= 2 ;
			m_stoneFaces[i].m_randomRange			= 100 ;
			m_stoneFaces[i].m_sendDamage			= 100 ;
			m_stoneFaces[i].setCoordinate( stoneFace_position[i][0], stoneFace_position[i][1] ) ;
			// Faces alternate by index: even ones at x 16 take side 0 and odd ones at x 224 take
			// side 1.
			m_stoneFaces[i].setSideDirection( i % 2 ) ;
			m_stoneFaces[i].m_bgPriority			= 1 ;
			// Without a hit test the faces act only as fire sources and cannot be damaged.
			m_stoneFaces[i].m_hitOn					= false ;			// 当たり判定なし
			m_stoneFaces[i].m_status				|= 2 ;
			m_stoneFaces[i].m_show					= true ;
				// ロックされてる時は処理しない
			m_stoneFaces[i].m_executeStop			= true ;
			// Only indexes 7 to 11, which are the upper rows, get the random second fireball.
			if ( i >= 7 )
			{
				m_stoneFaces[i].m_fireBall2Random	= true ;
			}
		}
		///////////////////////////////////////////////////
		// ボス前の扉
		///////////////////////////////////////////////////
		m_wall								= new WallTask[8] ;

		// Doors start with the same status value and a 39-step move of 2 pixels; execute() later
		// changes status and resets the work move to reopen them.
		int[][] wallPosition	= { { 1056, 146 }, { 944, 146 }, { 704, 146 }, { 944, 354 }, { 704, 354 }, { 592, 146 }, { 320, 354 }, { 592, 354 } } ;
		for ( int i=0; i < m_wall.length; i++ )
		{
			m_wall[i] = new WallTask( -1 ) ;
			m_wall[i].setImage( "/images/wall01.png" ) ;
			m_wall[i].setCoordinate( wallPosition[i][0], wallPosition[i][1] ) ;
			m_wall[i].m_bgPriority	= 1 ;
			m_wall[i].m_show		= false ;
			m_wall[i].m_status		= Integer.MIN_VALUE ;
			m_wall[i].m_move		= 2 ;
			m_wall[i].m_totalMove	= 39 ;
			m_wall[i].m_show		= true ;
		}
		///////////////////////////////////////////////////
		// 大エレベーター
		///////////////////////////////////////////////////
		int[][] floorPosition	= { { 1008, 496 }, { 976, 224 }, { 656, 496 }, { 624, 224 } } ;
		// Every row shares one shape of 2, so the inner loops can use m_floor[0].length.
		m_floor					= new FloatGroundTask[floorPosition.length][2] ;
		for ( int i=0; i < m_floor.length; i++ )
		{
			for( int f=0; f < m_floor[0].length; f++ )
			{
				m_floor[i][f]						= new FloatGroundTask( -1 ) ;
				m_floor[i][f].setImage( "/images/ground_stone.png" ) ;
				m_floor[i][f].setCoordinate( floorPosition[i][0], floorPosition[i][1] ) ;
				m_floor[i][f].setMoveAlgorithm( 1, 0, 272 ) ;
				// The second platform of each pair starts 136 into its 272-pixel path and is moved
				// by the same amount along its direction; for i 0 and f 1 the y goes from 496 to
				// 360.
				m_floor[i][f].m_workMoved			= 136 * f ;
				m_floor[i][f].m_bgPriority			= 0 ;
				// Even rows move up and odd rows move down, and the offset above follows that same
				// direction.
				if ( ( i % 2 ) == 0 )
				{
					m_floor[i][f].setAlgorithm( FloatGroundTask.MoveAlgorithm.UP, false ) ;
					m_floor[i][f].m_XY.y -= ( 136 * f ) ;
				}
				else
				{
					m_floor[i][f].setAlgorithm( FloatGroundTask.MoveAlgorithm.DOWN, false ) ;
					m_floor[i][f].m_XY.y += ( 136 * f ) ;
				}
				m_currentStage.add( m_floor[i][f] ) ;
			}
		}

		// m_floor also has four rows, so the bound of this loop matches this array's length.
		m_floorLarge			= new FloatGroundTask[4] ;
		for ( int i=0; i < m_floor.length; i++ )
		{
			m_floorLarge[i]					= new FloatGroundTask( -1 ) ;
			m_floorLarge[i].setImage( "/images/ground_stone.png" ) ;
			m_floorLarge[i].setCoordinate( 96, 496 ) ;
			m_floorLarge[i].m_WH.width		= 64 ;
			m_floorLarge[i].m_hitRect.width = 64 ;
			m_floorLarge[i].setMoveAlgorithm( 1, 15, 400 ) ;
			// Progress and y offset grow by 100 per platform, so the four platforms start at y
			// 496, 396, 296 and 196 along the 400-pixel path.
			m_floorLarge[i].m_workMoved		= 100 * i ;
			m_floorLarge[i].m_XY.y			-= ( 100 * i ) ;
			m_floorLarge[i].m_bgPriority	= 0 ;
			m_floorLarge[i].m_bgGraphicsOverride = true ;
			m_floorLarge[i].setAlgorithm( FloatGroundTask.MoveAlgorithm.UP, false ) ;
			m_currentStage.add( m_floorLarge[i] ) ;
		}
		///////////////////////////////////////////////////
		// 中ボスの扉
		///////////////////////////////////////////////////
		m_keyWall							= new WallTask[5] ;
		m_wallKeyHole						= new WallKeyHoleTask[5] ;

		// The key doors run left to right from x 1088 in steps of 32, ending at 1216.
		int x = 1088 ;
		int y = 320 ;
		for ( int i=0; i < m_keyWall.length; i++ )
		{
			// 鍵で開く壁
			m_keyWall[i] = new WallTask( -1 ) ;
			m_keyWall[i].setImage( "/images/wall01.png" ) ;
			m_keyWall[i].setCoordinate( x, y ) ;
			// The threshold is the door's own start y.
			m_keyWall[i].m_displayThresholdY = y ;
			m_keyWall[i].m_bgPriority	= 1 ;
			m_keyWall[i].m_bgGraphicsOverride = true ;
			m_keyWall[i].m_status		= 1073741824 ;
			m_keyWall[i].m_move			= 1 ;
			m_keyWall[i].m_wait			= 2 ;
			m_keyWall[i].m_totalMove	= 40 ;
			m_keyWall[i].m_executeStop	= true  ;
			m_keyWall[i].m_show			= true  ;

			// 鍵穴と壁の紐づけ
			m_wallKeyHole[i] = new WallKeyHoleTask( -1 ) ;
			// The key hole keeps a reference to its door; the hole sits 8 pixels left of and 40
			// pixels below the door.
			m_wallKeyHole[i].m_eventTask = m_keyWall[i] ;
			m_wallKeyHole[i].setCoordinate( x - 8, y + 40 ) ;
			m_wallKeyHole[i].m_bgPriority	= 1 ;
			m_wallKeyHole[i].m_show			= true ;

			// x座標変更
			x += 32 ;
		}
		///////////////////////////////////////////////////
		// チェイン音
		///////////////////////////////////////////////////
		int[][] chainBGM_info	= { { 960, 240, 96, 256 },
									{ 608, 240, 96, 256 },
									{  64, 104, 128, 392 } } ;
		// m_chainBGM is initialized at its declaration, and Java runs field initializers before
		// the constructor body, so the three slots already exist here; each row of chainBGM_info
		// supplies the four coordinate values for one looping chain sound.
		for ( int i=0; i < m_chainBGM.length; i++ )
		{
			m_chainBGM[i] = new LoopSETask( SoundItem.ID.DEVICE_CHAIN3, 40, true ) ;
			m_chainBGM[i].setCoordinate( chainBGM_info[i][0],
										 chainBGM_info[i][1],
										 chainBGM_info[i][2],
										 chainBGM_info[i][3] ) ;
			m_currentStage.add( m_chainBGM[i] ) ;
		}
	}
	/**
	 * Must be called after construction and before play: it locks both knights, hides the second
	 * until the warp releases it, and adds the key doors, key holes and stone faces, all of which
	 * start frozen by executeStop.
	 */
	public void executeStopCharacter()
	{
		for ( int i=0; i < m_knights.length; i++ )
		{
			m_knights[i].m_executeStop	= true ;			// ロック
		}
		m_knights[1].m_show				= false ;			// 死神を非表示
		for ( int i=0; i < m_keyWall.length; i++ )
		{
			m_currentStage.add( m_keyWall[i] ) ;
			m_currentStage.add( m_wallKeyHole[i] ) ;
		}
		for ( int i=0; i < m_stoneFaces.length; i++ )
		{
			m_currentStage.add( m_stoneFaces[i] ) ;
		}
	}
	///////////////////////////////////////////////////////////////////////////
	// 処理本体
	///////////////////////////////////////////////////////////////////////////
	@Override
	public void execute()
	{
		// チェイン アニメ
		m_workChainAnimeWait-- ;
		// With the reload at 0 this branch runs on every frame.
		if ( m_workChainAnimeWait <= 0 )
		{
			m_workChainAnimeWait = m_chainAnimeWait ;
			chainAnimation() ;
		}
		// Cached once; every trigger below tests this character's position.
		MyCharacterTask my = God.m_my ;
		// スライム（1体目）
		if ( m_bossClearEvent[0] == false &&
			 m_wallDownEvent[0] == false )
		{
			// The first stage of each room: the player inside the room's entry box drops the door
			// once, since its flag then blocks this check.
			if ( my.m_XY.x >= 1086 &&
				 my.m_XY.x <= 1120 &&
				 my.m_XY.y >= 144 &&
				 my.m_XY.y <= 264 )
			{
				m_wallDownEvent[0] = true ;
				m_currentStage.add( m_wall[0] ) ;
				God.m_soundManager.play( SoundItem.ID.DEVICE_CHAIN2 ) ;
			}
		}
		// The second stage waits for the camera to scroll into a small window before it locks the
		// view, so the room is framed before the enemies appear.
		if ( m_scrollLockEvent[0] == false &&
			 m_bossClearEvent[0] == false &&
			 m_wallDownEvent[0] == true )
		{
			if ( God.m_spriteScreen.m_viewRect.x >= 1056 &&
				 God.m_spriteScreen.m_viewRect.x <= 1064 &&
				 God.m_spriteScreen.m_viewRect.y >= 80 &&
				 God.m_spriteScreen.m_viewRect.y <= 104 )
			{
				m_scrollLockEvent[0] = true ;
				m_scrollMonitor.m_scrollLockX = true ;
				m_scrollMonitor.m_scrollLockY = true ;
				for ( int i=0; i < m_slymes.length; i++ )
				{
					m_currentStage.add( m_slymes[i] ) ;
				}
				m_stopChain = true ;
				// Stops both platform groups and, together with m_stopChain, freezes the chains
				// for as long as the fight lasts.
				executeFloor( false, false ) ;
			}
		}
		// ローパー
		if ( m_bossClearEvent[1] == false &&
			 m_wallDownEvent[1] == false )
		{
			// The roper room can be entered from either side, so two x bands trigger the same door
			// drop, and both doors 1 and 2 close.
			if ( ( my.m_XY.x >= 888 && my.m_XY.x <= 896 ) || ( my.m_XY.x >= 736 && my.m_XY.x <= 752 ) )
			{
				if ( my.m_XY.y >= 144 &&
					 my.m_XY.y <= 264 )
				{
					m_wallDownEvent[1] = true ;
					m_currentStage.add( m_wall[1] ) ;
					m_currentStage.add( m_wall[2] ) ;
					God.m_soundManager.play( SoundItem.ID.DEVICE_CHAIN2 ) ;
				}
			}
		}
		if ( m_scrollLockEvent[1] == false &&
			 m_bossClearEvent[1] == false &&
			 m_wallDownEvent[1] == true )
		{
			if ( God.m_spriteScreen.m_viewRect.x >= 703 &&
				 God.m_spriteScreen.m_viewRect.x <= 705 &&
				 God.m_spriteScreen.m_viewRect.y >= 80 &&
				 God.m_spriteScreen.m_viewRect.y <= 104 )
			{
				m_scrollLockEvent[1] = true ;
				m_scrollMonitor.m_scrollLockX = true ;
				m_scrollMonitor.m_scrollLockY = true ;
				m_currentStage.add( m_roper ) ;
				m_currentStage.add( m_roper2 ) ;
				// Both doors are moved to the tail of the draw order, presumably to draw over the
				// room's enemies; the wizard room does the same with door 5.
				m_currentStage.setTailDrawTask( m_wall[1] ) ;
				m_currentStage.setTailDrawTask( m_wall[2] ) ;
				m_stopChain = true ;
				executeFloor( false, false ) ;
			}
		}
		// ワイルオ ウィスプ・バウンド
		if ( m_bossClearEvent[2] == false &&
			 m_wallDownEvent[2] == false )
		{
			// The wisp room uses the same two x bands as the roper room but a lower y band, 400 to
			// 472.
			if ( ( my.m_XY.x >= 888 && my.m_XY.x <= 896 ) || ( my.m_XY.x >= 736 && my.m_XY.x <= 752 ) )
			{
				if ( my.m_XY.y >= 400 &&
					 my.m_XY.y <= 472 )
				{
					m_wallDownEvent[2] = true ;
					m_currentStage.add( m_wall[3] ) ;
					m_currentStage.add( m_wall[4] ) ;
					God.m_soundManager.play( SoundItem.ID.DEVICE_CHAIN2 ) ;
				}
			}
		}
		if ( m_scrollLockEvent[2] == false &&
			 m_bossClearEvent[2] == false &&
			 m_wallDownEvent[2] == true )
		{
			if ( God.m_spriteScreen.m_viewRect.x >= 703 &&
				 God.m_spriteScreen.m_viewRect.x <= 705 &&
				 God.m_spriteScreen.m_viewRect.y >= 288 &&
				 God.m_spriteScreen.m_viewRect.y <= 312 )
			{
				m_scrollLockEvent[2] = true ;
				m_scrollMonitor.m_scrollLockX = true ;
				m_scrollMonitor.m_scrollLockY = true ;
				for ( int i=0; i < m_wilowisps.length; i++ )
				{
					m_currentStage.add( m_wilowisps[i] ) ;
				}
				m_stopChain = true ;
				executeFloor( false, false ) ;
			}
		}
		// 魔導士
		if ( m_bossClearEvent[3] == false &&
			 m_wallDownEvent[3] == false )
		{
			if ( my.m_XY.x >= 536 &&
				 my.m_XY.x <= 544 &&
				 my.m_XY.y >= 144 &&
				 my.m_XY.y <= 264 )
			{
				m_wallDownEvent[3] = true ;
				m_currentStage.add( m_wall[5] ) ;
				God.m_soundManager.play( SoundItem.ID.DEVICE_CHAIN2 ) ;
			}
		}
		if ( m_scrollLockEvent[3] == false &&
			 m_bossClearEvent[3] == false &&
			 m_wallDownEvent[3] == true )
		{
			if ( God.m_spriteScreen.m_viewRect.x >= 348 &&
				 God.m_spriteScreen.m_viewRect.x <= 352 &&
				 God.m_spriteScreen.m_viewRect.y >= 80 &&
				 God.m_spriteScreen.m_viewRect.y <= 104 )
			{
				m_scrollLockEvent[3] = true ;
				m_scrollMonitor.m_scrollLockX = true ;
				m_scrollMonitor.m_scrollLockY = true ;
				m_currentStage.add( m_wizard1 ) ;
				m_currentStage.add( m_wizard2 ) ;
				m_currentStage.add( m_wizard3 ) ;
				m_currentStage.setTailDrawTask( m_wall[5] ) ;
				m_stopChain = true ;
				executeFloor( false, false ) ;
			}
		}
		// 騎士
		if ( m_bossClearEvent[4] == false &&
			 m_wallDownEvent[4] == false )
		{
			if ( my.m_XY.x >= 536 &&
				 my.m_XY.x <= 544 &&
				 my.m_XY.y >= 400 &&
				 my.m_XY.y <= 472 )
			{
				m_wallDownEvent[4] = true ;
				m_currentStage.add( m_wall[6] ) ;
				m_currentStage.add( m_wall[7] ) ;
				God.m_soundManager.play( SoundItem.ID.DEVICE_CHAIN2 ) ;
			}
		}
		// The knight room releases only the first knight and, unlike the other rooms, neither
		// stops the chains nor stops the platforms.
		if ( m_scrollLockEvent[4] == false &&
			 m_bossClearEvent[4] == false &&
			 m_wallDownEvent[4] == true )
		{
			if ( God.m_spriteScreen.m_viewRect.x >= 332 &&
				 God.m_spriteScreen.m_viewRect.x <= 336 &&
				 God.m_spriteScreen.m_viewRect.y >= 288 &&
				 God.m_spriteScreen.m_viewRect.y <= 312 )
			{
				m_scrollLockEvent[4] = true ;
				m_scrollMonitor.m_scrollLockX = true ;
				m_scrollMonitor.m_scrollLockY = true ;
				m_knights[0].m_executeStop = false ;
			}
		}
		///////////////////////////////////////////////////////////////////////////
		// 大エレベーター
		///////////////////////////////////////////////////////////////////////////
		if ( m_bigElevatorEvent == false )
		{
			// The two zones leave a gap from x 337 to 351 where neither fires, so standing there
			// does not make the lifts flip back and forth; the y band 456 to 468 is shared.
			if ( my.m_XY.x <= 336 && my.m_XY.y >= 456 && my.m_XY.y <= 468 )
			{
				m_bigElevatorEvent = true ;
				executeFloor( false, true ) ;
			}
		}
		if ( m_bigElevatorEvent == true )
		{
			if ( my.m_XY.x >= 352 && my.m_XY.y >= 456 && my.m_XY.y <= 468 )
			{
				m_bigElevatorEvent = false ;
				executeFloor( true, false ) ;
			}
		}
		///////////////////////////////////////////////////
		//　ガーゴイル登場イベント
		///////////////////////////////////////////////////
		if ( m_scrollLockEvent[5] == false )
		{
			// Reaching the left edge of the scroll locks only the horizontal scroll and wakes all
			// twelve faces.
			if ( God.m_spriteScreen.m_viewRect.x <= 0 )
			{
				m_scrollLockEvent[5]	= true ;
				m_scrollMonitor.m_scrollLockX	= true ;
				for ( int i=0; i < m_stoneFaces.length; i++ )
				{
					m_stoneFaces[i].m_executeStop	= false ;
				}
			}
		}
		if ( m_scrollLockEvent[5] == true )
		{
			// Leaving through this zone freezes the faces and clears flag 5, so coming back to the
			// edge triggers the event again.
			if ( my.m_XY.x >= 160 && my.m_XY.x <= 248 && my.m_XY.y >= 456 && my.m_XY.y <= 468 )
			{
				m_scrollLockEvent[5]	= false ;
				m_scrollMonitor.m_scrollLockX	= false ;
				for ( int i=0; i < m_stoneFaces.length; i++ )
				{
					m_stoneFaces[i].m_executeStop	= true ;					//	ガーゴイル アクション停止
				}
			}
		}
		// ロック解除
		if ( my.m_XY.x >= 160 && my.m_XY.x <= 160 + 12 && my.m_XY.y >= 112 && my.m_XY.y <= 152 )
		{
			// This narrow zone frees horizontal scrolling without changing flag 5 or the faces.
			m_scrollMonitor.m_scrollLockX = false ;
		}
		///////////////////////////////////////////////////////////////////////////
		// ボスクリアイベント
		///////////////////////////////////////////////////////////////////////////
		// スライム（１体目）
		if ( m_bossClearEvent[0] == false &&
			 m_wallDownEvent[0] == true )
		{
			// Stops at the first slime still alive; the room counts as clear only when all five
			// have life of 0 or less.
			boolean clear = true ;
			for ( int i=0; i < m_slymes.length; i++ )
			{
				if ( m_slymes[i].m_life > 0 )
				{
					clear = false ;
					break ;
				}
			}
			if ( clear == true )
			{
				m_bossClearEvent[0] = true ;
				ItemKeyCreateTask.createKey( 1170, 192, 1 ) ;
				// Reopening a door means giving it a new status, zeroing its work move so the
				// motion restarts, and letting it run again.
				m_wall[0].m_status = 1073741824 ;
				m_wall[0].m_workTotalMove = 0 ;
				m_wall[0].m_executeStop = false ;
				God.m_soundManager.play( SoundItem.ID.DEVICE_CHAIN2 ) ;
				m_scrollMonitor.m_scrollLockX = false ;
				m_scrollMonitor.m_scrollLockY = false ;
				m_stopChain = false ;
				// Clearing any room restarts the chains and the small platforms but leaves the
				// large ones stopped.
				executeFloor( true, false ) ;
			}
		}

		// ローパー
		if ( m_bossClearEvent[1] == false &&
			 m_wallDownEvent[1] == true )
		{
			if ( m_roper.m_life <= 0 )
			{
				m_bossClearEvent[1] = true ;
				// Killing the floor roper also zeroes the ceiling roper's life, so one kill clears
				// the room.
				m_roper2.m_life = 0 ;
				ItemKeyCreateTask.createKey( 832, 192, 1 ) ;
				m_wall[1].m_status = 1073741824 ;
				m_wall[1].m_workTotalMove = 0 ;
				m_wall[1].m_executeStop = false ;
				m_wall[2].m_status = 1073741824 ;
				m_wall[2].m_workTotalMove = 0 ;
				m_wall[2].m_executeStop = false ;
				God.m_soundManager.play( SoundItem.ID.DEVICE_CHAIN2 ) ;
				m_scrollMonitor.m_scrollLockX = false ;
				m_scrollMonitor.m_scrollLockY = false ;
				m_stopChain = false ;
				executeFloor( true, false ) ;
			}
		}

		// ワイルオ ウィスプ・バウンド
		if ( m_bossClearEvent[2] == false &&
			 m_wallDownEvent[2] == true )
		{
			boolean clear = true ;
			for ( int i=0; i < m_wilowisps.length; i++ )
			{
				if ( m_wilowisps[i].m_life > 0 )
				{
					clear = false ;
					break ;
				}
			}
			if ( clear == true )
			{
				m_bossClearEvent[2] = true ;
				ItemKeyCreateTask.createKey( 824, 335, 1 ) ;
				m_wall[3].m_status = 1073741824 ;
				m_wall[3].m_workTotalMove = 0 ;
				m_wall[3].m_executeStop = false ;
				m_wall[4].m_status = 1073741824 ;
				m_wall[4].m_workTotalMove = 0 ;
				m_wall[4].m_executeStop = false ;
				God.m_soundManager.play( SoundItem.ID.DEVICE_CHAIN2 ) ;
				m_scrollMonitor.m_scrollLockX = false ;
				m_scrollMonitor.m_scrollLockY = false ;
				m_stopChain = false ;
				executeFloor( true, false ) ;
			}
		}
		// 魔導士
		if ( m_bossClearEvent[3] == false &&
			 m_wallDownEvent[3] == true )
		{
			// All three wizards must be at 0 or below; the potion and time drops below track
			// wizards 3 and 2 separately.
			if ( m_wizard1.m_life <= 0 &&
				 m_wizard2.m_life <= 0 &&
				 m_wizard3.m_life <= 0 )
			{
				m_bossClearEvent[3] = true ;
				ItemKeyCreateTask.createKey( 464, 192, 1 ) ;
				m_wall[5].m_status = 1073741824 ;
				m_wall[5].m_workTotalMove = 0 ;
				m_wall[5].m_executeStop = false ;
				God.m_soundManager.play( SoundItem.ID.DEVICE_CHAIN2 ) ;
				m_scrollMonitor.m_scrollLockX = false ;
				m_scrollMonitor.m_scrollLockY = false ;
				m_stopChain = false ;
				executeFloor( true, false ) ;
			}
		}
		// 騎士
		if ( m_bossClearEvent[4] == false &&
			 m_wallDownEvent[4] == true )
		{
			// 騎士１体目
			if ( m_knights[0].m_life <= 0 )
			{
				// Checking m_show keeps the warp from being added to the stage twice on later
				// frames.
				if ( this.m_warp.m_show == false )
				{
					this.m_warp.m_show = true ;
					m_currentStage.add( m_warp ) ;
					m_currentStage.setHeadDrawTask( m_warp ) ;
				}
			}
			if ( ( this.m_warp.m_status & 1 ) == 0 )
			{
				// Bit 0x10 is set inside this block, so the second knight, the flames and the warp
				// move are released once only.
				if ( ( this.m_warp.m_status & 0x10 ) == 0 )
				{
					this.m_warp.m_status |= 0x10 ;
					this.m_warp.m_workMove = 32 ;
					m_knights[1].m_show = true ;
					m_knights[1].m_executeStop = false ;
					for ( int i=0; i < m_blueFires.length; i++ )
					{
						m_currentStage.add( m_blueFires[i] ) ;
					}
				}
			}
			// 死神
			if ( m_knights[1].m_life <= 0 )
			{
				// The room clears when the second knight dies, whatever the state of the first.
				m_bossClearEvent[4] = true ;
				ItemKeyCreateTask.createKey( 464, 376, 1 ) ;
				m_wall[6].m_status = 1073741824 ;
				m_wall[6].m_workTotalMove = 0 ;
				m_wall[6].m_executeStop = false ;
				m_wall[7].m_status = 1073741824 ;
				m_wall[7].m_workTotalMove = 0 ;
				m_wall[7].m_executeStop = false ;
				God.m_soundManager.play( SoundItem.ID.DEVICE_CHAIN2 ) ;
				m_scrollMonitor.m_scrollLockX = false ;
				m_scrollMonitor.m_scrollLockY = false ;
				m_stopChain = false ;
				executeFloor( true, false ) ;
				// 炎　一定時間で消滅
				for ( int i=0; i < m_blueFires.length; i++ )
				{
					// The flames stop being permanent and get a 200 count, so they go out after
					// they run down instead of staying for the rest of the stage.
					m_blueFires[i].m_existCount = 200 ;
					m_blueFires[i].m_permanent = false ;
				}
			}
		}
		///////////////////////////////////////////////////////////////////////////
		// アイテム出現イベント
		///////////////////////////////////////////////////////////////////////////
		// 生命力　小
		if ( m_potionEvent[0] == false &&
			 m_slymes[3].m_life <= 0 )
		{
			// The potion drops where the fourth slime stands at the moment its life is first seen
			// at 0 or below.
			m_potionEvent[0] = true ;
			ItemTask item = new ItemTask( 7, ItemData.ID.HEALING_POTION_LOW, 900, ItemData.Type.POTION ) ;
			item.setCoordinate( m_slymes[3].m_XY.x, m_slymes[3].m_XY.y ) ;
			item.m_bgPriority = 1 ;
			item.m_show = true ;
			m_currentStage.add( item ) ;
			m_currentStage.setHeadDrawTask( item ) ;
		}
		// 生命力　小
		if ( m_potionEvent[1] == false &&
			 m_bossClearEvent[1] == true &&
			 ( m_roper2.m_status & 8 ) != 0 )
		{
			// Waits for the roper room to be cleared and for bit 8 of the ceiling roper's status
			// before dropping at its position, shifted 8 pixels right.
			m_potionEvent[1] = true ;
			ItemTask item = new ItemTask( 7, ItemData.ID.HEALING_POTION_LOW, 901, ItemData.Type.POTION ) ;
			item.setCoordinate( m_roper2.m_XY.x + 8, m_roper2.m_XY.y ) ;
			item.m_bgPriority = 1 ;
			item.m_show = true ;
			m_currentStage.add( item ) ;
			m_currentStage.setHeadDrawTask( item ) ;
		}
		// 生命力　小
		if ( m_potionEvent[2] == false &&
			 m_bossClearEvent[2] == true )
		{
			// The wisps can end anywhere, so this drop and the time item for that room use fixed
			// points instead.
			m_potionEvent[2] = true ;
			ItemTask item = new ItemTask( 7, ItemData.ID.HEALING_POTION_LOW, 902, ItemData.Type.POTION ) ;
			item.setCoordinate( 760, 335 ) ;
			item.m_bgPriority = 1 ;
			item.m_show = true ;
			m_currentStage.add( item ) ;
			m_currentStage.setHeadDrawTask( item ) ;
		}
		// 生命力　小
		if ( m_potionEvent[3] == false &&
			 m_wizard3.m_life <= 0 )
		{
			m_potionEvent[3] = true ;
			ItemTask item = new ItemTask( 7, ItemData.ID.HEALING_POTION_LOW, 903, ItemData.Type.POTION ) ;
			item.setCoordinate( m_wizard3.m_XY.x + 12, m_wizard3.m_XY.y - 1 ) ;
			item.m_bgPriority = 1 ;
			item.m_show = true ;
			m_currentStage.add( item ) ;
			m_currentStage.setHeadDrawTask( item ) ;
		}
		// 生命力　小
		if ( m_potionEvent[4] == false &&
			 m_knights[1].m_life <= 0 )
		{
			m_potionEvent[4] = true ;
			ItemTask item = new ItemTask( 7, ItemData.ID.HEALING_POTION_LOW, 904, ItemData.Type.POTION ) ;
			// The knights drop at m_workXY rather than m_XY, unlike the other enemies.
			item.setCoordinate( m_knights[1].m_workXY.x, m_knights[1].m_workXY.y - 1 ) ;
			item.m_bgPriority = 1 ;
			item.m_show = true ;
			m_currentStage.add( item ) ;
			m_currentStage.setHeadDrawTask( item ) ;
		}
		// 時間増加
		if ( m_timeEvent[0] == false &&
			 m_slymes[4].m_life <= 0 )
		{
			// The fifth slime, the one with fire, drops a small time item where it dies.
			m_timeEvent[0] = true ;
			ItemTask item = new ItemTask( 7, ItemData.ID.TIME_INCREASE_LOW, 910, ItemData.Type.TOOL ) ;
			item.setCoordinate( m_slymes[4].m_XY.x, m_slymes[4].m_XY.y ) ;
			item.m_bgPriority = 1 ;
			item.m_show = true ;
			m_currentStage.add( item ) ;
			m_currentStage.setHeadDrawTask( item ) ;
		}
		// 時間増加
		if ( m_timeEvent[1] == false &&
			 m_bossClearEvent[1] == true &&
			 m_roper.m_life <= 0 )
		{
			m_timeEvent[1] = true ;
			ItemTask item = new ItemTask( 7, ItemData.ID.TIME_INCREASE_MIDDLE, 911, ItemData.Type.TOOL ) ;
			item.setCoordinate( m_roper.m_XY.x + 8, m_roper.m_XY.y ) ;
			item.m_bgPriority = 1 ;
			item.m_show = true ;
			m_currentStage.add( item ) ;
			m_currentStage.setHeadDrawTask( item ) ;
		}
		// 時間増加
		if ( m_timeEvent[2] == false &&
			 m_bossClearEvent[2] == true )
		{
			m_timeEvent[2] = true ;
			ItemTask item = new ItemTask( 7, ItemData.ID.TIME_INCREASE_MIDDLE, 912, ItemData.Type.TOOL ) ;
			item.setCoordinate( 888, 335 ) ;
			item.m_bgPriority = 1 ;
			item.m_show = true ;
			m_currentStage.add( item ) ;
			m_currentStage.setHeadDrawTask( item ) ;
		}
		// 時間増加
		if ( m_timeEvent[3] == false &&
			 m_wizard2.m_life <= 0 )
		{
			m_timeEvent[3] = true ;
			ItemTask item = new ItemTask( 7, ItemData.ID.TIME_INCREASE_LOW, 913, ItemData.Type.TOOL ) ;
			item.setCoordinate( m_wizard2.m_XY.x + 12, m_wizard2.m_XY.y - 1 ) ;
			item.m_bgPriority = 1 ;
			item.m_show = true ;
			m_currentStage.add( item ) ;
			m_currentStage.setHeadDrawTask( item ) ;
		}
		// 時間増加
		if ( m_timeEvent[4] == false &&
			 m_knights[0].m_life <= 0 )
		{
			// Killing the first knight gives the highest time item, before the second knight is
			// even released.
			m_timeEvent[4] = true ;
			ItemTask item = new ItemTask( 7, ItemData.ID.TIME_INCREASE_HIGH, 914, ItemData.Type.TOOL ) ;
			item.setCoordinate( m_knights[0].m_workXY.x, m_knights[0].m_workXY.y - 1 ) ;
			item.m_bgPriority = 1 ;
			item.m_show = true ;
			m_currentStage.add( item ) ;
			m_currentStage.setHeadDrawTask( item ) ;
		}
		///////////////////////////////////////////////////////////////////////////
		// ステージクリアイベント
		///////////////////////////////////////////////////////////////////////////
		if ( m_stageClearEvent == false )
		{
			// クリア位置
			if ( my.m_XY.x >= 272 &&
				 my.m_XY.x <= 272 + 4 &&
				 my.m_XY.y >= 144 &&
				 my.m_XY.y <= 144 + 2 )
			{
				// The box is only 5 by 3 pixels, so the player must stand almost exactly on the
				// exit point; input and ground collision are then turned off.
				m_stageClearEvent = true ;
				my.m_disableInput = true ;
				my.m_disableGround = true ;
				my.setSideDirection( 1 ) ;
			}
		}
		// クリア動作
		if ( m_stageClearEvent == true )
		{
			// Runs on every frame after the trigger, moving the player by -2 vertically and
			// keeping bit 4 set in m_disableInputOnInput.
			my.moveVertical( -2 ) ;
			my.m_disableInputOnInput |= 4 ;
		}
	}

	/**
	 * Gives every chain tile on the screen the same frame by overwriting each cell in the two
	 * ranges, then advances both frames; for example, the up chain cells go 50, 51, 52, 53 and
	 * then back to 50.
	 */
	private void chainAnimation()
	{
		if( m_stopChain == true )
		{
			return ;
		}
		// Column count is taken from row 0, so every row of the cell array must be at least as
		// long as the first.
		int xtile = God.m_bgScreen1.m_bgCellArray[0].length ;
		int ytile = God.m_bgScreen1.m_bgCellArray.length ;
		for ( int y = 0; y < ytile; y++ )
		{
			for ( int x = 0; x < xtile; x++ )
			{
				short cell = God.m_bgScreen1.m_bgCellArray[y][x] ;
				// The ranges do not overlap, and both tests use the value read before the write,
				// so a cell is never rewritten twice in one pass.
				if ( cell >= 50 &&
					 cell <= 53 )
				{
					God.m_bgScreen1.m_bgCellArray[y][x] = m_upChainBG ;
				}
				if ( cell >= 54 &&
					 cell <= 57 )
				{
					God.m_bgScreen1.m_bgCellArray[y][x] = m_downChainBG ;
				}
			}
		}
		m_upChainBG++ ;
		if ( m_upChainBG > 53 )
		{
			m_upChainBG = 50 ;
		}
		m_downChainBG++ ;
		if ( m_downChainBG > 57 )
		{
			m_downChainBG = 54 ;
		}
	}

	/**
	 * Sets which platform group runs: (false, false) stops both during fights, (true, false) runs
	 * the small ones and (false, true) runs the large ones.
	 */
	private void executeFloor( boolean mustSmall, boolean mustLarge )
	{
		for ( int i=0; i < m_floor.length; i++ )
		{
			for ( int j=0; j < m_floor[0].length; j++ )
			{
				// executeStop is the inverse of the requested state, so passing true for a group
				// starts it moving.
				m_floor[i][j].m_executeStop	= !( mustSmall ) ;
			}
		}
		for ( int i=0; i < m_floor.length; i++ )
		{
			m_floorLarge[i].m_executeStop = !( mustLarge ) ;
		}
	}

	//=======================================================
	// ステージクリア処理
	//=======================================================
	public void stageClear()
	{
		// Stops the three looping chain sounds, which were added to the stage in the constructor
		// and keep playing until this runs.
		for ( int i=0; i < m_chainBGM.length; i++ )
		{
			m_chainBGM[i].stopSound() ;
		}
	}

	////////////////////////////////////////////////////////////////////////////
	// BGM
	////////////////////////////////////////////////////////////////////////////
	//=======================================================
	// チェイン
	//=======================================================
	public LoopSETask m_chainBGM[] = new LoopSETask[3] ;
}
