/**
 * An enemy drawn flipped vertically that first grows from zero height, then follows the player's x
 * one pixel per tick and drops a fireball every m_attackInterval ticks. Its phase lives in
 * m_status: STATUS_START during growth, then STATUS_MOVE. When it dies, STATUS_DIE_DROP makes it
 * fall until it meets ground, and STATUS_DIE_MELT then shrinks it until it is removed.
 */
public class CeilingRoperTask extends CharacterTask {

	public static final int STATUS_START = 0x01;
	public static final int STATUS_MOVE = 0x02;
	public static final int STATUS_DIE_DROP = 0x04;
	public static final int STATUS_DIE_MELT = 0x08;

	private final int ANIME_INDEX_START = 0;
	private final int ANIME_INDEX_END = 2;

	private final int ANIME_WAIT_START = 4;
	private final int ANIME_WAIT_MOVE = 5;

	private boolean m_ground = false;
	public int m_attackInterval = 40;
	public int m_workAttackInterval = m_attackInterval;
	public int m_fireSpeed = 4;

	public CeilingRoperTask(int taskID) {
		super(taskID, 4);

		m_ground = false;
		m_attackInterval = 40;
		m_workAttackInterval = m_attackInterval;
		m_fireSpeed = 4;

		m_images.add(ImageManager.loadCImage("/images/roper_a00.png"));
		m_images.add(ImageManager.loadCImage("/images/roper_a01.png"));
		m_images.add(ImageManager.loadCImage("/images/roper_a02.png"));
		m_image = m_images.get(ANIME_INDEX_START);
		m_WH = ImageManager.getImageSize(m_image);
		m_imageWH = ImageManager.getImageSize(m_image);
		m_animeIndex = ANIME_INDEX_START;
		m_life = 50;
		m_sendDamage = 100;
		m_drawRotateY = true;
		m_status = STATUS_START;
		m_hitOn = false;

		//弾を予め一度生成しておく
		new FireBall2Task(-1, 1, 90);
	}

	public void setCoordinate(int x, int y) {
		super.setCoordinate(x, y);
		// Centres the sprite on x using the image width, then starts it 64 wide and 0 high.
		m_XY.x = m_XY.x - (m_WH.width / 2);
		//スタート時は高さ0から伸びる
		m_WH.width = 64;  m_WH.height = 0;
	}

	public void setHitRect() {
		super.setHitRect(12, 16, 8, 16);
	}

	public void execute() {
		if ((m_status & STATUS_START) != 0) {
			//スタート時
			m_workAnimeWait--;
			if (m_workAnimeWait > 0) {return;}
			m_workAnimeWait= ANIME_WAIT_START;

			// Runs every 4 ticks, since the countdown returns while it is above 0. Moving x by 1
			// while the width shrinks by 2 keeps the centre fixed. After sixteen steps the size is
			// 32 by 32, which ends the start phase.
			m_XY.x++;
			m_WH.height += 2;
			m_WH.width -= 2;

			if (m_WH.height >= 32) {
				m_status &= ~STATUS_START;
				m_status |= STATUS_MOVE;
			}
			return;
		}

		// Replaces the following behaviour entirely. The first dead tick sets STATUS_DIE_DROP and
		// plays the sound once.
		if (m_life <= 0) {
			if ((m_status & STATUS_DIE_DROP) == 0) {
				m_status |= STATUS_DIE_DROP;
				God.m_soundManager.play(SoundItem.ID.ENEMY_DEATH1);
			}
			if ((m_status & STATUS_DIE_MELT) != 0) {
				//下に縮むモーション
				m_workAnimeWait--;
				if (m_workAnimeWait > 0) {return;}
				m_workAnimeWait= ANIME_WAIT_START;
				// The reverse of the growth step, run every 4 ticks; the task is removed once the
				// height reaches 0.
				m_XY.x--;
				m_WH.height -= 2;
				m_WH.width += 2;
				if (m_WH.height <= 0) {
					m_exist = false;
				}
			}
			if ((m_status & STATUS_DIE_DROP) != 0) {
				//落ちるモーション
				draw2HitCoordinate();
				// Falls 3 per tick until isGroundCell() is non-zero under the hit rectangle, which
				// starts the melt.
				m_workXY.y += 3;
				if (God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize()) != 0) {
					m_status |= STATUS_DIE_MELT;
				} 
				hit2DrawCoordinate();
			}

			return;
		}

		draw2HitCoordinate();

		MyCharacterTask my = God.m_my;
		// Steps toward the player's x and uses the adjust call to push back out of a wall cell on
		// that side.
		if (my.m_workXY.x < m_workXY.x) {
			//移動
			m_workXY.x--;
			if (God.m_screenManager.isLeftCell(m_workXY, m_hitRect.getSize())) {
				God.m_screenManager.adjustHitLeftBG(m_workXY, m_hitRect.getSize());
			}
		}
		else if (my.m_workXY.x > m_workXY.x) {
			//移動
			m_workXY.x++;
			if (God.m_screenManager.isRightCell(m_workXY, m_hitRect.getSize())) {
				God.m_screenManager.adjustHitRightBG(m_workXY, m_hitRect.getSize());
			}
		}

		m_workAttackInterval--;
		// Fires every 40 ticks. The ball starts 4 left of and 8 below the hit position and moves
		// m_fireSpeed per step.
		if (m_workAttackInterval <= 0) {
			//攻撃する
			m_workAttackInterval = m_attackInterval;
			FireBall2Task fireBallTask = new FireBall2Task(150, 1, 270);
			fireBallTask.m_taskAttribute |= 0x20;
			fireBallTask.m_sendHitBodyGravity = 0;
			fireBallTask.setCoordinate(m_workXY.x - 4, m_workXY.y + 8, 4, 0, 8, 16);
			fireBallTask.m_move = m_fireSpeed;
			fireBallTask.m_wait = 0;
			fireBallTask.m_totalMove = 256;
			fireBallTask.m_totalMoveRemove = true;
			fireBallTask.m_sendDamage = 200;
			fireBallTask.m_bgPriority = m_bgPriority;
			fireBallTask.m_show = true;
			fireBallTask.setVerticalDirection(1);
			m_currentStage.add(fireBallTask);
			God.m_soundManager.play(SoundItem.ID.FIRE);
		}

		hit2DrawCoordinate();

		m_workAnimeWait--;
		// Walk frames 0 to 2 loop every 6 ticks, because this countdown must go below 0.
		if (m_workAnimeWait >= 0) {return;}
		m_workAnimeWait= ANIME_WAIT_MOVE;

		m_animeIndex++;
		if (m_animeIndex > ANIME_INDEX_END) {
			m_animeIndex = ANIME_INDEX_START;
		}
		m_image = m_images.get(m_animeIndex);
	}
}
