//
// パワーアップ用データ群
//
public class PowerupData
{
  /**
   * Each instance creates its own ItemDataSet.
   */
  public ItemDataSet m_itemDataSet;

  public boolean m_haveBell;// ベルの効果
  public int m_timeIncrease;// タイムの増加効果

  /**
   * The constructor does not set this, so it starts at 0, as does m_attackAnimeWait.
   */
  public int m_sendDamage;// ダメージ値

  public boolean m_resistFire;// 炎に対する耐性
  public boolean m_resistThunder;// 雷に対する耐性
  public boolean m_resistCurse;// 呪い攻撃に対する耐性
  public boolean m_resistCurse2;// 呪い攻撃に対する耐性２
  public boolean m_sanitize;// 呪いの治癒

  public int m_shieldHitY;// 盾のヒット座標
  public int m_shieldHitH;// 盾のヒットサイズ
  public int m_helmetHitY;// 兜のヒット座標

  public int m_attackAnimeWait;// 攻撃時のアニメウエイト
  public int m_enemyNoHitLevel;// 敵無視の範囲レベル

  public boolean m_haveHyperShield;// 天使の護りを所持しているか
  public boolean m_haveHyperSword;//天使の剣を所持しているか
  public boolean m_haveHyperArmor;//天使の鎧を所持しているか
  public boolean m_haveHyperGauntlet;//天使の小手を所持しているか
  public boolean m_haveBoots;//神の足カバーを所持しているか

  public PowerupData()
  {
    m_itemDataSet = new ItemDataSet();
    m_haveBell = false;
    // Starts at 1, while the resistance, cure and have-equipment flags all start false.
    m_timeIncrease = 1;
    m_resistFire = false;
    m_resistThunder = false;
    m_resistCurse = false;
    m_resistCurse2 = false;
    m_sanitize = false;
    // The shield hit y defaults to 8 and its size to 12; the helmet hit y starts at 0.
    m_shieldHitY = 8;
    m_shieldHitH = 12;
    m_helmetHitY = 0;
    // The enemy-ignore range level starts at 1.
    m_enemyNoHitLevel = 1;
    m_haveHyperShield = false;
    m_haveHyperSword = false;
    m_haveHyperArmor = false;
    m_haveHyperGauntlet = false;
    m_haveBoots = false;
  }
}
