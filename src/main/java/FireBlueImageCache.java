/*
 * Loads the three fire frames once, recolored to blue by a FirePalette at brightness 128, into a
 * static list shared by blue flames; repeat calls do nothing until the list is cleared.
 */
import java.awt.Image;
import java.util.ArrayList;

//キャッシュ：青い炎画像 /////////////////////////////
class FireBlueImageCache{
	public static ArrayList<Image> m_loadImages = new ArrayList<Image>();

	//読込み ////////////////////////////////////////////////////////////////////////////////////
	public static void load(){
		if( m_loadImages.size() == 0){
			FirePalette palette = new FirePalette( 
				God.m_chromakey, 
				128);
			// setBlue rewrites only this palette instance's targets, so the red cache is
			// unaffected.
			palette.setBlue();

			m_loadImages.add( ImageManager.loadCImage( "/images/fire00.png",palette));
			m_loadImages.add( ImageManager.loadCImage( "/images/fire01.png",palette));
			m_loadImages.add( ImageManager.loadCImage( "/images/fire02.png",palette));
		}
	}
}
