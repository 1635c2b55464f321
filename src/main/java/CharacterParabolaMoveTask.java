/**
 * 放物線移動タスク
 * 向きは変化せず、座標が移動される
 */
public class CharacterParabolaMoveTask extends CharacterSimpleMoveTask {
	
	/** 重力加速度 */
	public double m_gravity = 9.8;
	/** 差分処理値 */
	public double m_differential = 0.05;
	
	/** 放物線移動算出用変数 */
	public double m_pdx = 10;
	public double m_pdy = 0;
	
	
	/***********************************************
	   解説：コンストラクタ
	   ［引数］
	   int aType：識別値
	***********************************************/
	public CharacterParabolaMoveTask( int aType ) {	
		super( aType );
	}
	
	
	/***********************************************
  解説：コンストラクタ（インターバル指定）
  ［引数］
  int aType：識別値
int aWait：インターバル
***********************************************/
public CharacterParabolaMoveTask( int aType, int aWait ) {
    super( aType, aWait );
}
	
	/***********************************************
	   解説：放物線アルゴリズムの設定
	   　・水平方向の移動速度は一定
	   　・垂直方向の移動速度は重力加速度を含む
	   ［引数］
	   int aX　：　始点座標X
	   int aY　：　始点座標Y
	   int aEndX　：　終点座標X
	   int aEndY　：　終点座標Y
	   int aMove：移動速度
	   int aWait：インターバル
	   int aTotalMove：移動距離
	***********************************************/
	public void setAlgorithm( int aX, int aY, int aEndX, int aEndY, int aMove, int aWait, int aTotalMove ) {	
		//始点座標の保存
		m_XY.x = aX;
		m_XY.y = aY;
		//水平方向の移動スピード
		m_pdx = aMove;
		//右に飛ぶか左に飛ぶか
		if( aEndX < aX ) {
			m_pdx *= -1;
		}
		//移動時間
		double tx = aEndX - aX;
		double ty = aEndY - aY;
		// t is the number of steps needed to reach aEndX. When aEndX == aX, there is no horizontal
		// movement and t is taken from the vertical distance. The truncation in policyExecute moves x by whole pixels only.
		double t = tx / m_pdx;
		if( tx == 0 ) {
			m_pdx = 0;
			t = Math.abs( ty ) / aMove;
		}
		//垂直方向の移動速度
		m_pdy = ty - 0.5 * t *t * m_gravity * m_differential;
		if( t != 0 ) {
			m_pdy /= t;
		}
		//移動速度
		m_move = aMove;
		//インターバルの設定
		m_wait = aWait;
		//移動距離の設定
		m_totalMove = aTotalMove;
	}
	
	/***********************************************
		解説：移動処理タスク
	***********************************************/
	protected void policyExecute() {
		//移動
		m_pdy += m_gravity * m_differential;
		// The casts truncate toward zero every step. Fractional speed is lost and never builds up.
		m_workXY.x += ( int )m_pdx;
		m_workXY.y += ( int )m_pdy;
	}
	
}
