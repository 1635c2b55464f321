/*
 * Base class for drawable characters. It holds the current image and a frame list, a display
 * position m_XY with display and image sizes, a hit rectangle kept as both a master copy and a
 * working copy, and a bit-packed m_status. Collision checks use positions in two forms: isHit adds
 * the hit-rect offset to m_XY, while the cell scans (isGroundCell, isCeilingCell, isRightCell,
 * isLeftCell) and isRide compare m_workXY values. Those scans therefore need current m_workXY on
 * both tasks, which draw2HitCoordinate produces, and any snapped m_workXY is carried back to m_XY
 * by hit2DrawCoordinate. setCoordinate reads sizes from m_image, so an image should be set before
 * it.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.ImageFilter;
import java.util.ArrayList;

/*
 *
 * 全タスククラスの親クラス
 *
 */
public class CharacterTask extends Task{

    /**
     * Status flags live in the top byte of m_status and are combined with |= and cleared with &=
     * ~flag. DOWN is the sign bit, so m_status is negative whenever it is set.
     */
    public static final int
                            STATUS_DIRECTION_RIGHT = 0x10000000,    // キャラクタ向き状態(ビット位置28)(右)
                            STATUS_DIRECTION_LEFT = 0x20000000,     // キャラクタ向き状態(ビット位置29)(左)
                            STATUS_DIRECTION_UP = 0x40000000,       // キャラクタ向き状態(ビット位置30)(上)
                            STATUS_DIRECTION_DOWN = 0x80000000,     // キャラクタ向き状態(ビット位置31)(下)
                            STATUS_DAMAGE = 0x01000000,             // キャラクタダメージ状態
                            STATUS_DIE = 0x02000000;                // キャラクタ死に絶え状態

    /**
     * Filled by setImages in array order; setIndexImage picks one of them as m_image.
     */
    public ArrayList<Image> m_images = new ArrayList<Image>();       // 全ての種類の画像データ配列
    /**
     * Its size is what setCoordinate copies into m_WH and m_imageWH; while it is null those sizes
     * keep their previous values.
     */
    public Image m_image;               // 有効になっている画像データ

                                        // データ差し替え可能パラメータ
    public int m_animeIndex = 0;        // アニメカウント
    public int m_animeWait = 0;         // アニメ待ちカウント(描画処理の呼び出しに対する比率)
    public int m_workAnimeWait = 0;     // ワークアニメ待ち(初期値=m_animeWait)
    public int m_wait = 0;              // デフォルト待ち(描画処理の呼び出しに対する比率)
    protected int m_workWait=0;             // ワークデフォルト待ち(初期値=m_wait)
    public boolean m_drawRotateX = false;// X軸方向反転指定(true=ON)
    public boolean m_drawRotateY = false;// Y軸方向反転指定(true=ON)
    /**
     * Top-left of the drawn image; the hit position m_workXY is this plus the m_hitRect offset.
     */
    public Point m_XY = new Point(0,0); // 表示座標
    /**
     * Can differ from m_imageWH when the four-argument setCoordinate gives an explicit size; the
     * no-argument setHitRect sizes the hit box from this.
     */
    public Dimension m_WH = new Dimension(0,0);        // 表示サイズ横,縦
    /**
     * setSideHitRect mirrors the hit box across this width, not across m_WH.
     */
    public Dimension m_imageWH = new Dimension(0,0);       // 画像サイズ横,縦
    /**
     * Working hit box that setSideHitRect rebuilds from m_masterHitRect on every direction change.
     */
    public Rectangle m_hitRect = new Rectangle(0,0,0,0);// 当り判定矩形 <= temporary
    /**
     * Unmirrored source for m_hitRect; both setHitRect overloads write it together with m_hitRect.
     */
    public Rectangle m_masterHitRect = new Rectangle(0,0,0,0);// マスター用 当り判定矩形
    /**
     * When false, other tasks' cell scans skip this task as a floor or wall.
     */
    public boolean m_hitOn = true;      // 当り判定のON/OFF
    /**
     * Top-left of the hit box in stage coordinates; the cell scans read it for both this task and
     * the cell.
     */
    public Point m_workXY = new Point();        // 処理作業用の当り座標

