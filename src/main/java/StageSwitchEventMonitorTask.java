/*
 * Runs a switch puzzle. The constructor places four switches and draws four random codes. It sets
 * the switches from the first code and draws the patterns for the next two codes into the second
 * background layer. Each execute call then reads the switches. Reaching the second code shows the
 * door with a blink, then the inverted reading of the third code creates a key, then the raw
 * reading of the fourth code drops a treasure box. Each event fires at most once and only in that
 * order, and the door is the stage task with ID 5.
 */
import java.awt.Point;

public class StageSwitchEventMonitorTask extends Task {
	/**
	 * Switches run left to right; in both setSwitchNumber and getSwitchNumber index 0 stands for
	 * bit value 8 and index 3 for bit value 1.
	 */
	private DeviceSwitchTask[] m_switch = new DeviceSwitchTask[4];
	private CharacterTask m_door;
	/**
	 * Event flags only go from false to true, so each event fires at most once per instance, and
	 * the key and treasure events wait on the earlier flags.
	 */
	private boolean m_eventDoorShow = false;
	/**
	 * Execute calls left in the door's blink; 0 means no blink is running.
	 */
	private int m_doorFlashCounter = 0;
	private boolean m_eventKeyShow = false;
	private boolean m_eventTreasure = false;
	/**
	 * Code 0 sets the starting switches, code 1 shows the door, code 2 (read inverted) gives the
	 * key and code 3 gives the treasure; after the constructor all four lie in 1..14 and differ.
	 */
	public int[] m_switchNumber = {0,0,0,0};

	public StageSwitchEventMonitorTask() {
		super(-1, 268435456);
		int left = 80;
		int max = m_switch.length;
		for(int i = 0; i < max; i++) {
			m_switch[i] = new DeviceSwitchTask(-1);
			// Switches sit 32 apart from x=80 (80, 112, 144, 176), all at y=144.
			m_switch[i].setCoordinate(left + (32 * i), 144);
			m_currentStage.add(m_switch[i]);
		}

		//関係のないスイッチ番号を決める。全部0とか全部1とかないようにする。
		int max2 = m_switchNumber.length;
		for(int i = 0; i < max2; i++) {
			boolean n = true;
			// Retries until a candidate passes; the 14 usable values form 7 complement pairs and
			// only four codes are needed, so a candidate always remains.
			do {
				n = true;
				// Candidates run 1..15, but slot i still holds 0 while it is being filled and the
				// complement of 0 is 15, so 15 is always rejected.
				int s = 1 + God.m_random.nextInt(15);
				for(int j = 0; j < max2; j++) {
					// Rejects a repeat or a 4-bit complement; e.g. once 3 (0011) is taken, both 3
					// and 12 (1100) are out. Because getSwitchNumber(0) returns the complement of
					// the raw reading, this keeps one switch setting from matching two codes
					// across the raw and inverted checks.
					if(m_switchNumber[j] == s
					  || ((~m_switchNumber[j]) & 0x0f) == s) {
						n = false;
					}
				}
				if(n == true) {
					m_switchNumber[i] = s;
				}
			} while(n == false);
		}
		// Sets each switch's direction from one bit of code 0.
		setSwitchNumber(m_switchNumber[0]);

		// Pattern for code 1 goes at cell (4, 8) and pattern for code 2 at cell (21, 8).
		setSwitchBG(4, 8, m_switchNumber[1]);
		setSwitchBG(21,8, m_switchNumber[2]);
		// A CharacterTask with task ID 5 must already be in the stage when this constructor runs,
		// or the cast fails.
		m_door = (CharacterTask)m_currentStage.getTaskID2Task(5);

		// Unlike the copies spawned in execute, this WilowispBoundNoWallTask does not set m_show.
		if(God.m_zap == true) {
			WilowispBoundNoWallTask z = new WilowispBoundNoWallTask(203, 3);
			z.m_bgPriority = 0;
			z.setCoordinate(24, 152);
			z.m_status = -1610612736;
			z.m_life = 1;
			z.m_taskAttribute |= 0x30;
			m_currentStage.add(z);
		}
	}

	//ドアを隠しておく。
	public void executeStopCharacter() {
		// The door stays invisible until the door event's blink ends, which sets m_show back to
		// true.
		m_door.m_show = false;
	}
	
