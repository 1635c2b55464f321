/*
 * Eight light points orbit a centre on circles of growing radius, each drawn onto the background
 * at its own size and image. setAlgorithm sets the centre, step and wait, computes the radii and
 * creates the points, so it has to come before execute and drawGraphics use them. After each wait,
 * execute steps every point's angle counter by m_move. It ends the task after m_totalMove steps
 * (45 by default).
 */
import java.awt.Dimension;
import java.awt.Point;

//ハレーション演出
public class EffectHalationTask extends CharacterTask
{
	//移動情報
	public int m_move = 1;
	public int[] m_workMoves = new int[8];
	public int[] m_radius = new int[8];
	public int[] m_radiusBase = { 5, 10, 15, 15, 20, 20, 25, 30 };

	//中心点
	protected Point m_circleCenter = new Point();
	
	//位置情報
	private Point[] m_XYs = new Point[8];
	
	//半径を加減するウエイト
	public int m_radiusWait = 5;
	private int m_workRadiusWait = m_radiusWait;
	
	//外へ広がるか内側へ広がるか
	public boolean m_ascent = true;
	
	//光のサイズ
	public int[] m_lightSizes = { 8, 16, 16, 24, 32, 32, 64, 64 };

	//画像のインデックス
	public int[] m_imageIndexes = { 0, 0, 4, 3, 1, 2, 3, 4 };
	
	//トータルの移動量
	public int m_totalMove = 45;
	

	//イニシャライズ
	public EffectHalationTask()
	{
		//スーパークラスの実行
		super( -1, 0 );

		//画像ロード
		m_images.add( ImageManager.loadCImage( "/images/halation01.png", 40 ) );
		m_images.add( ImageManager.loadCImage( "/images/halation02.png", 30 ) );
		m_images.add( ImageManager.loadCImage( "/images/halation03.png", 30 ) );
		m_images.add( ImageManager.loadCImage( "/images/halation02.png", 20 ) );
		m_images.add( ImageManager.loadCImage( "/images/halation03.png", 20 ) );
		
		// The size taken from this first image is used as the source rectangle for every light in
		// drawGraphics.
		m_image = m_images.get( 0 );
		m_imageWH = ImageManager.getImageSize( m_image );
		m_WH = new Dimension( 0, 0 );

		//ヒット判定は行わない
		m_hitOn = false;
		
		m_bgGraphicsOverride = true;
	}
	
	//初期化
	public void initialize()
	{
		//すぐに描画する
		execute();
	}
	

	//初期情報設定
	public void setAlgorithm( int a_x, int a_y, int a_move, int a_wait )
	{
		//中心点の設定
		m_circleCenter.x = a_x;
		m_circleCenter.y = a_y;
		m_move = a_move;
		m_wait = a_wait;
		
		
		int arrayLen = m_XYs.length;
		int firstRadius = 40;
		
		for( int i = 0; i < arrayLen; i++ )
		{
			// Radius grows with both index and base, e.g. index 0 gives 40, index 2 gives 40 +
			// 15*2 = 70 and index 7 gives 40 + 30*7 = 250.
			m_radius[i] = firstRadius + m_radiusBase[i] * i;
		}
		
		//要素生成と位置決め
		for( int i = 0; i < arrayLen; i++ )
		{
			m_XYs[i] = new Point();
			// Every counter starts at -10, so with ascent and m_move 1 the first step gives -9.
			m_workMoves[i] = -10;
		}
	}
	
	
	//移動処理
	public void execute()
	{
		//移動ウエイト処理
		if( m_workWait > 0 )
		{
			m_workWait--;
			return;
		}
		m_workWait = m_wait;
		
		//繰り返し処理
		move();
		
		m_totalMove--;
		if( m_totalMove <= 0 )
		{
			m_exist = false;
		}
	}
	
	//アルゴリズムによって繰り返す
	protected void move()
	{
		//配列の中身の数だけサークル移動する
		int arrayLen = m_XYs.length;
		for( int i = 0; i < arrayLen; i++ )
		{
			moveCircle( i, m_XYs[i], m_workMoves );
		}
	}


	//円形移動をする
	protected void moveCircle( int a_index, Point a_xy, int[] a_moves )
	{
		if( m_ascent == true )
		{
			a_moves[a_index] += m_move;
			// One turn is 200 counter steps. Past 200 the counter wraps to 0, and when descending
			// it wraps below 0 to 200.
			if( a_moves[a_index] > 200 )
			{
				a_moves[a_index] = 0;
			}
		}
		else
		{
			a_moves[a_index] -= m_move;
			if( a_moves[a_index] < 0 )
			{
				a_moves[a_index] = 200;
			}
		}
	
		//0.0314 = 2 * PI / 200
		int x = (int)( Math.sin( a_moves[a_index] * 0.0314 ) * m_radius[a_index] );
		int y = (int)( Math.cos( a_moves[a_index] * 0.0314 ) * m_radius[a_index] );
		a_xy.x = m_circleCenter.x + x;
		a_xy.y = m_circleCenter.y + y;
	}
	
	//描画
	public void drawGraphics()
	{
		Point workXY = new Point();
		int arrayLen = m_XYs.length;
		
		for( int i = 0; i < arrayLen; i++ )
		{
			// Converts the point from world to screen coordinates by subtracting the view origin.
			workXY.x = m_XYs[i].x - God.m_spriteScreen.m_viewRect.x;
			workXY.y = m_XYs[i].y - God.m_spriteScreen.m_viewRect.y;
			
			// The light is centred on its point, e.g. size 64 draws from 32 left/up to 32
			// right/down.
			int harfLightSize = m_lightSizes[i] / 2;
			int drawX = workXY.x - harfLightSize;
			int drawY = workXY.y - harfLightSize;
			int drawSX = workXY.x + harfLightSize;
			int drawSY = workXY.y + harfLightSize;
			
			God.m_backGraphics.drawImage( m_images.get( m_imageIndexes[i] )
					, drawX, drawY, drawSX, drawSY
					, 0, 0, m_imageWH.width, m_imageWH.height
					, God.m_component );
		}
	}
}
