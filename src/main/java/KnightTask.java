/*
 * An enemy knight that is stepped once per frame by execute(). It picks an action from a random
 * draw and from its distance to God.m_my. It then runs, in a fixed order, the attack animation,
 * horizontal movement, the jump arc, shield knockback, fall detection and the death animation. All
 * of these steps share the bit flags in m_status and the frame index m_animeIndex. The constructor
 * loads 17 recolored frames and builds body, sword and shield rectangles for each frame.
 * setMasterHitRect copies the current frame's rectangles and mirrors them toward God.m_my, and
 * isHit decides whether a contact counts, which can start a knockback.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * 騎士キャラクター
 */
public class KnightTask extends CharacterTask
{
	// ステータス
	public static final int STATUS_DIRECTION_MOVE = 0x00000001; // 歩く
	/**
	 * Each flag is its own bit, so several can be set in m_status at once. The higher bits
	 * 0x01000000, 0x02000000, 0x10000000 and 0x20000000 are tested directly by value in execute
	 * and setMasterHitRect.
	 */
	public static final int STATUS_DIRECTION_CROUCH = 0x00000002; // しゃがみ
	public static final int STATUS_JUMP = 0x00000004; // ジャンプ
	public static final int STATUS_CROSS_JUMP = 0x00000008; // クロスジャンプ
	public static final int STATUS_FORCE_DOWN = 0x00000010; // 強制下落（壁すり抜け）
	public static final int STATUS_ATTACK = 0x00000020; // 攻撃中
	public static final int STATUS_SHIELD = 0x00000040; // 盾で防御

	/**
	 * These indices address m_images and all three rectangle arrays, so they must match the order
	 * of the image name lists: 0 stop, 1 to 6 walk cycle, 7 jump, 8 to 10 standing attack, 11 to
	 * 13 crouch attack, 14 to 16 death.
	 */
	private static final int ANIME_INDEX_STOP = 0;
	private static final int ANIME_INDEX_MOVE_START = 1;
	private static final int ANIME_INDEX_MOVE_END = 6;
	private static final int ANIME_INDEX_JUMP = 7;

	/**
	 * Attack frames are advanced with m_animeIndex++, so START, MIDDLE1 and END must stay
	 * consecutive. execute treats END + 1 as the signal that the attack is finished.
	 */
	private static final int ANIME_INDEX_ATTACK_START = 8;
	private static final int ANIME_INDEX_ATTACK_MIDDLE1 = 9;
	private static final int ANIME_INDEX_ATTACK_END = 10;

	private static final int ANIME_INDEX_ATTACK_CROUCH_START = 11;
	private static final int ANIME_INDEX_ATTACK_CROUCH_MIDDLE1 = 12;
	private static final int ANIME_INDEX_ATTACK_CROUCH_END = 13;

	private static final int ANIME_INDEX_DIE_START = 14;
	private static final int ANIME_INDEX_DIE_END = 16;

	/**
	 * Death frames advance only when m_workAnimeWait drops below zero, so each death frame is held
	 * for 31 frames.
	 */
	private static final int ANIMEWAIT_DIE = 30;

	// 種類
	public static final int TYPE_NORMAL = 0; // 通常
	/**
	 * Any type value other than TYPE_HYPER falls back to the normal image set.
	 */
	public static final int TYPE_HYPER = 1; // ハイパー

	// 色
	public static final int COLOR_RED = 0; // 赤
	/**
	 * The color picks the palette call in setDefault and the death sound in execute. COLOR_GRAY
	 * plays no death sound, and only COLOR_RED adds a voice when it attacks.
	 */
	public static final int COLOR_BLUE = 1; // 青
	public static final int COLOR_SKY_BLUE = 2; // 空色
	public static final int COLOR_GRAY = 3; // 灰色

	// 剣ヒットゾーン
	public Rectangle m_swordHitRect = new Rectangle();
	// 剣ヒットゾーン座標定義用
	public Rectangle m_swordMasterHitRect = new Rectangle();
	/**
	 * Passed to setSideHitRect together with the sword rectangle, and filled with the first
	 * frame's size in setDefault.
	 */
	public Dimension m_swordImageWH = new Dimension();

	// 盾ヒットゾーン
	public Rectangle m_shieldHitRect = new Rectangle();
	// 盾ヒットゾーン座標定義用
	public Rectangle m_shieldMasterHitRect = new Rectangle();
	/**
	 * Passed to setSideHitRect together with the shield rectangle, and filled with the first
	 * frame's size in setDefault.
	 */
	public Dimension m_shieldImageWH = new Dimension();

	// 画像ごとのヒットゾーン
	public Rectangle[] m_hitRects;

	// 画像ごとの剣ヒットゾーン
	public Rectangle[] m_swordHitRects;

	// 画像ごとの盾ヒットゾーン
	public Rectangle[] m_shieldHitRects;

	// 移動量
	public int m_move = 2;
	// 移動時間
	public int m_moved = 8;
	// 移動時間ワーク
	public int m_workMoved = 0;
	// 歩く移動量
	public int m_walkMove = 2;
	// ジャンプ移動量
	public int m_jumpMove = 2;
	// 移動ウェイト
	public int m_moveWait = 2;
	// ジャンプウェイト
	public int m_jumpWait = 2;
	// ジャンプウェイトワーク
	public int m_workJumpWait = 0;
	// ジャンプ重力
	public int m_jumpGravity = 15;
	// ジャンプ重力ワーク
	public int m_workJumpGravity = 0;
	// ジャンプインターバル
	public int m_jumpInterval = 200;
	// ジャンプインターバルワーク
	public int m_workJumpInterval = m_jumpInterval;

