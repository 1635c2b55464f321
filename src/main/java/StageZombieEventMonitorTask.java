//***********************************************************
//ステージ固有のイベントを監視
//***********************************************************
public class StageZombieEventMonitorTask extends Task {

	/**
	 * Set once, when the view's x reaches 256; it keeps the wall drop, scroll lock and music
	 * switch from repeating.
	 */
	private boolean m_wallDownEvent = false;	//最後の壁が下に下がるかどうか？
    /**
     * Stays false while either m_zombie has life above 0, and execute returns early until then, so
     * the treasure check below also waits for both zombies to die.
     */
    private boolean m_bossClearEvent = false;	//ボスを全員殺したかどうか？
	private boolean m_treasureEvent = false;	//トレジャーボックスが出るかどうか？

    /**
     * Assigned by the stage after construction; execute locks and unlocks X scrolling through it.
     */
    public ScrollMonitorTask m_scrollMonitor;	//スクロールのモニタ

    private WallTask[]	        m_wall   = new WallTask[2];							//壁
    private ZombieTask[]		m_zombie   = new ZombieTask[2];						//ゾンビ
    /**
     * Filled only when God.m_zap is true, otherwise its entries stay null; both loops over it
     * check m_zap first.
     */
    private ZombieTask[]		m_zombieEx = new ZombieTask[2];						//ゾンビ(Ｚａｐの場合のみ)

    //コンストラクタ
    public StageZombieEventMonitorTask()
    {
        //ファンクションタイプＩＤを設定
        super(-1, 0x10000000);

        //壁を生成
        int[][] wallCoord = { {240, 120}, {512, 120} };
        // The walls are only prepared here; they join the stage when the wall-drop event fires.
        for( int i=0;i<m_wall.length;i++)
        {
            m_wall[i] = new WallTask(-1);
            m_wall[i].setImage("/images/wall01.png");
            m_wall[i].setCoordinate(wallCoord[i][0], wallCoord[i][1]);
            m_wall[i].m_bgPriority = 1;
            m_wall[i].m_show = false;
            m_wall[i].m_status = Integer.MIN_VALUE;
            m_wall[i].m_move = 2;
            m_wall[i].m_totalMove = 11 * 4;
            m_wall[i].m_show = true;
        }
        //ゾンビを生成
        int[] zombieX = { 480, 256 };
        int[] zombieY = { 240,   0 };
        // Zombies are added to m_currentStage right away, so the current stage must already be set
        // when this monitor is constructed.
        for( int i=0;i<m_zombie.length;i++)
        {
            int zombieType = 0;
            // Under Zap, the second zombie is built with type 1 instead of type 0.
            if( God.m_zap == true
            &&  i == 1 )
            {
                zombieType = 1;
            }
		    m_zombie[i] = new ZombieTask(100, zombieType);
		    m_zombie[i].setCoordinate(zombieX[i], zombieY[i], 12, 4, 8, 28);
		    m_zombie[i].m_bgPriority = 1;
            m_currentStage.add(m_zombie[i]);

            //ハイパーソード所持
            //Ｚａｐの場合で、２個目の場合のみ体力アップ
            if( God.m_zap  == true
            &&  i == 1
            &&  God.m_my.m_haveHyperSword )
		    {
                // Only the Zap second zombie, and only when the player holds the hyper sword, gets
                // ten times its starting life.
                m_zombie[i].m_life *= 10;							//体力１０倍
		    }
        }
        if( God.m_zap == true )
        {
            //ゾンビ（Ｚａｐ）を生成
            int[] zombieExX = { 336, 400 };
            int[] zombieExY = {   0,   0 };
            // These extra zombies are added to the stage but are never checked by the boss-clear
            // test, so they need not be killed to open the way.
            for( int i=0;i<m_zombieEx.length;i++)
            {
			    m_zombieEx[i] = new ZombieTask(100, 0);
			    m_zombieEx[i].setCoordinate(zombieExX[i], zombieExY[i], 12, 4, 8, 28);
			    m_zombieEx[i].m_bgPriority = 1;
                m_currentStage.add(m_zombieEx[i]);
            }
        }
    }

