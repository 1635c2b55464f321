/*
 * Draws the looking-glass hint panel: a frame image at a fixed spot, then a hint for the current
 * stage, chosen by the stage's id. Most stage methods first test a flag or an item in God.m_my. If
 * that reward is already held, they draw the shared "You got a item." text instead of the hint.
 * Hints are built from sprites loaded through ImageManager, some recoloured by a palette object,
 * and from text placed through a fresh TextScreen. Two stages read live puzzle state from the
 * stage's monitor task, and a stage id with no case in the switch gets only the frame.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

/**
 * Holds no state of its own: every draw reads m_currentStage, which it inherits from
 * CharacterTask, and global flags on God, so the panel always shows the state at the moment of the
 * repaint.
 */
public class TreasureLookingGlassTask extends CharacterTask
{
	TreasureLookingGlassTask()
	{
	}
	
	/**
	 * Builds a new TextScreen on every call, with 8x8 glyph cells drawn into g, so no text carries
	 * over between repaints. The callers space rows 10 px apart, which leaves a 2 px gap under
	 * each 8 px glyph.
	 */
	private TextScreen createTextScreen(Graphics g)
	{
		TextScreen screen = new TextScreen();
		screen.initialize("/images/text_font.png", 8, 8, g);
		return screen;
	}
	
	/**
	 * The frame is drawn at (70,48) with a destination the same size as the source, so it is not
	 * scaled. Every stage hint is then painted on top of it.
	 */
	public void draw(Graphics g)
	{
		Image image;
		Dimension imageSize;
		int x = 70, y = 48;
		
		image = ImageManager.loadCImage("/images/treasure_looking_glass.png");
		imageSize = ImageManager.getImageSize(image);
		g.drawImage(image,
				x, y, x + imageSize.width, y + imageSize.height,
				0, 0, imageSize.width, imageSize.height, God.m_component);
		
		// No default case exists, so a stage id not listed here draws nothing beyond the frame.
		switch (m_currentStage.m_id) {
			case FIRST_INDICATOR:		drawStageFirstIndicator(g);		break;
			case WIZARD2:				drawStageWizard2(g);			break;
			case RED_SLYME:				drawStageRedSlyme(g);			break;
			case SWITCH:				drawStageSwitch(g);				break;
			case WILOWISP:				drawStageWilowisp(g);			break;
			case TRAP_DOOR:				drawStageTrapDoor(g);			break;
			case TRAP_FLOOR:			drawStageTrapFloor(g);			break;
			case DARK_GREEN_SLYME:		drawStageDarkGreenSlyme(g);		break;
			case WIZARD3:				drawStageWizard3(g);			break;
			case STONE_FACE_STATUE:		drawStoneFaceStatus(g);			break;
			case CLIFF:					drawStageCliff(g);				break;
			case SKY:					drawStageSky(g);				break;
			case TRAP_CLIFF:			drawTrapCliff(g);				break;
			case FIRST:					drawStageFirst(g);				break;
			case WIZARD:				drawStageWizard(g);				break;
			case GREEN_SLYME:			drawStageGreenSlyme(g);			break;
			case ZOMBIE:				drawStageZombie(g);				break;
			case BIG_SLYME:				drawStageBigSlyme(g);			break;
			case STONE_FACE_STATUE2:	drawStageStoneFaceStatue2(g);	break;
			case HURRICANE:				drawStageHurricane(g);			break;
			case GUARDERS:				drawStageGuarders(g);			break;
			case LAST:					drawStageLast(g);				break;
		}
	}
	
	/**
	 * This stage has no item check, so its text is drawn on every repaint.
	 */
	private void drawStageFirstIndicator(Graphics g)
	{
		TextScreen screen = createTextScreen(g);
		
		screen.add(1, new Point( 98, 88), "This item");
		screen.add(2, new Point( 90, 98), "will be");
		screen.add(3, new Point( 90, 108), "active part");
		screen.add(4, new Point( 98, 118), "to after");
		screen.add(5, new Point( 98, 128), "stage.");
		screen.draw();
	}
	
