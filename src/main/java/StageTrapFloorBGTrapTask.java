/*
 * Makes five 4×3-cell patches of the layer-1 cell map switch between their original cells and a
 * fixed replacement pattern. The switching happens on a 100-frame cycle. initialize copies the
 * original cells into part 0 of m_ground and fills part 1 with the replacement. execute counts
 * m_workFrameWait down, and on every 100th call it writes one part into each patch, based on that
 * patch's counters. drawGraphics reads the same counters and countdown to play a warning sound and
 * draw closing crack lines for patches about to switch. resetBG writes the originals back; the
 * floor event monitor calls it before stopping the trap.
 */
import java.awt.Color;
import java.awt.Point;

//******************************************************************************
//　隠れ床の罠クラス
//******************************************************************************
public class StageTrapFloorBGTrapTask extends CharacterTask
{
    /**
     * Indexed as [patch][part][cell]. Part 0 holds the saved original cells and part 1 the
     * replacement. The 12 cells run row by row, four columns wide and three rows tall.
     */
    protected short         m_ground[][][];
    /**
     * Each entry holds the cell column (x) and row (y) of a patch's top-left cell, used as
     * m_bgCellArray[y][x].
     */
    protected Point         m_XY[];
    /**
     * The counters count work ticks of 100 frames each, not single frames.
     */
    protected int           m_frameCount[][];    //　0=ON回数、1=ON動作カウンタ、2=OFF回数、3=OFF動作カウンタ
    /**
     * Counts down to the next work tick, and drawGraphics reuses it as the time left before the
     * switch.
     */
    protected int           m_workFrameWait = 100;

    
    //----------------------------------------------
    //　コンストラクタ
    //----------------------------------------------
    public StageTrapFloorBGTrapTask(int id)
    {
        super(id, 0);
        
        m_hitOn = false;
        m_bgGraphicsOverride = true;
    }


    //----------------------------------------------
    //　初期化
    //----------------------------------------------
    @Override
    public void initialize()
    {
        //　地面バックアップ領域
        final int  LENGTH = 5;
        // Five patches, each with an original part and a replacement part of 12 cells.
        m_ground = new short[LENGTH][2][12];   //　4×3領域を２個
        m_XY = new Point[LENGTH];
        m_frameCount = new int[LENGTH][4];    //　0=ON回数、1=ON動作カウンタ、2=OFF回数、3=OFF動作カウンタ
    
        
        // Patch 0, for example, covers columns 50 to 53 and rows 26 to 28 of the cell map.
        m_XY[0] = new Point(50, 26);
        m_XY[1] = new Point(40, 20);
        m_XY[2] = new Point(30, 16);
        m_XY[3] = new Point(17, 21);
        m_XY[4] = new Point(9, 13);
        
        //　１
        m_frameCount[0][0] = 2;  //　0=ON回数
        // Only patch 0 starts with ON ticks pending. The others start OFF with OFF counters of 1,
        // 2, 4 and 6, which staggers them. Tracing execute, patch 0 is ON at ticks 1–2, patch 1 at
        // 2–3, patch 2 at 3–4, patch 3 at 5–6 and patch 4 at 7–8. Each then repeats every 4 ticks.
        m_frameCount[0][1] = 2;  //　1=ON動作カウンタ
        m_frameCount[0][2] = 2;  //　2=OFF回数
        m_frameCount[0][3] = 0;  //　3=OFF動作カウンタ
        
        //　２
        m_frameCount[1][0] = 2;  //　0=ON回数
        m_frameCount[1][1] = 0;  //　1=ON動作カウンタ
        m_frameCount[1][2] = 2;  //　2=OFF回数
        m_frameCount[1][3] = 1;  //　3=OFF動作カウンタ
        
        //　３
        m_frameCount[2][0] = 2;  //　0=ON回数
        m_frameCount[2][1] = 0;  //　1=ON動作カウンタ
        m_frameCount[2][2] = 2;  //　2=OFF回数
        m_frameCount[2][3] = 2;  //　3=OFF動作カウンタ
        
        //　４
        m_frameCount[3][0] = 2;  //　0=ON回数
        m_frameCount[3][1] = 0;  //　1=ON動作カウンタ
        m_frameCount[3][2] = 2;  //　2=OFF回数
        m_frameCount[3][3] = 4;  //　3=OFF動作カウンタ
        
        //　５
        m_frameCount[4][0] = 2;  //　0=ON回数
        m_frameCount[4][1] = 0;  //　1=ON動作カウンタ
        m_frameCount[4][2] = 2;  //　2=OFF回数
        m_frameCount[4][3] = 6;  //　3=OFF動作カウンタ
        
        
        // The originals must be saved from the loaded map before any patch is overwritten, because
        // resetBG and OFF ticks write these copies back.
        for(int i = 0, length = m_ground.length; i < length; ++i)
        { saveBG(m_XY[i].x, m_XY[i].y, i, m_ground); }
        initGround(m_ground);
    }        

  
    //----------------------------------------------
    //　地面バックアップ
    //----------------------------------------------
    protected void saveBG(int x, int y, int index, short[][][] ground)
    {
        // Only part 0 of the given patch is filled, reading rows y to y+2 and columns x to x+3 in
        // the same order setGround writes them.
        ground[index][0][0] = God.m_bgScreen1.m_bgCellArray[y+0][x+0];
        ground[index][0][1] = God.m_bgScreen1.m_bgCellArray[y+0][x+1];
        ground[index][0][2] = God.m_bgScreen1.m_bgCellArray[y+0][x+2];
        ground[index][0][3] = God.m_bgScreen1.m_bgCellArray[y+0][x+3];
        ground[index][0][4] = God.m_bgScreen1.m_bgCellArray[y+1][x+0];
        ground[index][0][5] = God.m_bgScreen1.m_bgCellArray[y+1][x+1];
        ground[index][0][6] = God.m_bgScreen1.m_bgCellArray[y+1][x+2];
        ground[index][0][7] = God.m_bgScreen1.m_bgCellArray[y+1][x+3];
        ground[index][0][8] = God.m_bgScreen1.m_bgCellArray[y+2][x+0];
        ground[index][0][9] = God.m_bgScreen1.m_bgCellArray[y+2][x+1];
        ground[index][0][10] = God.m_bgScreen1.m_bgCellArray[y+2][x+2];
        ground[index][0][11] = God.m_bgScreen1.m_bgCellArray[y+2][x+3];
    }
        