	public void execute() {
		// getSwitchNumber(1) is the raw reading; e.g. code 1 = 9 (1001) needs switches 0 and 3 on.
		if(m_eventDoorShow == false
		  && getSwitchNumber(1) == m_switchNumber[1]) {
			//ドアを出す。
			m_eventDoorShow = true;
			// The door blinks for 200 execute calls.
			m_doorFlashCounter = 200;
			God.m_textScreen.addAnime(TextScreen.ID_EVENT,
									  new Point(66, 90),
									  "DOOR SWITCH ON!!");
			WaitTask te = new WaitTask(-1);
			// TextEraseTask for the same text ID runs once the 300 timer ends, so this task never
			// has to clear the message itself.
			te.setTimer(300, new TextEraseTask(TextScreen.ID_EVENT));
			m_currentStage.add(te);
			God.m_soundManager.play(SoundItem.ID.JINGLE1);
			if(God.m_zap == true) {
				WilowispBoundNoWallTask z = new WilowispBoundNoWallTask(203, 3);
				z.m_bgPriority = 0;
				z.setCoordinate(24, 152);
				z.m_status = -1610612736;
				z.m_life = 1;
				z.m_taskAttribute |= 0x30;
				z.m_show = true;
				m_currentStage.add(z);
			}
		}
		if(m_doorFlashCounter != 0) {
			// Even counts hide the door and odd counts show it: 200 hides, 199 shows, and so on
			// down to 1.
			if(m_doorFlashCounter % 2 == 0) {
				m_door.m_show = false;
			} else {
				m_door.m_show = true;
			}

			m_doorFlashCounter--;
			// At 1 the door is shown and the count then reaches 0; forcing m_show here leaves the
			// door visible once the blink stops.
			if(m_doorFlashCounter == 0) {
				m_door.m_show = true;
			}
		}
		// This is the inverted check: getSwitchNumber(0) flips the low four bits, so code 2 = 6
		// (0110) needs a raw reading of 9 (1001).
		if(m_eventDoorShow == true
		  && m_eventKeyShow == false
		  && getSwitchNumber(0) == m_switchNumber[2]) {
			//鍵を出す。
			m_eventKeyShow = true;
			ItemKeyCreateTask.createKey(232, 100, 1);
			// Uses a text ID separate from the door message, with its own TextEraseTask.
			God.m_textScreen.addAnime(TextScreen.ID_EVENT + 1,
									  new Point(70, 100),
									  "KEY SWITCH ON!!");
			WaitTask te = new WaitTask(-1);
			te.setTimer(300, new TextEraseTask(TextScreen.ID_EVENT + 1));
			m_currentStage.add(te);
			God.m_soundManager.play(SoundItem.ID.JINGLE1);
			if(God.m_zap == true) {
				WilowispBoundNoWallTask z = new WilowispBoundNoWallTask(203, 3);
				z.m_bgPriority = 0;
				z.setCoordinate(24, 152);
				z.m_status = -1610612736;
				z.m_life = 1;
				z.m_taskAttribute |= 0x30;
				z.m_show = true;
				m_currentStage.add(z);
			}
		}
		// Besides the two earlier events and a raw reading equal to code 3, the box only appears
		// while the player does not hold HEART_LOW 3.
		if(m_eventDoorShow == true
		  && m_eventKeyShow == true
		  && m_eventTreasure == false
		  && getSwitchNumber(1) == m_switchNumber[3]
		  && God.m_my.m_itemDataSet.isID(ItemData.ID.HEART_LOW, 3) == false) {
			//宝箱を出す。
			m_eventTreasure = true;
			ItemTreasureBoxTask treasure = new ItemTreasureBoxTask();
			treasure.setCoordinate(16, 88);
			treasure.setSideDirection(0);
			treasure.m_bgPriority = 1;
			treasure.m_show = true;
			// The box holds the same HEART_LOW 3 that the condition checks the player for.
			treasure.setItem(ItemData.ID.HEART_LOW, 3, ItemData.Type.TOOL);
			m_currentStage.add(treasure);
		}
	}