    //キャラクタを実行停止
    public void executeStopCharacter()
    {
	    //ゾンビを停止
        for( int i=0;i<m_zombie.length;i++)
        {
		    m_zombie[i].m_executeStop = true;
        }
        if( God.m_zap == true )
        {
            for( int i=0;i<m_zombieEx.length;i++)
            {
			    m_zombieEx[i].m_executeStop = true;
            }
        }
    }

    //実行時
    public void execute() {

		// The player reference is read by the treasure-box check at the end.
		MyCharacterTask my = God.m_my;

        //画面が中央ラインにさしかかったら最後の壁が下がる
        if( m_wallDownEvent == false
        &&  God.m_spriteScreen.m_viewRect.x >= 256 )
        {
            // Both walls are added to the stage and X scrolling is pinned at 256, closing the
            // player into the boss area.
            m_wallDownEvent = true;

		    //ステージに登録
		    m_currentStage.add(m_wall[0]);
		    m_currentStage.add(m_wall[1]);

            //壁が動く音
			God.m_soundManager.play(SoundItem.ID.DEVICE_CHAIN2);

            //スクロールを終了位置(256)にロックして待つ
            m_scrollMonitor.setScrollPosX(256);
            m_scrollMonitor.m_scrollLockX = true;
			//キャラクタ走行を解除
			for( int i=0;i<m_zombie.length;i++)
			{
				// This releases the zombies that executeStopCharacter held at stage start.
				m_zombie[i].m_executeStop = false;
			}
			if( God.m_zap == true )
			{
				for( int i=0;i<m_zombieEx.length;i++)
				{
					m_zombieEx[i].m_executeStop = false;
				}
            }
            //デモ以外
            if( God.m_stageScheduler.m_demoInfo.m_demoOn == false )
            {
			    //ステージ音を切り替えボス音に
			    God.m_soundManager.stop(SoundItem.ID.STAGE_ZOMBIE);
			    God.m_soundManager.play(SoundItem.ID.STAGE_ZOMBIE_BOSS);
            }
        }

        //ゾンビ２匹を退治すると次へ行けるようになる
        if( m_bossClearEvent == false )
        {
            //ゾンビが残っている間は以降の処理をしない
            for( int i=0;i<m_zombie.length;i++)
            {
                // Any zombie still alive returns from execute entirely, skipping the treasure-box
                // check for this frame.
                if( m_zombie[i].m_life > 0)
                {
                    return;
                }
            }

            m_bossClearEvent = true;

            //壁を動かして移動を終了させる
            m_wall[1].m_status = 1073741824;
            m_wall[1].m_workTotalMove = 0;
            m_wall[1].m_executeStop = false;

            //壁が動く音
            God.m_soundManager.play(SoundItem.ID.DEVICE_CHAIN2);

            //鍵発生
            ItemKeyCreateTask.createKey(8 * 47, 8 * 14, 0);

            //スクロールのロックを解除
            m_scrollMonitor.m_scrollLockX = false;

            //デモ以外
            if( God.m_stageScheduler.m_demoInfo.m_demoOn == false )
            {
                //ゾンビボス音をストップし、ステージ音に切り替える
                God.m_soundManager.stop(SoundItem.ID.STAGE_ZOMBIE_BOSS);
                God.m_soundManager.play(SoundItem.ID.STAGE_ZOMBIE);
            }
        }

		//トレジャーボックスの出現判定
		if(     my.m_doorTouch[1]	== true		//ドアにへばりついている
		&&	    m_treasureEvent 	== false
		&& 	    my.m_itemDataSet.isID(ItemData.ID.KEY)          == false 	//既に鍵を入手していない
        &&      God.m_my.m_itemDataSet.isID(ItemData.ID.HEART_LOW, 1) == false  //ハートをまだ持っていない
        )
		{
			m_treasureEvent	= true;		//トレジャーボックス発動開始
			//トレジャーボックス召還
			ItemTreasureBoxTask treasureBox = new ItemTreasureBoxTask();
			treasureBox.setSideDirection(0);
			// The box is placed at (300, 240) facing side 0 and holds one HEART_LOW.
			treasureBox.setCoordinate(300, 8 * 30);
			treasureBox.m_bgPriority = 1;
			treasureBox.m_show 		= true;
			treasureBox.setItem(ItemData.ID.HEART_LOW, 1, ItemData.Type.TOOL);
			m_currentStage.add(treasureBox);

			//召還メッセージを表示
			m_currentStage.showTreasureBoxAppearMessage();
		}
    }
}
