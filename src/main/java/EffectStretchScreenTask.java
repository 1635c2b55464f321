/*
 * Animates a screen stretch or shrink around m_centerXY by writing four screen offsets on
 * God.m_component each tick. start arms the effect unless it is running, setting the counter to 0
 * to stretch or 100 to shrink. execute steps the counter by m_speed and passes it, with range 0 to
 * m_stretchCount, to MathEx.translatePoint against each distance from the centre to a screen edge.
 * reset stops the effect and zeroes all offsets.
 */
import java.awt.Point;

//画面伸縮演出
public class EffectStretchScreenTask extends Task
{
	public int m_type = 0;	//0伸ばす 1ちじめる
	public boolean m_start = false;
	
	public Point m_centerXY = new Point();
	
	public int m_stretchCount = 100;
	public int m_workStretchCount = 0;
	
	public int m_speed = 3;
	
	
	public EffectStretchScreenTask()
	{
		//スーパークラスの実行
		super( -1, 0 );
	}
	
	
	//リセット
	public void reset()
	{
		m_start = false;
		m_workStretchCount = 0;
		God.m_component.m_screenOffsetX = 0;
		God.m_component.m_screenOffsetY = 0;
		God.m_component.m_screenOffsetW = 0;
		God.m_component.m_screenOffsetH = 0;
	}

	//引き伸ばしの開始
	public void start()
	{
		if( m_start == true )
		{
			return;
		}
		
		m_start = true;
		if( m_type == 0 )
		{
			m_workStretchCount = 0;
		}
		else
		{
			// The shrink start is a fixed 100, not m_stretchCount.
			m_workStretchCount = 100;
		}
	}

	//伸縮処理
	public void execute()
	{
		//開始リクエストがない場合は処理しない
		if( m_start == false )
		{
			return;
		}
		
		if( m_type == 0 )
		{
			//カウンタを進める
			m_workStretchCount += m_speed;
			// With speed 3 the counter runs 3, 6, up to 99. The next step, 102, stops the effect
			// before applying, so the last offsets written are for 99.
			if( m_workStretchCount > m_stretchCount )
			{
				m_start = false;
				return;
			}
		}
		else
		{
			m_workStretchCount -= m_speed;
			if( m_workStretchCount < 0 )
			{
				m_start = false;
				return;
			}
		}
		
		int workX = (int)MathEx.translatePoint( 0.0, m_centerXY.x, 0.0, m_stretchCount, m_workStretchCount );
		int workY = (int)MathEx.translatePoint( 0.0, m_centerXY.y, 0.0, m_stretchCount, m_workStretchCount );
		int workW = (int)MathEx.translatePoint( 0.0, God.m_component.m_screenWH.width - m_centerXY.x, 0.0, m_stretchCount, m_workStretchCount );
		int workH = (int)MathEx.translatePoint( 0.0, God.m_component.m_screenWH.height - m_centerXY.y, 0.0, m_stretchCount, m_workStretchCount );
		
		//拡張処理
		God.m_component.m_screenOffsetX = workX;
		God.m_component.m_screenOffsetY = workY;
		// Width and height offsets are stored negated.
		God.m_component.m_screenOffsetW = -workW;
		God.m_component.m_screenOffsetH = -workH;
	}
}
