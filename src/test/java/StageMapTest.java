import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;

import org.junit.jupiter.api.Test;

/**
 * The stage job on the placeholder maps: every stage from FIRST (index 3) to the work stage (28),
 * and the route starts that use other parts of the maps, is entered through the scheduler as a
 * stage change does, runs a few hundred frames without an exception, and its player lands on a
 * floor inside the map.
 */
class StageMapTest
{
	private static void enter(int index)
	{
		NextStageTask next = new NextStageTask();
		next.m_hopeNextStage = index;
		God.m_stageScheduler.getCurrentStage().add(next);
		assertTrue(GameHarness.runUntilStage(index, 10), "stage " + index + " not entered");
	}

	/** Runs the stage; a player it places stays on the floor under its start, inside the map. */
	private static void playAndLand(int index)
	{
		Stage stage = God.m_stageScheduler.getCurrentStage();
		MyCharacterTask my = God.m_my;
		assertTrue(GameHarness.frames(3), "scheduler stopped in stage " + index);
		Point start = new Point(my.m_XY);
		assertTrue(GameHarness.frames(150), "scheduler stopped in stage " + index);
		if (stage.contains(my))
		{
			String where = "stage " + index + " player started at " + start + ", is at " + my.m_XY;
			assertEquals(start.y, my.m_XY.y, where);
			assertTrue(GameHarness.frames(10));
			assertEquals(start.y, my.m_XY.y, where);
			assertTrue(my.m_onGround, where + ", not on the ground");
			assertNotEquals(0, God.m_screenManager.isGroundCell(my.m_workXY, my.m_hitRect.getSize()), where + ", on no floor cell");
			assertTrue(my.m_XY.x >= -12 && my.m_XY.x + 20 <= God.m_spriteScreen.m_virtualWH.width
				&& my.m_XY.y >= 0 && my.m_XY.y + 32 <= God.m_spriteScreen.m_virtualWH.height, where + ", outside the map");
		}
		assertTrue(GameHarness.frames(140), "scheduler stopped in stage " + index);
		assertEquals(index, God.m_stageScheduler.m_currentStageIndex);
	}

	@Test
	void everyStageStartsFromTheSchedulerAndItsPlayerLandsOnAFloor()
	{
		GameHarness.boot("stage_select=1", "stage_start_wait=1");
		assertEquals(3, God.m_stageScheduler.m_currentStageIndex);
		playAndLand(3);
		for (int index = 4; index <= 28; index++)
		{
			enter(index);
			playAndLand(index);
		}
		// route starts: FIRST after the sky stage and after the red dragon, WIZARD's cave
		God.m_cameSkyStage = true;
		enter(3);
		playAndLand(3);
		God.m_redDragonBattle = true;
		enter(3);
		playAndLand(3);
		God.m_cameSkyStage = God.m_redDragonBattle = false;
		God.m_cameCave = true;
		enter(4);
		playAndLand(4);
		God.m_cameCave = false;
		// TRAP_CLIFF's true route: the lift carries the player up the gear shaft to its clear zone,
		// and BIG_SLYME starts on its own lift; then LAST's true boss
		God.m_trueRoute = true;
		enter(19);
		assertTrue(GameHarness.runUntilStage(20, 3000), "true route lift stopped at " + God.m_my.m_XY);
		assertTrue(GameHarness.frames(300));
		God.m_trueBossStart = true;
		enter(24);
		playAndLand(24);
	}
}
