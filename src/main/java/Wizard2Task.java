/*
 * A wizard enemy that walks sideways, turns its sprite toward the player and periodically stops to
 * cast fire through the overridable executeAttack. Each execute frame either runs the death
 * sequence and returns, or handles invulnerable blinking and facing, then the attack cycle or the
 * walking cycle. The attack cycle blocks walking until both attack frames have shown. The walking
 * cycle also performs a warp when isHit has flagged a type-2 contact. Wizard2ExTask changes only
 * the attack, by overriding executeAttack.
 */
import java.awt.Point;
import java.awt.Rectangle;

// 魔術師2
// 画面内を巡回し、プレイヤーの方向を向いて炎で攻撃する
public class Wizard2Task extends CharacterTask{
	public static final int STATUS_DIRECTION_WARP = 0x00000001;
	public static final int STATUS_ATTACK_EXECUTE = 0x00000002;

	public static final int COLOR_RED = 0;
	public static final int COLOR_PURPLE = 1;
	
	/**
	 * Indices into m_images in the order the constructor adds them: 0 and 1 walk, 2 and 3 attack.
	 */
	private final int ANIME_INDEX_MOVE_START = 0;
	private final int ANIME_INDEX_MOVE_END = 1;
	private final int ANIME_INDEX_ATTACK_START = 2;
	private final int ANIME_INDEX_ATTACK_END = 3;

	private Rectangle[] m_hitRects = new Rectangle[2];

	public int m_move = 1;

	// 攻撃を行う間隔
	public int m_attackInterval = 200;
	/**
	 * Takes m_attackInterval's initial value at construction, so a later change applies only from
	 * the reset after an attack.
	 */
	private int m_workAttackInterval = m_attackInterval;

	private boolean m_dieAnimationStart = false;
	private int m_dieAnimeCount = 0;
	private int m_dieAnimeCount2 = 0;
	private int m_dieEffect = 0;

	public int m_fireY; // 狙う高さ
	/**
	 * Start x and width of the random range for fires and warps: {0, 240} gives x from 0 to 239.
	 */
	public int[] m_attackRange = {0,240};
	public int m_fireCount = 8;	// 放火数

	public Wizard2Task(int no, int color) {
		super(no, 36);

		// 色変換
		WizardPalette p = new WizardPalette();
		if (color == COLOR_RED){
			p.setRed();
		}
		else if (color == COLOR_PURPLE){
			p.setPurple();
		}
		m_images.add(ImageManager.loadCImage("/images/wizard2_m00.png", p));
		m_images.add(ImageManager.loadCImage("/images/wizard2_m01.png", p));
		m_images.add(ImageManager.loadCImage("/images/wizard2_a00.png", p));
		m_images.add(ImageManager.loadCImage("/images/wizard2_a01.png", p));
		m_image = m_images.get(0);
		m_WH = ImageManager.getImageSize(m_image);
		m_imageWH = ImageManager.getImageSize(m_image);
		m_animeIndex = ANIME_INDEX_MOVE_START;

		m_status = 0x20000000;
		m_bgPriority = 1;
		m_life = 100;	// 自身のライフ値
		m_sendDamage = 100;	// 相手に与えるダメージ値
		m_sendHitBodyGravity = 10;
		m_sendHitShieldGravity = 5;
		m_noHitCount = 40;
		m_animeWait = 20;
		m_workAnimeWait = m_animeWait;

		m_hitRects[0] = new Rectangle(11, 4, 16 - 8, 24 - 4);
		m_hitRects[1] = new Rectangle(11, 4, 16 - 8, 24 - 4);
    }

    public void setCoordinate(int x, int y) {
        m_XY.x = x;
        m_XY.y = y;

		if (m_image != null) {
			m_WH = ImageManager.getImageSize(m_image);
		}

		m_hitRect = m_hitRects[0];
	}

