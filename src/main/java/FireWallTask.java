/*
 * A laser tip that sweeps horizontally between m_point1 and m_point2, leaving a trail of
 * short-lived flames. initialize picks the starting end from status bit 0x10000000. execute moves
 * the tip 4 pixels per frame, removes the task at the far end, spawns a FireTask every
 * m_fireInterval frames and plays a laser sound every 50. drawGraphics draws a two-pixel line from
 * m_XY to the current tip.
 */
import java.awt.Color;
import java.awt.Point;

//キャラクター：炎の壁 /////////////////////////////
public class FireWallTask extends CharacterTask{
	public static final int STATUS_LASER	= 1;

	public static final int STATUS_FIRE		= 2;
	public Point m_point1	= new Point();							//設置座標
	public Point m_point2	= new Point();							//設置座標
	public Point m_workXY	= new Point();							//現在の先端座標
	public int	m_fireInterval		= 4;
	public int	m_workFireInterval	= 0;
	public	int				m_color				= FireTask.COLOR_RED;			//色
	private int				m_laserSoundInterval = 50;
	private int				m_workLaserSoundInterval = 0;

	//コンストラクタ /////////////////////////////////////////////////////////////////////////////
	FireWallTask( int line_id){
		super( line_id, 0);
		
		//初期設定
		m_bgGraphicsOverride = true;			//背景を重ね除去３スレッドを避ける
		// Laser mode is tested first in execute, so it takes precedence over STATUS_FIRE.
		m_status |= STATUS_LASER;
	}

	//初期化 ////////////////////////////////////////////////////////////////////////////////
	public void initialize(){
		// With bit 0x10000000 set, the tip starts at m_point2 and moves left to m_point1;
		// otherwise it moves right from m_point1. The y position always comes from m_point1.
		if( (m_status & 0x10000000) != 0){
			m_workXY.x		= m_point2.x; 
		}else{
			m_workXY.x		= m_point1.x; 
		}
		m_workXY.y		= m_point1.y; 
	}
		
	//実行 //////////////////////////////////////////////////////////////////////////////////
	public void execute(){
		if( (m_status & STATUS_LASER) != 0){
			if( (m_status & 0x10000000) != 0){
				m_workXY.x -= 4;
				if( m_workXY.x <= m_point1.x){
					m_exist = false;
				}
			}else{
				m_workXY.x += 4;
				if( m_workXY.x >= m_point2.x){
					m_exist = false;
				}
			}

			// Both counters start at 0, so the first flame and the first sound come on the first
			// frame.
			m_workFireInterval--;
			if( m_workFireInterval <= 0){
				m_workFireInterval = m_fireInterval;
			
				FireTask hit = new FireTask( m_color);				//炎
				// The 8x8 seed sits 8 above the tip. With 16x32 it grows after 8 frames to x-4 and
				// y-32, so its bottom rests on the line; it then burns 25 frames and sinks by 2
				// per frame.
				hit.setCoordinate( m_workXY.x, m_workXY.y-8);		//初期座標
				hit.m_maxWH.width	= 16;							//表示サイズ
				hit.m_maxWH.height	= 32;							//表示サイズ
				hit.m_existCount	= 25;							//存続時間
				// Drawn at the wall's background priority.
				hit.m_bgPriority	= m_bgPriority;					//親タスクの影響を受ける
				hit.m_preparation	= 8;							//準備時間
				hit.m_decrease		= 2;							//縮小値
				hit.m_show			= true;							//表示
				hit.m_sendDamage	= 400;							//体当たり時のダメージ

				m_currentStage.add( hit);
			}

			m_workLaserSoundInterval--;
			if( m_workLaserSoundInterval <= 0){
				m_workLaserSoundInterval = m_laserSoundInterval;
				God.m_soundManager.play( SoundItem.ID.LASER);
			}

		//火の壁
		}else if( (m_status & STATUS_FIRE) != 0){
		}
	}
	
	//描画 ////////////////////////////////////////////////////////////////////////////////
	public void drawGraphics(){
		Point screenXY1 = new Point(
			m_XY.x - God.m_spriteScreen.m_viewRect.x,
			m_XY.y - God.m_spriteScreen.m_viewRect.y);
		Point screenXY2 = new Point(
			m_workXY.x - God.m_spriteScreen.m_viewRect.x,
			m_workXY.y - God.m_spriteScreen.m_viewRect.y);
		
		//実窓に描画
		God.m_backGraphics.setColor( Color.CYAN);
		God.m_backGraphics.drawLine( screenXY1.x,screenXY1.y,screenXY2.x,screenXY2.y);
		God.m_backGraphics.setColor( Color.BLUE);
		God.m_backGraphics.drawLine( screenXY1.x,screenXY1.y+1,screenXY2.x,screenXY2.y+1);
	}
}