    /**
     * Holds the STATUS_ flags defined above.
     */
    public int m_status;                 // タスクの状態をビットオンで保持
    public int m_bgPriority = 0;         // 背景描画優先度(タスク識別番号を入れる)
    public boolean m_bgGraphicsOverride = false;// 前回の背景描画優先度と相違あったか否か(true=相違有り)
    public boolean m_show = false;       // 描画中か否か(true=描画中)


    // 描画順制御用リクエスト(true=描画対象)
    public boolean m_headDrawRequest = false;
    public boolean m_tailDrawRequest = false;
    public boolean m_numberDrawRequest = false;
    public int m_drawNumber = 0;




    // 集計データ(未使用の物も有り)
    public int m_life = 0;                // キャラクタの残り体力(総攻撃力(sendDamage)の整数倍)

    /**
     * Read from the attacking task by receiveDamage and subtracted from the receiver's m_life.
     */
    public int m_sendDamage = 0;          // 主人公に与えるダメージ
    public int m_sendNoHitCount = 40;     // 主人公に与える無敵時間(タスク基本設定のコピー)
    public int m_sendHitBodyGravity = 5;  // 主人公に体当り攻撃をした場合の重力
    public int m_sendHitBodyGravityLevel = 0;// 主人公に体当り攻撃をした場合の重力反映レベル
    public int m_sendHitShieldGravity = 5;// 主人公にガードされた場合の重力

    public int m_receiveDamage = 0;       // 主人公から受けるダメージ
    public int m_noHitCount = 40;         // 主人公から攻撃を受けた場合の無敵時間(タスク基本設定のコピー)
    public int m_workNoHitCount = 0;      // ワーク用無敵時間カウンタ

    // 属性値 1 = 描画タスク
    public CharacterTask(){
        // Task name -1 with attribute 1 (drawing task).
        super(-1, 1);
    }

    public CharacterTask(int nTaskName) {
        super(nTaskName, 1);
    }

    public CharacterTask(int nTaskName, int attribute){
        // Bit 1 is always ORed in, so every CharacterTask passes the attribute test the cell scans
        // run before casting.
        super(nTaskName, 1 | attribute);
    }

    public static void flushAnimationImage(){
    }

    /*
     * タスクの描画時の処理
     *        (各自のタスククラスで定義すること)
     */
    public void drawGraphics(){}


    /**
     * 当り判定矩形の描画
     */
    public void drawHitRect(Graphics g, int x, int y){
        // Draws m_hitRect in gray; x and y are the screen origin the rectangle offsets are added
        // to.
        drawHitRect(g, x, y, m_hitRect);
    }

    public void drawHitRect(Graphics g, int x, int y, Rectangle target){
        drawHitRect(g, x, y, target, Color.GRAY);
    }

    public void drawHitRect(Graphics g, int x, int y, Rectangle target, Color color){
        // Leaves the given color set on g afterwards.
        g.setColor(color);
        g.drawRect(x + target.x, y + target.y, target.width, target.height);
    }

    // 画面表示座標を当り判定処理用の座標に変換
    protected void draw2HitCoordinate(){
        // For example, m_XY (50,80) with a hit offset of (4,6) gives m_workXY (54,86).
        m_workXY.x = m_XY.x + m_hitRect.x;
        m_workXY.y = m_XY.y + m_hitRect.y;
    }

    // 当り判定処理用の座標を画面表示座標に変換
    protected void hit2DrawCoordinate(){
        // Exact inverse of draw2HitCoordinate, so a hit position snapped by a cell scan moves the
        // drawn image by the same amount.
        m_XY.x = m_workXY.x - m_hitRect.x;
        m_XY.y = m_workXY.y - m_hitRect.y;
    }

    /**
     * Sets the position, then both sizes from the image, then resets the hit box to cover the
     * whole display size.
     */
    public void setCoordinate(int x, int y){
        m_XY.x = x;
        m_XY.y = y;
        if(m_image != null){
            m_WH = ImageManager.getImageSize(m_image);
            m_imageWH = ImageManager.getImageSize(m_image);
        }
        setHitRect();
    }

    /**
     * The display size comes from w and h instead of the image, and the full-size hit box is built
     * from that size.
     */
    public void setCoordinate(int x, int y, int w, int h){
       m_XY.x = x;
       m_XY.y = y;
       if(m_image != null){
           m_imageWH = ImageManager.getImageSize(m_image);
       }
       m_WH.width = w;
       m_WH.height = h;
       setHitRect();
    }

