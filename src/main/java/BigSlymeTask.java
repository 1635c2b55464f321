/**
 * Makes a slime that grows and strikes harder the more it is hit. After the base damage handling,
 * receiveDamage grows the sprite by 4 pixels each way, shifting it 2 left and 4 up to keep its
 * centre and bottom fixed, then pushes it back inside the stage and walls. Every fifth hit adds
 * one to m_jumpGravity (capped at 15), and hits 30, 40 and 50 each add 100 to m_sendDamage. From
 * 10 hits, jumpLanding shakes the screen with power 2 to 6, lifts a grounded player by three times
 * the power and, with m_landingThunder set, spawns two thunder tasks that differ in status and
 * mirroring.
 */
public class BigSlymeTask extends SlymeTask {
   
   private int m_damageCount = 0;
   public boolean m_landingThunder = false;
   
   public BigSlymeTask (int id, int type) {
      super (id, type);
      
      m_taskAttribute |= 0x20;
      m_life = 600;
      m_sendDamage = 100;
      
      m_noHitCount = 20;
      m_wait = 2;
      m_animeWait = 3;
      m_workAnimeWait = m_animeWait;
      
      m_status = 1;
      
      setType (type);
   }

   @Override
   public void setType (int type) {
      
      SlymePalette pal = new SlymePalette (God.m_chromakey, God.m_sneakBrightness);
         switch (type) {
         case 7:
            pal.setGray ();
            break;
         case 9:
            pal.setPurple ();
            break;
         }
         
        m_type |= 0x83;
        
        m_images.add (ImageManager.loadCImage ("/images/big_slyme_m00.png", pal));
        m_images.add (ImageManager.loadCImage ("/images/big_slyme_m01.png", pal));
        m_images.add (ImageManager.loadCImage ("/images/big_slyme_j00.png", pal));

        m_image = m_images.get (0);
        m_WH = ImageManager.getImageSize (m_image);
   }
   
   @Override
   public void receiveDamage (CharacterTask attackerTask, int devastation, int hitAttribute) {
      
      super.receiveDamage (attackerTask, devastation, hitAttribute);
      
      m_XY.x -= 2;
      m_XY.y -= 4;
      m_WH.width += 4;
      m_WH.height += 4;
      m_hitRect.width += 4;
      m_hitRect.y = m_WH.height / 2;
      m_hitRect.height = m_WH.height / 2;
      
      m_damageCount ++;
      if ((m_damageCount % 5) == 0) {
         m_jumpGravity ++;
      }
      if (m_jumpGravity >= 15) {
         m_jumpGravity = 15;
      }
      
      if (m_damageCount == 30) {
         m_sendDamage += 100;
      } else if (m_damageCount == 40) {
         m_sendDamage += 100;
      } else if (m_damageCount == 50) {
         m_sendDamage += 100;
      }
      
      draw2HitCoordinate ();
      
      if (m_workXY.x > God.m_spriteScreen.m_virtualWH.width) {
         m_workXY.x = God.m_spriteScreen.m_virtualWH.width;

      } else if (God.m_screenManager.isRightCell (m_workXY, m_hitRect.getSize ())) {
         God.m_screenManager.adjustHitRightBG (m_workXY, m_hitRect.getSize ());
      }
      isRightCell (true);
      
      if (m_workXY.x < 0) {
         m_workXY.x = 0;

      } else if (God.m_screenManager.isLeftCell (m_workXY, m_hitRect.getSize ())) {
         God.m_screenManager.adjustHitLeftBG (m_workXY, m_hitRect.getSize ());
      }
      isLeftCell (true);
      
      hit2DrawCoordinate ();
   }
   
   @Override
   protected void damageProcess () {
      
      if ((m_status & 0x1000000) != 0 && m_life > 0) {
         m_workNoHitCount --;
         if (m_workNoHitCount <= 0) {
            m_status &= ~ 0x1000000;
         }
         
         return;
      }
      return;
   }
   
   @Override
   protected void jumpLanding () {

      int power = 0;
      
      if (m_damageCount < 10) {
         
         God.m_soundManager.play (SoundItem.ID.WALL_BOUND);
         return;
      }
      
      God.m_soundManager.play (SoundItem.ID.BIG_SLYME_LANDING);
      
      if (m_damageCount >= 10) {
         power = 2;
      }
      if (m_damageCount >= 20) {
         power = 3;
      }
      if (m_damageCount >= 30) {
         power = 4;
      }
      if (m_damageCount >= 40) {
         power = 5;
      }
      if (m_damageCount >= 50) {
         power = 6;
      }
      
      God.m_quake.m_type = 0;
      God.m_quake.start (power);

      if (power != 0) {
         MyCharacterTask my = God.m_my;
         if (God.m_screenManager.isGroundCell (my.m_workXY, my.m_hitRect.getSize ()) != 0) {
            my.m_XY.y -= power * 3;
         }
      }
      
      if (m_landingThunder) {
         
         if (m_damageCount >= 10) {
            int tx = m_workXY.x + m_hitRect.width / 2;
            int ty = m_workXY.y + m_hitRect.height - 16;
            
            for (int i = 0; i < 2; i ++) {
               ThunderTask tht = new ThunderTask (151, 1);
               tht.m_taskAttribute |= 0x20;
               tht.m_move = 6;
               
               tht.m_wait = 0;
               tht.m_totalMove = 256;
               tht.m_totalMoveRemove = true;
               tht.m_sendDamage = 200;
               tht.m_bgPriority = m_bgPriority;
               tht.m_show = true;
               if (i == 0) {
                  tht.m_status = 0x10000000;
                  tht.m_drawRotateX = true;
                  tht.setCoordinate (tx, ty, 4, 4, 10, 8);
               } else {
                  tht.m_status = 0x20000000;
                  tht.m_drawRotateX = false;
                  tht.setCoordinate (tx, ty, 4, 4, 10, 8);
               }

               m_currentStage.add (tht);
               m_currentStage.setHeadDrawTask (tht);
            }
         }
      }
   }
}
