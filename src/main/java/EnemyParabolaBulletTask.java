/*
 * Enemy bullet on a parabolic path. Every constructor ORs attribute 4 in. On a rectangle overlap
 * isHit reports a hit. Unless bit 0x20 is set, it also removes the bullet, and for actor 1 it
 * returns whatever God.m_my.isHit decides.
 */
import java.awt.Point;
import java.awt.Rectangle;

//ブレット移動
public class EnemyParabolaBulletTask extends CharacterParabolaMoveTask
{
	//イニシャライズ
	public EnemyParabolaBulletTask( int a_taskID )
	{
		//スーパークラスの実行
		super( a_taskID, 4 );
	}
	
	public EnemyParabolaBulletTask( int a_taskID, int a_attribute )
	{
		//スーパークラスの実行
		super( a_taskID, a_attribute | 4 );
	}

	
	//判定処理
	public boolean isHit( int a_hitActor, Point a_hitXY, Rectangle a_hitRect, Point a_grappleXY, Rectangle a_grappleRect )
	{
		//矩形の当り判定
		if( CharacterParabolaMoveTask.isHit( a_hitXY, a_hitRect, m_XY, m_hitRect ) == false )
		{
			return false;
		}
		
		// With bit 0x20 set the bullet stays in play and reports every overlap as a hit.
		if( ( m_taskAttribute & 0x20 ) == 0 )
		{
			m_exist = false;	//自分を削除
			
			//プレイヤーへのダメージ判定
			if( a_hitActor == 1 )
			{
				if( God.m_my.isHit( m_taskID, m_XY, m_hitRect, God.m_my.m_XY, God.m_my.m_hitRect ) == false )
				{
					return false;
				}
			}
		}
		
		return true;
	}
}
