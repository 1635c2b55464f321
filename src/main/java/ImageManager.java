/*
 * Loads images from paths resolved by God.getURL and blocks on a MediaTracker until each one is
 * fully loaded. It can also pass an image through an ImageFilter, such as a ChromakeyFilter. The
 * full loadCImage overload does load, wait, filter, wait; the shorter overloads fill in
 * God.m_chromakeyFilter, God.m_component, or a ChromakeyFilter built from a key value.
 * loadCImageRotate draws a loaded image rotated into an offscreen image of the same size before
 * filtering it. Overloads without a component argument use God.m_component as both the observer
 * and the factory for created images.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.net.URL;

public class ImageManager
{
	/**
	 * Prints the file name and returns null when the URL is not resolved. Toolkit.getImage loads
	 * asynchronously, so the wait on ID 0 must finish before the source is filtered. The filtered
	 * image is also produced asynchronously and gets its own wait on ID 1 of the same tracker.
	 * Interrupted waits are swallowed.
	 */
	public static Image loadCImage(String a_fileName, ImageFilter a_filter, Component a_component)
	{
 	   Toolkit toolkit = Toolkit.getDefaultToolkit();
  	   Image image = null;
  	   URL url = God.getURL(a_fileName);

	   if(url != null) image = toolkit.getImage(url);

  	   
 	   if(image == null)
 	   {
 		   System.out.printf("Image load error. (%s)\n", a_fileName);
 		   return null;
 	   }
	   MediaTracker tracker = new MediaTracker(a_component);
	   tracker.addImage(image, 0);
	   try { tracker.waitForID(0); } catch(Exception e) { }
	   
	   image = a_component.createImage( new FilteredImageSource( image.getSource(), a_filter ) );
	   if(image == null)
	   {
		   System.out.printf("Chromakey image create error.\n");
		   return null;
	   }
	   
	   tracker.addImage(image, 1);
	   try { tracker.waitForID(1); } catch(Exception e) { }
	   
	   return image;
	}

	public static Image loadCImage(String a_fileName)
	{
		return loadCImage(a_fileName, God.m_chromakeyFilter, God.m_component);
	}

	/**
	 * Builds a fresh ChromakeyFilter from God.m_chromakey and the given int, instead of using the
	 * shared God.m_chromakeyFilter.
	 */
	public static Image loadCImage(String a_fileName, int a_chromakey)
	{
		return loadCImage(a_fileName, new ChromakeyFilter(God.m_chromakey, a_chromakey), God.m_component);
	}
	
	public static Image loadCImage(String a_fileName, ImageFilter a_filter)
	{
		return loadCImage(a_fileName, a_filter, God.m_component);
	}

	public static Image loadCImageRotate(String a_fileName, int a_angle)
	{
		return loadCImageRotate(a_fileName, a_angle, God.m_chromakeyFilter);
	}

	public static Image loadCImageRotate(String a_fileName, int a_angle, int a_chromakey)
	{
		return loadCImageRotate(a_fileName, a_angle, new ChromakeyFilter(God.m_chromakey, a_chromakey));
	}

	public static Image loadCImageRotate(String a_fileName, int a_angle, ImageFilter a_filter)
	{
	    Image image = loadImage(a_fileName, God.m_component);
	    // The size is read only after loadImage has waited, because AWT reports -1 for a dimension
	    // that is not yet known.
	    Dimension d = getImageSize(image);
	    int cx = d.width / 2;
	    int cy = d.height / 2;

	    AffineTransform at = new AffineTransform();
	    // Rotates about the image centre by a_angle degrees converted to radians: 90 gives π/2,
	    // and for a 32x16 image the pivot is (16,8). The canvas keeps the original width and
	    // height, so corners rotated past the edges are cut off.
	    at.rotate(a_angle * Math.PI / 180.0, cx, cy);

	    Image rotateImage = createOffscreenImage(d.width, d.height, God.m_component);
	    Graphics2D g2D = (Graphics2D)rotateImage.getGraphics();
	    // Fills the canvas with God.m_chromakey first, so areas the rotated image does not cover
	    // carry that colour into the filter.
	    g2D.setColor( new Color(God.m_chromakey) );
	    g2D.fillRect(0, 0, d.width, d.height);
	    g2D.setTransform(at);
	    g2D.drawImage(image, 0, 0, God.m_component);

	    image = God.m_component.createImage( new FilteredImageSource( rotateImage.getSource(), a_filter ) );

	    MediaTracker tracker = new MediaTracker( God.m_component );
	    tracker.addImage(image, 0);
	    try { tracker.waitForID(0); } catch(Exception e) { }

	    // Also draws the filtered result onto God.m_backGraphics at (256,240) at its own size
	    // before returning it.
	    God.m_backGraphics.drawImage(image, 256, 240, 256 + d.width, 240 + d.height, 0, 0, d.width, d.height, God.m_component);

	    return image;
	}

	/**
	 * Component.createImage(int,int) returns null when the component is not displayable; that case
	 * is printed and passed on as null.
	 */
	public static Image createOffscreenImage(int x, int y, Component a_component)
	{
		Image image = a_component.createImage(x, y);
		if(image == null)
		{
			System.out.printf("Image create error.\n");
			return null;
		}
		
		MediaTracker tracker = new MediaTracker(a_component);
	    tracker.addImage(image, 0);
	    try { tracker.waitForID(0); } catch(Exception e) { }
	    
		return image;
	}

	public static Image loadImage(String a_fileName, Component a_component)
	{
 	   Toolkit toolkit = Toolkit.getDefaultToolkit();
  	   Image image = null;
  	   URL url = God.getURL( a_fileName );

  	   if(url != null) image = toolkit.getImage(url);

  	   
 	   if(image == null)
 	   {
 		   System.out.printf("Image load error. (%s)\n", a_fileName);
 		   return null;
 	   }
	   MediaTracker tracker = new MediaTracker(a_component);
	   tracker.addImage(image, 0);
	   try { tracker.waitForID(0); } catch(Exception e) { }

	   return image;
	}
	
	public Image loadImage(String a_fileName)
	{
		return loadImage(a_fileName, God.m_component);
	}
	
	/**
	 * Uses God.m_component as the observer. Callers need a completed MediaTracker wait first, as
	 * the loaders here do, or the result can hold -1.
	 */
	public static Dimension getImageSize(Image a_image)
	{
		int x = a_image.getWidth( God.m_component );
		int y = a_image.getHeight( God.m_component );
		
		return new Dimension(x, y);
	}
}