	//スイッチに番号を設定する。
	private void setSwitchNumber(int number) {
		int max = m_switch.length;
		int[] tempNumber = new int[max];
		int work = 8;
		for(int i = 0; i < max; i++) {
			// Bit value 8 goes to switch 0 and bit value 1 to switch 3; e.g. 5 (0101) gives
			// directions 0, 1, 0, 1.
			tempNumber[i] = (number & work) != 0 ? 1 : 0;
			work >>= 1;
		}
		for(int i = 0; i < max; i++) {
			m_switch[i].setDirection(tempNumber[i]);
		}
	}
	/**
	 * A value of 1 returns the raw reading and 0 returns the inverted one.
	 */
	private int getSwitchNumber(int value) {
		return getSwitchNumber(m_switch, value);
	}
	public static int getSwitchNumber(DeviceSwitchTask[] deviceSwitch, int value) {
		int number = 0;
		int work = 8;
		for(DeviceSwitchTask swi : deviceSwitch) {
			// A switch counts as on when bit 0x20000000 of its m_status is set; e.g. switches 0
			// and 2 on give 1010 = 10.
			if((swi.m_status & 0x20000000) != 0) {
				number |= work;
			}
			work >>= 1;
		}
		//引数の値が0ならnumberはビット反転される。
		if(value == 0) {
			// Keeps only the low four bits, so a raw 10 (1010) becomes 5 (0101).
			number = (~number) & 0x000f;
		}
		return number;
	}
	
