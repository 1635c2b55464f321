/*
 * Builds the cliff stage. initialize runs the base setup, starts the cliff music and calls
 * sharedStart. createStage loads three tile layers, sizes the sprite world from a CSV and sets the
 * time limit. It then places the door with its clear area, a closed door, the player, a potion,
 * the scroll monitor, two moving platforms and the event monitor. The event monitor receives the
 * scroll monitor and the door; after every task is started it stops its own characters again, and
 * the fade-in begins last.
 */
import java.awt.Dimension;

//崖ステージ
public class StageCliff extends Stage
{
	StageCliff(Stage.ID ID)
	{
		super(ID);
	}
	
	@Override
	public void initialize()
	{
		//基本設定
		super.initialize();
		
		//BGM再生
		God.m_soundManager.play(SoundItem.ID.STAGE_CLIFF);
		
		//共通処理
		sharedStart();
	}
	
	@Override
	public void createStage()
	{
		//画像ならびにコリジョン読み込み
		God.m_bgScreen1 .initialize("/images/stage_cliff_bg1.png", "/bgcells/stage_cliff_bg1.csv");
		God.m_bgScreen2 .initialize("/images/stage_cliff_bg1.png", "/bgcells/stage_cliff_bg2.csv");
		God.m_bgScreen3 .initialize("/images/stage_cliff_bg3.png", "/bgcells/stage_cliff_bg3.csv");
		
		//仮想画面サイズをセット
		Dimension dim = new Dimension();
		BGLoader.getLineCount("/bgcells/stage_cliff_bg1.csv", dim);
		// Virtual size is each count BGLoader reports, minus 2, times 8; for example, a width of
		// 130 gives (130-2)*8 = 1024.
		God.m_spriteScreen.m_virtualWH.width  = (dim.width  - 2) * 8;
		God.m_spriteScreen.m_virtualWH.height = (dim.height - 2) * 8;
		
		//初期ビューポート位置[8ドット単位]
		God.m_screenManager.setViewport(0, 84);
		
		//制限時間
		if (God.m_my.m_timeIncrease == 1)
			m_time = 10000;
		else
			m_time = 12000;
		// Follows the m_time choice above: 10000 when m_timeIncrease is exactly 1, otherwise
		// 12000.
		setDisplayTimer();
		
		//ステージ名をセットする
		setStageName();
		
		//ステージ共通エリア
		{
			// Declared outside the inner block because the event monitor below needs the door.
			StageDoorTask door;
			{
				int zeroX = 24;
				int zeroY = 128;
				{
					door = new StageDoorTask(5);
					door.setCoordinate(zeroX, zeroY);
					door.m_bgPriority = 1;
					door.m_wait = 4;
					door.m_totalMove = 10;
					
					// The clear area sits 8 right of and 20 below the door origin and is 8 by 32;
					// with the door at (24,128), that is x 32, y 148.
					StageClearTask adr2 = new StageClearTask(-1);
					adr2.setCoordinate(
						zeroX + 8, zeroY + 20,
						8, 32);
					// The clear task is not added to the stage; the door holds it as its event.
					door.m_event = adr2;
					
					add(door);
				}
			}
			
			{
				//閉じた扉
				int zeroX = 8;
				int zeroY = 808;
				{
					CharacterTask adr;
					
					adr = new CharacterTask(-1);
					adr.setImage("/images/door_close.png");
					adr.setCoordinate(zeroX, zeroY);
					adr.m_bgPriority = 1;
					
					add(adr);
				}
			}
			
			{
				int xx = 20;
				int yy = 832;
				{
					//方向は正しい状態にして配置する
					God.m_my.setSideDirection(0);
					
					// The player is placed at (20,832) facing side 0, drawn behind, then added
					// like any other task.
					God.m_my.setCoordinate(xx, yy);
					
					//背面を描画する
					God.m_my.m_bgPriority = 1;
					
					add(God.m_my);
				}
			}
			
			{
				int zeroX = 488;
				int zeroY = 536;
				ItemTask adr;
				{
					adr = new ItemTask(7, ItemData.ID.HEALING_POTION_MIDDLE, 999, ItemData.Type.POTION);
					adr.setCoordinate(zeroX, zeroY);
					add(adr);
				}
			}
			
			//スクロールタスク
			ScrollMonitorTask scrollMonitorTask = new ScrollMonitorTask();
			{
				scrollMonitorTask.m_scrollYOffset1 = 152;
				scrollMonitorTask.m_scrollYOffset2 = 152;
				scrollMonitorTask.m_scrollUnderStop = 85;
				
				add(scrollMonitorTask);
			}
			
			{
				FloatGroundTask[] address = new FloatGroundTask[2];
				{
					address[0] = new FloatGroundTask(-1);
					address[0].setImage("/images/ground_stone.png");
					// The first platform is 32 by 16 at (370,864) and moves left and right over a
					// range of 60 * 5 = 300.
					address[0].setCoordinate(370, 864, 32, 16);
					address[0].setAlgorithm(FloatGroundTask.MoveAlgorithm.LEFTRIGHT, true);
					{
						//移動タイプをセットする
						//移動方向
						//移動範囲
						address[0].setMoveAlgorithm(1, 1, 60 * 5);
					}
				}
				
				address[1] = new FloatGroundTask(-1);
				address[1].setImage("/images/ground_stone.png");
				address[1].setCoordinate(400, 820);
				// The second platform at (400,820) moves up and down over a range of 60.
				address[1].setAlgorithm(FloatGroundTask.MoveAlgorithm.UPDOWN, false);
				{
					//移動タイプをセットする
					//移動方向
					//移動範囲
					address[1].setMoveAlgorithm(1, 1, 60);
				}
				
				for (int lp=0;lp<address.length;lp++)
					add(address[lp]);
			}
			
			//崖ステージのイベントチェック
			StageCliffEventMonitorTask eventMonitor = new StageCliffEventMonitorTask();
			{
				//スクロールのロック解除用
				eventMonitor.m_scrollMonitor = scrollMonitorTask;
				//カギ開け用
				eventMonitor.m_door = door;
			}
			// Added after the scroll monitor and the door it refers to have been built.
			add(eventMonitor);
			
			//画面を表示し、タスク達を動かし始める
			{
				//スプライトスクリーンの表示ON
				God.m_spriteScreen.showAllCharacter(true);
				//タイルスクリーンの表示ON
				God.m_screenManager.showScreen(true);
				
				// Starts every task added so far; the event monitor's stop call must come after
				// this, or this call would undo it.
				executeStopAllCharacter(false);
				
				//イベント開始まで動かさないタスクを止める
				eventMonitor.executeStopCharacter();
				
				// The fade-in comes after all tasks are shown and started.
				God.m_fadeInOut.setMode(true, 30);
			}
		}
	}
}
