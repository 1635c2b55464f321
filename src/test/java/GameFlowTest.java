/*
 * Boots once with default_rest=2 and runs three ordered tests on one shared game. Each test jumps
 * to a stage with GameHarness.go, sets God's life and count fields directly and drives frames
 * through the scheduler. The order matters because state carries over from test to test, and the
 * last test leaves the scheduler stopped.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Title menu, death, game over and continue, through the scheduler as the main loop drives it. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GameFlowTest
{
	@BeforeAll
	static void boot()
	{
		GameHarness.boot("stage_start_wait=1", "default_rest=2");
	}

	/** Presses a title key for one frame and lets it go, as the key handler does. */
	private static void press(int bits)
	{
		Controller.m_status = bits;
		GameHarness.frames(1);
		Controller.m_status = 0;
		GameHarness.frames(1);
	}

	private static TitleCursorTask cursor()
	{
		// Returns the first TitleCursorTask in the current stage, so the title stage must be
		// current when this is called.
		for (Task task : God.m_stageScheduler.getCurrentStage())
		{
			if (task instanceof TitleCursorTask) return (TitleCursorTask) task;
		}
		throw new AssertionError("no title cursor");
	}

	@Test
	@Order(1)
	void startBeginsStageOneWithFreshLifeAndLives()
	{
		GameHarness.go(2);
		God.m_my.m_life = 1;
		God.m_workMyCount = 1;
		God.m_workContinueCount = 0;
		// Holding 0x10000000 on the title starts stage 3 with life reset to m_myLifeFirstMax, the
		// rest count back to the 2 from default_rest, and continues reset to m_continueCount.
		Controller.m_status = 0x10000000;
		assertTrue(GameHarness.runUntilStage(3, 300));
		assertEquals(God.m_myLifeFirstMax, God.m_my.m_life);
		assertEquals(God.m_myLifeFirstMax, God.m_my.m_lifeMax);
		assertEquals(2, God.m_workMyCount);
		assertEquals(God.m_continueCount, God.m_workContinueCount);
	}

	@Test
	@Order(2)
	void deathRestartsWithOneLifeFewerThenGameOverOffersContinue()
	{
		GameHarness.go(3);
		God.m_workMyCount = 2;
		God.m_workContinueCount = 3;
		God.m_my.m_life = 0;
		// Frames run until the death is counted, at most 600. Stage 3 then restarts with the count
		// down from 2 to 1 and life at its maximum.
		for (int i = 0; i < 600 && God.m_workMyCount == 2; i++) GameHarness.frames(1);
		assertEquals(1, God.m_workMyCount);
		assertEquals(3, God.m_stageScheduler.m_currentStageIndex);
		assertEquals(God.m_my.m_lifeMax, God.m_my.m_life);

		GameHarness.frames(50);
		God.m_my.m_life = 0;
		assertTrue(GameHarness.runUntilStage(1, 600), "the last life leads to the game-over stage");
		assertTrue(GameHarness.runUntilStage(2, 600), "and back to the title");
		GameHarness.frames(2);
		assertEquals(1, cursor().m_selectMode, "the cursor starts on CONTINUE");

		press(0x10000000);
		// Continuing spends one of the 3 continues and sets the rest count back to 2.
		assertTrue(GameHarness.runUntilStage(3, 300), "CONTINUE resumes at the last stage");
		assertEquals(2, God.m_workContinueCount);
		assertEquals(2, God.m_workMyCount);
	}

	@Test
	@Order(3)	// PROGRAM END stops the scheduler for good
	void cursorMovesAndProgramEndStopsTheScheduler()
	{
		GameHarness.go(2);
		God.m_workContinueCount = 0;
		// After initialize, press(2) moves the cursor from 0 to 2, press(1) moves it back to 0,
		// and 0x20000000 moves it to 2.
		cursor().initialize();
		press(2);
		assertEquals(2, cursor().m_selectMode);
		press(1);
		assertEquals(0, cursor().m_selectMode);
		press(0x20000000);
		assertEquals(2, cursor().m_selectMode);
		Controller.m_status = 0x10000000;
		// Selecting mode 2 makes execute return something other than 1, so frames returns false.
		assertFalse(GameHarness.frames(300), "PROGRAM END makes the scheduler return 0");
	}
}
