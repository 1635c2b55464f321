/**
 * Runs a wizard enemy frame by frame through execute() and the bit flags in m_status. After an
 * initial wait it loops between two phases. In the warp phase it blinks, cannot be hit and moves
 * to a random x that does not overlap the player. In the attack phase it steps through a standing
 * or crouching animation, and a TYPE_1 or TYPE_2 wizard spawns one fireball or thunder shot at the
 * middle frame. When the attack ends it waits m_wait ticks and warps again. The constructor's type
 * picks palette, timing, damage and life, and death plays a two-frame animation before execution
 * stops.
 */
public class WizardTask extends CharacterTask {
	// 状態
	public static final int STATUS_WARP = 1;
	public static final int STATUS_CROUCH = 2;
	public static final int STATUS_ATTACK = 4;

	// animation index
	private final int ANIME_INDEX_MOVE_STOP = 0;
	private final int ANIME_INDEX_ATTACK_START = 1;
	private final int ANIME_INDEX_ATTACK_GO = 2;
	private final int ANIME_INDEX_ATTACK_END = 3;
	private final int ANIME_INDEX_ATTACK_CROUCH_START = 4;
	private final int ANIME_INDEX_ATTACK_CROUCH_GO = 5;
	private final int ANIME_INDEX_ATTACK_CROUCH_END = 6;
	private final int ANIME_INDEX_DIE_START = 7;
	private final int ANIME_INDEX_DIE_END = 8;

	// type
	public static final int TYPE_1 = 1; // 地上Fire型
	public static final int TYPE_2 = 2; // 電撃型

	public int m_type = TYPE_1;

	// ワープ範囲/回数のリセット値
	public int[] m_warpX = {0, 240};
	public int m_warpCount = 25;
	public int m_workWarpCount = m_warpCount;


	// 盾消す
	public boolean m_disableShield = false;


	/**
	 * コンストラクタ
	 */
	public WizardTask(int id, int type) {
		super(id, 36);

		m_type = type;

		WizardPalette palette = new WizardPalette();
		// TYPE_2 gets the blue palette, half the animation wait (10 vs 20), more damage and more
		// life; any other type value gets the default stats.
		switch(m_type) {
			// 電撃型
		case TYPE_2:
			palette.setBlue();
			m_animeWait = 10;
			m_sendDamage = 100;
			m_life = 80;

			break;
			// 地上Fire型
		default:
			m_animeWait = 20;
			m_sendDamage = 50;
			m_life = 50;
			break;
		}

		// Nine frames, one per ANIME_INDEX constant, all filtered through the same palette.
		m_images.add(ImageManager.loadCImage("/images/wizard_m00.png", palette));
		m_images.add(ImageManager.loadCImage("/images/wizard_as00.png", palette));
		m_images.add(ImageManager.loadCImage("/images/wizard_as01.png", palette));
		m_images.add(ImageManager.loadCImage("/images/wizard_as00.png", palette));
		m_images.add(ImageManager.loadCImage("/images/wizard_ac00.png", palette));
		m_images.add(ImageManager.loadCImage("/images/wizard_ac01.png", palette));
		m_images.add(ImageManager.loadCImage("/images/wizard_ac00.png", palette));
		m_images.add(ImageManager.loadCImage("/images/wizard_d00.png", palette));
		m_images.add(ImageManager.loadCImage("/images/wizard_d01.png", palette));
		m_image = m_images.get(0);
		m_WH = ImageManager.getImageSize(m_image);
		m_imageWH = ImageManager.getImageSize(m_image);

		m_animeIndex = 0;
		// Initial facing bit; execute() turns the wizard toward the player before any attack.
		m_status = 0x20000000;
		m_bgPriority = 1;
		m_sendHitBodyGravity = 10;
		m_sendHitShieldGravity = 5;
		m_noHitCount = 40;

		m_workAnimeWait = m_animeWait;
		// Initial delay: execute() returns early until m_workWait counts down from 50, and the
		// same value becomes the pause after each attack.
		m_wait = 50;
		m_workWait = m_wait;
	}

	@Override
	public void setCoordinate(int x, int y) {
		super.setCoordinate(x, y);
		// Applies the fixed hit rectangle again after each placement.
		setHitRect(12, 8, 8, 24);
	}

