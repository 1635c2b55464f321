import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The sound job in the default external BGM mode: BGM files named by ./bgm.properties. */
class SoundTest
{
	@Test
	void externalModeLoadsEverySoundAndPlaysStageBGM()
	{
		check(true, "stage_select=2");
	}

	/** Boots in one BGM mode at the wizard stage: every item is loaded, and the stage's BGM runs. */
	static void check(boolean external, String... args)
	{
		GameHarness.boot(args);
		assertEquals(external, SoundItem.m_bgmExternal);
		// 59 + 43 = 102 sound items, and every one is checked below.
		assertEquals(59 + 43, God.m_soundManager.size());
		for (SoundItem item : God.m_soundManager)
		{
			assertTrue(item.isExistFile(), item.m_filename);
			if (item.m_type == SoundItem.Type.SE)
			{
				assertNotNull(item.m_audioClip, item.m_filename);
			}
			else
			{
				// External BGM files lie outside SOUND_PATH, while internal ones lie under it.
				assertEquals(external, !item.m_filename.startsWith(SoundManager.SOUND_PATH), item.m_filename);
				assertNotNull(item.m_midiSequence, item.m_filename);
			}
		}

		SoundItem stage = God.m_soundManager.stream().filter(i -> i.m_id == SoundItem.ID.STAGE_WIZARD).findFirst().get();
		// stage_select=2 starts the wizard stage, and its BGM must be the sequence that is
		// running.
		assertTrue(SoundItem.m_midiSequencer.isRunning());
		assertSame(stage.m_midiSequence, SoundItem.m_midiSequencer.getSequence());
	}
}

/** The same job with bgm_external=0 (BGM from /sounds/ on the classpath), in a JVM of its own. */
class SoundInternalTest
{
	@Test
	void internalModeLoadsEverySoundAndPlaysStageBGM()
	{
		SoundTest.check(false, "bgm_external=0", "stage_select=2");
	}
}
