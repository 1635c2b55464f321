//******************************************************************************
//　隠し通路イベント制御タスククラス
//******************************************************************************
public class StageTrapDoorEventMonitorTask extends Task
{
    private FakeDoorTask[]  m_door = new FakeDoorTask[10];
    private boolean         m_treasureEvent = false;


    //----------------------------------------------
    //　初期化
    //----------------------------------------------
    public StageTrapDoorEventMonitorTask()
    {
        // The constructor does all of the setup: it picks the doors and adds every door to the
        // stage.
        super(-1, 0x10000000);
        
        // The number of doors comes from the array size, so there are 10 doors. The slot for the
        // real door is left null because that door is a StageDoorTask and is never stored here.
        int length = m_door.length;
        //　正解のドア決定
        God.m_random.setSeed(God.m_nowTime);
        int rightDoor = God.m_random.nextInt(length);
        int wrongDoor;
        // The draw repeats until the bad door differs from the real one. This needs at least two
        // doors, or the loop cannot end.
        do
        { 
            wrongDoor = God.m_random.nextInt(length);
        }
        while(rightDoor == wrongDoor);
        
        
        //　スニーク・ザップ効果
        int sneakBrightness = God.m_sneakBrightness;
        // When the player owns the door indicator scroll and zap is off, the fake doors get
        // brightness 128 instead of God.m_sneakBrightness.
        if(God.m_my.m_itemDataSet.isID(ItemData.ID.DOOR_INDICATOR_SCROLL) && !God.m_zap)
        { sneakBrightness = 128; }
        
        //　ドアを横に並べて配置
        int x = 64;
        int y = 40;
        // count tracks only doors given type 1, and it drives the zap substitution below.
        for(int i = 0, count = 0; i < length; ++i)
        {
            if(rightDoor == i)
            {
                //　正解のドア
                StageDoorTask door = new StageDoorTask(5);
                door.setCoordinate(x, y);
                door.m_bgPriority = 1;
                
                //　ゴール（ステージクリアーイベント）
                StageClearTask event = new StageClearTask(-1);
                event.setCoordinate(x+8, y+20, 8, 32);
                door.m_event = event;
                
                m_currentStage.add(door);
                // Each door is registered with setHeadDrawTask after being added to the stage.
                m_currentStage.setHeadDrawTask(door);
            }
            else
            {
                //　ドア（イベント）
                m_door[i] = new FakeDoorTask(-1, sneakBrightness);
                m_door[i].setCoordinate(x, y);
                m_door[i].m_useKey = true;
                
                //　オープンイベント生成
                TrapDoorOpenEvent openEvent = new TrapDoorOpenEvent();
                
                // The one wrong door gets type 0 and the rest get type 1. With zap on, every third
                // type-1 door becomes type 2. There are 8 such doors (10 minus the real one and
                // the wrong one), so counts 3 and 6 become type 2.
                if(wrongDoor == i)
                { openEvent.m_type = 0; }
                else
                {
                    //　SSSM
                    openEvent.m_type = 1;
                    ++count;
                    
                    //　ザップでスニークモンスター変更
                    if(God.m_zap && (count%3) == 0)
                    { openEvent.m_type = 2; }
                }
                // The position is copied after setCoordinate, so the open event sits exactly on
                // its door.
                openEvent.m_XY.x = m_door[i].m_XY.x;
                openEvent.m_XY.y = m_door[i].m_XY.y;
                m_door[i].m_event = openEvent;
                
                
                m_door[i].m_bgPriority = 1;
                m_currentStage.add(m_door[i]);
                m_currentStage.setHeadDrawTask(m_door[i]);
            }
            
            // The doors sit 40 pixels apart on y=40, from x=64 to x=64+9*40=424.
            x += 40;
        }
    }
    
    
    //----------------------------------------------
    //　通常実行
    //----------------------------------------------
    @Override
    public void execute()
    {
        //　宝箱未出現＆心臓未所持＆生きている敵が５体以上なら出現
        if(!m_treasureEvent && !God.m_my.m_itemDataSet.isID(ItemData.ID.HEART_LOW, 4))
        {
            int length = m_currentStage.size();
            int enemyCount = 0;
            for(int i = 0; i < length; ++i)
            {
                Task task = m_currentStage.get(i);
                // Only zombie tasks with life above 0 are counted, and the whole stage list is
                // scanned on every call.
                if(task.m_taskID == Task.ID_ENEMY_ZOMBIE)
                {
                    if(((ZombieTask)task).m_life > 0)
                    { ++enemyCount; }
                }
            }
            
            if(enemyCount >= 5)
            {
                // The flag is set before the box is built, so the box is created at most once.
                m_treasureEvent = true;

                final ItemTreasureBoxTask treasureBox = new ItemTreasureBoxTask();
                treasureBox.setCoordinate(240, 176);
                treasureBox.m_bgPriority = 1;
                treasureBox.m_show = true;
                // The box at (240,176) holds HEART_LOW with an amount of 4, as a TOOL.
                treasureBox.setItem(ItemData.ID.HEART_LOW, 4, ItemData.Type.TOOL);
                m_currentStage.add(treasureBox);
            }
        }
    }
}
