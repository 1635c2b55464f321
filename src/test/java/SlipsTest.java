/*
 * Checks several task behaviours in one booted game. Most checks call a single task's execute or
 * receiveDamage directly, and the rest drive frames with Controller.m_status set by hand. Tests
 * that need the first stage call GameHarness.go(3) first; the others put their task into whatever
 * stage is current.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Slips in the game's tasks, each through the task that holds it, in one booted game. */
class SlipsTest
{
	@BeforeAll
	static void boot()
	{
		GameHarness.boot("stage_select=1", "stage_start_wait=1");
	}

	@Test
	void walkStopsWhenArrowIsReleasedWithJumpKeyHeld()
	{
		GameHarness.go(3);
		MyCharacterTask my = God.m_my;
		Controller.m_status = 0x20;			// jump, X held on after landing
		GameHarness.frames(80);
		// start is read after 80 frames of held jump, once the player has landed. x is read two
		// frames after the arrow is released and must not change over the next 20 frames.
		int start = my.m_XY.x;
		Controller.m_status = 0x20 | 8;		// walk right
		GameHarness.frames(20);
		Controller.m_status = 0x20;			// arrow released
		GameHarness.frames(2);
		int x = my.m_XY.x;
		GameHarness.frames(20);
		Controller.m_status = 0;
		assertTrue(x > start);
		assertEquals(x, my.m_XY.x);
	}

	@Test
	void zombieShowsItsAttackFrameOnDecidingToAttack()
	{
		GameHarness.go(3);
		ZombieTask zombie = new ZombieTask(100, ZombieTask.COLOR_BLUE);
		zombie.setCoordinate(God.m_my.m_XY.x + 40, God.m_my.m_XY.y - 16);
		// Runs execute up to 5000 times until the attack bit appears; the frame index must already
		// be 3 on that call.
		for (int i = 0; i < 5000 && (zombie.m_status & ZombieTask.STATUS_ATTACK) == 0; i++)
			zombie.execute();
		assertEquals(3, zombie.m_animeIndex);
	}

	@Test
	void redDragonGhostLifeByType()
	{
		Stage stage = God.m_stageScheduler.getCurrentStage();
		RedDragonTask dragon = new RedDragonTask(100);
		dragon.setCoordinate(200, 100);
		List<Integer> lives = new ArrayList<>();
		// Each execute may add tasks to the stage. The lives of new tasks with ID 206 are
		// collected until three are seen, and they must be 20, 20 and 40.
		for (int i = 0; i < 5000 && lives.size() < 3; i++)
		{
			int n = stage.size();
			dragon.execute();
			for (int j = n; j < stage.size(); j++)
				if (stage.get(j).m_taskID == 206) lives.add(((CharacterTask) stage.get(j)).m_life);
		}
		assertEquals(List.of(20, 20, 40), lives);	// types 0, 1, 2
	}

	@Test
	void stunnedBlueDragonAttacksAgain()
	{
		BlueDragonTask dragon = new BlueDragonTask(100);
		dragon.setCoordinate(300, 100);
		// Runs until status bit 2 is set and the frame index reaches 8, then hits the dragon with
		// a ThunderBall2Task. Two later ends of bit 2 within 8000 calls show that it attacks again
		// after the hit.
		while ((dragon.m_status & 2) == 0 || dragon.m_animeIndex < 8)	// the attack has fired
			dragon.execute();
		dragon.receiveDamage(new ThunderBall2Task(150), 1, 1);	// the reflected thunder ball
		int attacksEnded = 0;
		for (int i = 0; i < 8000 && attacksEnded < 2; i++)
		{
			boolean attacking = (dragon.m_status & 2) != 0;
			dragon.execute();
			if (attacking && (dragon.m_status & 2) == 0) attacksEnded++;
		}
		assertEquals(2, attacksEnded);
	}

	@Test
	void phantomSkullsAreHalvedForCurseResistance()
	{
		Stage stage = God.m_stageScheduler.getCurrentStage();
		God.m_my.m_resistCurse = true;
		// Damage taken while m_resistCurse is set adds a SkullTask as the stage's last task, and
		// its count must be 50. The flag is cleared at once because God.m_my is shared with the
		// other tests.
		new PhantomTask(100).receiveDamage(God.m_my, 1, 1);
		God.m_my.m_resistCurse = false;
		assertEquals(50, ((SkullTask) stage.get(stage.size() - 1)).m_skullCount);
	}

	@Test
	void fireBreathHitsWhereItIsDrawn()
	{
		FireBreathTask breath = new FireBreathTask(150);
		breath.setCoordinate(400, 100);
		breath.initialize();
		for (int i = 0; i < 4; i++) breath.execute();	// 32 dots drawn left of x 400
		assertTrue(breath.isHit(1, new Point(390, 145), new Rectangle(0, 0, 4, 4), null, null));
	}

	@Test
	void floatingFloorStopsTheHeadUnlessItLetsThePlayerUp()
	{
		GameHarness.go(3);
		MyCharacterTask my = God.m_my;
		GameHarness.frames(60);
		int ground = my.m_workXY.y;
		int[] top = new int[2];
		// Each pass holds jump for 60 frames and keeps the smallest y reached, then removes the
		// stone and runs 60 frames so the player lands before the next pass.
		for (int upperOK = 0; upperOK < 2; upperOK++)
		{
			FloatGroundTask stone = new FloatGroundTask(-1);
			stone.setImage("/images/ground_stone.png");
			stone.setCoordinate(my.m_XY.x, ground - 40);		// 16 high, 24 above the head
			stone.setAlgorithm(FloatGroundTask.MoveAlgorithm.NONE, upperOK == 1);
			stone.m_show = true;
			God.m_stageScheduler.getCurrentStage().add(stone);
			top[upperOK] = ground;
			Controller.m_status = 0x20;
			for (int i = 0; i < 60; i++)
			{
				GameHarness.frames(1);
				top[upperOK] = Math.min(top[upperOK], my.m_workXY.y);
			}
			Controller.m_status = 0;
			stone.m_exist = false;
			GameHarness.frames(60);
		}
		assertEquals(ground - 24, top[0], "the head stops under the stone");
		assertEquals(ground - 72, top[1], "the player jumps up through the stone and lands on it");
	}

	@Test
	void hurricaneStageTuneReturnsAfterTheBoss()
	{
		Stage stage = GameHarness.go(22);
		for (Task task : stage)
			if (task instanceof StageHurricaneEventMonitorTask) ((StageHurricaneEventMonitorTask) task).m_hurricane.m_life = 0;
		// With the hurricane's life set to 0, two frames later the STAGE_HURRICANE item's sequence
		// must be the one the MIDI sequencer holds.
		GameHarness.frames(2);
		for (SoundItem item : God.m_soundManager)
			if (item.m_id == SoundItem.ID.STAGE_HURRICANE)
			{
				assertNotNull(item.m_midiSequence);
				assertSame(item.m_midiSequence, SoundItem.m_midiSequencer.getSequence());
			}
	}
}