	//番号ごとのスイッチの背景パターン。
	public static short[][][] m_switchBG= {
		{}
	,	{
			{ 0, 0, 0, 0, 53, 51, 54,  0,  0, 0, 0}
		,	{ 0, 0, 0, 0,  0, 50,  0,  0,  0, 0, 0}
		,	{ 0, 0, 0, 0,  0, 50,  0,  0,  0, 0, 0}
		,	{ 0, 0, 0, 0,  0, 50,  0,  0,  0, 0, 0}
		,	{ 0, 0, 0, 0,  0, 50,  0,  0,  0, 0, 0}
		,	{ 0, 0, 0, 0,  0, 50,  0,  0,  0, 0, 0}
		,	{ 0, 0, 0, 0, 53, 51, 54,  0,  0, 0, 0}
		}
	,	{
			{ 0, 0, 0, 53, 51, 51, 51, 54,  0, 0, 0}
		,	{ 0, 0, 0,  0, 50,  0, 50,  0,  0, 0, 0}
		,	{ 0, 0, 0,  0, 50,  0, 50,  0,  0, 0, 0}
		,	{ 0, 0, 0,  0, 50,  0, 50,  0,  0, 0, 0}
		,	{ 0, 0, 0,  0, 50,  0, 50,  0,  0, 0, 0}
		,	{ 0, 0, 0,  0, 50,  0, 50,  0,  0, 0, 0}
		,	{ 0, 0, 0, 53, 51, 51, 51, 54,  0, 0, 0}
		}
	,	{
			{ 0, 0, 53, 51, 51, 51, 51, 51, 54, 0, 0}
		,	{ 0, 0,  0, 50,  0, 50,  0, 50,  0, 0, 0}
		,	{ 0, 0,  0, 50,  0, 50,  0, 50,  0, 0, 0}
		,	{ 0, 0,  0, 50,  0, 50,  0, 50,  0, 0, 0}
		,	{ 0, 0,  0, 50,  0, 50,  0, 50,  0, 0, 0}
		,	{ 0, 0,  0, 50,  0, 50,  0, 50,  0, 0, 0}
		,	{ 0, 0, 53, 51, 51, 51, 51, 51, 54, 0, 0}
		}
	,	{
			{ 0, 0, 53, 51, 51, 51, 51, 51, 54, 0, 0}
		,	{ 0, 0,  0, 50,  0, 50,  0, 50,  0, 0, 0}
		,	{ 0, 0,  0, 50,  0, 50,  0, 50,  0, 0, 0}
		,	{ 0, 0,  0, 50,  0, 55,  0, 55,  0, 0, 0}
		,	{ 0, 0,  0, 50,  0,  0, 56,  0,  0, 0, 0}
		,	{ 0, 0,  0, 50,  0,  0, 50,  0,  0, 0, 0}
		,	{ 0, 0, 53, 51, 51, 51, 51, 51, 54, 0, 0}
		}
	,	{
			{ 0,  0,  0, 56,  0,  0,  0, 56,  0, 0, 0}
		,	{ 0,  0,  0, 50,  0,  0,  0, 50,  0, 0, 0}
		,	{ 0,  0,  0, 55,  0,  0,  0, 55,  0, 0, 0}
		,	{ 0,  0,  0,  0, 56,  0, 56,  0,  0, 0, 0}
		,	{ 0,  0,  0,  0, 55,  0, 55,  0,  0, 0, 0}
		,	{ 0,  0,  0,  0,  0, 56,  0,  0,  0, 0, 0}
		,	{ 0,  0,  0,  0,  0, 55,  0,  0,  0, 0, 0}
		}
	,	{
			{ 0, 0, 53, 51, 51, 51, 51, 51, 54, 0, 0}
		,	{ 0, 0,  0, 50,  0, 50,  0, 50,  0, 0, 0}
		,	{ 0, 0,  0, 50,  0, 50,  0, 50,  0, 0, 0}
		,	{ 0, 0,  0, 55,  0, 55,  0, 50,  0, 0, 0}
		,	{ 0, 0,  0,  0, 56,  0,  0, 50,  0, 0, 0}
		,	{ 0, 0,  0,  0, 50,  0,  0, 50,  0, 0, 0}
		,	{ 0, 0, 53, 51, 51, 51, 51, 51, 54, 0, 0}
		}
	,	{
			{ 0, 53, 51, 51, 51, 51, 51, 51, 51, 54, 0}
		,	{ 0,  0, 50,  0, 50,  0, 50,  0, 50,  0, 0}
		,	{ 0,  0, 50,  0, 50,  0, 50,  0, 50,  0, 0}
		,	{ 0,  0, 55,  0, 55,  0, 50,  0, 50,  0, 0}
		,	{ 0,  0,  0, 56,  0,  0, 50,  0, 50,  0, 0}
		,	{ 0,  0,  0, 50,  0,  0, 50,  0, 50,  0, 0}
		,	{ 0, 53, 51, 51, 51, 51, 51, 51, 51, 54, 0}
		}
	,	{
			{53, 51, 51, 51, 51, 51, 51, 51, 51, 51, 54}
		,	{ 0, 50,  0, 50,  0, 50,  0, 50,  0, 50, 0}
		,	{ 0, 50,  0, 50,  0, 50,  0, 50,  0, 50, 0}
		,	{ 0, 55,  0, 55,  0, 50,  0, 50,  0, 50, 0}
		,	{ 0,  0, 56,  0,  0, 50,  0, 50,  0, 50, 0}
		,	{ 0,  0, 50,  0,  0, 50,  0, 50,  0, 50, 0}
		,	{53, 51, 51, 51, 51, 51, 51, 51, 51, 51, 54}
		}
	,	{
			{ 0, 0, 53, 51, 51, 51, 51, 51, 54, 0, 0}
		,	{ 0, 0,  0, 50,  0, 50,  0, 50,  0, 0, 0}
		,	{ 0, 0,  0, 50,  0, 55,  0, 55,  0, 0, 0}
		,	{ 0, 0,  0, 50,  0,  0, 52,  0,  0, 0, 0}
		,	{ 0, 0,  0, 50,  0, 56,  0, 56,  0, 0, 0}
		,	{ 0, 0,  0, 50,  0, 50,  0, 50,  0, 0, 0}
		,	{ 0, 0, 53, 51, 51, 51, 51, 51, 54, 0, 0}
		}
	,	{
			{ 0, 0,  0, 56,  0,  0,  0, 56,  0, 0, 0}
		,	{ 0, 0,  0, 55,  0,  0,  0, 55,  0, 0, 0}
		,	{ 0, 0,  0,  0, 52,  0, 52,  0,  0, 0, 0}
		,	{ 0, 0,  0,  0,  0, 52,  0,  0,  0, 0, 0}
		,	{ 0, 0,  0,  0, 52,  0, 52,  0,  0, 0, 0}
		,	{ 0, 0,  0, 56,  0,  0,  0, 56,  0, 0, 0}
		,	{ 0, 0,  0, 55,  0,  0,  0, 55,  0, 0, 0}
		}
	,	{
			{ 0, 0, 53, 51, 51, 51, 51, 51, 54, 0, 0}
		,	{ 0, 0,  0, 50,  0, 50,  0, 50,  0, 0, 0}
		,	{ 0, 0,  0, 55,  0, 55,  0, 50,  0, 0, 0}
		,	{ 0, 0,  0,  0, 52,  0,  0, 50,  0, 0, 0}
		,	{ 0, 0,  0, 56,  0, 56,  0, 50,  0, 0, 0}
		,	{ 0, 0,  0, 50,  0, 50,  0, 50,  0, 0, 0}
		,	{ 0, 0, 53, 51, 51, 51, 51, 51, 54, 0, 0}
		}
	,	{
			{ 0, 53, 51, 51, 51, 51, 51, 51, 51, 54, 0}
		,	{ 0,  0, 50,  0, 50,  0, 50,  0, 50,  0, 0}
		,	{ 0,  0, 55,  0, 55,  0, 50,  0, 50,  0, 0}
		,	{ 0,  0,  0, 52,  0,  0, 50,  0, 50,  0, 0}
		,	{ 0,  0, 56,  0, 56,  0, 50,  0, 50,  0, 0}
		,	{ 0,  0, 50,  0, 50,  0, 50,  0, 50,  0, 0}
		,	{ 0, 53, 51, 51, 51, 51, 51, 51, 51, 54, 0}
		}
	,	{
			{53, 51, 51, 51, 51, 51, 51, 51, 51, 51, 54}
		,	{ 0, 50,  0, 50,  0, 50,  0, 50,  0, 50, 0}
		,	{ 0, 55,  0, 55,  0, 50,  0, 50,  0, 50, 0}
		,	{ 0,  0, 52,  0,  0, 50,  0, 50,  0, 50, 0}
		,	{ 0, 56,  0, 56,  0, 50,  0, 50,  0, 50, 0}
		,	{ 0, 50,  0, 50,  0, 50,  0, 50,  0, 50, 0}
		,	{53, 51, 51, 51, 51, 51, 51, 51, 51, 51, 54}
		}
	,	{
			{53, 51, 51, 51, 51, 51, 51, 51, 51, 51, 54}
		,	{ 0, 50,  0, 50,  0, 50,  0, 50,  0, 50, 0}
		,	{ 0, 55,  0, 55,  0, 50,  0, 50,  0, 50, 0}
		,	{ 0,  0, 52,  0,  0, 50,  0, 55,  0, 55, 0}
		,	{ 0, 56,  0, 56,  0, 50,  0,  0, 56, 0, 0}
		,	{ 0, 50,  0, 50,  0, 50,  0,  0, 50, 0, 0}
		,	{53, 51, 51, 51, 51, 51, 51, 51, 51, 51, 54}
		}
	,	{
			{ 0, 53, 51, 51, 51, 51, 51, 51, 51, 54, 0}
		,	{ 0,  0, 50,  0, 50,  0, 50,  0, 50,  0, 0}
		,	{ 0,  0, 55,  0, 55,  0, 50,  0, 50,  0, 0}
		,	{ 0,  0,  0, 52,  0,  0, 55,  0, 55,  0, 0}
		,	{ 0,  0, 56,  0, 56,  0,  0, 56,  0,  0, 0}
		,	{ 0,  0, 50,  0, 50,  0,  0, 50,  0,  0, 0}
		,	{ 0, 53, 51, 51, 51, 51, 51, 51, 51, 54, 0}
		}
	};

	/**
	 * Copies the pattern for number, 7 rows by up to 11 columns, into the second background layer
	 * with its top-left at (startX, startY). Zero entries are skipped, so cells under them keep
	 * their tiles. Index 0 is an empty pattern, and numbers outside 0..15 match no index, so
	 * neither writes anything. E.g. (4, 8) covers columns 4..14 and rows 8..14.
	 */
	public static void setSwitchBG(int startX, int startY, int number) {
		int max = m_switchBG.length;
		for(int i = 0; i < max; i++) {
			if(i == number) {
				int max2 = m_switchBG[i].length;
				for(int y = 0; y < max2; y++) {
					int max3 = m_switchBG[i][y].length;
					for(int x = 0; x < max3; x++) {
						if(m_switchBG[i][y][x] != 0) {
							God.m_bgScreen2.m_bgCellArray[startY + y][startX + x] = m_switchBG[i][y][x];
						}
					}
				}
			}
		}
	}

}
