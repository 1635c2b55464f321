/*
 * Loads resources by name through Class.getResourceAsStream and decodes images with ImageIO;
 * getImage returns null when the resource is absent, cannot be decoded, or fails to read.
 */
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

class ResourceLoader {
    public InputStream getInputStream(String key) {
        return this.getClass().getResourceAsStream(key);
    }

    public BufferedImage getImage(String key) {
        BufferedImage image = null;
        try {
            InputStream in = getInputStream(key);
            if (in != null) {
                image = ImageIO.read(in);
            }
        } catch (IOException e) {
            e.printStackTrace(System.err);
        }
        return image;
    }
}
