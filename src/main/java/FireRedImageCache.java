/*
 * Loads the three fire frames once, through a FirePalette at brightness 128 with its default
 * mapping, into a static list shared by red flames; FireTask.flushAnimationImage empties it so the
 * next load runs again.
 */
import java.awt.Image;
import java.util.ArrayList;

//キャッシュ：赤い炎画像 /////////////////////////////
class FireRedImageCache{
	public static ArrayList<Image> m_loadImages = new ArrayList<Image>();

	//読込み ////////////////////////////////////////////////////////////////////////////////////
	public static void load(){
		if( m_loadImages.size() == 0){
			FirePalette palette = new FirePalette( 
				God.m_chromakey, 
				128);

			m_loadImages.add( ImageManager.loadCImage( "/images/fire00.png", palette));
			m_loadImages.add( ImageManager.loadCImage( "/images/fire01.png", palette));
			m_loadImages.add( ImageManager.loadCImage( "/images/fire02.png", palette));
		}
	}
}
