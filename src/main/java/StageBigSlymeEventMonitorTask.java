/*
 * Runs the big slime stage's scripted events as a task that executes every frame. The constructor
 * builds everything up front: on the true route a stone platform set to rise, with player input
 * disabled and the gear animation on, plus two walls, the boss and nine zombies. Only the platform
 * is added to the stage at once. execute then fires one-shot events, each guarded by its own flag:
 * walls are added when the player reaches x 296, the boss and boss music at x 520, the right wall
 * is reset and a key drops after the boss is gone, zombies join when the stage timer reads 1000,
 * and treasure and potion rewards follow their deaths. gearAnimation cycles background tiles until
 * the platform reports it has stopped, then unlocks vertical scroll and player input.
 */
import java.awt.Point;

public class StageBigSlymeEventMonitorTask extends Task
{
	/**
	 * Number of gearAnimation calls between two tile steps; with 5, the tiles advance on every
	 * fifth call.
	 */
	private final int ANIMEWAIT_GEAR = 5;
	
	private boolean m_wallDownEvent = false;
	private boolean m_bossEvent = false;
	private boolean m_bossClearEvent = false;
	
	private boolean m_zombieEvent = false;
	private boolean m_treasureEvent = false;
	private boolean m_potionEvent = false;
	
	/**
	 * Counts down once per execute on the true route: the chain sound plays on the first call (100
	 * to 99), and the platform is released when the count reaches 20.
	 */
	private int m_trueStartCount = 100;
	/**
	 * Index 0 is the left wall at x 240 and index 1 the right wall at x 768; only index 1 is reset
	 * after the boss dies.
	 */
	private WallTask[] m_wall = new WallTask[2];
	
	private BigSlymeTask m_slyme;
	private ZombieTask[] m_zombie;
	/**
	 * Rewritten each frame with the first zombie still alive; once none are left it keeps the
	 * previous frame's value, which is where the potion appears.
	 */
	private Point m_zombiePotion = new Point();
	
	private FloatGroundTask m_floatGround;
	private boolean m_gearAnime = false;
	private int m_workGearWait = ANIMEWAIT_GEAR;
	
	public StageBigSlymeEventMonitorTask()
	{
		super(-1, 268435456);
		
		//真のルートのみ処理
		if (God.m_trueRoute)
		{
			//カメラ位置
			God.m_my.setCoordinate(24, 648);
			God.m_screenManager.setViewport(0, 53);
			
			// The platform holds still while its m_executeStop is set, which executeStopCharacter
			// does, until execute clears that flag at count 20.
			m_floatGround = new FloatGroundTask(-1);
			m_floatGround.setImage("/images/ground_stone.png");
			m_floatGround.setCoordinate(16, 680, 48, 16);
			m_floatGround.setAlgorithm(FloatGroundTask.MoveAlgorithm.UP, false);
			m_floatGround.setMoveAlgorithm(2, 1, 116);
			m_floatGround.m_workWait = 0;
			m_floatGround.m_movedStop = true;
			m_floatGround.m_bgGraphicsOverride = true;
			m_currentStage.add(m_floatGround);
			
			//隙間に落ちないように移動を封じておく
			God.m_my.m_disableInput = true;
			//ギミック作動
			m_gearAnime = true;
		}
		
		int[][] posWall =
		{
			{240, 474},
			{768, 474},
		};
		
		for (int lp=0;lp<m_wall.length;lp++)
		{
			m_wall[lp] = new WallTask(-1);
			m_wall[lp].setImage("/images/wall01.png");
			m_wall[lp].setCoordinate(posWall[lp][0], posWall[lp][1]);
			m_wall[lp].m_bgPriority = 1;
			m_wall[lp].m_show = false;
			m_wall[lp].m_status = Integer.MIN_VALUE;
			m_wall[lp].m_move = 2;
			// Travel distance is 120/2 - 34/2 = 60 - 17 = 43, covered 2 per step.
			m_wall[lp].m_totalMove = 120/2 - 34/2;
			m_wall[lp].m_show = true;
		}
		
		// Boss type is 7 normally and 9 once God.m_cameSkyStage is set, which
		// StageClearInTheSkyData does.
		int slymeType = 7;
		if (God.m_cameSkyStage)
			slymeType = 9;
		
		m_slyme = new BigSlymeTask(100, slymeType);
		m_slyme.setCoordinate(696, 368, 16, 16, false, 4, 8, 8, 8);
		m_slyme.m_bgPriority = 1;
		m_slyme.m_wait = 2;
		//エフェクト用変数に処理待ち時間をセットする
		m_slyme.m_quickly = 20;
		m_slyme.m_type |= 0x40;
		m_slyme.m_show = true;
		//ハイパーソードユーザー
		if (God.m_my.m_haveHyperSword)
			m_slyme.m_life *= 10;
		//空島のときは雷を落とす
		if (God.m_cameSkyStage)
			m_slyme.m_landingThunder = true;
		
		{
			int[][] posZombie =
			{
				{300,120},
				{350,150},
				{400,100},
				{450,110},
				{500,100},
				{550,120},
				{600,150},
				{650,100},
				{700,110},
			};
			// Nine zombies; index 4 carries the bonus and is the one the treasure check watches,
			// so reordering posZombie changes which zombie that is.
			m_zombie = new ZombieTask[posZombie.length];
			for (int lp=0;lp<m_zombie.length;lp++)
			{
				int type = 0;
				//ボーナスアイテムあり
				if (lp == 4)
					type = 1;
				
				m_zombie[lp] = new ZombieTask(100, type);
				m_zombie[lp].setCoordinate(posZombie[lp][0], posZombie[lp][1], 12, 4, 8, 28);
				
				//ボーナスアイテムあり
				if (lp == 4)
				{
					//HP*2
					m_zombie[lp].m_life *= 2;
					//ハイパーソードユーザー
					if (God.m_my.m_haveHyperSword)
						m_zombie[lp].m_life *= 10;
				}
			}
		}
	}
	
