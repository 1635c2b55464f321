/*
 * Moves the camera to follow God.m_my each time execute runs. The character's screen position,
 * taken from the sprite layer, is compared with horizontal thresholds picked by one of two status
 * bits and with a vertical dead zone. The layers are then scrolled by fixed or capped steps, with
 * BG3 scrolled separately at half the horizontal rate. Lock flags, always-on mode and
 * m_scrollUnderStop change this behaviour, and setScrollPosX/Y scroll the layers by a given
 * amount.
 */
import java.awt.Point;

/**
 * 自分のキャラクタのスクロールを制御するタスククラスです
 *
 */
public class ScrollMonitorTask extends Task {
	
	//ついていく場所
	public boolean m_scrollLockX = false;
	public boolean m_scrollLockY = false;
	/**
	 * This is the screen-y dead zone: there is no vertical scroll while screen y is between 160
	 * and 168. Always-on mode uses only m_scrollYOffset1.
	 */
	public int m_scrollYOffset1 = 160;
	public int m_scrollYOffset2 = 168;
	public boolean m_yScrollAlwaysOn = false;
	/**
	 * Zero turns the limit off. Otherwise, downward scrolling continues only while BG1's vertical
	 * cell offset is below this value.
	 */
	public int m_scrollUnderStop = 0;
	
	//X方向の調整値を記録
	public int[] m_scrollXOffsetRight = new int[3];
	public int[] m_scrollXOffsetLeft = new int[3];
	
	public ScrollMonitorTask() {
		super(8, 0);
		setXMonitorValue(64, 80, 56, 88, 104, 80);
	}
	
	/**
	 * m1 to m3 fill the right thresholds and l1 to l3 the left ones, each in the order start,
	 * faster, reverse.
	 */
	public void setXMonitorValue(int m1, int m2, int m3, int l1, int l2, int l3) {
		m_scrollXOffsetRight[0] = m1;
		m_scrollXOffsetRight[1] = m2;
		m_scrollXOffsetRight[2] = m3;
		m_scrollXOffsetLeft[0] = l1;
		m_scrollXOffsetLeft[1] = l2;
		m_scrollXOffsetLeft[2] = l3;
	}
	
	public void setCenterXMonitorValue() {
		setXMonitorValue(104, 120, 96, 128, 136, 120);
	}