	private void drawStageWizard2(Graphics g)
	{
		Image image;
		Dimension imageSize;
		int x, y;
		
		// isID with a second argument checks one indexed item; each stage tests a different
		// HEART_LOW index (1 to 5).
		if (God.m_my.m_itemDataSet.isID(ItemData.ID.HEART_LOW, 2)) {
			drawAlreadyGetItem(g);
			return;
		}
		
		SlymePalette slymePalette = new SlymePalette();
		slymePalette.setGreen();
		image = ImageManager.loadCImage("/images/slyme_m00.png", slymePalette);
		imageSize = ImageManager.getImageSize(image);
		x = 124; y = 100;
		g.drawImage(image,
				x, y, x + imageSize.width, y + imageSize.height,
				0, 0, imageSize.width, imageSize.height, God.m_component);
		
		// The stop icon is drawn after the slime and stretched to 32x32 at (116,96), so it covers
		// the slime drawn at (124,100).
		image = ImageManager.loadCImage("/images/icon_stop.png");
		imageSize = ImageManager.getImageSize(image);
		x = 116; y = 96;
		g.drawImage(image,
				x, y, x + 32, y + 32,
				0, 0, imageSize.width, imageSize.height, God.m_component);
	}
	
	private void drawStageRedSlyme(Graphics g)
	{
		Image image;
		Dimension imageSize;
		int x, y;
		
		// Unlike most stages, this one tests a counter value rather than an item: only a value of
		// exactly 2 counts as already rewarded.
		if (God.m_my.m_timeIncrease == 2) {
			drawAlreadyGetItem(g);
			return;
		}
		
		image = ImageManager.loadCImage("/images/icon_door.png");
		imageSize = ImageManager.getImageSize(image);
		x = 108; y = 86;
		g.drawImage(image,
					x, y, x + 24, y + 46,
					0, 0, imageSize.width, imageSize.height, God.m_component);
		
		SlymePalette slymePalette = new SlymePalette();
		slymePalette.setRed();
		image = ImageManager.loadCImage("/images/slyme_m00.png", slymePalette);
		x = 140; y = 112;
		imageSize = ImageManager.getImageSize(image);
		g.drawImage(image,
					x, y, x + 16, y + 16,
					0, 0, imageSize.width, imageSize.height, God.m_component);
	}

	private void drawStageSwitch(Graphics g)
	{
		// Holds numerals right-aligned to four characters so the rows line up, indexed by switch
		// value. A value of 7 gives " VII", and anything outside 0..15 throws
		// ArrayIndexOutOfBoundsException.
		String[] number = {
				"   0",	"   I",	"  II",	" III",
				"  IV",	"   V",	"  VI",	" VII",
				"VIII",	"  IX",	"   X",	"  XI",
				" XII",	"XIII",	" XIV",	"  XV"
		};
		
		if (God.m_my.m_itemDataSet.isID(ItemData.ID.HEART_LOW, 3)) {
			drawAlreadyGetItem(g);
			return;
		}
		
		// The cast holds only if this stage's task under this key is a
		// StageSwitchEventMonitorTask; drawStageStoneFaceStatue2 uses the same key for its own
		// task type.
		StageSwitchEventMonitorTask task = (StageSwitchEventMonitorTask) m_currentStage.getAttribute2Task(268435456);
		TextScreen screen = createTextScreen(g);
		
		screen.add(1, new Point(114,  78), ".    ");
		// Only elements 1 to 3 of m_switchNumber are read. With m_switchNumber[1] equal to 3, this
		// row reads " III ^".
		screen.add(2, new Point(114,  88), number[task.m_switchNumber[1]] + " ^");
		screen.add(3, new Point(114,  98), "   . ");
		screen.add(4, new Point(114, 108), number[task.m_switchNumber[2]] + " ^");
		screen.add(5, new Point(114, 118), ".    ");
		screen.add(6, new Point(114, 128), number[task.m_switchNumber[3]]);
		screen.draw();
	}
	
