/*
 * Door drawn on the background that opens when actor 1 touches it while holding a key. isHit
 * starts the opening. Every 4 ticks execute widens the gap by one pixel per leaf, until the total
 * count reaches 10. It then stops and either runs m_event once or shows m_targetEnemy and adds it
 * to the stage. isHit never reports a hit, and damage is ignored.
 */
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

//「これに見えて罠」のドア
public class FakeDoorTask extends CharacterSimpleMoveTask
{
	public Task m_event;
	public CharacterTask m_targetEnemy;
	public boolean m_enemyRandom = false;
	
	public int m_openStatus = 0;	//0閉じている 1開ける途中 2完全に開いている
	private int m_openOffset = 0;	//開き具合
	public boolean m_useKey = false;
	

	//イニシャライズ
	public FakeDoorTask( int a_taskID, int a_transparent )
	{
		//スーパークラスの実行
		super( a_taskID, 4 );
		
		//画像
		m_images.add( ImageManager.loadCImage( "/images/door01.png", a_transparent ) );
		m_images.add( ImageManager.loadCImage( "/images/door02.png", a_transparent ) );
		m_images.add( ImageManager.loadCImage( "/images/door_back.png", a_transparent ) );
		m_WH = ImageManager.getImageSize( m_images.get(0) );
		// Doubled because the two leaves, each one image wide, sit side by side.
		m_WH.width *= 2;

		//実行パラメータの設定
		m_wait = 4;
		m_totalMove = 10;
		
		//背景へ描画
		m_bgGraphicsOverride = true;
	}


	//ドア開閉
	public void execute()
	{
		// A closed door does nothing until isHit sets status 1.
		if( m_openStatus == 0 )
		{
			return;
		}

		//タイマー準備
		m_workWait--;
		if( m_workWait > 0 )
		{
			return;
		}
		m_workWait = m_wait;
		
		//移動量加算
		m_openOffset++;	//画像開閉
		m_workTotalMove++;	//総合移動量カウンタ
		
		//カウンタによる処理の終了
		if( m_workTotalMove < m_totalMove )
		{
			return;
		}
		
		//処理の終了
		m_executeStop = true;
		m_openStatus = 2;
		
		//ゴールイベント設定
		if( m_event != null )
		{
			// An event takes precedence. The enemy only appears when no event is set.
			m_event.execute();
			m_event = null;
		}
		else if( m_targetEnemy != null )
		{
			//エネミーを出現
			m_targetEnemy.m_show = true;
			m_targetEnemy.m_executeStop = false;
			
			m_currentStage.add( m_targetEnemy );
		}
	}


	//判定処理
	public boolean isHit( int a_hitActor, Point a_hitXY, Rectangle a_hitRect, Point a_grappleXY, Rectangle a_grappleRect )
	{
		// Once opening starts, touches are ignored, so a key is checked and used only once.
		if( m_openStatus >= 1 )
		{
			return false;
		}
		
		//自分以外は攻撃していると扱わない
		if( a_hitActor != 1 )
		{
			return false;
		}
	
		//矩形の当り判定実行
		if( super.isHit( a_hitActor, a_hitXY, a_hitRect, a_grappleXY, a_grappleRect ) == false )
		{
			return false;
		}
		
		//鍵判定をする
		if( God.m_my.m_itemDataSet.isID( ItemData.ID.KEY ) == false )
		{
			return false;
		}

		// The key is removed only when m_useKey is set. Otherwise holding it is enough.
		if( m_useKey == true )
		{
			God.m_my.m_itemDataSet.remove( ItemData.ID.KEY );
		}
	
		//ドアの音
		God.m_soundManager.play( SoundItem.ID.DOOR );
		
		//ドアを開ける
		m_openStatus = 1;

		//当り判定なし
		return false;
	}
	
	//描画処理
	public void drawGraphics()
	{
		Point viewXY = new Point( m_XY.x - God.m_spriteScreen.m_viewRect.x, m_XY.y - God.m_spriteScreen.m_viewRect.y );
		
		//扉の奥を描画する
		int harfWidth = m_WH.width / 2;
		God.m_backGraphics.drawImage( m_images.get(2)
		, viewXY.x, viewXY.y, viewXY.x + m_WH.width, viewXY.y + m_WH.height
		, 0, 0, m_WH.width, m_WH.height
		, God.m_component );
		
		//左側
		Dimension workImageSize = ImageManager.getImageSize( m_images.get( 0 ) );
		// The left leaf shrinks from the middle as m_openOffset grows. The right leaf's left edge
		// moves the same amount, so the gap is twice the offset.
		God.m_backGraphics.drawImage( m_images.get( 0 )
		, viewXY.x, viewXY.y, viewXY.x + harfWidth - m_openOffset, viewXY.y + m_WH.height
		, 0, 0, workImageSize.width, workImageSize.height
		, God.m_component );
		
		//右側
		God.m_backGraphics.drawImage( m_images.get( 1 )
		, viewXY.x + harfWidth + m_openOffset, viewXY.y, viewXY.x + harfWidth * 2, viewXY.y + m_WH.height
		, 0, 0, workImageSize.width, workImageSize.height
		, God.m_component );
	}
	

	//ダメージは受けない
	public void receiveDamage( CharacterTask a_enemy, int a_status, int a_direction )
	{
	}
}
