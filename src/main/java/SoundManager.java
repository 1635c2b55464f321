/*
 * Keeps every game sound as a SoundItem in this list and plays or stops it by its SoundItem.ID.
 * initialize() first has SoundItem set itself up, then fills m_bgmFileList with 43 music entries,
 * from bgm.properties or from the built-in constants, and then registers each sound effect and
 * music track. Every registration goes through add(id, type, info), which splits an info string of
 * the form "file[,format[,seek]]" and passes it to the five-argument add(). That add() swaps out
 * any item with the same ID, loads the new one and appends it. play() and stop() find an item by
 * ID and respect the system, SE and BGM enable flags. startBGM() and pauseBGM() act on the
 * sequencer and play flag that SoundItem holds statically for all items.
 */
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * サウンドマネージャ
 *
 */
public class SoundManager extends ArrayList<SoundItem> {

	/** SE:　守り */
	public static final String SE_MY_SHIELD1		= "my_shield1.wav";
	/** SE:　ダメージ防御 */
	public static final String SE_MY_SHIELD2		= "my_shield2.wav";
	/** SE:　剣 */
	public static final String SE_MY_SWORD			= "my_sword.wav";
	/** SE:　ジャンプ */
	public static final String SE_MY_JUMP			= "my_jump.wav";
	/** SE:　落下 */
	public static final String SE_MY_DROP			= "my_drop.wav";
	/** SE:　攻撃 */
	public static final String SE_MY_ATTACK			= "my_attack.wav";
	/** SE:　ダメージ 通常 */
	public static final String SE_MY_DAMAGE_NORMAL	= "my_damage_normal.wav";
	/** SE:　ダメージ 電撃 */
	public static final String SE_MY_DAMAGE_ELECTRIC= "my_damage_electric.wav";
	/** SE:　死亡 */
	public static final String SE_MY_DIE			= "my_die.wav";
	/** SE:　ハイパーソード */
	public static final String SE_MY_HYPER_SWORD	= "my_hyper_sword.wav";
	/** SE:　封印 */
	public static final String SE_SEAL				= "seal.wav";
	/** SE:　サイクロプス起動 */
	public static final String SE_CYCLOPS_START		= "cyclops_start.wav";
	/** SE:　サイクロプス攻撃 */
	public static final String SE_CYCLOPS_ATTACK	= "cyclops_attack.wav";
	/** SE:　サイクロプスダメージ */
	public static final String SE_CYCLOPS_DAMAGE	= "cyclops_damage.wav";
	/** SE:　コウモリ */
	public static final String SE_BAT				= "bat.wav";
	/** SE:　ウィザード移動 */
	public static final String SE_WIZARD_MOVE		= "wizard_move.wav";
	/** SE:　ウィザード死亡 */
	public static final String SE_WIZARD_DIE		= "wizard_die.wav";	
	/** SE:　スライム移動 */
	public static final String SE_SLYME_MOVE		= "slyme_move.wav";
	/** SE:　ビックスライム落下 */
	public static final String SE_BIG_SLYME_LANDING	= "big_slyme_landing.wav";
	/** SE:　ゾンビ死亡 */
	public static final String SE_ZOMBIE_DIE		= "zombie_die.wav";
	/** SE:　ウィルオウィスプ　レディ */
	public static final String SE_WILOWISP_LADY		= "wilowisp_l.wav";
	/** SE:　ウィルオウィスプ　マン */
	public static final String SE_WILOWISP_MAN		= "wilowisp_m.wav";
	/** SE:　ウィルオウィスプ　ダンディ */
	public static final String SE_WILOWISP_DANDY	= "wilowisp_d.wav";
	/** SE:　ローパー起動 */
	public static final String SE_ROPER_START		= "roper_start.wav";
	/** SE:　ナイトレディ攻撃 */
	public static final String SE_KNIGHT_LADY_ATTACK= "knight_lady_attack.wav";
	/** SE:　ナイトレディ死亡 */
	public static final String SE_KNIGHT_LADY_DIE	= "knight_lady_die.wav";
	/** SE:　黒豹 */
	public static final String SE_PANTHER			= "panther.wav";
	/** SE:　ダメージを受ける火竜 */
	public static final String SE_DRAGON_DAMAGE		= "dragon_damage.wav";
	/** SE:　火竜死亡 */
	public static final String SE_DRAGON_DIE		= "dragon_die.wav";
	/** SE:　壁を跳ね返る */
	public static final String SE_WALL_BOUND		= "wall_bound.wav";
	/** SE:　敵死亡 */
	public static final String SE_ENEMY_DEATH1		= "enemy_death1.wav";
	/** SE:　鍵を拾う */
	public static final String SE_KEY				= "key.wav";
	/** SE:　開閉扉 */
	public static final String SE_DOOR				= "door.wav";
	/** SE:　トレジャー出現 */
	public static final String SE_TREASURE_APPEAR	= "treasure_appear.wav";
	/** SE:　トレジャー出現ベル */
	public static final String SE_TREASURE_BELL		= "treasure_bell.wav";
	/** SE:　トレジャー開く */
	public static final String SE_TREASURE_OPEN		= "treasure_open.wav";
	/** SE:　アイテムゲット */
	public static final String SE_ITEM_GET			= "item_get.wav";
	/** SE:　鎖 */
	public static final String SE_DEVICE_CHAIN		= "device_chain.wav";
	/** SE:　鎖2 */
	public static final String SE_DEVICE_CHAIN2		= "device_chain2.wav";
	/** SE:　鎖3 */
	public static final String SE_DEVICE_CHAIN3		= "device_chain3.wav";
	/** SE:　スイッチ */
	public static final String SE_SWITCH			= "switch.wav";
	/** SE:　火 */
	public static final String SE_FIRE				= "fire.wav";
	/** SE:　火2 */
	public static final String SE_FIRE2				= "fire2.wav";
	/** SE:　雷  */
	public static final String SE_THUNDER			= "thunder.wav";
	/** SE:　雷 ハリケーン */
	public static final String SE_THUNDER_HURRICANE	= "thunder_hurricane.wav";
	/** SE:　レーザー */
	public static final String SE_LASER				= "laser.wav";
	/** SE:　クラッシュ  */
	public static final String SE_CRASH				= "crash.wav";
	/** SE:　クラッシュ２  */
	public static final String SE_CRASH2			= "crash2.wav";
	/** SE:　クラッシュ３  */
	public static final String SE_CRASH3			= "crash3.wav";
	/** SE:　トラップフロア*/
	public static final String SE_TRAP_FLOOR		= "trap_floor.wav";
	/** SE:　ワープ1 */
	public static final String SE_WARP1				= "warp1.wav";
	/** SE:　ワープ2 */
	public static final String SE_WARP2				= "warp2.wav";
	/** SE:　ラストワールド 移動 */
	public static final String SE_LAST_WORLD1		= "last_world1.wav";
	/** SE:　ラストワールド 固定 */
	public static final String SE_LAST_WORLD2		= "last_world2.wav";
	/** SE:　ポーズ */
	public static final String SE_PAUSE				= "pause.wav";
	/** SE:　ジングル１ */
	public static final String SE_JINGLE1			= "jingle1.wav";
	/** SE:　ジングル２ */
	public static final String SE_JINGLE2			= "jingle2.wav";
	/** SE:　ジングル３ */
	public static final String SE_JINGLE3			= "jingle3.wav";
	/** SE:　NG音 */
	public static final String SE_NG				= "ng.wav";

