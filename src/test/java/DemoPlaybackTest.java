/*
 * Boots with a one-frame stage wait, goes to the title (index 2) and leaves it idle, so that it
 * plays demo stage 27 and then stage 7. After each demo the title must come back with the raised
 * life maximum and the hyper sword still set.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Demo playback through the title's own idle path, and DemoInfo's restore of the player. */
class DemoPlaybackTest
{
	@Test
	void idleTitlePlaysTheDemosInTurnAndRestoresThePlayer()
	{
		GameHarness.boot("stage_start_wait=1");
		GameHarness.go(2);
		God.m_my.m_lifeMax = 500;
		God.powerup(0x200);
		Controller.m_status = 0;

		int[] stages = { 27, 7 };
		int[] lengths = { 2600, 2531 };
		// Each demo's key buffer must hold 2600 or 2531 keys, and the read index must reach that
		// length before the title returns.
		for (int i = 0; i < stages.length; i++)
		{
			assertTrue(GameHarness.runUntilStage(stages[i], 1200), "idle title starts demo " + stages[i]);
			assertTrue(God.m_stageScheduler.m_demoInfo.m_demoOn);
			assertTrue(GameHarness.frames(100));
			assertEquals(lengths[i], Stage.m_demoKeyboardBufferMax, "key buffer of stage " + stages[i]);
			assertTrue(GameHarness.runUntilStage(2, 3000), "the title returns after demo " + stages[i]);
			assertEquals(lengths[i], Stage.m_demoKeyboardBufferIndex, "the demo consumed its keys");
			assertEquals(500, God.m_my.m_lifeMax);
			assertTrue(God.m_my.m_itemDataSet.isID(ItemData.ID.HYPER_SWORD));
			assertTrue(God.m_my.m_haveHyperSword);
		}
	}
}