	public void execute() {
        MyCharacterTask my = God.m_my;

		// 自身のライフが無くなった場合
		if (m_life <= 0) {
			// Death works on m_XY: every 10 frames (12 for the first) height shrinks by 2 and y
			// drops by 1, 15 times; then height is 1 and every 5 frames width grows by 80 around
			// the centre, 10 times, with the sound on the first widening and m_exist cleared on
			// the last.
			if (!m_dieAnimationStart) {
				m_dieAnimationStart = true;
				m_animeIndex = ANIME_INDEX_ATTACK_END;
				m_hitOn = false;
				m_dieAnimeCount = 15;
				m_workWait = 12;
				God.m_soundManager.play(SoundItem.ID.WIZARD_DIE);
			}
			m_workWait--;
			if (m_workWait <= 0) {
				m_workWait = 10;

				if (m_dieEffect == 0) {
					// 徐々に縮める
					m_XY.y++;
					m_WH.height -= 2;

					m_dieAnimeCount--;
					if (m_dieAnimeCount == 0) {
						m_dieEffect = 1;
						m_dieAnimeCount2 = 10;
						m_WH.height = 1;
					}
				}
				else if (m_dieEffect == 1) {
					m_workWait = 5;

					// 膨らんで消える
					m_XY.x -= 40;
					m_WH.width += 80;

					m_dieAnimeCount2--;
					if (m_dieAnimeCount2 == 9) {
						God.m_soundManager.play(SoundItem.ID.ENEMY_DEATH1);
					}

					if (m_dieAnimeCount2 == 0) {
						m_exist = false;
					}
				}

			}
			m_image = m_images.get(m_animeIndex);
			return;
		}

		if ((m_status & 0x01000000) != 0 && m_life > 0) {
			// 無敵状態
			m_workNoHitCount--;
			if (m_workNoHitCount <= 0) {
				m_status &= ~0x01000000;
				m_show = true;
			}
			else {
				// Toggles visibility only when the counter is a multiple of 5, giving a slow
				// flicker.
				if (m_workNoHitCount % 5 == 0) {
					if (m_show) {
						m_show = false;
					}
					else {
						m_show = true;
					}
				}
			}
		}

		// Both hit rectangles are equal, so only the reference changes with facing.
		if (my.m_workXY.x > m_workXY.x) {
			m_drawRotateX = true;
			m_hitRect = m_hitRects[0];
		}
		else {
			m_drawRotateX = false;
			m_hitRect = m_hitRects[1];
		}

		m_workAttackInterval--;
		if (m_workAttackInterval <= 0) {
			// The first expired frame starts the attack animation and calls executeAttack once;
			// the attack lasts two m_animeWait periods (40 frames by default) before the interval
			// reloads.
			if ((m_status & STATUS_ATTACK_EXECUTE) == 0) {
				m_status |= STATUS_ATTACK_EXECUTE;
				m_workAnimeWait = m_animeWait;
				m_animeIndex = ANIME_INDEX_ATTACK_START;

				executeAttack();
			}

			m_workAnimeWait--;
			if (m_workAnimeWait <= 0) {
				m_workAnimeWait = m_animeWait;

				m_animeIndex++;
				if (m_animeIndex > ANIME_INDEX_ATTACK_END) {
					m_status &= ~STATUS_ATTACK_EXECUTE;
					m_animeIndex = ANIME_INDEX_MOVE_START;
					m_workAttackInterval = m_attackInterval;
				}
			}
		}
		else {
			// アニメーション
			m_workAnimeWait--;
			if (m_workAnimeWait <= 0) {
				m_workAnimeWait = m_animeWait;

				m_animeIndex++;
				if (m_animeIndex > ANIME_INDEX_MOVE_END) {
					m_animeIndex = ANIME_INDEX_MOVE_START;
				}
			}

			draw2HitCoordinate();

			// A warp keeps picking random x in m_attackRange until the body no longer overlaps the
			// player, then sets the side direction from the player's side; equal x leaves it
			// unchanged.
			if ((m_status & Wizard2Task.STATUS_DIRECTION_WARP) != 0){
				// 判定外になるまでループさせる
				do {
					m_workXY.x = God.m_random.nextInt(m_attackRange[1]) + m_attackRange[0];
					hit2DrawCoordinate();
				    
				} while (super.isHit(my));

				if (my.m_workXY.x < m_workXY.x) {
					setSideDirection(0);
				}
				else if (my.m_workXY.x > m_workXY.x) {
					setSideDirection(1);
				}
				m_status &= ~Wizard2Task.STATUS_DIRECTION_WARP;
			}

			// 移動を行う
			if ((m_status & 0x20000000) != 0) {
				m_workXY.x -= m_move;
				if (m_workXY.x < 0){
					m_workXY.x = 0;
					setSideDirection(0);
				}
				else{
					if (God.m_screenManager.isLeftCell(m_workXY, m_hitRect.getSize())) {
						God.m_screenManager.adjustHitRightBG(m_workXY, m_hitRect.getSize());
						setSideDirection(0);		
					}
				}
			}
			else{
				m_workXY.x += m_move;
				if (m_workXY.x > God.m_spriteScreen.m_virtualWH.width - 1){
					m_workXY.x = God.m_spriteScreen.m_virtualWH.width - 1;
					setSideDirection(1);
				}
				else{
					if (God.m_screenManager.isRightCell(m_workXY, m_hitRect.getSize())) {
						God.m_screenManager.adjustHitLeftBG(m_workXY, m_hitRect.getSize());
						setSideDirection(1);
					}
				}

			}

			hit2DrawCoordinate();
		}

		m_image = m_images.get(m_animeIndex);
	}

	// 派生先に応じて特定処理を行う
	protected void executeAttack(){
		// Spawns m_fireCount fires at random x in m_attackRange on row m_fireY, each burning 100
		// to 149 frames.
		for (int i = 0; i < m_fireCount; i++){
			FireTask grassFire = new FireTask(0);
			int attackX = God.m_random.nextInt(m_attackRange[1]) + m_attackRange[0];
			grassFire.m_animeIndex = God.m_random.nextInt(3);
			grassFire.setCoordinate(attackX, m_fireY);
			grassFire.m_maxWH.width = 16;
			grassFire.m_maxWH.height = 64;
			grassFire.m_existCount = God.m_random.nextInt(50) + 100;	// 燃焼時間
			grassFire.m_bgPriority = this.m_bgPriority;
			grassFire.m_sendDamage = 200;
			grassFire.m_show = true;
			m_currentStage.add(grassFire);
		}
	}

	// 判定タイプ2で当たった場合はワープさせる
	public boolean isHit(int hitType, Point myXY, Rectangle myRect, Point hitXY, Rectangle hitRect) {
		// Every hit type uses the same overlap test; only type 2 also sets STATUS_DIRECTION_WARP,
		// which the next walking frame consumes.
		if (hitType != 2) {
			if (!isHit(myXY, myRect, this.m_XY, m_hitRect)) {
				return false;
			}
			return true;
		}
		else {
			if (!isHit(myXY, myRect, this.m_XY, m_hitRect)) {
				return false;
			}
		}

		m_status |= Wizard2Task.STATUS_DIRECTION_WARP;
		return true;
	}

}
