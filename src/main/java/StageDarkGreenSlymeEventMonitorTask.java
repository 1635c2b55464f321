//***********************************************************************************************
// 
// StageDarkGreenSlymeEventMonitorTask
//
//***********************************************************************************************
public class StageDarkGreenSlymeEventMonitorTask extends Task {
	/**
	 * One-shot latch set once the outcome is decided, either by the reward box spawning or by a
	 * dark green slyme dying; after that, execute does nothing.
	 */
	private boolean m_treasureEvent = false;
	private SlymeTask[] m_darkGreenSlymes;
	private SlymeTask[] m_blackSlymes;
	/**
	 * Fake doors indexed by door slot. The slot chosen for the real exit door stays null, because
	 * that door is a StageDoorTask held only by the stage.
	 */
	private FakeDoorTask[] m_door;
	public StageDarkGreenSlymeEventMonitorTask() {
		super(-1, 268435456);
		int[][] greenXY = {
				{22 * 32, 7 * 32},
				{11 * 32 + 24, 9 * 32},
				{13 * 32 + 16, 11 * 32},
				{10 * 32, 13 * 32},
				{13 * 32 + 16, 15 * 32},
				{0 * 32 + 16, 17 * 32}
		};
		m_darkGreenSlymes = new SlymeTask[greenXY.length];
		int allType = 4;
		if (God.m_zap) {
			allType = 5;
		}
		for (int i = 0; i < m_darkGreenSlymes.length; i++) {
			m_darkGreenSlymes[i] = new SlymeTask(100, allType);
			m_darkGreenSlymes[i].setCoordinate(greenXY[i][0], greenXY[i][1], 2, 8, 11, 8);
			m_darkGreenSlymes[i].m_bgPriority = 1;
			// Each slyme gets its own random wait (1 or 2) and m_quickly (0 to 19).
			m_darkGreenSlymes[i].m_wait = God.m_random.nextInt(2) + 1;
			m_darkGreenSlymes[i].m_quickly = God.m_random.nextInt(20);
			m_darkGreenSlymes[i].m_bulletTotalMove = 200;
			m_darkGreenSlymes[i].m_type &= (~1);
			m_currentStage.add(m_darkGreenSlymes[i]);
		}
		
		int[][] blackXY = {
				{13 * 32 + 16, 9 * 32},
				{10 * 32, 11 * 32},
				{13 * 32 + 16, 13 * 32},
				{10 * 32, 15 * 32}
		};
		m_blackSlymes = new SlymeTask[blackXY.length];
		for (int i = 0; i < m_blackSlymes.length; i++) {
			m_blackSlymes[i] = new SlymeTask(100, 1);
			m_blackSlymes[i].setCoordinate(blackXY[i][0], blackXY[i][1], 2, 8, 11, 8);
			m_blackSlymes[i].m_bgPriority = 1;
			m_blackSlymes[i].m_wait = God.m_random.nextInt(2) + 1;
			m_blackSlymes[i].m_quickly = God.m_random.nextInt(20);
			m_currentStage.add(m_blackSlymes[i]);
		}
		
		m_door = new FakeDoorTask[7];
		int size = m_door.length;
		int doorIndex = 0;
		// The generator is seeded with the current time before both draws. treasureIndex is 0 to
		// 6, and the loop redraws doorIndex until it differs, so exactly one fake door gets event
		// type 0.
		God.m_random.setSeed(God.m_nowTime);
		int treasureIndex = God.m_random.nextInt(size);
		for (;;) {
			doorIndex = God.m_random.nextInt(size);
			if (treasureIndex != doorIndex) {
				break;
			}
		}
		// Fake doors are drawn at the sneak brightness, or at 128 once the door indicator scroll
		// is identified.
		int light = God.m_sneakBrightness;
		if (God.m_my.m_itemDataSet.isID(ItemData.ID.DOOR_INDICATOR_SCROLL)) {
			light = 128;
		}
		int x = 16 * 2;
		int y = 16 * 8;
		// Doors sit 112 pixels apart starting at x = 32, so slot i is at x = 32 + 112 * i (slot 6
		// at 704). Each door is shifted 4 to the right and made 8 pixels shorter.
		for (int i = 0; i < size; i++) {
			StageDoorTask door = null;
			// The treasure slot gets the real door, whose event is a StageClearTask covering an
			// 8x32 area inside it. Every other slot gets a fake door that opens without a key.
			if (treasureIndex == i) {
				door = new StageDoorTask(5);
				door.setCoordinate(x + 4, y);
				door.m_WH.height -= 8;
				door.m_bgPriority = 1;
				StageClearTask event = new StageClearTask(-1);
				event.setCoordinate(x + 8, y + 20, 8, 32);
				door.m_event = event;
				m_currentStage.add(door);
				m_currentStage.setHeadDrawTask(door);

			} else {
				m_door[i] = new FakeDoorTask(-1, light);
				m_door[i].setCoordinate(x + 4, y);
				m_door[i].m_WH.height -= 8;
				m_door[i].m_bgPriority = 1;
				m_door[i].m_useKey = false;

				DarkGreenSlymeTrapDoorOpenEvent event =
						new DarkGreenSlymeTrapDoorOpenEvent();
				if (doorIndex == i) {
					event.m_type = 0;
				} else {
					event.m_type = 1;
					if (God.m_zap) {
						event.m_type = 2;
					}
				}
				event.m_XY.x = m_door[i].m_XY.x;
				event.m_XY.y = m_door[i].m_XY.y;
				m_door[i].m_event = event;

				m_currentStage.add(m_door[i]);
				m_currentStage.setHeadDrawTask(m_door[i]);
			}
			x += 16 * 7;
		}
	}
	public void execute() {
		if (m_treasureEvent) {
			return;
		}
		// This check comes first, so losing any dark green slyme latches the flag with no box,
		// even if the black slymes all died in the same frame.
		for (int i = 0, il = m_darkGreenSlymes.length; i < il; i++) {
			if (! m_darkGreenSlymes[i].m_exist) {
				// ダークグリーンスライムを倒すと宝箱は出現しない
				m_treasureEvent = true;
				return;
			}
		}
		
		boolean allBlackSlymeDeath = true;
		for (int i = 0, il = m_blackSlymes.length; i < il; i++) {
			if (m_blackSlymes[i].m_exist) {
				allBlackSlymeDeath = false;
				break;
			}
		}
		
		// The box holding RESIST_THUNDER appears at (32, 592) only when every black slyme is gone
		// and the player lacks thunder resistance. Otherwise the check repeats next frame.
		if ((! m_treasureEvent) && (allBlackSlymeDeath == true) &&
				(! God.m_my.m_resistThunder)) {
			m_treasureEvent = true;
			
			ItemTreasureBoxTask box = new ItemTreasureBoxTask();
			box.setCoordinate(16 * 2, 16 * 37);
			box.setSideDirection(0);
			box.m_bgPriority = 1;
			box.m_show = true;
			box.setItem(ItemData.ID.RESIST_THUNDER, 1, ItemData.Type.TOOL);
			m_currentStage.add(box);
			m_currentStage.showTreasureBoxAppearMessage();
		}
	}
}
