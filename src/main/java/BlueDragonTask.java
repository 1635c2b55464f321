/*
 * A boss enemy that execute() drives once per tick, alternating random vertical moves and attacks.
 * It keeps its phase in bits of m_status, and its timers in pairs where the m_work value counts
 * down and is reloaded from the base field. receiveDamage() counts hits and raises m_attackLevel,
 * which chooses the attack spawned and how moves behave. The sixtieth hit sets m_life to 0, after
 * which execute() only plays the sinking death. animation() picks frames from m_images, which
 * holds four move frames, two sets of four attack frames and one death frame.
 */
import java.awt.Image;
import java.awt.Point;

public class BlueDragonTask extends CharacterTask {

	/**
	 * These low bits share m_status with the direction bits 0x40000000 (up) and 0x80000000 (down)
	 * and the damage bits 0x1000000 and 0x2000000.
	 */
	private final int STATUS_MOVE = 0x01;
	private final int STATUS_ATTACK = 0x02;

	/**
	 * Each attack frame sits 4 above the same pose in the set before it. Adding 4 therefore moves
	 * the pose into the next set, and subtracting 8 brings a second-set frame back to the move
	 * loop.
	 */
	private final int ANIME_INDEX_MOVE1 = 0;
	private final int ANIME_INDEX_MOVE2 = 1;
	private final int ANIME_INDEX_MOVE3 = 2;
	private final int ANIME_INDEX_MOVE4 = 3;
	private final int ANIME_INDEX_ATTACK1_1 = 4;
	private final int ANIME_INDEX_ATTACK1_2 = 5;
	private final int ANIME_INDEX_ATTACK1_3 = 6;
	private final int ANIME_INDEX_ATTACK1_4 = 7;
	private final int ANIME_INDEX_ATTACK2_1 = 8;
	private final int ANIME_INDEX_ATTACK2_2 = 9;
	private final int ANIME_INDEX_ATTACK2_3 = 10;
	private final int ANIME_INDEX_ATTACK2_4 = 11;
	private final int ANIME_INDEX_DIE = 12;

	private final int ATTACK_TYPE_AIM = 0;
	private final int ATTACK_TYPE_RING = 1;
	private final int ATTACK_TYPE_BREATH = 2;
	private final int ATTACK_TYPE_REVERSE = 3;
	
	public int m_move = 32;
	public int m_workMoved= m_move;
	public int m_moveSpeed = 1;
	public int m_attackWait;
	public int m_workAttackWait;
	private int m_attackAnimeIndex;  //0→予備動作1　→　予備動作2→攻撃
	private int m_attackAnimeWait;
	private int m_workAttackAnimeWait;
	public int m_attackLevel;  //1=単発、2=連射、3=連射追尾
	private int m_attackType;
	/**
	 * Counts attacks chosen; on the fifth it resets and the attack becomes ATTACK_TYPE_REVERSE.
	 */
	private int m_attackCount;
	public int m_damageCount;
	public int m_damageStopCount;
	public int m_workDamageStopCount;
	/**
	 * Kept so that only one breath exists at a time and so that death can remove it.
	 */
	private FireBreathTask m_fireBreathTask;
	public boolean m_damageThunder;  //雷でダメージを受けて停止中かどうか