	@Override
	public void execute() {
		Point sp = God.m_spriteScreen.getScreenPosition(God.m_my.m_XY);
		
		if(!m_scrollLockX) {
			if((God.m_my.m_status & 0x10000000) != 0) { 
				// With the defaults 64, 80 and 56: screen x 70 scrolls right by 2, x 90 by 4, and
				// beyond 256 by 10. Below 56 the view scrolls back left by 2, or by 10 once the
				// character is fully off the left edge. BG3 gets half of each step.
				if(sp.x > m_scrollXOffsetRight[0]) {
					if(sp.x > 256) { //画面外なら高速スクロール

						God.m_screenManager.scroll(10, 0); 
						God.m_bgScreen3.scroll(5, 0); 
						
					} else if(sp.x > m_scrollXOffsetRight[1]) {
						God.m_screenManager.scroll(4, 0); 
						God.m_bgScreen3.scroll(2, 0); 
						
					} else {
						God.m_screenManager.scroll(2, 0); 
						God.m_bgScreen3.scroll(1, 0); 
						
					}
				} else if(sp.x < m_scrollXOffsetRight[2]) {
					if(sp.x < -(God.m_my.m_WH.width+8)) {
						//画面外なら高速スクロール
						God.m_screenManager.scroll(-10, 0); 
						God.m_bgScreen3.scroll(-5, 0); 
					} else {
						God.m_screenManager.scroll(-2, 0); 
						God.m_bgScreen3.scroll(-1, 0);
					}
				}
			}
			
			if((God.m_my.m_status & 0x20000000) != 0) { 
				// This is the mirror for the other status bit, with thresholds measured from the
				// right edge. With a 256-pixel view and the default 88, scrolling left starts once
				// screen x drops below 168.
				if(sp.x < God.m_spriteScreen.m_viewRect.width-m_scrollXOffsetLeft[0]) {
					if(sp.x < 0) {
						//画面外なら高速スクロール
						God.m_screenManager.scroll(-10, 0); 
						God.m_bgScreen3.scroll(-5, 0); 
					} else if(sp.x < God.m_spriteScreen.m_viewRect.width-m_scrollXOffsetLeft[1]) {
						God.m_screenManager.scroll(-4, 0); 
						God.m_bgScreen3.scroll(-2, 0); 
					} else {
						God.m_screenManager.scroll(-2, 0); 
						God.m_bgScreen3.scroll(-1, 0);
					}
				} else if(sp.x > God.m_spriteScreen.m_viewRect.width-m_scrollXOffsetLeft[2]) {
					if(sp.x > 256) { //画面外なら高速スクロール

						God.m_screenManager.scroll(10, 0); 
						God.m_bgScreen3.scroll(5, 0); 
					} else {
						God.m_screenManager.scroll(2, 0); 
						God.m_bgScreen3.scroll(1, 0);
					}
				}
			}
		}
		
		
		// While neither ground flag is set, the camera keeps its height unless always-on mode is
		// enabled.
		if(God.m_my.m_onGround || God.m_my.m_onFloatGround || m_yScrollAlwaysOn) {
			if(!m_scrollLockY) {

				if(m_yScrollAlwaysOn) {
					// Always-on mode scrolls by world y minus m_scrollYOffset1 and returns,
					// skipping the dead-zone code; BG3 is not scrolled here.
					God.m_spriteScreen.setSpaceY();
					God.m_bgScreen1.setDrawSpaceY();
					God.m_bgScreen2.setDrawSpaceY();
					
					//自キャラの位置に合わせてスクロール
					God.m_spriteScreen.scroll(0, God.m_my.m_XY.y-m_scrollYOffset1);
					God.m_bgScreen1.scroll(0, God.m_my.m_XY.y-m_scrollYOffset1);
					God.m_bgScreen2.scroll(0, God.m_my.m_XY.y-m_scrollYOffset1);
					return;
				}
				
				//m_scrollYOffset1～m_scrollYOffset2の範囲を外れたらスクロール
				if(sp.y > m_scrollYOffset2) {
					//下方向へのスクロール
					if(m_scrollUnderStop == 0 || m_scrollUnderStop > God.m_bgScreen1.m_drawCellOffsetXY.y) {
						// Vertical scrolling on this path also requires status mask 8.
						if((God.m_my.m_status & 8) != 0 || m_yScrollAlwaysOn) {
							//画面外なら高速スクロール
							if(sp.y > 240) {
								God.m_screenManager.scroll(0, 10); 
								God.m_bgScreen3.scroll(0, 10); 
							} else {
								// The step is the distance past the dead zone, capped at 4. Screen
								// y 171 scrolls 3, y 200 scrolls 4, and beyond 240 scrolls 10. BG3
								// moves by the same vertical amount.
								int min = (sp.y - (m_scrollYOffset2));
								if(min > 4) {
									min = 4;
								}
								God.m_screenManager.scroll(0, min); 
								God.m_bgScreen3.scroll(0, min);
							}
						}
					}
				} else if(sp.y < m_scrollYOffset1) {
					if((God.m_my.m_status & 8) != 0 || m_yScrollAlwaysOn) {
					
						//画面外なら高速スクロール
						if(sp.y < 0) {
							God.m_screenManager.scroll(0, -10); 
							God.m_bgScreen3.scroll(0, -10); 
						} else {
							// Uses the same cap upward, so screen y 158 scrolls up by 2.
							int min = (m_scrollYOffset1 - sp.y);
							if(min > 4) {
								min = 4;
							}
							God.m_screenManager.scroll(0, -min); 
							God.m_bgScreen3.scroll(0, -min);
						}
					}
				}
			}
		}
	}
	
	/**
	 * スクロール位置を手動指定
	 * @param x
	 */
	public void setScrollPosX(int x) {
		// Unlike setScrollPosY, this method prepares BG3 but does not scroll it.
		God.m_spriteScreen.setSpaceX();
		God.m_bgScreen1.setDrawSpaceX();
		God.m_bgScreen2.setDrawSpaceX();
		God.m_bgScreen3.setDrawSpaceX();
		
		God.m_spriteScreen.scroll(x, 0);
		God.m_bgScreen1.scroll(x, 0);
		God.m_bgScreen2.scroll(x, 0);
	}
	
	public void setScrollPosY(int y) {
		God.m_spriteScreen.setSpaceY();
		God.m_bgScreen1.setDrawSpaceY();
		God.m_bgScreen2.setDrawSpaceY();
		God.m_bgScreen3.setDrawSpaceY();
		
		God.m_spriteScreen.scroll(0, y);
		God.m_bgScreen1.scroll(0, y);
		God.m_bgScreen2.scroll(0, y);
		God.m_bgScreen3.scroll(0, y);
		
	}
}