	/**
	 * move
	 */
	@Override
	public void execute() {
		MyCharacterTask m_my = God.m_my;

		// The first tick with no life sets the dying bit, shows frame 7 and plays the sound. Later
		// ticks advance one frame every m_animeWait ticks, and once past frame 8 execution stops,
		// so TYPE_1 shows each die frame for about 20 ticks.
		if(m_life <= 0) {
			if((m_status & 0x2000000) == 0) {
				m_status |= 0x2000000;
				m_animeIndex = ANIME_INDEX_DIE_START;
				m_workAnimeWait = m_animeWait;
				m_show = true;
				m_hitOn = false;

				// die se
				God.m_soundManager.play(SoundItem.ID.WIZARD_DIE);
			}
			m_workAnimeWait--;
			if(m_workAnimeWait <= 0) {
				m_workAnimeWait = m_animeWait;
				m_animeIndex++;
				if(m_animeIndex > ANIME_INDEX_DIE_END) {
					m_animeIndex = ANIME_INDEX_DIE_END;
					m_executeStop = true;
				}
			}
			m_image = m_images.get(m_animeIndex);
			return;
		}

		// ノーヒットカウント
		if((m_status & 0x1000000) != 0 && m_life > 0) {
			m_image = m_images.get(ANIME_INDEX_DIE_START);

			// 攻撃受け付けない
			m_hitOn = false;
			m_workNoHitCount--;
			if(m_workNoHitCount <= 0) {
				m_status &= ~0x1000000;
				m_show = true;
			} else if(m_workNoHitCount % 5 == 0) {
				// no hit点滅
				if(m_show) {
					m_show = false;
				} else {
					m_show = true;
				}
			}
		}


		// Once m_workWait reaches 0 it keeps falling and is reset only when an attack ends, so the
		// wizard acts on every tick until then.
		m_workWait--;
		if(m_workWait > 0) {
			return;
		}

		// my向き
		if((m_status & 0x1000000) == 0) {
			if(m_my.m_workXY.x > m_workXY.x) {
				setSideDirection(0);
				setSideHitRect(0);
			} else {
				setSideDirection(1);
				setSideHitRect(1);
			}
		}


		// ワープ
		if((m_status & (STATUS_WARP | STATUS_ATTACK)) == 0) {
			m_status |= STATUS_WARP;
			m_workWarpCount = m_warpCount;
			m_hitOn = false;

			// warp se
			God.m_soundManager.play(SoundItem.ID.WIZARD_MOVE);
		} else if((m_status & STATUS_WARP) != 0) {
			m_workWarpCount--;

			// 点滅
			if(m_workWarpCount % 2 == 0) {
				if(m_show) {
					m_show = false;
				} else {
					m_show = true;
				}
			}

			// 移動 X
			if(m_workWarpCount == 0) {
				while(true) {
					m_workXY.x = God.m_random.nextInt(m_warpX[1]) + m_warpX[0];

					hit2DrawCoordinate();
					if(!isHit(m_my)) {
						// 衝突してなければOK
						break;
					}
				}
			}

			// With m_warpCount 25 the warp runs 50 ticks after it starts (24 down to -25), then
			// switches to attack, visible and hittable again.
			if(m_workWarpCount <= -m_warpCount) {
				m_status |= STATUS_ATTACK;
				m_status &= ~STATUS_WARP;

				m_workAnimeWait = m_animeWait;
				m_show = true;
				m_hitOn = true;

				if(m_type == TYPE_1) { // 地上Fire型
					m_animeIndex = ANIME_INDEX_ATTACK_START;
				} else if(m_type == TYPE_2) { // 電撃型
					// Myの状態によってしゃがみ攻撃にする
					if((m_my.m_status & 4) == 0) {
						m_status |= STATUS_CROUCH;
						m_animeIndex = ANIME_INDEX_ATTACK_CROUCH_START;
					} else {
						m_animeIndex = ANIME_INDEX_ATTACK_START;
					}
				}
			}
		}

		draw2HitCoordinate();


		// The frame advances every m_animeWait ticks. Past the last standing (3) or crouch (6)
		// frame it returns to frame 0, clears the attack and crouch bits and restarts the m_wait
		// pause, after which the next warp begins.
		if((m_status & STATUS_ATTACK) != 0) {
			// 攻撃
			m_workAnimeWait--;
			if(m_workAnimeWait <= 0) {
				m_workAnimeWait = m_animeWait;
				m_animeIndex++;
				if(((m_status & STATUS_CROUCH) == 0 && m_animeIndex > ANIME_INDEX_ATTACK_END) ||
						((m_status & STATUS_CROUCH) != 0 && m_animeIndex > ANIME_INDEX_ATTACK_CROUCH_END)) {
					m_animeIndex = ANIME_INDEX_MOVE_STOP;
					m_status &= ~(STATUS_ATTACK | STATUS_CROUCH);	// 攻撃、しゃがみOFF

					// 待ちをリセット
					m_workWait = m_wait;
				}


				// 攻撃発射
				boolean fire = false;
				// A shot spawns only on the tick the index becomes a GO frame, so each attack
				// fires once; for TYPE_1 (wait 20) that is 20 ticks after the attack starts.
				int y = m_workXY.y;
				if(m_animeIndex == ANIME_INDEX_ATTACK_GO) {
					fire = true;
					y -= 9;
				}else if(m_animeIndex == ANIME_INDEX_ATTACK_CROUCH_GO) {
					fire = true;
					y += 8;
				}
				if(fire) {
					// The fireball moves at speed 3 and is removed after 256 units of travel; its
					// damage is fixed at 100, whatever the wizard's own m_sendDamage.
					if(m_type == TYPE_1) { // 地上Fire型
						// fire ball
						FireBall2Task f = new FireBall2Task(150, 0);
						f.m_move = 3;
						f.m_wait = 0;
						f.m_totalMove = 256;
						f.m_totalMoveRemove = true;
						f.m_sendDamage = 100;
						f.m_bgPriority = m_bgPriority;
						f.m_show = true;
						// 打つ方向
						if((m_status & 0x20000000) != 0) {
							f.m_status = 0x20000000;
							f.m_drawRotateX = false;
							f.setCoordinate(m_workXY.x - 8, y, 4, 4, 10, 8);
						} else {
							f.m_status = 0x10000000;
							f.m_drawRotateX = true;
							f.setCoordinate(m_workXY.x, y, 4, 4, 10, 8);
						}
						m_currentStage.add(f);

						// fire se
						playFire();
					} else if(m_type == TYPE_2) { // 電撃型
						// Thunder gets the same setup as the fireball but moves at 5; type and
						// attribute stay 0 unless m_disableShield is set.
						int type = 0;
						int attr = 0;
						if(m_disableShield) {
							// 盾効かない
							type = 2;
							attr = 32;
						}

						// 電撃
						ThunderTask thunder = new ThunderTask(151, type);
						thunder.m_taskAttribute |= attr;
						thunder.m_move = 5;
						thunder.m_wait = 0;
						thunder.m_totalMove = 256;
						thunder.m_totalMoveRemove = true;
						thunder.m_sendDamage = 100;
						thunder.m_bgPriority = m_bgPriority;
						thunder.m_show = true;
						// 打つ方向
						if((m_status & 0x20000000) != 0) {
							thunder.m_status = 0x20000000;
							thunder.m_drawRotateX = false;
							thunder.setCoordinate(m_workXY.x - 8, y, 4, 4, 10, 8);
						} else {
							thunder.m_status = 0x10000000;
							thunder.m_drawRotateX = true;
							thunder.setCoordinate(m_workXY.x, y, 4, 4, 10, 8);
						}
						m_currentStage.add(thunder);

						playThunder();
					}
				}
			}
		}

		// image change
		if((m_status & 0x1000000) != 0 && m_life > 0) {
			m_image = m_images.get(ANIME_INDEX_DIE_START);
		} else {
			m_image = m_images.get(m_animeIndex);
		}
		hit2DrawCoordinate();
	}

	/**
	 * play fire
	 */
	private void playFire() {
		// Myから一定範囲内なら鳴らす
		if((m_XY.x >= God.m_my.m_XY.x - 256 && m_XY.x <= God.m_my.m_XY.x + 256) &&
				(m_XY.y >= God.m_my.m_XY.y - 100 && m_XY.y <= God.m_my.m_XY.y + 100)) {
			// Plays only when the wizard's m_XY is within 256 px horizontally and 100 px
			// vertically of the player's, bounds inclusive; playThunder uses the same box.
			God.m_soundManager.play(SoundItem.ID.FIRE);
		}
	}

	/**
	 * play thunder
	 */
	private void playThunder() {
		// Myから一定範囲内なら鳴らす
		if((m_XY.x >= God.m_my.m_XY.x - 256 && m_XY.x <= God.m_my.m_XY.x + 256) &&
				(m_XY.y >= God.m_my.m_XY.y - 100 && m_XY.y <= God.m_my.m_XY.y + 100)) {
			God.m_soundManager.play(SoundItem.ID.THUNDER);
		}
	}
}
