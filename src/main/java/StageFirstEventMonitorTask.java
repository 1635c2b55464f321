/*
 * Runs the first stage's scripted events once per frame. The constructor lays out the magma hole,
 * the cyclops, the seals and, after a return from the sky stage, bats and the red dragon, choosing
 * the layout by God.m_cameSkyStage. execute reads the same flag each frame to pick executeNormal
 * or executeCameSky, then runs magmaAnimation. One-shot boolean fields make each event fire a
 * single time, and events edit God.m_bgScreen1's cell array directly to close or open walls,
 * reveal the underground room and clear the magma. m_scrollMonitor is public and never set here,
 * so it must be assigned from outside before the branches that use it run.
 */
import java.awt.Point;

/**
 * ステージ１イベント監視タスク<br>
 *
 */
public class StageFirstEventMonitorTask extends Task
{
	/** マグマアニメーション待ちフレーム数 */
	private final int ANIMEWAIT_MAGMA = 20;

	/** シール案内メッセージイベント実行済みフラグ */
	private boolean m_sealIndicatorEvent = false;

	/** シール全破壊イベント実行済みフラグ */
	private boolean m_sealEvent = false;

	/** コウモリ設置イベント実行済みフラグ */
	private boolean m_batEvent = false;

	/** 壁ダウンイベント実行済みフラグ */
	private boolean m_wallDownEvent = false;

	/** ボス戦開始イベント実行済みフラグ */
	private boolean m_bossStartEvent = false;

	/** クリアイベント実行済みフラグ */
	private boolean m_bossClearEvent = false;

	/** 宝箱イベント実行済みフラグ */
	private boolean m_treasureEvent = false;

	/** スクロール監視タスク．参照のみ */
	public ScrollMonitorTask m_scrollMonitor;

	/** マグマ大穴 */
	private HoleGroundTask m_magmaHole;

	/** コウモリ配列 */
	private BatTask[] m_bats;

	/** サイクロプス．参照のみ */
	public CyclopsTask m_cyclops;

	/** ボス戦境壁フラグ．※初期状態false */
	private boolean m_bossWall = false;

	/** デバイスシール配列 */
	private DeviceSealTask[] m_seal;

	/** 浮浪島 */
	FloatGroundTask m_floatIsland;

	/** 壁 */
	private WallTask m_wall;

	/** 赤竜 */
	public RedDragonTask m_redDragon;

	/** 入力禁止カウント．１８０フレーム */
	private int m_inputDisableCount = 180;

	/** マグマアニメーション中 */
	private boolean m_magmaAnime = false;

	/** マグマアニメーション待ちカウンタ */
	private int m_workMagmaWait = ANIMEWAIT_MAGMA;

