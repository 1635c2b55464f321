/*
 * Drives an enemy bullet that first flies aimed under the parent's movement and then, on hitting a
 * wall, starts wandering. While wandering, each wait tick it steps m_move along one horizontal and
 * one vertical direction bit, bouncing off screen edges and wall cells. A type-2 hit toggles the
 * electric state. While electric it animates between two frames, damages the player on contact,
 * and damages enemies it overlaps; damaging an enemy starts a shrink that removes the bullet.
 * State, direction and no-hit time all live as bits in m_status, and the three images are loaded
 * once into a static list that every instance shares.
 */
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * 電気玉弾（壁に当たると上下左右にうろうろする）
 */
public class ThunderBallTask extends EnemyAimBulletTask {
	//ステータス------------------------------------------------------------------------------
	public static final int STATUS_AIM = 0x00000001; //0001：狙い撃ち移動中
	/**
	 * Only the type-2 toggle in isHit changes this bit; without it enemyHitProcess returns at once
	 * and animation keeps the water-ball image.
	 */
	public static final int STATUS_THUNDER = 0x00000002; //0010：電気玉状態

	//アニメーションIndex---------------------------------------------------------
	public final static int ANIME_INDEX_INSULATION = 0; //水玉
	/**
	 * Indices 1 and 2 are the two electric frames that animation alternates between; they must
	 * match the add order in the constructor.
	 */
	public final static int ANIME_INDEX_THUNDER_START = 1; //電気
	public final static int ANIME_INDEX_THUNDER_END = 2;

	//読み込み済み画像（使い回す）------------------------
	public static ArrayList<Image> m_loadImages = new ArrayList<Image>();
	
	//約束事項２　コンストラクタはデフォルトコンストラクタではなく引数つきの固有のものしか定義しない（super()は渡した引数が使われる）
	public ThunderBallTask(int taskID){
		super(taskID, 4);
		
		//初回のみ画像読み込みを行う
		if(m_loadImages.size() == 0){
			// The list is static, so only the first instance after a flush loads images; this add
			// order fixes indices 0 to 2 used by the ANIME_INDEX constants.
			m_loadImages.add(ImageManager.loadCImage("/images/thunder_ball_b00.png"));
			m_loadImages.add(ImageManager.loadCImage("/images/thunder_ball_y00.png"));
			m_loadImages.add(ImageManager.loadCImage("/images/thunder_ball_y01.png"));
		
		}
		// Each instance keeps its own m_images list that refers to the shared images.
		m_images.add(m_loadImages.get(ANIME_INDEX_INSULATION)); //水玉
		m_images.add(m_loadImages.get(ANIME_INDEX_THUNDER_START)); //電気(表)
		m_images.add(m_loadImages.get(ANIME_INDEX_THUNDER_END)); //電気(裏)
		m_image = m_images.get(ANIME_INDEX_INSULATION);
		m_WH = ImageManager.getImageSize(m_image);
		//約束事項３　imageWHは使わない場合でも定義する
		m_imageWH = ImageManager.getImageSize(m_image);
		//ダメージ
		m_sendDamage = 100;
		// Starts in the aimed state; setBound clears this bit when wandering begins.
		m_status |= STATUS_AIM;
	}

	//読み込み済み画像を破棄する
	public static void flushAnimationImage(){
		// The next instance constructed reloads the three images, while instances built earlier
		// keep their own references in m_images.
		m_loadImages.clear();
	}
	
	//初期化処理
	public void initialize(){
		super.initialize();
		// Three frames, matching the images added in the constructor.
		m_animeCount = m_images.size();
	}