    //----------------------------------------------
    //　作業地面初期化
    //----------------------------------------------
    public void initGround(short[][][] ground)
    {
        //　地面初期化
        for(int i = 0, length = ground.length; i < length; ++i)
        {
            // Every patch gets the same replacement: a row of 1,2,1,2, a row of 3,4,3,4 and a row
            // of 9s.
            ground[i][1][0] = 1;
            ground[i][1][1] = 2;
            ground[i][1][2] = 1;
            ground[i][1][3] = 2;
            ground[i][1][4] = 3;
            ground[i][1][5] = 4;
            ground[i][1][6] = 3;
            ground[i][1][7] = 4;
            ground[i][1][8] = 9; 
            ground[i][1][9] = 9;
            ground[i][1][10] = 9;
    		ground[i][1][11] = 9;
        }
    }
    
    
    //----------------------------------------------
    //　地面セット
    //----------------------------------------------
    protected void setGround(int x, int y, int index, int part, short[][][] ground)
    {
        // Part is 0 for the originals and 1 for the replacement. No bounds are checked, so each
        // patch must lie inside m_bgCellArray.
        God.m_bgScreen1.m_bgCellArray[y+0][x+0]=ground[index][part][0];
        God.m_bgScreen1.m_bgCellArray[y+0][x+1]=ground[index][part][1];
        God.m_bgScreen1.m_bgCellArray[y+0][x+2]=ground[index][part][2];
        God.m_bgScreen1.m_bgCellArray[y+0][x+3]=ground[index][part][3];
        God.m_bgScreen1.m_bgCellArray[y+1][x+0]=ground[index][part][4];
        God.m_bgScreen1.m_bgCellArray[y+1][x+1]=ground[index][part][5];
        God.m_bgScreen1.m_bgCellArray[y+1][x+2]=ground[index][part][6];
        God.m_bgScreen1.m_bgCellArray[y+1][x+3]=ground[index][part][7];
        God.m_bgScreen1.m_bgCellArray[y+2][x+0]=ground[index][part][8];
        God.m_bgScreen1.m_bgCellArray[y+2][x+1]=ground[index][part][9];
        God.m_bgScreen1.m_bgCellArray[y+2][x+2]=ground[index][part][10];
        God.m_bgScreen1.m_bgCellArray[y+2][x+3]=ground[index][part][11];
    }


