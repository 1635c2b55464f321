/**
 * タイムアップしたら発動する
 */
public class TimeupTask extends Task{
	//タイムアップ後のフレームカウント
	int m_timeCount = 0;
	//約束事項２　コンストラクタはデフォルトコンストラクタではなく引数つきの固有のものしか定義しない（super()は渡した引数が使われる）
	TimeupTask(){
		super(10, 0);
	}
	//処理
	public void execute(){

		// While the count is still 0, this task adds itself to the stage.
		if(m_timeCount == 0){
			m_currentStage.add(this);
		}
		// Stops after 2000 counted frames, and makes no progress while the player has no life
		// left.
		if(m_timeCount >= 2000){
			return;
		}
		if(God.m_my.m_life <= 0){
			return;
		}
		//フレームカウントインクリメント
		m_timeCount++;
		//100フレームごとに出現させる
		if(m_timeCount % 100 == 0){
			WilowispBoundNoWallTask wilowisp =new WilowispBoundNoWallTask(203, 3);
			wilowisp.m_bgPriority = 0;
			//初期設定
			int wilowispWalkX = God.m_random.nextInt(200) + 16; 
			wilowisp.setCoordinate(wilowispWalkX, 16);
			wilowisp.m_status = 0xa0000000;
			if(wilowispWalkX % 2 == 0){
				wilowisp.m_status = 0x90000000;
			}
			wilowisp.m_life = 1;
			wilowisp.m_taskAttribute |= 0x30;
			wilowisp.m_show = true;
			m_currentStage.add(wilowisp);
		}
		


	}

}
