/*
 * Keeps a scrollable tile background: a grid of chip numbers loaded from a cell file and drawn
 * from a texture of 8-pixel chips onto God.m_backGraphics. The view is held as a whole-cell origin
 * (m_drawCellOffsetXY) plus a pixel shift (m_drawScrollOffsetXY), whose magnitude is how far the
 * view has moved into the current cell. scroll moves both and clamps them to the map edges, draw
 * paints a 34 by 32 cell window from them, and getScrollPos turns them back into a pixel position.
 * draw and scroll return early until initialize has loaded a map, and draw also needs m_show to be
 * true.
 */
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;

class BGScreen {
    
    public static final String BGCELL_PATH = "/bgcells/";
    
    /**
     * draw paints nothing while this is false, and reset clears it.
     */
    boolean m_show = false;
    /**
     * These edge flags are raised by scroll when the view is pinned against the right, left, top
     * or bottom edge of the map.
     */
    boolean m_rightTerm = false;
    boolean m_leftTerm = false;
    boolean m_topTerm = false;
    boolean m_bottomTerm = false;
    
    Image m_bgTexture;
    Dimension m_bgTextureSize = new Dimension();
    
    /**
     * 背景セルデータです。
     */
    public short[][] m_bgCellArray;
    
    /**
     * 画面の背景セルデータ描画範囲開始座標です。（セル単位座標）
     * (実描画のスクロール量を考慮し、描画範囲の左上座標は画面の左上座標からセル１つ範囲外側です。)
     */
    public Point m_drawCellOffsetXY = new Point(0, 0);
    
    /**
     * 背景セルデータの描画範囲横縦セル数です。
     * (実描画のスクロール量を考慮し、画面上の横縦セル数からそれぞれセル1つ増やしています。)
     */
    public Dimension m_drawCellOffsetWH;
    
    /**
     * 画面のセル単位描画スクロール目的のピクセルオフセット量です。
     */
    public Point m_drawScrollOffsetXY = new Point(0, 0);
    
    /**
     * 仮想ステージ幅・高さです。
     */
    public Dimension m_virtualWH = new Dimension (0, 0);
    
    /**
     * BGScreenクラスを初期化します。
     * 
     */
    public int initialize (String bgTextureName, String cellName) {
        
        Dimension bgTextureSize = new Dimension ();
        // Holds the cell file's column and row counts, which are used only to size m_bgCellArray.
        BGLoader.getLineCount (cellName, bgTextureSize);
        
        m_bgTexture = ImageManager.loadCImage (bgTextureName);
       int width = m_bgTexture.getWidth (God.m_component);
       int height = m_bgTexture.getHeight (God.m_component);
       // AWT's Image.getWidth and getHeight return -1 while the size is not yet known, so
       // initialize then fails with -2 before any cells are read.
       if (width == -1 || height == -1) {
          return -2;
       }
       m_bgTextureSize.width = width;
       m_bgTextureSize.height = height;
      
        // 背景セルを読み込みます。
        m_bgCellArray = new short [bgTextureSize.height][bgTextureSize.width];
        BGLoader.loadBG (cellName, m_bgCellArray);
        
        // 背景描画を自由に行うよう、設定値を調整します。
        m_drawCellOffsetWH = new Dimension (34, 32);
        // The virtual size is in pixels at 8 per cell, so a 100-column map is 800 pixels wide; row
        // 0 must exist, so the cell file needs at least one line.
        m_virtualWH.width = 8 * m_bgCellArray[0].length;
        m_virtualWH.height = 8 * m_bgCellArray.length;
        
      return 1;
   }
   
   /**
    * Sets the cell origin and the pixel shift directly, without clamping; scroll clamps the cell
    * origin on its next call.
    */
   public void setDrawSpace (int offX1, int offY1, int offX2, int offY2) {
      m_drawCellOffsetXY.x = offX1;
      m_drawCellOffsetXY.y = offY1;
        m_drawScrollOffsetXY.x = offX2;
        m_drawScrollOffsetXY.y = offY2;
   }

   public void setDrawSpace() {
        setDrawSpace(0, 0, 0, 0);
    }
   
   public void setDrawSpaceX() {
        m_drawCellOffsetXY.x = 0;
        m_drawScrollOffsetXY.x = 0;
    }
   
   public void setDrawSpaceY() {
        m_drawCellOffsetXY.y = 0;
        m_drawScrollOffsetXY.y = 0;
    }
   
