/**
 * 移動系ベースタスク
 * 複数枚の画像アニメーションを表示し、一定距離移動した時点で自身を削除する。
 * 以下の要素は継承タスクで独自に定義する
 * ・移動アルゴリズム
 */
public class CharacterSimpleMoveTask extends CharacterTask
{

	/** 移動用 */
	public int m_move = 1;
	/** 移動処理用 */
	public int m_workMove;
	/** アニメーション処理用データ */
	protected int m_animeCount;
	/** 移動量 */
	public int m_totalMove = -1;
	/** 移動量計算用 */
	protected int m_workTotalMove;
	/** 全移動量以上移動したら消滅するフラグ */
	public boolean m_totalMoveRemove = false;
	/** 全移動量移動後にイベントを実行する */
	public Task m_event;

	/***********************************************
		解説：コンストラクタ
		［引数］
		int aType：識別値
	***********************************************/
	public CharacterSimpleMoveTask( int aType )
	{
		// The wait argument is passed as 0 here, while the other constructor forwards the caller's
		// wait.
		super( aType, 0 );
	}
	
	/***********************************************
			解説：コンストラクタ（インターバル指定）
			［引数］
			int aType：識別値
			int aWait：インターバル
		***********************************************/
		public CharacterSimpleMoveTask( int aType, int aWait ) {
		    super( aType, aWait );
		}

	/***********************************************
		解説：タスクの初期化
	***********************************************/
	public void initialize()
	{
		//画像数を記録
		m_animeCount = m_images.size();
		//移動距離初期化
		m_workTotalMove = 0;
		//スレッド処理時間
		m_workWait = m_wait;
	}

	/***********************************************
		解説：タスク実行
	***********************************************/
	public void execute()
	{
		//描画間隔処理
		if( m_workWait > 0 ){
			// With m_wait 2, movement happens on every third call. initialize loads m_workWait
			// from m_wait, so the first move is delayed too.
			--m_workWait;
			return;
		}
		//インターバルを設定
		m_workWait = m_wait;

		//移動距離
		if( m_totalMove > 0 )
		{
			//移動距離更新
			++m_workTotalMove;
			//移動距離チェック
			if( m_workTotalMove > m_totalMove )
			{
				//移動距離以上の処理
				if( m_totalMoveRemove ){
					//削除
					onDisappearance();
				} else {
					//処理を停止する
					m_executeStop = true;
				}
				//イベントをセットしていたら実行
				if( m_event != null ){
					// Runs only when m_totalMove is positive, after the remove-or-stop choice. It
					// is cleared so it fires once.
					m_event.execute();
					m_event = null;
				}
				// The limit tick returns before policyExecute, so an m_totalMove of 3 gives
				// exactly three moves.
				return;
			}
		}

		//描画座標を計算座標に変換する
		draw2HitCoordinate();
		//移動処理（継承タスクで定義）
		policyExecute();
		//タスク座標計算
		hit2DrawCoordinate();
		//アニメーション
		animation();
	}

	/***********************************************
		解説：移動処理タスク
			継承タスクの独自処理を記述する
	***********************************************/
	protected void policyExecute(){}
	
	/***********************************************
		解説：アニメーション
	***********************************************/
	protected void animation()
	{
		//画像がない場合は処理しない
		if( m_animeCount == 0 ){
			return;
		}
		//アニメーション
		--m_workAnimeWait;
		// The frame changes when m_workAnimeWait falls to zero, and the counter is then reloaded
		// from m_animeWait.
		if( m_workAnimeWait > 0 ){
			return;
		}
		//アニメーション処理待機をセット
		m_workAnimeWait = m_animeWait;
		//次の画像を設定する
		++m_animeIndex;
		if( m_animeIndex >= m_animeCount ){
			// m_animeCount was read from m_images in initialize, so frames cycle within the list
			// size at that time.
			m_animeIndex = 0;
		}
		m_image = m_images.get( m_animeIndex );
	}

	/***********************************************
		解説：消滅処理
			全移動量以上移動した時に実行される
	***********************************************/
	protected void onDisappearance()
	{
		//削除
		m_exist = false;
		// When m_totalMoveRemove is set, the limit branch relies on this method to stop execution,
		// because it sets m_executeStop itself only in the other case.
		m_executeStop = true;
	}

}
