/**
 * Builds the color table for a ChromakeyFilter as ten pairs of ARGB values. The constructor
 * installs this instance's own array as m_palette, so calling setBlue, setRed or setPurple
 * afterwards changes the table the filter then uses, as Wizard2Task does before loading its
 * images. Each setter rewrites only the second value of rows 7 to 9, plus row 1 for red and
 * purple.
 */
public class WizardPalette extends ChromakeyFilter {

    protected int[][] palette = {
            { 0xFF00FF00, 0xFF00FF00 }, // 0 透過色
            { 0xFFFF0000, 0xFFFF0000 }, // 1
            { 0xFFC22F02, 0xFFC22F02 }, // 2 赤茶っぽい
            { 0xFF8E2500, 0xFF8E2500 }, // 3 こげ茶っぽい
            { 0xFF551501, 0xFF551501 }, // 4 暗い茶色
            { 0xFF000000, 0xFF000000 }, // 5 黒
            { 0xFFFFFFFF, 0xFFFFFFFF }, // 6 白
			{ 0xFF646464, 0xFF646464 }, // 7 暗い灰
			{ 0xFF808080, 0xFF808080 }, // 8 灰
			{ 0xFFA0A0A0, 0xFFA0A0A0 }  // 9 灰2
    };
    
    public WizardPalette() {
        this(God.m_chromakey, God.m_sneakBrightness);
    }

    public WizardPalette(int color, int brightness) {
        super(color, brightness);
        this.m_palette = palette;
    }
   
    public void setBlue() {
        palette[7][1] = 0xFF000064;
		palette[8][1] = 0xFF000080;
		palette[9][1] = 0xFF0000A0;
    }

    public void setRed() {
        palette[1][1] = 0xFF00FF00;
		palette[7][1] = 0xFF640000;
		palette[8][1] = 0xFF800000;
		palette[9][1] = 0xFFA00000;
    }

    public void setPurple() {
        palette[1][1] = 0xFF0000FF;
		palette[7][1] = 0xFFA027A0;
		palette[8][1] = 0xFFB540B5;
		palette[9][1] = 0xFFCA64CA;
    }
 
}
