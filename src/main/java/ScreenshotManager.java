/*
 * Saves the back-buffer image God.m_backImage as a 256×240 PNG at dir + name.
 */
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class ScreenshotManager {
	
	public static void createScreenShot(String dir, String name) {
		// mkdir creates only the last folder level. dir is joined to name without a separator, so
		// it must end with one. Any exception is dropped without notice.
		try {
			//フォルダを作成
			new File(dir).mkdir();
			//画面イメージ
			BufferedImage img = new BufferedImage(256, 240, BufferedImage.TYPE_INT_RGB);
			img.createGraphics().drawImage(God.m_backImage, 0, 0, 256, 240, God.m_component);
			//スクリーンショットを保存
			ImageIO.write(img, "png", new File(dir + name));
		} catch(Exception e) {
		}
	}
}