	private void drawStageWilowisp(Graphics g)
	{
		Image image;
		Dimension imageSize;
		int x, y;
		
		if (God.m_my.m_itemDataSet.isID(ItemData.ID.DOOR_INDICATOR_SCROLL)) {
			drawAlreadyGetItem(g);
			return;
		}
		
		WilowispPalette wilowispPalette = new WilowispPalette();
		wilowispPalette.setBlue();
		image = ImageManager.loadCImage("/images/wilowisp.png", wilowispPalette);
		imageSize = ImageManager.getImageSize(image);
		x = 120; y = 100;
		g.drawImage(image,
					x, y, x + 24, y + 24,
					0, 0, imageSize.width, imageSize.height, God.m_component);
	}
	
	private void drawStageTrapDoor(Graphics g)
	{
		Image[] image = new Image[3];
		Dimension imageSize;
		int x = 86, y = 96;
		
		if (God.m_my.m_itemDataSet.isID(ItemData.ID.HEART_LOW, 4)) {
			drawAlreadyGetItem(g);
			return;
		}
		
		image[0] = ImageManager.loadCImage("/images/zombie_m00.png");
		image[1] = ImageManager.loadCImage("/images/zombie_m01.png");
		image[2] = ImageManager.loadCImage("/images/zombie_m02.png");
		// All three zombie frames are drawn using the source rectangle measured from the first
		// one.
		imageSize = ImageManager.getImageSize(image[0]);
		// Draws five 32 px zombies 15 px apart (x = 86, 101, 116, 131, 146), so each one overlaps
		// the one before it. Each frame is picked at random on every repaint, which takes five
		// values from the shared God.m_random.
		for (int i = 0; i < 5; i++) {
			g.drawImage(image[God.m_random.nextInt(3)],
						x, y, x + 32, y + 32,
						0, 0, imageSize.width, imageSize.height, God.m_component);
			x += 15;
		}
	}

	private void drawStageTrapFloor(Graphics g)
	{
		Image image;
		Dimension imageSize;
		int x, y;
		
		if (God.m_my.m_resistFire) {
			drawAlreadyGetItem(g);
			return;
		}
		
		// DOOR
		image = ImageManager.loadCImage("/images/door01.png");
		// The two door halves are each drawn 2 px wide and 46 px tall, at x = 110 and x = 126.
		x = 110; y = 84;
		imageSize = ImageManager.getImageSize(image);
		g.drawImage(image,
					x, y, x + 2, y + 46,
					0, 0, imageSize.width, imageSize.height, God.m_component);
		
		x += 16;
		image = ImageManager.loadCImage("/images/door02.png");
		imageSize = ImageManager.getImageSize(image);
		g.drawImage(image,
					x, y, x + 2, y + 46,
					0, 0, imageSize.width, imageSize.height, God.m_component);
		
		// WIZARD
		WizardPalette wizardPalette = new WizardPalette();
		// Recolours the wizard sprite blue before loading it; the same pattern of palette object,
		// setter and load is used for slimes, wisps, keys and hurricane cores.
		wizardPalette.setBlue();
		image = ImageManager.loadCImage("/images/wizard_m00.png", wizardPalette);
		x = 130; y = 94;
		imageSize = ImageManager.getImageSize(image);
		g.drawImage(image,
					x, y, x + 32, y + 32,
					0, 0, imageSize.width, imageSize.height, God.m_component);
	}

	private void drawStageDarkGreenSlyme(Graphics g)
	{
		Image image;
		Dimension imageSize;
		int x, y;
		
		if (God.m_my.m_resistThunder) {
			drawAlreadyGetItem(g);
			return;
		}
		
		SlymePalette slymePalette = new SlymePalette();
		slymePalette.setBlack();
		image = ImageManager.loadCImage("/images/slyme_m00.png", slymePalette);
		imageSize = ImageManager.getImageSize(image);
		x = 124; y = 92;
		g.drawImage(image,
					x, y, x + imageSize.width, y + imageSize.height,
					0, 0, imageSize.width, imageSize.height, God.m_component);
		
		TextScreen screen = createTextScreen(g);
		// The caption sits under the black slime drawn at y = 92.
		screen.add(1, new Point(115, 120), "Only");
		screen.draw();
	}

