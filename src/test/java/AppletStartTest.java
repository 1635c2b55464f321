import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/**
 * The applet start job: hosted as examples/AppletHost.java does it, init() boots the game with
 * the applet's defaults into the IPL, and a key the window receives reaches the applet's keys.
 */
@SuppressWarnings("removal")
class AppletStartTest
{
	/**
	 * Polls every 20 ms for at most 1500 tries, about 30 seconds, then checks once more so a late
	 * success still counts.
	 */
	private static boolean waitFor(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(20);
		}
		return condition.getAsBoolean();
	}

	@Test
	void initBootsIntoIplAndKeysReachTheApplet() throws Exception
	{
		ActionGameApplet applet = new ActionGameApplet();
		applet.setPreferredSize(new Dimension(256, 240));
		JFrame window = new JFrame("ActionGameApplet");
		window.getContentPane().add(applet);
		window.pack();
		window.setVisible(true);
		// The window must be focused first, or the applet can never become the focus owner checked
		// below.
		assertTrue(waitFor(window::isFocused));
		// init() runs the main loop and does not return: it gets a thread of its own.
		Thread host = new Thread(applet::init);
		// Daemon, so the loop that never returns does not keep the test JVM alive after the test.
		host.setDaemon(true);
		host.start();

		// The rest count is set only after God.initialize() returned 1.
		assertTrue(waitFor(() -> God.m_workMyCount == 3), "God.initialize() succeeded");
		// Index 0 is the IPL stage, and 400 is the applet's default stage start wait.
		assertEquals(0, God.m_stageScheduler.m_currentStageIndex);
		assertEquals(400, God.m_stageStartWait);
		// The applet stays where and as large as the host laid it out.
		assertEquals(new Rectangle(0, 0, 256, 240), applet.getBounds());

		// A key arrives at the window and AWT hands it to the focus owner, as a real key press.
		EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
		assertTrue(waitFor(() -> applet.isFocusOwner()), "the applet has the keyboard focus");
		queue.postEvent(new KeyEvent(window, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
		// The key handler runs on the event thread, so the test polls for the bit to be set and
		// then cleared.
		assertTrue(waitFor(() -> (Controller.m_status & Controller.RIGHT) != 0));
		queue.postEvent(new KeyEvent(window, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
		assertTrue(waitFor(() -> (Controller.m_status & Controller.RIGHT) == 0));
	}
}
