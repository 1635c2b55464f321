/*
 * An enemy character that picks a new action whenever it is idle and then steps through that
 * action frame by frame in execute. The state lives in bit flags held in m_status: this class's
 * own low bits, plus the high bits it uses for facing, dying and blinking invincibility. The
 * constructor loads 18 frames, and setHitRects gives each frame a body, a sword and a shield
 * rectangle. setMasterHitRect copies the current frame's rectangles and mirrors them toward the
 * player, and isHit tests them. Between draw2HitCoordinate and hit2DrawCoordinate, execute works
 * on m_workXY. receiveDamage either finishes the death or warps the character to a random x, then
 * launches a SkullTask that can curse the player.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class PhantomTask extends CharacterTask {
	// status
	public static final int		STATUS_DIRECTION_MOVE	    = 0x00000001;  // 水平移動
	/**
	 * These low bits are OR-ed into m_status. Each frame, execute tests combinations of them to
	 * decide which of its stages run.
	 */
	public static final int		STATUS_DIRECTION_CROUCH	    = 0x00000002;  // しゃがみ？
	public static final int		STATUS_JUMP				    = 0x00000004;  // ジャンプ中か？
	public static final int		STATUS_CROSS_JUMP		    = 0x00000008;  // クロスジャンプ？
	public static final int		STATUS_ATTACK			    = 0x00000010;  // 剣攻撃
	public static final int		STATUS_ATTACK_MULTI_SWORD	= 0x00000020;  // 複数剣攻撃
	public static final int		STATUS_SHIELD			    = 0x00000040;  // 盾でノックバック状態

	// animeIndex
	private static final int	ANIME_INDEX_STOP			        = 0;
	/**
	 * Each index is a position in m_images and in the three per-frame rectangle arrays, so the
	 * constants must follow the constructor's load order. Indices 1 to 6 form the walking loop.
	 */
	private static final int	ANIME_INDEX_MOVE_START	            = 1;
	private static final int	ANIME_INDEX_MOVE_END		        = 6;
	private static final int	ANIME_INDEX_JUMP		            = 7;
	/**
	 * Only the END frames, 10 and 13, have a non-empty sword rectangle, so the blade can hit only
	 * on the last frame of a slash.
	 */
	private static final int	ANIME_INDEX_ATTACK_START	        = 8;
	private static final int	ANIME_INDEX_ATTACK_MIDDLE1	  	    = 9;
	private static final int	ANIME_INDEX_ATTACK_END			    = 10;
	private static final int	ANIME_INDEX_ATTACK_CROUCH_START	    = 11;
	private static final int	ANIME_INDEX_ATTACK_CROUCH_MIDDLE1	= 12;
	private static final int	ANIME_INDEX_ATTACK_CROUCH_END		= 13;
	/**
	 * The death frames advance once the counter drops below zero. Starting at 30, the counter runs
	 * 29 to -1, so each death frame lasts 31 frames.
	 */
	private static final int	ANIME_INDEX_DIE_START			    = 14;
	private static final int	ANIME_INDEX_DIE_END			        = 16;
	/**
	 * This frame is shown for the whole multi-sword attack, and knockback in isHit does not
	 * replace it.
	 */
	private static final int	ANIME_INDEX_PRAY			        = 17;

	private static final int		ANIMEWAIT_DIE		                = 30;
	
	/**
	 * Each Master rectangle holds the unmirrored per-frame rectangle. The matching HitRect is the
	 * copy flipped for the current facing, and isHit tests that copy.
	 */
	public  Rectangle			m_swordHitRect = new Rectangle();
	public  Rectangle			m_swordMasterHitRect = new Rectangle();
	/**
	 * The constructor copies this width and height from frame 0, and setSideHitRect uses them to
	 * mirror the sword and shield rectangles.
	 */
	public  Dimension			m_swordImageWH = new Dimension();	
	public  Rectangle			m_shieldHitRect = new Rectangle();
	public  Rectangle			m_shieldMasterHitRect = new Rectangle();
	public  Dimension			m_shieldImageWH = new Dimension();	
		
	public  Rectangle 			m_hitRects[];	// アニメごとの当たり判定
	public  Rectangle 			m_swordHitRects[];	// アニメごとの剣当たり判定
	public  Rectangle 			m_shieldHitRects[];	// アニメごとの盾当たり判定
	
	/**
	 * While walking, the character moves m_move pixels per frame, and m_workMoved counts walking
	 * frames. Once the count passes m_moved, the walk flag clears: from 0 that is 9 frames, or 18
	 * pixels, before the next choice.
	 */
	public  int             	m_move = 2;
	public  int             	m_moved = 8;
	public  int             	m_workMoved = 0;
	
	/**
	 * Jump physics run only when this countdown reaches zero, so gravity is applied every second
	 * frame.
	 */
	public  int             	m_jumpWait = 2;
	public  int             	m_workJumpWait = 0;
	
	/**
	 * A cross jump starts with 15 - 2 = 13. Each physics step raises y by 13, 11, 9 and so on down
	 * to 1, which is 49 pixels over 7 steps. The speed then falls to a limit of -8.
	 */
	public  int             	m_jumpGravity = 15;
	public  int             	m_workJumpGravity = 0;

	/**
	 * This is the cooldown between cross jumps. execute counts it down by one per frame and stops
	 * at zero.
	 */
	public  int            		m_jumpInterval = 150;
	public  int            		m_workJumpInterval = m_jumpInterval;

	/**
	 * Each slash frame is held until this countdown runs out, which is 6 frames after each reset.
	 */
	public  int             	m_attackWait = 6;
	public  int             	m_workAttackWait = 0;
	
	/**
	 * A prayer starts this counter at 100 and spawns its projectile when the counter reaches 50.
	 * The prayer ends when the counter falls to m_attackAfterWait.
	 */
	public  int             	m_multiSwordAttackWait = 100;
	public  int             	m_workMultiSwordAttackWait = 0;

	/**
	 * isHit sets this to 0x10000000 or 0x20000000. Knockback moves right only for 0x10000000 and
	 * moves left for anything else.
	 */
	private int             	m_hitDirection = 0;
	private int             	m_hitGravity = 0;
	
	/**
	 * When this is false, a close-range roll of 2 does nothing, and the choice is retried on the
	 * next frame.
	 */
	public  boolean             m_crossJump = false;
	public  boolean             m_upJump = false;

	/**
	 * This is the cooldown between prayers. It restarts when a prayer ends and when damage is
	 * taken.
	 */
	public  int                 m_multiWaySwordInterval = 100;
	public  int                 m_workMultiWaySwordInterval = m_multiWaySwordInterval;
	
	/**
	 * m_attackAfterWait is where a prayer ends: 0 normally, or -250 after a fire wall, so that
	 * prayer lasts 350 frames. The counter of prayers lets the first three spawn swords; the
	 * fourth spawns a fire wall and resets the counter.
	 */
	public  int                 m_attackAfterWait = 0;
	public  int                 m_multiWaySwordAttackCount = 0;

	/**
	 * m_startXY is where the character is placed after touching the out-of-stage task.
	 * m_skullArriveXY is the skull's destination.
	 */
	public  Point               m_startXY = new Point();
	public  Point               m_skullArriveXY = new Point();
	
	/**
	 * receiveDamage uses the second element as the random bound, not as a maximum. The warp x
	 * therefore falls in 300 to 1559.
	 */
	public  int[]               m_warpRangeX = {300, 1260};	
	public  int                 m_warpX;
	public  int                 m_warpY;
	
	/**
	 * These points are copied unchanged into every FireWallTask this character spawns.
	 */
	public  Point               m_fireWallStartXY = new Point();
	public  Point               m_fireWallPoint1 = new Point();
	public  Point               m_fireWallPoint2 = new Point();
	
	public  boolean             m_outOfStage = false;
	
	/**
	 * When a landing follows a frame spent off the ground, the landing sound plays once; it does
	 * not repeat every frame while standing.
	 */
	private boolean				m_groundOn = true;	// ground?


	//============================================================================
	// コンストラクタ
	//============================================================================
    public PhantomTask(int type) {
    	super(type, 4);

		// 画像の登録
		m_images.add(ImageManager.loadCImage("/images/phantom_m00.png")); // stop
		// This load order defines every animation index: 0 stop, 1 to 6 walk, 7 jump, 8 to 10
		// slash, 11 to 13 crouch slash, 14 to 16 die, 17 pray. Inserting a frame shifts all the
		// constants after it.
		m_images.add(ImageManager.loadCImage("/images/phantom_m01.png")); // move0
		m_images.add(ImageManager.loadCImage("/images/phantom_m02.png")); // move1
		m_images.add(ImageManager.loadCImage("/images/phantom_m03.png")); // move2		
		m_images.add(ImageManager.loadCImage("/images/phantom_m04.png")); // move3		
		m_images.add(ImageManager.loadCImage("/images/phantom_m05.png")); // move4		
		m_images.add(ImageManager.loadCImage("/images/phantom_m06.png")); // move5		
		
		m_images.add(ImageManager.loadCImage("/images/phantom_j00.png")); // jump

		m_images.add(ImageManager.loadCImage("/images/phantom_as00.png"));  // attack0
		m_images.add(ImageManager.loadCImage("/images/phantom_as01.png"));  // attack1
		m_images.add(ImageManager.loadCImage("/images/phantom_as02.png"));  // attack2

		m_images.add(ImageManager.loadCImage("/images/phantom_ac00.png"));  // crouch attack0
		m_images.add(ImageManager.loadCImage("/images/phantom_ac01.png"));  // crouch attack1
		m_images.add(ImageManager.loadCImage("/images/phantom_ac02.png"));  // crouch attack2
		
		m_images.add(ImageManager.loadCImage("/images/phantom_d00.png"));  // die0
		m_images.add(ImageManager.loadCImage("/images/phantom_d01.png"));  // die1
		m_images.add(ImageManager.loadCImage("/images/phantom_d02.png"));  // die2
		
		m_images.add(ImageManager.loadCImage("/images/phantom_p00.png"));  // pray

		// All sizes come from frame 0, so mirroring uses frame 0's width for every frame.
		m_image = m_images.get(0);
		m_WH = ImageManager.getImageSize(m_image);
		m_imageWH = ImageManager.getImageSize(m_image);
		m_swordImageWH.width = m_imageWH.width;
		m_swordImageWH.height = m_imageWH.height;
		m_shieldImageWH.width = m_imageWH.width;
		m_shieldImageWH.height = m_imageWH.height;
				
		// 本体当たり判定のメモリ領域確保
		int	rectNum = m_images.size();
		// The arrays are sized by the image count, and setHitRects fills indices 0 to 17
		// explicitly, so the frame list and that method must change together.
		m_hitRects = new Rectangle[rectNum];
		m_swordHitRects = new Rectangle[rectNum];
		m_shieldHitRects = new Rectangle[rectNum];
		setHitRects();
		
		m_status = 0x10000000;  // 右向きで開始
		
		m_life = 100;
		
		m_sendDamage = 400;
		m_sendHitShieldGravity = 4;
		m_noHitCount = 40;  // 無敵時間

		// The walk frame advances when the counter drops below zero, which is every 8 frames.
		m_animeWait = 7;
		m_workAnimeWait = m_animeWait;

		// 使う弾タスクを事前に生成
		new SkullTask(-1);
		new MultiWaySwordTask(-1);
    }

	//============================================================================
	// 当たり判定のセット
	//============================================================================
	private void setHitRects() {
		// Coordinates are relative to the unmirrored image's top-left corner. Slash frames move
		// the body to x 30, and crouch frames keep only the lower 16 pixels, starting at y 32.
		int		defaultX = 37;
		int		defaultY = 18;
		int		defaultWidth = 8;
		int		defaultHeight = 30;
		m_hitRects[0] = new Rectangle(defaultX, defaultY, defaultWidth, defaultHeight);
		m_hitRects[1] = new Rectangle(defaultX, defaultY, defaultWidth, defaultHeight);
		m_hitRects[2] = new Rectangle(defaultX, defaultY, defaultWidth, defaultHeight);
		m_hitRects[3] = new Rectangle(defaultX, defaultY, defaultWidth, defaultHeight);
		m_hitRects[4] = new Rectangle(defaultX, defaultY, defaultWidth, defaultHeight);
		m_hitRects[5] = new Rectangle(defaultX, defaultY, defaultWidth, defaultHeight);
		m_hitRects[6] = new Rectangle(defaultX, defaultY, defaultWidth, defaultHeight);
		m_hitRects[7] = new Rectangle(30, 18, 8, 30);
		m_hitRects[8] = new Rectangle(30, 18, 8, 30);
		m_hitRects[9] = new Rectangle(30, 18, 8, 30);
		m_hitRects[10] = new Rectangle(30, 18, 8, 30);
		m_hitRects[11] = new Rectangle(30, 32, 8, 16);	
		m_hitRects[12] = new Rectangle(30, 32, 8, 16);	
		m_hitRects[13] = new Rectangle(30, 32, 8, 16);	
		m_hitRects[14] = new Rectangle(defaultX, defaultY, defaultWidth, defaultHeight);
		m_hitRects[15] = new Rectangle(defaultX, defaultY, defaultWidth, defaultHeight);
		m_hitRects[16] = new Rectangle(defaultX, defaultY, defaultWidth, defaultHeight);
		m_hitRects[17] = new Rectangle(defaultX, defaultY, defaultWidth, defaultHeight);
				
		// An empty rectangle on every frame but 10 and 13 means the sword has no reach outside the
		// final slash frames.
		m_swordHitRects[0] = new Rectangle(0, 0, 0, 0);	
		m_swordHitRects[1] = new Rectangle(0, 0, 0, 0);	
		m_swordHitRects[2] = new Rectangle(0, 0, 0, 0);	
		m_swordHitRects[3] = new Rectangle(0, 0, 0, 0);	
		m_swordHitRects[4] = new Rectangle(0, 0, 0, 0);	
		m_swordHitRects[5] = new Rectangle(0, 0, 0, 0);	
		m_swordHitRects[6] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[7] = new Rectangle(0, 0, 0, 0);	
		m_swordHitRects[8] = new Rectangle(0, 0, 0, 0);	
		m_swordHitRects[9] = new Rectangle(0, 0, 0, 0);	
		m_swordHitRects[10] = new Rectangle(0, 24, 20, 8);	
		m_swordHitRects[11] = new Rectangle(0, 0, 0, 0);	
		m_swordHitRects[12] = new Rectangle(0, 0, 0, 0);	
		m_swordHitRects[13] = new Rectangle(0, 36, 20, 8);	
		m_swordHitRects[14] = new Rectangle(0, 0, 0, 0);		
		m_swordHitRects[15] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[16] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[17] = new Rectangle(0, 0, 0, 0);	
		
		// The shield is 8 by 22 at x 25. Crouch frames lower it by 8, and the death frames 14 to
		// 16 get no shield.
		int		shieldX = 25;
		int		shieldY = defaultY;
		int		shieldWidth = defaultWidth;
		int		shieldHeight = defaultHeight - 8;
		m_shieldHitRects[0] = new Rectangle(shieldX, shieldY, shieldWidth, shieldHeight);
		m_shieldHitRects[1] = new Rectangle(shieldX, shieldY, shieldWidth, shieldHeight);
		m_shieldHitRects[2] = new Rectangle(shieldX, shieldY, shieldWidth, shieldHeight);
		m_shieldHitRects[3] = new Rectangle(shieldX, shieldY, shieldWidth, shieldHeight);
		m_shieldHitRects[4] = new Rectangle(shieldX, shieldY, shieldWidth, shieldHeight);
		m_shieldHitRects[5] = new Rectangle(shieldX, shieldY, shieldWidth, shieldHeight);
		m_shieldHitRects[6] = new Rectangle(shieldX, shieldY, shieldWidth, shieldHeight);
		m_shieldHitRects[7] = new Rectangle(shieldX, shieldY, shieldWidth, shieldHeight);
		m_shieldHitRects[8] = new Rectangle(shieldX, shieldY, shieldWidth, shieldHeight);
		m_shieldHitRects[9] = new Rectangle(shieldX, shieldY, shieldWidth, shieldHeight);
		m_shieldHitRects[10] = new Rectangle(shieldX, shieldY, shieldWidth, shieldHeight);
		m_shieldHitRects[11] = new Rectangle(shieldX, shieldY + 8, shieldWidth, shieldHeight);
		m_shieldHitRects[12] = new Rectangle(shieldX, shieldY + 8, shieldWidth, shieldHeight);
		m_shieldHitRects[13] = new Rectangle(shieldX, shieldY + 8, shieldWidth, shieldHeight);
		m_shieldHitRects[14] = new Rectangle(0, 0, 0, 0);	
		m_shieldHitRects[15] = new Rectangle(0, 0, 0, 0);	
		m_shieldHitRects[16] = new Rectangle(0, 0, 0, 0);		
		m_shieldHitRects[17] = new Rectangle(shieldX, shieldY, shieldWidth, shieldHeight);
	}

	//============================================================================
	// XY座標のセット
	//============================================================================
	public void setCoordinate(int x, int y) {
		// This sets the drawn position and rebuilds the rectangles for the current frame, which
		// also turns the character toward the player.
		m_XY.x = x;
		m_XY.y = y;	
		m_WH = ImageManager.getImageSize(m_image);
		setMasterHitRect();
	}
	
	//============================================================================
	// 実行系
	//============================================================================
	public void execute() {
		// lifeが0以下になった時の１回目
		if(m_life <= 0 && (m_status & 0x2000000) == 0) {
			// This runs only on the first frame with no life left, because the 0x2000000 bit set
			// here blocks it afterwards. It switches to the slower death animation.
			m_life = 0;
			m_hitOn = false;
			m_status |= 0x2000000;
			m_animeIndex = ANIME_INDEX_DIE_START;
			m_animeWait = ANIMEWAIT_DIE;
			m_workAnimeWait = m_animeWait;
		}

		// While dying, the walk and attack flags are cleared every frame, so only falling and the
		// death frames can still run.
		if((m_status & 0x2000000) != 0) {
			m_status &= ~(STATUS_DIRECTION_MOVE | STATUS_ATTACK | STATUS_ATTACK_MULTI_SWORD);	
		}
				
		// ============ 無敵時間制御 =================================
		if((m_status & 0x1000000) != 0 && m_life > 0) {
			// Visibility toggles whenever the count is a multiple of 5. From 40 that is 7 toggles,
			// at 35 down to 5, and the character is shown again at 0.
			m_workNoHitCount--;
			if(m_workNoHitCount <= 0) {
				m_status &= ~0x1000000;
				m_show = true;
			} else {
				if((m_workNoHitCount % 5) == 0) {
					if(m_show) {
						m_show = false;
					} else {
						m_show = true;
					}
				}
			}
		}
		
		// This cooldown is clamped at zero and gates the next prayer.
		m_workMultiWaySwordInterval--;
		if(m_workMultiWaySwordInterval <= 0) {
			m_workMultiWaySwordInterval = 0;
		}
		
		// An action is chosen only when the character is alive and not walking, jumping, slashing,
		// praying or being knocked back.
		if((m_status & (STATUS_DIRECTION_MOVE | STATUS_JUMP | STATUS_ATTACK | STATUS_ATTACK_MULTI_SWORD | STATUS_SHIELD)) == 0 && m_life > 0) { // 移動、ジャンプ、攻撃、ノックバック中でない時
			// 攻撃選択
			God.m_random.setSeed(God.m_nowTime + m_taskID);
			// Reseeding the shared God.m_random with time plus task ID makes the roll repeat for
			// the same time and ID. The roll is 0, 1 or 2, and the reseed also affects later draws
			// such as the warp position.
			int		attackIndex = God.m_random.nextInt(3);
			MyCharacterTask		m_my = God.m_my;
			// Close range is within 50 pixels horizontally and 30 vertically of the player's
			// working position.
			if(Math.abs(m_workXY.x - m_my.m_workXY.x) <= 50 &&
				Math.abs(m_workXY.y - m_my.m_workXY.y) <= 30) {
				if(attackIndex == 0) {
					m_animeIndex = ANIME_INDEX_ATTACK_START;
					m_status |= STATUS_ATTACK;
					God.m_soundManager.play(SoundItem.ID.MY_HYPER_SWORD); // for enemy...
				} else if(attackIndex == 1) {
					m_animeIndex = ANIME_INDEX_ATTACK_CROUCH_START;
					m_status |= STATUS_ATTACK | STATUS_DIRECTION_CROUCH;
					God.m_soundManager.play(SoundItem.ID.MY_HYPER_SWORD);
				} else {
					// A roll of 2 jumps only when cross jumps are enabled and the cooldown is
					// zero; otherwise this frame ends with no action.
					if(m_crossJump && m_workJumpInterval <= 0) {
						m_workJumpInterval = m_jumpInterval;
						m_animeIndex = ANIME_INDEX_JUMP;
						m_status |= STATUS_DIRECTION_MOVE | STATUS_JUMP | STATUS_CROSS_JUMP;
						m_workJumpGravity = m_jumpGravity - 2;
					}
				}
			} else {
				// Out of range, a roll of 0 prays if the cooldown has expired, and a roll of 1 or
				// 2 walks. A current walk frame is kept so the cycle does not restart.
				if(attackIndex == 0) {
					if(m_workMultiWaySwordInterval <= 0) {
						m_animeIndex = ANIME_INDEX_PRAY;
						m_status |= STATUS_ATTACK_MULTI_SWORD;
						m_workMultiSwordAttackWait = m_multiSwordAttackWait;	
					}
				} else {
					if(m_animeIndex < ANIME_INDEX_MOVE_START || m_animeIndex > ANIME_INDEX_MOVE_END) {
						m_animeIndex = 1;
					}
					m_status |= STATUS_DIRECTION_MOVE;
					m_workMoved = 0;
				}
			}
			
			// This refreshes the rectangles for the new frame and turns the character to face the
			// player.
			setMasterHitRect();
		}
	
		// ============ ジャンプインターバル =================================
		m_workJumpInterval--;
		if(m_workJumpInterval <= 0) {
			m_workJumpInterval = 0;
		}
		
		// ============ draw座標制御 ========================================		
		draw2HitCoordinate();	// 最初にhitRectをセットする				
		
		// ============ 攻撃制御 =================================
		if((m_status & STATUS_ATTACK) != 0) {
			// When the countdown expires, the slash moves to its next frame and the countdown
			// restarts at m_attackWait.
			m_workAttackWait--;
			if(m_workAttackWait <= 0) {
				m_workAttackWait = m_attackWait;
				m_animeIndex++;	
				
	            // 剣当たり判定			
				m_swordMasterHitRect.x = m_swordHitRects[m_animeIndex].x;
				m_swordMasterHitRect.y = m_swordHitRects[m_animeIndex].y;
				m_swordMasterHitRect.width = m_swordHitRects[m_animeIndex].width;
				m_swordMasterHitRect.height = m_swordHitRects[m_animeIndex].height;

				if((m_status & 0x10000000) != 0) {
					setSideHitRect(0, m_swordMasterHitRect, m_swordHitRect, m_swordImageWH);
				} else {
					setSideHitRect(1, m_swordMasterHitRect, m_swordHitRect, m_swordImageWH);
				}
				
				if(m_animeIndex == ANIME_INDEX_ATTACK_END) {
				}
				
				if(m_animeIndex == ANIME_INDEX_ATTACK_CROUCH_END) {
				}
				
				// 最終コマを過ぎたら攻撃終了
				if(m_animeIndex == ANIME_INDEX_ATTACK_END + 1 || m_animeIndex == ANIME_INDEX_ATTACK_CROUCH_END + 1) {
					// A standing slash ends on reaching 11, one past frame 10, and a crouch slash
					// ends on reaching 14. In both cases the frame returns to walk start.
					m_status &= ~(STATUS_ATTACK | STATUS_DIRECTION_CROUCH);
					m_animeIndex = ANIME_INDEX_MOVE_START;
				} 
			}
		}
		// ============ 複数剣攻撃制御 =================================
		if((m_status & STATUS_ATTACK_MULTI_SWORD) != 0) {
			// The counter goes negative on purpose, so the extended -250 end can be reached.
			m_workMultiSwordAttackWait--;
			
			if(m_workMultiSwordAttackWait == 50) {
				m_multiWaySwordAttackCount++;
				// Prayers 1 to 3 spawn a multi-way sword and keep the normal end at 0. Prayer 4
				// spawns a fire wall, resets the count and extends the end to -250.
				if(m_multiWaySwordAttackCount <= 3) {
					MultiWaySwordTask   task = new MultiWaySwordTask(-1);	
					task.m_bgPriority = m_bgPriority;
					m_currentStage.add(task);
					God.m_soundManager.play(SoundItem.ID.ROPER_START); // for enemy...
					m_attackAfterWait = 0;
				} else {
					m_multiWaySwordAttackCount = 0;
					FireWallTask   task = new FireWallTask(150);	
					task.m_XY.x = m_fireWallStartXY.x;
					task.m_XY.y = m_fireWallStartXY.y;
					task.m_point1.x = m_fireWallPoint1.x;
					task.m_point1.y = m_fireWallPoint1.y;	
					task.m_point2.x = m_fireWallPoint2.x;
					task.m_point2.y = m_fireWallPoint2.y;	
					task.m_sendDamage = 400;	
					task.m_wait = 5;
					task.m_show = true;
					task.m_color = 1;	
					task.m_bgPriority = m_bgPriority;
					// The fire wall gets whichever of the two direction bits this character does
					// not hold: 0x10000000 unless 0x20000000 is set.
					if((m_status & 0x20000000) != 0) {
						task.m_status |= 0x10000000;
					} else {
						task.m_status |= 0x20000000;	
					}
				
					m_currentStage.add(task);
					m_attackAfterWait = -250;
				}
			}
		
			// From a start of 100, the prayer ends after 100 frames, or 350 after a fire wall, and
			// the prayer cooldown restarts.
			if(m_workMultiSwordAttackWait <= m_attackAfterWait) {
				m_status &= ~STATUS_ATTACK_MULTI_SWORD;
				m_animeIndex = ANIME_INDEX_MOVE_START;
				m_workMultiWaySwordInterval = m_multiWaySwordInterval;
			}
		}
		
		// ============ 移動処理 =================================
		if((m_status & STATUS_DIRECTION_MOVE) != 0) {
			// Bit 0x10000000 moves right and its absence moves left. x is clamped to 0 and to the
			// virtual screen width, and the character is pushed out of wall cells.
			if((m_status & 0x10000000) != 0) {
				m_workXY.x += m_move;	
				if(m_workXY.x > God.m_spriteScreen.m_virtualWH.width) {
					m_workXY.x = God.m_spriteScreen.m_virtualWH.width;
				} else {
					if(God.m_screenManager.isRightCell(m_workXY, m_hitRect.getSize())) {
						God.m_screenManager.adjustHitRightBG(m_workXY, m_hitRect.getSize());
					}
				}
				isRightCell(true);
			} else {
				m_workXY.x -= m_move;	
				if(m_workXY.x < 0) {
					m_workXY.x = 0;
				} else {
					if(God.m_screenManager.isLeftCell(m_workXY, m_hitRect.getSize())) {
						God.m_screenManager.adjustHitLeftBG(m_workXY, m_hitRect.getSize());
					}
				}
				isLeftCell(true);
			}
			
			// アニメーション
			if((m_status & (STATUS_JUMP | STATUS_ATTACK)) == 0) {
				// Walk frames and the step count advance only while the character is on the ground
				// and not slashing.
				m_workAnimeWait--;
				if(m_workAnimeWait < 0) {
					m_workAnimeWait = m_animeWait;
					m_animeIndex++;
					if(m_animeIndex > ANIME_INDEX_MOVE_END) {
						m_animeIndex = ANIME_INDEX_MOVE_START;
					}
				}
					
				m_workMoved++;
				// The walk flag clears after 9 steps, which leaves one idle frame so the chooser
				// can run.
				if(m_workMoved > m_moved && (m_status & STATUS_JUMP) == 0) {
					m_status &= ~STATUS_DIRECTION_MOVE; // 一瞬停止状態を作る
				}
			}
		}
		
		// ============ ジャンプ処理 =================================
		if((m_status & STATUS_JUMP) != 0) {
			// Vertical speed changes by 2 on each physics step and is capped at 8 pixels downward.
			m_workJumpWait--;
			if(m_workJumpWait <= 0) {
				m_workJumpWait = m_jumpWait;
				m_workXY.y -= m_workJumpGravity; // 値が正だと上、負だと下
				m_workJumpGravity -= 2;
				if(m_workJumpGravity < -8) {
					m_workJumpGravity = -8;  // 下降スピード制限
				}

				// Hitting a ceiling snaps the character below it and forces -1, so the next step
				// starts downward.
				short		bgCell = God.m_screenManager.isCeilingCell(m_workXY, m_hitRect.getSize());
				if(bgCell >= God.m_screenManager.m_bgWallCellMin && bgCell <= God.m_screenManager.m_bgWallCellMax) { // 天井にぶつかった時
					God.m_screenManager.adjustHitDownBG(m_workXY, m_hitRect.getSize());
					m_workJumpGravity = -1;  // 上昇しているときだけなので
				}

				// The floor is checked only while falling. Any ground cell from 1 up to
				// m_bgWallTransparentCellMax counts, and landing clears the move, jump and
				// cross-jump flags.
				if(m_workJumpGravity < 0) {
					bgCell = God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize());
					if(bgCell > 0 && bgCell <= God.m_screenManager.m_bgWallTransparentCellMax) { // 床にぶつかった時
						God.m_screenManager.adjustHitUpBG(m_workXY, m_hitRect.getSize());
						m_status &= ~(STATUS_DIRECTION_MOVE | STATUS_JUMP | STATUS_CROSS_JUMP);
						if((m_status & STATUS_ATTACK) == 0 && m_life > 0) {
							m_animeIndex = ANIME_INDEX_MOVE_START;	
						}
						if (!m_groundOn) {
							God.m_soundManager.play(SoundItem.ID.WALL_BOUND);
						}
						m_groundOn = true;
					}
					else {
						m_groundOn = false;
					}
				}
			}
		}

		// ============ ノックバック処理 =================================
		if((m_status & STATUS_SHIELD) != 0) {
			// Knockback moves 3 pixels per frame with the same screen and wall limits as walking.
			// It lasts while m_workNoHitCount, set to 5 by isHit, counts down, which is about 15
			// pixels.
			if(m_hitDirection == 0x10000000) {
				m_workXY.x += 3;
				if(m_workXY.x > God.m_spriteScreen.m_virtualWH.width) {
					m_workXY.x = God.m_spriteScreen.m_virtualWH.width;
				} else {
					if(God.m_screenManager.isRightCell(m_workXY, m_hitRect.getSize())) {
						God.m_screenManager.adjustHitRightBG(m_workXY, m_hitRect.getSize());
					}
				}
				isRightCell(true);
			} else {
				m_workXY.x -= 3;	
				if(m_workXY.x < 0) {
					m_workXY.x = 0;
				} else {
					if(God.m_screenManager.isLeftCell(m_workXY, m_hitRect.getSize())) {
						God.m_screenManager.adjustHitLeftBG(m_workXY, m_hitRect.getSize());
					}
				}
				isLeftCell(true);
			}	
			
			// This counter is shared with the invincibility blink, so both can decrement it in the
			// same frame.
			m_workNoHitCount--;
			if(m_workNoHitCount <= 0) {
				m_status &= ~STATUS_SHIELD;
			}
		}
		
		// 足元に地面がない時は落下させる
		if((m_status & STATUS_JUMP) == 0) {
			// Cell 0 under the feet starts a fall. Outside a slash, the fall speed is set to -1 so
			// the next physics step descends, and m_groundOn clears so the landing sound plays.
			if(God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize()) == 0) {
				m_status |= STATUS_JUMP;
				m_status &= ~STATUS_DIRECTION_MOVE;
				if((m_status & STATUS_ATTACK) == 0) {
					if(m_life > 0) {
						m_animeIndex = ANIME_INDEX_JUMP;
					}
					m_workJumpGravity = -1;
				}
				m_groundOn = false;
			}
		}
			
		// ============ 死亡処理 =================================
		if((m_status & 0x2000000) != 0) {
			// m_executeStop is set once the last death frame is reached while standing. If the
			// character is still in the air, the frame holds until it lands.
			m_workAnimeWait--;
			if(m_workAnimeWait < 0) {
				m_workAnimeWait = ANIMEWAIT_DIE;
				m_animeIndex++;
				if(m_animeIndex >= ANIME_INDEX_DIE_END) {
					m_animeIndex = ANIME_INDEX_DIE_END;
				}
					
				if((m_status & STATUS_JUMP) == 0 && m_animeIndex == ANIME_INDEX_DIE_END) {
					m_executeStop = true;	
				}	
			}
		}	
		
		// Working coordinates are converted back to draw coordinates before the frame is chosen,
		// so m_animeIndex must be in 0 to 17 here.
		hit2DrawCoordinate();
		
		m_image = m_images.get(m_animeIndex);
			
		// ================= 場外判定 ==========================================
		Task attribute2Task = m_currentStage.getAttribute2Task(1024);
		if(attribute2Task != null) {
			CharacterTask		characterTask = (CharacterTask)attribute2Task;	
			if(isHit(m_XY, m_hitRect, characterTask.m_XY, characterTask.m_hitRect)){
				m_XY.x = m_startXY.x;
				m_XY.y = m_startXY.y;
				m_outOfStage = true;
			}
		}	
	}

	//============================================================================
	// 当たり判定の生成
	//============================================================================
	private void setMasterHitRect() {
		// The three rectangles for the current frame are copied, then all are mirrored to face the
		// player. Side 0 is used when this character's working x is left of the player's, and side
		// 1 is used otherwise.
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
		
		if(m_workXY.x < God.m_my.m_workXY.x){
			setSideDirection(0);
			setSideHitRect(0);
			setSideHitRect(0, m_swordMasterHitRect, m_swordHitRect, m_swordImageWH);
			setSideHitRect(0, m_shieldMasterHitRect, m_shieldHitRect, m_shieldImageWH);
		} else {
			setSideDirection(1);
			setSideHitRect(1);
			setSideHitRect(1, m_swordMasterHitRect, m_swordHitRect, m_swordImageWH);
			setSideHitRect(1, m_shieldMasterHitRect, m_shieldHitRect, m_shieldImageWH);
		}
	}
	
	//============================================================================
	// 当たり判定描画
	//============================================================================
	public void drawHitRect(Graphics g, int scrollX, int scrollY) {
		// These are gray outlines of the body, sword and shield rectangles. Each is offset from
		// the drawn position relative to the sprite screen's view origin.
		Point	appear = new Point(m_XY.x - God.m_spriteScreen.m_viewRect.x, m_XY.y - God.m_spriteScreen.m_viewRect.y);
		g.setColor(Color.GRAY);
		// 体の当たり判定
		g.drawRect(appear.x + m_hitRect.x, appear.y + m_hitRect.y,
		           m_hitRect.width, m_hitRect.height);
		// 剣の当たり判定
		g.drawRect(appear.x + m_swordHitRect.x, appear.y + m_swordHitRect.y,
		           m_swordHitRect.width, m_swordHitRect.height);
		// 盾の当たり判定
		g.drawRect(appear.x + m_shieldHitRect.x, appear.y + m_shieldHitRect.y,
		           m_shieldHitRect.width, m_shieldHitRect.height);
	}
	
	//============================================================================
	// 当たり判定
	//============================================================================
	public boolean isHit(int hitType, Point targetXY, Rectangle targetRect, Point hitSendDamageXY, Rectangle hitSendDamageRect) {
		// A dead character never reports a hit. During knockback no hit is reported either, which
		// gives about 5 frames of immunity.
		if(m_life <= 0) {
			return false;
		}

		if((m_status & STATUS_SHIELD) != 0) {
			return false;
		}	
		
		MyCharacterTask		m_my = God.m_my;
			
		// 剣攻撃時は剣当たり判定チェック
		if((m_status & STATUS_ATTACK) != 0 && (m_animeIndex == ANIME_INDEX_ATTACK_END || m_animeIndex == ANIME_INDEX_ATTACK_CROUCH_END)) {
				if(hitType == 3 &&   // 攻撃をしている主人公がいる
				   m_drawRotateX != m_my.m_drawRotateX) {  // 主人公の方向反転（座りor立ち）の時だけ
					if(isHit(m_XY, m_swordHitRect, targetXY, targetRect)) {  // ヒットがある（攻撃中にどっちかが座っているという前提）
						return true;
					}
				} else if(hitType == 1) {
					if(isHit(m_XY, m_swordHitRect, targetXY, targetRect)) {  // ヒットがある
						m_my.m_curseWait = 1;
						return true;
					}
				} else if(hitType == 2) {
					if(isHit(m_XY, m_hitRect, targetXY, targetRect)) {
						return true;
					}
				}
		} else {
			// Outside those frames, a type 3 hit on the shield starts knockback away from the
			// player. For example, if this body is left of the player's body, the direction is
			// 0x20000000 and the push goes left.
			if(hitType == 3 && isHit(m_XY, m_shieldHitRect, targetXY, targetRect)) {    // 主人公が攻撃時のみ
				if(m_XY.x + m_hitRect.x < m_my.m_XY.x + m_my.m_hitRect.x) {
					m_hitDirection = 0x20000000;
				} else {
					m_hitDirection = 0x10000000;
				}

				m_status |= STATUS_SHIELD;
				m_status &= ~(STATUS_DIRECTION_MOVE | STATUS_DIRECTION_CROUCH | STATUS_ATTACK);
				if(m_animeIndex != ANIME_INDEX_PRAY) {
					m_animeIndex = ANIME_INDEX_STOP;
				}
				setMasterHitRect();
				m_hitGravity = 5;
				m_workNoHitCount = 5;
				return true;
			} else if(hitType == 1 && isHit(m_XY, m_hitRect, targetXY, targetRect)) {    // 主人公が攻撃時のみ
				if(m_XY.x + m_hitRect.x < m_my.m_XY.x + m_my.m_hitRect.x) {
					m_hitDirection = 0x20000000;
				} else {
					m_hitDirection = 0x10000000;
				}

				m_status |= STATUS_SHIELD;
				m_status &= ~(STATUS_DIRECTION_MOVE | STATUS_DIRECTION_CROUCH | STATUS_ATTACK);	
				if(m_animeIndex != ANIME_INDEX_PRAY) {
					m_animeIndex = ANIME_INDEX_STOP;
				}
				setMasterHitRect();
				m_hitGravity = 5;
				m_workNoHitCount = 5;			
				m_my.m_curseWait = 1;
				return true;
			} else if(hitType == 2) {
				// A type 2 hit on the shield while not slashing, with opposite m_drawRotateX,
				// knocks this character back and plays one of two shield sounds. It returns false
				// so the caller sees no damage; otherwise a body overlap counts.
				if((m_status & STATUS_ATTACK) == 0 && isHit(m_XY, m_shieldHitRect, targetXY, targetRect) && m_drawRotateX != m_my.m_drawRotateX) {	// 座り状態
					if(m_XY.x + m_hitRect.x < m_my.m_XY.x + m_my.m_hitRect.x) {
						m_hitDirection = 0x20000000;
					} else {
						m_hitDirection = 0x10000000;
					}
					m_status |= STATUS_SHIELD;
					m_status &= ~(STATUS_DIRECTION_MOVE | STATUS_DIRECTION_CROUCH | STATUS_ATTACK);
					if(m_animeIndex != ANIME_INDEX_PRAY) {
						m_animeIndex = ANIME_INDEX_STOP;
					}
					setMasterHitRect();
					m_hitGravity = 5;
					m_workNoHitCount = 5;
					if(God.m_random.nextInt(2) == 0) {
						God.m_soundManager.play(SoundItem.ID.MY_SHIELD1);
					} else {
						God.m_soundManager.play(SoundItem.ID.MY_SHIELD2);
					}
					return false;
				} else if(isHit(m_XY, m_hitRect, targetXY, targetRect)) { 	// 立ち状態
					return true;
				}
			}	
		}	
		return false;
	}

	//============================================================================
	// ダメージを受ける
	//============================================================================		
	public void receiveDamage(CharacterTask sendDamageTask, int sendDamage, int hitType) {
		// The base class applies the damage first. If that leaves no life, only the death sound
		// plays, and execute starts the death on its next frame.
		super.receiveDamage(sendDamageTask, sendDamage, hitType);

		if(m_life <= 0) {
			God.m_soundManager.play(SoundItem.ID.MY_DIE);
			return;	
		}
		
		// ランダムな位置まで飛ぶ
		m_XY.x = God.m_random.nextInt(m_warpRangeX[1]) + m_warpRangeX[0];
		// After the warp, jump, slash, prayer and both direction bits are all cleared, and the
		// prayer cooldown restarts.
		m_XY.y = m_warpY;
		m_status &= ~(STATUS_JUMP | STATUS_ATTACK | STATUS_ATTACK_MULTI_SWORD | 0x10000000 | 0x20000000);
		m_animeIndex = ANIME_INDEX_MOVE_START;
		m_workMultiWaySwordInterval = m_multiWaySwordInterval;
		m_workJumpGravity = -8;
		m_workMultiSwordAttackWait = 0;
		m_attackAfterWait = 0;
		God.m_soundManager.play(SoundItem.ID.MY_DAMAGE_NORMAL);
		
		SkullTask   task = new SkullTask(-1);
		// Unless the player resists curses, the player is cursed for 100 and bit 0x2000 is set in
		// the player's status. The skull carries the same resist setting.
		if(!God.m_my.m_resistCurse) {
			God.m_my.m_curseWait = 100;
			God.m_my.m_status |= 0x2000;
		}
		task.m_show = true;
		task.m_resistCurse = God.m_my.m_resistCurse;
		task.m_type = 1;
		// This method does not change m_workXY, so the skull starts from the working position and
		// not from the warp target.
		task.m_startXY.x = m_workXY.x;
		task.m_startXY.y = m_workXY.y;
		task.m_arriveXY.x = m_skullArriveXY.x;
		task.m_arriveXY.y = m_skullArriveXY.y;
		// The skull keeps the view origin from the moment it spawns.
		task.m_startViewRect.x = God.m_spriteScreen.m_viewRect.x;
		task.m_startViewRect.y = God.m_spriteScreen.m_viewRect.y;
		m_currentStage.add(task);
		m_currentStage.setHeadDrawTask(task);
	}
} // end class