	/** BGM:　ステージ　1 */
	public static final String BGM_FIRST			= "stage_01.mid";
	/** BGM:　ステージ　1 BOSS */
	public static final String BGM_FIRST_BOSS		= "stage_01_boss.mid";
	/** BGM:　ステージ　2 ウィザード1 */
	public static final String BGM_WIZARD			= "stage_02.mid";
	/** BGM:　ステージ　2 ウィザード1 BOSS */
	public static final String BGM_WIZARD_BOSS		= "stage_02_boss.mid";
	/** BGM:　ステージ　3 緑スライム */
	public static final String BGM_GREEN_SLYME		= "stage_03.mid";
	/** BGM:　ステージ　4 ゾンビ */
	public static final String BGM_ZOMBIE			= "stage_04.mid";
	/** BGM:　ステージ　4 ゾンビ BOSS */
	public static final String BGM_ZOMBIE_BOSS		= "stage_04_boss.mid";
	/** BGM:　ステージ　5 ファースト インジケータ */
	public static final String BGM_FIRST_INDICATOR	= "stage_05.mid";
	/** BGM:　ステージ　6 ウィザード2 */
	public static final String BGM_WIZARD2			= "stage_06.mid";
	/** BGM:　ステージ　6 ウィザード2 BOSS */
	public static final String BGM_WIZARD2_BOSS		= "stage_06_boss.mid";
	/** BGM:　ステージ　7 赤スライム */
	public static final String BGM_RED_SLYME		= "stage_07.mid";
	/** BGM:　ステージ　8 スイッチ */
	public static final String BGM_SWITCH			= "stage_08.mid";
	/** BGM:　ステージ　9 ウィル・オ・ウィスプ */
	public static final String BGM_WILOWISP			= "stage_09.mid";
	/** BGM:　ステージ　10 トラップドア */
	public static final String BGM_TRAP_DOOR		= "stage_10.mid";
	/** BGM:　ステージ　11 トラップフロア */
	public static final String BGM_TRAP_FLOOR		= "stage_11.mid";
	/** BGM:　ステージ　12 濃緑スライム */
	public static final String BGM_DARK_GREEN_SLYME	= "stage_12.mid";
	/** BGM:　ステージ　13 ウィザード3 */
	public static final String BGM_WIZARD3			= "stage_13.mid";
	/** BGM:　ステージ　13 ウィザード3 BOSS */
	public static final String BGM_WIZARD3_BOSS		= "stage_13_boss.mid";
	/** BGM:　ステージ　14 石顔像 */
	public static final String BGM_STONE_FACE_STATUE= "stage_14.mid";
	/** BGM:　ステージ　14 石顔像 BOSS */
	public static final String BGM_STONE_FACE_STATUE_BOSS = "stage_14_boss.mid";
	/** BGM:　ステージ　15 断崖 */
	public static final String BGM_CLIFF			= "stage_15.mid";
	/** BGM:　ステージ　15 断崖 BOSS */
	public static final String BGM_CLIFF_BOSS		= "stage_15_boss.mid";
	/** BGM:　ステージ　16 空 */
	public static final String BGM_SKY				= "stage_16.mid";
	/** BGM:　ステージ　16 空 BOSS*/
	public static final String BGM_SKY_BOSS			= "stage_16_boss.mid";
	/** BGM:　ステージ　16-2 罠のエリア*/
	public static final String BGM_TRAP_CLIFF		= "stage_16_2.mid";
	/** BGM:　ステージ　17 ビッグスライム*/
	public static final String BGM_BIG_SLYME		= "stage_17.mid";
	/** BGM:　ステージ　17 ビッグスライム BOSS*/
	public static final String BGM_BIG_SLYME_BOSS	= "stage_17_boss.mid";
	/** BGM:　ステージ　18 石顔像2*/
	public static final String BGM_STONE_FACE_STATUE2= "stage_18.mid";
	/** BGM:　ステージ　18 石顔像2 BOSS*/
	public static final String BGM_STONE_FACE_STATUE2_BOSS = "stage_18_boss.mid";
	/** BGM:　ステージ　19 ハリケーン*/
	public static final String BGM_HURRICANE		= "stage_19.mid";
	/** BGM:　ステージ　19 ハリケーン BOSS*/
	public static final String BGM_HURRICANE_BOSS	= "stage_19_boss.mid";
	/** BGM:　ステージ　20 ガーダー*/
	public static final String BGM_GUARDERS			= "stage_20.mid";
	/** BGM:　ステージ　21 ラスト*/
	public static final String BGM_LAST				= "stage_21.mid";
	/** BGM:　ステージ　21 ラスト BOSS*/
	public static final String BGM_LAST_BOSS		= "stage_21_boss.mid";
	/** BGM:　ステージ　21 反響*/
	public static final String BGM_LAST2			= "stage_21_2.mid";
	/** BGM:　ステージ　21 反響 BOSS*/
	public static final String BGM_LAST_BOSS2		= "stage_21_boss_2.mid";
	/** BGM:　ステージ　21 バッドエンドのファンファーレ*/
	public static final String BGM_LAST_BAD_FANFARE	= "stage_21_bad.mid";
	/** BGM:　ステージ　21 グッドエンド ファンファーレ*/
	public static final String BGM_LAST_GOOD_FANFARE= "stage_21_good.mid";
	/** BGM:　ステージ エンディング*/
	public static final String BGM_ENDING			= "ending_bad.mid";
	/** BGM:　ステージ グッドエンディング*/
	public static final String BGM_ENDING2			= "ending_good.mid";
	/** BGM:　ステージ クリア*/
	public static final String BGM_CLEAR			= "stage_clear.mid";
	/** BGM:　死亡時 */
	public static final String BGM_DEATH			= "death.mid";
	/** BGM:　ゲームオーバー */
	public static final String BGM_GAMEOVER			= "gameover.mid";

