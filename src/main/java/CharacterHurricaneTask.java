/*
 * Moves four copies of one sprite around a shared center, starting a quarter turn apart, while the
 * shared radius grows or shrinks over time. setCircleAlgorithm sets the center, speed, direction,
 * starting phases and distance limit before ticks run. Each execute tick waits out m_wait, counts
 * toward m_totalMove, then converts draw coordinates to hit space, places every point on the
 * circle, converts back and advances the animation. Drawing, hit-rect display and collision loop
 * over all four positions, each using the same image and hit rect.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * 竜巻のように中心座標の周りを4つの座標が回転しながら移動する
 */
public class CharacterHurricaneTask extends CharacterTask
{

	/** 移動速度 */
	public int m_move = 1;
	/** 移動処理用 */
	public int[] m_workMove = new int[ 4 ];
	/** アニメーション処理用 */
	protected int m_animeCount = 0;
	/** 移動距離 */
	public int m_totalMove = -1;
	/** 移動距離計算用 */
	public int m_workTotalMove;
	/** 移動距離が終了したら消滅する */
	public boolean m_totalMoveRemove = false;
	/** 終了イベント */
	public Task m_event;
	/** 半径. */
	protected int m_radius = 1;
	/** 中心座標. */
	protected Point m_circleCenter = new Point();
	/** 座標(画像表示)　 */
	private Point[] m_XYs = new Point[ 4 ];
	/** 座標（画像表示ズレ補正用) */
	private Point[] m_workXYs = new Point[ 4 ];
	/** 半径変化フラグ */
	private boolean m_ascent = true;
	/** 半径変化間隔 */
	public int m_radiusWait = 5;
	/** 半径変化間隔計算用 */
	private int m_workRadiusWait = m_radiusWait;

	/***********************************************
		解説：コンストラクタ
		［引数］
		int aType：識別値
	***********************************************/
	public CharacterHurricaneTask( int aType )
	{
		super( aType, 0 );
		m_bgGraphicsOverride = true;
		// Each Point is allocated once here; later methods only overwrite x and y, so every loop
		// can use the slots without null checks.
		int count = m_XYs.length;
		for( int i = 0; i < count; ++i )
		{
			m_XYs[ i ] = new Point();
			m_workXYs[ i ] = new Point();
		}
	}

	/***********************************************
		解説：画像パスの設定
		［引数］
		String[] aImages：画像パス
	***********************************************/
	public void setImages( String[] aImages )
	{
		super.setImages( aImages );
		//画像数を記録
		m_animeCount = aImages.length;
	}

	/***********************************************
		解説：初期化
	***********************************************/
	public void initialize()
	{
		//画像サイズを取得
		m_WH = ImageManager.getImageSize( m_image );
		// Runs one tick at once; if m_workWait is still positive, that tick only counts the wait
		// down.
		execute();
	}

	/***********************************************
		解説：座標の設定
			・画像座標、円形移動座標を指定座標にセットする。
		［引数］
		int aX：X座標
		int aY：Y座標
	***********************************************/
	public void setCoordinate( int aX, int aY )
	{
		//座標を設定
		int count = m_XYs.length;
		// Every point gets the same spot; the next move() recomputes all of them from
		// m_circleCenter.
		for( int i = 0; i < count; ++i )
		{
			m_XYs[ i ].x = aX;
			m_XYs[ i ].y = aY;
		}
		//画像サイズ更新
		if( m_image != null )
		{
			m_WH = ImageManager.getImageSize( m_image );
		}
		//当たり判定座標の位置を更新
		setHitRect();
	}

