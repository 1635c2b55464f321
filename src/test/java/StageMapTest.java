import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;

import org.junit.jupiter.api.Test;

/**
 * The stage job on the placeholder maps: every stage from FIRST (index 3) to the work stage (28),
 * and the route starts that use other parts of the maps, is entered through the scheduler as a
 * stage change does, runs a few hundred frames without an exception, and a player it places
 * stands on a floor drawn inside the map (not on the border row under it).
 */
class StageMapTest
{
	private static void play(Stage stage, int index)
	{
		MyCharacterTask my = God.m_my;
		int y = my.m_XY.y;
		// y is read before the frames, so an unchanged y afterwards shows the player at rest.
		assertTrue(GameHarness.frames(10), "scheduler stopped in stage " + index);
		// Only stages that place the player are checked for footing.
		if (stage.contains(my))
		{
			String where = "stage " + index + ": player at " + my.m_XY;
			assertEquals(y, my.m_XY.y, where + " is not at rest");
			assertTrue(my.m_onGround, where + " is not on the ground");
			assertNotEquals(0, God.m_screenManager.isGroundCell(my.m_workXY, my.m_hitRect.getSize()), where + " stands on no floor cell");
			// The sprite spans x-12 to x+20 and y to y+32, and its bottom must stay above the
			// map's last row, the border.
			assertTrue(my.m_XY.x >= -12 && my.m_XY.x + 20 <= God.m_spriteScreen.m_virtualWH.width
				&& y >= 0 && y + 32 < God.m_spriteScreen.m_virtualWH.height, where + " is not on a floor inside the map");
		}
		assertTrue(GameHarness.frames(150), "scheduler stopped in stage " + index);
		assertEquals(index, God.m_stageScheduler.m_currentStageIndex);
	}

	@Test
	void everyStageStartsFromTheSchedulerAndItsPlayerLandsOnAFloor()
	{
		GameHarness.boot("stage_select=1", "stage_start_wait=1");
		// With stage_select=1 the first 150 frames lead into FIRST, index 3.
		assertTrue(GameHarness.frames(150));
		play(God.m_stageScheduler.getCurrentStage(), 3);
		// Checked while FIRST's map is loaded.
		edgesReadAsWall();
		for (int index = 4; index <= 28; index++)
		{
			play(GameHarness.go(index), index);
		}
		// route starts: FIRST after the sky stage and after the red dragon, WIZARD's cave
		God.m_cameSkyStage = true;
		play(GameHarness.go(3), 3);
		God.m_redDragonBattle = true;
		play(GameHarness.go(3), 3);
		// The route flags are cleared after each use, because the next stage start reads them.
		God.m_cameSkyStage = God.m_redDragonBattle = false;
		God.m_cameCave = true;
		play(GameHarness.go(4), 4);
		God.m_cameCave = false;
		// TRAP_CLIFF's true route: the lift carries the player up the gear shaft to its clear zone,
		// and BIG_SLYME starts on its own lift; then LAST's true boss
		God.m_trueRoute = true;
		GameHarness.go(19);
		// Reaching index 20 within 3000 frames shows that the lift carried the player to the clear
		// zone.
		assertTrue(GameHarness.runUntilStage(20, 3000), "true route lift stopped at " + God.m_my.m_XY);
		assertTrue(GameHarness.frames(300));
		God.m_trueBossStart = true;
		play(GameHarness.go(24), 24);
		God.m_trueRoute = God.m_trueBossStart = false;
		treasureElevatorSwitchesStandOnFloors(GameHarness.go(7));
	}

	/** A probe in the cell array's last column and row, past the map's border, reads as wall (1). */
	private static void edgesReadAsWall()
	{
		short[][] cells = God.m_bgScreen1.m_bgCellArray;
		// Probes 4 dots into the last 8-dot cell: for a 100x60 array, that is (796, 476).
		Point last = new Point(cells[0].length * 8 - 4, cells.length * 8 - 4);
		ScreenManager screen = God.m_screenManager;
		assertArrayEquals(new short[] {1, 1, 1, 1}, new short[] {screen.getGroundCell(last, 0),
			screen.getCeilingCell(last), screen.getLeftWallCell(last), screen.getRightWallCell(last, 0)});
	}

	/** Lands the player on the floor by a FIRST_INDICATOR switch and strikes it with a crouching attack. */
	private static void strikeSwitchFrom(int x)
	{
		MyCharacterTask my = God.m_my;
		// Dropped from y 400, the player comes to rest at y 432, 32 above the floor at 464.
		my.setCoordinate(x, 400);
		my.setSideDirection(1);
		assertTrue(GameHarness.frames(60));
		String where = "player by the switch at " + my.m_XY;
		assertEquals(432, my.m_XY.y, where + " is not on the floor at y 464");
		assertTrue(my.m_onGround, where + " is not on the ground");
		assertNotEquals(0, God.m_screenManager.isGroundCell(my.m_workXY, my.m_hitRect.getSize()), where + " stands on no floor cell");
		Controller.m_status = Controller.DOWN | Controller.BUTTON1;
		assertTrue(GameHarness.frames(30));
		Controller.m_status = 0;
		assertTrue(GameHarness.frames(30));
	}

	/** Switches 0 and 3 at y 448 stand on floors, and striking both starts the treasure elevator (floor3, x 384). */
	private static void treasureElevatorSwitchesStandOnFloors(Stage stage)
	{
		java.util.List<FloatGroundTask> floor3 = new java.util.ArrayList<>();
		for (Task task : stage)
		{
			// x 384 picks out floor3's two stones.
			if (task instanceof FloatGroundTask && ((FloatGroundTask) task).m_XY.x == 384) floor3.add((FloatGroundTask) task);
		}
		assertEquals(2, floor3.size());
		int y = floor3.get(0).m_XY.y;
		strikeSwitchFrom(40);
		assertTrue(GameHarness.frames(30));
		assertEquals(y, floor3.get(0).m_XY.y, "the elevator waits for both switches");
		strikeSwitchFrom(328);
		assertTrue(GameHarness.frames(30));
		assertNotEquals(y, floor3.get(0).m_XY.y, "the treasure elevator's stones move");
	}
}
