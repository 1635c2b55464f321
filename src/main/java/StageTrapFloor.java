/*
 * Builds the temple stage with the collapsing floor. initialize calls super.initialize, starts the
 * stage sound, then calls sharedStart. createStage loads both background layers from one image
 * with different cell maps. It sets the time limit and sizes the virtual screen from the cell map.
 * It then places the goal door, a closed door, the player, a scroll monitor, the key and the floor
 * event monitor, and fades the screen in. The key is created with ID 4 and the goal door with ID
 * 5, and StageTrapFloorEventMonitorTask looks both up by those IDs.
 */
import java.awt.Dimension;

//******************************************************************************
//　地割れの寺院ステージクラス
//******************************************************************************
public class StageTrapFloor extends Stage
{
    //----------------------------------------------
    //　コンストラクタ
    //----------------------------------------------
    StageTrapFloor(ID id)
    {
        super(id);
    }

    //----------------------------------------------
    // 初期化
    //----------------------------------------------
    @Override
    public void initialize()
    {
        super.initialize();
        
        //　サウンドの再生
        God.m_soundManager.play(SoundItem.ID.STAGE_TRAP_FLOOR);

        sharedStart();
    }

    //----------------------------------------------
    //　ステージ生成
    //----------------------------------------------
    @Override
    public void createStage()
    {
        //　BGスクリーンの作成
        God.m_bgScreen1.initialize( "/images/stage_trap_floor_bg1.png",
                                    "/bgcells/stage_trap_floor_bg1.csv" );
        // Layer 2 reuses the layer-1 image and differs only in its cell map.
        God.m_bgScreen2.initialize( "/images/stage_trap_floor_bg1.png",
                                    "/bgcells/stage_trap_floor_bg2.csv" );
        
        
        //　画面表示の設定
        God.m_screenManager.setViewport(0,9);
        
        //　制限時間の設定
        if(God.m_my.m_timeIncrease == 1)
        { m_time = 6000; }
        else
        { m_time = 10000; }
        setDisplayTimer();
        setStageName();

        
        //　仮想画面を設定
        Dimension bgWH = new Dimension();
        BGLoader.getLineCount("/bgcells/stage_trap_floor_bg1.csv", bgWH);    //　BGの行数を取得する
        // Each cell is 8 pixels, and two cells are left out of each dimension: a map 66 cells wide
        // gives 8*(66-2) = 512 pixels.
        God.m_spriteScreen.m_virtualWH.width = 8*(bgWH.width-2);
        God.m_spriteScreen.m_virtualWH.height = 8*(bgWH.height-2);
                

        int x, y;
        
        //　ドアタスク
        x = 470;
        y = 208;
        // The goal door takes task ID 5, which the event monitor casts back to StageDoorTask to
        // read its open status.
        StageDoorTask door = new StageDoorTask(5);
        door.setCoordinate(x, y);
        door.m_bgPriority = 1;
        door.m_wait = 4;
        door.m_totalMove = 10;
        
        //　ゴール（ステージクリアーイベント）
        StageClearTask event = new StageClearTask(-1);
        // The clear area is an 8×32 box placed 8 pixels right of and 20 pixels below the door's
        // position, and it becomes the door's event.
        event.setCoordinate(x+8, y+20, 8, 32);
        door.m_event = event;
        
        
        add(door);

        
        //　ドアタスク(閉門)
        x = 16;
        // The closed door is only an image at x=16, on the same y=208 row as the goal door; it
        // reuses y from the goal-door setup.
        CharacterTask closeDoor = new CharacterTask(-1);
        closeDoor.setImage("/images/door_close.png");
        closeDoor.setCoordinate(x, y);
        closeDoor.m_bgPriority = 1;
        
        add(closeDoor);
        
        
        //　主人公タスク
        God.m_my.setSideDirection(0);
        // The player starts at (24,232), next to the closed door and at the far end from the goal
        // door at x=470.
        God.m_my.setCoordinate(24, 232);
        God.m_my.m_bgPriority = 1;
        
        add(God.m_my);


        //　スクロール監視タスク（中央固定）
        final ScrollMonitorTask scrollTask = new ScrollMonitorTask();
        // The vertical offsets are fixed and Y scrolling is locked, so this stage scrolls only
        // horizontally around the centre.
        scrollTask.m_scrollYOffset1 = 176;
        scrollTask.m_scrollYOffset2 = 184;
        scrollTask.m_scrollLockY = true;
        scrollTask.setCenterXMonitorValue();
        
        add(scrollTask);


        //　鍵アイテムタスク
        ItemKeyTask key = new ItemKeyTask(4);
        // The key has task ID 4, and the event monitor fires the wizard event once no task with
        // that ID is left in the stage.
        key.setCoordinate(16, 96);
        key.m_bgPriority = 1;
        
        add(key);


        //　隠れ床イベント監視タスク
        add(new StageTrapFloorEventMonitorTask());
        

        //　仮想画面表示
        God.m_spriteScreen.showAllCharacter(true);
        
        //　各種モード設定
        God.m_screenManager.showScreen(true);
        // Characters are released with executeStopAllCharacter(false) before the 30-step fade-in
        // begins.
        executeStopAllCharacter(false);
        God.m_fadeInOut.setMode(true, 30);
    }
}