	/***********************************************
		解説：円移動アルゴリズムの設定
		［引数］
		int aX：中心座標X
		int aY：中心座標Y
		int aRadius：半径
		int aMove：移動速度
		int aDirect：回転方向（0：角度増加　それ以外：角度減少）
		boolean aAscent：半径伸縮
		int aWait：インターバル
		int aTotalMove：移動距離
	***********************************************/
	public void setCircleAlgorithm( int aX, int aY, int aRadius, int aMove, int aDirect,
			boolean aAscent, int aWait, int aTotalMove	)
	{
		//中心座標をセット
		m_circleCenter.x = aX; m_circleCenter.y = aY;
		//半径設定
		m_radius = aRadius;
		//移動速度の設定
		m_move = aMove;
		//移動距離初期化
		m_workMove[ 0 ] = 0; //下
		// One turn spans phases 0 to 200, so these four values start the points a quarter turn
		// apart. Phase 0 gives sin 0 and cos 1, a point below the center on a y-down screen; phase
		// 50 gives sin 1.57, a point to the right.
		m_workMove[ 1 ] = 50;  //右
		m_workMove[ 2 ] = 100;  //上
		m_workMove[ 3 ] = 150; //左
		//移動距離（全体）
		m_workTotalMove = 0;
		//移動インターバル
		m_wait = aWait;
		//半径伸縮
		m_ascent = aAscent;
		//回転方向設定
		if( aDirect == 0 ){
			// moveCircle compares m_status for exact equality with 0x10000000; any other value
			// turns phases downward.
			m_status = 0x10000000;
		}else{
			m_status = 0x20000000;
		}
		//移動距離の設定
		m_totalMove = aTotalMove;
		//描画領域の座標も中心座標に合わせる
		int count = m_XYs.length;
		for( int i = 0; i < count; ++i )
		{
			m_XYs[ i ].x = aX; m_XYs[ i ].y = aY;
		}
	}

	/***********************************************
		解説：描画領域の座標を計算座標に変換
	***********************************************/
	protected void draw2HitCoordinate(){
		//計算座標の作成
		int count = m_XYs.length;
		for( int i = 0; i < count; ++i )
		{
			m_workXYs[ i ].x = m_XYs[ i ].x + m_hitRect.x;
			m_workXYs[ i ].y = m_XYs[ i ].y + m_hitRect.y;
		}
	}

	/***********************************************
		解説：計算座標を描画領域の座標に変換
	***********************************************/
	protected void hit2DrawCoordinate(){
		//計算座標の作成
		int count = m_XYs.length;
		for( int i = 0; i < count; ++i )
		{
			// Subtracting the offset cancels the one moveCircle added, so each draw position ends
			// up as the center plus its circle offset.
			m_XYs[ i ].x = m_workXYs[ i ].x - m_hitRect.x;
			m_XYs[ i ].y = m_workXYs[ i ].y - m_hitRect.y;
		}
	}

	/***********************************************
		解説：矩形範囲表示用
		［引数］
		Graphics aBGG：描画対象のグラフィックス
		int aCoordinateX：変換前の座標
		int aCoordinateY：変換前の座標
	***********************************************/
	public void drawHitRect( Graphics aBGG, int aCoordinateX, int aCoordinateY )
	{
		//矩形範囲表示用
		int count = m_XYs.length;
		for( int i = 0; i < count; ++i )
		{
			Point canvasXY = new Point(
					m_XYs[ i ].x - God.m_spriteScreen.m_viewRect.x,
					m_XYs[ i ].y - God.m_spriteScreen.m_viewRect.y
			);
			aBGG.setColor( Color.GRAY );
			aBGG.drawRect(
					canvasXY.x + m_hitRect.x, canvasXY.y + m_hitRect.y,
					m_hitRect.width, m_hitRect.height
			);
		}
	}

	/***********************************************
		解説：タスク実行
	***********************************************/
	public void execute()
	{
		//描画間隔処理
		if( m_workWait > 0 ){
			// With m_wait 2, movement happens on every third call.
			--m_workWait;
			return;
		}
		//インターバルを設定
		m_workWait = m_wait;

		//移動距離
		if( m_totalMove > 0 )
		{
			//移動距離更新
			++m_workTotalMove;
			//移動距離チェック
			if( m_workTotalMove > m_totalMove )
			{
				//処理を停止する
				m_executeStop = true;
				//イベントをセットしていたら実行
				if( m_event != null ){
					// Only reached when m_totalMove is positive: with m_totalMove 3, three ticks
					// move and the fourth stops. The event is cleared so it runs once.
					m_event.execute();
					m_event = null;
				}
				//削除フラグ
				if( m_totalMoveRemove ){
					//削除
					m_exist = false;
				}
				return;
			}
		}

		//描画座標を計算座標に変換する
		draw2HitCoordinate();
		//移動
		move();
		//タスク座標計算
		hit2DrawCoordinate();
		//アニメーション
		animation();
	}

	/***********************************************
		解説：アニメーション
	***********************************************/
	protected void animation()
	{
		//画像がない場合は処理しない
		if( m_animeCount == 0 ){
			return;
		}
		//アニメーション
		--m_workAnimeWait;
		// The frame changes when the counter reaches zero, and the counter is then reloaded from
		// m_animeWait.
		if( m_workAnimeWait > 0 ){
			return;
		}
		//アニメーション処理待機をセット
		m_workAnimeWait = m_animeWait;
		//次の画像を設定する
		++m_animeIndex;
		if( m_animeIndex >= m_animeCount ){
			m_animeIndex = 0;
		}
		m_image = m_images.get( m_animeIndex );
	}

