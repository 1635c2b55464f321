import java.awt.Point;
import java.awt.Rectangle;

/**
 * Runs a thunder projectile that damages enemies instead of the player once it can hit. It spawns
 * with a 25-call no-hit timer (status bit 0x1000000). After that, each execute runs the base
 * bullet movement and then checks every ID_ENEMY task on the stage for contact. Touching an enemy,
 * or a hit of type 1, sets bit 0x2000000, and from then on execute only shrinks the ball until it
 * clears m_exist. A hit of type 2 instead re-aims it through reverseAim.
 */
public class ThunderBall2Task extends EnemyAimBulletTask
{
	public CharacterTask m_reverseTargetCharacter;
	/**
	 * This speed is passed to setAlgorithm each time reverseAim re-aims the ball.
	 */
	public int m_reverseSpeed = 8;
	public Point m_reverseOffsetXY = new Point();
	
	public ThunderBall2Task(int enemyID)
	{
		super(enemyID,Task.ATTRIBUTE_ENEMY|Task.ATTRIBUTE_DISABLE_SHIELD|Task.ATTRIBUTE_THUNDER);
		
		//イメージを取得する
		super.m_images.add(ImageManager.loadCImage("/images/thunder_ball_y00.png"));
		super.m_images.add(ImageManager.loadCImage("/images/thunder_ball_y01.png"));
		super.m_image = super.m_images.get(0);
		//座標
		super.m_WH = ImageManager.getImageSize(super.m_image);
		super.m_imageWH = ImageManager.getImageSize(super.m_image);
		//与えるダメージ
		super.m_sendDamage = 8;
		//ステータス（無敵時間タイマー有効）
		super.m_status |= 0x1000000;
		super.m_workNoHitCount = 25;
	}
	public void execute()
	{
		//消滅中の場合
		if((super.m_status & 0x2000000) != 0)
		{
			//消滅時のアニメ
			if(super.m_workWait > 0)
			{
				super.m_workWait--;
				return;
			}
			super.m_workWait = super.m_wait;
			super.m_XY.x++;
			super.m_XY.y++;
			super.m_WH.width -= 2;
			super.m_WH.height -= 2;
			if(super.m_WH.width <= 0)
			{
				super.m_exist = false;
			}

			//アニメーション
			super.animation();
			return;
		}
		//無敵時間タイマーが有効
		if((super.m_status & 0x1000000) != 0)
		{
			super.m_workNoHitCount--;
			if(super.m_workNoHitCount <= 0)
			{
				//無敵時間終了
				super.m_status &= ~0x1000000;
				super.m_workNoHitCount = 0;
			}
		}
		//共通の処理
		super.execute();
		//敵に当たった場合の処理
		this.enemyHitProcess();
	}
	//敵に当たった場合の処理
	public void enemyHitProcess()
	{
		//無敵時間中は当たり判定しない
		if(super.m_workNoHitCount > 0) return;

		//現在のステージから自分と当たり判定のあるタスクを取得する
		int size = m_currentStage.size();
		for(int i = 0 ; i < size ; ++i)
		{
			//タスク
			Task taskObject = m_currentStage.get(i);
			// Only tasks with exactly ID_ENEMY are checked, and they are cast to CharacterTask.
			if(taskObject.m_taskID != ID_ENEMY) continue;
			//キャラクタータスクへ型変換
			CharacterTask characterTask = (CharacterTask)taskObject;
			//当たり判定が無効の敵はスルー
			if(characterTask.m_hitOn == false) continue;
			//無敵時間中の場合はスルー
			if((characterTask.m_status & 0x1000000) != 0) continue;
			
			//敵との当たり判定
			if(characterTask.isHit(this) == false) continue;
			
			//ダメージを与える
			super.m_sendDamage = 100;
			characterTask.receiveDamage(this,1,1);
			//消滅時アニメ開始
			super.m_status |= 0x2000000;
		}//for i
	}
	//あたり判定
	public boolean isHit(int hitType,Point targetXY,Rectangle targetWH,Point targetAimXY,Rectangle aimWH)
	{
		//無敵時間中
		if(super.m_workNoHitCount > 0) return false;
		
		//ベースの当たり判定
		if(EnemyAimBulletTask.isHit(targetXY,targetWH,super.m_XY,super.m_hitRect) == false) return false;
		
		//盾のときは方向反転
		if(hitType == 2)
		{
			reverseAim(super.m_XY);
		}
		//剣のとき
		if(hitType == 1)
		{
			//ダメージを与える
			super.m_sendDamage = 100;
			//消滅時アニメ開始
			super.m_status |= 0x2000000;
		}
		return true;
	}
	//ダメージ処理
	public void receiveDamage(CharacterTask targetChar,int damage,int attackType)
	{
		//当たり判定無効
		super.m_status |= 0x1000000;
		super.m_workNoHitCount = 2;

	}
	//強制的に向きを反転させる
	private void reverseAim(Point ball)
	{
		//弾のXY
		Point src = new Point(ball);
		//狙う先のXY
		Point dst;
		
		// The target is the reverse-target character's m_workXY if one is set, otherwise the
		// original aim source, plus m_reverseOffsetXY.
		if(this.m_reverseTargetCharacter != null) dst = new Point(this.m_reverseTargetCharacter.m_workXY);
		else dst = new Point(m_aimSrcXY);
		dst.x += m_reverseOffsetXY.x;
		dst.y += m_reverseOffsetXY.y;
		
		//マイキャラと比べる
		MyCharacterTask my = God.m_my;
		// If the player's hit box starts right of the ball, the target x is negated; e.g. target
		// (100,50), ball at x 40, player edge at 60 gives (-100,50).
		if((my.m_XY.x + my.m_hitRect.x) > src.x)
		{
			dst.x *= -1;
		}

		//再設定
		super.setAlgorithm(src.x,	//element x
							src.y,	//element y 
							dst.x,	//aim to x
							dst.y,	//aim to y
							this.m_reverseSpeed,	//speed
							super.m_wait,//wait
							super.m_totalMove);//total move
	}

}
