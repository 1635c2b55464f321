/*
 * Boots with demo_record and stage 4 selected, then runs the real main loop on a daemon thread. It
 * waits until stage index 6 runs and keys are being recorded, then plays right, jump and attack
 * through the window's key handler. Enter pauses the stage and writes save_demo.demo in the
 * working directory. The test moves that file beside the test classes before loadDemo reads
 * "/save_demo.demo", then compares what was read with the recorded buffer.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Demo recording: keys played in the real loop, saved by the pause key, read back by loadDemo. */
class DemoRecordTest
{
	@Test
	void pauseKeyWritesTheRecordedKeysAndLoadDemoReadsThemBack() throws Exception
	{
		GameHarness.boot("demo_record=1", "stage_select=4", "stage_start_wait=1");
		GameHarness.startLoop();
		while (God.m_stageScheduler.m_currentStageIndex != 6 || Stage.m_demoKeyboardBufferIndex == 0) Thread.sleep(50);

		GameHarness.key(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
		GameHarness.key(KeyEvent.KEY_PRESSED, KeyEvent.VK_X);
		GameHarness.key(KeyEvent.KEY_RELEASED, KeyEvent.VK_X);
		GameHarness.key(KeyEvent.KEY_RELEASED, KeyEvent.VK_RIGHT);
		GameHarness.key(KeyEvent.KEY_PRESSED, KeyEvent.VK_Z);
		GameHarness.key(KeyEvent.KEY_RELEASED, KeyEvent.VK_Z);
		File file = new File("save_demo.demo");
		File placed = new File(DemoRecordTest.class.getProtectionDomain().getCodeSource().getLocation().toURI().resolve("save_demo.demo"));
		try
		{
			GameHarness.key(KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER);
			assertTrue(Controller.m_pause[2], "the pause key paused the recording stage");
			int[] recorded = Arrays.copyOf(Stage.m_demoKeyboardBuffer, Stage.m_demoKeyboardBufferIndex);
			// 0x28 is the right bit 8 joined with the jump bit 0x20, which matches the right+jump
			// press.
			assertTrue(Arrays.stream(recorded).anyMatch(k -> k == 8) && Arrays.stream(recorded).anyMatch(k -> k == 0x28)
				&& Arrays.stream(recorded).anyMatch(k -> k == 0x10), "right, right+jump and attack were recorded");

			assertTrue(file.renameTo(placed), "the pause key wrote save_demo.demo");
			assertEquals(recorded.length, God.m_stageScheduler.getCurrentStage().loadDemo("/save_demo.demo"));
			assertArrayEquals(recorded, Arrays.copyOf(Stage.m_demoKeyboardBuffer, Stage.m_demoKeyboardBufferMax));
		}
		finally
		{
			// Both copies are deleted whether or not the asserts pass, so a later run cannot read
			// a stale demo.
			file.delete();
			placed.delete();
		}
	}
}
