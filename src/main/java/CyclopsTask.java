/*
 * Drives a cyclops enemy one tick at a time: each execute call applies gravity, counts down
 * invincibility blinking, runs a walk-or-attack decision in move, then rebuilds its hit rectangles
 * for the current frame and facing. Behaviour is held in bit flags in m_status. m_animeIndex
 * selects both the image and the per-frame body and damage rectangles that setHitRects builds
 * once. The cyclops keeps to a short distance band from the player, stepping in 4-pixel bursts to
 * reach it and attacking high or low once inside it. isHit and drawHitRect read the rectangles
 * that setMasterHitRect leaves behind, so it must run after any frame or facing change.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

// キュクロプス
public class CyclopsTask extends CharacterTask {

	// ステータスID
	public static final int STATUS_MOVE = 1;
	/**
	 * Action and direction flags are single bits OR'd into m_status alongside unnamed high bits
	 * used below; move keeps STATUS_LEFT and STATUS_RIGHT from being set together.
	 */
	public static final int STATUS_ATTACK = 2;
	public static final int STATUS_CROUCH = 4;
	public static final int STATUS_LEFT = 8;
	public static final int STATUS_RIGHT = 16;

	// アニメーションID
	private final int ANIME_INDEX_MOVE_STOP = 0;
	/**
	 * Indices into m_images, which the constructor fills in this order: 0 stop, 1-3 walk cycle,
	 * 4-6 standing attack, 7-9 low attack, 10-12 death; each END value is the last frame shown in
	 * its range.
	 */
	private final int ANIME_INDEX_MOVE_START = 1;
	private final int ANIME_INDEX_MOVE_END = 3;
	private final int ANIME_INDEX_ATTACK_STAND_START = 4;
	private final int ANIME_INDEX_ATTACK_STAND_END = 6;
	private final int ANIME_INDEX_ATTACK_CROUCH_START = 7;
	private final int ANIME_INDEX_ATTACK_CROUCH_END = 9;
	private final int ANIME_INDEX_DIE_START = 10;
	private final int ANIME_INDEX_DIE_END = 12;

	// アニメーションウェイト
	private final int ANIMEWAIT_MOVE = 10;
	/**
	 * During an attack only m_workWait is counted down, so these zero waits have no effect on
	 * attack timing.
	 */
	private final int ANIMEWAIT_ATTACK_START = 0;
	private final int ANIMEWAIT_ATTACK = 0;
	private final int ANIMEWAIT_DEATH = 20;

	// アクションウェイト
	private final int WAIT_MOVE = 5;
	/**
	 * Ticks per action: a walk step fires every 5 calls, the first attack frame holds for 30 and
	 * each later attack frame for 15.
	 */
	private final int WAIT_ATTACK_START = 30;
	private final int WAIT_ATTACK = 15;


	// 待機カウント
	public int m_stopCount = 50;
	public int m_workStopCount = 0;

	// 移動カウント
	private	int		m_moveCount = 0;


	// 当たり判定矩形
	private Rectangle[] m_bodyHitRects;
	/**
	 * Per-frame arrays hold image-relative templates; the single and Master rectangles are work
	 * copies that setMasterHitRect refills, the Master ones unflipped and the others after
	 * setSideHitRect applies the facing.
	 */
	private Rectangle[] m_damageHitRects;
	private Rectangle	m_damageHitRect;
	private Rectangle	m_damageMasterHitRect;
	private Rectangle[] m_attackHitRects;
	private Rectangle	m_attackHitRect[];
	private Rectangle	m_attackMasterHitRect[];

	private boolean m_damegedBack = false;
	// 地面上フラグ
	private boolean m_groundOn = true;


	// コンストラクタ
	public CyclopsTask(int type) {
		super(type, 4);


		// 画像登録
		m_images.add(ImageManager.loadCImage("/images/cyclops_m00.png"));
		// Load order must match the ANIME_INDEX constants and the 13 entries in setHitRects,
		// because m_animeIndex indexes all of them.
		m_images.add(ImageManager.loadCImage("/images/cyclops_m01.png"));
		m_images.add(ImageManager.loadCImage("/images/cyclops_m02.png"));
		m_images.add(ImageManager.loadCImage("/images/cyclops_m03.png"));
		m_images.add(ImageManager.loadCImage("/images/cyclops_as00.png"));
		m_images.add(ImageManager.loadCImage("/images/cyclops_as01.png"));
		m_images.add(ImageManager.loadCImage("/images/cyclops_as02.png"));
		m_images.add(ImageManager.loadCImage("/images/cyclops_ac00.png"));
		m_images.add(ImageManager.loadCImage("/images/cyclops_ac01.png"));
		m_images.add(ImageManager.loadCImage("/images/cyclops_ac02.png"));
		m_images.add(ImageManager.loadCImage("/images/cyclops_d00.png"));
		m_images.add(ImageManager.loadCImage("/images/cyclops_d01.png"));
		m_images.add(ImageManager.loadCImage("/images/cyclops_d02.png"));

		m_image = m_images.get(0);
		// Both size fields come from frame 0; m_imageWH is what setSideHitRect uses to mirror
		// every frame's rectangles.
		m_WH = ImageManager.getImageSize(m_image);


		// 画像サイズ取得
		m_imageWH = ImageManager.getImageSize(m_image);


		// アニメ初期化
		m_animeIndex = 0;
		// ステータス初期化
		m_status = 0x20000000;
		// ライフ初期化
		m_life = 100;
		// 与ダメージ初期化
		m_sendDamage = 100;
		// 背景ヒットエフェクト吹き飛びＹ
		m_sendHitBodyGravity = 9;
		// シールドヒットエフェクト吹き飛びＹ
		m_sendHitShieldGravity = 9;
		// 無敵時間を初期化
		m_noHitCount = 40;
		// 消滅ウェイト
		m_workAnimeWait = 10;


		// 当たり判定
		setHitRects();
	}

	// 当たり判定設定
	private void setHitRects() {
		// Arrays are sized by the image count but filled only up to index 12, so a frame added to
		// m_images also needs rectangles here or setMasterHitRect reads a null.
		int len = m_images.size();
		m_bodyHitRects = new Rectangle[len];
		m_bodyHitRects[0] = new Rectangle(32, 0, 20, 64);	// 移動・停止
		m_bodyHitRects[1] = new Rectangle(32, 0, 20, 64);
		m_bodyHitRects[2] = new Rectangle(32, 0, 20, 64);
		m_bodyHitRects[3] = new Rectangle(32, 0, 20, 64);
		m_bodyHitRects[4] = new Rectangle(32, 0, 20, 64);
		m_bodyHitRects[5] = new Rectangle(32, 0, 20, 64);
		// The body box starts 8 pixels lower on frame 6 and covers only the lower 32 pixels on
		// frames 7-9.
		m_bodyHitRects[6] = new Rectangle(32, 8, 20, 56); 	// 攻撃
		m_bodyHitRects[7] = new Rectangle(32, 32, 20, 32);	// 攻撃準備
		m_bodyHitRects[8] = new Rectangle(32, 32, 20, 32);
		m_bodyHitRects[9] = new Rectangle(32, 32, 20, 32);	// 攻撃
		// Death frames get zero-size boxes so nothing overlaps them.
		m_bodyHitRects[10] = new Rectangle(0, 0, 0, 0);
		m_bodyHitRects[11] = new Rectangle(0, 0, 0, 0);
		m_bodyHitRects[12] = new Rectangle(0, 0, 0, 0);

		m_damageHitRects = new Rectangle[len];
		// The damage box is a 16x16 square, at the top on frame 0 and 32 pixels down on the
		// others; isHit tests only this box for target type 2.
		m_damageHitRects[0] = new Rectangle(38, 0, 16, 16);		// 移動・停止
		m_damageHitRects[1] = new Rectangle(38, 32, 16, 16);
		m_damageHitRects[2] = new Rectangle(38, 32, 16, 16);
		m_damageHitRects[3] = new Rectangle(38, 32, 16, 16);
		m_damageHitRects[4] = new Rectangle(30, 32, 16, 16);
		m_damageHitRects[5] = new Rectangle(38, 32, 16, 16);
		m_damageHitRects[6] = new Rectangle(38, 32, 16, 16);
		m_damageHitRects[7] = new Rectangle(34, 32, 16, 16);	// 攻撃準備
		m_damageHitRects[8] = new Rectangle(36, 32, 16, 16);
		m_damageHitRects[9] = new Rectangle(36, 32, 16, 16);
		m_damageHitRects[10] = new Rectangle(0, 0, 0, 0);
		m_damageHitRects[11] = new Rectangle(0, 0, 0, 0);
		m_damageHitRects[12] = new Rectangle(0, 0, 0, 0);
		m_damageHitRect = new Rectangle();
		m_damageMasterHitRect = new Rectangle();

		m_attackHitRects = new Rectangle[2];
		// Index 0 is tested only on frame 6 (standing attack), index 1 only on frame 9 (low
		// attack).
		m_attackHitRects[0] = new Rectangle(0, 24, 16, 16);		// 立ち攻撃
		m_attackHitRects[1] = new Rectangle(2, 56, 24, 8);		// しゃがみ攻撃
		m_attackHitRect = new Rectangle[2];
		m_attackHitRect[0] = new Rectangle();
		m_attackHitRect[1] = new Rectangle();
		m_attackMasterHitRect = new Rectangle[2];
		m_attackMasterHitRect[0] = new Rectangle();
		m_attackMasterHitRect[1] = new Rectangle();

	}

	@Override
	public void setCoordinate(int x, int y) {
		// Placing the cyclops refreshes the hit rectangles at once, so collision tests before the
		// first execute see the current frame.
		m_XY.x = x;
		m_XY.y = y;
		setMasterHitRect();
	}

	// 当たり判定（ベース）設定
	private void setMasterHitRect() {
		// Copies field values rather than references, so setSideHitRect can write mirrored results
		// without altering the per-frame templates.
		m_masterHitRect.x = m_bodyHitRects[m_animeIndex].x;
		m_masterHitRect.y = m_bodyHitRects[m_animeIndex].y;
		m_masterHitRect.width = m_bodyHitRects[m_animeIndex].width;
		m_masterHitRect.height = m_bodyHitRects[m_animeIndex].height;

		m_damageMasterHitRect.x = m_damageHitRects[m_animeIndex].x;
		m_damageMasterHitRect.y = m_damageHitRects[m_animeIndex].y;
		m_damageMasterHitRect.width = m_damageHitRects[m_animeIndex].width;
		m_damageMasterHitRect.height = m_damageHitRects[m_animeIndex].height;

		m_attackMasterHitRect[0].x = m_attackHitRects[0].x;
		m_attackMasterHitRect[0].y = m_attackHitRects[0].y;
		m_attackMasterHitRect[0].width = m_attackHitRects[0].width;
		m_attackMasterHitRect[0].height = m_attackHitRects[0].height;
		m_attackMasterHitRect[1].x = m_attackHitRects[1].x;
		m_attackMasterHitRect[1].y = m_attackHitRects[1].y;
		m_attackMasterHitRect[1].width = m_attackHitRects[1].width;
		m_attackMasterHitRect[1].height = m_attackHitRects[1].height;

		// Argument 1 is passed while STATUS_LEFT is set and 0 otherwise, including before move has
		// picked a side.
		if ((m_status & STATUS_LEFT) != 0) {
			setSideHitRect(1, m_masterHitRect, m_hitRect, m_imageWH);
			setSideHitRect(1, m_damageMasterHitRect, m_damageHitRect, m_imageWH);
			setSideHitRect(1, m_attackMasterHitRect[0], m_attackHitRect[0], m_imageWH);
			setSideHitRect(1, m_attackMasterHitRect[1], m_attackHitRect[1], m_imageWH);
		} else {
			setSideHitRect(0, m_masterHitRect, m_hitRect, m_imageWH);
			setSideHitRect(0, m_damageMasterHitRect, m_damageHitRect, m_imageWH);
			setSideHitRect(0, m_attackMasterHitRect[0], m_attackHitRect[0], m_imageWH);
			setSideHitRect(0, m_attackMasterHitRect[1], m_attackHitRect[1], m_imageWH);
		}

	}

	@Override
	public void execute() {

		// 死亡状態か
		if (m_life <= 0) {
			// Dead: gravity still applies, at 1 pixel per tick instead of 6, so the body sinks
			// while the death frames play.
			draw2HitCoordinate();
			// 地面判定
			short kobeCell = God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize());
			// Support is either a ground cell under the hit box or a character returned by
			// isGroundCell; it falls only when both are absent.
			CharacterTask task = isGroundCell(true);
			// 空中にある場合
			if (kobeCell == 0 && task == null) {
				m_workAnimeWait = 0;
				m_workXY.y++;	// 落下
				// 地面判定
				short cell = God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize());
				// If the step ends inside ground, adjustHitUpBG pushes the position back up onto
				// it.
				if (cell != 0) 
					God.m_screenManager.adjustHitUpBG(m_workXY, m_hitRect.getSize());
				hit2DrawCoordinate();
				// 着地判定
				if (m_groundOn == false)
					God.m_soundManager.play(SoundItem.ID.WALL_BOUND);
				m_groundOn = true;
			}

			// 死亡開始状態
			if ((m_status & 0x2000000) == 0) {
				// Bit 0x2000000 marks that the death sequence has started, so this setup runs only
				// on the first dead tick and returns before any frame advance.
				m_status |= 0x2000000;
				// 当たり判定を無にする
				m_hitOn = false;
				// アニメーション変更
				m_animeIndex = ANIME_INDEX_DIE_START;
				// ウェイト変更
				m_animeWait = ANIMEWAIT_DEATH;
				m_workAnimeWait = m_animeWait;
				// イメージ変更
				m_image = m_images.get(m_animeIndex);
				God.m_soundManager.play(SoundItem.ID.CYCLOPS_START);

				return;
			}

			// アニメのウェイトカウントをデクリメントする
			m_workAnimeWait--;
			// Each death frame holds 20 ticks: frame 10 first, 11 after 20 more, 12 after 40, and
			// the clamp keeps it on 12.
			if (m_workAnimeWait > 0) return;
			m_workAnimeWait = m_animeWait;
			m_animeIndex++;
			if (m_animeIndex >= ANIME_INDEX_DIE_END) m_animeIndex = ANIME_INDEX_DIE_END;
			m_image = m_images.get(m_animeIndex);

			return;
		}


		// 無敵中の点滅
		if ((m_status & 0x1000000) != 0) {
			// While bit 0x1000000 is set, visibility flips whenever the count is a multiple of 5;
			// a count of 40 flips at 35, 30 ... 5 (seven times), and at 0 the bit is cleared and
			// the sprite forced visible, so it never ends hidden.
			m_workNoHitCount--;
			// カウントオーバーしたか
			if (m_workNoHitCount <= 0) {
				// 無効解除
				m_status &= 0xfeffffff;
				m_show = true;
			} else {
				// ５カウントに一回
				if (m_workNoHitCount % 5 == 0) {
					// 点滅ＯＮ
					if (m_show)
						m_show = false;
					else
						m_show = true;
				}
			}
		}

		// Physics and AI work on m_workXY between draw2HitCoordinate and hit2DrawCoordinate.
		draw2HitCoordinate();
		// 地面判定
		short kobeCell = God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize());
		CharacterTask task = isGroundCell(true);
		// 空中にある場合
		if (kobeCell == 0 && task == null) {
			m_workAnimeWait = 0;
			// Falls 6 pixels per tick; the landing sound plays only on the tick m_groundOn goes
			// from false to true.
			m_workXY.y += 6;	// 落下
			// 地面判定
			short cell = God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize());
			if (cell != 0) {
				God.m_screenManager.adjustHitUpBG(m_workXY, m_hitRect.getSize());
				// 着地判定
				if (m_groundOn == false)
					God.m_soundManager.play(SoundItem.ID.WALL_BOUND);
				m_groundOn = true;
			} else {
				// 着地判定
				m_groundOn = false;
			}
			m_image = m_images.get(m_animeIndex);
			hit2DrawCoordinate();
			// Returning here skips move, so no step or attack starts while airborne.
			return;
		}
		// 着地判定
		if (m_groundOn == false)
			God.m_soundManager.play(SoundItem.ID.WALL_BOUND);
		m_groundOn = true;

		// 行動
		move();
		// setMasterHitRect runs after move so the rectangles match the frame and facing that move
		// just chose.
		hit2DrawCoordinate();
		// 当たり判定（ベース）設定
		setMasterHitRect();

		m_image = m_images.get(m_animeIndex);
	}

	// 移動
	protected void move() {
		// The first branch decides only when neither moving nor attacking; each choice sets flags
		// and returns, and later ticks carry it out in the branches below.
		MyCharacterTask m_my = God.m_my;

		// 停止中か
		if ((m_status & (STATUS_MOVE | STATUS_ATTACK)) == 0) {

			// Turning left after facing right shifts x by -24 (and by +24 the other way) so the
			// mirrored sprite stays in place.
			if (m_my.m_workXY.x < m_workXY.x) {	// プレイヤーより右側にいる場合
				// 逆転
				if ((m_status & STATUS_RIGHT) != 0) 
					m_workXY.x -= 24;
				m_drawRotateX = false;
				m_status |= STATUS_LEFT;
				// With x = 100, a player at 60 gives 92 < 100 so it steps toward them, a player at
				// 80 gives 104 > 100 so it backs away, and from 68 to 76 neither holds and it
				// attacks.
				m_status &= (~STATUS_RIGHT);

				// 離れている場合
				if (m_my.m_workXY.x + 32 < m_workXY.x) {
					// 左へ移動
					m_status |= (STATUS_MOVE | 0x20000000);
					m_status &= (~0x10000000);
					m_animeWait = ANIMEWAIT_MOVE;
					m_workAnimeWait = m_animeWait;
					m_workWait = WAIT_MOVE;
					// Two steps of 2 pixels, one every WAIT_MOVE ticks: a burst covers 4 pixels in
					// 10 ticks before the next decision.
					m_moveCount = 2;
					return;
				}
				// 近い場合
				if (m_my.m_workXY.x + 24 > m_workXY.x) {
					// 右へ移動
					m_status |= (STATUS_MOVE | 0x10000000);
					m_status &= (~0x20000000);
					m_animeWait = ANIMEWAIT_MOVE;
					m_workAnimeWait = m_animeWait;
					m_workWait = WAIT_MOVE;
					m_moveCount = 2;
					return;
				}

			} else {	//  プレイヤーより左側にいる場合
				// 逆転
				if ((m_status & STATUS_LEFT) != 0) 
					m_workXY.x += 24;
				m_drawRotateX = true;

				m_status |= STATUS_RIGHT;
				m_status &= (~STATUS_LEFT);

				// On this side distances are measured from the right edge, x plus the hit box
				// width; with an edge of 120 a player at 150 is approached, one at 130 is backed
				// away from, and one from 136 to 144 is attacked.
				int x = m_workXY.x + m_hitRect.getSize().width;
				// 離れている場合
				if (m_my.m_workXY.x - 24 > x) {
					// 右へ移動
					m_status |= (STATUS_MOVE | 0x10000000);
					m_status &= (~0x20000000);
					m_animeWait = ANIMEWAIT_MOVE;
					m_workAnimeWait = m_animeWait;
					m_workWait = WAIT_MOVE;
					m_moveCount = 2;
					return;
				}
				// 近い場合
				if (m_my.m_workXY.x - 16 < x) {
					// 左へ移動
					m_status |= (STATUS_MOVE | 0x20000000);
					m_status &= (~0x10000000);
					m_animeWait = ANIMEWAIT_MOVE;
					m_workAnimeWait = m_animeWait;
					m_workWait = WAIT_MOVE;
					m_moveCount = 2;
					return;
				}
			}

			// プレイヤーはしゃがんでいるか判定
			if ((m_my.m_status & 4) == 0) {	// しゃがんでいない
				// Bit 4 of the player's status selects the low attack (frames 7-9) and sets
				// STATUS_CROUCH so the attack branch knows where to stop; otherwise frames 4-6
				// run.
				m_status &= (~STATUS_CROUCH);
				m_status |= STATUS_ATTACK;
				// 準備
				m_animeWait = ANIMEWAIT_ATTACK_START;
				m_workAnimeWait = m_animeWait;
				m_workWait = WAIT_ATTACK_START;
				m_animeIndex = ANIME_INDEX_ATTACK_STAND_START;
				return;
			} else {	// しゃがんでいる
				m_status |= (STATUS_ATTACK | STATUS_CROUCH);
				// 準備
				m_animeWait = ANIMEWAIT_ATTACK_START;
				m_workAnimeWait = m_animeWait;
				m_workWait = WAIT_ATTACK_START;
				m_animeIndex = ANIME_INDEX_ATTACK_CROUCH_START;
				return;
			}
		}


		// 移動中か
		if ((m_status & STATUS_MOVE) != 0) {
			// Bits 0x20000000 and 0x10000000 choose a step of -2 or +2 pixels; if neither is set
			// the step still counts but x stays put.
			m_workWait--;
			// ウェイトカウントオーバーか
			if (m_workWait <= 0) {
				m_workWait = WAIT_MOVE;
				// 移動方向へ進む
				if ((m_status & 0x20000000) != 0) {
					m_workXY.x -= 2;
				} else if ((m_status & 0x10000000) != 0) {
					m_workXY.x += 2;
				}
				// 移動２回完了したか
				m_moveCount--;
				if (m_moveCount <= 0) {
					m_status &= (~STATUS_MOVE);
				}
			}

			// アニメのウェイトカウントをデクリメントする
			m_workAnimeWait--;
			// The walk frame advances once per 10 ticks and wraps from 3 back to 1, so each
			// 4-pixel burst moves the cycle on by one frame.
			if (m_workAnimeWait > 0) return;
			m_workAnimeWait = m_animeWait;
			m_animeIndex++;
			if (m_animeIndex > ANIME_INDEX_MOVE_END) m_animeIndex = ANIME_INDEX_MOVE_START;

			return;
		}


		// 攻撃中か
		if ((m_status & STATUS_ATTACK) != 0) {
			// Standing attack trace: frame 4 holds 30 ticks and the sound plays as it leaves, 5
			// and 6 hold 15 each, and stepping past 6 returns to frame 0 and clears STATUS_ATTACK;
			// the low attack runs 7, 8, 9 the same way.
			m_workWait--;
			// ウェイトカウントオーバーか
			if (m_workWait > 0) return;
			m_workWait = WAIT_ATTACK;

			if (m_animeIndex == ANIME_INDEX_ATTACK_STAND_START || m_animeIndex == ANIME_INDEX_ATTACK_CROUCH_START) {
				God.m_soundManager.play(SoundItem.ID.CYCLOPS_ATTACK);
			}

			// アニメを進める
			m_animeIndex++;
			// どっちの攻撃か
			if ((m_status & STATUS_CROUCH) == 0) {	// 普通
				if (m_animeIndex > ANIME_INDEX_ATTACK_STAND_END) {
					m_animeIndex = ANIME_INDEX_MOVE_STOP;
					m_status &= (~STATUS_ATTACK);
				}
			} else {	// しゃがみ状態
				if (m_animeIndex > ANIME_INDEX_ATTACK_CROUCH_END) {
					m_animeIndex = ANIME_INDEX_MOVE_STOP;
					m_status &= (~STATUS_ATTACK);
				}
			}
			return;
		}
	}

	// 当たり判定
	@Override
	public boolean isHit(int targetType, Point targetXY, Rectangle targetHitRect, 
							Point sourceXY, Rectangle sourceHitRect) {

		// For target type 2 only the damage box counts; for other types the body box always counts
		// and an attack box counts only on frame 6 or 9.
		if (targetType == 2) {	// プレイヤー足
			// 攻撃をくらうか
			if (isHit(targetXY, targetHitRect, m_XY, m_damageHitRect) == true) return true;
			return false;
		}

		// ヒット
		if (isHit(targetXY, targetHitRect, m_XY, m_hitRect) == true) return true;

		//ダメージ
		if (m_animeIndex == ANIME_INDEX_ATTACK_STAND_END) {
			if (isHit(targetXY, targetHitRect, m_XY, m_attackHitRect[0]) == true) return true;
		} else if (m_animeIndex == ANIME_INDEX_ATTACK_CROUCH_END) {
			if (isHit(targetXY, targetHitRect, m_XY, m_attackHitRect[1]) == true) return true;
		}

		return false;
	}

	// 当たり判定矩形の描画
	@Override
	public void drawHitRect(Graphics g, int drawX, int drawY) {

		// Outlines: gray body, blue damage box, and a red attack box only on frames 6 and 9, the
		// same frames isHit tests.
		g.setColor(Color.GRAY);
		g.drawRect(drawX + m_hitRect.x, drawY + m_hitRect.y, m_hitRect.width, m_hitRect.height);

		g.setColor(Color.BLUE);
		g.drawRect(drawX + m_damageHitRect.x, drawY + m_damageHitRect.y, m_damageHitRect.width, m_damageHitRect.height);

		g.setColor(Color.RED);
		if (m_animeIndex == 6)
			g.drawRect(drawX + m_attackHitRect[0].x, drawY + m_attackHitRect[0].y, 
							m_attackHitRect[0].width, m_attackHitRect[0].height);
		else if (m_animeIndex == 9)
			g.drawRect(drawX + m_attackHitRect[1].x, drawY + m_attackHitRect[1].y, 
							m_attackHitRect[1].width, m_attackHitRect[1].height);
	}

	@Override
	public void receiveDamage(CharacterTask effector, int hitGravity, int comboCnt) {
		// Parent handling runs first, then the cyclops damage sound plays on each call.
		super.receiveDamage(effector, hitGravity, comboCnt);

		God.m_soundManager.play(SoundItem.ID.CYCLOPS_DAMAGE);

	}
	
}