	public BlueDragonTask (int taskID) {
		super(taskID, 36);

		m_move = 32;
		m_workMoved = m_move;
		m_moveSpeed = 1;
		m_attackWait = 32;
		m_workAttackWait = m_attackWait;
		m_attackAnimeIndex = 0;
		m_attackAnimeWait = 10;
		m_workAttackAnimeWait = m_attackAnimeWait;
		m_attackLevel = 1;
		m_attackType = ATTACK_TYPE_AIM;
		m_attackCount = 0;
		m_damageCount = 0;
		// Length, in throttled ticks, of the animation-only pause after a qualifying hit.
		m_damageStopCount = 600;
		m_workDamageStopCount = 0;
		m_damageThunder = false;

		Image[] images = new Image[10];
		images[0] = ImageManager.loadCImage("/images/blue_dragon_m00.png");
		images[1] = ImageManager.loadCImage("/images/blue_dragon_m01.png");
		images[2] = ImageManager.loadCImage("/images/blue_dragon_m02.png");
		images[3] = ImageManager.loadCImage("/images/blue_dragon_a00_00.png");
		images[4] = ImageManager.loadCImage("/images/blue_dragon_a00_01.png");
		images[5] = ImageManager.loadCImage("/images/blue_dragon_a00_02.png");
		images[6] = ImageManager.loadCImage("/images/blue_dragon_a01_00.png");
		images[7] = ImageManager.loadCImage("/images/blue_dragon_a01_01.png");
		images[8] = ImageManager.loadCImage("/images/blue_dragon_a01_02.png");
		images[9] = ImageManager.loadCImage("/images/blue_dragon_d00.png");
		// Frames are repeated so each loop plays back and forth (m00, m01, m02, m01), giving index
		// ranges 0-3, 4-7 and 8-11, with the death frame at 12.
		m_images.add(images[0]);
		m_images.add(images[1]);
		m_images.add(images[2]);
		m_images.add(images[1]);
		m_images.add(images[3]);
		m_images.add(images[4]);
		m_images.add(images[5]);
		m_images.add(images[4]);
		m_images.add(images[6]);
		m_images.add(images[7]);
		m_images.add(images[8]);
		m_images.add(images[7]);
		m_images.add(images[9]);
		m_image = m_images.get(0);
		m_WH = ImageManager.getImageSize(m_image);
		m_imageWH = ImageManager.getImageSize(m_image);
		m_animeIndex = 0;
		m_animeWait = 5;
		// Death does not come from this value; the sixtieth hit in receiveDamage() sets m_life to
		// 0 directly.
		m_life = 999999;
		m_sendDamage = 500;
		m_noHitCount = 40;
		m_bgGraphicsOverride = true;
	}
	