	/**
	 * コンストラクタ<br>
	 * 必要なタスク・イベントなどを生成し設置（以後イベント終了まで監視）<br>
	 */
	public StageFirstEventMonitorTask()
	{
		// Both layouts need the magma hole and the cyclops. Every task made here is added to
		// m_currentStage, and kept in a field where later events must read its life or toggle its
		// flags.
		super(-1, 268435456);
		//########## マグマ大穴 ##########
		m_magmaHole = new HoleGroundTask(-1);
		m_magmaHole.setCoordinate(888, 872, 392, 24);
		m_magmaHole.m_holeAttribute = HoleGroundTask.HoleAttribute.HOLE_DAMAGE_SAVE_GROUND;
		m_magmaHole.m_sendDamage = 100;
		m_magmaHole.m_show = true;
		m_currentStage.add(m_magmaHole);
		// Magma tiles animate from the first frame; a boss start turns this off and the cyclops'
		// stop or death turns it back on.
		m_magmaAnime = true;
		//########## サイクロプス ##########
		m_cyclops = new CyclopsTask(100);
		m_cyclops.setCoordinate(1440, 720);
		m_cyclops.m_bgPriority = 1;
		m_currentStage.add(m_cyclops);
		// In the first visit there are three seals of kind 0; executeNormal reads indices 0 to 2,
		// so this table must keep three entries.
		if (God.m_cameSkyStage == false)
		{//############################## 初期状態 ########################
			//########## デバイスシール３つ ########################
			final int[][] SEAL_XY = { {584, 632}, {808, 648}, {880, 712} };
			m_seal = new DeviceSealTask[SEAL_XY.length];
			for (int i = 0; i < m_seal.length; i++)
			{
				m_seal[i] = new DeviceSealTask(-1, 0);
				m_seal[i].setCoordinate(SEAL_XY[i][0], SEAL_XY[i][1]);
				m_currentStage.add(m_seal[i]);
			}
		}
		else
		{//############################## 帰還後 ########################
			// After the return there are four seals of kind 1; executeCameSky reads indices 0 to
			// 3, so this table must keep at least four entries.
			final int[][] SEAL_XY = { {48, 460}, {48, 104}, {1016, 48}, {544, 40} };
			m_seal = new DeviceSealTask[SEAL_XY.length];
			for (int i = 0; i < m_seal.length; i++)
			{
				m_seal[i] = new DeviceSealTask(-1, 1);
				m_seal[i].setCoordinate(SEAL_XY[i][0], SEAL_XY[i][1]);
				m_currentStage.add(m_seal[i]);
			}
			//########## コウモリ３つ ########################
			final int[][] BAT_XY = { {1400, 100}, {1200, 168}, {0, 520} };
			m_bats = new BatTask[BAT_XY.length];
			final int[] BAT_DIR = { 1, 1, 0 };
			final int[] BAT_MAXRX = { 3, 3, 3 };
			for (int i = 0; i < m_bats.length; i++)
			{
				// These bats are tougher than the first-visit bats (life 30, damage 150) and also
				// move vertically with no interval.
				m_bats[i] = new BatTask(205, 2);
				m_bats[i].m_life = 30;
				m_bats[i].m_sendDamage = 150;
				m_bats[i].setCoordinate(BAT_XY[i][0], BAT_XY[i][1], 4,8,8,8);
				m_bats[i].setSideDirection(BAT_DIR[i]);
				m_bats[i].m_horzMoveCount = BAT_MAXRX[i];
				m_bats[i].m_vertMoveCount = 12;
				m_bats[i].m_vertInterval = 0;
				m_bats[i].m_totalMove = -1;
				m_bats[i].m_boundWall = true;
				m_bats[i].m_bgPriority = 1;
				m_bats[i].m_show = true;
				m_currentStage.add(m_bats[i]);
			}
			//########## 赤竜 ########################
			MyCharacterTask _my = God.m_my;
			// Dragon life scales with the player's gear: sword and gauntlet give 4000, sword only
			// 3000, gauntlet only 500, neither 400.
			m_redDragon = new RedDragonTask(100);
			m_redDragon.setCoordinate(1488, 1048, 8,8,40,40);
			//体力設定
			if (God.m_my.m_haveHyperSword == true)
			{
				if (God.m_my.m_haveHyperGauntlet == true)
				{
					m_redDragon.m_life = 4000;
				}
				else
				{
					m_redDragon.m_life = 3000;
				}
			}
			else if (God.m_my.m_haveHyperGauntlet == true)
			{
				m_redDragon.m_life = 500;
			}
			else
			{
				m_redDragon.m_life = 400;
			}
			
			//>>>>> 赤竜戦開始済みの場合 >>>>>
			if (God.m_redDragonBattle == true)
			{//地下部屋展開
				// If the dragon fight had already begun, the underground room is reopened at once.
				// Setting the count to 0 makes executeCameSky skip the 180-frame input lock and
				// its hint message.
				createUnderground();
				m_inputDisableCount = 0;//完了
				//シール消す
				for (int i = 0; i < m_seal.length; i++)
				{
					// Seals are removed from the stage, but their life is not changed.
					m_seal[i].m_exist = false;
				}
			}
			//<<<<< 赤竜戦開始済みの場合 <<<<<
		}
		//########## ベル入手済みの宝箱 ########################
		if (God.m_my.m_haveBell == true)
		{//所持済み
			// With the bell owned, a box already opened stands where the treasure event would put
			// the bell box (1344, 752). The treasure event also checks m_haveBell, so no second
			// box appears.
			ItemTreasureBoxTask bbox = new ItemTreasureBoxTask();
			bbox.setCoordinate(1344, 752);
			bbox.m_bgPriority = 1;
			bbox.m_show = true;
			bbox.m_flashCount = 1;
			bbox.setSideDirection(0);
			m_currentStage.add(bbox);
			bbox.setOpened();//開封済設定
		}
	}