	// しゃがみ時のジャンプ重力落下開始
	private int m_crouchForceDownCount = 4;
	/**
	 * A countdown that is set when dropping through the floor. The landing test in the jump step
	 * runs only after this value goes below zero. Example: starting at 4, it takes five jump steps
	 * before a floor can stop the fall, which lets the knight pass through the cell it stood on.
	 */
	private int m_workCrouchForceDownCount = 0;

	// 攻撃アニメウェイト
	public int m_attackWait = 10;
	// 攻撃アニメウェイトワーク
	public int m_workAttackWait = 0;

	// ヒットされた方向
	private int m_hitDirection = 0;

	// ヒット重力
	private int m_hitGravity = 0;

	// クロスジャンプフラグ
	public boolean m_crossJump = false;

	// アッパージャンプフラグ
	public boolean m_upJump = false;

	// 炎を吐くか
	public boolean m_fire = false;
	/**
	 * Fire settings: m_fireMonitor is the number of idle frames between bursts and m_fireCount is
	 * the number of flames per burst. m_fireRange holds {offset, span}, so each x is offset +
	 * nextInt(span). Random.nextInt throws if span is not positive.
	 */
	public int m_fireMonitor = 10;
	public int m_workFireMonitor = m_fireMonitor;
	public int m_fireCount = 4;
	public int m_fireY;
	public int[] m_fireRange = { 0, 256 };

	// 剣ダメージ
	public int m_swordDamage = 100;

	// 自分に直接触れた際の体ダメージ
	public int m_bodyDamage = 50;

	// 無敵中もダメージ判定を行う
	public boolean m_damageOnAttack = false;

	// 色種別
	public int m_color;

	// 地面に着いているかどうか
	private boolean m_groundOn = true;

	///////////////////////////
	// コンストラクタ
	public KnightTask(int fromSide, int type, int color)
	{
		super(fromSide, 4);

		// The list order must follow the ANIME_INDEX constants, because execute uses m_animeIndex
		// directly as an index into m_images.
		String[] imageNames_type0 =
		{ "/images/knight_m00.png", "/images/knight_m01.png", "/images/knight_m02.png", "/images/knight_m03.png",
				"/images/knight_m04.png", "/images/knight_m05.png", "/images/knight_m06.png", "/images/knight_j00.png",
				"/images/knight_as00.png", "/images/knight_as01.png", "/images/knight_as02.png",
				"/images/knight_ac00.png", "/images/knight_ac01.png", "/images/knight_ac02.png",
				"/images/knight_d00.png", "/images/knight_d01.png", "/images/knight_d02.png" };

		String[] imageNames_type1 =
		{ "/images/knight2_m00.png", "/images/knight2_m01.png", "/images/knight2_m02.png", "/images/knight2_m03.png",
				"/images/knight2_m04.png", "/images/knight2_m05.png", "/images/knight2_m06.png",
				"/images/knight2_j00.png", "/images/knight2_as00.png", "/images/knight2_as01.png",
				"/images/knight2_as02.png", "/images/knight2_ac00.png", "/images/knight2_ac01.png",
				"/images/knight2_ac02.png", "/images/knight2_d00.png", "/images/knight2_d01.png",
				"/images/knight2_d02.png" };

		if (type == TYPE_HYPER)
		{
			setDefault(imageNames_type1, color);
		}
		else
		{
			setDefault(imageNames_type0, color);
		}
	}

	/**
	 * Recolors and loads every frame, derives the sizes, allocates the per-frame rectangle arrays
	 * and sets the starting status, life and timers.
	 */
	private void setDefault(String[] imageNames, int p_color)
	{
		// クロマキー
		KnightPalette palette = new KnightPalette(God.m_chromakey, God.m_sneakBrightness);
		m_color = p_color;
		// An unknown color value makes no set call, which leaves the palette as constructed.
		switch (p_color)
		{
		case COLOR_RED:
			palette.setRed();
			break;
		case COLOR_BLUE:
			palette.setBlue();
			break;
		case COLOR_SKY_BLUE:
			palette.setSkyBlue();
			break;
		case COLOR_GRAY:
			palette.setGray();
			break;
		default:
			break;
		}

		int length = imageNames.length;
		for (int i = 0; i < length; i++)
		{
			// Frames are appended in list order through the palette, so the position in imageNames
			// becomes the frame number used by m_animeIndex.
			m_images.add(ImageManager.loadCImage(imageNames[i], palette));
		}
		// The first frame's size becomes m_WH, m_imageWH and the mirroring sizes for the sword and
		// shield rectangles.
		m_image = m_images.get(0);
		m_WH = ImageManager.getImageSize(m_image);
		m_imageWH = ImageManager.getImageSize(m_image);
		m_swordImageWH.width = m_imageWH.width;
		m_swordImageWH.height = m_imageWH.height;
		m_shieldImageWH.width = m_imageWH.width;
		m_shieldImageWH.height = m_imageWH.height;

		// 画像ごとのヒットゾーン初期化
		int size = m_images.size();
		// The arrays are sized by the number of frames loaded. setHitRects writes indices 0 to 16
		// directly, so fewer than 17 frames would throw ArrayIndexOutOfBoundsException.
		m_hitRects = new Rectangle[size];
		m_swordHitRects = new Rectangle[size];
		m_shieldHitRects = new Rectangle[size];
		setHitRects();

		// 初期向き
		m_status = 0x10000000;
		// ライフ
		m_life = 100;
		// ダメージ
		m_sendDamage = m_bodyDamage;
		m_sendHitShieldGravity = 4;
		m_noHitCount = 40;
		// execute advances the walk frame only when the wait counter goes below zero, so a wait of
		// 7 holds each walk frame for 8 frames.
		m_animeWait = 7;
		m_workAnimeWait = m_animeWait;
	}