	public void execute() {
		
		if (m_life <= 0) {
			// Assigning 0x2000000 clears every other status bit. Setting m_wait to 0 makes the
			// throttle below pass on every later tick.
			if ((m_status & 0x2000000) == 0) {
				//死んだ初回
				m_status = 0x2000000;
				m_animeIndex = ANIME_INDEX_DIE;
				m_image = m_images.get(m_animeIndex);
				m_workAnimeWait = 3;
				m_show = true;
				m_hitOn = false;
				m_wait = 0;
			}
			m_workWait--;
			if (m_workWait > 0) {return;}
			m_workWait= m_wait;

			draw2HitCoordinate();
			// The body sinks 1 pixel per tick and is removed at y 350, mirroring every 10 ticks.
			m_workXY.y++;
			if (m_workXY.y  >= 350) {
				m_exist = false;
			}
			hit2DrawCoordinate();
			m_workAnimeWait--;
			if (m_workAnimeWait <= 0) {
				m_workAnimeWait = 10;
				m_drawRotateX = !m_drawRotateX;
			}
  			return;
		}

		//被ダメージモーション？
		if ((m_status & 0x1000000) != 0 && m_life > 0) {
			// Runs before the throttle, so it acts every tick: m_show toggles on even counts and
			// is forced back on when the count ends.
			m_workNoHitCount--;
			if (m_workNoHitCount <= 0) {
				//被ダメージモーション終了
				m_status = (m_status & 0xfeffffff);
				m_show = true;
			}
			else {
				if (m_workNoHitCount % 2 == 0) {
					if (m_show) {
						m_show = false;
					}
					else {
						m_show = true;
					}
				}
			}
		}

		m_workWait--;
		if (m_workWait > 0) {return;}
		m_workWait= m_wait;

		//ダメージ停止中はアニメのみ処理する
		if (m_workDamageStopCount > 0) {
			// While paused, no move or attack is chosen; m_damageThunder clears when the pause
			// reaches 0.
			m_workDamageStopCount--;
			if (m_workDamageStopCount == 0) {
				m_damageThunder = false;
			}
			animation();
			return;
		}

		//移動の向きの設定 or 攻撃設定
		if ((m_status & STATUS_MOVE) == 0 && (m_status & STATUS_ATTACK) == 0) {
			// Gives 0-9, so 0-3 (40%) start a move and 4-9 (60%) start an attack. At level 3, a
			// gap of more than 8 pixels from the player's y forces a move.
			int attackProbability = God.m_random.nextInt(10);  //攻撃する確率
			if (m_attackLevel == 3) {
				MyCharacterTask my = God.m_my;
				if (my.m_XY.y + 8 < m_XY.y || my.m_XY.y - 8 > m_XY.y) {
					//主人公とY座標がずれている場合
					attackProbability = 3;
				}
			}
			if (attackProbability <= 3) {  //この場合移動
				m_status |= STATUS_MOVE;
				// Setting either direction bit clears the other. An upward pick at y <= 100 turns
				// down, and a downward pick at y >= 180 turns up.
				if (God.m_random.nextInt(2) == 0) {
					//上へ移動
					if (m_XY.y <= 100) {
						m_status |= 0x80000000;
						m_status &= 0xbfffffff;
					}
					else {
						m_status |= 0x40000000;
						m_status &= 0x7fffffff;
					}
				}
				else {
					//下へ移動
					if (m_XY.y >= 180) {
						m_status |= 0x40000000;
						m_status &= 0x7fffffff;
					}
					else {
						m_status |= 0x80000000;
						m_status &= 0xbfffffff;
					}
				}
				//主人公のY座標に合わせて移動
				if (m_attackLevel == 3) {
					if (God.m_my.m_XY.y > m_XY.y) {
						//主人公より上にいる場合下に移動
						m_status |= 0x80000000;
						m_status &= 0xbfffffff;
					}
					else {
						m_status |= 0x40000000;
						m_status &= 0x7fffffff;
					}
				}
			}
			else {  //この場合攻撃
				m_status |= STATUS_ATTACK;

				if (m_attackLevel == 1) {m_attackType = ATTACK_TYPE_AIM;}
				else if (m_attackLevel == 2) {m_attackType = ATTACK_TYPE_RING;}
				else if (m_attackLevel == 3) {m_attackType = ATTACK_TYPE_BREATH;}

				//５回に１回、跳ね返し用の弾を打つ
				m_attackCount++;
				if (m_attackCount == 5) {
					m_attackCount = 0;
					m_attackType = ATTACK_TYPE_REVERSE;
				}
			}
		}

		draw2HitCoordinate();
		if ((m_status & STATUS_MOVE) != 0) {
			//移動の場合
			if ((m_status & 0x40000000) != 0) {
				m_workXY.y -= m_moveSpeed;
				
				//主人公のY座標まで来たら移動終了
				if ( m_attackLevel == 3 && God.m_my.m_XY.y <= m_XY.y) {
					m_workMoved = 0;
				}
				
			}
			else {
				m_workXY.y += m_moveSpeed;
				//主人公のY座標まで来たら移動終了
				if ( m_attackLevel == 3 && God.m_my.m_XY.y >= m_XY.y) {
					m_workMoved = 0;
				}
			}
			// A move lasts m_move steps: 32 steps of 1 pixel at first, 240 steps of 3 pixels from
			// level 3. Level 3 ends the move early by zeroing m_workMoved once the player's y is
			// reached.
			m_workMoved--;
			if (m_workMoved <= 0) {
				m_workMoved = m_move;
				m_status = m_status & ~STATUS_MOVE;
			}
		}
		if ((m_status & STATUS_ATTACK) != 0) {
			//攻撃の場合
			m_workAttackWait--;
			// Each time the countdown expires, the step advances: 1 switches to the first attack
			// frames, 2 fires, and 3 ends the attack.
			if (m_workAttackWait <= 0) {
				m_workAttackWait= m_attackWait;
				m_attackAnimeIndex++;
				
				//攻撃の予備動作セット
				if (m_attackAnimeIndex == 1) { 
					m_animeIndex += 4;
				}
			}

			MyCharacterTask my = God.m_my;

			//攻撃の予備動作が終わり、攻撃実行
			if (m_attackAnimeIndex == 2 && m_workAttackWait == 16) {
				m_animeIndex += 4;
				if (m_attackType == ATTACK_TYPE_AIM) {
					//単発の場合  小さい炎を出す
					int move = God.m_random.nextInt(3) + 3;
					FireBallTask fireBallTask = new FireBallTask(150);
					Point PXY = new Point(my.m_workXY);
					PXY.y += 8;
					fireBallTask.setAlgorithm(
							m_workXY.x + 16, m_workXY.y + 16,
							PXY.x, PXY.y, move, 1, 256);
					fireBallTask.m_show = true;
					fireBallTask.m_bgPriority = m_bgPriority;
					fireBallTask.m_sendDamage = 100;
					m_currentStage.add(fireBallTask);
					God.m_soundManager.play(SoundItem.ID.FIRE);
				}
				if (m_attackType == ATTACK_TYPE_REVERSE) {
					//跳ね返し用の雷球
					ThunderBall2Task thunderBallTask = new ThunderBall2Task(150);
					// The ball heads for x 0 at a random y from 100 to 239, at speed 1, or 2 at
					// level 2, and names this dragon as its reverse target.
					Point targetXY = new Point(0, God.m_random.nextInt(140) + 100);
					int move = 1;
					if (m_attackLevel == 2) {
						move = 2;
					}
					thunderBallTask.setAlgorithm(
							m_workXY.x, m_workXY.y + 4,
							targetXY.x, targetXY.y, move, 1, 256);
					thunderBallTask.m_reverseOffsetXY.x = 0;
					thunderBallTask.m_reverseOffsetXY.y = 8;
					thunderBallTask.setHitRect(4, 4, 8, 8);
					thunderBallTask.m_show = true;
					thunderBallTask.m_bgPriority = m_bgPriority;
					thunderBallTask.m_reverseTargetCharacter = this;
					m_currentStage.add(thunderBallTask);
					God.m_soundManager.play(SoundItem.ID.THUNDER);
				}
				if (m_attackType == ATTACK_TYPE_RING) {
					//連射の場合 雷のハリケーン
					ThunderHurricaneTask fireHurricaneTask = new ThunderHurricaneTask(150);
					fireHurricaneTask.setAlgorithm(
							m_workXY.x, m_workXY.y, 3, 1);
					fireHurricaneTask.m_show = true;
					fireHurricaneTask.m_bgPriority = m_bgPriority;
					fireHurricaneTask.m_sendDamage = 200;
					m_currentStage.add(fireHurricaneTask);
					God.m_soundManager.play(SoundItem.ID.THUNDER_HURRICANE);
				}
				// A new breath is added only if none exists or the last has ended. The extra 50
				// ticks lengthen step 2 while it plays, and the sound plays either way.
				if (m_attackType == ATTACK_TYPE_BREATH) {
					//連射追尾の場合 炎のブレス
					if (m_fireBreathTask == null || m_fireBreathTask.m_exist == false) {
						m_fireBreathTask = new FireBreathTask(150);
						m_fireBreathTask.setCoordinate(m_XY.x + 10, m_XY.y - 20);
						m_fireBreathTask.m_show = true;
						m_fireBreathTask.m_bgPriority = m_bgPriority;
						m_currentStage.add(m_fireBreathTask);
						m_workAttackWait += 50;
					}
					God.m_soundManager.play(SoundItem.ID.FIRE2);
				}
			}

			// After the += 4 at firing, subtracting 8 maps a second-set frame back to its move
			// pose; for example, 10 becomes 2.
			if (m_attackAnimeIndex >= 3) {
				//攻撃終わり
				m_attackAnimeIndex = 0;
				m_status = (m_status & ~STATUS_ATTACK);
				m_animeIndex -= ( (ANIME_INDEX_ATTACK1_4 + 1) - ANIME_INDEX_MOVE1 ) ;
			}
		}

		hit2DrawCoordinate();

		animation();
	}

