/*
 * Image filter that turns one exact ARGB value fully transparent and passes every other pixel
 * through. Each other pixel may first be remapped through a palette of source and replacement
 * colors, then brightened or darkened per channel with clamping, then limited in alpha by ANDing
 * with m_transparent. Setting canFilterIndexColorModel lets RGBImageFilter apply this to the
 * entries of an indexed color model instead of to each pixel, which works because filterRGB never
 * reads x or y.
 */
import java.awt.image.RGBImageFilter;

public class ChromakeyFilter extends RGBImageFilter{
    /**
     * Each row pairs a source color [0], matched on RGB only, with its replacement [1], including
     * alpha; while it is null no remapping happens.
     */
    protected int m_palette[][];
    public int m_chromakey = 0;
    public int m_transparent = 0;

    public boolean m_brightMode = false;
    public int m_bright = 0;

    ChromakeyFilter(){
        canFilterIndexColorModel = true;
        m_chromakey = God.m_chromakey;
        // The chosen alpha goes in the top byte and every color bit is kept, so ANDing only lowers
        // alpha.
        m_transparent = (God.m_sneakBrightness << 24) | 0x00FFFFFF;
    }

    public ChromakeyFilter(int argb, int alpha){
        canFilterIndexColorModel = true;
        m_chromakey = argb;
        m_transparent = (alpha << 24) | 0x00FFFFFF;
    }

    public int filterRGB(int x, int y, int argb){
        // The match includes alpha, so the same RGB with a different alpha is not keyed out.
        if(argb == m_chromakey){return 0;}

        if(m_palette == null){
            if(m_brightMode){
                // The mask clears the sign bit first, so the shift cannot pull in ones.
                int r = (argb & 0x00FF0000) >> 16;
                r += m_bright;
                // With m_bright 40, a red of 230 becomes 270 and is clamped to 255; with m_bright
                // -40, a red of 20 is clamped to 0.
                if(r > 255){
                    r = 255;
                }
                if(r < 0){
                    r = 0;
                }
                r = r & 0x000000FF;

                int g = (argb & 0x0000FF00) >>  8;
                g += m_bright;
                if(g > 255){
                    g = 255;
                }
                if(g < 0){
                    g = 0;
                }
                g = g & 0x000000FF;

                int b = (argb & 0x000000FF) >>  0;
                b += m_bright;
                if(b > 255){
                    b = 255;
                }
                if(b < 0){
                    b = 0;
                }
                b = b & 0x000000FF;

                // Keeps the original alpha while the three channels are rebuilt.
                argb = argb & 0xFF000000;
                argb = argb | (r << 16) | (g << 8) | b;

            }

            // An opaque pixel with alpha 0x80 in m_transparent comes out with alpha 0x80.
            return argb & m_transparent;
        }else{
            int length = m_palette.length;
            for(int i=0; i<length; i++){
                // The first matching row wins and later rows are not checked.
                if( (m_palette[i][0] & 0x00FFFFFF) == (argb & 0x00FFFFFF) ){
                    argb = m_palette[i][1];
                    break;
                }
            }

            if(m_brightMode){
                // Both bounds are clamped on this path, so the 0xFF mask does not wrap the
                // value.
                int r = (argb & 0x00FF0000) >> 16;
                r += m_bright;
                if(r > 255){
                    r = 255;
                }
                if(r < 0){
                    r = 0;
                }
                r = r & 0x000000FF;

                int g = (argb & 0x0000FF00) >>  8;
                g += m_bright;
                if(g > 255){
                    g = 255;
                }
                if(g < 0){
                    g = 0;
                }
                g = g & 0x000000FF;

                int b = (argb & 0x000000FF) >>  0;
                b += m_bright;
                if(b > 255){
                    b = 255;
                }
                if(b < 0){
                    b = 0;
                }
                b = b & 0x000000FF;

                argb = argb & 0xFF000000;
                argb = argb | (r << 16) | (g << 8) | b;

            }

            return argb & m_transparent;
        }
    }
}