	private void drawStageWizard3(Graphics g)
	{
		Image image;
		Dimension imageSize;
		int x, y;
		
		if (God.m_my.m_itemDataSet.isID(ItemData.ID.HEART_LOW, 5)) {
			drawAlreadyGetItem(g);
			return;
		}
		
		image = ImageManager.loadCImage("/images/fire00.png");
		x = 116; y = 104;
		imageSize = ImageManager.getImageSize(image);
		g.drawImage(image,
					x, y, x + 32, y + 32,
					0, 0, imageSize.width, imageSize.height, God.m_component);
	}

	private void drawStoneFaceStatus(Graphics g)
	{
		Image image;
		Dimension imageSize;
		// A one-element array holds the floor tile.
		Image[] bgImage = new Image[1];
		int x, y;
		
		if (God.m_my.m_haveBoots) {
			drawAlreadyGetItem(g);
			return;
		}
		
		// The destination's x2 is x minus the width, which mirrors the sprite horizontally. A 16
		// px icon therefore covers x = 139 to 155, facing the other way.
		image = ImageManager.loadCImage("/images/icon_my.png");		// reverse
		imageSize = ImageManager.getImageSize(image);
		x = 155; y = 100;
		g.drawImage(image,
					x, y, x - imageSize.width, y +  imageSize.height,
					0, 0, imageSize.width, imageSize.height, God.m_component);
		
		SlymePalette slymePalette = new SlymePalette();
		slymePalette.setSkyBlue();
		image = ImageManager.loadCImage("/images/slyme_j00.png", slymePalette);
		imageSize = ImageManager.getImageSize(image);
		x = 120; y = 80;
		g.drawImage(image,
					x, y, x + imageSize.width, y + imageSize.height,
					0, 0, imageSize.width, imageSize.height, God.m_component);
		
		x = 100; y = 131;
		bgImage[0] = ImageManager.loadCImage("/images/stage_stone_statue_bg1.png");
		imageSize = ImageManager.getImageSize(bgImage[0]);
		// Takes the 8x8 source region from x = 8 to 16 and stretches it to 16x8 at x = 100, 116,
		// 132 and 148. This forms a 64 px floor strip under the figures.
		for (int i = 0; i < 4; i++) {
			g.drawImage(bgImage[0],
					x, y, x + 16, y + 8,
					8, 0, 16, 8, God.m_component);
			x += 16;
		}
	}

	private void drawStageCliff(Graphics g)
	{
		Image image;
		Dimension imageSize;
		int x, y;
		
		// This stage draws the same door pair as drawStageTrapFloor, but at x = 122 and 138.
		if (God.m_my.m_haveHyperGauntlet) {
			drawAlreadyGetItem(g);
			return;
		}
		
		image = ImageManager.loadCImage("/images/door01.png");
		x = 122; y = 80;
		imageSize = ImageManager.getImageSize(image);
		g.drawImage(image,
					x, y, x + 2, y + 46,
					0, 0, imageSize.width, imageSize.height, God.m_component);
		
		x += 16;
		image = ImageManager.loadCImage("/images/door02.png");
		imageSize = ImageManager.getImageSize(image);
		g.drawImage(image,
					x, y, x + 2, y + 46,
					0, 0, imageSize.width, imageSize.height, God.m_component);
		
		TextScreen screen = createTextScreen(g);
		screen.add(1, new Point(110, 128), "Under");
		screen.add(2, new Point(110, 138), "floor)");
		screen.draw();
	}