	/**
	 * Advances one frame every m_animeWait + 1 calls, because the countdown must drop below 0.
	 * Outside an attack, any index above 3 wraps to 0, which also repairs the frame after
	 * receiveDamage() cancels an attack.
	 */
	void animation() {

		m_workAnimeWait--;
		if (m_workAnimeWait >= 0) {return;}
		m_workAnimeWait = m_animeWait;
		m_animeIndex++;

		if ((m_status & STATUS_ATTACK) == 0) {
			//移動アニメ
			if (m_animeIndex > ANIME_INDEX_MOVE4) {
				m_animeIndex = ANIME_INDEX_MOVE1;
			}
		}
		else {
			//攻撃アニメ
			if (m_attackAnimeIndex == 0) {
				if (m_animeIndex > ANIME_INDEX_MOVE4) {
					m_animeIndex = ANIME_INDEX_MOVE1;
				}
			}
			else if (m_attackAnimeIndex == 1) {
				if (m_animeIndex > ANIME_INDEX_ATTACK1_4) {
					m_animeIndex = ANIME_INDEX_ATTACK1_1;
				}
			}
			else if (m_attackAnimeIndex == 2) {
				if (m_animeIndex > ANIME_INDEX_ATTACK2_4) {
					m_animeIndex = ANIME_INDEX_ATTACK2_1;
				}
			}
		}

		m_image = m_images.get(m_animeIndex);
	}