	/**
	 * キャラクター停止処理<br>
	 * 帰還後はサイクロプスの死体・赤竜・浮浪島を設置する<br>
	 */
	public void executeStopCharacter()
	{
		// In the first visit this only freezes the cyclops until the boss start. After the return
		// the cyclops is hidden and made unhittable, and a corpse image takes its place.
		if (God.m_cameSkyStage == false)
		{//############################## 初期状態 ########################
			m_cyclops.m_executeStop = true;
		}
		else
		{//############################## 帰還後 ########################
			// The cast requires the current stage to be a StageFirst, which holds the death point
			// and facing recorded when the cyclops died in executeNormal.
			StageFirst stage = (StageFirst)m_currentStage;
			m_cyclops.m_show = false;
			m_cyclops.m_hitOn = false;
			m_cyclops.m_executeStop = true;
			//########## 死体表示 ########################
			CharacterTask dead = new CharacterTask();
			dead.setImage("/images/cyclops_d02.png");
			dead.setCoordinate(stage.m_deathPoint.x, stage.m_deathPoint.y);
			dead.setSideDirection(stage.m_deathDirection);
			dead.m_bgPriority = 1;
			dead.m_show = true;
			m_currentStage.add(dead);
			if (God.m_cameSkyStage == true)
			{//########## 赤竜 ########################
				// The dragon is added to the stage only here, shown but frozen until
				// executeCameSky's boss start clears m_executeStop.
				m_redDragon.m_show = true;
				m_redDragon.m_executeStop = true;
				m_currentStage.add(m_redDragon);
			}
			//######### 浮浪島 ########################
			createIsland();
		}
	}

	/**
	 * タスク処理<br>
	 */
	@Override
	public void execute()
	{
		// The flag is read again every frame, not cached.
		if (God.m_cameSkyStage == false)
		{
			executeNormal();
		}
		else
		{
			executeCameSky();
		}
		// Animation runs after the event logic, so a boss start that clears m_magmaAnime stops the
		// magma in the same frame.
		magmaAnimation();
	}

