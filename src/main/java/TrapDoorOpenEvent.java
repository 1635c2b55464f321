/*
 * Runs when a trap door opens. It reseeds the shared random source from the current time and drops
 * a key at a random x from 64 to 463 at y 184. Depending on m_type it then adds one creature or
 * item to the current stage, offset from m_XY.
 */
import java.awt.Point;

// トラップドアが開いた時のイベント
class TrapDoorOpenEvent extends Task {
	public int m_type;	// 0:アイテム、1:ゾンビ、2:スライム
	public Point m_XY = new Point();

	public void execute() {

        // ランダム値初期化
        God.m_random.setSeed( God.m_nowTime );
	
		// nextInt(400) yields 0..399, so the key's x lies in 64..463.
		ItemKeyCreateTask.createKey( 64+God.m_random.nextInt( 400 ),  184, 1 );
		
		// ドロップアイテムセット
		if (m_type == 0) {
			ItemTask it = new ItemTask( 7,ItemData.ID.HEALING_POTION_LOW,999,ItemData.Type.POTION );
			it.setCoordinate(m_XY.x+4, m_XY.y+16);
			it.m_move = 3;
			it.m_show = true;
			m_currentStage.add( it );
		}
		else if (m_type == 1) {
			// Zombie life is 80; when God.m_zap is set the zombie uses variant 1 with 160 life,
			// and 1600 if the player holds the hyper sword.
			int id = 0;
			int l = 80;
			if (God.m_zap == true) {
				id = 1;
				l = 80*2;
				if (God.m_my.m_haveHyperSword == true) {
					l *= 10;
				}
			}
			ZombieTask t = new ZombieTask( 204, id );
			t.m_life = l;
			t.setCoordinate(m_XY.x-4, m_XY.y+24,  12,4,8,28);
			t.m_show = true;

			m_currentStage.add( t );
		}
		else if (m_type == 2) {
			SlymeTask t = new SlymeTask( 207, 5 );
			t.setCoordinate(m_XY.x+4, m_XY.y+24,  2,8,11, 8);
			t.m_bgPriority = 1;
			t.m_wait = 1;
			t.m_quickly = 5;
			// Clears only the lowest bit of the slime's type flags and leaves the others as
			// constructed.
			t.m_type &= ~0x01;
			t.m_show = true;
			t.m_attackInterval = 50;
			m_currentStage.add( t );
		}
	}
}