	/**
	 * Subtracts the view origin to get screen space, then mirrors by swapping the destination x
	 * corners or y corners. The source is the whole image at m_imageWH.
	 */
	public void drawGraphics() {
		Point G_XY = new Point(m_XY.x - God.m_spriteScreen.m_viewRect.x,
				m_XY.y - God.m_spriteScreen.m_viewRect.y);
		//イメージの描画範囲を求める 入れ替える場合
		int dx1 = 0;  int dy1 = 0;  //描画Graphics矩形
		int dx2 = 0;  int dy2 = 0;
		if (m_drawRotateX) {
			dx1 = G_XY.x + m_imageWH.width;  dy1 = G_XY.y;
			dx2 = G_XY.x;  dy2 = G_XY.y + m_imageWH.height;
		}
		else {
			//デフォルト
			dx1 = G_XY.x;  dy1 = G_XY.y;
			dx2 = G_XY.x + m_imageWH.width;  dy2 = G_XY.y + m_imageWH.height;
		}
		if (m_drawRotateY) {dy1 = G_XY.y + m_imageWH.height;  dy2 = G_XY.y;}
		God.m_backGraphics.drawImage(m_image,
				dx1, dy1, dx2, dy2,  //描画Graphics矩形
				0, 0, m_imageWH.width, m_imageWH.height,  //イメージ矩形
				God.m_component);

	}

	/**
	 * Every call counts as a hit. A hit from a Task.ID_ENEMY_BULLET character when no pause is
	 * running cancels the attack and starts the pause.
	 */
	public void receiveDamage(CharacterTask damageCharacter, int sendDamage, int damageOption) {
		super.receiveDamage(damageCharacter, sendDamage, damageOption);
		
		God.m_soundManager.play(SoundItem.ID.DRAGON_DAMAGE);
				
		if (damageCharacter.m_taskID == Task.ID_ENEMY_BULLET  
				&& m_workDamageStopCount == 0) {
			//演出の設定
			m_workDamageStopCount = m_damageStopCount;
			m_status = (m_status & ~STATUS_ATTACK);
			m_attackAnimeIndex = 0;
			m_damageThunder = true;
		}
		 
		m_damageCount++;
		// Because these checks use ==, each threshold acts once: 15 hits bring level 2, 45 bring
		// level 3 with longer, faster moves and a 16-tick attack step, and 60 kill the dragon.
		if (m_damageCount == 15) {
			m_attackLevel = 2;
		}
		else if (m_damageCount == 45) {
			m_attackLevel = 3;
			m_move = 240;
			m_moveSpeed = 3;
			m_attackWait = 16;
		}
		else if (m_damageCount == 60) {
			//死亡
			m_life = 0;
			m_damageThunder = false;
			// drawGraphics() uses m_imageWH as the source size, so it must match the death frame.
			m_imageWH = ImageManager.getImageSize(m_images.get(ANIME_INDEX_DIE));
			//炎を消す
			if (m_fireBreathTask != null && m_fireBreathTask.m_exist == true) {
				m_fireBreathTask.m_exist = false;
			}
			God.m_soundManager.play(SoundItem.ID.DRAGON_DIE);
		}
	}

}
