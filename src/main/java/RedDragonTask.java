//
// レッドドラゴン(普通)
// 行動：浮遊しながらの攻撃（各種火炎或いは・・・）
//
public class RedDragonTask
    extends CharacterTask
{
  // 状態
  private final int STATUS_DIRECTION_ACTION_UP = 1;// 上
  private final int STATUS_DIRECTION_ACTION_DOWN = 2;// 下
  private final int STATUS_ATTACK = 4;// 攻撃

  // 画像配列用添字
  private final int ANIME_INDEX_MOVE_DOWN1 = 0;// 移動ダウン1
  private final int ANIME_INDEX_MOVE_DOWN2 = 1;// 移動ダウン2
  private final int ANIME_INDEX_MOVE_ACTION1 = 2;// 移動アクション1
  private final int ANIME_INDEX_MOVE_ACTION2 = 3;// 移動アクション2
  private final int ANIME_INDEX_MOVE_UP1 = 4;// 移動アップ1
  private final int ANIME_INDEX_MOVE_UP2 = 5;// 移動アップ2
  private final int ANIME_INDEX_ATTACK_CROUCH1 = 6;// 攻撃前屈み1
  private final int ANIME_INDEX_ATTACK_CROUCH2 = 7;// 攻撃前屈み2
  private final int ANIME_INDEX_ATTACK_STAND1 = 8;// 攻撃立ち1
  private final int ANIME_INDEX_ATTACK_STAND2 = 9;// 攻撃立ち2
  private final int ANIME_INDEX_DIE_START = 10;// 死亡始め

  // アニメ用ウエイト
  private final int ANIMEWAIT_DEFAULT = 20;
  private final int ANIMEWAIT_MOVE = 10;
  private final int ANIMEWAIT_ATTACK = 20;

  private int m_attackInterval;// 攻撃までの間隔
  private int m_workAttackInterval;// ワーク用攻撃までの間隔

  /**
   * Counts down from 300 once life reaches 0; the fire pillars appear when it hits 250, and the
   * dragon is removed at 0.
   */
  private int m_dieCount;//死亡の処理

  private int m_fireballInterval;// 火の玉の感覚

  /**
   * Refills m_workFireballCount after each low-position fireball. At the high position each attack
   * tick takes one, and below 0 the dragon descends, so 2 allows up to two wisp launches per
   * visit.
   */
  private int m_FireballCount;// 打つ火の玉の数
  private int m_workFireballCount;

  // 付加情報
  private int m_fireballType;// 火の種類

  public RedDragonTask(int rect_id)
  {
    super(rect_id, 36);

    m_attackInterval = 50;
    m_workAttackInterval = m_attackInterval;

    m_dieCount = 300;

    m_fireballInterval = 10;

    m_FireballCount = 2;
    m_workFireballCount = m_FireballCount;

    // 情報付加
    m_fireballType = 0;

    m_images.add(ImageManager.loadCImage("/images/red_dragon_m00.png"));
    m_images.add(ImageManager.loadCImage("/images/red_dragon_m01.png"));
    m_images.add(ImageManager.loadCImage("/images/red_dragon_m02.png"));
    m_images.add(ImageManager.loadCImage("/images/red_dragon_m03.png"));
    m_images.add(ImageManager.loadCImage("/images/red_dragon_m04.png"));
    m_images.add(ImageManager.loadCImage("/images/red_dragon_m05.png"));
    m_images.add(ImageManager.loadCImage("/images/red_dragon_ac00.png"));
    m_images.add(ImageManager.loadCImage("/images/red_dragon_ac01.png"));
    m_images.add(ImageManager.loadCImage("/images/red_dragon_as00.png"));
    m_images.add(ImageManager.loadCImage("/images/red_dragon_as01.png"));
    m_images.add(ImageManager.loadCImage("/images/red_dragon_d00.png"));
    m_image = m_images.get(0);
    m_WH = ImageManager.getImageSize(m_image);
    m_imageWH  = ImageManager.getImageSize(m_image);

    m_animeIndex = 0;

    // Integer.MIN_VALUE sets only bit 0x80000000, which execute treats as the low position with no
    // action bit, so the first attack is the crouching fireball.
    m_status = Integer.MIN_VALUE;
    m_bgPriority = 1;

    m_life = 300;
    m_sendDamage = 100;

    m_noHitCount = 40;
    m_wait = 0;
  }

  public void execute()
  {
    FireTask fireTask;
    WilowispBoundTask wilowispBoundTask;

    if (m_life <= 0) {
      // Runs once. The assignment below replaces the whole status with 0x2000000, which drops the
      // no-hit and action bits, so blinking and attacks stop and later frames skip this block.
      if ( (m_status & 0x2000000) == 0) {
        // クエーク開始
        m_status = 0x2000000;
        m_hitOn = false;

        m_image = m_images.get(ANIME_INDEX_DIE_START);

        // 爆発
        fireTask = new FireTask(0);
        fireTask.m_taskAttribute |= 0x10;
        fireTask.setCoordinate(m_XY.x+8,m_XY.y+m_imageWH.height);
        fireTask.m_maxWH.width = 48;
        fireTask.m_maxWH.height = 64;
        fireTask.m_existCount = 350;

        fireTask.m_bgPriority = m_bgPriority;

        //描画セット
        fireTask.m_show = true;

        fireTask.m_sendDamage = 400;
        m_currentStage.add(fireTask);

        God.m_quake.m_type = 1;
        God.m_quake.m_quakeCount = 350;
        God.m_quake.start( 3 );

        //Wilowispが残っていれば消す
        int size = m_currentStage.size();
        Task task;
        // Every task with the wisp id is cast to WilowispBoundTask and given life 0 and its full
        // remove count.
        for( int i = 0; i < size; i++ ) {
          task = m_currentStage.get(i);
          if( task.m_taskID == Task.ID_ENEMY_WILOWISP ) {
            wilowispBoundTask = (WilowispBoundTask)task;
            wilowispBoundTask.m_life = 0;
            wilowispBoundTask.m_workRemoveCount = wilowispBoundTask.m_removeCount;
          }
        }

        God.m_soundManager.play( SoundItem.ID.DRAGON_DIE );
      }
      m_dieCount--;

      if( m_dieCount == 250 ) {
        int x;
        //上から火の柱
        for( int i = 0; i < 4; i++ ) {
          // nextInt(208) returns 0 to 207, so each pillar's x lies between m_XY.x - 207 and
          // m_XY.x; the four positions are drawn independently and may overlap.
          x = m_XY.x - God.m_random.nextInt(208);
          fireTask = new FireTask(0);
          fireTask.m_taskAttribute |= 0x10;
          fireTask.setCoordinate(x,m_XY.y+m_imageWH.height-8);
          fireTask.m_maxWH.width = 32;
          fireTask.m_maxWH.height = 80;
          fireTask.m_existCount = 350;

          fireTask.m_bgPriority = 0;

          //描画セット
          fireTask.m_show = true;

          fireTask.m_sendDamage = 400;
          m_currentStage.add(fireTask);
        }
      }

      if( m_dieCount <= 0 ) {
        m_show = false;
        m_exist = false;
      }

      return;
    } else {
      // Bit 0x1000000 marks the no-hit phase. m_show flips on even counts, so the dragon blinks
      // every two frames until the count ends and it is shown again.
      if( (m_status & 0x1000000 ) != 0 && m_life > 0 ) {
        m_workNoHitCount--;
        if( m_workNoHitCount <= 0 ) {
          m_status &= 0xfeffffff;// ~NO_HIT;
          m_show = true;
        } else {
          if( m_workNoHitCount % 2 == 0 ) {
            if( m_show )
              m_show = false;
            else
              m_show = true;
          }
        }
      }
    }

    // No action bit is set, so the dragon hovers and counts down to its next attack. Bit
    // 0x80000000 marks the low position (frames 0 and 1), and bit 0x40000000 the high position
    // (frames 4 and 5).
    if( (m_status & 7) == 0 ) {
      // 移動
      m_workAnimeWait--;
      if( m_workAnimeWait <= 0 ) {
        m_workAnimeWait = 20;
        if( (m_status & 0x80000000) != 0 ) {
          if( m_animeIndex == 0 ) {
            m_animeIndex = 1;
          } else
            m_animeIndex = 0;
        } else {
          if( m_animeIndex == 4 ) {
            m_animeIndex = 5;
          } else {
            m_animeIndex = 4;
          }
        }
      }
      // 攻撃
      m_workAttackInterval--;
      if( m_workAttackInterval <= 0 ) {
        // The interval is clamped at 0, so while 8 or more wisps block an attack, every following
        // frame comes back here and uses up another count until the count drops below 0.
        m_workAttackInterval = 0;
        m_workFireballCount--;
        // At the low position (0x40000000 clear) this always starts the crouching fireball attack.
        // At the high position it descends once the count is below 0 and otherwise tries a wisp
        // attack.
        if( m_workFireballCount < 0 ||
           (m_status & 0x40000000) == 0 ) {
          if( (m_status & 0x40000000) != 0 ) {
            m_status |= STATUS_DIRECTION_ACTION_DOWN;
            m_status &= 0xbfffffff;//~DIRE_DOWN;
            m_animeIndex = ANIME_INDEX_MOVE_UP1;
            m_workAnimeWait = ANIMEWAIT_MOVE;
            m_image = m_images.get(m_animeIndex);
            return;
          } else {
            //攻撃
            m_status |= STATUS_ATTACK;
            m_animeIndex = ANIME_INDEX_ATTACK_CROUCH1;
            m_workAnimeWait = ANIMEWAIT_ATTACK;
            m_image = m_images.get(m_animeIndex);
            return;
          }
        } else {
          //一定数以上のワイルオウィスｐを検出すればもう出さない
          int count = 0;
          Task task;
          int size = m_currentStage.size();
          for( int i = 0; i < size; i++ ) {
            task = m_currentStage.get(i);
            if( task.m_taskID == Task.ID_ENEMY_WILOWISP ) {
              count++;
            }
          }

          // With 8 or more wisps on stage nothing starts, and control falls through with the
          // status unchanged.
          if( count < 8 ) {

            m_status |= STATUS_ATTACK;
            m_animeIndex = ANIME_INDEX_ATTACK_STAND1;
            m_workAnimeWait = ANIMEWAIT_ATTACK;
            m_image = m_images.get(m_animeIndex);
            return;
          }
        }
      }
    } else {
      // 移動アニメをここにも持ってくる
      m_workAnimeWait--;
      if( m_workAnimeWait > 0 ) {
        return;
      }
    }

    // どっちへ状態かで処理を振り分け
    if( (m_status & STATUS_DIRECTION_ACTION_UP) != 0 ) {
      // Rising steps through frames 1, 2, 3 and 4. On reaching 4 the high bit 0x40000000 is set,
      // and the mask clears both bit 0x80000000 and the rising bit.
      m_workAnimeWait = ANIMEWAIT_MOVE;
      m_animeIndex++;
      if( m_animeIndex == 4 ) {
        m_status |= 0x40000000;
        m_status &= 0x7ffffffe;//~(DIRE_UP | STATUS_DIRECTION_ACTION_UP);
      }
      // The interval is reset on every action step, so the next attack comes m_attackInterval (50)
      // frames after the move ends.
      m_workAttackInterval = m_attackInterval;
    } else if( (m_status & STATUS_DIRECTION_ACTION_DOWN) != 0 ) {
      m_workAnimeWait = ANIMEWAIT_MOVE;

      m_animeIndex--;
      if( m_animeIndex == 1 ) {
        m_status |= 0x80000000;
        m_status &= 0xbffffffd;//~(DIRE_DOWN | STATUS_DIRECTION_ACTION_DOWN);
      }
      m_workAttackInterval = m_attackInterval;
    } else if( (m_status & STATUS_ATTACK) != 0 ) {
      // Attack frames advance every 20 frames. At the low position they run 6, 7, 8 and fire the
      // fireball on reaching 8; at the high position they run 8, 9, 10 and spawn the wisp on
      // reaching 10.
      m_workAnimeWait = ANIMEWAIT_ATTACK;
      m_animeIndex++;
      if( (m_status & 0x80000000) != 0 ) {
        if( m_animeIndex == ANIME_INDEX_ATTACK_STAND1 ) {
          FireBall2Task fireBall2Task = new FireBall2Task(150, 1 );
          fireBall2Task.m_taskAttribute |= 0x20;//AVAILABLE_TEXTURE
          fireBall2Task.setSideDirection(1);
          fireBall2Task.setCoordinate(m_workXY.x-16,m_workXY.y+24,0,4,16,8);
          fireBall2Task.m_move = 6;
          fireBall2Task.m_wait = 0;
          fireBall2Task.m_totalMove = 256;
          fireBall2Task.m_totalMoveRemove = true;
          fireBall2Task.m_sendDamage = 200;// 炎
          fireBall2Task.m_bgPriority = m_bgPriority;
          //描画セット
          fireBall2Task.m_show = true;
          m_currentStage.setHeadDrawTask(fireBall2Task);
          m_currentStage.add(fireBall2Task);

          // The mask clears bit 0x80000000 and the attack bit. Rising then starts from frame 1,
          // and the fireball count is refilled for the next high-position visit.
          m_status &= 0x7ffffffb;//~(DIRE_UP | STATUS_ATTACK);
          m_status |= STATUS_DIRECTION_ACTION_UP;
          m_animeIndex = ANIME_INDEX_MOVE_DOWN2;
          m_workFireballCount = m_FireballCount;
        }
      } else {
        // Frame 10 is never shown here, because the index is set back to 4 before the image is
        // picked.
        if( m_animeIndex == 10 ) {
          //ゴースト
          wilowispBoundTask = new WilowispBoundTask( 206, 0+m_fireballType );
          wilowispBoundTask.m_life = 20;
          wilowispBoundTask.setVerticalDirection( God.m_random.nextInt(2)==0 ? 1 : 0);
          wilowispBoundTask.setSideDirection(1);
          wilowispBoundTask.setCoordinate(m_workXY.x-16,m_workXY.y);
          // Types cycle 0, 1, 2: type 0 gets life 20 and wait 3, type 1 life 20 and wait 2, and
          // type 2 life 40 and wait 3.
          if( m_fireballType == 0 ) {
            wilowispBoundTask.m_wait = 3;
          } else if( m_fireballType == 1 ) {
            wilowispBoundTask.m_wait = 2;
            wilowispBoundTask.m_taskAttribute |= 0x20;//AVAILABLE_TEXTURE;
          } else {
            wilowispBoundTask.m_life = 40;
            wilowispBoundTask.m_wait = 3;
          }

          wilowispBoundTask.m_bgPriority = m_bgPriority;
          //描画セット
          wilowispBoundTask.m_show = true;
          // 一番後ろに表示する
          m_currentStage.setTailDrawTask(wilowispBoundTask);
          m_currentStage.add(wilowispBoundTask);

          m_status &= ~STATUS_ATTACK;
          m_animeIndex = ANIME_INDEX_MOVE_UP1;
          // Only 10 frames pass before the next wisp attempt, against 50 after a move, so the
          // high-position wisps come close together.
          m_workAttackInterval = m_fireballInterval;
          // The type runs 0, 1, 2, 0 across launches, and moves and fireballs never reset it.
          m_fireballType++;
          if( m_fireballType >= 3 ) {
            m_fireballType = 0;
          }
        }
      }

    }

    m_image = m_images.get(m_animeIndex);
  }

  public void receiveDamage( CharacterTask myTask, int damage, int damageType )
  {
    super.receiveDamage( myTask, damage, damageType );

    // The damage sound plays after the base handling on every call, whatever damage value is
    // passed.
    God.m_soundManager.play( SoundItem.ID.DRAGON_DAMAGE );
  }
}
