/*
 * Calls ActionGame.main with System.out swapped for an in-memory stream and checks the help and
 * version text it prints. God.m_root must still be null afterwards, so neither argument may open a
 * window.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/** The command-line job: help and version print their text and return without a window. */
class CommandLineTest
{
	private static String runMain(String... args)
	{
		PrintStream saved = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The finally block puts the real stream back even if main throws.
		System.setOut(new PrintStream(out, true));
		try
		{
			ActionGame.main(args);
		}
		finally
		{
			System.setOut(saved);
		}
		return out.toString();
	}

	@Test
	void helpAndVersionPrintAndReturnWithoutWindow()
	{
		String help = runMain("help");
		assertTrue(help.contains("> java -jar ActionGame.jar [options...]"), help);
		assertTrue(help.contains("window_fullscreen=width,height,RefreshRate,ColorBitDepth"), help);
		assertEquals("[Progaram version] Ver.01.03\n", runMain("VERSION"));
		assertNull(God.m_root, "no window may be created");
	}
}