	private void drawStageSky(Graphics g)
	{
		Image image;
		Dimension imageSize;
		int x, y;
		
		if (God.m_my.m_itemDataSet.isID(ItemData.ID.HEART_MIDDLE, 1)) {
			drawAlreadyGetItem(g);
			return;
		}
		
		// While God.m_zap is false, the hint shows two doors with a stop icon over the upper one,
		// standing on a floor strip. Once it is set, only the completion text is drawn.
		if (!God.m_zap) {
			// draw 1,2 door
			image = ImageManager.loadCImage("/images/icon_door.png");
			imageSize = ImageManager.getImageSize(image);
			x = 122; y = 68;
			g.drawImage(image,
					x, y, x + 18, y + 36,
					0, 0, imageSize.width, imageSize.height, God.m_component);
			
			// Places the second door 46 px lower: its 36 px height plus a 10 px gap, at y = 114.
			y += 46;
			g.drawImage(image,
					x, y, x + 18, y + 36,
					0, 0, imageSize.width, imageSize.height, God.m_component);
			
			image = ImageManager.loadCImage("/images/icon_stop.png");
			imageSize = ImageManager.getImageSize(image);
			x = 115; y = 72;
			g.drawImage(image,
					x, y, x + 32, y + 32,
					0, 0, imageSize.width, imageSize.height, God.m_component);
			
			Image bgImage[] = new Image[1];
			// The strip uses the same tile and 16 px step as drawStoneFaceStatus, but sits higher,
			// at y = 105.
			x = 100; y = 105;
			bgImage[0] = ImageManager.loadCImage("/images/stage_stone_statue_bg1.png");
			imageSize = ImageManager.getImageSize(bgImage[0]);
			for (int i = 0; i < 4; i++) {
				g.drawImage(bgImage[0],
						x, y, x + 16, y + 8,
						8, 0, 16, 8, God.m_component);
				x += 16;
			}
		} else {
			TextScreen screen = createTextScreen(g);
			screen.add(1, new Point( 90, 102), "Sequence");
			screen.add(2, new Point( 98, 112), "complete!!");
			screen.draw();
		}
	}
	
	private void drawTrapCliff(Graphics g)
	{
		Image image;
		Dimension imageSize;
		int x, y;
		
		// The fireball is drawn first at (118,96), and the red key at (126,104) is drawn over it.
		if (God.m_my.m_haveHyperShield) {
			drawAlreadyGetItem(g);
			return;
		}
		
		image = ImageManager.loadCImage("/images/fire_ball.png");
		imageSize = ImageManager.getImageSize(image);
		x = 118; y = 96;
		g.drawImage(image,
				x, y, x +  32, y + 32,
				0, 0, imageSize.width, imageSize.height, God.m_component);
		
		ItemKeyPalette itemKeyPalette = new ItemKeyPalette();
		itemKeyPalette.setRed();
		image = ImageManager.loadCImage("/images/key.png", itemKeyPalette);
		imageSize = ImageManager.getImageSize(image);
		x = 126; y = 104;
		g.drawImage(image,
				x, y, x + imageSize.width,  y + imageSize.height,
				0, 0, imageSize.width, imageSize.height, God.m_component);
	}
	
	private void drawStageFirst(Graphics g)
	{
		if (God.m_my.m_haveHyperSword) {
			drawAlreadyGetItem(g);
			return;
		}
		
		TextScreen screen = createTextScreen(g);
		screen.add(1, new Point( 90, 104), "Destroy");
		screen.add(2, new Point( 92, 114), "Red dragon");
		screen.draw();
	}
		