	//=========================================================================
	public void executeStopCharacter()
	{
		if (m_floatGround != null)
			m_floatGround.m_executeStop = true;
	}
	
	//=========================================================================
	@Override
	public void execute()
	{
		if (God.m_trueRoute)
		{
			m_trueStartCount--;
			if (0 < m_trueStartCount)
			{
				//チェーンの音を出す
				if (m_trueStartCount == 99)
					God.m_soundManager.play(SoundItem.ID.DEVICE_CHAIN);
				//動き出す
				if (m_trueStartCount == 20)
					m_floatGround.m_executeStop = false;
			}
		}
		// Called every frame; it returns at once unless the true-route gear animation is active.
		gearAnimation();
		
		MyCharacterTask my = God.m_my;
		
		if (!m_wallDownEvent)
		{
			// The threshold is 292 + 4 = 296; the walls built in the constructor join the stage
			// only here, once.
			if (my.m_XY.x >= 292 + 4)
			{
				m_wallDownEvent = true;
				
				m_currentStage.add(m_wall[0]);
				m_currentStage.add(m_wall[1]);
				
				God.m_soundManager.play(SoundItem.ID.DEVICE_CHAIN2);
			}
		}
		
		if (!m_bossEvent)
		{
			// Adds the boss and makes both walls tail draw tasks, then swaps the stage music for
			// the boss music.
			if (my.m_XY.x >= 520)
			{
				m_bossEvent = true;
				
				m_currentStage.add(m_slyme);
				m_currentStage.setTailDrawTask(m_wall[0]);
				m_currentStage.setTailDrawTask(m_wall[1]);
				
				//通常BGMストップ
				God.m_soundManager.stop(SoundItem.ID.STAGE_BIG_SLYME);
				//ボス戦用BGMスタート
				God.m_soundManager.play(SoundItem.ID.STAGE_BIG_SLYME_BOSS);
			}
		}
		
		if (!m_bossClearEvent)
		{
			//倒したか?
			if (!m_slyme.m_exist)
			{
				m_bossClearEvent = true;
				
				// Only the right wall is reset: its status, travelled distance and stop flag are
				// changed so it can run again, while the left wall stays as it is.
				m_wall[1].m_status = 1073741824;
				m_wall[1].m_workTotalMove = 0;
				m_wall[1].m_executeStop = false;
				
				//音を鳴らす
				God.m_soundManager.play(SoundItem.ID.DEVICE_CHAIN2);
				
				//キーアイテムを出現させる
				ItemKeyCreateTask.createKey(
					512,
					480,
					0);
			}
		}
		
		//ゾンビを出す
		if (m_currentStage.m_time == 1000)
		{
			// The timer must equal exactly 1000 on a frame where this runs; the flag prevents a
			// second spawn.
			if (!m_zombieEvent)
			{
				m_zombieEvent = true;
				
				for (int lp=0;lp<m_zombie.length;lp++)
				{
					m_zombie[lp].m_show = true;
					m_currentStage.add(m_zombie[lp]);
				}
			}
		}
		
		//ボーナスアイテム持ちのゾンビを倒したか?
		{
			// Fires once, when zombie 4's life is 0 or less, unless isID already finds
			// HEART_MIDDLE with 2 in the player's item set.
			if (!m_treasureEvent)
			{
				//ボーナスアイテムを既に持っているときは出さない
				if ((m_zombie[4].m_life <= 0) && !God.m_my.m_itemDataSet.isID(ItemData.ID.HEART_MIDDLE, 2))
				{
					m_treasureEvent = true;
					
					ItemTreasureBoxTask treasure = new ItemTreasureBoxTask();
					treasure.setCoordinate(928, 592);
					treasure.m_bgPriority = 1;
					treasure.m_show = true;
					treasure.setItem(ItemData.ID.HEART_MIDDLE, 2, ItemData.Type.TOOL);
					m_currentStage.add(treasure);
					m_currentStage.showTreasureBoxAppearMessage();
				}
			}
		}
		
		//ゾンビ全滅で回復薬を出す
		{
			if (!m_potionEvent)
			{
				if (m_zombieEvent)
				{
					boolean finish = true;
					// Stops at the first zombie with life above 0 and records its position; finish
					// stays true only when every zombie is dead.
					for (int lp=0;lp<m_zombie.length;lp++)
					{
						if (0 < m_zombie[lp].m_life)
						{
							m_zombiePotion.x = m_zombie[lp].m_XY.x;
							m_zombiePotion.y = m_zombie[lp].m_XY.y;
							
							finish = false;
							break;
						}
					}
					if (finish)
					{
						m_potionEvent = true;
						
						Stage currentStage = m_currentStage;
						
						ItemTask adr;
						// The potion goes 4 right and 2 below the stored position; for example, a
						// zombie last seen at (450,110) gives (454,112).
						int xIndex = m_zombiePotion.x + 4;
						int yIndex = m_zombiePotion.y + 2;
						
						adr = new ItemTask(7, ItemData.ID.HEALING_POTION_LOW, 990, ItemData.Type.POTION);
						adr.setCoordinate(xIndex, yIndex);
						adr.m_bgPriority = 1;
						adr.m_show = true;
						currentStage.add(adr);
						currentStage.setHeadDrawTask(adr);
					}
				}
			}
		}
	}
	
