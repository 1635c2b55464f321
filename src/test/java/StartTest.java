import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The start job: the IPL finds every image of every group and every sound, and Enter skips it to the title. */
class StartTest
{
	@Test
	void iplChecksEveryImageOkAndEnterSkipsToTitle()
	{
		GameHarness.boot();
		String[][] names = ImageName.enumImageName();
		// The IPL loads one image per frame and posts OK or NG per group.
		assertTrue(GameHarness.frames(names.length));
		assertEquals(0, God.m_stageScheduler.m_currentStageIndex);
		for (int row = 0; row < 6; row++)
		{
			TextScreenItem result = God.m_textScreen.getID(TextScreen.ID_TEXT + 200 + row);
			assertArrayEquals(new int[][] {{14, 1}, {10, 1}}, result.m_textXY, "row " + row + " is OK");
		}
		for (String[] name : names)
		{
			assertTrue(ImageManager.getImageSize(ImageManager.loadCImage(name[0])).width > 0, name[0]);
		}
		// At frame 500 the sound check follows, one sound per frame: SOUND EFFECT posts on row 0,
		// BGM on row 3 under the mode line, and the last result ends the check.
		assertTrue(GameHarness.frames(500 - names.length + God.m_soundManager.size() + 1));
		for (int row : new int[] {0, 3})
		{
			TextScreenItem result = God.m_textScreen.getID(TextScreen.ID_TEXT + 200 + row);
			assertArrayEquals(new int[][] {{14, 1}, {10, 1}}, result.m_textXY, "sound row " + row + " is OK");
		}

		Controller.m_status |= 0x10000000;
		Controller.m_pause[0] = true;
		Controller.m_pause[1] = false;
		// Within 10 frames the IPL must hand over to the title, index 2.
		assertTrue(GameHarness.runUntilStage(2, 10));
	}
}
