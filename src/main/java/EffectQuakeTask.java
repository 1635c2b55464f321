//画面動揺演出
public class EffectQuakeTask extends Task
{
	/**
	 * Any nonzero type takes the horizontal branch in execute.
	 */
	public int m_type = 0;	//0垂直 1水平
	public boolean m_start = false;
	
	public int m_gravity = 0;
	public int m_workGravity = 0;
	/**
	 * 0 while the swing is decreasing and 1 while it is increasing.
	 */
	private int m_direction = 0;
	
	public int m_quakeCount = 100;
	public int m_workQuakeCount = 0;
	
	
	public EffectQuakeTask()
	{
		//スーパークラスの実行
		super( -1, 0 );
	}
	
	
	//振動の開始
	public void start( int a_gravity )
	{
		// A shake already running is not restarted.
		if( m_start == true )
		{
			return;
		}
		
		m_start = true;
		m_gravity = a_gravity;
		m_workGravity = m_gravity;
		m_direction = 0;
		m_workQuakeCount = 0;
	}

	//動揺処理
	public void execute()
	{
		//開始リクエストがない場合は処理しない
		if( m_start == false )
		{
			return;
		}
		
		//垂直方向動揺
		if( m_type == 0 )
		{
			verticalQuake();
		}
		else	//水平方向動揺
		{
			horizontalQuake();
		}
	}
	
	
	//垂直方向にずらす
	private void verticalQuake()
	{
		// The offset accumulates m_workGravity, so Y and H shift by a running sum. For gravity 3
		// the sums 3+2+1+0-1-2-3 return to 0.
		God.m_component.m_bufferOffsetY += m_workGravity;
		God.m_component.m_bufferOffsetH += m_workGravity;
		
		//減衰処理
		if( m_direction == 0 )
		{
			m_workGravity--;
			if( m_workGravity <= -m_gravity )
			{
				m_direction = 1;
			}
		}
		else
		{
			m_workGravity++;
			// The check is against -m_gravity, so the first increase after the low point ends the
			// shake and zeroes the offsets. Vertical shakes therefore run one swing.
			if( m_workGravity >= -m_gravity )
			{
				m_direction = 0;
				
				//演出処理終了
				m_start = false;
				God.m_component.m_bufferOffsetY = 0;
				God.m_component.m_bufferOffsetH = 0;
			}
		}
	}
	
	//水平方向にずらす
	private void horizontalQuake()
	{
		//回数カウント
		m_workQuakeCount++;
		// The count starts at 0 and stops on the 100th call, so 99 shifts are applied while the
		// swing oscillates between plus and minus gravity.
		if( m_workQuakeCount >= m_quakeCount )
		{
			m_start = false;
			God.m_component.m_bufferOffsetX = 0;
			God.m_component.m_bufferOffsetW = 0;
			return;
		}
		
		//動揺させる
		God.m_component.m_bufferOffsetX += m_workGravity;
		God.m_component.m_bufferOffsetW += m_workGravity;

		//減衰処理
		if( m_direction == 0 )
		{
			m_workGravity--;
			if( m_workGravity <= -m_gravity )
			{
				m_direction = 1;
			}
		}
		else
		{
			m_workGravity++;
			if( m_workGravity >= m_gravity )
			{
				m_direction = 0;
			}
		}
	}
}
