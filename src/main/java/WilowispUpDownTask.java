//==============================================================================
// ウィルオイスプ
//------------------------------------------------------------------------------
//==============================================================================

class WilowispUpDownTask extends WilowispTask{

	public WilowispUpDownTask(int no, int color) {
		super(no, color);
    }

	public void execute() {
    	super.execute();
	}

	/**
	 * Bounces 3 pixels per call between the top of the virtual screen and its bottom or a ground
	 * cell, snapping out of the cell with the adjust call and swapping the 0x80000000 (down) and
	 * 0x40000000 (up) bits.
	 */
	protected void move() {
		// 下方向
		if ((m_status & 0x80000000) != 0) {
    		m_workXY.y += 3;
			if (m_workXY.y > God.m_spriteScreen.m_virtualWH.height - 1) {
				m_workXY.y = God.m_spriteScreen.m_virtualWH.height - 1;
				// 上向きに変更
				m_status |= 0x40000000;
				m_status &= ~0x80000000;
    		}
			else {
				if (God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize()) != 0) {
					God.m_screenManager.adjustHitUpBG(m_workXY, m_hitRect.getSize());
					// 上向きに変更
					m_status |= 0x40000000;
					m_status &= ~0x80000000;
				}
			}
		}
		// 上方向
		else if ((m_status & 0x40000000) != 0) {
    		m_workXY.y -= 3;

    		// The ceiling cell is read before the top bound test, but the screen edge wins; only
    		// cells from m_bgWallCellMin to m_bgWallTransparentCellMax reverse it.
    		short cell = God.m_screenManager.isCeilingCell(m_workXY, m_hitRect.getSize());
			if (m_workXY.y < 0) {
				m_workXY.y = 0;
				// 下向きに変更
				m_status |= 0x80000000;
				m_status &= ~0x40000000;
    		}
    		else if (cell >= God.m_screenManager.m_bgWallCellMin && cell <= God.m_screenManager.m_bgWallTransparentCellMax) {
				God.m_screenManager.adjustHitDownBG(m_workXY, m_hitRect.getSize());
				// 下向きに変更
				m_status |= 0x80000000;
				m_status &= ~0x40000000;
			}
		}
	}
    
}