	@Override
	public void initialize()
	{
		// Resets the step size to walking speed. A jump switches m_move to m_jumpMove, and landing
		// restores m_walkMove.
		m_move = m_walkMove;
	}

	/**
	 * ヒットゾーンセット
	 */
	private void setHitRects()
	{
		// 本体ヒット
		m_hitRects[ANIME_INDEX_STOP] = new Rectangle(37, 18, 8, 30);
		// The body boxes keep one bottom edge: standing frames span y 18 to 48, and the
		// crouch-attack frames use y 32 with height 16, which also ends at 48.
		m_hitRects[ANIME_INDEX_MOVE_START] = new Rectangle(37, 18, 8, 30);
		m_hitRects[2] = new Rectangle(37, 18, 8, 30);
		m_hitRects[3] = new Rectangle(37, 18, 8, 30);
		m_hitRects[4] = new Rectangle(37, 18, 8, 30);
		m_hitRects[5] = new Rectangle(37, 18, 8, 30);
		m_hitRects[ANIME_INDEX_MOVE_END] = new Rectangle(37, 18, 8, 30);

		// The jump and attack frames shift the body box from x 37 to x 30.
		m_hitRects[ANIME_INDEX_JUMP] = new Rectangle(30, 18, 8, 30);
		m_hitRects[ANIME_INDEX_ATTACK_START] = new Rectangle(30, 18, 8, 30);
		m_hitRects[ANIME_INDEX_ATTACK_MIDDLE1] = new Rectangle(30, 18, 8, 30);
		m_hitRects[ANIME_INDEX_ATTACK_END] = new Rectangle(30, 18, 8, 30);
		m_hitRects[ANIME_INDEX_ATTACK_CROUCH_START] = new Rectangle(30, 32, 8, 16);
		m_hitRects[ANIME_INDEX_ATTACK_CROUCH_MIDDLE1] = new Rectangle(30, 32, 8, 16);
		m_hitRects[ANIME_INDEX_ATTACK_CROUCH_END] = new Rectangle(30, 32, 8, 16);
		m_hitRects[ANIME_INDEX_DIE_START] = new Rectangle(37, 18, 8, 30);
		m_hitRects[15] = new Rectangle(37, 18, 8, 30);
		m_hitRects[ANIME_INDEX_DIE_END] = new Rectangle(37, 18, 8, 30);

		// 剣ヒット
		m_swordHitRects[ANIME_INDEX_STOP] = new Rectangle(0, 0, 0, 0);
		// The sword box is empty in every frame except the two attack END frames, and those are
		// also the only frames in which isHit tests the sword.
		m_swordHitRects[ANIME_INDEX_MOVE_START] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[2] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[3] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[4] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[5] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_MOVE_END] = new Rectangle(0, 0, 0, 0);

