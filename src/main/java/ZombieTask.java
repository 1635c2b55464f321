/**
 * zombie.
 */
public class ZombieTask extends CharacterTask {
	// color
	public static final int COLOR_BLUE = 0;
	/**
	 * Decides whether setPurple is applied, both for the zombie and for its bullets.
	 */
	public static final int COLOR_PURPLE = 1;

	// 状態
	public static final int STATUS_DIRECTION_STOP = 1; // 停止中
	public static final int STATUS_DIRECTION_MOVE = 2; // 動いてる
	public static final int STATUS_ATTACK = 4; // 攻撃中

	// animation index
	private final int ANIME_INDEX_MOVE_START = 0;
	private final int ANIME_INDEX_MOVE_2 = 1;
	private final int ANIME_INDEX_MOVE_END = 2;
	private final int ANIME_INDEX_ATTACK_START = 3;
	private final int ANIME_INDEX_ATTACK_END = 5;
	private final int ANIME_INDEX_DIE_START = 6;
	private final int ANIME_INDEX_DIE_END = 7;

	// 移動量
	private int m_totalMove = 8;
	private int m_workTotalMove;

	// type
	private int m_color = COLOR_BLUE;

	// 接地
	private boolean m_groundOn = true;

	/**
	 * コンストラクタ
	 */
	public ZombieTask(int id, int color) {
		super(id, 4);

		// color
		m_color = color;

		ZombiePalette palette = new ZombiePalette();
		if(color == COLOR_PURPLE) {
			palette.setPurple();
		}

		// Eight frames, one per ANIME_INDEX constant.
		m_images.add(ImageManager.loadCImage("/images/zombie_m00.png", palette));
		m_images.add(ImageManager.loadCImage("/images/zombie_m01.png", palette));
		m_images.add(ImageManager.loadCImage("/images/zombie_m02.png", palette));
		m_images.add(ImageManager.loadCImage("/images/zombie_a00.png", palette));
		m_images.add(ImageManager.loadCImage("/images/zombie_a01.png", palette));
		m_images.add(ImageManager.loadCImage("/images/zombie_a02.png", palette));
		m_images.add(ImageManager.loadCImage("/images/zombie_d00.png", palette));
		m_images.add(ImageManager.loadCImage("/images/zombie_d01.png", palette));
		m_image = m_images.get(0);
		m_WH = ImageManager.getImageSize(m_image);
		m_imageWH = ImageManager.getImageSize(m_image);

		m_life = 80;
		m_sendDamage = 100;
		m_status = STATUS_DIRECTION_STOP;
	}


	/**
	 * move
	 */
	@Override
	public void execute() {
		// Death overwrites m_status with only the dying bit, steps frames 6 to 7 every 30 ticks,
		// then stops execution.
		if(m_life <= 0) {
			if((m_status & 0x2000000) == 0) {
				m_status = 0x2000000;
				m_animeIndex = ANIME_INDEX_DIE_START;
				m_workAnimeWait = 30;
				m_hitOn = false;

				// die se
				God.m_soundManager.play(SoundItem.ID.ZOMBIE_DIE);
			}
			m_workAnimeWait--;
			if(m_workAnimeWait <= 0) {
				m_workAnimeWait = 30;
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
			m_workNoHitCount--;

			// no hit点滅
			if(m_workNoHitCount <= 0) {
				m_status &= ~0x1000000;
				m_show = true;
			} else if(m_workNoHitCount % 2 == 0) {
				if(m_show) {
					m_show = false;
				} else {
					m_show = true;
				}
			}
		}


		// A wait of N set by an action means the next action runs N + 1 ticks later: 20 gives 21
		// ticks while stopped, and 10 gives 11 while walking or attacking.
		m_workAnimeWait--;
		if(m_workAnimeWait >= 0) {
			return;
		}

		// 下方向にグリッドがなければ落下させる
		draw2HitCoordinate();
		MyCharacterTask m_my = God.m_my;
		// With no ground under the hit rectangle the zombie falls 6 px. The wait is forced to 0 so
		// the gate passes again next tick, it snaps onto ground when it reaches some, and the AI
		// is skipped.
		if(God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize()) == 0) {
			m_workAnimeWait = 0;
			m_workXY.y += 6;

			// 落下後にグリッドに捕まるなら
			if(God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize()) != 0) {
				// 下を密着させる
				God.m_screenManager.adjustHitUpBG(m_workXY, m_hitRect.getSize());

				// wall bound se
				if(!m_groundOn) {
					God.m_soundManager.play(SoundItem.ID.WALL_BOUND);
				}
				m_groundOn = true;
			} else {
				m_groundOn = false;
			}
			m_image = m_images.get(m_animeIndex);
			hit2DrawCoordinate();
			return;
		}
		// Covers ground found at the start of a tick after a fall step that ended in the air.
		if(!m_groundOn) {
			// wall bound se
			God.m_soundManager.play(SoundItem.ID.WALL_BOUND);
		}
		m_groundOn = true;