	/*
	 * タスク処理(初期状態)
	 */
	public void executeNormal()
	{
		//########## コウモリ設置イベント ##########
		if (m_batEvent == false)
		{
			// Bats spawn once, on the first frame the player's x reaches 1000.
			if (God.m_my.m_XY.x >= 1000)
			{//イベント実行
				m_batEvent = true;
				//コウモリ生成
				final int[][] BAT_XY = { {1400, 688}, {1200, 748}, {0, 720}, {256, 680} };
				// This replaces the array the constructor made only in the return layout, so in
				// the first visit m_bats stays null until this event fires.
				m_bats = new BatTask[BAT_XY.length];
				final int[] BAT_DIR = { 1, 1, 0, 0 };
				final int[] BAT_MAXRX = { 2, 1, 1, 1 };
				// Only the first bat uses mode 1; the others use mode 0.
				final int[] BAT_METHOD = { 1, 0, 0, 0 };
				for (int i = 0; i < m_bats.length; i++)
				{
					m_bats[i] = new BatTask(205, BAT_METHOD[i]);
					m_bats[i].setCoordinate(BAT_XY[i][0], BAT_XY[i][1], 4,8,8,8);
					m_bats[i].setSideDirection(BAT_DIR[i]);
					m_bats[i].m_horzMoveCount = BAT_MAXRX[i];
					m_bats[i].m_totalMove = -1;
					m_bats[i].m_boundWall = true;
					m_bats[i].m_bgPriority = 1;
					m_bats[i].m_show = true;
					m_currentStage.add(m_bats[i]);
				}
			}
		}
		//########## ＨＥＲＯＩＣ　ＢＯＳＳ　ＳＴＡＲＴ！！　×サイクロプス ##########
		if (God.m_bgScreen1.m_rightTerm == true)
		{
			// Both scroll axes are locked on every frame that the background's right limit is
			// reached, not only on the first.
			m_scrollMonitor.m_scrollLockX = true;
			m_scrollMonitor.m_scrollLockY = true;
			if (m_bossStartEvent == false)
			{
				m_bossStartEvent = true;
				//########## マグマアニメーション停止 ########################
				m_magmaAnime = false;
				//########## BGM切り替え ########################
				God.m_soundManager.stop(SoundItem.ID.STAGE_FIRST);
				God.m_soundManager.play(SoundItem.ID.STAGE_FIRST_BOSS);
				//########## ボス開始 ########################
				m_cyclops.m_executeStop = false;//始動！
				God.m_soundManager.play(SoundItem.ID.CYCLOPS_START);
				if (m_bossWall == false)
				{//########## 境壁不存在 ########################
					// Writing cell value 1 down column 160 closes the arena. m_bossWall records
					// this, so the death branch reopens it with value 0 exactly once.
					createBossWall((short) 1);
					m_bossWall = true;
				}
			}
		}

		// Holds while the cyclops is frozen before the fight or dead after it. In either case
		// horizontal scrolling is unlocked and magma animation re-enabled on every such frame.
		if ((m_cyclops.m_executeStop == true)	//停止中
			|| (m_cyclops.m_life <= 0)	//終了時
			)
		{//########## マグマアニメーション開始 ########################
			m_scrollMonitor.m_scrollLockX = false;
			//########## 死亡処理 ########################
			if (m_bossWall == true)
			{//最初に死んだ
				m_bossWall = false;
				//########## 境壁解除 ########################
				createBossWall((short) 0);
				//########## 死亡位置記録・鍵生成 ########################
				StageFirst stage = (StageFirst)m_currentStage;
				// The stage keeps the corpse position so executeStopCharacter can draw the body
				// after the return.
				stage.m_deathPoint.x = m_cyclops.m_XY.x;
				stage.m_deathPoint.y = m_cyclops.m_XY.y;
				// A set 0x20000000 bit in the cyclops status gives facing 1, a clear bit gives 0.
				stage.m_deathDirection = (((m_cyclops.m_status & 0x20000000) != 0) ? 1 : 0);
				ItemKeyCreateTask.createKey(1400, 680, 1);
				//ＢＧＭ変更：元に戻す
				God.m_soundManager.stop(SoundItem.ID.STAGE_FIRST_BOSS);
				God.m_soundManager.play(SoundItem.ID.STAGE_FIRST);
			}
			m_magmaAnime = true;
		}
		
		//########## シール案内メッセージ表示 ##########
		if (m_sealIndicatorEvent == false)
		{
			// The hint fires when any one of the three seals drops to 20 life or less. Its text is
			// erased after 400 ticks by a WaitTask.
			if ((m_seal[0].m_life <= 20) || (m_seal[1].m_life <= 20) || (m_seal[2].m_life <= 20))
			{
				m_sealIndicatorEvent = true;
				//########## メッセージ表示 ########################
				God.m_textScreen.add(TextScreen.ID_EVENT, new Point(37, 115), "Please destroy the seal.");
				WaitTask wait = new WaitTask(-1);
				wait.setTimer(400, new TextEraseTask(TextScreen.ID_EVENT));
				m_currentStage.add(wait);
				//########## 効果音 ########################
				God.m_soundManager.play(SoundItem.ID.JINGLE1);
			}
		}
		//########## シール全破壊後イベント(浮浪島出現・...) ##########
		if (m_sealEvent == false)
		{
			// All three seals must be at 0 or below. The two lines that follow are erased
			// separately, after 300 and 400 ticks.
			if ((m_seal[0].m_life <= 0) && (m_seal[1].m_life <= 0) && (m_seal[2].m_life <= 0))
			{
				m_sealEvent = true;
				//########## 浮浪島出現 ########################
				createIsland();
				//########## メッセージ表示 ########################
				God.m_textScreen.addAnime(TextScreen.ID_EVENT + 1, new Point(53, 112), "Sequence complete!!", 3);
				God.m_textScreen.addAnime(TextScreen.ID_EVENT + 2, new Point(53, 128), "Across right side ^");
				WaitTask wait = new WaitTask(-1);
				wait.setTimer(300, new TextEraseTask(TextScreen.ID_EVENT + 1));
				m_currentStage.add(wait);
				wait = new WaitTask(-1);
				wait.setTimer(400, new TextEraseTask(TextScreen.ID_EVENT + 2));
				m_currentStage.add(wait);
				//########## 効果音 ########################
				God.m_soundManager.play(SoundItem.ID.JINGLE2);
			}
		}
		//########## コウモリ破壊後イベント(宝箱出現) ##########
		if (m_treasureEvent == false)
		{
			// m_batEvent is tested first, so with short-circuit evaluation m_bats[0] is never read
			// while m_bats may still be null. Only the first bat's death matters.
			if ((m_batEvent == true) && (m_bats[0].m_life <= 0) && (God.m_my.m_haveBell == false))
			{//先頭のコウモリを倒した後
				m_treasureEvent = true;
				//########## メッセージ表示 ########################
				God.m_textScreen.addAnime(TextScreen.ID_TREASURE, new Point(53, 50), "TREASURE BOX APPEAR.", 0, 2);
				WaitTask wait = new WaitTask(-1);
				wait.setTimer(400, new TextEraseTask(TextScreen.ID_TREASURE));
				m_currentStage.add(wait);
				//########## 宝箱出現 ########################
				ItemTreasureBoxTask tb = new ItemTreasureBoxTask();
				tb.setCoordinate(1344, 752);
				tb.setSideDirection(0);
				tb.m_bgPriority = 1;
				tb.m_show = true;
tb.setItem(ItemData.ID.TREASURE_BELL, 1, ItemData.Type.TOOL);
				m_currentStage.add(tb);
				//########## 効果音 ########################
				God.m_soundManager.play(SoundItem.ID.JINGLE2);
			}
		}
		
	}

