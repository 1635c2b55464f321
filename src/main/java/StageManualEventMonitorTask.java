/*
 * Scripts the manual demo by frame count. Each execute adds one to m_progress and acts on exact
 * values or ranges of it. Exact values draw a frame rectangle and show or remove caption and
 * key-help lines. Ranges and single frames OR bits into the player's m_disableInputOnInput to
 * simulate held or pressed keys.
 */
import java.awt.Point;

// Manual stage : event monitor
public class StageManualEventMonitorTask extends Task
{
	//
	private int m_progress = 0;

	public StageManualEventMonitorTask()
	{
		super(-1, 0);
	}
	
	// disable
	public void executeStopCharacter()
	{
	}
	
	// simulated input bits: 8 right, 4 left, 2 crouch, 0x10 attack, 0x20 jump
	public void execute()
	{
		final MyCharacterTask my = God.m_my;
		
		// Counting starts at 1 on the first call, so the 0x01 step runs on that first frame.
		m_progress++;

		if (m_progress == 0x01)
		{
			God.m_textScreen.addBlink(TextScreen.ID_DEMO, new Point(100, 120), "DEMO PLAY", true, 1, 30);
		}

		if (m_progress == 0x64)
		{
			EffectDrawRectTask r = new EffectDrawRectTask(-1);
			r.setCoordinate(15, 13, 226, 94);
			r.m_drawSpeed = 2;
			r.m_show = true;
			m_currentStage.add(r);
		}

		if (m_progress == 0x96)
		{
			God.m_textScreen.addAnime(TextScreen.ID_EVENT + 1, new Point(70, 18), "[Sample Action]", 2);
			God.m_textScreen.addAnime(TextScreen.ID_EVENT + 2, new Point(72, 30), "Playing manual.");
		}
		
		if (m_progress == 0x12c)
		{
			God.m_textScreen.add(TextScreen.ID_EVENT + 3, new Point(28, 50), "Right move | ^ cursor key");
		}
		// Ranges include both ends, so boundary frames overlap: at 0x1f4 both 8 and 4 are set, and
		// at 0x2bc both 4 and 8.
		if (m_progress >= 0x12c && m_progress <= 0x1f4)
		{
			my.m_disableInputOnInput |= 8;
		}
		
		if (m_progress == 0x1f4)
		{
			God.m_textScreen.add(TextScreen.ID_EVENT + 4, new Point(28, 60), "Left move  | ~ cursor key");
		}
		if (m_progress >= 0x1f4 && m_progress <= 0x2bc)
		{
			my.m_disableInputOnInput |= 4;
		}
		if (m_progress >= 0x2bc && m_progress <= 0x320)
		{
			my.m_disableInputOnInput |= 8;
		}
		
		if (m_progress == 0x320)
		{
			God.m_textScreen.add(TextScreen.ID_EVENT + 5, new Point(28, 70), "Crouch     | ) cursor key");
		}
		if (m_progress >= 0x320 && m_progress <= 0x3e8)
		{
			my.m_disableInputOnInput |= 2;
		}

		if (m_progress == 0x3e8)
		{
			God.m_textScreen.add(TextScreen.ID_EVENT + 6, new Point(28, 80), "Attack     | Z key");
		}
		// Attack is pressed on single frames 100 apart: 0x41a, 0x47e and 0x4e2.
		if (m_progress == 0x41a)
		{
			my.m_disableInputOnInput |= 0x10;
		}
		if (m_progress == 0x47e)
		{
			my.m_disableInputOnInput |= 0x10;
		}
		if (m_progress == 0x4e2)
		{
			my.m_disableInputOnInput |= 0x10;
		}

		// Crouch is held from 0x546 minus 0x32 to 0x640, and the attack bits at 0x546, 0x5aa and
		// 0x60e all fall inside that range.
		if (m_progress >= 0x514 && m_progress <= 0x640)
		{
			my.m_disableInputOnInput |= 2;
		}
		if (m_progress == 0x546)
		{
			my.m_disableInputOnInput |= 0x10;
		}
		if (m_progress == 0x5aa)
		{
			my.m_disableInputOnInput |= 0x10;
		}
		if (m_progress == 0x60e)
		{
			my.m_disableInputOnInput |= 0x10;
		}

		
		if (m_progress == 0x640)
		{
			God.m_textScreen.add(TextScreen.ID_EVENT + 7, new Point(28, 90), "Jump       | X key");
		}
		// Jump is pressed three times, at 0x672, 0x6d6 and 0x73a, 100 frames apart.
		if (m_progress == 0x672)
		{
			my.m_disableInputOnInput |= 0x20;
		}

		if (m_progress == 0x6d6)
		{
			my.m_disableInputOnInput |= 0x20;
		}

		if (m_progress == 0x73a)
		{
			my.m_disableInputOnInput |= 0x20;
		}


		if (m_progress >= 0x76c && m_progress <= 0x82c)
		{
			my.m_disableInputOnInput |= 8;
		}

		// At 0x7d0 the key-help lines ID_EVENT+3 to +7 are removed; the caption lines +1 and +2
		// stay on screen.
		final int TEXT_ERASE = 0x7d0;
		if (m_progress == TEXT_ERASE)
		{
			for (int i = 3; i <= 7; i++)
			{
				God.m_textScreen.removeID(TextScreen.ID_EVENT + i);
			}
		}
		if (m_progress == 0x7df)
		{
			my.m_disableInputOnInput |= 0x20;
		}

		if (m_progress == 0x898)
		{
			// IDs +3 and +4 can be reused here because the earlier lines with those IDs were
			// removed at 0x7d0.
			God.m_textScreen.add(TextScreen.ID_EVENT + 3, new Point(28, 50), "Case of thin ground |");
			God.m_textScreen.add(TextScreen.ID_EVENT + 4, new Point(28, 60), "                ) + X key");
		}

		// Crouch is held from 0x8fc to 0x9c4, with jump at 0x960 inside that range, matching the
		// crouch plus X hint.
		if (m_progress >= 0x8fc && m_progress <= 0x9c4)
		{
			my.m_disableInputOnInput |= 2;
		}
		if (m_progress == 0x960)
		{
			my.m_disableInputOnInput |= 0x20;
		}
		
		// Right is held to 0x9f6 and overlaps crouch at 0x9c4. After 0x9f6 no step matches, so
		// later calls only count.
		if (m_progress >= 0x9c4 && m_progress <= 0x9f6)
		{
			my.m_disableInputOnInput |= 8;
		}

	}

}
