/*
 * Builds, on the first call only, the eight rotations (0, 45, …, 315 degrees) of the wisp sprite
 * through a palette filter set to black. The rotation for angle a sits at index a/45; later calls
 * find the list filled and do nothing.
 */
import java.awt.Image;
import java.util.ArrayList;

class WilowispBlackImageCache {
	public static ArrayList<Image> m_loadImages = new ArrayList<Image>();

	public static void load() {
		if (m_loadImages.size() == 0) {
			WilowispPalette filter = new WilowispPalette( God.m_chromakey, God.m_sneakBrightness );
			filter.setBlack();
			int i = 0;

			for (i= 0; i<360; i+=45) {
				m_loadImages.add( ImageManager.loadCImageRotate( "/images/wilowisp.png",i, filter ) );
			}
		}
	}

}
