/*
 * Boots at stage select 1, starts the program's own main loop on a daemon thread and gives it 1.5
 * seconds to reach a running stage. Keys then go to the window's key handler, each followed by the
 * 300 ms wait in GameHarness.key. Both tests share that one running loop.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FilenameFilter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Pause and the special keys, through the key handler and the program's own main loop. */
class LoopKeysTest
{
	@BeforeAll
	static void startLoop() throws InterruptedException
	{
		GameHarness.boot("stage_select=1", "stage_start_wait=1");
		GameHarness.startLoop();
		Thread.sleep(1500);
	}

	private static void press(int keyCode) throws InterruptedException
	{
		GameHarness.key(KeyEvent.KEY_PRESSED, keyCode);
		GameHarness.key(KeyEvent.KEY_RELEASED, keyCode);
	}

	@Test
	void pauseFreezesTheStageAndResumes() throws InterruptedException
	{
		press(KeyEvent.VK_ENTER);
		assertTrue(Controller.m_pause[2]);
		// Stage.m_time must stay fixed through half a second of pause and must move again once Q
		// has been pressed.
		int time = Stage.m_time;
		Thread.sleep(500);
		assertEquals(time, Stage.m_time, "the stage does not advance while paused");
		press(KeyEvent.VK_Q);
		assertFalse(Controller.m_pause[2]);
		assertNotEquals(time, Stage.m_time);
	}

	@Test
	void specialKeysTakeAScreenshotAndChangeTheFrameTime() throws InterruptedException
	{
		File dir = new File("shot");
		FilenameFilter screens = (d, name) -> name.startsWith("screen") && name.endsWith(".png");
		// list returns null while shot/ does not exist yet, which counts as zero screenshots.
		String[] before = dir.list(screens);
		int shots = before == null ? 0 : before.length;
		press(KeyEvent.VK_F12);
		File[] after = dir.listFiles(screens);
		assertNotNull(after, "F12 makes the shot folder");
		assertEquals(shots + 1, after.length, "F12 writes a screenshot into shot/");
		// The screenshots are deleted so that a rerun starts from the same count.
		for (File f : after) f.delete();

		int frameTime = God.m_framerate;
		press(KeyEvent.VK_F8);
		assertEquals(frameTime + 1, God.m_framerate);
		assertEquals("framerate:" + (frameTime + 1), God.m_specialString);
		// With the frame time forced to 1, F7 must leave it at 1. The old value is then put back
		// for the running loop.
		God.m_framerate = 1;
		press(KeyEvent.VK_F7);
		assertEquals(1, God.m_framerate, "the frame time stays within 1-100");
		God.m_framerate = frameTime;
	}
}
