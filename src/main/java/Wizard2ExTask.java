// 魔術師2EX
public class Wizard2ExTask extends Wizard2Task{

	/**
	 * Two walls created once in the constructor and reused for every attack; m_executeStop is true
	 * at construction and cleared when they are placed.
	 */
	public WallTask[] m_wall = new WallTask[2];
	public int m_wallStatus = 0;		// 大きな壁の状態[0=待機,1=稼働]
	public int m_floatCount = 300;
	public int m_workFloatCount = 0;	// 壁の表示時間

	public Wizard2ExTask(int no, int color) {
		super(no, color);

		for (int i = 0; i < m_wall.length; i++) {
			m_wall[i] = new WallTask(-1);
			m_wall[i].setImage("/images/wall01.png");
			m_wall[i].m_bgPriority = 1;
			m_wall[i].m_status = 0x40000000;
			m_wall[i].m_move = 4;
			m_wall[i].m_wait = 0;
			// Gives the two walls total move distances of 16 and 32.
			m_wall[i].m_totalMove = 16 * (i + 1);
			m_wall[i].m_show = true;
			m_wall[i].m_executeStop = true;
			m_currentStage.add(m_wall[i]);
		}
	}
	
	public void execute(){
		super.execute();

		// While walls are up, m_workFloatCount (300 by default) counts down each frame; at zero
		// both walls lose hits and reset, and m_wallStatus returns to 0 so a later attack can
		// place them again.
		if (m_wallStatus == 1){
			this.m_workFloatCount--;
			if (m_workFloatCount <= 0){
				// 終了
				for (int i = 0; i < m_wall.length; i++) {
					m_wall[i].m_status = Integer.MIN_VALUE;
					m_wall[i].m_hitOn = false;
					m_wall[i].m_workTotalMove = 0;
					m_wall[i].m_executeStop = false;
				}
				m_wallStatus = 0;
			}
		}
	}

	// 派生先に応じて特定処理を行う
	protected void executeAttack(){
		// Replaces the base scattered fires and does nothing while walls are up. The walls stand
		// 56 pixels apart around a random x from 1616 to 1711 at y 288, in random order; ten fires
		// line x 1536 to 1788 and last as long as the walls.
		if (m_wallStatus == 0){
			// 壁の配置
			int startX = God.m_random.nextInt(96) + 1616;

			int[] offsets = {-28, 28};
			int n = God.m_random.nextInt(2);	//0,1
			if (n == 1){
				offsets[0] = 28;
				offsets[1] = -28;
			}

			for (int i = 0; i < m_wall.length; i++) {
				m_wall[i].setCoordinate(startX + offsets[i], 9 * 32);
				m_wall[i].m_status = 0x40000000;
				m_wall[i].m_hitOn = true;
				m_wall[i].m_workTotalMove = 0;
				m_wall[i].m_executeStop = false;
			}

			m_wallStatus = 1;

			God.m_soundManager.play(SoundItem.ID.CRASH);

			m_workFloatCount = m_floatCount;

			// 火の壁を並べる
			for (int i = 0; i < 10; i++){
				FireTask grassFire = new FireTask(1);
				grassFire.m_taskAttribute |= 0x10;
				grassFire.m_animeIndex = God.m_random.nextInt(3);
				grassFire.setCoordinate(1536 + i * 28, m_fireY);
				grassFire.m_maxWH.width = 32;
				grassFire.m_maxWH.height = 104;
				grassFire.m_preparation = 120;
				grassFire.m_existCount = m_workFloatCount;
				grassFire.m_bgPriority = this.m_bgPriority;
				grassFire.m_sendDamage = 200;
				grassFire.m_show = true;
				m_currentStage.add(grassFire);
			}
		}
	}


}
