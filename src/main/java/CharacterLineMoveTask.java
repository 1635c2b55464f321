/**
 * 直線移動タスク
 * 方向性（status）にしたがって直線移動する
 */
public class CharacterLineMoveTask extends CharacterSimpleMoveTask
{

	/***********************************************
		解説：コンストラクタ
		［引数］
		int aType：識別値
	***********************************************/
	public CharacterLineMoveTask( int aType )
	{
		super( aType );
	}

	/***********************************************
		解説：コンストラクタ（インターバル指定）
		［引数］
		int aType：識別値
		int aWait：インターバル
	***********************************************/
	public CharacterLineMoveTask( int aType, int aWait ) {
		super( aType, aWait );
	}

	/***********************************************
		解説：移動処理タスク
	***********************************************/
	protected void policyExecute()
	{
		//移動（右）
		if( ( m_status & 0x10000000 ) != 0 ){
			// Each direction bit is tested on its own, so bits combine. With m_move 2, 0x10000000
			// plus 0x80000000 adds 2 to both x and y each tick, while right plus left cancel out.
			m_workXY.x += m_move;
		}
		//移動（左）
		if( ( m_status & 0x20000000 ) != 0 ){
			m_workXY.x -= m_move;
		}
		//移動（上）
		if( ( m_status & 0x40000000 ) != 0 ){
			m_workXY.y -= m_move;
		}
		//移動（下）
		if( ( m_status & 0x80000000 ) != 0 ){
			// 0x80000000 is the int sign bit, which is why the mask result is tested with != 0.
			m_workXY.y += m_move;
		}
	}

}