    public void setCoordinate(int x, int y, int rectX, int rectY, int rectW, int rectH){
        // With isRead true, the zero w and h are ignored and the display size comes from the
        // image.
        setCoordinate(x, y, 0, 0, true, rectX, rectY, rectW, rectH);
    }

    public void setCoordinate(int x, int y, int w, int h, boolean isRead, int rectX, int rectY, int rectW, int rectH){
        // Called first for the position; the full-size hit box it builds is then replaced by the
        // explicit rectangle below.
        setCoordinate(x, y);

        if(isRead){
            if(m_image!=null){
                m_WH = ImageManager.getImageSize(m_image);
            }
        }else{
            m_WH.width = w;
            m_WH.height = h;
        }
        setHitRect(rectX, rectY, rectW, rectH);
    }

    public void setHitRect(){
        // Both the working and master rectangles are reset to the origin at full display size.
        m_hitRect.x = m_masterHitRect.x = 0;
        m_hitRect.y = m_masterHitRect.y = 0;
        m_hitRect.width = m_masterHitRect.width = m_WH.width;
        m_hitRect.height = m_masterHitRect.height = m_WH.height;
    }

    public void setHitRect(int x, int y, int w, int h){
        m_hitRect.x = m_masterHitRect.x = x;
        m_hitRect.y = m_masterHitRect.y = y;
        m_hitRect.width = m_masterHitRect.width = w;
        m_hitRect.height = m_masterHitRect.height = h;
    }

    public void setImage(String sFile){
    	m_image = ImageManager.loadCImage(sFile);
    }

    public void setImage(String sFile,int iGroup){
    	m_image = ImageManager.loadCImage(sFile,iGroup);
    }

    public void setImage(String sFile, ImageFilter filter){
        m_image = ImageManager.loadCImage(sFile, filter);
    }

    public void setImages(String asFile[]){
        // Loads into group 255 by default.
        setImages(asFile, 255);
    }

    public void setImages(String asFile[], int iGroup){
        int number = asFile.length;
        // The old list is cleared first, so frame indices always refer to the latest array.
        m_images.clear();

    	for(int i=0; i<number; i++){
    		m_images.add(ImageManager.loadCImage(asFile[i],iGroup));
    	}

    	// An empty array leaves m_images empty and m_image unchanged.
    	if(number != 0){
            m_image = m_images.get(0);
        }
    }

    public void setIndexImage(int index){
        // An index outside m_images throws IndexOutOfBoundsException.
        m_image = m_images.get(index);
    }

    /**
     * キャラクタ同士の当り判定処理。
     * 指定の対象キャラクタと当っているか否か判定する。ダメージ判定には使用しない。
     * 主人公自身の特殊矩形同士の判定とする。
     *
     * @param target: 対象キャラクタ
     *
     */
    public boolean isHit(CharacterTask target){

        // Tests target against this task itself.
        return isHit(target, this);
    }

    /**
     * キャラクタ同士の当り判定処理。
     * 指定の対象キャラクタと当っているか否か判定する。ダメージ判定には使用しない。
     * 特殊矩形での判定とする。
     *
     * @param target: 対象キャラクタ
     *        friend: 判定主体キャラクタ
     *
     */
    public boolean isHit(CharacterTask target, CharacterTask friend){
        // Uses display positions plus hit offsets, not m_workXY, so it does not depend on
        // draw2HitCoordinate having run.
        return isHit(target.m_taskID, target.m_XY, target.m_hitRect, friend.m_XY, friend.m_hitRect);
    }

    /**
     * 指定のキャラクタの現在の表示座標や描画サイズを含む反転状態等、
     * 全ての条件を踏まえて当り判定チェックを行う。
     *
     * 特殊な当り判定(敵キャラクタの大砲の弾への主人公自身の判定等)をさせる場合は除く。
     *
     */
    public boolean isHit(int targetName, Point TargetXY, Rectangle TargetRect, Point hitXY, Rectangle hitRect){

        /* 特殊当り判定(各自のタスククラスで記述すること) */

        return isHit(TargetXY, TargetRect, hitXY, hitRect);
    }

