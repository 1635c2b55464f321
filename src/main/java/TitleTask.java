/*
 * Animates the title logo: it holds still for 201 frames, then narrows about its centre (x +2,
 * width −4 per frame) until its width reaches the negative of the image width. It then widens back
 * to full width and the hold restarts. For a 200-pixel image each half of the swing takes 100
 * frames.
 */
import java.awt.Dimension;

class TitleTask extends CharacterTask {
    int m_stopTitle = 0;
	boolean m_titleRound = true;

    public TitleTask(int taskID) {
        super(taskID,1);
        m_image = ImageManager.loadCImage( "/images/title.png" );
        m_WH = ImageManager.getImageSize( m_image );
        m_imageWH = ImageManager.getImageSize( m_image );

        m_stopTitle = 0;
        m_titleRound = true;
    }


    public void execute() {
		// m_stopTitle counts 0..200, so the animation only begins on the 202nd call.
		if (m_stopTitle <= 200) {
			m_stopTitle++;
			return;
		}
		Dimension d = ImageManager.getImageSize( m_image );
		if (m_titleRound == true) {
			m_XY.x += 2;
	        m_WH.width -= 4;
	        if (m_WH.width <= -d.width) {
				m_titleRound = false;
			}
		}
		else {
			m_XY.x -= 2;
	        m_WH.width += 4;
	        if (m_WH.width >= d.width) {
				m_titleRound = true;
				m_stopTitle = 0;
			}
		}
		return;
	}

}
