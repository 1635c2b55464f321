/*
 * Drives a bat enemy step by step: it flies sideways at a fixed speed, bobs up and down on a slow
 * counter and cycles three wing frames. On death it tumbles and falls until it lands or a
 * countdown runs out. Direction and vertical phase are held as bits in m_status, and movement is
 * applied to m_workXY between draw2HitCoordinate and hit2DrawCoordinate. The colour passed to the
 * constructor picks a BatPalette variant for all five frames, and isHit calls setSideDirection
 * according to which side of the bat the player is on.
 */
import java.awt.Point;
import java.awt.Rectangle;

public class BatTask extends CharacterTask {
   
   public static final int COLOR_BLUE = 0;
   public static final int COLOR_GOLD = 1;
   public static final int COLOR_RED = 2;
   
   private static int ANIME_INDEX_MOVE_START = 0;
   private static int ANIME_INDEX_MOVE_END = 2;
    private static int ANIME_INDEX_DEATH = 3;
    private static int ANIME_INDEX_DEAD = 4;
   
   public int m_vertMoveCount = 12;          // カウンターが縦移動値まで達したら縦移動切り替え
   private int m_workVertMoveCount;          // m_vertMoveCount 作業用
   public int m_vertInterval = 5;            // 縦移動間隔
   private int m_workVertInterval;           // vertInterval 作業用
   public int m_horzMoveCount = 1;           // 横移動量
   /**
    * This counts executed steps, not pixels, and -1 removes the limit.
    */
   public int m_totalMove = -1;              // 実行移動回数（-1 で無制限）
   protected int m_workTotalMove;            // totalMove 作業用
   public boolean m_boundWall = false;       // 壁衝突反転 true:跳ね返る / false:画面終端へ向かう
   public boolean m_moveReflect = true;      // 人と衝突したときに左右反転 true:する / false:しない
   
   public int m_deathCount = 1024;           // 死亡から実行停止までのカウント
   private int m_workDeathCount = 0;         // deathCount 作業用
   
   public int m_color = COLOR_BLUE;          // 色
   
   public BatTask (int id, int color) {
      super (id, 4);
      
      BatPalette pal = new BatPalette ();
         if (color == COLOR_BLUE) {
            pal.setBlue ();
         } else if (color == COLOR_GOLD) {
            pal.setGold ();
         } else if (color == COLOR_RED) {
            pal.setRed ();
         }
      
      // Every frame is loaded through the same palette instance, so the chosen colour applies to
      // all of them; an unlisted colour leaves the base palette unchanged.
      m_images.add (ImageManager.loadCImage ("/images/bat_m00.png", pal));
        m_images.add (ImageManager.loadCImage ("/images/bat_m01.png", pal));
        m_images.add (ImageManager.loadCImage ("/images/bat_m02.png", pal));
        m_images.add (ImageManager.loadCImage ("/images/bat_d00.png", pal));
        m_images.add (ImageManager.loadCImage ("/images/bat_d01.png", pal));
      
      m_image = m_images.get (0);
      
      m_WH = ImageManager.getImageSize (m_image);
      m_imageWH = ImageManager.getImageSize (m_image);
      
      // Bit 0x20000000 means moving left and bit 0x40000000 means moving up; with only the first
      // bit set, the bat starts heading left and down.
      m_status = 0x20000000;
      m_life = 10;
      m_sendDamage = 50;
      
      // 無敵タイムアサインです。
      m_noHitCount = 40;

      m_wait = 0;
      m_animeWait = 5;
      m_workAnimeWait = m_animeWait;
   }
   