    // 当り判定矩形発生処理
    public static boolean isHit(Point TargetXY, Rectangle TargetRect, Point hitXY, Rectangle hitRect){
        // Edges are inclusive. A target at x 10 with width 5 covers columns 10 to 14: a box
        // starting at 14 overlaps it, one starting at 15 does not.
        int TargetTop, TargetBottom, TargetLeft, TargetRight;
        int hitTop, hitBottom, hitLeft, hitRight;

        /* 横の当り判定 */
        TargetLeft = TargetXY.x + TargetRect.x;
        TargetRight = TargetLeft + TargetRect.width - 1;
        hitLeft = hitXY.x + hitRect.x;
        hitRight = hitLeft + hitRect.width - 1;

        if( (TargetLeft > hitRight) || (hitLeft > TargetRight) ){
            return false;
        }

        /* 縦の当り判定 */
        TargetTop = TargetXY.y + TargetRect.y;
        TargetBottom = TargetTop + TargetRect.height - 1;
        hitTop = hitXY.y + hitRect.y;
        hitBottom = hitTop + hitRect.height - 1;

        if( (TargetTop > hitBottom) || (hitTop > TargetBottom) ){
            return false;
        }

        return true;
    }

    // 地面属性 0x40 = 浮き床, 0x80 = 固定床
    public CharacterTask isGroundCell(boolean checkOnly){
        // Returns the first floor in stage order under this task's feet. When checkOnly is true it
        // also lifts m_workXY so the feet rest on that floor.
        int size;
        Task task;
        CharacterTask cell;
        int target_left, target_right, target_bottom;
        int cell_left, cell_right, cell_top, cell_bottom;

        size = m_currentStage.size();

        for(int i=0; i<size; i++){
            task = m_currentStage.get(i);

            // The cast below assumes that every task with attribute bit 1 is a CharacterTask; a
            // plain Task with that bit would throw ClassCastException.
            if( (task.m_taskAttribute & 1) == 0) continue;

            cell = (CharacterTask)task;

            if(cell == this) continue;
            if(!cell.m_show) continue;
            if(!cell.m_hitOn) continue;
            // Only floating (0x40) or fixed (0x80) floors count.
            if(! ((cell.m_taskAttribute & 0x40) != 0 || (cell.m_taskAttribute & 0x80) != 0) ) continue;

            /* 横の当り判定 */
            target_left = m_workXY.x;
            target_right = target_left + m_hitRect.width - 1;
            cell_left = cell.m_workXY.x;
            cell_right = cell_left + cell.m_hitRect.width - 1;
            if( (target_left > cell_right) || (cell_left > target_right) ) continue;

            /* 縦の当り判定 */
            target_bottom = m_workXY.y + m_hitRect.height;        //足元の判定
            cell_top = cell.m_workXY.y;
            cell_bottom = cell_top + cell.m_hitRect.height;
            if( (target_bottom >= cell_top) && (target_bottom < cell_bottom+2) ){
                if(checkOnly == true){
                    m_workXY.y = cell.m_workXY.y - m_hitRect.height + 0;       //沈み込み無し
                }
                return cell;
            }
        }

        return null;
    }

    public CharacterTask isOpaqueGroundCell(){
        // Passing false leaves m_workXY untouched.
        CharacterTask cell = isGroundCell(false);

        if(cell == null){
            return null;
        }

        // A floating floor is solid from above only while its m_lowerOK is false; fixed floors
        // always are.
        if( (cell.m_taskAttribute & 0x40) !=0 && ! ((FloatGroundTask)cell).m_lowerOK){
            return cell;
        }else if( (cell.m_taskAttribute & 0x80) !=0 ){
            return cell;
        }

        return null;
    }