	/***********************************************
		解説：移動
	***********************************************/
	protected void move()
	{
		//各奴隷玉の座標を計算
		int count = m_XYs.length;
		for( int i = 0; i < count; ++i )
		{
			moveCircle( i, m_workXYs[ i ], m_workMove );
		}
	}

	/***********************************************
		解説：円移動
		［引数］
		int aIndex：奴隷玉Index
		Point aXY：奴隷玉の座標
		int[] aMove：回転位置(下右上左)
	***********************************************/
	protected void moveCircle( int aIndex, Point aXY, int[] aMove )
	{
		//半径処理
		if( m_workRadiusWait <= 0 )
		{
			//半径更新間隔設定
			m_workRadiusWait = m_radiusWait;
			//半径変化
			if( m_ascent )
			{
				// The radius counter is shared and is decremented once per point, four times per
				// tick. With m_radiusWait 5 the radius changes every fifth call, so points in one
				// tick can use different radii.
				++m_radius;
			} else
			{
				--m_radius;
			}
		}
		--m_workRadiusWait;

		//移動（角度増加）
		if( m_status == 0x10000000 ) {
			//回転座標更新
			aMove[ aIndex ] += m_move;
			//初期座標補正
			if( aMove[ aIndex ] > 200 ){
				// The phase resets to 0 rather than wrapping the remainder: with m_move 3, a phase
				// of 199 becomes 202 and is set to 0.
				aMove[ aIndex ] = 0;
			}
		} else {
			//回転座標更新
			aMove[ aIndex ] -= m_move;
			//初期座標補正
			if( aMove[ aIndex ] < 0 ){
				aMove[ aIndex ] = 200;
			}
		}
		//少数点切捨て
		int dx = ( int )( Math.sin( aMove[ aIndex ] * 0.0314 ) * m_radius );
		int dy = ( int )( Math.cos( aMove[ aIndex ] * 0.0314 ) * m_radius );
		//位置調整
		aXY.x = m_circleCenter.x + m_hitRect.x + dx;
		aXY.y = m_circleCenter.y + m_hitRect.y + dy;
	}

	/***********************************************
		解説：描画
	***********************************************/
	public void drawGraphics()
	{
		//連星描画
		int count = m_XYs.length;
		for( int i = 0; i < count; ++i )
		{
			//描画座標
			Point canvasXY = new Point(
					m_XYs[ i ].x - God.m_spriteScreen.m_viewRect.x,
					m_XYs[ i ].y - God.m_spriteScreen.m_viewRect.y
			);
			//描画領域
			int sourceX = canvasXY.x;
			int sourceY = canvasXY.y;
			// These are destination corners for drawImage; the source rectangle is always the
			// whole image.
			int dextX   = canvasXY.x + m_WH.width;
			int dextY   = canvasXY.y + m_WH.height;
			if( m_drawRotateX ){
				// Swapping the destination x corners mirrors the image horizontally; the y swap
				// below flips it vertically.
				sourceX = canvasXY.x + m_WH.width;
				dextX   = canvasXY.x;
			}
			if( m_drawRotateY ){
				sourceY = canvasXY.y + m_WH.height;
				dextY   = canvasXY.y;
			}
			//キャラ描画
			God.m_backGraphics.drawImage( m_image, sourceX, sourceY, dextX, dextY, 0, 0, m_WH.width, m_WH.height, God.m_component );

			//当たり矩形範囲表示用
			if( God.m_spriteScreen.m_drawHitRectFlag )
			{
				drawHitRect( God.m_backGraphics, canvasXY.x, canvasXY.y );
			}
		}
	}

	/***********************************************
		解説：衝突判定
		［引数］
		CharacterTask aTarget
		［戻り値］
		boolean
	***********************************************/
	public boolean isHit( CharacterTask aTarget )
	{
		int count = m_XYs.length;
		for( int i = 0; i < count; ++i )
		{
			// Returns true if any of the four points, each with the same hit rect, overlaps the
			// target.
			if( isHit( m_XYs[ i ], m_hitRect, aTarget.m_XY, aTarget.m_hitRect ) ){
				return true;
			}
		}
		return false;
	}

}