		// 停止中
		if((m_status & STATUS_DIRECTION_STOP) != 0) {
			// 待ちタイミング
			m_workAnimeWait = 20;
			m_animeIndex++;
			if(m_animeIndex > ANIME_INDEX_MOVE_2) {
				m_animeIndex = ANIME_INDEX_MOVE_START;
			}

			// 次の行動を決める + my向き
			int nextInt = God.m_random.nextInt(5);
			if(nextInt == 0) {
				// 移動へ
				m_status |= STATUS_DIRECTION_MOVE;
				// 0xcffffffe clears the stop bit and both facing bits, 0x10000000 and 0x20000000,
				// before setSideDirection faces the player.
				m_status &= 0xcffffffe;
				m_workTotalMove = 0;
				if(m_workXY.x < m_my.m_workXY.x) {
					//right
					setSideDirection(0);
				} else {
					// left
					setSideDirection(1);
				}
			} else if(nextInt == 1) {
				// 攻撃へ
				m_animeIndex = ANIME_INDEX_ATTACK_START;
				m_status |= STATUS_ATTACK;
				m_status &= 0xcffffffe;

				// my向き
				if(m_workXY.x < m_my.m_workXY.x) {
					//right
					setSideDirection(0);
				} else {
					// left
					setSideDirection(1);
				}
			}
		} else if((m_status & STATUS_DIRECTION_MOVE) != 0) {
			// 移動中
			m_workAnimeWait = 10;
			m_animeIndex++;
			if(m_animeIndex > ANIME_INDEX_MOVE_END) {
				m_animeIndex = ANIME_INDEX_MOVE_START;
			}

			// 向いている方向へ移動
			if((m_status & 0x10000000) != 0) {
				//right
				m_workXY.x++;
				// Walking right stops 8 px short of the virtual screen's right edge; otherwise the
				// zombie snaps against a wall cell.
				if(m_workXY.x + m_hitRect.width >= God.m_spriteScreen.m_virtualWH.width - 8) {
					m_workXY.x = God.m_spriteScreen.m_virtualWH.width - m_hitRect.width - 8;
				} else if(God.m_screenManager.isRightCell(m_workXY, m_hitRect.getSize())){
					// 壁に合わせる
					God.m_screenManager.adjustHitRightBG(m_workXY, m_hitRect.getSize());
				}
			} else {
				// left
				m_workXY.x--;
				// Walking left clamps at x 0; otherwise the zombie snaps against a wall cell.
				if(m_workXY.x < 0) {
					m_workXY.x = 0;
				} else if(God.m_screenManager.isLeftCell(m_workXY, m_hitRect.getSize())){
					// 壁に合わせる
					God.m_screenManager.adjustHitLeftBG(m_workXY, m_hitRect.getSize());
				}
			}

			// 移動量終了
			m_workTotalMove++;
			// After 8 one-pixel steps, about 88 ticks at 11 per step, the zombie returns to the
			// stopped state.
			if(m_workTotalMove >= m_totalMove) {
				// 停止中へ
				m_status &= ~STATUS_DIRECTION_MOVE;
				m_status |= STATUS_DIRECTION_STOP;
				m_animeIndex = ANIME_INDEX_MOVE_START;
			}
		} else if((m_status & STATUS_ATTACK) != 0) {
			// 攻撃中
			m_workAnimeWait = 10;
			m_animeIndex++;

			// The attack runs 3, then 4 (swing sound), then 5 (bullet), then back to stop at frame
			// 0, one step per action tick.
			if(m_animeIndex == ANIME_INDEX_ATTACK_END - 1) {
				// swing se
				playSwing();
			}

			if(m_animeIndex == ANIME_INDEX_ATTACK_END) {
				// 弾を出現させる
				CharacterSimpleMoveTask bullet = null;
				// A zombie whose y is less than the player's fires an aimed bullet, otherwise a
				// parabola bullet; both target 8 px below the player's y.
				if(m_workXY.y < m_my.m_workXY.y) {
					bullet = new EnemyAimBulletTask(150, 20);
					((EnemyAimBulletTask)bullet).setAlgorithm(m_workXY.x, m_workXY.y, m_my.m_workXY.x, m_my.m_workXY.y + 8, 7, 1, 500);
				} else {
					bullet = new EnemyParabolaBulletTask(150, 20);
					((EnemyParabolaBulletTask)bullet).setAlgorithm(m_workXY.x, m_workXY.y, m_my.m_workXY.x, m_my.m_workXY.y + 8, 7, 1, 500);
				}

				// A fresh palette gives the bullet the same colours as this zombie.
				ZombiePalette palette = new ZombiePalette();
				if(m_color == COLOR_PURPLE) {
					palette.setPurple();
				}
				bullet.setImage("/images/zombie_bullet.png",palette);
				bullet.setCoordinate(m_workXY.x, m_workXY.y);
				bullet.m_sendDamage = 100;
				// The bullet is removed after 128 units of travel.
				bullet.m_totalMove = 128;
				bullet.m_totalMoveRemove = true;
				bullet.m_show = true;
				m_currentStage.add(bullet);
			}

			// Index 6 is the die frame, so the reset to 0 must happen before the image is picked
			// below.
			if(m_animeIndex > ANIME_INDEX_ATTACK_END) {
				// 停止中へ
				m_status &= ~STATUS_ATTACK;
				m_status |= STATUS_DIRECTION_STOP;
				m_animeIndex = ANIME_INDEX_MOVE_START;
			}
		}

		m_image = m_images.get(m_animeIndex);
		hit2DrawCoordinate();
	}

	/**
	 * play swing
	 */
	private void playSwing() {
		// Myから一定範囲内なら鳴らす
		if((m_XY.x >= God.m_my.m_XY.x - 128 && m_XY.x <= God.m_my.m_XY.x + 128) &&
				(m_XY.y >= God.m_my.m_XY.y - 128 && m_XY.y <= God.m_my.m_XY.y + 128)) {
			// Plays only when the zombie's m_XY is within 128 px of the player's on both axes,
			// bounds inclusive.
			God.m_soundManager.play(SoundItem.ID.MY_SWORD);
		}
	}
}