    /**
     * Finds the first floor whose underside this task's top has entered, and when checkOnly is
     * true pushes m_workXY down to just below it.
     */
    public CharacterTask isCeilingCell(boolean checkOnly){
        int size;
        Task task;
        CharacterTask cell;
        int target_left, target_right, target_top, target_bottom;
        int cell_left, cell_right, cell_top, cell_bottom;

        size = m_currentStage.size();

        for(int i=0; i<size; i++){
            task = m_currentStage.get(i);
            if( (task.m_taskAttribute & 1) == 0) continue;

            cell = (CharacterTask)task;

            if(cell == this) continue;
            if(!cell.m_show) continue;
            if(!cell.m_hitOn) continue;
            if( !( ((cell.m_taskAttribute & 0x40) != 0)
                 || ((cell.m_taskAttribute & 0x80) != 0) )
                ) continue;

            // Floating floors with m_upperOK set can be passed from below.
            if(((cell.m_taskAttribute & 0x40) !=0)
                && ((FloatGroundTask)task).m_upperOK) continue;

            /* 横の当り判定 */
            target_left = m_workXY.x;
            target_right = target_left + m_hitRect.width - 1;
            cell_left = cell.m_workXY.x;
            cell_right = cell_left + cell.m_hitRect.width - 1;
            if( (target_left > cell_right) || (cell_left > target_right) ) continue;


            /* 縦の当り判定 */
            target_top = m_workXY.y;
            target_bottom = target_top + m_hitRect.height - 1;
            cell_top = cell.m_workXY.y;
            cell_bottom = cell_top + cell.m_hitRect.height - 1;

            // The top must lie inside the cell's rows but strictly below the cell's top. With cell
            // rows 40 to 55, a top of 50 matches and snaps to 56; a top of 40 does not match.
            if( (target_top <= cell_bottom) && (target_top > cell_top) ){
                if(checkOnly == true){
                    m_workXY.y = cell_bottom + 1;
                }
                return cell;
            }

        }

        return null;
    }

    /**
     * Only fixed floors (0x80) act as walls. A match needs a horizontal overlap and this task's
     * top row lying within the cell's rows.
     */
    public CharacterTask isRightCell(boolean checkOnly){
        int size;
        Task task;
        CharacterTask cell;
        int target_left, target_right, target_top, target_bottom;
        int cell_left, cell_right, cell_top, cell_bottom;

        size=m_currentStage.size();
        for(int i = 0;i < size;i++){
        	task = m_currentStage.get(i);

            if( (task.m_taskAttribute & 1) == 0) continue;

            cell = (CharacterTask)task;

            if(cell == this) continue;
            if(!cell.m_show) continue;
            if(!cell.m_hitOn) continue;
            if( (cell.m_taskAttribute & 0x80) == 0 ) continue;

            /* 横の当り判定 */
            target_left = m_workXY.x;
            target_right = target_left + m_hitRect.width - 1;
            cell_left = cell.m_workXY.x;
            cell_right = cell_left + cell.m_hitRect.width - 1;

            /* 縦の当り判定 */
            target_top = m_workXY.y;
            target_bottom = target_top + m_hitRect.height - 1;
            cell_top = cell.m_workXY.y;
            cell_bottom = cell_top + cell.m_hitRect.height - 1;


            if( (target_left <= cell_right) && (cell_left <= target_right) ){
                if( (target_top <= cell_bottom) && (target_top >= cell_top) ){
                    if(checkOnly == true){
                        // With the cell at x 200, hit offset 0 and self width 16, the new left is
                        // 183 and the right edge is 198.
                        m_workXY.x = cell.m_XY.x + cell.m_hitRect.x - m_hitRect.width - 1;
                    }

                    return cell;
                }
            }
        }

        return null;
    }

    public CharacterTask isLeftCell(boolean checkOnly){
        int size;
        Task task;
        CharacterTask cell;
        int target_left, target_right, target_top, target_bottom;
        int cell_left, cell_right, cell_top, cell_bottom;

        size = m_currentStage.size();
        for(int i = 0;i < size;i++){
        	task = m_currentStage.get(i);

            if( (task.m_taskAttribute & 1) == 0) continue;

            cell = (CharacterTask)task;

            if(cell == this) continue;
            if(!cell.m_show) continue;
            if(!cell.m_hitOn) continue;
            if( (cell.m_taskAttribute & 0x80) == 0 ) continue;

            /* 横の当り判定 */
            target_left = m_workXY.x;
            target_right = target_left + m_hitRect.width - 1;
            cell_left = cell.m_workXY.x;
            cell_right = cell_left + cell.m_hitRect.width - 1;


            /* 縦の当り判定 */
            target_top = m_workXY.y;
            target_bottom = target_top + m_hitRect.height - 1;
            cell_top = cell.m_workXY.y;
            cell_bottom = cell_top + cell.m_hitRect.height - 1;

            if( (target_left <= cell_right) && (cell_left <= target_right) ){
                if( (target_top <= cell_bottom) && (target_top >= cell_top) ){
                    if(checkOnly == true){
                        // With the cell at x 200 and hit width 32, the new left is 233; the cell's
                        // hit-x offset is not added here.
                        m_workXY.x = cell.m_XY.x + cell.m_hitRect.width + 1;
                    }

                    return cell;
                }
            }
        }

        return null;
    }