		m_swordHitRects[ANIME_INDEX_JUMP] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_ATTACK_START] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_ATTACK_MIDDLE1] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_ATTACK_END] = new Rectangle(0, 24, 20, 8);

		m_swordHitRects[ANIME_INDEX_ATTACK_CROUCH_START] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_ATTACK_CROUCH_MIDDLE1] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_ATTACK_CROUCH_END] = new Rectangle(0, 36, 20, 8);

		m_swordHitRects[ANIME_INDEX_DIE_START] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[15] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_DIE_END] = new Rectangle(0, 0, 0, 0);

		// 盾ヒット
		int shX = 25;
		int shY = 18;
		int shW = 8;
		int shH = 12;

		// One shield box serves the standing, walking, jump and standing-attack frames. It is
		// moved 8 lower for the crouch attack and is empty in the death frames, so a dying knight
		// has no shield contact.
		m_shieldHitRects[ANIME_INDEX_STOP] = new Rectangle(shX, shY, shW, shH);
		m_shieldHitRects[ANIME_INDEX_MOVE_START] = new Rectangle(shX, shY, shW, shH);
		m_shieldHitRects[2] = new Rectangle(shX, shY, shW, shH);
		m_shieldHitRects[3] = new Rectangle(shX, shY, shW, shH);
		m_shieldHitRects[4] = new Rectangle(shX, shY, shW, shH);
		m_shieldHitRects[5] = new Rectangle(shX, shY, shW, shH);
		m_shieldHitRects[ANIME_INDEX_MOVE_END] = new Rectangle(shX, shY, shW, shH);

		m_shieldHitRects[ANIME_INDEX_JUMP] = new Rectangle(shX, shY, shW, shH);
		m_shieldHitRects[ANIME_INDEX_ATTACK_START] = new Rectangle(shX, shY, shW, shH);
		m_shieldHitRects[ANIME_INDEX_ATTACK_MIDDLE1] = new Rectangle(shX, shY, shW, shH);
		m_shieldHitRects[ANIME_INDEX_ATTACK_END] = new Rectangle(shX, shY, shW, shH);

		m_shieldHitRects[ANIME_INDEX_ATTACK_CROUCH_START] = new Rectangle(shX, shY + 8, shW, shH);
		m_shieldHitRects[ANIME_INDEX_ATTACK_CROUCH_MIDDLE1] = new Rectangle(shX, shY + 8, shW, shH);
		m_shieldHitRects[ANIME_INDEX_ATTACK_CROUCH_END] = new Rectangle(shX, shY + 8, shW, shH);

		m_shieldHitRects[ANIME_INDEX_DIE_START] = new Rectangle(0, 0, 0, 0);
		m_shieldHitRects[15] = new Rectangle(0, 0, 0, 0);
		m_shieldHitRects[ANIME_INDEX_DIE_END] = new Rectangle(0, 0, 0, 0);

	}

	/**
	 * Needs m_image to be loaded already, because the size and the current frame's hit rectangles
	 * are recomputed from it.
	 */
	@Override
	public void setCoordinate(int x, int y)
	{
		m_XY.x = x;
		m_XY.y = y;
		m_WH = ImageManager.getImageSize(m_image);
		setMasterHitRect();
	}

	@Override
	public void execute()
	{

		// 死亡判定
		// //////////////////////////////////////////////////////////////////
		if (m_life <= 0 && (m_status & 0x02000000) == 0)
		{
			// The 0x02000000 test makes sure this block runs only on the first frame that life is
			// at or below zero. Life is clamped to 0, hits are turned off and the death animation
			// starts.
			m_life = 0;
			m_hitOn = false;
			m_status |= 0x02000000;
			m_animeIndex = ANIME_INDEX_DIE_START;
			m_animeWait = ANIMEWAIT_DIE;
			m_workAnimeWait = m_animeWait;
			if (m_color == COLOR_SKY_BLUE)
			{
				God.m_soundManager.play(SoundItem.ID.WIZARD_DIE);
			}
			if (m_color == COLOR_BLUE)
			{
				God.m_soundManager.play(SoundItem.ID.ZOMBIE_DIE);
			}
			if (m_color == COLOR_RED)
			{
				God.m_soundManager.play(SoundItem.ID.KNIGHT_LADY_DIE);
			}
		}
		// 死亡
		if ((m_status & 0x02000000) != 0)
		{
			// While dead, walking and attacking are cleared on every frame, so only falling and
			// the death animation keep running.
			m_status &= ~(STATUS_DIRECTION_MOVE | STATUS_ATTACK);
		}

		// 無敵
		if ((m_status & 0x01000000) != 0 && m_life > 0)
		{
			// //////////////////////////////////////////////////////////////////////////
			// 無敵制御
			// //////////////////////////////////////////////////////////////////////////
			m_workNoHitCount--;
			// This countdown runs only while the 0x01000000 bit is set and the knight is alive,
			// and it toggles m_show on multiples of 5. Example: from 11 the counter becomes 10 and
			// toggles, then toggles at 5, and at 0 it clears the bit with m_show set to true.
			if (m_workNoHitCount <= 0)
			{
				m_status &= ~0x01000000;
				m_show = true;
			}
			else
			{
				if (m_workNoHitCount % 5 == 0)
				{
					if (m_show)
					{
						m_show = false;
					}
					else
					{
						m_show = true;
					}
				}
			}
		}

		// A new action is chosen only when the knight is alive and none of walk, jump, attack or
		// shield is set. Crouch alone does not block a new choice.
		if ((m_status & (STATUS_DIRECTION_MOVE | STATUS_JUMP | STATUS_ATTACK | STATUS_SHIELD)) == 0
				&& m_life > 0)
		{
			if(m_fire)
			{
				// 炎を出す
				m_workFireMonitor--;
				if(m_workFireMonitor <= 0)
				{
					m_workFireMonitor = m_fireMonitor;
					// Each flame gets x = m_fireRange[0] + nextInt(m_fireRange[1]). With {0, 256}
					// that gives x from 0 to 255. Its y is fixed at m_fireY, its frame is 0 to 2
					// and its lifetime is 50 to 99.
					for(int i=0; i<m_fireCount; i++){
						FireTask task = new FireTask(0);
						int fx = (God.m_random.nextInt(m_fireRange[1])+ m_fireRange[0]);
						task.m_animeIndex = God.m_random.nextInt(3);
						task.setCoordinate(fx,m_fireY);
						task.m_maxWH.width = 16;
						task.m_maxWH.height = 64;
						task.m_existCount = God.m_random.nextInt(50)+50;
						task.m_bgPriority = m_bgPriority;
						task.m_sendDamage = 200;
						task.m_show = true;
						m_currentStage.add(task);
					}
				}
			}
			// まだ動作がされていない状態
			// 位置を見て自キャラを狙う
			God.m_random.setSeed(God.m_nowTime + m_taskID);
			int bar = God.m_random.nextInt(3);
			MyCharacterTask my = God.m_my;
			// 近い位置
			if (Math.abs(m_workXY.x - my.m_workXY.x) <= 50 && Math.abs(m_workXY.y - my.m_workXY.y) <= 30)
			{
				if (bar == 0)
				{
					m_animeIndex = ANIME_INDEX_ATTACK_START;
					m_status |= STATUS_ATTACK;

					God.m_soundManager.play(SoundItem.ID.MY_SWORD);
					if (m_color == COLOR_RED)
					{
						God.m_soundManager.play(SoundItem.ID.KNIGHT_LADY_ATTACK);
					}
				}
				else if (bar == 1)
				{
					m_animeIndex = ANIME_INDEX_ATTACK_CROUCH_START;
					m_status |= (STATUS_ATTACK | STATUS_DIRECTION_CROUCH);
					God.m_soundManager.play(SoundItem.ID.MY_SWORD);
					if (m_color == COLOR_RED)
					{
						God.m_soundManager.play(SoundItem.ID.KNIGHT_LADY_ATTACK);
					}
				}
				else
				{
					if (m_crossJump && m_workJumpInterval <= 0)
					{
						m_workJumpInterval = m_jumpInterval;

						// クロスジャンプ実施
						m_animeIndex = ANIME_INDEX_JUMP;
						m_status |= (STATUS_DIRECTION_MOVE | STATUS_JUMP | STATUS_CROSS_JUMP);
						m_move = m_jumpMove;
						// The cross jump starts at gravity 13 (15 - 2), so it is lower than the
						// upper jump's 15.
						m_workJumpGravity = m_jumpGravity - 2;
					}
				}
			}
			// 上にいる自キャラ
			else if (m_upJump && m_workXY.y - my.m_workXY.y >= 32)
			{

				// アッパージャンプ実施
				m_animeIndex = ANIME_INDEX_JUMP;
				m_status |= (STATUS_DIRECTION_MOVE | STATUS_JUMP);
				m_move = m_jumpMove;
				m_workJumpGravity = m_jumpGravity;

			}
			// 下にいる自キャラ
			else if (m_workXY.y - my.m_workXY.y <= -32)
			{
				short btm = God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize());
				// 下がブロックなら落ちない
				if (!God.m_screenManager.isOpaqueGroundCell(btm))
				{
					// 落下
					m_animeIndex = ANIME_INDEX_JUMP;
					m_status |= (STATUS_JUMP | STATUS_FORCE_DOWN);
					m_workJumpGravity = 0;
					m_workCrouchForceDownCount = m_crouchForceDownCount;
				}
				else
				{
					// 歩く移動実施
					if (!(m_animeIndex >= ANIME_INDEX_MOVE_START && m_animeIndex <= ANIME_INDEX_MOVE_END))
					{
						m_animeIndex = ANIME_INDEX_MOVE_START;
					}
					m_status |= STATUS_DIRECTION_MOVE;
					// Resetting the walk timer means the walk lasts until m_workMoved exceeds
					// m_moved, which is 9 frames with m_moved = 8.
					m_workMoved = 0;
				}
			}
			else
			{
				// 歩く移動実施
				if (!(m_animeIndex >= ANIME_INDEX_MOVE_START && m_animeIndex <= ANIME_INDEX_MOVE_END))
				{
					m_animeIndex = ANIME_INDEX_MOVE_START;
				}
				m_status |= STATUS_DIRECTION_MOVE;
				m_workMoved = 0;
			}

			// Reloads the rectangles for the newly chosen frame and picks the side by comparing x
			// with God.m_my, which also sets the direction the walk will take.
			setMasterHitRect();

		}

		// クロスジャンプインターバル
		m_workJumpInterval--;
		if (m_workJumpInterval <= 0)
		{
			m_workJumpInterval = 0;
		}

		// 描画座標をヒット座標へ変換
		draw2HitCoordinate();

		// ////////////////////////////////////////////////////////////////////////
		// アタック制御
		// ////////////////////////////////////////////////////////////////////////
		if ((m_status & STATUS_ATTACK) != 0)
		{
			// 剣ヒット
			m_workAttackWait--;
			if (m_workAttackWait <= 0)
			{
				m_workAttackWait = m_attackWait;
				m_animeIndex++;
				// Only the sword rectangle follows the new frame here, then it is mirrored by the
				// direction bit. The body and shield boxes keep the values from the last
				// setMasterHitRect call.
				m_swordMasterHitRect.x = m_swordHitRects[m_animeIndex].x;
				m_swordMasterHitRect.y = m_swordHitRects[m_animeIndex].y;
				m_swordMasterHitRect.width = m_swordHitRects[m_animeIndex].width;
				m_swordMasterHitRect.height = m_swordHitRects[m_animeIndex].height;

				if ((m_status & 0x10000000) != 0)
				{
					setSideHitRect(0, m_swordMasterHitRect, m_swordHitRect, m_swordImageWH);
				}
				else
				{
					setSideHitRect(1, m_swordMasterHitRect, m_swordHitRect, m_swordImageWH);
				}

				if (m_animeIndex == ANIME_INDEX_ATTACK_END)
				{
				}
				else if (m_animeIndex == ANIME_INDEX_ATTACK_CROUCH_END)
				{
				}
				// 攻撃終了
				if (m_animeIndex == ANIME_INDEX_ATTACK_END + 1 || m_animeIndex == ANIME_INDEX_ATTACK_CROUCH_END + 1)
				{
					m_status &= ~(STATUS_DIRECTION_CROUCH | STATUS_ATTACK);
					m_animeIndex = ANIME_INDEX_MOVE_START;
				}
			}

		}

		// //////////////////////////////////////////////////////////////////////
		// 移動
		// //////////////////////////////////////////////////////////////////////
		if ((m_status & STATUS_DIRECTION_MOVE) != 0)
		{
			// When bit 0x10000000 is set, x grows by m_move; otherwise it shrinks. The result is
			// clamped to the range 0 to the virtual width and pushed out of wall cells.
			if ((m_status & 0x10000000) != 0)
			{
				m_workXY.x += m_move;
				if (m_workXY.x > God.m_spriteScreen.m_virtualWH.width)
				{
					m_workXY.x = God.m_spriteScreen.m_virtualWH.width;
				}
				else if (God.m_screenManager.isRightCell(m_workXY, m_hitRect.getSize()))
				{
					God.m_screenManager.adjustHitRightBG(m_workXY, m_hitRect.getSize());
				}
				isRightCell(true);
			}
			else
			{
				m_workXY.x -= m_move;

				if (m_workXY.x < 0)
				{
					m_workXY.x = 0;
				}
				else if (God.m_screenManager.isLeftCell(m_workXY, m_hitRect.getSize()))
				{
					God.m_screenManager.adjustHitLeftBG(m_workXY, m_hitRect.getSize());
				}
				isLeftCell(true);
			}

			// The walk animation and the walk timer run only when the knight is neither jumping
			// nor attacking. A jump keeps moving sideways with no time limit, until landing clears
			// the walk flag.
			if ((m_status & (STATUS_JUMP | STATUS_ATTACK)) == 0)
			{
				// アニメ切り替わり
				m_workAnimeWait--;
				if (m_workAnimeWait < 0)
				{
					m_workAnimeWait = m_animeWait;
					m_animeIndex++;
					if (m_animeIndex > ANIME_INDEX_MOVE_END)
					{
						m_animeIndex = ANIME_INDEX_MOVE_START;
					}
				}
				m_workMoved++;
				if (m_workMoved > m_moved)
				{
					if ((m_status & STATUS_JUMP) == 0)
					{
						m_status &= ~STATUS_DIRECTION_MOVE;
					}
				}
			}
		}

		// //////////////////////////////////////////////////////////////////////
		// ジャンプ
		// //////////////////////////////////////////////////////////////////////
		if ((m_status & STATUS_JUMP) != 0)
		{
			// A jump step runs every m_jumpWait frames: y decreases by the gravity, then the
			// gravity drops by 2, with a floor of -8. Example: starting at 15, the knight rises 15
			// + 13 + ... + 1 = 64 pixels, then falls 1, 3, 5, 7 and then 8 per step.
			m_workJumpWait--;
			if (m_workJumpWait <= 0)
			{
				m_workJumpWait = m_jumpWait;
				m_workXY.y -= m_workJumpGravity;
				// 重力減少
				m_workJumpGravity -= 2;
				if (m_workJumpGravity < -8)
				{
					m_workJumpGravity = -8;
				}

				m_workCrouchForceDownCount--;

				// 上が天井の場合は上り中止
				int top = God.m_screenManager.isCeilingCell(m_workXY, m_hitRect.getSize());
				// A wall cell above pushes the knight down, and gravity -1 makes the next step a
				// fall.
				if (top >= God.m_screenManager.m_bgWallCellMin && top <= God.m_screenManager.m_bgWallCellMax)
				{
					God.m_screenManager.adjustHitDownBG(m_workXY, m_hitRect.getSize());
					m_workJumpGravity = -1;
				}

				// 落下中の地面ヒットの場合はジャンプ終了
				if (m_workJumpGravity < 0 && m_workCrouchForceDownCount < 0)
				{
					int btm = God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize());
					if (btm > 0 && btm <= God.m_screenManager.m_bgWallTransparentCellMax)
					{
						God.m_screenManager.adjustHitUpBG(m_workXY, m_hitRect.getSize());
						m_status &= ~(STATUS_DIRECTION_MOVE | STATUS_JUMP | STATUS_CROSS_JUMP);
						m_move = m_walkMove;
						// 下りストップカウントリセット
						m_workCrouchForceDownCount = 0;
						if ((m_status & STATUS_ATTACK) == 0)
						{
							if (m_life > 0)
							{
								m_animeIndex = ANIME_INDEX_MOVE_START;
							}
						}
						// 着地判定
						if (!m_groundOn)
						{
							God.m_soundManager.play(SoundItem.ID.WALL_BOUND);
						}
						m_groundOn = true;
					}
					else
					{
						// 着地していない
						m_groundOn = false;
					}
				}
			}
		}

		// ////////////////////////////////////////////////////////////////////////
		// 盾ヒット制御
		// ////////////////////////////////////////////////////////////////////////
		if ((m_status & STATUS_SHIELD) != 0)
		{
			// Knockback pushes 3 pixels per frame, and m_hitDirection 0x10000000 means +x. isHit
			// sets the shared m_workNoHitCount to 5, so a knockback moves 15 pixels.
			if (m_hitDirection == 0x10000000)
			{
				m_workXY.x += 3;
				if (m_workXY.x > God.m_spriteScreen.m_virtualWH.width)
				{
					m_workXY.x = God.m_spriteScreen.m_virtualWH.width;
				}
				else if (God.m_screenManager.isRightCell(m_workXY, m_hitRect.getSize()))
				{
					God.m_screenManager.adjustHitRightBG(m_workXY, m_hitRect.getSize());
				}
				isRightCell(true);
			}
			else
			{
				m_workXY.x -= 3;
				if (m_workXY.x < 0)
				{
					m_workXY.x = 0;
				}
				else if (God.m_screenManager.isLeftCell(m_workXY, m_hitRect.getSize()))
				{
					God.m_screenManager.adjustHitLeftBG(m_workXY, m_hitRect.getSize());
				}
				isLeftCell(true);
			}

			m_workNoHitCount--;
			if (m_workNoHitCount <= 0)
			{
				m_status &= ~STATUS_SHIELD;
			}
		}

		// //////////////////////////////////////////////////////////////////////////////
		// 落下制御
		// //////////////////////////////////////////////////////////////////////////////

		if ((m_status & STATUS_JUMP) == 0)
		{
			int btm = God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize());
			if (btm == 0)
			{
				m_status |= STATUS_JUMP;
				m_status &= ~STATUS_DIRECTION_MOVE;
				if ((m_status & STATUS_ATTACK) == 0)
				{
					if (m_life > 0)
					{
						m_animeIndex = ANIME_INDEX_JUMP;
					}
					m_workJumpGravity = -1;
				}
				m_groundOn = false;
			}
		}

		// //////////////////////////////////////////////////////////////////////
		// 死亡
		// //////////////////////////////////////////////////////////////////////
		if ((m_status & 0x02000000) != 0)
		{
			m_workAnimeWait--;
			if (m_workAnimeWait < 0)
			{
				m_workAnimeWait = ANIMEWAIT_DIE;
				// Death frames step from 14 and stop at 16, which is held until the task is
				// removed by other code.
				m_animeIndex++;
				if (m_animeIndex >= ANIME_INDEX_DIE_END)
				{
					m_animeIndex = ANIME_INDEX_DIE_END;
				}

				if ((m_status & STATUS_JUMP) == 0)
				{
					if (m_animeIndex == ANIME_INDEX_DIE_END)
					{
					}
				}
			}
		}

		// 当たり判定生成
		hit2DrawCoordinate();

		// 画像切り替わり
		m_image = m_images.get(m_animeIndex);

	}

	/**
	 * ヒット更新
	 */
	private void setMasterHitRect()
	{
		// Copies the current frame's body, sword and shield boxes into the master rectangles, then
		// mirrors all three toward the side where God.m_my is. The draw x is shifted by 10 when
		// the facing bit that was set is the opposite one.
		m_masterHitRect.x = m_hitRects[m_animeIndex].x;
		m_masterHitRect.y = m_hitRects[m_animeIndex].y;
		m_masterHitRect.width = m_hitRects[m_animeIndex].width;
		m_masterHitRect.height = m_hitRects[m_animeIndex].height;

		m_swordMasterHitRect.x = m_swordHitRects[m_animeIndex].x;
		m_swordMasterHitRect.y = m_swordHitRects[m_animeIndex].y;
		m_swordMasterHitRect.width = m_swordHitRects[m_animeIndex].width;
		m_swordMasterHitRect.height = m_swordHitRects[m_animeIndex].height;

		m_shieldMasterHitRect.x = m_shieldHitRects[m_animeIndex].x;
		m_shieldMasterHitRect.y = m_shieldHitRects[m_animeIndex].y;
		m_shieldMasterHitRect.width = m_shieldHitRects[m_animeIndex].width;
		m_shieldMasterHitRect.height = m_shieldHitRects[m_animeIndex].height;

		if (m_workXY.x < God.m_my.m_workXY.x)
		{
			// 自キャラが右側
			if ((m_status & 0x20000000) != 0)
			{
				// 向き反転時の描画位置補正
				m_XY.x += 10;
			}
			setSideDirection(0);
			setSideHitRect(0);

			setSideHitRect(0, m_swordMasterHitRect, m_swordHitRect, m_swordImageWH);
			setSideHitRect(0, m_shieldMasterHitRect, m_shieldHitRect, m_shieldImageWH);
		}
		else
		{
			// 自キャラが左側
			if ((m_status & 0x10000000) != 0)
			{
				// 向き反転時の描画位置補正
				m_XY.x -= 10;
			}
			setSideDirection(1);
			setSideHitRect(1);

			setSideHitRect(1, m_swordMasterHitRect, m_swordHitRect, m_swordImageWH);
			setSideHitRect(1, m_shieldMasterHitRect, m_shieldHitRect, m_shieldImageWH);

		}
	}

	@Override
	public void drawHitRect(Graphics g, int deffX, int deffY)
	{
		// Outlines the body, sword and shield boxes relative to the visible view for debugging.
		Point point = new Point(m_XY.x - God.m_spriteScreen.m_viewRect.x, m_XY.y - God.m_spriteScreen.m_viewRect.y);
		// 総合
		g.setColor(Color.GRAY);
		g.drawRect(point.x + m_hitRect.x, point.y + m_hitRect.y, m_hitRect.width, m_hitRect.height);
		g.drawRect(point.x + m_swordHitRect.x, point.y + m_swordHitRect.y, m_swordHitRect.width,
				m_swordHitRect.height);
		g.drawRect(point.x + m_shieldHitRect.x, point.y + m_shieldHitRect.y, m_shieldHitRect.width,
				m_shieldHitRect.height);
	}

	/**
	 * Returns false while dead, during knockback, or in the no-hit state unless m_damageOnAttack
	 * is set. Otherwise the result depends on myType and on whether the knight is showing an
	 * attack END frame.
	 */
	@Override
	public boolean isHit(int myType, Point workCompXY, Rectangle compRect, Point movePoint,
			Rectangle movePoint2HitRect)
	{
		//ダメージ判定
		if(m_life <= 0)
		{
			return false;
		}
		//盾で跳ね返されている時
		else if (( m_status & STATUS_SHIELD ) != 0 ){
			return false;
		}
		else if(( m_status & 0x01000000 ) != 0 && !m_damageOnAttack)
		{
			return false;
		}
		
		MyCharacterTask my = God.m_my;
		// On an END frame, myType 3 needs opposite m_drawRotateX values and sword overlap; myType
		// 1 needs sword overlap and sets the sword damage; myType 2 needs body overlap.
		if ((m_status & STATUS_ATTACK) != 0
				&& (m_animeIndex == ANIME_INDEX_ATTACK_END || m_animeIndex == ANIME_INDEX_ATTACK_CROUCH_END))
		{
			// 攻撃状態中の場合は、剣で攻撃を試みる
			if (myType == 3
					&& m_drawRotateX != my.m_drawRotateX
					&& isHit(m_XY, m_swordHitRect, workCompXY, compRect))
			{
				// 盾の判定
				return true;
			}
			if (myType == 1 && isHit(m_XY, m_swordHitRect, workCompXY, compRect))
			{
				// ダメージ量
				m_sendDamage = m_swordDamage;
				return true;
			}
			else if (myType == 2 && isHit(m_XY, m_hitRect, workCompXY, compRect))
			{
				return true;
			}
		}
		else
		{
			// 攻撃時以外
			if (myType == 3 && isHit(m_XY, m_shieldHitRect, workCompXY, compRect))
			{
				// If the knight's body lies left of the other body, it is knocked to the left
				// (0x20000000); otherwise it goes to the right.
				if (m_XY.x + m_hitRect.x < my.m_XY.x + my.m_hitRect.x)
				{
					// 左方向にダメージ
					m_hitDirection = 0x20000000;
				}
				else
				{
					// 右向きにダメージ
					m_hitDirection = 0x10000000;
				}

				// Starting a knockback clears motion, crouch and attack, shows the stop frame and
				// reloads its boxes. The no-hit counter is set to 5, which the shield step then
				// counts down.
				m_status |= STATUS_SHIELD;
				m_status &= ~(STATUS_DIRECTION_MOVE | STATUS_DIRECTION_CROUCH | STATUS_ATTACK);
				// 画像パターン
				m_animeIndex = ANIME_INDEX_STOP;

				setMasterHitRect();
				// 振動重力設定
				m_hitGravity = 5;
				m_workNoHitCount = 5;
				return true;

			}
			else if (myType == 1 && isHit(m_XY, m_hitRect, workCompXY, compRect))
			{

				// 剣でやられた場合、方向に合わせてパターンまでセットする
				if (m_XY.x + m_hitRect.x < my.m_XY.x + my.m_hitRect.x)
				{
					// 左方向にダメージ
					m_hitDirection = 0x20000000;
				}
				else
				{
					// 右向きにダメージ
					m_hitDirection = 0x10000000;
				}
				m_status |= STATUS_SHIELD;
				m_status &= ~(STATUS_DIRECTION_MOVE | STATUS_DIRECTION_CROUCH | STATUS_ATTACK);

				// 絵変化
				m_animeIndex = ANIME_INDEX_STOP;
				setMasterHitRect();

				// 振動重力設定
				m_hitGravity = 5;
				m_workNoHitCount = 5;

				// ダメージ量
				m_sendDamage = m_bodyDamage;
				return true;
			}
			else if (myType == 2)
			{
				// 敵自身に触れた場合
				if ((m_status & STATUS_ATTACK) == 0
						&& isHit(m_XY, m_shieldHitRect, workCompXY, compRect)
						&& m_drawRotateX != my.m_drawRotateX)
				{
					if (m_XY.x + m_hitRect.x < my.m_XY.x + my.m_hitRect.x)
					{
						// 左方向にダメージ
						m_hitDirection = 0x20000000;
					}
					else
					{
						// 右向きにダメージ
						m_hitDirection = 0x10000000;
					}
					m_status |= STATUS_SHIELD;
					m_status &= ~(STATUS_DIRECTION_MOVE | STATUS_DIRECTION_CROUCH | STATUS_ATTACK);

					// 絵変化
					m_animeIndex = ANIME_INDEX_STOP;
					setMasterHitRect();
					// 振動重力設定
					m_hitGravity = 5;
					m_workNoHitCount = 5;

					// 効果音
					if (God.m_random.nextInt(2) == 0)
					{
						God.m_soundManager.play(SoundItem.ID.MY_SHIELD1);
					}
					else
					{
						God.m_soundManager.play(SoundItem.ID.MY_SHIELD2);
					}

					// This returns false even though the knockback and the shield sound were
					// started, so the caller sees no hit from this contact.
					return false;
				}
				// A plain body overlap counts as a hit and leaves the knight's state unchanged.
				if (isHit(m_XY, m_hitRect, workCompXY, compRect))
				{

					return true;
				}
			}
		}
		return false;
	}

}
