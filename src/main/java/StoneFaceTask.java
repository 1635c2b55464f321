/*
 * Drives a stationary stone-face enemy that repeatedly plays an attack animation and fires one of
 * four projectile kinds. execute works in two phases keyed on the STATUS_ATTACK bit. While the bit
 * is clear, a countdown or random roll sets it, unless the singleton rule or the thunder cap holds
 * it back. While the bit is set, the animation advances every m_animeWait calls, the projectile is
 * spawned when frame 2 is reached, and the bit is cleared after the last frame. The public fields
 * are settings that the placing code sets before the face runs; playFire and playThunder play a
 * sound only near the player.
 */
import java.awt.Point;

//***********************************************************
//石の顔タスク
//***********************************************************
public class StoneFaceTask extends CharacterTask
{
	/**
	 * Status bits tested with masks against m_status, which can also carry the facing bit
	 * 0x20000000.
	 */
	public static final int STATUS_ATTACK          			= 1;	//攻撃開始
	public static final int STATUS_ATTACKTIMING_RANDOM		= 2;	//攻撃タイミングランダム

	public static final int TYPE_FIRE_BALL					= 1;	//ファイアーボール
	public static final int TYPE_FIRE_WALL					= 2;	//ファイアーウォール
    public static final int TYPE_THUNDER_BALL               = 3;    //サンダーボール
    public static final int TYPE_FIRE_BALL2                 = 4;    //ファイアーボール２

	/**
	 * Reload value for m_workAttackCounter. The work counter starts at 0, so the first countdown
	 * goes 0 to -1 and attacks at once, and later attacks follow every 200 calls.
	 */
	public int     		    m_attackCounter 	= 200;				//攻撃カウンター
	public int     		    m_workAttackCounter	= 0;				//作業用攻撃カウンター
	/**
	 * With random timing, each idle call starts an attack with chance 1 in m_randomRange, for
	 * example 1 in 150.
	 */
	public int              m_randomRange       = 150;              //乱数範囲

    public int              m_type              = TYPE_FIRE_BALL;   //効果のタイプ

    /**
     * When set, no new shot starts while the last bullet's m_exist is still true.
     */
    public boolean          m_singleton         = false;            //単一弾のみ（同じ弾が存在する場合は撃たない）

    /**
     * Thunder aims at this x and at a y of m_destPointYRangeStart plus a random value from 0 up to
     * m_destPointYRange - 1; the defaults give y from 0 to 239.
     */
    public int              m_destPointX;                           //サンダーの向け先座標ｘ
    public int              m_destPointYRangeStart   = 0;           //サンダーの向け先座標ｙ範囲のスタート
    public int              m_destPointYRange   = 240;              //サンダーの向け先座標ｙ範囲（最大値）

    /**
     * Cap on thunder shots, counted over every stage task whose ID is Task.ID_ENEMY_BULLET, so
     * bullets from other sources count too.
     */
    public int              m_maxBullet         = 20;               //出現する最大弾数

    /**
     * Last bullet fired by any type; the singleton check reads it.
     */
    public Task             m_bullet;                               //弾

    //ファイアーボール２
    public int              m_fireBallSpeed     = 4;                //ファイアーボール２ スピード
    /**
     * Given to FIRE_BALL and FIRE_BALL2 bullets together with m_totalMoveRemove set to true.
     */
    public int              m_totalMove         = 16 * 16;          //弾の合計移動量
    public boolean          m_fireBall2Random   = false;            //ファイアーボール２ レフト・ライトの同時攻撃をランダムにする

    //ファイアーウォール
    public Point            m_fireWallPoint1 = new Point(240, 272 ); //ファイアーウォール座標１
    public Point            m_fireWallPoint2 = new Point(768, 272);  //ファイアーウォール座標２

	//コンストラクタ
	public StoneFaceTask(int taskID)
	{
		//ファンクションタイプＩＤを設定
		super(taskID, 4);

		//石の顔イメージ
		m_images.add(ImageManager.loadCImage("/images/stone_face00.png"));
		m_images.add(ImageManager.loadCImage("/images/stone_face01.png"));
		m_images.add(ImageManager.loadCImage("/images/stone_face02.png"));

		// Frame 0 is the idle image, and both sizes come from it.
		m_image	 = m_images.get(0);
		m_WH     = ImageManager.getImageSize(m_image);
		m_imageWH = ImageManager.getImageSize(m_image);

		m_animeWait = 10;

        //ファイアーボールを生成（結果は使用しない）
        FireBallTask bullet = new FireBallTask(-1);
	}