    /**
     * After reset, draw and scroll return early until initialize loads a new map; the texture and
     * the window size are kept.
     */
    public void reset() {
        setDrawSpace ();
        m_bgCellArray = null;
        m_show = false;
        m_virtualWH.width = 0;
        m_virtualWH.height = 0;
    }
    
   public void draw() {
       
       if (m_show == false) {
            return;
        }
       
        if (m_bgCellArray == null) {
            return;
        }
        if (m_bgCellArray[0] == null) {
            return;
       }
       
        int cellWid = m_bgCellArray[0].length;
        int cellHei = m_bgCellArray.length;
       
       int chipNo = 0;
       
       for (int y = 0; y < m_drawCellOffsetWH.height; y++) {
          for (int x = 0; x < m_drawCellOffsetWH.width; x++) {
             
                // A window cell maps to the origin plus its offset, so origin (10, 4) with window
                // cell (2, 1) reads m_bgCellArray[5][12].
                int cellX = m_drawCellOffsetXY.x + x;
                int cellY = m_drawCellOffsetXY.y + y;
                
                // Cells outside the map are skipped, so a window that hangs off a small map leaves
                // gaps.
                if (cellX >= cellWid || cellY >= cellHei || cellX < 0 || cellY < 0) {
                    continue;
                }
                chipNo = m_bgCellArray[cellY][cellX];
                // Chip 0 is never drawn, so whatever is already in the back buffer shows through.
                if (chipNo == 0) {
                    continue;
                }
                
                // The window starts one cell up and to the left of the screen, hence the -8, and
                // the pixel shift slides it; with x = 1 and a shift of -3, the chip is drawn at
                // screen x -3.
                int sx = x * 8 + m_drawScrollOffsetXY.x - 8;
                int sy = y * 8 + m_drawScrollOffsetXY.y - 8;
                // The texture holds 10 chips per row: the last decimal digit picks the column and
                // the rest picks the row, so chip 23 is cut from pixel (24, 16).
                int cx = (chipNo - ((int)(chipNo / 10) * 10)) * 8;
                int cy = ((int)(chipNo / 10)) * 8;

                God.m_backGraphics.drawImage (m_bgTexture, sx, sy, sx + 8, sy + 8, cx, cy, cx + 8, cy + 8, God.m_component);
          }
       }
      
      return;
   }
   
