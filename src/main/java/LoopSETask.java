/*
 * Plays a sound effect repeatedly: execute counts m_workInterval down and plays m_soundID each
 * time it runs out, then reloads m_interval. In range mode the sound plays only while the player's
 * task overlaps this task's rectangle, which setCoordinate sets to the full given area.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

//キャラクタWarループSEClass
//
public class LoopSETask extends CharacterTask {
	private	SoundItem.ID m_soundID		 = null;			//サウンド
	private int				 m_interval			= 100;			//SEの発音間隔
	private int				 m_workInterval 	= 0;			//SEの発音ワークカウンタ
	private boolean			 m_rangeSoundOn		= false;		//一定範囲の音を鳴らすフラグ
	private boolean			 m_rangeIn			= false;		//マイキャラが範囲内に入っているか？
		
	LoopSETask(SoundItem.ID soundID, int interval, boolean rangeSound) {
		super(18, 1);
		m_soundID = soundID;
		m_interval  = interval;
		m_workInterval = 0;
		m_rangeSoundOn = rangeSound;
        m_bgGraphicsOverride = true;
        m_bgPriority = 0;
	}

	public void setCoordinate(int left, int top, int width, int height) {
		super.setCoordinate(left, top, width, height);
		m_XY.x = left;
		m_XY.y = top;
		m_WH.width  = width;
		m_WH.height = height;
		// The hit rectangle starts at the task's origin and covers the whole width and height.
		m_hitRect.x		= 0;
		m_hitRect.y		= 0;
		m_hitRect.width		= width;
		m_hitRect.height	= height;		
		draw2HitCoordinate();
	}
	
	//実行メソッド
	public void execute() {
		// The counter starts at 0, so the first execute already plays the sound when range mode is
		// off.
		m_workInterval--;
		if(m_workInterval <= 0) {
			m_workInterval = m_interval;
			
			if (m_rangeSoundOn == false) God.m_soundManager.play(m_soundID);
			else {
				
				if (m_rangeIn == true)  God.m_soundManager.play(m_soundID);
			}
		}	
		
		//マイキャラクターとの当たり判定
		if (m_rangeSoundOn == true) {
			if (isHit(God.m_my) == true) {
				if (m_rangeIn == false) {
					m_rangeIn = true;
					// Entering the area zeroes the counter so the sound plays on the next execute
					// instead of waiting out the rest of the interval.
					m_workInterval = 0;
				}
			} else{
				m_rangeIn = false;
			}
		}
	}
	
	//当たり判定用矩形を描画する
	public void drawHitRect(Graphics graphics, int offsetX, int offsetY) {
		//描画位置決定
		Point workXY = new Point(m_workXY.x - God.m_spriteScreen.m_viewRect.x, 
								 m_workXY.y - God.m_spriteScreen.m_viewRect.y);
		
		//drawRect用座標作成
		graphics.setColor(Color.GRAY);
		graphics.drawRect(workXY.x + m_hitRect.x, 
						  workXY.y + m_hitRect.y, 
						  m_hitRect.width, 
						  m_hitRect.height);
	}
		
	public void stopSound() {
		God.m_soundManager.stop(m_soundID);
	}
}
