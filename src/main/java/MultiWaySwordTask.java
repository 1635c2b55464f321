/*
 * Runs once to spawn seven sword bullets in a ring around the player, then removes itself.
 * Directions go in 45-degree steps from 0 to 7 and one is skipped; each bullet starts on the ring
 * and is aimed back at the player's centre. The eight rotated images are loaded only on the first
 * construction into the static m_loadImages and reused by direction index until
 * flushAnimationImage clears them.
 */
import java.awt.Image;
import java.awt.Point;
import java.util.ArrayList;

//キャラクタWar攻撃可能オブジェクト点Class(８ＷａｙＳＷＯＲＤ)
//
public class MultiWaySwordTask extends Task {
	static public ArrayList<Image> m_loadImages = new ArrayList<Image>(); 	//アニメーションImage

	int		 m_radius;  //初期半径
	int		 m_bgPriority = 0;

	public MultiWaySwordTask(int invoke_interval) {
		super(invoke_interval, 4);
		
		m_radius = 50;
		
		//初回のロードでなければ繰り返さない
		if(m_loadImages.size() != 0) return;
		
		//画像バッファを作成する
		for(int x = 0; x < 8; x++) {
			Image image = ImageManager.loadCImageRotate("/images/sword_bullet.png", (int) x * -45);
			m_loadImages.add(image);
		}
	}
	
	//フレームイメージを捨てる
	static public void flushAnimationImage() {
		m_loadImages.clear();
	}
	
	//Taskのメイン動作
	//
	public void execute() {
		MyCharacterTask my = God.m_my;
		
		//EnemyAimBulletTaskを生成する
		God.m_random.setSeed(God.m_nowTime);
		
		//ランダムで決定する発射されない方向の候補を決める
		int[] rand = { 2, 2 };
		
		//マイキャラクタのステータスで発射されない方向が変わる
		if( (my.m_status & 0x10000000) != 0) {
			rand[0] = 6;
			rand[1] = 6;
		}
		
		// Both candidates are equal, so the skipped direction is 2 unless the status bit is set,
		// and 6 if it is.
		int stuffRand = rand[God.m_random.nextInt(2)];
		
		//残りを発射する
		for(int r = 0; r < 8; r++) {
			//選ばれた方向は飛ばさない
			if(stuffRand == r) continue;
			
			// Diagonal directions start further out: a radius of 200 instead of 140, so direction
			// 1 starts about (141, 141) from the centre.
			int dm = (r % 2 == 0) ? 0 : 60;
			
			//座標は中心からのポーラー座標にする
			int x = (int) (Math.sin(r * 45 * Math.PI / 180) * (140 + dm));
			int y = (int) (Math.cos(r * 45 * Math.PI / 180) * (140 + dm));
			
			EnemyAimBulletTask turn = new EnemyAimBulletTask(150, 52);
			turn.m_image = m_loadImages.get(r);
			int wx = my.m_workXY.x + x;
			// The +8 puts the ring's centre 8 pixels below the player's position, matching the
			// target point below.
			int wy  = my.m_workXY.y + 8 + y;
			turn.setCoordinate(wx,  wy);
			turn.setHitRect   (6, 6, 8, 8);
			
			//マイキャラクター座標
			Point target = new Point(my.m_workXY.x, my.m_workXY.y + 8);
			
			//弾の設定
			turn.setAlgorithm( wx, wy, target.x, target.y, 5, 1, 500);
			turn.m_sendDamage = 400;
			turn.m_sendHitBodyGravity = 0;
			turn.m_show = true;
			
			turn.m_bgPriority = this.m_bgPriority;
			m_currentStage.add(turn);
			m_currentStage.setTailDrawTask(turn);
		}
			
		// Clearing m_exist after one pass makes this a one-shot task.
		m_exist = false;
	}
}
