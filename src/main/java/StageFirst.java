/*
 * Sets up the first stage, which has two entry paths: a fresh start, or a return from the sky
 * stage flagged by God.m_cameSkyStage. reset clears that flag and two related ones. initialize
 * picks the sub-stage number from the flag and then calls sharedStart. createStage builds the
 * backgrounds, timer, doors, player position, scroll and event monitors, shows the screen and
 * starts a fade-in. God.m_redDragonBattle further changes the player position, the potion, and the
 * door's message when arriving from the sky.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

public class StageFirst extends Stage
{
    public Point        m_deathPoint = new Point( 1440, 720 );
    public int          m_deathDirection = 1;
    static final int    CELL_WIDTH = God.BG_SCREEN_CELL_W;
    static final int    CELL_HEIGHT = God.BG_SCREEN_CELL_H;
    
    //##################################################################
    // コンストラクタ
    //##################################################################
    StageFirst( ID id )
    {
        super( id );
    }

    public void reset()
    {
        // Clearing the flags here makes the next entry a fresh start, with the door closed and the
        // player at the bottom-left start.
        super.reset();
        God.m_cameSkyStage = false;
        God.m_trapCliffClear = false;
        God.m_redDragonBattle = false;
    }


    public void initialize()
    {
        super.initialize();

        God.m_soundManager.play( SoundItem.ID.STAGE_FIRST );

        // Sub-stage 0 on a fresh start and 2 on return from the sky. A return also marks the trap
        // cliff as cleared, so it does not have to be passed again.
        if ( God.m_cameSkyStage == false )
        {
            m_stageSubNo = 0;
        }
        else
        {
            m_stageSubNo = 2;
            God.m_trapCliffClear = true;
        }
        
        this.sharedStart();
    }


    //##################################################################
    // ステージ作成
    //##################################################################
    public void createStage()
    {
        God.m_backColor = new Color( 0, 0, 20 ); 

        God.m_screenManager.setCellAttribute( 1, 99, 100, 109 );
        if ( God.m_my.m_haveBoots == true )
        {
            God.m_screenManager.setCellAttribute( 1, 99, 100, 199 );
        }
        
        // 背景スクリーンの初期化と読込み
        God.m_bgScreen1.initialize( "/images/stage_first_bg1.png", "/bgcells/stage_first_bg1.csv" );
        God.m_bgScreen2.initialize( "/images/stage_first_bg2.png", "/bgcells/stage_first_bg2.csv" );
        God.m_bgScreen3.initialize( "/images/stage_first_bg3.png", "/bgcells/stage_first_bg3.csv" );
                
        // 表示位置
        if ( God.m_cameSkyStage == false )
            God.m_screenManager.setViewport( 0, 75 );
        else
            God.m_screenManager.setViewport( 0, 75 );

        // Time limit: 10000 on a fresh start. On return from the sky it is 12000 when
        // m_timeIncrease is 1 and 18000 otherwise.
        if ( God.m_cameSkyStage == false )
            m_time = 10000;
        else
        {
            if ( God.m_my.m_timeIncrease == 1 )
                m_time = 12000;
            else
                m_time = 18000;
        }
        
        {
            this.setDisplayTimer();
            this.setStageName();
        }
        
        {
            Dimension   dimension = new Dimension();
            // The sprite area is the background grid minus two cells in each direction; a 200 ×
            // 150 line count, for example, gives 198 × 148 cells.
            BGLoader.getLineCount( "/bgcells/stage_first_bg1.csv", dimension ); 
            God.m_spriteScreen.m_virtualWH.width = CELL_WIDTH * (dimension.width-2);
            God.m_spriteScreen.m_virtualWH.height = CELL_HEIGHT * (dimension.height-2);
        }
        
        {
            // Drawn at the same cell, 182 by 87, as the door task below, so it sits behind the
            // moving door.
            CharacterTask       doorBack = new CharacterTask();
            doorBack.setImage( "/images/big_door_back.png" );
            doorBack.setCoordinate( 182 * CELL_WIDTH, 87 * CELL_HEIGHT );
            doorBack.m_bgPriority = 2;
            this.add( doorBack );
        }
            

        // 扉
        {
            // The StageClearTask is hung on the door as its event and placed at a fixed pixel area
            // near the door. On return from the sky the door starts with openStatus 1, and after
            // the dragon battle its message is emptied.
            StageBigDoorTask    doorTask = new StageBigDoorTask( 5 );
            doorTask.setCoordinate( 182 * CELL_WIDTH, 87 * CELL_HEIGHT );
            doorTask.m_bgPriority = 2;
            doorTask.m_wait = 2;
            doorTask.m_totalMove = 75;
            StageClearTask      event = new StageClearTask( -1 );
            event.setCoordinate( 1474, 752, 8, 32 );
            doorTask.m_event = event;
            this.add( doorTask );
            if ( God.m_cameSkyStage == true )
            {
                doorTask.m_openStatus = 1;
                
                if ( God.m_redDragonBattle == true )
                    doorTask.m_openMessage = "";
            }
        }

        // マイキャラ
        if ( God.m_cameSkyStage == false )
        {
            // Fresh start places the player at cell 2 by 94 facing 0. The sky return uses pixel
            // position 1470,64 facing 1, near the tower door added below.
            God.m_my.setCoordinate( 2 * CELL_WIDTH, 94 * CELL_HEIGHT );
            God.m_my.setSideDirection( 0 );
        }
        else
        {
            God.m_my.setCoordinate( 1470, 64 );
            God.m_my.setSideDirection( 1 );
            if ( God.m_redDragonBattle == true )
            {
                // After the dragon battle, the viewport and player move to the left edge at cell
                // row 119 instead of the sky-return spot.
                God.m_screenManager.setViewport( 0, 100 );
                God.m_my.setCoordinate( 36, 119 * CELL_HEIGHT );
                God.m_my.setSideDirection( 0 );
            }
            else
            {
                // A medium healing potion is placed at cell 104 by 129 plus 4 pixels, only on a
                // sky return without the dragon battle.
                ItemTask  item  = new ItemTask( 7, ItemData.ID.HEALING_POTION_MIDDLE, 999, ItemData.Type.POTION );
                item.setCoordinate( 104 * CELL_WIDTH +4, 129 * CELL_HEIGHT +0 );
                item.m_bgPriority = 1;
                this.add( item );
            }
        }
        God.m_my.m_bgPriority = 1;
        this.add( God.m_my );

        // 塔の扉
        if ( God.m_cameSkyStage == true )
        {
            // On return from the sky a closed tower door is drawn at 1494,40, just beside the
            // player's arrival point, and registered as the head draw task.
            CharacterTask   character = new CharacterTask( -1 );
            character.setImage( "/images/door_close.png" );
            character.setCoordinate( 1494, 40 );
            character.m_bgPriority = 1;
            this.setHeadDrawTask( character );
            this.add( character );
        }

        StageFirstEventMonitorTask    monitorTask;
        {
            // スクロールモニタ
            ScrollMonitorTask  scrollTask = new ScrollMonitorTask();
            // Vertical scrolling is locked on a fresh start and free after the sky return, when
            // the player starts high up.
            scrollTask.m_scrollYOffset1 = 144;
            scrollTask.m_scrollYOffset2 = 152;
            scrollTask.m_yScrollAlwaysOn = false;
            if ( God.m_cameSkyStage == false )
                scrollTask.m_scrollLockY = true;
            else
                scrollTask.m_scrollLockY = false;
            this.add( scrollTask );
        
            // イベントタスク
            monitorTask = new StageFirstEventMonitorTask();
            // The event monitor keeps a reference to this scroll monitor, so it must be created
            // after it.
            monitorTask.m_scrollMonitor = scrollTask;
            this.add( monitorTask );
        }

        // 全キャラクタを表示
        God.m_spriteScreen.showAllCharacter( true );
        this.executeStopAllCharacter( false );
        {
            // Runs after the stage-wide call, so the monitor's own stop step is applied on top of
            // it.
            monitorTask.executeStopCharacter();        
        }
        {
            God.m_screenManager.showScreen( true );
        }
        
        // Every path ends with the screen shown and a fade-in started, while the ending task uses
        // setMode(false, 4) to fade out.
        God.m_fadeInOut.setMode( true, 30 );
    }
}