	private void drawStageWizard(Graphics g)
	{
		// The item check runs only inside the cave branch. Outside the cave, the "Go to difficult
		// course." text is shown whatever m_helmetHitY holds.
		if (God.m_cameCave) {
			Image image[] = new Image[2];
			Dimension imageSize;
			int x, y;
			boolean flip = false;
			
			// A nonzero m_helmetHitY counts as already having the reward.
			if (God.m_my.m_helmetHitY != 0) {
				drawAlreadyGetItem(g);
				return;
			}
			
			// draw thunder balls, alternating frames starting with the second
			image[0] = ImageManager.loadCImage("/images/thunder_ball_y00.png");
			image[1] = ImageManager.loadCImage("/images/thunder_ball_y01.png");
			imageSize = ImageManager.getImageSize(image[0]);
			flip = false;
			// This x value is overwritten at the start of each row; only y = 96 carries into the
			// loop.
			x = 108; y = 96;
			
			// Draws a 2-row by 3-column grid on a 16 px pitch. flip is not reset between rows, so
			// frames run 1,0,1 in the first row and 0,1,0 in the second, which gives a
			// checkerboard.
			for (int i = 0; i < 2; i++) {
				x = 108;
				for (int j = 0; j < 3; j++) {
					Image selectedImage;
					
					if (flip) {
						selectedImage = image[0];
					} else {
						selectedImage = image[1];
					}
					flip = !flip;
					
					g.drawImage(selectedImage,
								x, y, x + imageSize.width,  y + imageSize.height,
								0, 0, imageSize.width, imageSize.height, God.m_component);
					x += 16;
				}
				y += 16;
			}
		} else {
			TextScreen screen = createTextScreen(g);
			
			screen.add(1, new Point( 92, 96), "Go to");
			screen.add(2, new Point( 96, 106), "difficult");
			screen.add(3, new Point(122, 116), "course.");
			
			screen.draw();
		}
	}

	private void  drawStageGreenSlyme(Graphics g)
	{
		// This stage checks the first CONTINUE item rather than a heart or an equipment flag.
		if (God.m_my.m_itemDataSet.isID(ItemData.ID.CONTINUE, 1)) {
			drawAlreadyGetItem(g);
			return;
		}
		
		TextScreen screen = createTextScreen(g);
		
		screen.add(1, new Point(88, 108), "Destroy all");
		screen.draw();
	}

	private void  drawStageZombie(Graphics g)
	{
		Image image;
		Dimension imageSize;
		int x, y;
		
		// Index 1 is the first of the HEART_LOW checks, which run from 1 to 5 across the stages.
		if (God.m_my.m_itemDataSet.isID(ItemData.ID.HEART_LOW, 1)) {
			drawAlreadyGetItem(g);
			return;
		}
		
		image = ImageManager.loadCImage("/images/icon_door.png");
		imageSize = ImageManager.getImageSize(image);
		// The same door icon as drawStageRedSlyme, at the same 24x46 size, but moved to x = 120
		// and drawn without a slime.
		x = 120; y = 86;
		g.drawImage(image,
					x, y, x + 24, y + 46,
					0, 0, imageSize.width, imageSize.height, God.m_component);
	}

	private void  drawStageBigSlyme(Graphics g)
	{
		// This is one of two HEART_MIDDLE checks; drawStageSky uses index 1.
		if (God.m_my.m_itemDataSet.isID(ItemData.ID.HEART_MIDDLE, 2)) {
			drawAlreadyGetItem(g);
			return;
		}
		
		TextScreen screen = createTextScreen(g);
		screen.add(1, new Point( 94, 104), "A little");
		screen.add(2, new Point(128, 114), "time|");
		screen.draw();
	}

	private void  drawStageStoneFaceStatue2(Graphics g)
	{
		// A single palette is reused and recoloured for each seal. A sequence value outside 0..4
		// leaves the previous colour in place, or the new palette's default colour for the first
		// seal.
		DeviceSealPalette sealPalette = new DeviceSealPalette();
		int x = 100, y = 100;
		Image image;
		Dimension imageSize;
		
		if (God.m_my.m_haveHyperArmor) {
			drawAlreadyGetItem(g);
			return;
		}
		
		StageStoneFaceStatue2EventMonitorTask task = (StageStoneFaceStatue2EventMonitorTask) m_currentStage.getAttribute2Task(268435456);
		// Seal i is rotated by i*90 degrees and drawn 12 px right of the one before, with odd
		// seals 8 px lower. For four entries this gives x = 100, 112, 124, 136; y = 100, 108, 100,
		// 108; and angles 0, 90, 180, 270.
		for (int i = 0; i < task.m_sealDestorySequence.length; i++) {
			switch (task.m_sealDestorySequence[i]) {
			case 0:		sealPalette.setGray();		break;
			case 1:		sealPalette.setGold();		break;
			case 2:		sealPalette.setRed();		break;
			case 3:		sealPalette.setBlue();		break;
			case 4:		sealPalette.setGreen();		break;
			}
			
			int baseY = y;
			
			if ((i % 2) != 0) {
				baseY += 8;
			}
			
			// Each seal is loaded with the palette's current colour and its own angle, so the
			// order of the sequence decides both colour and position.
			image = ImageManager.loadCImageRotate("/images/seal.png", i * 90, sealPalette);
			imageSize = ImageManager.getImageSize(image);
			g.drawImage(image,
						x, baseY, x+ imageSize.width, baseY + imageSize.height,
						0, 0, imageSize.width, imageSize.height, God.m_component);
			x += 12;
		}
	}
	
