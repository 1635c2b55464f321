//***********************************************************
//石のパンサータスク
//***********************************************************
public class StonePantherTask extends CharacterTask
{
	//ステータス
	public static final int STATUS_START_INTERVAL	 			= 1;	//スタートするまで待機中
    /**
     * The phases run in order: the interval, the START leap, then MOVE. DEATH_PROCESS is added
     * when life reaches 0, BACK_NEST follows, and FINISHED finally replaces all bits.
     */
    public static final int STATUS_START                      	= 2;	//スタートモード
    public static final int STATUS_MOVE                       	= 4;	//移動モード
    public static final int STATUS_DEATH_PROCESS              	= 8;	//死亡処理
    public static final int STATUS_BACK_NEST              		= 16;	//巣に戻っていく
    public static final int STATUS_FINISHED              		= 32;	//終了済み

	//アニメインデックス
	public static final int ANIME_INDEX_STOP					= 0;	//停止
	public static final int ANIME_INDEX_MOVE_START				= 1;	//移動開始
	public static final int ANIME_INDEX_MOVE_END				= 3;	//移動終端

	/**
	 * Counted down once per call before the wait gate, so 100 means the leap starts on the 100th
	 * call.
	 */
	public int		m_startInterval 	= 100; 								//スタートインターバル
	/**
	 * Cap on the per-step vertical change during the leap.
	 */
	public int		m_gravity		 	= 17;								//重力
	public int		m_workGravity 		= 0;								//作業用重力
	/**
	 * Ground checks are skipped for the first 13 leap steps, so the leap is not stopped by the
	 * ground it starts on.
	 */
	public int		m_groundInterval 	= 13;	 							//地面からの判定開始
	public int		m_workGroundInterval= 0;								//作業用地面カウンタ
	public int		m_move			 	= 4;								//移動スピード

	/**
	 * Steps after death before the panther may head back; it is clamped at 0.
	 */
	private int		m_nestBackCount;											//巣への帰還カウンタ