	/*
	 * タスク処理(帰還後)
	 */
	public void executeCameSky()
	{
		//########## 入力禁止解除メッセージ表示 ########################
		if (m_inputDisableCount > 0)
		{
			// Input stays disabled while the count runs, 180 frames from construction. On the
			// frame it goes from 1 to 0, input returns and the hint is shown.
			God.m_my.m_disableInput = true;
			m_inputDisableCount--;
			if (m_inputDisableCount == 0)
			{//完了
				God.m_my.m_disableInput = false;
				//########## メッセージ表示 ########################
				God.m_textScreen.addAnime(TextScreen.ID_EVENT, new Point(45, 115), "Please find the seal.", 4, 1);
				WaitTask wait = new WaitTask(-1);
				wait.setTimer(400, new TextEraseTask(TextScreen.ID_EVENT));
				m_currentStage.add(wait);
				//########## 効果音 ########################
				God.m_soundManager.play(SoundItem.ID.JINGLE1);
			}
		}
		//########## シール全破壊後イベント ##########
		if (m_sealEvent == false)
		{
			// All four return-layout seals must be at 0 or below to open the underground and start
			// the quake.
			if ((m_seal[0].m_life <= 0) && (m_seal[1].m_life <= 0) && (m_seal[2].m_life <= 0) && (m_seal[3].m_life <= 0))
			{
				m_sealEvent = true;
				//########## 地下部屋出現 ########################
				createUnderground();
				//########## 地震開始 ########################
				God.m_quake.m_type = 1;
				God.m_quake.m_quakeCount = 100;
				God.m_quake.start(2);
				//########## メッセージ表示 ########################
				God.m_textScreen.addAnime(TextScreen.ID_EVENT + 1, new Point(53, 123), "GO TO UNDERGROUND)");
				WaitTask wait = new WaitTask(-1);
				wait.setTimer(300, new TextEraseTask(TextScreen.ID_EVENT + 1));
				m_currentStage.add(wait);
			}
		}
		//########## レッドドラゴン開始 ##########
		MyCharacterTask _my = God.m_my;
		if (m_bossStartEvent == false)
		{
			// The trigger region is the lower right of the map: player x of at least 1320 and y of
			// at least 888.
			if ((_my.m_XY.x >= 1320) && (_my.m_XY.y >= 888))
			{
				if (m_wallDownEvent == false)
				{
					// The wall drops once, on the player's first entry into the region. m_wall,
					// created here, is what the clear event moves back up later.
					m_wallDownEvent = true;
					//########## 壁ダウン ########################
					m_wall = new WallTask(-1);
					m_wall.setImage("/images/wall02.png");
					m_wall.setCoordinate(1280, 1032);
					m_wall.m_bgPriority = 1;
					m_wall.m_show = false;
					m_wall.m_status = Integer.MIN_VALUE;
					m_wall.m_move = 2;
					m_wall.m_totalMove = 16;
					m_wall.m_show = true;
					m_currentStage.add(m_wall);
				}
				// The fight starts only after the background reaches its right limit, which may be
				// a later frame than the wall drop.
				if (God.m_bgScreen1.m_rightTerm == true)
				{
					m_bossStartEvent = true;
					//########## マグマアニメーション停止 ########################
					//########## レッドドラゴン開始 ########################
					m_scrollMonitor.m_scrollLockX = true;
					m_redDragon.m_executeStop = false;
					// This global flag survives a rebuilt monitor, so the constructor can reopen
					// the underground and skip the input lock.
					God.m_redDragonBattle = true;
					m_magmaAnime = false;
					//########## BGM変更：戦闘メイン ########################
					God.m_soundManager.stop(SoundItem.ID.STAGE_FIRST);
					God.m_soundManager.play(SoundItem.ID.STAGE_FIRST_BOSS);
				}
			}
		}
		//########## レッドドラゴン処理(クリア) ##########
		if (m_bossClearEvent == false)
		{
			// Clear requires both zero life and removal from the stage, so it waits until the
			// dragon task has finished leaving the stage.
			if ((m_redDragon.m_life <= 0) && (m_redDragon.m_exist == false))
			{//レッドドラゴンを倒した
				m_bossClearEvent = true;
				//########## 壁上げる ########################
				m_wall.m_status = 1073741824;
				m_wall.m_workTotalMove = 0;
				m_wall.m_executeStop = false;
				//########## スクロールロック解除 ########################
				m_scrollMonitor.m_scrollLockX = false;
				//########## クリア用大穴設置 ########################
				StageHoleTask clearHole = new StageHoleTask(-1);
// hx and hy anchor the hole, the clear trigger and the hurricane. The hole is then pushed down 32,
// widened by 8 and given zero height.
int hx = 1480;
int hy = 1064;
clearHole.setCoordinate(hx, hy);
				clearHole.m_XY.y += 32;
				clearHole.m_WH.width += 8;
				clearHole.m_WH.height = 0;
				clearHole.m_openStatus = 1;
				clearHole.m_bgPriority = 1;
				clearHole.m_show = true;
				StageClearInTheCaveTask clearEvent = new StageClearInTheCaveTask(-1);
// The clear trigger sits at (1496, 1084) with size 8 by 32 and is attached to the hole through
// m_event.
clearEvent.setCoordinate(hx + 16, hy + 20, 8, 32);
				clearHole.m_event = clearEvent;
				m_currentStage.add(clearHole);
				m_currentStage.setHeadDrawTask(clearHole);
				//########## 退場処理 ########################
				CharacterHurricaneTask hurricane = new CharacterHurricaneTask(-1);
				hurricane.setImages(new String[] { "/images/flash01.png", "/images/flash02.png" });
				// The flash hurricane circles around (1496, 1064), above the hole.
				hurricane.setCircleAlgorithm(hx + 16, hy, 100, 10, 1, false, 0, 50);
				hurricane.m_radiusWait = 2;
				hurricane.m_totalMoveRemove = true;
				hurricane.m_show = true;
				m_currentStage.add(hurricane);
				//########## 浮遊石床 ########################
				FloatGroundTask fg = new FloatGroundTask(-1);
				fg.setImage("/images/ground_stone.png");
fg.setCoordinate(32, 800);
				fg.setAlgorithm(FloatGroundTask.MoveAlgorithm.UPDOWN, false);
		        fg.m_status = Integer.MIN_VALUE;
				// A stone floor moving up and down, with a range of 192, is added at (32, 800).
				fg.setMoveAlgorithm(1, 1, 192);
		        fg.m_bgPriority = 1;
		        fg.m_show = true;
		        m_currentStage.add(fg);
		        m_currentStage.setTailDrawTask(fg);
				//########## マグマ処理 ########################
				m_magmaHole.m_exist = false;
				clearMagmaBG();
				// m_floatIsland comes from createIsland in executeStopCharacter. Here it is frozen
				// and moved to (880, 848).
				m_floatIsland.m_executeStop = true;
				m_floatIsland.setCoordinate(880, 848);
				//########## 報酬：ハイパーソード ########################
				if (God.m_my.m_haveHyperSword == false)
				{
					// The sword box appears only when the player lacks the sword, and the wall
					// raise is repeated with the same values.
					m_treasureEvent = true;//出現
					//########## 宝箱出現 ########################
					ItemTreasureBoxTask boss = new ItemTreasureBoxTask();
					boss.setCoordinate(1064, 880);
					boss.setSideDirection(1);
					boss.m_bgPriority = 1;
					boss.m_show = true;
					boss.setItem(ItemData.ID.HYPER_SWORD, 1, ItemData.Type.WEAPON);
					m_currentStage.add(boss);
					//########## メッセージ表示 ########################
					m_currentStage.showTreasureBoxAppearMessage();
					//########## 壁上げる ########################
					m_wall.m_status = 1073741824;
					m_wall.m_workTotalMove = 0;
					m_wall.m_executeStop = false;
				}
				//########## ３up表示 ########################
				if (God.m_my.m_itemDataSet.isID(ItemData.ID.THREE_UP) == false)
				{//所持していない
					ItemTask item = new ItemTask(7,
												ItemData.ID.THREE_UP, 1, ItemData.Type.TOOL);
					item.setCoordinate(1512, 752);	
					item.m_bgPriority = 1;
					item.m_show = true;
					m_currentStage.add(item);
				}
				//########## ＢＧＭ変更→→：初期状態に戻す ########################
				God.m_soundManager.stop(SoundItem.ID.STAGE_FIRST_BOSS);
				God.m_soundManager.play(SoundItem.ID.STAGE_FIRST);
			}
		}
	}

