/*
 * Builds a stage from a background CSV cell file, nine lines of text, a door whose event is a
 * stage-clear area, the player, a scroll monitor and an event monitor, then fades the screen in.
 * initialize sets the next stage to 2 before the shared start.
 */
import java.awt.Dimension;
import java.awt.Point;

public class StageWork extends Stage {

	StageWork(ID id) {
		super(id);
	}

	public void initialize() {
		super.initialize();

		this.m_hopeNextStage = 2;

		sharedStart();
	}


	public void createStage() {
		God.m_screenManager.setCellAttribute(1, 109, 110, 119);
		God.m_bgScreen1.initialize("/images/stage_work_bg1.png", "/bgcells/stageworkbg1.csv");

		God.m_screenManager.setViewport(0, 0);

		// desc_line
		{
			God.m_textScreen.add(1, new Point(100, 20), "Home");
			God.m_textScreen.add(2, new Point(100, 30), "Information");
			God.m_textScreen.add(3, new Point(100, 40), "Playing manual");
			God.m_textScreen.add(4, new Point(100, 50), "Download");
			God.m_textScreen.add(5, new Point(100, 60), "FAQ");
			God.m_textScreen.add(6, new Point(100, 70), "Contact");
			God.m_textScreen.add(7, new Point(100, 80), "Link");
			God.m_textScreen.add(8, new Point(100, 90), "Specification");
			God.m_textScreen.add(9, new Point(20, 100), "80,s RETRO GAME Respect");
		}
		Dimension dim = new Dimension();
		BGLoader.getLineCount("/bgcells/stageworkbg1.csv", dim);
		// Two cells are dropped from each count and the rest multiplied by 8; a file counted as 42
		// by 30 gives 320 by 224 pixels.
		God.m_spriteScreen.m_virtualWH.width = (dim.width - 2) * 8;
		God.m_spriteScreen.m_virtualWH.height = (dim.height - 2) * 8;

		{
			int dorrx = 200;
			int dorry = 142;
			StageDoorTask d = new StageDoorTask(-1);
			d.setCoordinate(dorrx, dorry);
			d.m_bgPriority = 1;
			d.m_wait = 4;
			d.m_totalMove = 10;
			{
				StageClearTask ev = new StageClearTask(-1);
				// An 8 by 32 clear area at (208,162), offset from the door at (200,142), becomes
				// the door's event.
				ev.setCoordinate(dorrx + 8, dorry + 20, 8, 32);
				d.m_event = ev;
			}
			add(d);
		}
		God.m_my.setSideDirection(0);
		God.m_my.setCoordinate(48, 168);
		add(God.m_my);

		{
			ScrollMonitorTask screen_monitor = new ScrollMonitorTask();
			add(screen_monitor);
		}

		{
			StageWorkEventMonitorTask sd = new StageWorkEventMonitorTask();
			add(sd);
		}

		God.m_spriteScreen.showAllCharacter(true);
		God.m_screenManager.showScreen(true);

		executeStopAllCharacter(false);
		God.m_fadeInOut.setMode(true, 30);
	}
}
