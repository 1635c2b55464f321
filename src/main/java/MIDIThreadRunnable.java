//MIDIデータ再生用タスク
//  別スレッドでこのタスクを起動して並行稼働させる
//
class MIDIThreadRunnable implements Runnable {
	public static SoundItem m_item;									//コントロールするMIDI出力先
	public static boolean   m_terminate	= false;		//true→このタスクを終了する
	public static int 		m_command	= 0; 		    //0→なにもしない	1→再生を開始する	2→再生を停止する
	public static int 		m_loopCount	= 0;    		//Loop回数-1→無限loop
	
	/**
	 * Polls the static m_command every 100 ms while idle. Another thread sets m_item and
	 * m_command, and this loop sets m_command back to 0 after each pass, so each request is
	 * handled once.
	 */
	public void run() {
		while(m_terminate == false) {
			if(m_command == 0) {
				try {Thread.sleep(100);} catch (Exception e) {}
				continue;
			}
			
			// A request with no item is dropped.
			if(m_item == null) {
				m_command = 0;
				continue;
			}
			
			if(m_command == 1) {
				SoundItem.m_midiSequencer.stop();											//停止
				SoundItem.m_midiPlay = false;												//再生中フラグを落とす
				// Waits until the sequencer has really stopped before loading the new sequence.
				while(SoundItem.m_midiSequencer.isRunning()) 								//ここで停止が完了するまで待つ
					try {Thread.sleep(100);} catch (Exception e) {}
				try {																	
					SoundItem.m_midiSequencer.setSequence(m_item.m_midiSequence);	 		//MIDIデータを設定
					SoundItem.m_midiSequencer.setMicrosecondPosition(m_item.m_startSeekPoint); //再生開始位置を設定
					// The value is passed straight to the Java Sequencer, where -1
					// (LOOP_CONTINUOUSLY) means loop forever.
					SoundItem.m_midiSequencer.setLoopCount( m_loopCount );					//Loop回数を設定
					SoundItem.m_midiSequencer.start();										//出力
					SoundItem.m_midiPlay = true;							 				//出力中フラグを立てる
				} catch (Exception e) {
					System.out.printf("MIDI sequencer play error...\n");
				}
			}
			
			if(m_command == 2) {
				SoundItem.m_midiSequencer.stop();											//停止
				SoundItem.m_midiPlay = false;			 									//再生中フラグを落とす
			}
			m_command = 0;
		}
	}
}