	/**
	 * 浮浪島構造体生成<br>
	 * @param x	セルＸ
	 * @param y	セルＹ
	 */
	private void createIsland(int x, int y)
	{
		// Writes a two-row by four-column block of cell values 9 to 16 with its top left at column
		// x, row y. The first index of the array is the row, and there is no bounds check.
		God.m_bgScreen1.m_bgCellArray[y + 0][x + 0] = 9;//浮浪島1
		God.m_bgScreen1.m_bgCellArray[y + 0][x + 1] = 10;//浮浪島2
		God.m_bgScreen1.m_bgCellArray[y + 0][x + 2] = 11;//浮浪島3
		God.m_bgScreen1.m_bgCellArray[y + 0][x + 3] = 12;//浮浪島4
		God.m_bgScreen1.m_bgCellArray[y + 1][x + 0] = 13;//浮浪島5
		God.m_bgScreen1.m_bgCellArray[y + 1][x + 1] = 14;//浮浪島6
		God.m_bgScreen1.m_bgCellArray[y + 1][x + 2] = 15;//浮浪島7
		God.m_bgScreen1.m_bgCellArray[y + 1][x + 3] = 16;//浮浪島8
	}

	/**
	 * 中央浮浪島生成<br>
	 */
	private void createIsland()
	{
		// Each call makes a new island task and overwrites m_floatIsland. It moves left and right
		// with a range of 340.
		m_floatIsland = new FloatGroundTask(-1);
		m_floatIsland.setImage("/images/ground_island.png");
		m_floatIsland.setCoordinate(1232, 785, 32, 16);
		m_floatIsland.setAlgorithm(FloatGroundTask.MoveAlgorithm.LEFTRIGHT, true);
		m_floatIsland.setMoveAlgorithm(1, 1, 340);
		m_floatIsland.m_show = true;
		m_floatIsland.m_bgPriority = 1;
		m_currentStage.add(m_floatIsland);
	}