	public void execute()
	{
		MyCharacterTask my = God.m_my;

        //ファイアーボール２の場合は、主人公の近くにいる場合のみ処理
        if( m_type == TYPE_FIRE_BALL2 )
        {
            // FIRE_BALL2 faces act only within 256 pixels horizontally and 32 vertically of the
            // player; outside that box they return before any counting, so their timer pauses.
            if( m_XY.x <  my.m_XY.x - 16 * 16
            ||  m_XY.x >  my.m_XY.x + 16 * 16
            ||  m_XY.y <  my.m_XY.y - 4  * 8
            ||  m_XY.y >  my.m_XY.y + 4  * 8 )
            {
                return;
            }
        }

		//攻撃
		if(    (m_status & STATUS_ATTACK) == 0)
		{
            //単射の場合は、すでに撃たれているか？
            if( m_singleton )
            {
                // The previous bullet is still alive, so the shot is skipped; once it is gone the
                // reference is dropped.
                if( m_bullet != null
                &&  m_bullet.m_exist == true )
                {
                    return;
                }
                m_bullet = null;
            }

            //サンダー弾のみ、同時に最大弾数までしか撃たない
            if( m_type == TYPE_THUNDER_BALL )
            {
                int thunderCount = 0;
				// Every stage task is scanned on each idle call for thunder faces.
				for( int i=0,size=m_currentStage.size();i<size;i++)
				{
					Task task = m_currentStage.get(i);

                    if( task.m_taskID == Task.ID_ENEMY_BULLET )
                    {
                        thunderCount++;
                    }
                }
                if( thunderCount >= m_maxBullet )
                {
                    return;
                }
            }

			//攻撃タイミングランダム
			if( (m_status & STATUS_ATTACKTIMING_RANDOM) != 0  )
			{
				// For example, nextInt(150) returns 0 on about one call in 150.
				if( God.m_random.nextInt(m_randomRange) == 0 )
				{
					m_status |= STATUS_ATTACK;
				}
			}
			else
			{
				// Counts down toward the next attack; when it reaches 0 or below it reloads to
				// m_attackCounter.
				m_workAttackCounter--;
				if( m_workAttackCounter <= 0 )
				{
					m_workAttackCounter = m_attackCounter;
					m_status |= STATUS_ATTACK;
				}
			}
			// Setting the bit only arms the attack; the animation starts on the next call.
			return;
		}

		//攻撃開始
		if( (m_status & STATUS_ATTACK) != 0)
		{
			//アニメカウンタ
			m_workAnimeWait--;
			// The frame advances only after m_animeWait calls, 10 by default.
			if( m_workAnimeWait > 0 )
			{
				return;
			}
			m_workAnimeWait = m_animeWait;
			// From frame 0, successive steps show frame 1, then frame 2 (which fires), then index
			// 3, which is reset to 0 below before it is used, so the three images are never
			// indexed past 2.
			m_animeIndex++;

            //発射タイミング
            if( m_animeIndex == 2 )
            {
				if( m_type == TYPE_FIRE_BALL )
				{
                    FireBallTask bullet = new FireBallTask(150);
					bullet.m_sendDamage = 200;           				 //弾のダメージ
					// Picks a movement algorithm from 1 to 3 at random, aimed from the face centre
					// offset (+8, +8) at the player's m_workXY.
					int  algorithm = God.m_random.nextInt(3) + 1;
					bullet.setAlgorithm(m_XY.x + 8, m_XY.y + 8, my.m_workXY.x, my.m_workXY.y, algorithm, 1, 500);
					bullet.m_totalMove = m_totalMove;
					bullet.m_totalMoveRemove = true;
					bullet.m_show = true;
					bullet.m_bgPriority = m_bgPriority;
					m_currentStage.add(bullet);
                    m_bullet = bullet;

					//効果音
                    playFire();
				}
				else if( m_type == TYPE_FIRE_WALL )
				{
                    FireWallTask bullet = new FireWallTask(150);

					//座標指定
					bullet.m_XY.x   = m_XY.x + 8;
					bullet.m_XY.y     = m_XY.y + 4;
					//レール設定
                    bullet.m_point1.x = m_fireWallPoint1.x;
                    bullet.m_point1.y = m_fireWallPoint1.y;
                    bullet.m_point2.x = m_fireWallPoint2.x;
                    bullet.m_point2.y = m_fireWallPoint2.y;

					bullet.m_wait = 5;
					bullet.m_show = true;
					bullet.m_bgPriority = m_bgPriority;

                    //向きに応じてステータスを設定
                    if( (m_status & 0x20000000) != 0 )
                    {
                        // The wall takes the face's 0x20000000 bit when it is set, otherwise
                        // 0x10000000, so it follows the face's direction as the comment above
                        // notes.
                        bullet.m_status |= 0x20000000;
                    }
                    else
                    {
					    bullet.m_status |= 0x10000000;
                    }

					//座標設定は終了したので、ステージに登録
					m_currentStage.add(bullet);
					//描画順を入れ替える
					m_currentStage.swapDrawTask(this, bullet);
                    m_bullet = bullet;
				}
 			    else if( m_type == TYPE_THUNDER_BALL )
 			    {
                    //サンダーボール発射
 			        ThunderBallTask bullet = new ThunderBallTask(150);
 			        // God.m_random is reseeded from God.m_nowTime before each thunder y is drawn;
 			        // later draws from the same generator continue from this seed.
 			        God.m_random.setSeed(God.m_nowTime);
                    int ypos = God.m_random.nextInt(m_destPointYRange) + m_destPointYRangeStart;
 			        // The thunder goes from the face centre toward (m_destPointX, ypos) with a
 			        // 4,4,8,8 hit rectangle.
 			        bullet.setAlgorithm(m_XY.x + 8, m_XY.y + 8, m_destPointX, ypos, 2, 1, -1);
 			        bullet.setHitRect(4, 4, 8, 8);
 			        bullet.m_show = true;
 			        bullet.m_bgPriority = m_bgPriority;
 			        m_currentStage.add(bullet);
                    m_bullet = bullet;

                    //効果音
                    playThunder();
 			    }
                else if( m_type == TYPE_FIRE_BALL2 )
                {
                    int sideDirection = 0;
                    int pattern = 0;

                    if( m_fireBall2Random == true )
                    {
                        // When random mode is on, half the shots use pattern 32 with side
                        // direction 1, the comment's left-and-right shot; otherwise pattern 0 and
                        // side 0.
                        if( God.m_random.nextInt(2) == 0 )
                        {
				            pattern  = 32;    //レフトライト同時打ち
				            sideDirection = 1;
                        }

                    }

                    FireBall2Task bullet = new FireBall2Task(150, sideDirection);
					// Attribute bit 0x10 is always added, and the pattern bit is added on top when
					// it was chosen.
					bullet.m_taskAttribute |= 0x10 | pattern;
					bullet.m_move			= m_fireBallSpeed;
					bullet.m_wait			= 0;
					bullet.m_totalMove 		= m_totalMove;
					bullet.m_totalMoveRemove	= true;
                    bullet.m_sendDamage     = 100;
					bullet.m_bgPriority 	= m_bgPriority;
					bullet.m_show       	= true;

					//座標設定
					int ox = 4;							//Ｘ位置補正
                    // With the 0x20000000 bit set the bullet starts 4 pixels left and faces side
                    // 1; otherwise it starts 4 right and faces side 0.
                    if( (m_status & 0x20000000) != 0 )
                    {
                        ox = -4;
					    bullet.setSideDirection(1);
                    }
                    else
                    {
					    bullet.setSideDirection(0);
                    }
					bullet.setCoordinate(m_XY.x + ox, m_XY.y + 4, 0, 4, 16, 8);
					m_currentStage.add(bullet);

					//描画順の先頭に設定
					m_currentStage.setHeadDrawTask(bullet);

					//効果音
                    playFire();
                }
            }

			//アニメを最後まで行ったら終了
			if( m_animeIndex > 2)		//攻撃アニメの数に合わせて変更
			{
				m_animeIndex = 0;
				// Clearing the bit returns the face to its idle countdown on the next call.
				m_status &= ~STATUS_ATTACK;
			}
			//アニメアップ
			m_image = m_images.get(m_animeIndex);
			return;
		}
    }

    //効果音（ファイアー）
    private void playFire()
    {
        MyCharacterTask my = God.m_my;

        //主人公の近くにある場合のみ、効果音
        if( m_XY.x >= my.m_XY.x - 16 * 16
        &&  m_XY.x <= my.m_XY.x + 16 * 16
        &&  m_XY.y >= my.m_XY.y - 32 * 8
        &&  m_XY.y <= my.m_XY.y + 32 * 8 )
        {
			//効果音
			God.m_soundManager.play(SoundItem.ID.FIRE);
        }
    }

    //効果音（サンダー）
    private void playThunder()
    {
        MyCharacterTask my = God.m_my;

        //主人公の近くにある場合のみ、効果音
        if( m_XY.x >= my.m_XY.x - 16 * 16
        &&  m_XY.x <= my.m_XY.x + 16 * 16
        &&  m_XY.y >= my.m_XY.y - 32 * 8
        &&  m_XY.y <= my.m_XY.y + 32 * 8 )
        {
			//効果音
			God.m_soundManager.play(SoundItem.ID.THUNDER);
        }
    }
}