    //コンストラクタ
    public StonePantherTask(int taskID)
    {
		//ファンクションタイプＩＤを設定
        super(taskID, 52);

        m_images.add(ImageManager.loadCImage("/images/stone_panther_s00.png"));
        m_images.add(ImageManager.loadCImage("/images/stone_panther_m00.png"));
        m_images.add(ImageManager.loadCImage("/images/stone_panther_m01.png"));
        m_images.add(ImageManager.loadCImage("/images/stone_panther_m02.png"));

        m_image    = m_images.get(0);
        m_WH     = ImageManager.getImageSize(m_image);
		m_imageWH = ImageManager.getImageSize(m_image);

        m_animeWait			= 4;
        m_wait			= 0;
		m_status		= STATUS_START_INTERVAL;
        // Gravity values sent to what the panther's body hits.
        m_sendHitBodyGravity = 10;
        m_sendHitBodyGravityLevel = 7;
		m_sendDamage   = 200;
		m_life         = 2000;

		//巣への帰還カウンタ
		m_nestBackCount = 100;
    }
	//生命力０？
	public void execute()
	{
		// Entered once: the DEATH_PROCESS bit blocks repeats, slows movement to 2 and turns off
		// hits.
		if(		(m_status & STATUS_DEATH_PROCESS) == 0
		&& 		m_life  <= 0 )
		{
			m_move 			= 2;		//移動スピードダウン
			m_hitOn       	= false;	//ダメージ判定しない
			m_status 		|= STATUS_DEATH_PROCESS;
			God.m_soundManager.play(SoundItem.ID.PANTHER);
		}
		//No Hit中
		if( 	(m_status & 0x1000000) 	!= 0
		&&		m_life  > 0 )
		{
			m_workNoHitCount--;
			if( m_workNoHitCount <= 0 )
			{
				m_status &= ~0x1000000;
				m_show = true;
			}
			else
			{
				//偶数の場合、表示を切り替える
				if( m_workNoHitCount % 2 == 0)
				{
					if( m_show == true)
 					{
					    m_show = false;
					}
 					else
					{
					    m_show = true;
					}
				}
			}
		}
		//インターバル中
		if( (m_status & STATUS_START_INTERVAL) != 0)
		{
			m_startInterval--;
			// Returns early here, so nothing below runs during the interval.
			if( m_startInterval > 0 )
			{
				return;
			}
			m_status &= ~STATUS_START_INTERVAL;
            m_status |= STATUS_START;
			//アニメを設定
			m_animeIndex = ANIME_INDEX_MOVE_START;
            m_wait = 3;
			God.m_soundManager.play(SoundItem.ID.PANTHER);
		}
        //ウェイト
        m_workWait--;
        if( m_workWait > 0)
        {
            return;
        }
        m_workWait = m_wait;

		//描画座標からヒット座標へ変換
		draw2HitCoordinate();

        //開始モードか？
        if( (m_status & STATUS_START) != 0)
        {
            if( (m_status & 0x20000000) != 0 )
            {
                // The leap moves 15 pixels sideways per step, against the direction given by bit
                // 0x20000000.
                m_workXY.x -= 15;
            }
            else
            {
                m_workXY.x += 15;
            }
			//重力を加算
			m_workGravity++;
            // y grows by 1, 2, 3 and so on per step until m_workGravity is capped at m_gravity, 17
            // by default.
            m_workXY.y        += m_workGravity;
			if( m_workGravity >= m_gravity )
			{
				m_workGravity = m_gravity;
			}
			//地面からの遷移が可能になったら地面判定
			m_workGroundInterval++;
			if( m_workGroundInterval >= m_groundInterval )
			{
	 	        //地面にヒットしたか？
		        int hitcode = God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize());
		        if( hitcode != 0 )
				{
	                // On landing, the panther is snapped up onto the ground, switched to MOVE at
	                // full speed with hits on, and given a hit height of 32. The method returns
	                // before the image update, keeping the current frame.
	                God.m_screenManager.adjustHitUpBG(m_workXY, m_hitRect.getSize());

		            m_status &= ~STATUS_START;
					m_status |= STATUS_MOVE;
					m_wait = 0;
		            m_hitOn = true;				//ヒットをＯＮ
					//ヒット判定の高さを変更
					hit2DrawCoordinate();
					m_hitRect.height = 32;

					return;
				}
			}
        }
        //移動モードか？
        else
		if( (m_status & STATUS_MOVE) != 0)
        {
            //見ている方向に移動
            if( (m_status & 0x20000000) != 0 )
            {
                m_workXY.x -= m_move;
                // At the left edge x is clamped to 0 and the panther turns around; the right edge
                // is handled the same way below.
                if( m_workXY.x < 0)
                {
                    m_workXY.x = 0;
                    setSideDirection(0);		//方向を逆に
                }
            }
            else
            {
                m_workXY.x += m_move;
                // For example, a 784-pixel world and a 32-pixel panther clamp x at 751.
                if( m_workXY.x > God.m_spriteScreen.m_virtualWH.width - m_WH.width - 1)
                {
                    m_workXY.x = God.m_spriteScreen.m_virtualWH.width - m_WH.width - 1;
                    setSideDirection(1);
                }
            }
			//アニメカウンタ
			m_workAnimeWait--;
			if( m_workAnimeWait <=  0)
			{
				m_workAnimeWait = m_animeWait;
				m_animeIndex++;
				// Walking cycles frames 1 to 3 and never shows the stop frame 0.
				if( m_animeIndex > ANIME_INDEX_MOVE_END )
				{
					m_animeIndex = ANIME_INDEX_MOVE_START;
				}
			}
        }
		//死亡処理中？
		if( (m_status & STATUS_DEATH_PROCESS) != 0)
        {
        	//帰還処理
			if( (m_status & STATUS_BACK_NEST) 	== 0)
			{
				//巣への帰還カウンタ
				m_nestBackCount--;
				if( m_nestBackCount <= 0 )
				{
					m_nestBackCount = 0;
				}
				//巣に戻る
				if(     m_nestBackCount <= 0
				&&	    ((m_status & 0x20000000) != 0)
				&&		m_workXY.x > 37 * 8 + 2
				&&		m_workXY.x < 37 * 8 + 6 )
				{
					// Clearing MOVE stops the walking branch; later calls go to the return branch
					// below.
					m_status &= ~STATUS_MOVE;
					m_status |= STATUS_BACK_NEST;
					//アニメを設定
					m_animeIndex = ANIME_INDEX_MOVE_START;
					m_wait = 3;
					//少し上に行く
					m_workXY.y -= 8;
					God.m_soundManager.play(SoundItem.ID.PANTHER);
				}
			}
			//帰還中処理
			else
			{
	            if( (m_status & 0x20000000) != 0 )
	            {
	                // The return moves 15 pixels per step opposite to the facing, back the way it
	                // came.
	                m_workXY.x += 15;
	            }
	            else
	            {
	                m_workXY.x -= 15;
	            }
				//重力を減算して上昇
				m_workGravity--;
	            // The rise is m_workGravity after its decrement; starting from the leap cap of 17
	            // it rises 16, 15, and so on, and it finishes when the value reaches 0.
	            m_workXY.y        -= m_workGravity;
				if( m_workGravity <= 0 )
				{
					m_animeIndex = ANIME_INDEX_STOP;
					m_executeStop = true;
					// Replacing the whole status clears every bit, DEATH_PROCESS included, and
					// execution is stopped.
					m_status = STATUS_FINISHED;
				}
				m_workGroundInterval++;
			}
		}
		hit2DrawCoordinate();
        //アニメアップ
        m_image = m_images.get(m_animeIndex);
    }

    //ダメージ受信
    public void receiveDamage(CharacterTask my, int damage, int damageAttr)
    {
		// The base class applies the damage; the electric hit sound then plays on every call.
		super.receiveDamage(my, damage, damageAttr);
		//ダメージＳＥ
		God.m_soundManager.play(SoundItem.ID.MY_DAMAGE_ELECTRIC);
    }
}