   /**
    * 指定量分現在の描画スクロール位置からスクロールさせます。
    * 
    * @param dx 横移動ピクセル数
    * @param dy 縦移動ピクセル数
    * @return 0:なんもなし、1:左端に到達、2:上端に到達、4:右端に到達、8:下端に到達、-1:背景セルデータなし
    */
   public int scroll (int dx, int dy) {
       
        if (m_bgCellArray == null) {
            return -1;
        }
        if (m_bgCellArray[0] == null) {
            return -1;
        }
        
        // Java division truncates toward zero, so dx = -11 gives one whole cell back (dcx = -1)
        // and a remainder of -3.
        int dcx = dx / 8;
        int dcy = dy / 8;
        int modX = dx % 8;
        int modY = dy % 8;
       
        int cellWidth = m_bgCellArray[0].length;
        int cellHeight = m_bgCellArray.length;
       
        m_drawCellOffsetXY.x += dcx;
        m_drawCellOffsetXY.y += dcy;
        
        // Moving right lowers the pixel shift, and when it would reach -8 or below, either the
        // right limit pins the view or the overflow carries into the next cell. For example, a
        // shift of -3 with dx = 7 becomes -(7 - 5) = -2 plus one cell, so position cell*8+3
        // becomes (cell+1)*8+2, seven pixels on.
        if (dx > 0) {
            m_leftTerm = false;
            if ((m_drawScrollOffsetXY.x - dx) <= -8) {
                // The right limit is the map width minus the 34-cell window minus one; at that
                // limit the shift is pinned to -8 and m_rightTerm is raised.
                if (m_drawCellOffsetXY.x >= (cellWidth - m_drawCellOffsetWH.width - 1)) {
                    m_drawScrollOffsetXY.x = -8;
                    m_drawCellOffsetXY.x = cellWidth - m_drawCellOffsetWH.width - 1;
                    m_rightTerm = true;
                } else {
                    if ((m_drawScrollOffsetXY.x - modX) <= -8) {
                        m_drawScrollOffsetXY.x = -(modX - (8 + m_drawScrollOffsetXY.x));
                        m_drawCellOffsetXY.x ++;
                    } else {
                        m_drawScrollOffsetXY.x += -modX;
                    }
                    m_rightTerm = false;
                }
                
            } else {
                m_drawScrollOffsetXY.x -= dx;
                m_rightTerm = false;
            }
        }
        
        // Moving left mirrors this: a shift of -3 with dx = -5 becomes -(8 - 2) = -6 with one cell
        // fewer, so cell*8+3 becomes cell*8-2.
        if (dx < 0) {
            m_rightTerm = false;
            if ((m_drawScrollOffsetXY.x - dx) > 0) {
                if (m_drawCellOffsetXY.x <= 0) {
                    m_drawScrollOffsetXY.x = 0;
                    m_drawCellOffsetXY.x = 0;
                    m_leftTerm = true;
                } else {
                    if ((m_drawScrollOffsetXY.x - modX) > 0) {
                        m_drawScrollOffsetXY.x = -(8 - (m_drawScrollOffsetXY.x + -modX));
                        m_drawCellOffsetXY.x --;
                    } else {
                        m_drawScrollOffsetXY.x -= modX;
                    }
                    m_leftTerm = false;
                }
            } else {
                m_drawScrollOffsetXY.x -= dx;
                m_leftTerm = false;
            }
        }
        
        // Vertical moves follow the same rules as horizontal ones, and m_topTerm and m_bottomTerm
        // are raised at the top and bottom limits.
        if (dy < 0) {
            if ((m_drawScrollOffsetXY.y - dy) > 0) {
                if (m_drawCellOffsetXY.y <= 0) {
                    m_drawScrollOffsetXY.y = 0;
                    m_drawCellOffsetXY.y = 0;
                    m_topTerm = true;
                } else if ((m_drawScrollOffsetXY.y - modY) > 0) {
                    m_drawScrollOffsetXY.y = -(8 - (m_drawScrollOffsetXY.y + -modY));
                    m_drawCellOffsetXY.y --;
                } else {
                    m_drawScrollOffsetXY.y -= modY;
                }
                
            } else {
                m_drawScrollOffsetXY.y -= dy;
            }
        }
        
        if (dy > 0) {
            if ((m_drawScrollOffsetXY.y - dy) <= -8) {
                if (m_drawCellOffsetXY.y >= (cellHeight - m_drawCellOffsetWH.height - 1)) {
                    m_drawScrollOffsetXY.y = -8;
                    m_drawCellOffsetXY.y = cellHeight - m_drawCellOffsetWH.height - 1;
                    m_bottomTerm = true;
                } else {
                    if ((m_drawScrollOffsetXY.y - modY) <= -8) {
                        m_drawScrollOffsetXY.y = -(modY - (8 + m_drawScrollOffsetXY.y));
                        m_drawCellOffsetXY.y ++;
                    } else {
                        m_drawScrollOffsetXY.y += -modY;
                    }
                }
            } else {
                m_drawScrollOffsetXY.y -= dy;
            }
        }
        
        // 描画範囲を背景セルデータ内に収めます。
        int rc = 0;
       // This final clamp keeps the whole-cell origin in range, and rc collects 1 for left, 2 for
       // top, 4 for right and 8 for bottom. Sitting at cell 0 reports the left edge even when the
       // pixel shift is nonzero. On a map 20 cells wide, both horizontal clamps fire, leaving x at
       // -15 and rc at 5.
       if (m_drawCellOffsetXY.x <= 0) {
          m_drawCellOffsetXY.x = 0;
          rc |= 1;
       }
       if (m_drawCellOffsetXY.x >= (cellWidth - m_drawCellOffsetWH.width - 1)) {
          m_drawCellOffsetXY.x = cellWidth - m_drawCellOffsetWH.width - 1;
          rc |= 4;
       }
       if (m_drawCellOffsetXY.y <= 0) {
          m_drawCellOffsetXY.y = 0;
          rc |= 2;
       }
       if (m_drawCellOffsetXY.y >= (cellHeight - m_drawCellOffsetWH.height - 1)) {
          m_drawCellOffsetXY.y = cellHeight - m_drawCellOffsetWH.height - 1;
          rc |= 8;
       }
       
       return rc;
   }
   
   /**
    * 現在のスクロール位置をXY座標とします。
    * 
    * @param xy
    */
   public void getScrollPos (Point xy) {
      // The pixel position is whole cells times 8 plus the magnitude of the shift, so cell 5 with
      // a shift of -3 gives 43.
      xy.x = m_drawCellOffsetXY.x * 8 + Math.abs (m_drawScrollOffsetXY.x);
      xy.y = m_drawCellOffsetXY.y * 8 + Math.abs (m_drawScrollOffsetXY.y);
   }
}