    /**
     * True when the boat's bottom row is within one pixel of this task's top row and the two
     * overlap horizontally, that is, when the boat rests on this task. Only this task's m_show is
     * checked.
     */
    public boolean isRide(CharacterTask boat){
        if(!m_show){ return false; }

        int target_left = m_workXY.x;
        int target_right = target_left + m_hitRect.width - 1;
        int target_top = m_workXY.y;
        int target_bottom = target_top + m_hitRect.height - 1;
        int boat_left = boat.m_workXY.x;
        int boat_right = boat_left + boat.m_hitRect.width - 1;
        int boat_bottom = boat.m_workXY.y + boat.m_hitRect.height - 1;

        if( (target_left <= boat_right) && (boat_left <= target_right) ){
            // With boat_bottom 99, tops of 98, 99 or 100 count as riding.
            if( (boat_bottom - 1 <= target_top) && (boat_bottom + 1 >= target_top) ){
                return true;
            }
        }

        return false;
    }

    /**
     * Empty hooks for subclasses.
     */
    public void moveSide(int value){
    }
    public void moveVertical(int value){
    }

    public void receiveDamage(CharacterTask target, int multiple, int rate){
        m_status |= STATUS_DAMAGE;
        // The recorded damage is scaled by multiple, but m_life loses only the unscaled
        // m_sendDamage.
        m_receiveDamage = target.m_sendDamage * multiple;
        m_life -= target.m_sendDamage;
        // Example: m_noHitCount 40 with rate 2 gives 20 frames. A rate of 0 throws
        // ArithmeticException.
        m_workNoHitCount = m_noHitCount / rate;       // 主人公はダメージを受けられない
    }


    /*
     * 左右向き変更用 (0=右, 1=左)
     */
    public void setSideDirection(int direction){
        // Right sets m_drawRotateX to true and left sets it to false. Values other than 0 and 1
        // change nothing.
        if(direction == 0){
            m_status |= STATUS_DIRECTION_RIGHT;
            m_status &= (~STATUS_DIRECTION_LEFT);
            m_drawRotateX = true;
        }else if(direction == 1){
            m_status |= STATUS_DIRECTION_LEFT;
            m_status &= (~STATUS_DIRECTION_RIGHT);
            m_drawRotateX = false;
        }
    }

    /*
     * 上下向き変更用 (0=上, 1=下)
     */
    public void setVerticalDirection(int direction){
        // Up sets m_drawRotateY to true; values other than 0 and 1 change nothing.
        if(direction == 0){
            m_status |= STATUS_DIRECTION_UP;
            m_status &= (~STATUS_DIRECTION_DOWN);
            m_drawRotateY= true;
        }else if(direction == 1){
            m_status |= STATUS_DIRECTION_DOWN;
            m_status &= (~STATUS_DIRECTION_UP);
            m_drawRotateY= false;
        }
    }

    public void setSideHitRect(int direction){
        // Works on this task's own master and working rectangles and its image size.
        setSideHitRect(direction, m_masterHitRect, m_hitRect, m_imageWH);
    }
    
    public void setSideHitRect(int direction, Rectangle m_masterRect, Rectangle m_rect, Dimension m_dim){
        if(direction == 0){
            // Direction 0 mirrors the box inside the image width. Width 32, master x 4 and width
            // 20 give x = 32 - 20 - 4 = 8.
            m_rect.x = m_dim.width - m_masterRect.width - m_masterRect.x;
            m_rect.width = m_masterRect.width;
        }else{
            m_rect.x = m_masterRect.x;
            m_rect.width = m_masterRect.width;
        }

        // The vertical extent is always copied unchanged from the master.
        m_rect.y = m_masterRect.y;
        m_rect.height = m_masterRect.height;
    }
}
