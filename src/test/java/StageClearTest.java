import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Stage clear: the player on an opened exit moves the scheduler to the stage the exit's code names. */
class StageClearTest
{
	@BeforeAll
	static void boot()
	{
		GameHarness.boot("stage_start_wait=1");
	}

	/** Opens the stage's exit door as a key does, stands the player in the clear zone it makes, and returns the next index. */
	private static int clear(int index)
	{
		Stage stage = GameHarness.go(index);
		for (Task task : stage)
		{
			if (task instanceof StageDoorTask) ((StageDoorTask) task).m_openStatus = 1;
			if (task instanceof StageBigDoorTask) ((StageBigDoorTask) task).m_openStatus = 1;
		}
		StageClearData zone = null;
		// The clear zone appears only after the door has opened, and 300 frames bound the wait.
		for (int i = 0; i < 300 && zone == null; i++)
		{
			GameHarness.frames(1);
			for (Task task : stage) if (task instanceof StageClearData) zone = (StageClearData) task;
		}
		assertNotNull(zone, "the opened door makes the clear zone");
		for (int i = 0; i < 600 && God.m_stageScheduler.m_currentStageIndex == index; i++)
		{
			// The player is put back every frame until the zone reports finished, so movement
			// cannot carry it out of the zone.
			if (!zone.m_finished) God.m_my.setCoordinate(zone.m_XY.x - 12, zone.m_XY.y);
			GameHarness.frames(1);
		}
		return God.m_stageScheduler.m_currentStageIndex;
	}

	@Test
	void exitsLeadWhereTheirStagesSay()
	{
		// The three cases run in this order on the one booted game.
		assertEquals(4, clear(3), "FIRST's big door goes on to the next index");
		assertEquals(20, clear(18), "SKY's door names BIG_SLYME, skipping TRAP_CLIFF");
		assertEquals(3, clear(19), "TRAP_CLIFF's own next stage, FIRST, is kept");
	}
}