	//処理
	public void execute(){
		//水玉
		if((m_status & 0x2000000) != 0){
			// Once enemyHitProcess sets the 0x2000000 bit, only this shrink runs: one step every
			// m_wait+1 calls, with no movement or hit checks.
			if(m_workWait > 0){
				m_workWait--;
				return;
			}
			m_workWait = m_wait;
			// Moving the corner by 1 while the size drops by 2 keeps the image centered; for
			// example, a width of 32 reaches 0 after 16 steps and the bullet is removed.
			m_XY.x++;
			m_XY.y++;
			m_WH.width -= 2;
			m_WH.height -= 2;
			if(m_WH.width <= 0){
				//消す
				m_exist = false;
			}
			//アニメーション
			animation();
			return;
		}
		//無敵時間カウント
		if((m_status & 0x1000000) != 0){
			// The count of 40 set by receiveDamage runs down once per call, even on wait ticks,
			// and clears the bit when it reaches 0.
			m_workNoHitCount--;
			if(m_workNoHitCount <= 0){
				m_status &= 0xfeffffff;
			}
		}
		//狙い撃ち状態
		if((m_status & STATUS_AIM) != 0){
			super.execute();
			//壁に当たったらうろうろ状態へ遷移
			if(wallHitProcess()){
				// After any wall hit the bullet starts moving right, with a vertical direction
				// picked at random by setBound.
				setBound();
				//右向きにする
				m_status |= 0x10000000;
				m_status &= 0xdfffffff;
			}
		}
		//うろうろ状態
		else{
			//処理タイミングをウェイトでずらす
			if(m_workWait > 0){
				m_workWait--;
				return;
			}
			m_workWait = m_wait;
			//当たり判定座標へ変換
			draw2HitCoordinate();
			// Bit 0x20000000 moves left and switches to right on reaching x 0 or a wall; because
			// the right-move test follows, the same tick can then step right as well.
			if((m_status & 0x20000000) != 0){
				//うろうろ
				m_workXY.x -= m_move;
				//左端到達（なにか起こすか）
				if(m_workXY.x < 0){
					m_workXY.x = 0;
					setSideDirection(0);
				}
				//移動後壁衝突チェック
				else if(God.m_screenManager.isLeftCell(m_workXY, m_hitRect.getSize())){
					//壁に潜った分移動させる
					God.m_screenManager.adjustHitRightBG(m_workXY, m_hitRect.getSize());
					// After the adjustment, the box is nudged one more pixel right before the
					// direction is reversed.
					m_workXY.x++;
					setSideDirection(0);
				}
				//移動後汎用マップ壁衝突チェック
				else if(isLeftCell(true) != null){
					m_workXY.x++;
					setSideDirection(0);
				}
			}
			// Bit 0x10000000 moves right and reverses at the last virtual-screen column or at a
			// wall cell.
			if((m_status & 0x10000000) != 0){
				//うろうろ
				m_workXY.x += m_move;
				//右端到達（なにか起こすか）
				if(m_workXY.x > God.m_spriteScreen.m_virtualWH.width - 1){
					m_workXY.x = God.m_spriteScreen.m_virtualWH.width - 1;
					setSideDirection(1);
				}
				//移動後壁衝突チェック
				else if(God.m_screenManager.isRightCell(m_workXY, m_hitRect.getSize())){
					//壁に潜った分移動させる
					God.m_screenManager.adjustHitLeftBG(m_workXY, m_hitRect.getSize());
					m_workXY.x--;
					setSideDirection(1);
				}
				//移動後汎用マップ壁衝突チェック
				else if(isRightCell(true) != null){
					m_workXY.x--;
					setSideDirection(1);
				}
			}
			if((m_status & 0x40000000) != 0){
				//うろうろ
				m_workXY.y -= m_move;
				// The ceiling cell is read before the top-edge test, and only cell numbers from
				// m_bgWallCellMin to m_bgWallTransparentCellMax count as a wall here.
				short ceilingCellNo = God.m_screenManager.isCeilingCell(m_workXY, m_hitRect.getSize());
				if(m_workXY.y < 0){
					//なにか起こすか
					m_workXY.y = 0;
					setVerticalDirection(1);
				}
				else if(ceilingCellNo >= God.m_screenManager.m_bgWallCellMin && ceilingCellNo <= God.m_screenManager.m_bgWallTransparentCellMax){
					//壁に潜った分移動させる
					God.m_screenManager.adjustHitDownBG(m_workXY, m_hitRect.getSize());
					m_workXY.y++;
					setVerticalDirection(1);
				}
			}
			// Bit 0x80000000 moves down; the bottom row or any nonzero ground cell sends it back
			// up through setVerticalDirection(0).
			if((m_status & 0x80000000) != 0){
				//うろうろ
				m_workXY.y += m_move;
				if(m_workXY.y > God.m_spriteScreen.m_virtualWH.height - 1){
					m_workXY.y = God.m_spriteScreen.m_virtualWH.height - 1;
					setVerticalDirection(0);
				}
				else if(God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize()) != 0){
					//壁に潜った分移動させる
					God.m_screenManager.adjustHitUpBG(m_workXY, m_hitRect.getSize());
					m_workXY.y--;
					setVerticalDirection(0);
				}
			}
			//当たり判定から描画座標へ変換
			hit2DrawCoordinate();
			//敵ヒット処理
			enemyHitProcess();
			//アニメーション
			animation();
		}
	}
	//うろうろ状態へ遷移
	private void setBound(){
		// Leaves the aimed state and picks up (0x40000000) or down (0x80000000) with equal chance;
		// the callers set the horizontal bit.
		m_status &= ~STATUS_AIM;
		if(God.m_random.nextInt(2) == 0){
			//うろうろの方向を定める
			m_status |= 0x40000000;
		}
		else{
			//うろうろの方向を定める
			m_status |= 0x80000000;
		}
	}
	//敵ヒット処理
	public void enemyHitProcess(){
		//電気状態でない場合は処理をしない
		if((m_status & STATUS_THUNDER) == 0){
			return;
		}
		int taskSize = m_currentStage.size();
		Task task = null;
		for(int i = 0;i < taskSize;i++){
			task = m_currentStage.get(i);
			//キャラクタータスク
			if(task.m_taskID == Task.ID_ENEMY){
				CharacterTask target = (CharacterTask)task;
				// Only enemies with m_hitOn set and without their own 0x1000000 bit are checked;
				// the loop continues after a hit, so one tick can damage several enemies.
				if(target.m_hitOn && (target.m_status & 0x1000000) == 0){
					//ヒットチェック
					if(target.isHit(this)){
						//ダメージ
						m_sendDamage = 100;
						//ダメージを与える
						target.receiveDamage(this, 1, 1);
						//水玉ヒット状態
						m_status |= 0x2000000;
					}
				}
			}
		}
	}
	//壁と当たった時
	private boolean wallHitProcess(){
		// Tests left, right, ceiling and ground in that order and handles only the first that
		// hits, pushing the hit box 2 pixels away from it; the result tells whether any side hit.
		boolean hitFlag = false;
		//左があたった
		if(God.m_screenManager.isLeftCell(m_workXY, m_hitRect.getSize())){
			//壁に潜った分移動させる
			God.m_screenManager.adjustHitRightBG(m_workXY, m_hitRect.getSize());
			m_workXY.x += 2;
			hitFlag = true;
		}
		//移動後汎用マップ壁衝突チェック
		else if(isLeftCell(true) != null){
			m_workXY.x += 2;
			hitFlag = true;
		}
		//右があたった
		else if(God.m_screenManager.isRightCell(m_workXY, m_hitRect.getSize())){
			//壁に潜った分移動させる
			God.m_screenManager.adjustHitLeftBG(m_workXY, m_hitRect.getSize());
			m_workXY.x -= 2;
			hitFlag = true;
		}
		//汎用マップ壁
		else if(isRightCell(true) != null){
			m_workXY.x -= 2;
			hitFlag = true;
		}
		//上があたった
		else if(God.m_screenManager.isCeilingCell(m_workXY, m_hitRect.getSize()) != 0){
			//壁に潜った分移動させる
			God.m_screenManager.adjustHitDownBG(m_workXY, m_hitRect.getSize());
			m_workXY.y += 2;
			hitFlag = true;
		}
		//下があたった
		else if(God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize()) != 0){
			//壁に潜った分移動させる
			God.m_screenManager.adjustHitUpBG(m_workXY, m_hitRect.getSize());
			m_workXY.y -= 2;
			hitFlag = true;
		}
		
		return hitFlag;
	}

	protected void animation(){
		//アニメーションしない
		if((m_status & STATUS_THUNDER) == 0){
			// Without the electric bit the water-ball image is forced on every call, so once
			// electric begins the first frame shown is index 1.
			m_animeIndex = ANIME_INDEX_INSULATION;
			m_image = m_images.get(m_animeIndex);
			return;
		}
		//アニメーションウェイト
		m_workAnimeWait--;
		if(m_workAnimeWait > 0){
			return;
		}
		// While electric, frames 1 and 2 alternate every m_animeWait ticks; going past 2 wraps
		// back to 1.
		m_workAnimeWait = m_animeWait;
		//アニメーションインデックスインクリメント
		m_animeIndex ++;
		//画像切り替え
		if(m_animeIndex > ANIME_INDEX_THUNDER_END){
			m_animeIndex = ANIME_INDEX_THUNDER_START;
		}
		m_image = m_images.get(m_animeIndex);
	}
	//左右向き設定
	public void setSideDirection(int direction){
		//右向き
		if(direction == 0){
			// Direction 0 sets the right-move bit and clears the left one, 1 does the reverse, and
			// any other value changes nothing.
			m_status |= 0x10000000;
			m_status &= 0xdfffffff;
		} else if(direction == 1){
			m_status |= 0x20000000;
			m_status &= 0xefffffff;
		}
	}
	//上下向き設定移動
	public void setVerticalDirection(int direction){
		//上向き
		if(direction == 0){
			// Direction 0 sets up (0x40000000) and clears down; 1 sets down and clears up.
			m_status |= 0x40000000;
			m_status &= 0x7fffffff;
		} else if(direction == 1){
			m_status |= 0x80000000;
			m_status &= 0xbfffffff;
		}
	}
	
	//キャラクターテクスチャ同士のあたり判定
	//movePrev：移動の結果
	public boolean isHit(int hitType, Point targetMovePrev, Rectangle targetBWH, Point movePrev, Rectangle BWH){
		// Without a geometric overlap, no state changes.
		if(!EnemyAimBulletTask.isHit(targetMovePrev, targetBWH, m_XY, m_hitRect)){
			return false;
		}
		
		//自キャラ
		MyCharacterTask my = God.m_my;
		// Compares the player's hit-box left edge with this bullet's hit-box x and sets the move
		// bit away from the player; an equal x leaves the bit unchanged.
		int myX = my.m_XY.x + my.m_hitRect.x;
		//自キャラが左にいる
		if(myX < m_workXY.x){
			setSideDirection(0);
		}
		//自キャラが右にいる
		else if(myX > m_workXY.x){
			setSideDirection(1);
		}
		//攻撃種別2：電気状態切り替え
		if(hitType == 2){
			//うろうろ状態に変更
			if((m_status & STATUS_AIM) != 0){
				setBound();
			}
			// Each type-2 hit flips the electric state, and the 0x2000 attribute bit follows it.
			if((m_status & STATUS_THUNDER) == 0){
				m_status |= STATUS_THUNDER;
				m_taskAttribute |= 0x2000;
			}
			else{
				m_status &= ~STATUS_THUNDER;
				m_taskAttribute &= ~0x2000;
			}
		}
		//攻撃種別1：ダメージ設定
		if(hitType == 1){
			//電気状態はダメージ2倍
			if((m_status & STATUS_THUNDER) != 0){
				// Electric doubles the damage passed on, 200 instead of 100.
				m_sendDamage = 200;
			} else {
				m_sendDamage = 100;
			}
		}
		//自キャラとヒット時処理
		if(hitType == 3){
			//電気状態なら自キャラにダメージを与える
			if((m_status & STATUS_THUNDER) != 0){
				m_sendDamage = 200;
				//ダメージを与える
				my.damageProcess(this);
				// An electric ball damages the player itself and returns false; a non-electric
				// ball falls through and returns true.
				return false;
			}
		}
		
		return true;
		
	}
	//ダメージを受けたら一定時間無敵
	public void receiveDamage(CharacterTask targetCharacter, int damage, int targetHP){
		// Takes no HP: it only sets the 0x1000000 bit with a count of 40, which execute counts
		// down to clear it; damage and targetHP are ignored.
		m_status |= 0x1000000;
		m_workNoHitCount = 40;
	}
}