	private void drawStageHurricane(Graphics g)
	{
		Image image;
		Dimension imageSize;
		int x, y;
		
		// Only the first HEART_HIGH item is checked here.
		if (God.m_my.m_itemDataSet.isID(ItemData.ID.HEART_HIGH, 1)) {
			drawAlreadyGetItem(g);
			return;
		}
		
		HurricaneCorePalette hurricaneCorePalette = new HurricaneCorePalette();
		hurricaneCorePalette.setRed();
		// Loads the hurricane core sprite recoloured red and scales it to 16x16 at (124,104).
		image = ImageManager.loadCImage("/images/hurricane_core.png", hurricaneCorePalette);
		imageSize = ImageManager.getImageSize(image);
		x = 124; y = 104;
		g.drawImage(image,
					x, y, x + 16, y + 16,
					0, 0, imageSize.width, imageSize.height, God.m_component);
	}

	private void drawStageGuarders(Graphics g)
	{
		// Uses the curse-resistance flag as this stage's reward test, then shows only text.
		if (God.m_my.m_resistCurse) {
			drawAlreadyGetItem(g);
			return;
		}
		
		TextScreen screen = createTextScreen(g);
		
		screen.add(1, new Point(102, 104), "Unlock");
		screen.add(2, new Point(126, 114), "wall.");
		screen.draw();
	}

	private void drawStageLast(Graphics g)
	{
		Image image;
		Dimension imageSize;
		Image[] bgImage = new Image[1];
		int x, y;
		
		// This stage has no item check. Before the true boss starts, it shows the player icon on a
		// floor strip with a "?" beneath. After that, it shows only the battle text.
		if (!God.m_trueBossStart) {
			image = ImageManager.loadCImage("/images/icon_my.png");
			imageSize = ImageManager.getImageSize(image);
			x = 120; y = 80;
			g.drawImage(image,
					x, y, x + imageSize.width, y +  imageSize.height,
					0, 0, imageSize.width, imageSize.height, God.m_component);
			
			// The strip sits at y = 111, just below the 80 px icon position, and uses this stage's
			// own tile with the same 8 px source slice and 16 px step as the other strips.
			x = 100; y = 111;
			bgImage[0] = ImageManager.loadCImage("/images/stage_last_bg1.png");
			imageSize = ImageManager.getImageSize(bgImage[0]);
			for (int i = 0; i < 4; i++) {
				g.drawImage(bgImage[0],
						x, y, x + 16, y + 8,
						8, 0, 16, 8, God.m_component);
				x += 16;
			}
			
			TextScreen screen = createTextScreen(g);
			screen.add(1, new Point( 128, 128), "?");
			screen.draw();
		} else {
			TextScreen screen = createTextScreen(g);
			screen.add(1, new Point(88, 104), "Fight!!");
			screen.add(2, new Point(88, 114), "last battle");
			screen.draw();
		}
	}
	
	/**
	 * This is the shared replacement hint that each stage method draws, returning early, once its
	 * reward test is met.
	 */
	private void drawAlreadyGetItem(Graphics g)
	{
		TextScreen screen = createTextScreen(g);
		
		screen.add(1, new Point(100, 104), "You got");
		screen.add(2, new Point(110, 114), "a item.");
		screen.draw();
	}
}