	/**
	 * ボス戦境壁生成<br>
	 * @param cellValue	境界部に設定するセル値
	 */
	private void createBossWall(short cellValue)
	{
		// Covers rows 88 through 97 of column 160: value 1 closes the arena and 0 opens it.
		for (int i = 88; i < 98; i++)
		{
			God.m_bgScreen1.m_bgCellArray[i][160] = cellValue;
		}
	}

	/**
	 * 地下部屋生成<br>
	 */
	private void createUnderground()
	{
		// Clears a four by four block, rows 99 to 102 and columns 5 to 8, to value 0 to reveal the
		// underground room.
		for (int y = 0; y < 4; y++)
		{
			for (int x = 0; x < 4; x++)
			{
				God.m_bgScreen1.m_bgCellArray[(99 + y)][(5 + x)] = 0;//通常背景設定
			}
		}
	}

	/**
	 * マグマ背景削除<br>
	 */
	private void clearMagmaBG()
	{
		// The bound 1 + X_RIGHT makes the column span 112 through 160 inclusive, 49 columns, the
		// same span magmaAnimation uses.
		final int X_OFFSET = 112;
		final int X_RIGHT = 160;
		//########## マグマ表面 ##########
		for (int x = X_OFFSET; x < (1 + X_RIGHT); x++)
		{
			// Row 100 is the magma surface.
			God.m_bgScreen1.m_bgCellArray[100][x] = 0;//通常背景設定
		}
		//########## マグマ本体 ##########
		final int Y_OFFSET = 101;
		// The body covers rows 101 through 141, the same 41 rows that magmaAnimation cycles.
		final int ANIME_RANGE = 41;
		int source;
		for (int y = Y_OFFSET; y < (Y_OFFSET + ANIME_RANGE); y++)
		{
			for (int x = X_OFFSET; x < (1 + X_RIGHT); x++)
			{
				source = God.m_bgScreen1.m_bgCellArray[y][x];
				// Any magma frame from 300 to 399 is blanked. Rock frames from 20 to 59 are
				// changed on a one in three chance.
				if ((source >= 300) && (source <= 399))
				{//マグマ
					God.m_bgScreen1.m_bgCellArray[y][x] = 0;//通常背景設定
				}
				else if ((source >= 20) && (source <= 59))
				{//岩
						if (God.m_random.nextInt(3) == 0)
						{
							// nextInt(6) returns 0 to 5, so the new value is 10 to 15.
							God.m_bgScreen1.m_bgCellArray[y][x] = (short)(10 + God.m_random.nextInt(6));
						}
				}
			}
		}
	}

