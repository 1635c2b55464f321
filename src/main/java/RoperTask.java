/**
 * Drives an enemy through two phases kept in m_status. In the move phase it walks left or right
 * and re-picks its direction at random every m_onceMove steps, then steps its frames up to the
 * attack frames. In the attack phase it throws fireballs toward the player, then steps its frames
 * back down to 0. Each phase counts m_workTotalMove down, and at zero life the sprite squashes and
 * is removed.
 */
public class RoperTask
    extends CharacterTask
{
  // 状態
  public static final int STATUS_MOVE = 1;
  public static final int STATUS_ATTACK = 2;

  // 画像配列用添字
  private final int ANIME_INDEX_GROUND = 0;
  private final int ANIME_INDEX_UPDOWN_START = 1;
  private final int ANIME_INDEX_UPDOWN_END = 2;
  private final int ANIME_INDEX_ATTACK_START = 3;
  private final int ANIME_INDEX_ATTACK_END = 5;

  private final int ANIME_WAIT_MOVE = 3;
  private final int ANIME_WAIT_UPDOWN = 10;
  private final int ANIME_WAIT_ATTACK = 5;
  private final int ANIME_WAIT_DIE = 4;

  public static final int COLOR_RED = 0;
  public static final int COLOR_BLUE = 1;
  public static final int COLOR_PURPLE = 2;

  //--------------------------------------------------------
  // 移動・攻撃情報
  public int m_moveSpeed;// 移動速度
  public int m_totalMove;// 歩みの総数（上下一度）
  public int m_totalAttack;// 攻撃の継続時間
  public int m_workTotalMove;// 歩みの総数のワーク
  public int m_onceMove;// 一定移動力
  public int m_workOnceMove;// 一定移動力のワーク
  public int m_attackRestInterval;// ダウンタイム後のタメから攻撃までの間隔
  public int m_fireDamage;// 火の玉の威力
  public int m_fireSpeed;// 火の玉の目の移動スピード
  public int m_fireInterval;// 火の玉の間隔
  //--------------------------------------------------------

  public RoperTask(int rect_id,int colorType)
  {
    super(rect_id,4);

    //--------------------------------------------------------
    // デフォルトの情報
    m_moveSpeed = 2;// 移動スピード
    m_totalMove = 60;
    m_totalAttack = 50;
    m_workTotalMove = m_totalMove;
    m_onceMove = 16;
    m_workOnceMove = m_onceMove;
    m_attackRestInterval = 20;
    m_fireDamage = 200;// 火の玉の威力
    m_fireSpeed = 3;// 火の玉の目の移動スピード
    m_fireInterval = 4;

    // COLOR_PURPLE, or any other value, leaves the palette defaults unchanged.
    RoperPalette palette = new RoperPalette(God.m_chromakey,God.m_sneakBrightness);
    if( colorType == COLOR_RED )
      palette.setRed();
    else if( colorType == COLOR_BLUE )
      palette.setBlue();
    m_images.add(ImageManager.loadCImage("/images/roper_m00.png",palette));
    m_images.add(ImageManager.loadCImage("/images/roper_m01.png",palette));
    m_images.add(ImageManager.loadCImage("/images/roper_m02.png",palette));
    m_images.add(ImageManager.loadCImage("/images/roper_a00.png",palette));
    m_images.add(ImageManager.loadCImage("/images/roper_a01.png",palette));
    m_images.add(ImageManager.loadCImage("/images/roper_a02.png",palette));

    m_image = m_images.get(0);
    m_WH = ImageManager.getImageSize(m_image);
    m_imageWH  = ImageManager.getImageSize(m_image);

    m_animeIndex = 0;

    m_life = 50;
    m_sendDamage = 100;

    m_status = STATUS_MOVE;

    m_noHitCount = 100;
  }

  public void setHitRect()
  {
    super.setHitRect(12,16,8,16);
  }

  public void execute()
  {
    if( m_life <= 0 ) {
      if( (m_status & 0x2000000) == 0 ) {
        // Replacing the whole status drops the move, attack and no-hit bits, and the dying sprite
        // reuses the first attack image.
        m_status = 0x2000000;
        m_image = m_images.get(ANIME_INDEX_ATTACK_START);

        m_workAnimeWait = ANIME_WAIT_DIE;
        m_hitOn = false;
        God.m_soundManager.play( SoundItem.ID.ENEMY_DEATH1 );
      }
      // Every 4 frames the sprite moves down 2 and left 1, loses 2 height and gains 2 width; a
      // sprite 32 pixels high would disappear after 16 such steps, or 64 frames.
      m_workAnimeWait--;
      if( m_workAnimeWait <= 0 ) {
        m_workAnimeWait = ANIME_WAIT_DIE;
        m_XY.y += 2;
        m_XY.x -= 1;
        m_WH.height -= 2;
        m_WH.width += 2;

        if( m_WH.height <= 0 ) {
          m_exist = false;
          m_show = false;
        }
      }
      return;
    }

    // While bit 0x1000000 is set, m_hitOn is held false, and m_show flips on even counts so the
    // sprite blinks until the count runs out.
    if( (m_status & 0x1000000) != 0 && m_life > 0 ) {
      m_hitOn = false;
      m_workNoHitCount--;
      if( m_workNoHitCount <= 0 ) {
        m_status &= 0xfeffffff;//~NO_HIT;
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

    m_workAnimeWait--;
    // Because the test is >= 0, a wait of n lets a step run every n + 1 frames: 4 frames while
    // walking, 11 while changing frames and 6 while attacking.
    if( m_workAnimeWait >= 0 )
      return;

    // No path from here returns early, so every step that passes the wait also reaches
    // hit2DrawCoordinate at the end, and the two calls stay paired around the logic on m_workXY.
    draw2HitCoordinate();

    // ステータス判断
    if( (m_status & STATUS_MOVE) != 0 ) {
      m_hitOn = false;
      m_workAnimeWait = ANIME_WAIT_MOVE;

      m_workTotalMove--;
      if( m_workTotalMove <= 0 ) {
        // m_workTotalMove keeps falling below 0 while the frames change, so the start sound plays
        // only on the step that reaches exactly 0.
        if( m_workTotalMove == 0 )// 再スタートの時のみＳＥ鳴らす
          God.m_soundManager.play( SoundItem.ID.ROPER_START );

        m_animeIndex++;
        m_workAnimeWait = ANIME_WAIT_UPDOWN;

        // From 60 there are 59 walking steps, then frames 1, 2 and 3 on the steps reaching 0, -1
        // and -2; frame 3 switches to attack for m_totalAttack (50) steps.
        if( m_animeIndex >= ANIME_INDEX_ATTACK_START ) {
          // 攻撃モード
          m_status |= STATUS_ATTACK;
          m_status &= 0xfffffffe;//~STATUS_MOVE;
          m_workAnimeWait = ANIME_WAIT_ATTACK;

          m_workTotalMove = m_totalAttack;
        }
      } else {
        // 移動処理
        if( (m_status & 0x10000000) != 0 ) {
          m_workXY.x += m_moveSpeed;
          if( God.m_screenManager.isRightCell(m_workXY,m_hitRect.getSize()) )
            God.m_screenManager.adjustHitRightBG(m_workXY,m_hitRect.getSize());
          isRightCell(true);
        } else {
          m_workXY.x -= m_moveSpeed;
          if( God.m_screenManager.isLeftCell(m_workXY,m_hitRect.getSize()) )
            God.m_screenManager.adjustHitLeftBG(m_workXY,m_hitRect.getSize());
          isLeftCell(true);
        }

        // 一定移動処理
        m_workOnceMove--;
        if( m_workOnceMove <= 0 ) {
          m_workOnceMove = m_onceMove;

          // ランダムに左右の方向を決定
          if( God.m_random.nextInt(2) == 0 ) {
            m_status |= 0x20000000;
            m_status &= 0xefffffff;//~DIRE_RIGHT;
          } else {
            m_status |= 0x10000000;
            m_status &= 0xdfffffff;//~DIRE_LEFT;
          }
        }
      }
    } else {
      // 攻撃モード
      m_workAnimeWait = ANIME_WAIT_ATTACK;

      if( (m_status & 0x1000000) == 0 )
        m_hitOn = true;
      m_workTotalMove--;
      if( m_workTotalMove <= 0 ) {
        // Once the count runs out, the frame steps down every 11 frames. Frame 1 clears m_hitOn,
        // and frame 0 returns to move mode with a fresh m_totalMove.
        m_animeIndex--;
        m_workAnimeWait = ANIME_WAIT_UPDOWN;

        if( m_animeIndex == ANIME_INDEX_UPDOWN_START ) {
          m_hitOn = false;
        }
        if( m_animeIndex <= ANIME_INDEX_GROUND ) {
          m_status |= STATUS_MOVE;
          m_status &= 0xfffffffd;//~STATUS_ATTACK;
          m_workAnimeWait = ANIME_WAIT_MOVE;

          m_workTotalMove = m_totalMove;
        }
      } else {
        // Fireballs go out only while m_workTotalMove is between 50 and 20 and divisible by 4, at
        // 48, 44 and so on down to 20, which makes eight per attack; below 20 the sprite only
        // animates.
        if( m_workTotalMove >= m_attackRestInterval ) {
          if( m_workTotalMove % m_fireInterval == 0 ) {
            //ＦＩＲＥ
            FireBall2Task fireTask = new FireBall2Task(150,0);
            fireTask.m_taskAttribute |= 0x10;//AVAILABLE_TEXTURE16;
            fireTask.m_move = m_fireSpeed;
            fireTask.m_wait = 0;
            fireTask.m_totalMove = 256;
            fireTask.m_totalMoveRemove = true;
            fireTask.m_sendDamage = m_fireDamage;

            fireTask.m_bgPriority = m_bgPriority;
            //描画セット
            fireTask.m_show = true;

            int xi = 8;
            // When the roper is right of the player, the fireball uses side direction 1 and starts
            // 16 pixels to its left; otherwise it uses side direction 0 and starts 8 pixels to its
            // right.
            if( m_workXY.x > God.m_my.m_XY.x ) {// 自分の位置と比較
              xi = -16;
              fireTask.setSideDirection(1);
            } else {
              fireTask.setSideDirection(0);
            }

            if( God.m_random.nextInt(2) == 0 )
              fireTask.setCoordinate(m_workXY.x+xi,m_workXY.y-16,0,4,16,8);
            else
              fireTask.setCoordinate(m_workXY.x+xi,m_workXY.y+2,0,4,16,8);
            m_currentStage.add(fireTask);

            God.m_soundManager.play( SoundItem.ID.FIRE );
          }
        }

        m_animeIndex++;
        if( m_animeIndex > ANIME_INDEX_ATTACK_END )
          m_animeIndex = ANIME_INDEX_ATTACK_START;
      }
    }

    m_drawRotateX = !m_drawRotateX;
    m_image = m_images.get(m_animeIndex);

    hit2DrawCoordinate();

  }
}
