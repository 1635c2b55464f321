/*
 * Builds the will-o'-wisp maze stage. initialize runs the base setup, plays the stage sound, then
 * calls sharedStart. createStage loads both layers from one image, sets the viewport and the time
 * limit, and sizes the virtual screen from the layer-1 cell map. It places an open goal door at
 * the bottom left and a closed door at the top right, where the player starts. It adds a key, a
 * healing potion, a scroll monitor and StageWilowispEventMonitorTask, then shows the screen and
 * fades in. The key uses ID 4 and the goal door ID 5, matching the IDs used in the other stages
 * here.
 */
import java.awt.Dimension;

//******************************************************************************
//　ウィアスの迷路ステージクラス
//******************************************************************************
public class StageWilowisp extends Stage
{
    //----------------------------------------------
    //　コンストラクタ
    //----------------------------------------------
    StageWilowisp(ID id)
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
        God.m_soundManager.play(SoundItem.ID.STAGE_WILOWISP);
        
        sharedStart();
    }
   
    //----------------------------------------------
    //　ステージ生成
    //----------------------------------------------
    @Override
    public void createStage()
    {
        //　BGスクリーンの作成
        God.m_bgScreen1.initialize( "/images/stage_wilowisp_bg1.png",
                                    "/bgcells/stage_wilowisp_bg1.csv" );

        God.m_bgScreen2.initialize( "/images/stage_wilowisp_bg1.png",
                                    "/bgcells/stage_wilowisp_bg2.csv" );

        
        //　画面表示の設定
        God.m_screenManager.setViewport(64, 4);

        //　制限時間の設定
        if(God.m_my.m_timeIncrease == 1)
        { m_time = 10000; }
        else
        { m_time = 15000; }
        setDisplayTimer();
        setStageName();


        //　仮想画面を設定
        Dimension bgWH = new Dimension();
        BGLoader.getLineCount("/bgcells/stage_wilowisp_bg1.csv", bgWH);    //　BGの行数を取得する
        // The virtual size is computed as in the other stages: 8 pixels per cell, with two cells
        // taken off each dimension.
        God.m_spriteScreen.m_virtualWH.width = 8*(bgWH.width-2);
        God.m_spriteScreen.m_virtualWH.height = 8*(bgWH.height-2);

 
        //　ドアタスク1（開門）
        int x = 24;
        int y = 576;
        StageDoorTask door = new StageDoorTask(5);
        door.setCoordinate(x, y);
        // Both doors get the same 8-pixel height reduction, so the goal door and the closed door
        // stay the same size.
        door.m_WH.height -= 8;  //　高さを8ドット補正
        door.m_bgPriority = 1;
        door.m_wait = 4;
        door.m_totalMove = 10;

        //　ゴール（ステージクリアーイベント）
        StageClearTask event = new StageClearTask(-1);
        // The clear area is an 8×32 box placed 8 pixels right of and 20 pixels below the goal door
        // at (24,576).
        event.setCoordinate(x+8, y+20, 8, 32);
        door.m_event = event;


        add(door);

        //　ドアタスク2（閉門）
        x = 720;
        y = 128;
        CharacterTask closeDoor = new CharacterTask(-1);
        closeDoor.setImage("/images/door_close.png");
        closeDoor.setCoordinate(x, y);
        closeDoor.m_WH.height -= 8;  //　高さを8ドット補正
        closeDoor.m_bgPriority = 1;

        add(closeDoor);

 
        //　鍵アイテムタスク
        ItemKeyTask key = new ItemKeyTask(4);
        key.setCoordinate(200, 160);
        key.m_bgPriority = 1;
 
        add(key);
 
 
        //　主人公タスク
        God.m_my.setSideDirection(1);
        // The player starts at (696,144), just left of the closed door at x=720, and faces
        // direction 1, the opposite of the trap-floor stage.
        God.m_my.setCoordinate(696, 144);
        God.m_my.m_bgPriority = 1;

        add(God.m_my);
        
        
        // 体力回復するアイテムを出す
        final ItemTask item = new ItemTask(7, ItemData.ID.HEALING_POTION_LOW, 999, ItemData.Type.POTION);
        item.setCoordinate(280, 143);
        item.m_bgPriority = 1;
        add(item);
        
       
        //　スクロール監視タスク（中央固定）
        final ScrollMonitorTask scrollTask = new ScrollMonitorTask();
        scrollTask.m_scrollYOffset1 = 112;
        scrollTask.m_scrollYOffset2 = 116;
        // Y scrolling is not forced always on here, while the trap-floor stage locks it.
        scrollTask.m_yScrollAlwaysOn = false;
        scrollTask.setCenterXMonitorValue();
        
        add(scrollTask);


        //　ウィアスイベント監視タスク
        add(new StageWilowispEventMonitorTask());
        
        
        //　仮想画面表示
        God.m_spriteScreen.showAllCharacter(true);

        
        //　各種モード設定
        God.m_screenManager.showScreen(true);
        // Characters are released before the 30-step fade-in starts.
        executeStopAllCharacter(false);
        God.m_fadeInOut.setMode(true, 30);
   }
}