    //----------------------------------------------
    //　通常実行
    //----------------------------------------------
    @Override
    public void execute()
    {
        // The decrement comes before the test, so starting from 100 the first work tick happens on
        // the 100th call. The wait is then reloaded to 100.
        --m_workFrameWait;
    	if(m_workFrameWait > 0)
    	{ return; }
    	m_workFrameWait = 100;
    
    	for(int i = 0, length = m_ground.length; i < length; ++i)
        {
            //　地面設定（ON動作部分）
            if(m_frameCount[i][1] > 0)
            {
                // An ON tick writes the replacement and uses up one ON step.
                setGround(m_XY[i].x, m_XY[i].y, i, 1, m_ground);

                //　ON動作カウンタ更新
                --m_frameCount[i][1];
                // Each ON tick reloads the OFF counter, so after the last ON tick the patch stays
                // OFF for [2] ticks. With [2]=2, the patch is ON for 2 ticks and OFF for 2.
                m_frameCount[i][3] = m_frameCount[i][2];
            }
            else
            {
                //　地面設定（OFF動作部分）
                setGround(m_XY[i].x, m_XY[i].y, i, 0, m_ground);

                //　OFF動作カウンタ更新
                --m_frameCount[i][3];
                // The tick that brings the OFF counter to 0 still writes the originals. Only the
                // next tick starts ON, because the ON counter is refilled here.
                if(m_frameCount[i][3] <= 0)
                { m_frameCount[i][1] = m_frameCount[i][0]; }
            }
        }
    }
    
    
    //----------------------------------------------
    //　リセット
    //----------------------------------------------
    public void resetBG()
    {
        //　地面設定（OFF動作部分）
        for(int i = 0, length = m_ground.length; i < length; ++i)
        { setGround(m_XY[i].x, m_XY[i].y, i, 0, m_ground); }
    }
    
    
    //----------------------------------------------
    //　描画（非スプライト）
    //----------------------------------------------
    @Override
    public void drawGraphics()
    {
        // A new random colour is chosen on every draw, with each component drawn below 255, so the
        // crack lines flicker.
        int r = God.m_random.nextInt(255);
        int g = God.m_random.nextInt(255);
        int b = God.m_random.nextInt(255);
        God.m_backGraphics.setColor(new Color(r,g,b));
        
        for(int i = 0, length = m_ground.length; i < length; ++i)
        {
            //　次回ONになる時
            if(m_frameCount[i][3] == 0)
            {
                //　SE
                if(m_workFrameWait == 40)
                { God.m_soundManager.play(SoundItem.ID.TRAP_FLOOR); }
                
                //　地割れ描画
                if(m_workFrameWait <= 25)
                {
                    // Converts to screen pixels, starting one cell up and to the left of the
                    // patch: patch 4 at (9,13) gives (64,96) minus the view origin.
                    Point pos = new Point( ((m_XY[i].x-1)*8)-God.m_spriteScreen.m_viewRect.x,
                                            ((m_XY[i].y-1)*8)-God.m_spriteScreen.m_viewRect.y);
                    // The two horizontal lines are shifted by value in opposite directions, and so
                    // are the two vertical lines below. When value is 0, the four lines close into
                    // a 32×16 rectangle with its corner at pos.
                    int value = (int)MathEx.translatePoint(0.0, 32.0, 0.0, 25.0, m_workFrameWait);
                    God.m_backGraphics.drawLine(pos.x+value, pos.y, pos.x+value+32, pos.y);
                    God.m_backGraphics.drawLine(pos.x-value, pos.y+16, pos.x-value+32, pos.y+16);

                    value = (int)MathEx.translatePoint(0.0, 16.0, 0.0, 25.0, m_workFrameWait);
                    God.m_backGraphics.drawLine(pos.x, pos.y+value, pos.x, pos.y+value+16);
                    God.m_backGraphics.drawLine(pos.x+32, pos.y-value, pos.x+32, pos.y-value+16);
                }
            }
        }
    }
}