   @Override
   public void execute () {
      
      // A dead bat skips the wait throttle below, so deathMove runs on every call.
      if (m_life <= 0) {
            deathMove ();
        return;
      }
      
      // 無敵タイム制御。移動前に実行します。
      if ((m_status & 0x1000000) != 0 && m_life > 0) {
         // While bit 0x1000000 is set, m_show toggles on every even count, which makes the bat
         // blink; when the count reaches zero the bit is cleared and the bat is shown.
         m_workNoHitCount --;
         if (m_workNoHitCount <= 0) {
            m_status &= ~ 0x1000000;
              m_show = true;
         } else {
              
              if (m_workNoHitCount % 2 == 0) {
                 if (m_show) {
                    m_show = false;
                 } else {
                     m_show = true;
                 }
              }
         }
      }
      
      // m_wait throttles movement: with m_wait 2 the bat moves on every second call, and with 0 it
      // moves on every call.
      m_workWait --;
        if (m_workWait > 0) {
            return;
        }
        m_workWait = m_wait;
        
      draw2HitCoordinate ();
      
      if ((m_status & 0x20000000) != 0) {

         m_workXY.x -= m_horzMoveCount;
         
         // Without m_boundWall no limit is checked, so the bat can leave the stage. With it,
         // reaching x = -width (hit box fully off the left edge) or a wall cell clamps x and calls
         // setSideDirection(0).
         if (m_boundWall) {
            if (m_workXY.x < -m_hitRect.width) {
               m_workXY.x = -m_hitRect.width;
               setSideDirection (0);

            } else if (God.m_screenManager.isLeftCell (m_workXY, m_hitRect.getSize ())) {
               God.m_screenManager.adjustHitRightBG (m_workXY, m_hitRect.getSize ());
               setSideDirection (0);
            }
         }
      } else {
         
         m_workXY.x += m_horzMoveCount;
         
         if (m_boundWall) {
            // The right limit is 9 pixels short of the sprite screen's virtual width.
            if (m_workXY.x > God.m_spriteScreen.m_virtualWH.width - 8 - 1) {
               m_workXY.x = God.m_spriteScreen.m_virtualWH.width - 8 - 1;
               setSideDirection (1);
            } else if (God.m_screenManager.isRightCell (m_workXY, m_hitRect.getSize ())) {
               God.m_screenManager.adjustHitLeftBG (m_workXY, m_hitRect.getSize ());
               setSideDirection (1);
            }
         }
      }

      m_workVertInterval ++;
      // Both counters are tested with > rather than >=, so with the defaults the bat moves 1 pixel
      // vertically every 6 executed steps and reverses after 13 such moves.
      if (m_workVertInterval > m_vertInterval) {
         m_workVertInterval = 0;
         
         if ((m_status & 0x40000000) != 0) {

            m_workXY.y --;
            m_workVertMoveCount ++;
            if (m_workVertMoveCount > m_vertMoveCount) {
               m_workVertMoveCount = 0;
               m_status |= 0x80000000;
               m_status &= ~ 0x40000000;
            }
         } else {
            m_workXY.y ++;
            m_workVertMoveCount ++;
            if (m_workVertMoveCount > m_vertMoveCount) {

               m_workVertMoveCount = 0;
               m_status |= 0x40000000;
               m_status &= ~ 0x80000000;
            }
         }
         
         short cel = God.m_screenManager.isCeilingCell (m_workXY, m_hitRect.getSize ());
         // A ceiling or floor cell whose value lies between m_bgWallCellMin and
         // m_bgWallTransparentCellMax pushes the bat out of it and then one more pixel away.
         if (cel >= God.m_screenManager.m_bgWallCellMin
            && cel <= God.m_screenManager.m_bgWallTransparentCellMax) {
            
            God.m_screenManager.adjustHitDownBG (m_workXY, m_hitRect.getSize ());
            m_workXY.y ++;
         }
         
         short gcel = God.m_screenManager.isGroundCell (m_workXY, m_hitRect.getSize ());
         if (gcel >= God.m_screenManager.m_bgWallCellMin
            && gcel <= God.m_screenManager.m_bgWallTransparentCellMax) {
               
            God.m_screenManager.adjustHitUpBG (m_workXY, m_hitRect.getSize ());
            m_workXY.y --;
         }
      }
      
      m_workAnimeWait --;
        if (m_workAnimeWait <= 0) {
            m_workAnimeWait = m_animeWait;
            m_animeIndex ++;
            // Frames 0 to 2 loop here, while frames 3 and 4 are used only by deathMove.
            if (m_animeIndex > ANIME_INDEX_MOVE_END) {
               m_animeIndex = ANIME_INDEX_MOVE_START;
            }
            m_image = m_images.get (m_animeIndex);
        }

      hit2DrawCoordinate ();
      
      // 総移動回数を超えた場合、終了します。
        if (m_totalMove != -1) {
            // With m_totalMove 3, the bat stops on its fourth executed step and is marked as no
            // longer existing.
            m_workTotalMove ++;
            if (m_workTotalMove > m_totalMove) {
               m_executeStop = true;
               m_exist = false;
            }
        }
   }

    @Override
    public boolean isHit (int coordinateMode, Point fromXY, Rectangle fromHR, Point toXY, Rectangle toHR) {
       
       // Only the fromXY and fromHR box is tested, against the bat's own m_XY and m_hitRect, and
       // coordinateMode, toXY and toHR are not read.
       boolean rc = CharacterTask.isHit (fromXY, fromHR, m_XY, m_hitRect);
       
       if (rc == false) {
          return rc;
       }
       
       if (m_moveReflect) {
          MyCharacterTask my = God.m_my;
          // When both x values are equal, no direction is set.
          if (my.m_workXY.x < m_workXY.x) {
             setSideDirection (0);
          } else if (my.m_workXY.x > m_workXY.x) {
             setSideDirection (1);
          }
       }
       
       return rc;
    }
    
    private void deathMove () {
       
       // m_hitOn is cleared on the first death call, so the frame switch, the hit-box shift and
       // the sound happen only once.
       if (m_hitOn) {
          m_hitOn = false;
          m_image = m_images.get (ANIME_INDEX_DEATH);
          
          m_hitRect.y -= 8;
          
          God.m_soundManager.play (SoundItem.ID.BAT);
       }
          
       draw2HitCoordinate ();
       
       m_workAnimeWait --;
        if (m_workAnimeWait <= 0) {
            m_workAnimeWait = m_animeWait;
            // Flipping m_drawRotateX every m_animeWait calls mirrors the falling frame back and
            // forth.
            if (m_drawRotateX) {
               m_drawRotateX = false;
            } else {
               m_drawRotateX = true;
            }
        }
      
        // The bat falls 2 pixels per call with no wait throttle.
        m_workXY.y += 2;
        
        hit2DrawCoordinate ();
        
        boolean executeOff = false;
        
        short gcel = God.m_screenManager.isGroundCell (m_workXY, m_hitRect.getSize ());
         // Any nonzero cell up to m_bgWallCellMax counts as ground; landing stops execution and
         // raises the drawn y by 8 pixels, but unlike the timeout below it leaves m_exist
         // unchanged.
         if (gcel != 0
            && gcel <= God.m_screenManager.m_bgWallCellMax) {
            
            executeOff = true;
            m_XY.y -= 8;
        }
      
        m_workDeathCount ++;
        // After m_deathCount calls (1024 by default), the bat stops and is marked as gone even if
        // it never landed.
        if (m_workDeathCount >= m_deathCount) {
            executeOff = true;
            m_exist = false;
        }
        
        if (executeOff == true) {
            m_executeStop = true;
            m_image = m_images.get (ANIME_INDEX_DEAD);
       }
   }
}
