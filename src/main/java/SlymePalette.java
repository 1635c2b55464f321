/**
 * Holds a ten-row colour substitution table for the slyme sprite and passes the chromakey and
 * sneak-brightness values on to ChromakeyFilter. Each row pairs a fixed source value in column 0
 * with a replacement in column 1. Column 1 is 0 until one of the set methods fills it. Every set
 * method overwrites column 1 of all ten rows, so the last one called decides the whole mapping.
 * The superclass field m_palette refers to this same array, so set calls made after construction
 * still change it.
 */
public class SlymePalette extends ChromakeyFilter {
    /**
     * Instance field, so each SlymePalette gets its own array. The shown code never changes column
     * 0, only column 1.
     */
    protected int[][] palette = {
        {0xFF848484, 0}, {0xFF8C8C8C, 0}, {0xFF949494, 0}, {0xFF9C9C9C, 0},
        {0xFFA5A5A5, 0}, {0xFFADADAD, 0}, {0xFFB5B5B5, 0}, {0xFFBDBDBD, 0},
        {0xFFC6C6C6, 0}, {0xFFCECECE, 0}
    };
    public SlymePalette() {
        // Takes the chromakey and sneak brightness from the shared God settings.
        this(God.m_chromakey,God.m_sneakBrightness);
    }
    public SlymePalette(int chromakey,int sneakBrightness){
        super(chromakey,sneakBrightness);
        // Shares the reference rather than copying it, so set calls made afterwards, as
        // SlymeTask.setType does, still reach m_palette.
        m_palette = palette;
    }
    /**
     * Each set method writes all ten replacements in row order, matching the source values row for
     * row, so nothing from an earlier call survives.
     */
    public void setRed(){
        palette[0][1] = 0xFFB40000;
        palette[1][1] = 0xFFBD0000;
        palette[2][1] = 0xFFC60000;
        palette[3][1] = 0xFFCE0000;
        palette[4][1] = 0xFFD60000;
        palette[5][1] = 0xFFDE0000;
        palette[6][1] = 0xFFE70000;
        palette[7][1] = 0xFFEF0000;
        palette[8][1] = 0xFFF70000;
        palette[9][1] = 0xFFFF0000;
    }
    public void setBlue(){
        palette[0][1] = 0xFF0000B4;
        palette[1][1] = 0xFF0000BD;
        palette[2][1] = 0xFF0000C6;
        palette[3][1] = 0xFF0000CE;
        palette[4][1] = 0xFF0000D6;
        palette[5][1] = 0xFF0000DE;
        palette[6][1] = 0xFF0000E7;
        palette[7][1] = 0xFF0000EF;
        palette[8][1] = 0xFF0000F7;
        palette[9][1] = 0xFF0000FF;
    }
    public void setGreen(){
        palette[0][1] = 0xFF00B400;
        palette[1][1] = 0xFF00BD00;
        palette[2][1] = 0xFF00C600;
        palette[3][1] = 0xFF00CE00;
        palette[4][1] = 0xFF00D600;
        palette[5][1] = 0xFF00DE00;
        palette[6][1] = 0xFF00E700;
        palette[7][1] = 0xFF00EF00;
        palette[8][1] = 0xFF00F700;
        palette[9][1] = 0xFF00FF00;
    }
    public void setSkyBlue(){
        palette[0][1] = 0xFF8484FF;
        palette[1][1] = 0xFF8C8CFF;
        palette[2][1] = 0xFF9494FF;
        palette[3][1] = 0xFF9C9CFF;
        palette[4][1] = 0xFFA5A5FF;
        palette[5][1] = 0xFFADADFF;
        palette[6][1] = 0xFFB5B5FF;

        palette[7][1] = 0xFFBDBDFF;
        palette[8][1] = 0xFFC6C6FF;
        palette[9][1] = 0xFFCECEFF;
    }
    public void setDarkGreen(){
        palette[0][1] = 0xFF002400;
        palette[1][1] = 0xFF002800;
        palette[2][1] = 0xFF002C00;
        palette[3][1] = 0xFF003000;
        palette[4][1] = 0xFF003400;
        palette[5][1] = 0xFF003800;
        palette[6][1] = 0xFF003C00;
        palette[7][1] = 0xFF004000;
        palette[8][1] = 0xFF004400;
        palette[9][1] = 0xFF004800;
    }
    public void setDarkYellow(){
        palette[0][1] = 0xFF848400;
        palette[1][1] = 0xFF8C8C00;
        palette[2][1] = 0xFF949400;
        palette[3][1] = 0xFF9C9C00;
        palette[4][1] = 0xFFA5A500;
        palette[5][1] = 0xFFADAD00;
        palette[6][1] = 0xFFB5B500;
        palette[7][1] = 0xFFBDBD00;
        palette[8][1] = 0xFFC6C600;
        palette[9][1] = 0xFFCECE00;
    }

    public void setBlack(){
        palette[0][1] = 0xFF000000;
        palette[1][1] = 0xFF040404;
        palette[2][1] = 0xFF080808;
        palette[3][1] = 0xFF0C0C0C;
        palette[4][1] = 0xFF101010;
        palette[5][1] = 0xFF141414;
        palette[6][1] = 0xFF181818;
        palette[7][1] = 0xFF1C1C1C;
        palette[8][1] = 0xFF202020;
        palette[9][1] = 0xFF242424;
    }
    public void setGray(){
        palette[0][1] = 0xFF080808;
        palette[1][1] = 0xFF111111;
        palette[2][1] = 0xFF191919;
        palette[3][1] = 0xFF212121;
        palette[4][1] = 0xFF292929;
        palette[5][1] = 0xFF323232;
        palette[6][1] = 0xFF3A3A3A;
        palette[7][1] = 0xFF424242;
        palette[8][1] = 0xFF4A4A4A;
        palette[9][1] = 0xFF525252;
    }
    /**
     * These replacements equal the column-0 sources row for row, so this call maps each source
     * value onto itself.
     */
    public void setLightGray(){
        palette[0][1] = 0xFF848484;
        palette[1][1] = 0xFF8C8C8C;
        palette[2][1] = 0xFF949494;
        palette[3][1] = 0xFF9C9C9C;
        palette[4][1] = 0xFFA5A5A5;
        palette[5][1] = 0xFFADADAD;
        palette[6][1] = 0xFFB5B5B5;
        palette[7][1] = 0xFFBDBDBD;
        palette[8][1] = 0xFFC6C6C6;
        palette[9][1] = 0xFFCECECE;
    }
    public void setPurple(){
        palette[0][1] = 0xFF000000;
        palette[1][1] = 0xFF340000;
        palette[2][1] = 0xFF3D0000;
        palette[3][1] = 0xFF460000;
        palette[4][1] = 0xFF4F0000;
        palette[5][1] = 0xFF5B001E;
        palette[6][1] = 0xFF650048;
        palette[7][1] = 0xFF700064;
        palette[8][1] = 0xFF7C057A;
        palette[9][1] = 0xFF89168E;
    }

}
