/*
 * Animates a horizontal and/or vertical screen flip. A counter moves between 0 and 256 (or 240) in
 * steps of 6 and is copied each tick into the component's invert offset. start arms either axis,
 * beginning from whichever end matches that axis's current flipped state. execute drives an armed
 * axis to the other end, then toggles its done flag and clears the request.
 */
import java.awt.Point;

//反転演出
public class EffectInvertTask extends Task
{
	private static int INVERT_SPEED = 6;
	
	//反転リクエスト
	public boolean m_requestHorizontal = false;
	public boolean m_requestVertical = false;

	//演出完了フラグ
	public boolean m_horizontal = false;
	public boolean m_vertical = false;

	//処理カウンタ
	private Point m_workCounterXY = new Point( 0, 0 );

	//イニシャライズ
	public EffectInvertTask()
	{
		//基底クラスコンストラクタ
		super( -1, 0 );
	}


	//リクエスト
	public void start( boolean a_invertHorizontal, boolean a_invertVertical )
	{
		// Ignored while that axis is already animating, so a repeated request does not restart the
		// counter.
		if( a_invertHorizontal == true && m_requestHorizontal == false )
		{
			if( m_horizontal == false )
			{
				m_workCounterXY.x = 0;
			}
			else
			{
				m_workCounterXY.x = 256;
			}
			m_requestHorizontal = true;
		}

		if( a_invertVertical == true && m_requestVertical == false )
		{
			if( m_vertical == false )
			{
				m_workCounterXY.y = 0;
			}
			else
			{
				m_workCounterXY.y = 240;
			}
			m_requestVertical = true;
		}
	}
	
	
	//水平・垂直反転演出
	public void execute()
	{

		//水平方向への反転演出を行う
		if( m_requestHorizontal == true )
		{
			//反転画面へ
			if( m_horizontal == false )
			{
				m_workCounterXY.x += INVERT_SPEED;
				// 256 is not a multiple of 6, so the 43rd step reaches 258 and is clamped to 256.
				// The vertical 240 is reached exactly in 40 steps.
				if( m_workCounterXY.x >= 256 )
				{
					m_workCounterXY.x = 256;
					m_horizontal = true;
					m_requestHorizontal = false;
				}
			}
			else	//通常画面へ
			{
				m_workCounterXY.x -= INVERT_SPEED;
				if( m_workCounterXY.x <= 0 )
				{
					m_workCounterXY.x = 0;
					m_horizontal = false;
					m_requestHorizontal = false;
				}
			}

			God.m_component.m_invertOffsetXY.x = m_workCounterXY.x;
		}

		//垂直方向への反転演出を行う
		if( m_requestVertical == true )
		{
			//反転画面へ
			if( m_vertical == false )
			{
				m_workCounterXY.y += INVERT_SPEED;
				if( m_workCounterXY.y >= 240 )
				{
					m_workCounterXY.y = 240;
					m_vertical = true;
					m_requestVertical = false;
				}
			}
			else	//通常画面へ戻す
			{
				m_workCounterXY.y -= INVERT_SPEED;
				if( m_workCounterXY.y <= 0 )
				{
					m_workCounterXY.y = 0;
					m_vertical = false;
					m_requestVertical = false;
				}
			}
			

			God.m_component.m_invertOffsetXY.y = m_workCounterXY.y;
		}
	}
}