	/** BGMファイルリスト */
	private ArrayList<String> m_bgmFileList = new ArrayList<String>();

	/** サウンドパス */
	public static final String SOUND_PATH = "/sounds/";

	/** BGMプロパティ外部ファイル設定 */
	public boolean m_bgmExternal = true;
	/** サウンドシステム有効モード */
	public boolean m_enableSystem = true;
	/** SE有効モード */
	public boolean m_enableSE = true;
	/** BGM有効モード */
	public boolean m_enableBGM = true;

	/**
	 * BGMプロパティ外部ファイル読み込みフラグ設定
	 * 
	 * @param flag	外部ファイル読み込みフラグ
	 */
	public void setBGMExternal(boolean flag) {
		
		// This flag picks which branch initialize() uses to fill m_bgmFileList, so it only matters
		// if it is set before initialize() runs.
		m_bgmExternal = flag;
		// Also copies the flag into SoundItem's static field. Because that field is static, the
		// setting is shared by every SoundItem, not just this manager's items.
		SoundItem.m_bgmExternal = flag;
	}
	
	/**
	 * 初期化
	 * @return 成功する場合、TRUE。
	 */
	public boolean initialize()
	{
		// SoundItem must finish its own setup before any item is built or loaded. If it fails,
		// nothing is registered and m_bgmFileList is left empty.
		if (SoundItem.initialize()==false) {
			return false;
		}
		
		// Either branch appends 43 entries in a fixed order. The BGM block below reads them back
		// by position, so that order is the only link between a file and its ID.
		if (m_bgmExternal) {
			// In this branch, keys missing from the properties file come back as null entries.
			// Those entries later register items with a null filename.
			readExternalBGMFile();
		}
		else {
			// In this branch every entry is SOUND_PATH plus a constant, for example
			// "/sounds/stage_01.mid", so every entry has a non-null path.
			setInternalBGMFile();
		}
		
		/* SE */
		add(SoundItem.ID.MY_SHIELD1, 			SoundItem.Type.SE, SOUND_PATH + SE_MY_SHIELD1 + ",WAV");
		// Each SE info string is a path followed by ",WAV". For example,
		// "/sounds/my_shield2.wav,WAV" splits into the filename "/sounds/my_shield2.wav" and
		// FormatType WAV, and the seek point stays 0. The WAV token is checked by valueOf, but
		// add() sets WAV for every SE item anyway.
		add(SoundItem.ID.MY_SHIELD2, 			SoundItem.Type.SE, SOUND_PATH + SE_MY_SHIELD2 + ",WAV");
		add(SoundItem.ID.MY_SWORD, 				SoundItem.Type.SE, SOUND_PATH + SE_MY_SWORD + ",WAV");
		add(SoundItem.ID.MY_JUMP, 				SoundItem.Type.SE, SOUND_PATH + SE_MY_JUMP + ",WAV");
		add(SoundItem.ID.MY_DROP, 				SoundItem.Type.SE, SOUND_PATH + SE_MY_DROP + ",WAV");
		add(SoundItem.ID.MY_ATTACK, 			SoundItem.Type.SE, SOUND_PATH + SE_MY_ATTACK + ",WAV");
		add(SoundItem.ID.MY_DAMAGE_NORMAL, 		SoundItem.Type.SE, SOUND_PATH + SE_MY_DAMAGE_NORMAL + ",WAV");
		add(SoundItem.ID.MY_DAMAGE_ELECTRIC, 	SoundItem.Type.SE, SOUND_PATH + SE_MY_DAMAGE_ELECTRIC + ",WAV");
		add(SoundItem.ID.MY_DIE,				SoundItem.Type.SE, SOUND_PATH + SE_MY_DIE + ",WAV");
		add(SoundItem.ID.MY_HYPER_SWORD, 		SoundItem.Type.SE, SOUND_PATH + SE_MY_HYPER_SWORD + ",WAV");
		add(SoundItem.ID.SEAL, 					SoundItem.Type.SE, SOUND_PATH + SE_SEAL + ",WAV");
		add(SoundItem.ID.CYCLOPS_START, 		SoundItem.Type.SE, SOUND_PATH + SE_CYCLOPS_START + ",WAV");
		add(SoundItem.ID.CYCLOPS_ATTACK, 		SoundItem.Type.SE, SOUND_PATH + SE_CYCLOPS_ATTACK + ",WAV");
		add(SoundItem.ID.CYCLOPS_DAMAGE, 		SoundItem.Type.SE, SOUND_PATH + SE_CYCLOPS_DAMAGE + ",WAV");
		add(SoundItem.ID.BAT, 					SoundItem.Type.SE, SOUND_PATH + SE_BAT + ",WAV");
		add(SoundItem.ID.WIZARD_MOVE, 			SoundItem.Type.SE, SOUND_PATH + SE_WIZARD_MOVE + ",WAV");
		add(SoundItem.ID.WIZARD_DIE, 			SoundItem.Type.SE, SOUND_PATH + SE_WIZARD_DIE + ",WAV");
		add(SoundItem.ID.SLYME_MOVE, 			SoundItem.Type.SE, SOUND_PATH + SE_SLYME_MOVE + ",WAV");
		add(SoundItem.ID.BIG_SLYME_LANDING, 	SoundItem.Type.SE, SOUND_PATH + SE_BIG_SLYME_LANDING + ",WAV");
		add(SoundItem.ID.ZOMBIE_DIE, 			SoundItem.Type.SE, SOUND_PATH + SE_ZOMBIE_DIE + ",WAV");
		add(SoundItem.ID.WILOWISP_LADY, 		SoundItem.Type.SE, SOUND_PATH + SE_WILOWISP_LADY + ",WAV");
		add(SoundItem.ID.WILOWISP_MAN, 			SoundItem.Type.SE, SOUND_PATH + SE_WILOWISP_MAN + ",WAV");
		add(SoundItem.ID.WILOWISP_DANDY, 		SoundItem.Type.SE, SOUND_PATH + SE_WILOWISP_DANDY + ",WAV");
		add(SoundItem.ID.KNIGHT_LADY_ATTACK, 	SoundItem.Type.SE, SOUND_PATH + SE_KNIGHT_LADY_ATTACK + ",WAV");
		add(SoundItem.ID.KNIGHT_LADY_DIE, 		SoundItem.Type.SE, SOUND_PATH + SE_KNIGHT_LADY_DIE + ",WAV");
		// The order of registration does not have to match the order of the constants. play() and
		// stop() match on m_id, so only the pairing of each ID with its file matters.
		add(SoundItem.ID.ROPER_START, 			SoundItem.Type.SE, SOUND_PATH + SE_ROPER_START + ",WAV");
		add(SoundItem.ID.PANTHER, 				SoundItem.Type.SE, SOUND_PATH + SE_PANTHER + ",WAV");
		add(SoundItem.ID.DRAGON_DAMAGE, 		SoundItem.Type.SE, SOUND_PATH + SE_DRAGON_DAMAGE + ",WAV");
		add(SoundItem.ID.DRAGON_DIE, 			SoundItem.Type.SE, SOUND_PATH + SE_DRAGON_DIE + ",WAV");
		add(SoundItem.ID.WALL_BOUND, 			SoundItem.Type.SE, SOUND_PATH + SE_WALL_BOUND + ",WAV");
		add(SoundItem.ID.ENEMY_DEATH1, 			SoundItem.Type.SE, SOUND_PATH + SE_ENEMY_DEATH1 + ",WAV");
		add(SoundItem.ID.KEY, 					SoundItem.Type.SE, SOUND_PATH + SE_KEY + ",WAV");
		add(SoundItem.ID.DOOR, 					SoundItem.Type.SE, SOUND_PATH + SE_DOOR + ",WAV");
		add(SoundItem.ID.TREASURE_APPEAR, 		SoundItem.Type.SE, SOUND_PATH + SE_TREASURE_APPEAR + ",WAV");
		add(SoundItem.ID.TREASURE_BELL, 		SoundItem.Type.SE, SOUND_PATH + SE_TREASURE_BELL + ",WAV");
		add(SoundItem.ID.TREASURE_OPEN, 		SoundItem.Type.SE, SOUND_PATH + SE_TREASURE_OPEN + ",WAV");
		add(SoundItem.ID.ITEM_GET, 				SoundItem.Type.SE, SOUND_PATH + SE_ITEM_GET + ",WAV");
		add(SoundItem.ID.DEVICE_CHAIN, 			SoundItem.Type.SE, SOUND_PATH + SE_DEVICE_CHAIN + ",WAV");
		add(SoundItem.ID.DEVICE_CHAIN2, 		SoundItem.Type.SE, SOUND_PATH + SE_DEVICE_CHAIN2 + ",WAV");
		add(SoundItem.ID.DEVICE_CHAIN3, 		SoundItem.Type.SE, SOUND_PATH + SE_DEVICE_CHAIN3 + ",WAV");
		add(SoundItem.ID.SWITCH, 				SoundItem.Type.SE, SOUND_PATH + SE_SWITCH + ",WAV");
		add(SoundItem.ID.FIRE, 					SoundItem.Type.SE, SOUND_PATH + SE_FIRE + ",WAV");
		add(SoundItem.ID.FIRE2, 				SoundItem.Type.SE, SOUND_PATH + SE_FIRE2 + ",WAV");
		add(SoundItem.ID.THUNDER, 				SoundItem.Type.SE, SOUND_PATH + SE_THUNDER + ",WAV");
		add(SoundItem.ID.THUNDER_HURRICANE, 	SoundItem.Type.SE, SOUND_PATH + SE_THUNDER_HURRICANE + ",WAV");
		add(SoundItem.ID.LASER, 				SoundItem.Type.SE, SOUND_PATH + SE_LASER + ",WAV");
		add(SoundItem.ID.CRASH, 				SoundItem.Type.SE, SOUND_PATH + SE_CRASH + ",WAV");
		add(SoundItem.ID.CRASH2, 				SoundItem.Type.SE, SOUND_PATH + SE_CRASH2 + ",WAV");
		add(SoundItem.ID.CRASH3, 				SoundItem.Type.SE, SOUND_PATH + SE_CRASH3 + ",WAV");
		add(SoundItem.ID.TRAP_FLOOR, 			SoundItem.Type.SE, SOUND_PATH + SE_TRAP_FLOOR + ",WAV");
		add(SoundItem.ID.WARP1, 				SoundItem.Type.SE, SOUND_PATH + SE_WARP1 + ",WAV");
		add(SoundItem.ID.WARP2, 				SoundItem.Type.SE, SOUND_PATH + SE_WARP2 + ",WAV");
		add(SoundItem.ID.LAST_WORLD1, 			SoundItem.Type.SE, SOUND_PATH + SE_LAST_WORLD1 + ",WAV");
		add(SoundItem.ID.LAST_WORLD2, 			SoundItem.Type.SE, SOUND_PATH + SE_LAST_WORLD2 + ",WAV");
		add(SoundItem.ID.PAUSE, 				SoundItem.Type.SE, SOUND_PATH + SE_PAUSE + ",WAV");
		add(SoundItem.ID.JINGLE1, 				SoundItem.Type.SE, SOUND_PATH + SE_JINGLE1 + ",WAV");
		add(SoundItem.ID.JINGLE2, 				SoundItem.Type.SE, SOUND_PATH + SE_JINGLE2 + ",WAV");
		add(SoundItem.ID.JINGLE3, 				SoundItem.Type.SE, SOUND_PATH + SE_JINGLE3 + ",WAV");
		// If m_enableSystem was false when initialize() ran, every one of these calls returns at
		// once and the list stays empty.
		add(SoundItem.ID.NG, 					SoundItem.Type.SE, SOUND_PATH + SE_NG + ",WAV");
		
		/* BGM */
		int cnt = 0;
		// cnt walks m_bgmFileList from 0 to 42. The n-th ID here gets the n-th entry pushed by
		// readExternalBGMFile or setInternalBGMFile, so adding a track means inserting it at the
		// same position in all three places. The list must hold at least 43 entries, or
		// ArrayList.get throws IndexOutOfBoundsException.
		add(SoundItem.ID.STAGE_FIRST, 				SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 1		BGM_FIRST				*/
		add(SoundItem.ID.STAGE_FIRST_BOSS, 			SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 2		BGM_FIRST_BOSS			*/
		add(SoundItem.ID.STAGE_WIZARD, 				SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 3		BGM_WIZARD				*/
		add(SoundItem.ID.STAGE_WIZARD_BOSS, 		SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 4		BGM_WIZARD_BOSS			*/
		add(SoundItem.ID.STAGE_GREEN_SLYME, 		SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 5		BGM_GREEN_SLYME			*/
		add(SoundItem.ID.STAGE_ZOMBIE, 				SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 6		BGM_ZOMBIE				*/
		add(SoundItem.ID.STAGE_ZOMBIE_BOSS, 		SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 7		BGM_ZOMBIE_BOSS			*/
		add(SoundItem.ID.STAGE_FIRST_INDICATOR, 	SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 8		BGM_FIRST_INDICATOR		*/
		add(SoundItem.ID.STAGE_WIZARD2, 			SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 9		BGM_WIZARD2				*/
		add(SoundItem.ID.STAGE_WIZARD2_BOSS, 		SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 10		BGM_WIZARD2_BOSS		*/
		add(SoundItem.ID.STAGE_RED_SLYME, 			SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 11		BGM_RED_SLYME			*/
		add(SoundItem.ID.STAGE_SWITCH, 				SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 12		BGM_SWITCH				*/
		add(SoundItem.ID.STAGE_WILOWISP, 			SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 13		BGM_WILOWISP			*/
		add(SoundItem.ID.STAGE_TRAP_DOOR, 			SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 14		BGM_TRAP_DOOR			*/
		add(SoundItem.ID.STAGE_TRAP_FLOOR, 			SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 15		BGM_TRAP_FLOOR			*/
		add(SoundItem.ID.STAGE_DARK_GREEN_SLYME, 	SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 16		BGM_DARK_GREEN_SLYME	*/
		add(SoundItem.ID.STAGE_WIZARD3, 			SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 17		BGM_WIZARD3				*/
		add(SoundItem.ID.STAGE_WIZARD3_BOSS, 		SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 18		BGM_WIZARD3_BOSS		*/
		add(SoundItem.ID.STAGE_STONE_FACE_STATUE, 	SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 19		BGM_STONE_FACE_STATUE	*/
		// The trailing numbers in these comments count from 1, but cnt counts from 0. This line
		// reads index 19.
		add(SoundItem.ID.STAGE_STONE_FACE_STATUE_BOSS,SoundItem.Type.BGM, m_bgmFileList.get(cnt++));/* 20		BGM_STONE_FACE_STATUE_BOSS*/
		// Index 20 is filled by the external key "stage.stairwell" or by BGM_CLIFF. Key names need
		// not match ID names, because only position links them.
		add(SoundItem.ID.STAGE_CLIFF, 				SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 21		BGM_CLIFF				*/
		add(SoundItem.ID.STAGE_CLIFF_BOSS, 			SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 22		BGM_CLIFF_BOSS			*/
		add(SoundItem.ID.STAGE_SKY, 				SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 23		BGM_SKY					*/
		add(SoundItem.ID.STAGE_SKY_BOSS, 			SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 24		BGM_SKY_BOSS			*/
		// Index 24 is filled by the external key "stage.hurry_up" or by BGM_TRAP_CLIFF
		// ("stage_16_2.mid").
		add(SoundItem.ID.STAGE_TRAP_CLIFF, 			SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 25		BGM_TRAP_CLIFF			*/
		add(SoundItem.ID.STAGE_BIG_SLYME, 			SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 26		BGM_BIG_SLYME			*/
		add(SoundItem.ID.STAGE_BIG_SLYME_BOSS, 		SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 27		BGM_BIG_SLYME_BOSS		*/
		add(SoundItem.ID.STAGE_STONE_FACE_STATUE2, 	SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 28		BGM_STONE_FACE_STATUE2	*/
		add(SoundItem.ID.STAGE_STONE_FACE_STATUE2_BOSS,SoundItem.Type.BGM,m_bgmFileList.get(cnt++));/* 29		BGM_STONE_FACE_STATUE2_BOSS*/
		add(SoundItem.ID.STAGE_HURRICANE, 			SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 30		BGM_HURRICANE			*/
		add(SoundItem.ID.STAGE_HURRICANE_BOSS, 		SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 31		BGM_HURRICANE_BOSS		*/
		add(SoundItem.ID.STAGE_GUARDERS, 			SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 32		BGM_GUARDERS			*/
		add(SoundItem.ID.STAGE_LAST,				SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 33		BGM_LAST				*/
		add(SoundItem.ID.STAGE_LAST_BOSS, 			SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 34		BGM_LAST_BOSS			*/
		// Index 34 is filled by the external key "stage.last.echoes" or by BGM_LAST2.
		add(SoundItem.ID.STAGE_LAST2, 				SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 35		BGM_LAST2				*/
		add(SoundItem.ID.STAGE_LAST_BOSS2, 			SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 36		BGM_LAST_BOSS2			*/
		add(SoundItem.ID.STAGE_LAST_BAD_FANFARE, 	SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 37		BGM_LAST_BAD_FANFARE	*/
		add(SoundItem.ID.STAGE_LAST_GOOD_FANFARE, 	SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 38		BGM_LAST_GOOD_FANFARE	*/
		// STAGE_ENDING is paired with BGM_ENDING, which is "ending_bad.mid". STAGE_ENDING2, on the
		// next line, is paired with "ending_good.mid".
		add(SoundItem.ID.STAGE_ENDING, 				SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 39		BGM_ENDING				*/
		add(SoundItem.ID.STAGE_ENDING2, 			SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 40		BGM_ENDING2				*/
		add(SoundItem.ID.STAGE_CLEAR, 				SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 41		BGM_CLEAR				*/
		add(SoundItem.ID.DEATH, 					SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 42		BGM_DEATH				*/
		add(SoundItem.ID.GAMEOVER, 					SoundItem.Type.BGM, m_bgmFileList.get(cnt++));	/* 43		BGM_GAMEOVER			*/

		// add() never looks at the outcome of load(). So true here only means
		// SoundItem.initialize() succeeded and no parse exception escaped while registering.
		return true;
	}

	/**
	 * サウンドアイテム追加
	 * @param id		サウンドID（管理用IDを設定）
	 * @param type		種別(BGM または SE)
	 * @param info		サウンドファイル情報　[file] or [file,format] or [file,format,startSeekPoint]
	 */
	public void add(SoundItem.ID id, SoundItem.Type type, String info)
	{
		// Null reaches this method when a bgm.properties key is missing. The item is still
		// registered, with a null filename and seek point 0; its WAV format is replaced by the
		// type-based choice in the five-argument add().
		if (info == null) {
			add(id, type, null, SoundItem.FormatType.WAV, 0);
		}
		else {
			// StringTokenizer merges consecutive commas and trims no spaces. So "a.mid,,MIDI"
			// gives the two tokens "a.mid" and "MIDI", while "a.mid, MIDI" gives " MIDI", which
			// valueOf below rejects.
			StringTokenizer st = new StringTokenizer(info, ",");
			String filename = null;
			SoundItem.FormatType formatType = SoundItem.FormatType.WAV;
			long startSeekPoint = 0;
			// Tokens are counted up front, so only the first three are used and any after them are
			// ignored.
			int token_cnt = st.countTokens();
			// An empty info string has zero tokens, so filename stays null, just as in the null
			// branch above.
			if (token_cnt >= 1) {
				filename = st.nextToken();
			}
			if (token_cnt >= 2) {
				// The token must exactly equal a FormatType constant name such as WAV or MIDI.
				// Anything else throws IllegalArgumentException, which escapes through
				// initialize(), even though the five-argument add() replaces the parsed value
				// anyway.
				formatType = SoundItem.FormatType.valueOf(st.nextToken());
			}
			if (token_cnt >= 3) {
				// The third token sets the loop start point. For example, a property value
				// "/m/a.mid,MIDI,1200" yields filename "/m/a.mid", MIDI, and startSeekPoint 1200.
				// Non-numeric text throws NumberFormatException.
				startSeekPoint = Long.valueOf(st.nextToken());
			}
			// Passes on the parsed parts, with the defaults WAV and 0 for any that were missing.
			add(id, type, filename, formatType, startSeekPoint);
		}
	}
	
	/**
	 * サウンドアイテム追加
	 * @param id		サウンドID（管理用IDを設定）
	 * @param type		種別(SoundItem.Type.BGM または SoundItem.Type.SE)
	 * @param filename	サウンドファイル名
	 * @param formatType	フォーマット種別(未使用、種別から決定される)
	 * @param startSeekPoint	ループ時の開始点
	 */
	public void add(SoundItem.ID id, SoundItem.Type type, String filename, SoundItem.FormatType formatType, long startSeekPoint) {
		// サウンド無効モードの場合は、追加しない。
		if (m_enableSystem == false) {
			// Returns before the remove below, so in disabled mode an existing item with this ID
			// is neither replaced nor dropped.
			return;
		}
		
		// This calls the remove(SoundItem.ID) overload below. Re-adding an ID replaces the old
		// item, keeping one entry per ID for items added through this method. The replaced item is
		// only taken out of the list; stop is not called on it.
		remove(id);
		SoundItem item = new SoundItem();

		item.m_id				= id;
		item.m_type				= type;
		item.m_filename			= filename;
		// startSeekPoint is copied as given. The parser sets it only when a third token is
		// present, so every SE item here and every internal BGM item gets 0.
		item.m_startSeekPoint	= startSeekPoint;

		// The formatType argument is never used. The type alone decides the format: SE gets WAV,
		// and any other type gets MIDI.
		if (type == SoundItem.Type.SE) {
			item.m_formatType	= SoundItem.FormatType.WAV;
		}
		else {
			item.m_formatType	= SoundItem.FormatType.MIDI;
		}
		// load() runs before the item is appended, and it runs even when the filename is null.
		item.load();

		// This is ArrayList.add(E), which appends the item at the end of the list.
		add(item);
	}
	
	/**
	 * サウンドアイテム削除
	 * @param id			サウンドＩＤ
	 */
	public void remove(SoundItem.ID id) {
		// Only the first match is removed. Returning right after removal also avoids reading past
		// the end, since cnt was captured before the list shrank.
		int cnt = size();
		for (int i = 0; i < cnt; i++) {
			if (get(i).m_id == id) {
				// With an int argument this is ArrayList.remove(int index), not a recursive call
				// to remove(SoundItem.ID).
				remove(i);
				return;
			}
		}
	}

	/**
	 * 再生
	 * @param id			サウンドＩＤ
	 */
	public void play(SoundItem.ID id) {
		// Uses 100 as the default volume; what that number means is up to SoundItem.play.
		play(id, 100);
	}
	
	/**
	 * 再生
	 * @param id			サウンドＩＤ
	 * @param volume		ボリューム
	 */
	public void play(SoundItem.ID id, int volume) {
		// サウンド無効モードの場合は、何もしない。
		if (m_enableSystem == false) {
			return;
		}
		
		// This is a linear scan, and the first item whose m_id matches is the one that acts.
		int cnt = size();
		for (int i = 0; i < cnt; i++) {
			SoundItem item = get(i);
			if (item.m_id == id) {
				// When the matching item's category is disabled, the call returns silently. A type
				// other than SE or BGM is checked by neither flag.
				if (item.m_type == SoundItem.Type.SE) {
					if (m_enableSE == false) {
						return;
					}
				}
				else if (item.m_type == SoundItem.Type.BGM) {
					if (m_enableBGM == false) {
						return;
					}
				}
				item.play(volume);
				// Stops after the first match. An ID not in the list, for example one registered
				// while the system was disabled, does nothing.
				break;
			}
		}
	}
	
	/**
	 * 停止
	 * @param id			サウンドＩＤ
	 */
	public void stop(SoundItem.ID id) {
		// サウンド無効モードの場合は、何もしない。
		if (m_enableSystem == false) {
			return;
		}
		
		// Mirrors play(). If m_enableBGM is turned off while a track is playing, stop(id) returns
		// before reaching that item, so stopAll() is the way to stop it.
		int cnt = size();
		for (int i = 0; i < cnt; i++) {
			SoundItem item = get(i);
			if (item.m_id == id) {
				if (item.m_type == SoundItem.Type.SE) {
					if (m_enableSE == false) {
						return;
					}
				}
				else if (item.m_type == SoundItem.Type.BGM) {
					if (m_enableBGM == false) {
						return;
					}
				}
				// Only the first item with this ID is stopped.
				item.stop();
				break;
			}
		}
	}

	/**
	 * 全て停止
	 */
	public void stopAll() {
		// Ignores every enable flag and calls stop on every registered item, SE and BGM alike.
		int cnt = size();
		for (int i = 0; i < cnt; i++) {
			SoundItem item = get(i);
			item.stop();
		}
	}

	/**
	 * BGM再生開始
	 */
	public void startBGM() {
		// Acts on the sequencer that SoundItem keeps statically, not on any one item. A null
		// sequencer means there is nothing to resume.
		if (SoundItem.m_midiSequencer == null) {
			return;
		}
		SoundItem.m_midiSequencer.start();
		// m_midiPlay records the running state in SoundItem's shared field. pauseBGM() clears it
		// again.
		SoundItem.m_midiPlay = true;
	}

	/**
	 * BGM一時停止
	 */
	public void pauseBGM() {
		// Neither this method nor startBGM() checks m_enableSystem or m_enableBGM.
		if (SoundItem.m_midiSequencer == null) {
			return;
		}
		// Stops the shared sequencer and then marks music as not playing, the reverse of
		// startBGM().
		SoundItem.m_midiSequencer.stop();
		SoundItem.m_midiPlay = false;
	}

	/**
	 * BGM用外部プロパティファイル読み込み
	 */
	private void readExternalBGMFile() {
		// FileInputStream resolves this relative name against the process working directory.
		String FILENAME = "bgm.properties";
		Properties bgmProps = new Properties();
		
		try {
			// Properties.load reads key=value lines. Each value may itself be in the
			// "file,format,seek" form that add(id, type, info) accepts.
			bgmProps.load( new FileInputStream(FILENAME)); 
		}
		catch (Exception e) {
			// After a failure, bgmProps stays empty, so every getProperty below returns null and
			// all 43 BGM items are registered with null info.
			System.out.printf("File read exception [%s]\n", FILENAME);
		}

		/* BGM設定 */
		m_bgmFileList.add(bgmProps.getProperty("stage.first"));
		// The order of these 43 calls sets the index that initialize() reads for each BGM ID, and
		// it must match setInternalBGMFile.
		m_bgmFileList.add(bgmProps.getProperty("stage.first.boss"));
		m_bgmFileList.add(bgmProps.getProperty("stage.wizard"));
		m_bgmFileList.add(bgmProps.getProperty("stage.wizard.boss"));
		m_bgmFileList.add(bgmProps.getProperty("stage.green_slyme"));
		m_bgmFileList.add(bgmProps.getProperty("stage.zombie"));
		m_bgmFileList.add(bgmProps.getProperty("stage.zombie.boss"));
		m_bgmFileList.add(bgmProps.getProperty("stage.first_indicator"));
		m_bgmFileList.add(bgmProps.getProperty("stage.wizard2"));
		m_bgmFileList.add(bgmProps.getProperty("stage.wizard2.boss"));
		m_bgmFileList.add(bgmProps.getProperty("stage.red_slyme"));
		m_bgmFileList.add(bgmProps.getProperty("stage.switch"));
		m_bgmFileList.add(bgmProps.getProperty("stage.wilowisp"));
		m_bgmFileList.add(bgmProps.getProperty("stage.trap_door"));
		m_bgmFileList.add(bgmProps.getProperty("stage.trap_floor"));
		m_bgmFileList.add(bgmProps.getProperty("stage.dark_green_slyme"));
		m_bgmFileList.add(bgmProps.getProperty("stage.wizard3"));
		m_bgmFileList.add(bgmProps.getProperty("stage.wizard3.boss"));
		m_bgmFileList.add(bgmProps.getProperty("stage.stone_face_statue"));
		m_bgmFileList.add(bgmProps.getProperty("stage.stone_face_statue.boss"));
		// "stage.stairwell" and the next key fill indices 20 and 21, which STAGE_CLIFF and
		// STAGE_CLIFF_BOSS read.
		m_bgmFileList.add(bgmProps.getProperty("stage.stairwell"));
		m_bgmFileList.add(bgmProps.getProperty("stage.stairwell.boss"));
		m_bgmFileList.add(bgmProps.getProperty("stage.sky"));
		m_bgmFileList.add(bgmProps.getProperty("stage.sky.boss"));
		// "stage.hurry_up" fills index 24, which is read for STAGE_TRAP_CLIFF.
		m_bgmFileList.add(bgmProps.getProperty("stage.hurry_up"));
		m_bgmFileList.add(bgmProps.getProperty("stage.big_slyme"));
		m_bgmFileList.add(bgmProps.getProperty("stage.big_slyme.boss"));
		m_bgmFileList.add(bgmProps.getProperty("stage.stone_face_statue2"));
		m_bgmFileList.add(bgmProps.getProperty("stage.stone_face_statue2.boss"));
		m_bgmFileList.add(bgmProps.getProperty("stage.hurricane"));
		m_bgmFileList.add(bgmProps.getProperty("stage.hurricane.boss"));
		m_bgmFileList.add(bgmProps.getProperty("stage.guarders"));
		m_bgmFileList.add(bgmProps.getProperty("stage.last"));
		m_bgmFileList.add(bgmProps.getProperty("stage.last.boss"));
		// "stage.last.echoes" fills index 34, which is read for STAGE_LAST2.
		m_bgmFileList.add(bgmProps.getProperty("stage.last.echoes"));
		m_bgmFileList.add(bgmProps.getProperty("stage.last.boss2"));
		m_bgmFileList.add(bgmProps.getProperty("stage.last.bad"));
		m_bgmFileList.add(bgmProps.getProperty("stage.last.good"));
		m_bgmFileList.add(bgmProps.getProperty("stage.ending"));
		m_bgmFileList.add(bgmProps.getProperty("stage.ending2"));
		m_bgmFileList.add(bgmProps.getProperty("stage.clear"));
		// These last two keys have no "stage." prefix, unlike the others.
		m_bgmFileList.add(bgmProps.getProperty("death"));
		m_bgmFileList.add(bgmProps.getProperty("gameover"));
	}
	
	/**
	 * BGM用内部ファイル設定
	 */
	private void setInternalBGMFile() {

		/* BGM設定 */
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_FIRST);
		// Each entry is a single path with no commas, for example "/sounds/stage_01_boss.mid".
		// add() therefore parses one token, leaving the seek point at 0, and sets MIDI from the
		// BGM type.
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_FIRST_BOSS);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_WIZARD);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_WIZARD_BOSS);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_GREEN_SLYME);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_ZOMBIE);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_ZOMBIE_BOSS);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_FIRST_INDICATOR);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_WIZARD2);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_WIZARD2_BOSS);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_RED_SLYME);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_SWITCH);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_WILOWISP);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_TRAP_DOOR);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_TRAP_FLOOR);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_DARK_GREEN_SLYME);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_WIZARD3);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_WIZARD3_BOSS);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_STONE_FACE_STATUE);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_STONE_FACE_STATUE_BOSS);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_CLIFF);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_CLIFF_BOSS);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_SKY);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_SKY_BOSS);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_TRAP_CLIFF);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_BIG_SLYME);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_BIG_SLYME_BOSS);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_STONE_FACE_STATUE2);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_STONE_FACE_STATUE2_BOSS);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_HURRICANE);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_HURRICANE_BOSS);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_GUARDERS);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_LAST);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_LAST_BOSS);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_LAST2);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_LAST_BOSS2);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_LAST_BAD_FANFARE);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_LAST_GOOD_FANFARE);
		// BGM_ENDING names "ending_bad.mid" and sits at index 38, which initialize() reads for
		// STAGE_ENDING.
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_ENDING);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_ENDING2);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_CLEAR);
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_DEATH);
		// This is the 43rd entry. If initialize() runs a second time, another 43 are appended, and
		// indices 0 to 42 still read the first set.
		m_bgmFileList.add(SoundManager.SOUND_PATH + SoundManager.BGM_GAMEOVER);
	}
	
}
