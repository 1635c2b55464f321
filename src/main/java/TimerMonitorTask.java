/**
 * タイマー
 */
public class TimerMonitorTask extends Task {

	public TextScreenItem m_timerText; 
	public Task m_eventTimeout;
	
	
	//約束事項２　コンストラクタはデフォルトコンストラクタではなく引数つきの固有のものしか定義しない（super()は渡した引数が使われる）
	public TimerMonitorTask(){
		super(9, 0);
	}
	
	public void execute(){
		// Splits m_time into five decimal digits by removing each larger part first; for 12345,
		// the digits 1, 2, 3, 4 and 5 land in rows 0 to 4 of m_textXY.
		int tenThousand = m_currentStage.m_time / 10000;
		int ketaOver = tenThousand * 10000;
		int ten = (m_currentStage.m_time - ketaOver) / 1000;
		ketaOver += ten * 1000;
		int hundred = (m_currentStage.m_time - ketaOver) / 100;
		ketaOver += hundred * 100;
		int kilo = (m_currentStage.m_time - ketaOver)  / 10;
		ketaOver += kilo * 10;
		int million = (m_currentStage.m_time - ketaOver);
		if(tenThousand != 0){
			m_timerText.m_textXY[0][0] = tenThousand;	
		}
		else{
			//0のときは表示しない
			m_timerText.m_textXY[0][0] = 26;	
		}
		m_timerText.m_textXY[1][0] = ten;
		
		m_timerText.m_textXY[2][0] = hundred;
		
		m_timerText.m_textXY[3][0] = kilo;

		m_timerText.m_textXY[4][0] = million;
		// The shown value is the time before this decrement; at 0 the timeout task runs once and
		// is then cleared so it cannot repeat.
		m_currentStage.m_time--;
		if(m_currentStage.m_time <= 0){
			m_currentStage.m_time = 0;
			if(m_eventTimeout != null){
				m_eventTimeout.execute();
				m_eventTimeout = null;
			}
		}
	}
	
	
	
}
