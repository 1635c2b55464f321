//******************************************************************************
//　隠れ床イベント制御タスククラス
//******************************************************************************
public class StageTrapFloorEventMonitorTask extends Task
{
    /**
     * Set once the wizard event fires, which happens when the key task with ID 4 is gone. It
     * guards the whole setup block so the setup runs only once.
     */
    private boolean                     m_eventEmeny = false;   //　ウィッチ発生フラグ
    private boolean                     m_eventTreasure = false;//　宝箱出現フラグ
    /**
     * Copied from the goal door while it is not 2. Reaching 2 switches execute to the treasure
     * branch for good.
     */
    private int                         m_doorOpenStatus = 0;   //　ドアステータス
    private StageTrapFloorBGTrapTask    m_trap;                 //　床のトラップ
    /**
     * Created and configured in the constructor, but added to the stage only when the event fires.
     * Its life can therefore be read safely before then.
     */
    private WizardTask                  m_wizard;               //　ウィッチ
    /**
     * Built only when zap is on and the player has fire resistance, and stays null otherwise,
     * which the check before restarting it relies on.
     */
    private WallTask                    m_wizardWall;           //　ウィッチが持つ壁
    private boolean                     m_eventZapStopTrap = false; //　床のトラップ停止フラグ
    private boolean                     m_eventZapStartWall = false; //　壁始動フラグ

 
    //----------------------------------------------
    //　初期化
    //----------------------------------------------
    public StageTrapFloorEventMonitorTask()
    {
        super(-1, 0);
        
       
        //　床のトラップ設定
        m_trap = new StageTrapFloorBGTrapTask(500);
        m_trap.m_show = true;
        m_currentStage.add(m_trap);
     
        
        //　ウィッチの出現
        m_wizard = new WizardTask(-1, 2);
        m_wizard.m_bgPriority = 1;
        m_wizard.m_show = true;
        m_wizard.m_warpX[0] = 16;
        m_wizard.m_warpX[1] = 496;
        m_wizard.setCoordinate(170, 232);
        m_wizard.m_status |= 1;
        m_wizard.m_workWait = 0;
        m_wizard.m_workWarpCount = 50;

        //　ザップでシールド無効
        if(God.m_zap)
        {
            // Zap disables the wizard's shield, and the hyper sword further sets its life to 320.
            m_wizard.m_disableShield = true;

            //　パワーソード（極）所持
            if(God.m_my.m_haveHyperSword)
            { m_wizard.m_life = 320; }
        }
    }


    //----------------------------------------------
    //　通常実行
    //----------------------------------------------
    @Override
    public void execute()
    {
        //　ウィッチイベントの発生
        if(!m_eventEmeny && m_currentStage.getTaskID2Task(4) == null)   //　４＝ステージクリアのキー
        { 
            m_eventEmeny = true;
            
            if(!God.m_zap)
            {
                //　トラップを元に戻す
                m_trap.resetBG();
                m_trap.m_executeStop = true;
                m_trap.m_show = false;
            }
            else
            {
                //　ザップ時、火柱を撒き散らす
                for(int i = 0; i < 5; ++i)
                {
                    // Five fires are placed along y=256, at x=8, 58, 108, 158 and 208. Each is
                    // drawn in front of everything else with a damage value of 400.
                    final FireTask fire = new FireTask(1);
                    fire.m_animeIndex = God.m_random.nextInt(3);
                    fire.setCoordinate(8+(i*50), 256);
                    fire.m_taskAttribute |= 0x10;
                    fire.m_maxWH.width = 56;
                    fire.m_maxWH.height = 72;
                    fire.m_existCount = 1;
                    fire.m_permanent = true;
                    fire.m_bgPriority = 1;
                    fire.m_sendDamage = 400;
                    fire.m_show = true;
                    m_currentStage.add(fire);
                    m_currentStage.setTailDrawTask(fire);   //　一番前面に描画
                }
                

                //　耐熱がある場合、ウィッチの壁を用意
                if(God.m_my.m_resistFire)
                {
                    m_wizardWall = new WallTask(-1);
                    m_wizardWall.setImage("/images/wall01.png");
                    m_wizardWall.setCoordinate(448, 150, 16, 112);
                    m_wizardWall.m_bgPriority = 1;
                    m_wizardWall.m_show = false;
                    m_wizardWall.m_status = 0x80000000;
                    m_wizardWall.m_move = 2;
                    m_wizardWall.m_totalMove = 56;
                    m_wizardWall.m_show = true;
                    m_wizardWall.m_drawRotateY = true;
                    // The wall runs execute once before joining the stage. It is then frozen with
                    // m_executeStop until the wizard dies.
                    m_wizardWall.execute();
                    m_currentStage.add(m_wizardWall);
                    m_currentStage.setTailDrawTask(m_wizardWall);
                    
                    m_wizardWall.m_executeStop = true;
                }
            }      
            
            // The wizard joins the stage in both the zap and non-zap paths, after the
            // mode-specific setup.
            m_currentStage.add(m_wizard);
        }
         
        
        //　ザップ
        if(God.m_zap)
        {
            //　トラップを停止
            if(m_eventEmeny && God.m_my.m_XY.y >= 200)
            {
                // In zap mode the trap keeps running after the key is taken. It is restored and
                // stopped only once the player reaches y 200 or lower on screen, and only once.
                if(!m_eventZapStopTrap)
                {
                    m_eventZapStopTrap = true;
                    m_trap.resetBG();
                    m_trap.m_executeStop = true;
                    m_trap.m_show = false;
                }
            }
            
            //　ウィッチが死んだら壁出現
            if(!m_eventZapStartWall && m_wizard.m_life <= 0)
            {
                // The flag is set even when no wall exists, so this check runs its effect at most
                // once. The chain sound plays only when a wall is released.
                m_eventZapStartWall = true;
                
                if(m_wizardWall != null)
                {
                    m_wizardWall.m_executeStop = false;
                    God.m_soundManager.play(SoundItem.ID.DEVICE_CHAIN2);
                }
            }
        }
        
        
        //　ドアが開門してなければ、ドアが開くまでループ
        if(m_doorOpenStatus != 2)
        {
            // The cast requires the task with ID 5 to be a StageDoorTask, which StageTrapFloor
            // provides.
            m_doorOpenStatus = ((StageDoorTask)m_currentStage.getTaskID2Task(5)).m_openStatus;  //　5＝ゴールのドア

            //　ウィッチを倒したかチェック
            if(m_wizard.m_life <= 0)
            { m_eventTreasure = true; }
        }
        else
        {
            //　耐熱＜なし＞＆＜ドアが開いてる＞＆＜ウィッチがいない＞＆＜宝箱未出現＞
            if(!m_eventTreasure && m_wizard.m_life <= 0 && !God.m_my.m_resistFire)
            {
                m_eventTreasure = true;
                
                //　耐熱の宝箱出現
                ItemTreasureBoxTask treasureTask = new ItemTreasureBoxTask();
                treasureTask.setCoordinate(8, 80);
                treasureTask.m_bgPriority = 1;
                treasureTask.m_show = true;
                treasureTask.setSideDirection(0);
                treasureTask.setItem(ItemData.ID.RESIST_FIRE, 1, ItemData.Type.TOOL);
                m_currentStage.add(treasureTask);
            
                //　トラップを再開
                m_trap.m_executeStop = false;
                m_trap.m_show = true;
            }
        }
    }
}
