/**
 * Supplies bat colours to ChromakeyFilter through a six-row table of ARGB pairs, assigned by
 * reference to the inherited m_palette. setBlue, setGold and setRed rewrite only the second value
 * of some rows, and they act on this instance's own table. The no-argument constructor takes its
 * chroma key and brightness from God.
 */
public class BatPalette extends ChromakeyFilter {

    protected int[][] palette = {
        { 0xff00ff00, 0xff00ff00 }, // 透過色
        { 0xff000000, 0xff000000 }, // 黒
        { 0xff525252, 0xff525252 }, // 暗い灰色
        { 0xff949494, 0xff949494 }, // 灰色
        { 0xffD6D6D6, 0xffD6D6D6 }, // 明るい灰色
        { 0xffffffff, 0xffffffff }  // 白
    };
   
    public BatPalette() {
        this (God.m_chromakey, God.m_sneakBrightness);
    }
    
    public BatPalette (int chromakey, int sneakBrightness) {
        super (chromakey, sneakBrightness);
        m_palette = palette;
    }
    
    /**
     * 黒色を青色に変更します。
     */
    public void setBlue () {
        palette[1][1] = 0xff0000ff;
    }
    
    /**
     * 黒色を金色に変更します。
     */
    public void setGold () {
        palette[1][1] = 0xffffff00;
    }
    
    /**
     * 黒色を赤色に変更し、暗い灰色を黒色、白色を銀色に変更します。
     */
    public void setRed () {
        palette[1][1] = 0xffff0000;
        palette[2][1] = 0xff000000;
        palette[5][1] = 0xffC0C0C0;
    }
}
