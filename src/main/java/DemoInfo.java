/**
 * Holds demo-play state and route flags as plain public fields: the demo stage list 27, 7, 4, 6
 * with an index into it, and the power-up data, life cap and continue index that DemoNextStageTask
 * restores.
 */
public class DemoInfo {

	// デモプレイステージ開始フラグ
	public boolean m_demoOn = false;
	// デモプレイ中
	public boolean m_demoPlay = false;
	// デモプレイステージNo.一覧
	public int[] m_demoStage = {27, 7, 4, 6};
	// デモプレイインデックス
	public int m_demoStageIndex = 0;
	// パワーアップ情報退避
	public PowerupData m_savePowerup = new PowerupData();
	// コンティニューステージ位置退避
	public int m_saveContinueStageIndex = 0;
	// ライフ上限退避
	public int m_saveLifeMax = 0;
	// 天空の城ステージ
	public boolean m_cameSkyStage = false;
	// わなの崖クリアフラグ
	public boolean m_trapCliffClear = false;
	// 赤い竜戦
	public boolean m_redDragonBattle = false;
	// 水の洞窟
	public boolean m_cameCave = false;
	// 真ルート用
	public boolean m_trueRoute = false;
	public boolean m_zap = false;
	// ボス戦開始
	public boolean m_trueBossStart = false;


	public DemoInfo() {
	}
}
