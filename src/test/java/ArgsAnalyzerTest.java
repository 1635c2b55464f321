/*
 * Runs ArgsAnalyzer.analyze through parse, which fails the test unless analyze returns true, and
 * then reads the parsed fields. The tests pin down each option's fallback when its value is out of
 * range, demo_record's need for stage_select, how keywords are matched, and the stop after
 * diagnose.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** ArgsAnalyzer's rules that the start rests on. */
class ArgsAnalyzerTest
{
	private static ArgsAnalyzer parse(String... args)
	{
		ArgsAnalyzer a = new ArgsAnalyzer();
		assertTrue(a.analyze(args));
		return a;
	}

	@Test
	void outOfRangeValuesFallBack()
	{
		// A frame time of 0 or 101 falls back to 17, while 100 is kept.
		assertEquals(17, parse("framerate=0").m_framerate);
		assertEquals(17, parse("framerate=101").m_framerate);
		assertEquals(100, parse("framerate=100").m_framerate);

		// Width and height are checked one by one: 50 falls back to 256 while 300 stays, and 1201
		// falls back to 240 while 1600 stays.
		ArgsAnalyzer wh = parse("window_wh=50,300");
		assertEquals(256, wh.m_windowWH.width);
		assertEquals(300, wh.m_windowWH.height);
		wh = parse("window_wh=1600,1201");
		assertEquals(1600, wh.m_windowWH.width);
		assertEquals(240, wh.m_windowWH.height);

		// A factor of 0.1 gives 128, half of 256, and 9 gives 1200, five times 240; 1.5 gives 256
		// * 1.5 = 384.
		assertEquals(128, parse("window_mag=0.1").m_windowWH.width);
		assertEquals(1200, parse("window_mag=9").m_windowWH.height);
		assertEquals(384, parse("window_mag=1.5").m_windowWH.width);

		// first_life counts in hundreds, so 7 gives 700, while 21 falls back to 300.
		assertEquals(700, parse("first_life=7").m_firstLife);
		assertEquals(300, parse("first_life=21").m_firstLife);
		assertEquals(200, parse("stage_start_wait=0").m_stageStartWait);

		assertEquals(24, parse("stage_select=24").m_selectStage);
		assertEquals(0, parse("stage_select=101").m_selectStage);
		assertEquals(0, parse("stage_select=-3").m_selectStage);
	}

	@Test
	void demoRecordNeedsStageSelect()
	{
		// demo_record alone stays false and takes effect only with a stage_select beside it.
		assertFalse(parse("demo_record=1").m_demoRecord);
		assertTrue(parse("demo_record=1", "stage_select=5").m_demoRecord);
	}

	@Test
	void keywordsAreCaseInsensitiveAndBadFormsAreSkipped()
	{
		// FrameRate matches regardless of case, the bare and empty framerate forms leave 30 in
		// place, and 1A is read as hex.
		ArgsAnalyzer a = parse("FrameRate=30", "framerate", "framerate=", "-V", "stage_info_ex=1A", "powerup=201");
		assertEquals(30, a.m_framerate);
		assertTrue(a.m_version);
		assertEquals(0x1A, a.m_stageInfoEx);
		assertEquals(ArgsAnalyzer.POWERUP_BELL | ArgsAnalyzer.POWERUP_SWORD, a.m_powerup);
	}

	@Test
	void diagnoseStopsParsing()
	{
		// Parsing stops at diagnose, so framerate keeps 17 and demo_record stays false; a diagnose
		// of 0 is read back as 1.
		ArgsAnalyzer a = parse("diagnose=0", "framerate=30", "demo_record=1");
		assertEquals(1, a.m_diagnose);
		assertEquals(17, a.m_framerate);
		assertFalse(a.m_demoRecord);
		assertEquals(2, parse("diagnose=2").m_diagnose);
	}
}