	//=========================================================================
	private void gearAnimation()
	{
		// m_gearAnime is set only on the true route, where m_floatGround is built, so the status
		// read below always has a platform.
		if (!m_gearAnime)
			return;
		
		//チェックしやすいように生のステータスを取りだす
		int status = m_floatGround.m_status;
		
		//移動しきって停止したか
		//(MASK=0x00000001)
		if ((status & 1) != 0)
		{
			// Once bit 0 of the platform status is set, the animation ends for good; task ID 8 is
			// cast to ScrollMonitorTask to unlock vertical scroll, and input is restored.
			m_gearAnime = false;
			//スクロールを許可する
			((ScrollMonitorTask)m_currentStage.getTaskID2Task(8)).m_scrollLockY = false;
			//移動を許可する
			God.m_my.m_disableInput = false;
			return;
		}
		
		//タイミング計測
		m_workGearWait--;
		// Counts from 5 down and acts only when it reaches 0, then reloads.
		if (m_workGearWait > 0)
			return;
		m_workGearWait = ANIMEWAIT_GEAR;
		
		//Yのループ(ループ範囲はハードコピ)
		for (int yy=57;yy<81;yy++)
		{
			for (int xx=4;xx<4+4;xx++)
			{
				// Rows 57 to 80 and columns 4 to 7 of background layer 2 each advance their cell
				// id by one, wrapping from above 53 back to 50, so the ids cycle 50, 51, 52, 53.
				short id = God.m_bgScreen2.m_bgCellArray[yy][xx];
				id++;
				
				//最後のパターンを超えたら初めに戻す
				if (id > 50 + 3)
					id = 50;
				
				God.m_bgScreen2.m_bgCellArray[yy][xx] = id;
			}
		}
		
	}
}