	/**
	 * マグマアニメーション処理<br>
	 */
	private void magmaAnimation()
	{
		if (m_magmaAnime == false)
		{//停止中
			return;
		}
		// With a wait of 20, the body of this method runs on every twentieth call, and the counter
		// is then reset.
		m_workMagmaWait--;
		if (m_workMagmaWait > 0)
		{
			return;
		}
		m_workMagmaWait = ANIMEWAIT_MAGMA;
		//########## マグマ表面 ##########
		final int X_OFFSET = 112;
		final int X_RIGHT = 160;
		int source;
		for (int x = X_OFFSET; x < (1 + X_RIGHT); x++)
		{
			// Nonzero surface cells advance by one and wrap above 299 back to 290, so they loop
			// through ten frames (for example 298, 299, 290).
			source = God.m_bgScreen1.m_bgCellArray[100][x];
			if (source != 0)
			{//ブランクでない
				source++;
				if (source > 299)
				{
					source = 290;
				}
				God.m_bgScreen1.m_bgCellArray[100][x] = (short)source;//ループ状態
			}
		}
		//########## マグマ本体 ##########
		final int Y_OFFSET = 101;
		final int ANIME_RANGE = 41;
		for (int y = Y_OFFSET; y < (Y_OFFSET + ANIME_RANGE); y++)
		{
			for (int x = X_OFFSET; x < (1 + X_RIGHT); x++)
			{
				// Each body cell steps by 10. Magma cycles through four frames: 300, 310, 320,
				// 330, then 340 is pulled back to 300. Rock works the same way, for example 55
				// becomes 65, which is pulled back to 25.
				source = God.m_bgScreen1.m_bgCellArray[y][x] + 10;
				if ((source >= 300) && (source <= 349))
				{//マグマ
					if (source >= 340)
					{//340-349→300-309
						source -= 40;
					}
				}
				else if ((source >= 20) && (source <= 69))
				{//岩
					if (source >= 60)
					{//60-69→20-29
						source -= 40;
					}
				}
				else
				{
					// Cells outside both ranges after the step are left as they were.
					continue;
				}
				God.m_bgScreen1.m_bgCellArray[y][x] = (short)source;
			}
		}
	}
}
