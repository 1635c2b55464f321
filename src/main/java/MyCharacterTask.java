/*
 * Runs the player character one frame at a time. execute reads the controller bits, or a recorded
 * demo buffer, and turns them into status bits for walking, crouching, jumping, attacking and
 * dying. It then moves the hit-space position against background cells and other characters,
 * advances the animation, and checks collisions with every character task in the stage. Body,
 * helmet, gauntlet, armor, boots, sword and shield images, hit rectangles and weapon offsets are
 * parallel tables indexed by m_animeIndex, so each must keep one entry per animation frame.
 * Picked-up items are applied once each by powerup, and the resulting upgrades travel between
 * stages through PowerupData.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

public class MyCharacterTask extends CharacterTask {

	/**
	 * Bit flags combined in m_status, all in the low 16 bits. The high bits of the same field are
	 * used inline: 0x10000000 facing right, 0x20000000 facing left, 0x02000000 dead, 0x01000000
	 * receiving damage. The DIRECTION bits describe the ground pose, and the JUMP bits describe
	 * vertical state, where JUMP_NONE means standing on something.
	 */
	public static final int STATUS_DIRECTION_STOP = 0x00000001;
	public static final int STATUS_DIRECTION_MOVE = 0x00000002;
	public static final int STATUS_DIRECTION_CROUCH = 0x00000004;
	public static final int STATUS_JUMP_NONE = 0x00000008;
	public static final int STATUS_JUMP_UP = 0x00000010;
	public static final int STATUS_JUMP_DOWN = 0x00000020;
	public static final int STATUS_JUMP_FORCE_DOWN = 0x00000040;
	public static final int STATUS_ATTACK_EXECUTE = 0x00000100;
	public static final int STATUS_DROP_HOLE = 0x00000200;
	public static final int STATUS_SAVE_GROUND_REQUEST = 0x00000400;
	public static final int STATUS_DROP_HOLE_DIE = 0x00000800;
	public static final int STATUS_SHIELD = 0x00001000;
	public static final int STATUS_CURSE = 0x00002000;
	public static final int STATUS_PRAY = 0x00004000;

	/**
	 * Frame numbers for every per-frame table: 0 stand, 1-6 walk cycle, 7 jump, 8 crouch, 9-11
	 * attack, 12-14 crouching attack, 15-17 death, 18 curse, 19 pray. That makes 20 frames,
	 * matching the 20 images loaded per list in setImage.
	 */
	public static final int ANIME_INDEX_MY_STOP = 0;
	public static final int ANIME_INDEX_MY_MOVE_START = 1;
	public static final int ANIME_INDEX_MY_MOVE_END = 6;
	public static final int ANIME_INDEX_MY_JUMP = 7;
	public static final int ANIME_INDEX_MY_CROUCH = 8;
	public static final int ANIME_INDEX_MY_ATTACK_START = 9;
	public static final int ANIME_INDEX_MY_ATTACK_MIDDLE1 = 10;
	public static final int ANIME_INDEX_MY_ATTACK_END = 11;
	public static final int ANIME_INDEX_MY_ATTACK_CROUCH_START = 12;
	public static final int ANIME_INDEX_MY_ATTACK_CROUCH_MIDDLE1 = 13;
	public static final int ANIME_INDEX_MY_ATTACK_CROUCH_END = 14;
	public static final int ANIME_INDEX_MY_DIE_START = 15;
	public static final int ANIME_INDEX_MY_DIE_END = 17;
	public static final int ANIME_INDEX_MY_CURSE = 18;
	public static final int ANIME_INDEX_MY_PRAY = 19;

	/**
	 * Reload value for the walk countdown; the frame advances when the countdown drops below zero,
	 * so each walk frame shows for 6 executes (5,4,3,2,1,0,-1).
	 */
	private final int ANIME_MOVE_WAIT = 5;
	/**
	 * Default reload value for the attack countdown; with 6 each of the three attack frames lasts
	 * 7 executes, about 21 frames per swing.
	 */
	public final int ANIME_ATTACK_WAIT = 6;
	/**
	 * Executes per death frame once the death animation has started on the ground.
	 */
	private final int ANIME_DIE_WAIT = 20;

	public final int HYPER_SWORD_ATTACK_MAGNITY = 10;

	/**
	 * This frame's input bits: 1 up, 2 down, 4 and 8 the two horizontal sides, 0x10 attack, 0x20
	 * jump. Clearing the mask 0x7f removes all of them.
	 */
	public int m_controllerStatus;

	/**
	 * Potions never raise life above this; heart items raise it.
	 */
	public int m_lifeMax = 300;

	/**
	 * Forty sword images: frames 0-19 are normal and frames 20-39 are the same files recoloured
	 * with SwordPalette. m_swordImages is the 20-entry working view.
	 */
	public ArrayList<Image> m_swordImages = new ArrayList<Image>();
	public ArrayList<Image> m_swordImagesStock = new ArrayList<Image>();
	public Image m_swordImage;
	public Image m_hyperSwordImage;
	public Point m_swordXY = new Point();
	public Dimension m_swordWH = new Dimension();
	/**
	 * The master rect holds the raw table entry for the current frame; setSideHitRect turns it
	 * into m_swordHitRect for the facing side.
	 */
	public Rectangle m_swordHitRect = new Rectangle();
	public Rectangle m_swordMasterHitRect = new Rectangle();
	public Dimension m_swordImageWH = new Dimension();

	/**
	 * Forty shield images: frames 0-19 small shield and 20-39 large shield; setShieldImage copies
	 * one half into m_shieldImages.
	 */
	public ArrayList<Image> m_shieldImages = new ArrayList<Image>();
	public ArrayList<Image> m_shieldImagesStock = new ArrayList<Image>();
	public Image m_shieldImage;
	public Point m_shieldXY = new Point();
	public Dimension m_shieldWH = new Dimension();
	public Rectangle m_shieldHitRect = new Rectangle();
	public Rectangle m_shieldMasterHitRect = new Rectangle();
	public Dimension m_shieldImageWH = new Dimension();

	public ArrayList<Image> m_helmetImages = new ArrayList<Image>();
	public Image m_helmetImage;

	public ArrayList<Image> m_gauntletImages = new ArrayList<Image>();
	public Image m_gauntletImage;

	public ArrayList<Image> m_armorImages = new ArrayList<Image>();
	public Image m_armorImage;

	public ArrayList<Image> m_bootsImages = new ArrayList<Image>();
	public Image m_bootsImage;

	/**
	 * Per-frame hit tables, sized in the constructor from the body image count and filled by
	 * setHitRects.
	 */
	public Rectangle m_hitRects[];
	public Rectangle m_swordHitRects[];
	public Rectangle m_shieldHitRects[];

	private int m_attackStatus = 0;
	/**
	 * Countdown shared by the walk cycle and the attack sequence in animation().
	 */
	private int m_moveAnimeWait = ANIME_MOVE_WAIT;
	/**
	 * Attack countdown reload: 6 normally, 2 after the hyper gauntlet, and carried across stages
	 * in PowerupData.
	 */
	public int m_attackAnimeWait = ANIME_ATTACK_WAIT;

	/**
	 * Initial upward speed of a jump. Each vertical step moves by the speed and then subtracts 2,
	 * so 15+13+...+1 gives a 64-pixel rise over 8 steps.
	 */
	public int m_jumpGravity = 15;
	/**
	 * Current vertical speed, where positive moves up (y decreases). It is clamped at -8 while
	 * falling.
	 */
	private int m_workJumpGravity;
	/**
	 * Running sum of the negative fall speeds, used to play the drop sound once a forced fall
	 * passes -60.
	 */
	private int m_jumpDownTotal = 0;
	private boolean m_jumpDropSound = false;
	/**
	 * Skip counter that makes the vertical step happen on every second execute.
	 */
	private int m_jumpWait = 1;
	/**
	 * Number of vertical steps during which a forced fall ignores ground. The work counter is
	 * decremented before the landing test, so starting at 4 the first landing chance is the 5th
	 * step, after falling 1+3+5+7+8 = 24 pixels.
	 */
	private int m_crouchForceDownCount = 4;
	private int m_workCrouchForceDownCount;
	/**
	 * Background cell under the hit rect from the latest ground test; 0 means no ground cell. A
	 * crouch-jump drops through only if this cell is not opaque.
	 */
	private short m_lastRideCell;

	/**
	 * Edge latches so a held key acts once. The jump latch is released only when the key is up
	 * while standing, and the attack latch only when the key is up and no attack is running.
	 */
	private boolean m_jumpKeyDown = false;
	private boolean m_attackKeyDown = false;

	/**
	 * Knockback state. The direction is 0x10000000 to push toward +x and anything else toward -x.
	 * m_hitGravity is pixels per frame, with 0 meaning 3. m_workHitGravity is the number of frames
	 * left, and while it is non-zero input-driven movement is skipped.
	 */
	private int m_hitDirection = 0;
	private int m_hitGravity = 0;
	private int m_workHitGravity = 0;

	/**
	 * Ring of the last 10 standing positions as {x, y}, written by saveSafeGround and read by
	 * getSafeGround.
	 */
	private int m_lastSafeGround[][] = new int[10][2]; /* 落とし穴脱出リスポーン用 */
	public int m_lastSafeGroundIndex = 0;

	/**
	 * Set while standing on a wall-range background cell or on another character with no ceiling
	 * cell overhead; both are cleared when walking off an edge.
	 */
	public boolean m_onGround, m_onFloatGround;

	/**
	 * Invulnerability frames granted after a shield block.
	 */
	public int m_shieldNoHitCount;
	/**
	 * Weapon draw offsets from m_XY per animation frame. Index [0] is used when facing right and
	 * [1] otherwise.
	 */
	private Point m_swordOffsets[][];
	private Point m_shieldOffsets[][];

	/**
	 * Frames dieProcess waits before restarting the stage: 150 normally, 300 after a pit death.
	 */
	private long m_restartWaitTime = 150;
	/**
	 * The death animation waits until the body is on ground. This flag makes its start happen only
	 * once per death.
	 */
	private boolean m_dieAnimationStart = false;

	/* powerup or item status */
	public int m_damageStock = 0;
	/**
	 * Collected items. powerup applies each one once, marked by its m_poweruped flag.
	 */
	public ItemDataSet m_itemDataSet = new ItemDataSet();
	public boolean m_haveBell = false;
	public int m_timeIncrease = 1;
	public boolean m_resistFire = false;
	public boolean m_resistThunder = false;
	public boolean m_resistCurse = false;
	public boolean m_resistCurse2 = false;
	public boolean m_sanitize = false;
	/**
	 * Shield hit rect top and height used by setHitRects: 8 and 12 for the small shield, 6 and 22
	 * after the hyper shield.
	 */
	public int m_shieldHitY = 8;
	public int m_shieldHitH = 12;
	/**
	 * Pixels cut from the top of the body hit rect for damage. A non-zero value also makes the
	 * helmet layer and the cyan debug rect draw.
	 */
	public int m_helmetHitY = 0;
	/**
	 * Passed to receiveDamage on sword hits; raised to 2 by the hyper gauntlet.
	 */
	public int m_enemyNoHitLevel = 1;
	public boolean m_haveHyperShield = false;
	public boolean m_haveHyperSword = false;
	public boolean m_haveHyperArmor = false;
	public boolean m_haveHyperGauntlet = false;
	public boolean m_haveBoots = false;

	public boolean m_doorTouch[] = { false, false };

	public int m_receiveBulletCount = 0;

	public int m_slymeJumpThrough = 0;

	/**
	 * m_curseWait counts frames of suppressed input and screen shake; STATUS_CURSE is cleared when
	 * it reaches 0. While the curse bit is set, animation() shows m_curseAnimeIndex.
	 */
	public boolean m_curse = false;
	public int m_curseAnimeIndex = ANIME_INDEX_MY_CURSE;
	public int m_curseWait = 0;

	public int m_prayAnimeIndex = ANIME_INDEX_MY_PRAY;

	/**
	 * While set, the low 7 input bits are cleared each frame. m_disableInputOnInput injects bits
	 * once and is then zeroed.
	 */
	public boolean m_disableInput = false;
	public int m_disableInputOnInput;

	/**
	 * When set, the standing ground test in execute is skipped, so the character cannot start
	 * falling.
	 */
	public boolean m_disableGround = false;

	/**
	 * Tables are allocated from m_images.size() after setImage has filled it, and setHitRects and
	 * setWeaponOffsets must run after their arrays exist or they would write into null arrays. The
	 * initial status stands still, facing right, on ground.
	 */
	public MyCharacterTask() {
		super(1, 536870914);
		this.setImage(0);

		m_life = m_lifeMax;
		/* 0x10000000 : facing right */
		m_status = STATUS_DIRECTION_STOP | 0x10000000 | STATUS_JUMP_NONE;
		m_bgPriority = 1;
		m_bgGraphicsOverride = true;
		m_shieldNoHitCount = 5;
		m_sendDamage = 10;

		// Every per-frame table gets one slot per body image (20). Adding a frame means adding an
		// entry to every image list, hit table and offset table.
		int size = m_images.size();
		m_hitRects = new Rectangle[size];
		m_swordHitRects = new Rectangle[size];
		m_shieldHitRects = new Rectangle[size];

		this.setHitRects();

		m_swordOffsets = new Point[size][2];
		m_shieldOffsets = new Point[size][2];

		this.setWeaponOffsets();
	}

	/**
	 * Reloads every image list. A non-zero bright temporarily puts God's chromakey filter into
	 * bright mode at that level, so the images load brightened, then restores the previous filter
	 * settings. With 0 the filter is left untouched.
	 */
	public void setImage(int bright) {
		boolean saved = false;
		int saveBright = 0;

		if (bright != 0) {
			saved = God.m_chromakeyFilter.m_brightMode;
			saveBright = God.m_chromakeyFilter.m_bright;

			God.m_chromakeyFilter.m_brightMode = true;
			God.m_chromakeyFilter.m_bright = bright;
		}

		// Lists are cleared first so a reload replaces entries instead of appending past the 20
		// frames.
		m_images.clear();
		m_helmetImages.clear();
		m_gauntletImages.clear();
		m_armorImages.clear();
		m_bootsImages.clear();

		m_swordImages.clear();
		m_swordImagesStock.clear();
		m_shieldImages.clear();
		m_shieldImagesStock.clear();

		// Loaded in animation-index order; position in the list is the frame number.
		m_images.add(ImageManager.loadCImage("/images/my_normal_m00.png"));
		m_images.add(ImageManager.loadCImage("/images/my_normal_m01.png"));
		m_images.add(ImageManager.loadCImage("/images/my_normal_m02.png"));
		m_images.add(ImageManager.loadCImage("/images/my_normal_m03.png"));
		m_images.add(ImageManager.loadCImage("/images/my_normal_m04.png"));
		m_images.add(ImageManager.loadCImage("/images/my_normal_m05.png"));
		m_images.add(ImageManager.loadCImage("/images/my_normal_m06.png"));
		m_images.add(ImageManager.loadCImage("/images/my_normal_j00.png"));
		m_images.add(ImageManager.loadCImage("/images/my_normal_mc00.png"));
		m_images.add(ImageManager.loadCImage("/images/my_normal_as00.png"));
		m_images.add(ImageManager.loadCImage("/images/my_normal_as01.png"));
		m_images.add(ImageManager.loadCImage("/images/my_normal_as02.png"));
		m_images.add(ImageManager.loadCImage("/images/my_normal_ac00.png"));
		m_images.add(ImageManager.loadCImage("/images/my_normal_ac01.png"));
		m_images.add(ImageManager.loadCImage("/images/my_normal_ac02.png"));
		m_images.add(ImageManager.loadCImage("/images/my_normal_d00.png"));
		m_images.add(ImageManager.loadCImage("/images/my_normal_d01.png"));
		m_images.add(ImageManager.loadCImage("/images/my_normal_d02.png"));

		m_images.add(ImageManager.loadCImage("/images/my_normal_c00.png"));
		m_images.add(ImageManager.loadCImage("/images/my_normal_p00.png"));

		// m_imageWH comes from frame 0 and is used for every frame.
		m_image = m_images.get(0);
		m_imageWH = ImageManager.getImageSize(m_image);

		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_m00.png"));
		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_m01.png"));
		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_m02.png"));
		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_m03.png"));
		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_m04.png"));
		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_m05.png"));
		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_m06.png"));
		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_j00.png"));
		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_mc00.png"));
		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_as00.png"));
		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_as01.png"));
		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_as02.png"));
		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_ac00.png"));
		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_ac01.png"));
		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_ac02.png"));
		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_d00.png"));
		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_d01.png"));
		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_d02.png"));

		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_c00.png"));
		m_helmetImages.add(ImageManager.loadCImage("/images/my_helmet_p00.png"));

		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_m00.png"));
		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_m01.png"));
		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_m02.png"));
		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_m03.png"));
		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_m04.png"));
		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_m05.png"));
		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_m06.png"));
		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_j00.png"));
		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_mc00.png"));
		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_as00.png"));
		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_as01.png"));
		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_as02.png"));
		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_ac00.png"));
		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_ac01.png"));
		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_ac02.png"));
		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_d00.png"));
		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_d01.png"));
		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_d02.png"));

		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_c00.png"));
		m_gauntletImages.add(ImageManager.loadCImage("/images/my_gauntlet_p00.png"));

		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_m00.png"));
		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_m01.png"));
		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_m02.png"));
		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_m03.png"));
		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_m04.png"));
		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_m05.png"));
		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_m06.png"));
		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_j00.png"));
		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_mc00.png"));
		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_as00.png"));
		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_as01.png"));
		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_as02.png"));
		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_ac00.png"));
		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_ac01.png"));
		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_ac02.png"));
		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_d00.png"));
		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_d01.png"));
		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_d02.png"));

		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_c00.png"));
		m_armorImages.add(ImageManager.loadCImage("/images/my_armor_p00.png"));

		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_m00.png"));
		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_m01.png"));
		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_m02.png"));
		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_m03.png"));
		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_m04.png"));
		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_m05.png"));
		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_m06.png"));
		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_j00.png"));
		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_mc00.png"));
		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_as00.png"));
		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_as01.png"));
		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_as02.png"));
		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_ac00.png"));
		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_ac01.png"));
		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_ac02.png"));
		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_d00.png"));
		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_d01.png"));
		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_d02.png"));

		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_c00.png"));
		m_bootsImages.add(ImageManager.loadCImage("/images/my_boots_p00.png"));

		// Sword frames follow the body order; the attack files serve both the standing and
		// crouching attack frames.
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m00.png"));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m01.png"));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m02.png"));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m03.png"));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m04.png"));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m05.png"));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m06.png"));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_j00.png"));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_mc00.png"));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_a00.png"));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_a01.png"));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_a02.png"));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_a00.png"));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_a01.png"));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_a02.png"));
		// Fillers keep death frames 15-17 aligned with the body list; the sword is not drawn while
		// dead.
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m00.png")); /* dummy */
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m00.png")); /* dummy */
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m00.png")); /* dummy */
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m00.png")); /* dummy */
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_p00.png"));

		// Second set of the same sword files, recoloured through SwordPalette, forming frames
		// 20-39 of the stock.
		SwordPalette swordPalette = new SwordPalette(God.m_chromakey, 200);
		swordPalette.setSkyBlue();

		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m00.png", swordPalette));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m01.png", swordPalette));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m02.png", swordPalette));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m03.png", swordPalette));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m04.png", swordPalette));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m05.png", swordPalette));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m06.png", swordPalette));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_j00.png", swordPalette));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_mc00.png", swordPalette));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_a00.png", swordPalette));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_a01.png", swordPalette));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_a02.png", swordPalette));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_a00.png", swordPalette));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_a01.png", swordPalette));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_a02.png", swordPalette));
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m00.png", swordPalette)); /* dummy */
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m00.png", swordPalette)); /* dummy */
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m00.png", swordPalette)); /* dummy */
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_m00.png", swordPalette)); /* dummy */
		m_swordImagesStock.add(ImageManager.loadCImage("/images/my_sword_p00.png", swordPalette));

		// Copies the first 20 of the 40 stock images so the working list has one image per frame.
		for (int i = 0; i < m_swordImagesStock.size() / 2; i++) {
			m_swordImages.add(m_swordImagesStock.get(i));
		}

		this.setSwordImage(0);

		// The sword draw size is taken from frame 0 and used for all frames.
		m_swordImage = m_swordImages.get(0);
		m_swordWH = ImageManager.getImageSize(m_swordImage);
		m_swordImageWH = ImageManager.getImageSize(m_swordImage);

		// Comments mark which animation frames each group covers; death frames again use filler
		// entries.
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield00.png")); /* MOVE */
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield01.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield02.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield03.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield04.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield05.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield06.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield00.png")); /* JUMP */
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield00.png")); /* CROUCH */
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield07.png")); /* ATTACK timing1 */
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield07.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield07.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield07.png")); /* ATTACK CROUCH timing1 */
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield07.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield07.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield00.png")); /* dummy */
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield00.png")); /* dummy */
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield00.png")); /* dummy */
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield00.png")); /* dummy */
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_p00.png"));

		// Large-shield set with the same frame layout, forming entries 20-39.
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large00.png")); /* move */
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large01.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large02.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large03.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large04.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large05.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large06.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large00.png")); /* JUMP */
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large00.png")); /* CROUCH */
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large07.png")); /* ATTACK timing1 */
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large07.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large07.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large07.png")); /* ATTACK CROUCH */
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large07.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large07.png"));
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large00.png")); /* dummy */
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large00.png")); /* dummy */
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large00.png")); /* dummy */
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large00.png")); /* dummy */
		m_shieldImagesStock.add(ImageManager.loadCImage("/images/my_shield_large_p00.png"));

		for (int i = 0; i < m_shieldImagesStock.size() / 2; i++) {
			m_shieldImages.add(m_shieldImagesStock.get(i));
		}

		// Keeps the large shield after a reload if it was already owned.
		if (m_haveHyperShield)
			this.setShieldImage(1);
		else
			this.setShieldImage(0);

		m_shieldImage = m_shieldImages.get(0);
		m_shieldWH = ImageManager.getImageSize(m_shieldImage);
		m_shieldImageWH = ImageManager.getImageSize(m_shieldImage);

		// Restores the filter only in the case where it was changed above.
		if (bright != 0) {
			God.m_chromakeyFilter.m_brightMode = saved;
			God.m_chromakeyFilter.m_bright = saveBright;
		}
	}

	/**
	 * Builds a PowerupData with starting values, taking attack power from God.m_attackPower, and
	 * applies it through setPowerupData. This also rebuilds the shield hit rects and images.
	 */
	public void initializePowerup() {
		PowerupData _powerup = new PowerupData();

		_powerup.m_sendDamage = God.m_attackPower;

		_powerup.m_attackAnimeWait = ANIME_ATTACK_WAIT;
		_powerup.m_haveBell = false;
		_powerup.m_timeIncrease = 1;
		_powerup.m_resistFire = false;
		_powerup.m_resistThunder = false;
		_powerup.m_resistCurse = false;
		_powerup.m_resistCurse2 = false;
		_powerup.m_sanitize = false;
		m_haveHyperShield = false;
		_powerup.m_shieldHitY = 8;
		_powerup.m_shieldHitH = 12;
		_powerup.m_helmetHitY = 0;
		_powerup.m_enemyNoHitLevel = 1;
		_powerup.m_haveHyperSword = false;
		_powerup.m_haveHyperArmor = false;
		_powerup.m_haveHyperGauntlet = false;
		_powerup.m_haveBoots = false;

		this.setPowerupData(_powerup);

		m_curse = false;
	}

	/**
	 * Resets per-life state: status bits, ground, hit and invulnerability state, curse timer,
	 * keys, door flags and counters. Every safe-ground slot is set to the current position, so a
	 * pit respawn before any save returns here.
	 */
	@Override
	public void initialize() {
		/* 0x02000000 : die */
		m_status &= ~(0x02000000 | STATUS_PRAY | STATUS_CURSE | STATUS_DROP_HOLE_DIE | STATUS_SAVE_GROUND_REQUEST
				| STATUS_DROP_HOLE | STATUS_JUMP_FORCE_DOWN | STATUS_JUMP_DOWN | STATUS_JUMP_UP);
		m_workJumpGravity = 0;

		m_animeIndex = ANIME_INDEX_MY_STOP;

		m_disableInput = false;
		m_disableGround = false;

		m_damageStock = 0;
		m_dieAnimationStart = false;
		m_hitOn = true;
		m_workNoHitCount = 0;

		// Brings the hit-space coordinates in line with m_XY before the safe-ground ring copies
		// m_XY.
		this.draw2HitCoordinate();

		m_curseWait = 0;

		for (int i = 0; i < m_lastSafeGround.length; i++) {
			m_lastSafeGround[i][0] = m_XY.x;
			m_lastSafeGround[i][1] = m_XY.y;
		}

		// Keys are removed on each initialize; other items stay.
		m_itemDataSet.remove(ItemData.ID.KEY);
		m_doorTouch[0] = false;
		m_doorTouch[1] = false;

		m_receiveBulletCount = 0;
		m_slymeJumpThrough = 0;
	}

	/**
	 * Body rect is 8 pixels wide at x 12. Crouching frames lower its top to 10 with height 22, so
	 * the rect still ends at 32. Must be rerun whenever m_shieldHitY, m_shieldHitH or
	 * m_haveHyperShield change.
	 */
	private void setHitRects() {
		int y, h;

		y = 0;
		h = 32;

		m_hitRects[ANIME_INDEX_MY_STOP] = new Rectangle(12, y, 8, h);
		m_hitRects[ANIME_INDEX_MY_STOP + 1] = new Rectangle(12, y, 8, h);
		m_hitRects[ANIME_INDEX_MY_STOP + 2] = new Rectangle(12, y, 8, h);
		m_hitRects[ANIME_INDEX_MY_STOP + 3] = new Rectangle(12, y, 8, h);
		m_hitRects[ANIME_INDEX_MY_STOP + 4] = new Rectangle(12, y, 8, h);
		m_hitRects[ANIME_INDEX_MY_STOP + 5] = new Rectangle(12, y, 8, h);
		m_hitRects[ANIME_INDEX_MY_STOP + 6] = new Rectangle(12, y, 8, h);
		m_hitRects[ANIME_INDEX_MY_JUMP] = new Rectangle(12, y, 8, h);

		y = 10;
		h = 22;

		m_hitRects[ANIME_INDEX_MY_CROUCH] = new Rectangle(12, y, 8, h);

		y = 0;
		h = 32;

		m_hitRects[ANIME_INDEX_MY_ATTACK_START] = new Rectangle(12, y, 8, h);
		m_hitRects[ANIME_INDEX_MY_ATTACK_MIDDLE1] = new Rectangle(12, y, 8, h);
		m_hitRects[ANIME_INDEX_MY_ATTACK_END] = new Rectangle(12, y, 8, h);

		y = 10;
		h = 22;

		m_hitRects[ANIME_INDEX_MY_ATTACK_CROUCH_START] = new Rectangle(12, y, 8, h);
		m_hitRects[ANIME_INDEX_MY_ATTACK_CROUCH_MIDDLE1] = new Rectangle(12, y, 8, h);
		m_hitRects[ANIME_INDEX_MY_ATTACK_CROUCH_END] = new Rectangle(12, y, 8, h);

		m_hitRects[ANIME_INDEX_MY_DIE_START] = new Rectangle(12, 0, 8, 32);
		m_hitRects[ANIME_INDEX_MY_DIE_START + 1] = new Rectangle(12, 0, 8, 32);
		m_hitRects[ANIME_INDEX_MY_DIE_END] = new Rectangle(12, 0, 8, 32);
		m_hitRects[ANIME_INDEX_MY_CURSE] = new Rectangle(12, 0, 8, 32);
		m_hitRects[ANIME_INDEX_MY_PRAY] = new Rectangle(12, 0, 8, 32);

		int w = 32;
		int h2 = 32;

		// The sword only hits on the last frame of each attack (11 and 14); every other frame has
		// an empty rect.
		m_swordHitRects[ANIME_INDEX_MY_STOP] = new Rectangle(0, 0, 0, 0); /* dummy */
		m_swordHitRects[ANIME_INDEX_MY_STOP + 1] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_MY_STOP + 2] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_MY_STOP + 3] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_MY_STOP + 4] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_MY_STOP + 5] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_MY_STOP + 6] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_MY_JUMP] = new Rectangle(0, 0, 0, 0);

		m_swordHitRects[ANIME_INDEX_MY_CROUCH] = new Rectangle(0, 0, 0, 0);

		m_swordHitRects[ANIME_INDEX_MY_ATTACK_START] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_MY_ATTACK_MIDDLE1] = new Rectangle(0, 0, 0, 0);
		// ANIME_INDEX_MY_ATTACK_MIDDLE1 + 1 is frame 11, ANIME_INDEX_MY_ATTACK_END.
		m_swordHitRects[ANIME_INDEX_MY_ATTACK_MIDDLE1 + 1] = new Rectangle(12, 10, 20, 8);

		m_swordHitRects[ANIME_INDEX_MY_ATTACK_CROUCH_START] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_MY_ATTACK_CROUCH_MIDDLE1] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_MY_ATTACK_CROUCH_END] = new Rectangle(12, 11, 20, 8);

		m_swordHitRects[ANIME_INDEX_MY_DIE_START] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_MY_DIE_START + 1] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_MY_DIE_END] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_MY_CURSE] = new Rectangle(0, 0, 0, 0);
		m_swordHitRects[ANIME_INDEX_MY_PRAY] = new Rectangle(0, 0, 0, 0);

		// The shield rect is 8 wide at x 4, with top and height from the shield fields.
		w = 8;
		h2 = this.m_shieldHitH;

		int offset = 4;

		/* the large shield is shorter while crouching */
		int crouchH = h2;

		// With the hyper shield the crouching height is 22 - 5 = 17 instead of the full 22.
		if (m_haveHyperShield) {
			crouchH -= 5;
		}

		m_shieldHitRects[ANIME_INDEX_MY_STOP] = new Rectangle(offset, m_shieldHitY, w, h2);
		m_shieldHitRects[ANIME_INDEX_MY_STOP + 1] = new Rectangle(offset, m_shieldHitY, w, h2);
		m_shieldHitRects[ANIME_INDEX_MY_STOP + 2] = new Rectangle(offset, m_shieldHitY, w, h2);
		m_shieldHitRects[ANIME_INDEX_MY_STOP + 3] = new Rectangle(offset, m_shieldHitY, w, h2);
		m_shieldHitRects[ANIME_INDEX_MY_STOP + 4] = new Rectangle(offset, m_shieldHitY, w, h2);
		m_shieldHitRects[ANIME_INDEX_MY_STOP + 5] = new Rectangle(offset, m_shieldHitY, w, h2);
		m_shieldHitRects[ANIME_INDEX_MY_STOP + 6] = new Rectangle(offset, m_shieldHitY, w, h2);
		m_shieldHitRects[ANIME_INDEX_MY_JUMP] = new Rectangle(offset, m_shieldHitY, w, h2);

		m_shieldHitRects[ANIME_INDEX_MY_CROUCH] = new Rectangle(offset, m_shieldHitY, w, crouchH);

		m_shieldHitRects[ANIME_INDEX_MY_ATTACK_START] = new Rectangle(offset, m_shieldHitY, w, h2);
		m_shieldHitRects[ANIME_INDEX_MY_ATTACK_MIDDLE1] = new Rectangle(offset, m_shieldHitY, w, h2);
		m_shieldHitRects[ANIME_INDEX_MY_ATTACK_END] = new Rectangle(offset, m_shieldHitY, w, h2);

		m_shieldHitRects[ANIME_INDEX_MY_ATTACK_CROUCH_START] = new Rectangle(offset, m_shieldHitY, w, crouchH);
		m_shieldHitRects[ANIME_INDEX_MY_ATTACK_CROUCH_MIDDLE1] = new Rectangle(offset, m_shieldHitY, w, crouchH);
		m_shieldHitRects[ANIME_INDEX_MY_ATTACK_CROUCH_END] = new Rectangle(offset, m_shieldHitY, w, crouchH);

		// Death, curse and pray frames have no shield rect, so nothing can be blocked in those
		// poses.
		m_shieldHitRects[ANIME_INDEX_MY_DIE_START] = new Rectangle(0, 0, 0, 0);
		m_shieldHitRects[ANIME_INDEX_MY_DIE_START + 1] = new Rectangle(0, 0, 0, 0);
		m_shieldHitRects[ANIME_INDEX_MY_DIE_END] = new Rectangle(0, 0, 0, 0);
		m_shieldHitRects[ANIME_INDEX_MY_CURSE] = new Rectangle(0, 0, 0, 0);
		m_shieldHitRects[ANIME_INDEX_MY_PRAY] = new Rectangle(0, 0, 0, 0);
	}

	/**
	 * Fills the per-frame draw offsets. Sword offsets for side [1] mirror side [0] by negating x.
	 * For example, crouch attack end is (30, 6) facing right and (-30, 6) otherwise.
	 */
	private void setWeaponOffsets() {
		m_swordOffsets[ANIME_INDEX_MY_STOP][0] = new Point(0 - 0, 0 - 0);
		m_swordOffsets[ANIME_INDEX_MY_STOP + 1][0] = new Point(0 - 0, 0 - 0);
		m_swordOffsets[ANIME_INDEX_MY_STOP + 2][0] = new Point(0 - 0, 0 - 0);
		m_swordOffsets[ANIME_INDEX_MY_STOP + 3][0] = new Point(0 - 0, 0 - 0);
		m_swordOffsets[ANIME_INDEX_MY_STOP + 4][0] = new Point(0 - 0, 0 - 0);
		m_swordOffsets[ANIME_INDEX_MY_STOP + 5][0] = new Point(0 - 0, 0 - 0);
		m_swordOffsets[ANIME_INDEX_MY_STOP + 6][0] = new Point(0 - 0, 0 - 0);
		m_swordOffsets[ANIME_INDEX_MY_JUMP][0] = new Point(0 - 5, 0 - 5);

		m_swordOffsets[ANIME_INDEX_MY_CROUCH][0] = new Point(0 - 0, 0 - 0);

		m_swordOffsets[ANIME_INDEX_MY_ATTACK_START][0] = new Point(0 - 26, 0 - 10);
		m_swordOffsets[ANIME_INDEX_MY_ATTACK_MIDDLE1][0] = new Point(0 - 11, 0 - 29);

		m_swordOffsets[ANIME_INDEX_MY_ATTACK_MIDDLE1 + 1][0] = new Point(0 + 30, 0 - 0);

		m_swordOffsets[ANIME_INDEX_MY_ATTACK_CROUCH_START][0] = new Point(0 - 25, 0 - 4);
		m_swordOffsets[ANIME_INDEX_MY_ATTACK_CROUCH_MIDDLE1][0] = new Point(0 - 10, 0 - 25);

		m_swordOffsets[ANIME_INDEX_MY_ATTACK_CROUCH_END][0] = new Point(0 - 10 + 40, 0 - 25 + 31);

		m_swordOffsets[ANIME_INDEX_MY_DIE_START][0] = new Point(0, 0);
		m_swordOffsets[ANIME_INDEX_MY_DIE_START + 1][0] = new Point(0, 0);
		m_swordOffsets[ANIME_INDEX_MY_DIE_END][0] = new Point(0, 0);
		m_swordOffsets[ANIME_INDEX_MY_CURSE][0] = new Point(0, 0);
		m_swordOffsets[ANIME_INDEX_MY_PRAY][0] = new Point(0, -32);

		m_swordOffsets[ANIME_INDEX_MY_STOP][1] = new Point(0 - 0, 0 - 0);
		m_swordOffsets[ANIME_INDEX_MY_STOP + 1][1] = new Point(0 - 0, 0 - 0);
		m_swordOffsets[ANIME_INDEX_MY_STOP + 2][1] = new Point(0 - 0, 0 - 0);
		m_swordOffsets[ANIME_INDEX_MY_STOP + 3][1] = new Point(0 - 0, 0 - 0);
		m_swordOffsets[ANIME_INDEX_MY_STOP + 4][1] = new Point(0 - 0, 0 - 0);
		m_swordOffsets[ANIME_INDEX_MY_STOP + 5][1] = new Point(0 - 0, 0 - 0);
		m_swordOffsets[ANIME_INDEX_MY_STOP + 6][1] = new Point(0 - 0, 0 - 0);
		m_swordOffsets[ANIME_INDEX_MY_JUMP][1] = new Point(0 + 5, 0 - 5);

		m_swordOffsets[ANIME_INDEX_MY_CROUCH][1] = new Point(0 - 0, 0 - 0);

		m_swordOffsets[ANIME_INDEX_MY_ATTACK_START][1] = new Point(0 + 26, 0 - 10);
		m_swordOffsets[ANIME_INDEX_MY_ATTACK_MIDDLE1][1] = new Point(0 + 11, 0 - 29);

		m_swordOffsets[ANIME_INDEX_MY_ATTACK_MIDDLE1 + 1][1] = new Point(0 - 30, 0 - 0);

		m_swordOffsets[ANIME_INDEX_MY_ATTACK_CROUCH_START][1] = new Point(0 + 25, 0 - 4);
		m_swordOffsets[ANIME_INDEX_MY_ATTACK_CROUCH_MIDDLE1][1] = new Point(0 + 10, 0 - 25);

		m_swordOffsets[ANIME_INDEX_MY_ATTACK_CROUCH_END][1] = new Point(0 + 10 - 40, 0 - 25 + 31);

		m_swordOffsets[ANIME_INDEX_MY_DIE_START][1] = new Point(0, 0);
		m_swordOffsets[ANIME_INDEX_MY_DIE_START + 1][1] = new Point(0, 0);
		m_swordOffsets[ANIME_INDEX_MY_DIE_END][1] = new Point(0, 0);
		m_swordOffsets[ANIME_INDEX_MY_CURSE][1] = new Point(0, 0);
		m_swordOffsets[ANIME_INDEX_MY_PRAY][1] = new Point(0, -32);

		// Shield sits at x 18 facing right and -2 otherwise. Attack frames start 3 pixels closer
		// (15 and 1) and move 1 then 3 more pixels each frame. For example, attack end is (11, 2)
		// and (5, 2).
		int xx = 18;
		int xx2 = 18 - 3;

		m_shieldOffsets[ANIME_INDEX_MY_STOP][0] = new Point(xx, 0 - 0);
		m_shieldOffsets[ANIME_INDEX_MY_STOP + 1][0] = new Point(xx, 0 - 0);
		m_shieldOffsets[ANIME_INDEX_MY_STOP + 2][0] = new Point(xx, 0 - 0);
		m_shieldOffsets[ANIME_INDEX_MY_STOP + 3][0] = new Point(xx, 0 - 0);
		m_shieldOffsets[ANIME_INDEX_MY_STOP + 4][0] = new Point(xx, 0 - 0);
		m_shieldOffsets[ANIME_INDEX_MY_STOP + 5][0] = new Point(xx, 0 - 0);
		m_shieldOffsets[ANIME_INDEX_MY_STOP + 6][0] = new Point(xx, 0 - 0);
		m_shieldOffsets[ANIME_INDEX_MY_JUMP][0] = new Point(xx, 0 - 0);

		m_shieldOffsets[ANIME_INDEX_MY_CROUCH][0] = new Point(xx, 0 - 0 + 8);

		m_shieldOffsets[ANIME_INDEX_MY_ATTACK_START][0] = new Point(xx2, 0 - 0);
		m_shieldOffsets[ANIME_INDEX_MY_ATTACK_MIDDLE1][0] = new Point(xx2 - 1, 0 - 0 + 1);
		m_shieldOffsets[ANIME_INDEX_MY_ATTACK_MIDDLE1 + 1][0] = new Point(xx2 - 1 - 3, 0 - 0 + 2);

		m_shieldOffsets[ANIME_INDEX_MY_ATTACK_CROUCH_START][0] = new Point(xx2, 0 + 7);
		m_shieldOffsets[ANIME_INDEX_MY_ATTACK_CROUCH_MIDDLE1][0] = new Point(xx2 - 1, 0 + 7 + 1);
		m_shieldOffsets[ANIME_INDEX_MY_ATTACK_CROUCH_END][0] = new Point(xx2 - 1 - 3, 0 + 7 + 2);

		m_shieldOffsets[ANIME_INDEX_MY_DIE_START][0] = new Point(0, 0);
		m_shieldOffsets[ANIME_INDEX_MY_DIE_START + 1][0] = new Point(0, 0);
		m_shieldOffsets[ANIME_INDEX_MY_DIE_END][0] = new Point(0, 0);
		m_shieldOffsets[ANIME_INDEX_MY_CURSE][0] = new Point(0, 0);
		// Pray offsets come to 0 on both sides (18 - 18 and -2 + 18 = 16 is not 0 on the left; it
		// is 16).
		m_shieldOffsets[ANIME_INDEX_MY_PRAY][0] = new Point(xx - 18, 0);

		xx = -2;
		xx2 = -2 + 3;

		m_shieldOffsets[ANIME_INDEX_MY_STOP][1] = new Point(xx - 0, 0 - 0);
		m_shieldOffsets[ANIME_INDEX_MY_STOP + 1][1] = new Point(xx - 0, 0 - 0);
		m_shieldOffsets[ANIME_INDEX_MY_STOP + 2][1] = new Point(xx - 0, 0 - 0);
		m_shieldOffsets[ANIME_INDEX_MY_STOP + 3][1] = new Point(xx - 0, 0 - 0);
		m_shieldOffsets[ANIME_INDEX_MY_STOP + 4][1] = new Point(xx - 0, 0 - 0);
		m_shieldOffsets[ANIME_INDEX_MY_STOP + 5][1] = new Point(xx - 0, 0 - 0);
		m_shieldOffsets[ANIME_INDEX_MY_STOP + 6][1] = new Point(xx - 0, 0 - 0);
		m_shieldOffsets[ANIME_INDEX_MY_JUMP][1] = new Point(xx - 0, 0 - 0);

		m_shieldOffsets[ANIME_INDEX_MY_CROUCH][1] = new Point(xx - 0, 0 - 0 + 8);

		m_shieldOffsets[ANIME_INDEX_MY_ATTACK_START][1] = new Point(xx2, 0 - 0);
		m_shieldOffsets[ANIME_INDEX_MY_ATTACK_MIDDLE1][1] = new Point(xx2 + 1, 0 - 0 + 1);
		m_shieldOffsets[ANIME_INDEX_MY_ATTACK_MIDDLE1 + 1][1] = new Point(xx2 + 1 + 3, 0 - 0 + 2);

		m_shieldOffsets[ANIME_INDEX_MY_ATTACK_CROUCH_START][1] = new Point(xx2, 0 + 7);
		m_shieldOffsets[ANIME_INDEX_MY_ATTACK_CROUCH_MIDDLE1][1] = new Point(xx2 + 1, 0 + 7 + 1);
		m_shieldOffsets[ANIME_INDEX_MY_ATTACK_CROUCH_END][1] = new Point(xx2 + 1 + 3, 0 + 7 + 2);

		m_shieldOffsets[ANIME_INDEX_MY_DIE_START][1] = new Point(0, 0);
		m_shieldOffsets[ANIME_INDEX_MY_DIE_START + 1][1] = new Point(0, 0);
		m_shieldOffsets[ANIME_INDEX_MY_DIE_END][1] = new Point(0, 0);
		m_shieldOffsets[ANIME_INDEX_MY_CURSE][1] = new Point(0, 0);
		m_shieldOffsets[ANIME_INDEX_MY_PRAY][1] = new Point(xx + 18, 0);
	}

	/**
	 * Places the character at x, y and resets the hit rects and weapon positions from frame 0 with
	 * the right-facing offsets, whatever the current status.
	 */
	@Override
	public void setCoordinate(int x, int y) {
		m_XY.x = x;
		m_XY.y = y;

		m_WH = ImageManager.getImageSize(m_image);

		m_hitRect.x = m_hitRects[0].x;
		m_hitRect.y = m_hitRects[0].y;
		m_hitRect.width = m_hitRects[0].width;
		m_hitRect.height = m_hitRects[0].height;

		m_swordXY.x = m_XY.x + m_swordOffsets[0][0].x;
		m_swordXY.y = m_XY.y + m_swordOffsets[0][0].y;

		m_swordHitRect.x = m_swordHitRects[0].x;
		m_swordHitRect.y = m_swordHitRects[0].y;
		m_swordHitRect.width = m_swordHitRects[0].width;
		m_swordHitRect.height = m_swordHitRects[0].height;

		m_shieldXY.x = m_XY.x + m_shieldOffsets[0][0].x;
		m_shieldXY.y = m_XY.y + m_shieldOffsets[0][0].y;

		m_shieldHitRect.x = m_shieldHitRects[0].x;
		m_shieldHitRect.y = m_shieldHitRects[0].y;
		m_shieldHitRect.width = m_shieldHitRects[0].width;
		m_shieldHitRect.height = m_shieldHitRects[0].height;
	}

	/**
	 * After the base class updates the body, positions sword and shield at m_XY plus the offset
	 * for the current frame and facing side.
	 */
	@Override
	protected void hit2DrawCoordinate() {
		super.hit2DrawCoordinate();

		/* 0x10000000 : facing right */
		if ((m_status & 0x10000000) != 0) {
			m_swordXY.x = m_XY.x + m_swordOffsets[m_animeIndex][0].x;
			m_swordXY.y = m_XY.y + m_swordOffsets[m_animeIndex][0].y;

			m_shieldXY.x = m_XY.x + m_shieldOffsets[m_animeIndex][0].x;
			m_shieldXY.y = m_XY.y + m_shieldOffsets[m_animeIndex][0].y;
		} else {
			m_swordXY.x = m_XY.x + m_swordOffsets[m_animeIndex][1].x;
			m_swordXY.y = m_XY.y + m_swordOffsets[m_animeIndex][1].y;

			m_shieldXY.x = m_XY.x + m_shieldOffsets[m_animeIndex][1].x;
			m_shieldXY.y = m_XY.y + m_shieldOffsets[m_animeIndex][1].y;
		}

	}

	@Override
	public void execute() {
		// Live input unless demo playback replaces it below.
		m_controllerStatus = Controller.m_status;

		// Playback feeds one recorded input per frame. When the buffer runs out, playback is
		// switched off once and the task with ID 15, cast to DemoMonitorTask, has its terminate
		// count reset.
		if (God.m_stageScheduler.m_demoInfo.m_demoOn) {

			if (m_currentStage.m_demoKeyboardBufferMax > m_currentStage.m_demoKeyboardBufferIndex) {
				m_controllerStatus = m_currentStage.m_demoKeyboardBuffer[m_currentStage.m_demoKeyboardBufferIndex];
				m_currentStage.m_demoKeyboardBufferIndex++;
			} else {
				if (God.m_stageScheduler.m_demoInfo.m_demoPlay) {
					God.m_stageScheduler.m_demoInfo.m_demoPlay = false;

					DemoMonitorTask demoMonitorTask = (DemoMonitorTask) God.m_stageScheduler.getCurrentStage()
							.getTaskID2Task(15);
					if (demoMonitorTask != null)
						demoMonitorTask.m_workDemoTerminateCount = 0;
				}
			}
		}

		// Recording stores each frame's final raw input until the buffer is full, printing the
		// progress.
		if (God.m_demoRecord) {
			if (m_currentStage.m_demoKeyboardBufferIndex < m_currentStage.m_demoKeyboardBufferMax) {
				m_currentStage.m_demoKeyboardBuffer[m_currentStage.m_demoKeyboardBufferIndex] = m_controllerStatus;
				m_currentStage.m_demoKeyboardBufferIndex++;
				System.out.printf("key[%d / %d]\n", m_currentStage.m_demoKeyboardBufferIndex,
						m_currentStage.m_demoKeyboardBufferMax);
			}
		}

		// Input suppression happens after playback and recording, so recorded demos hold the
		// unsuppressed keys.
		if (m_disableInput) {
			/* clear all direction and key bits */
			m_controllerStatus &= ~0x7f;

			if (m_disableInputOnInput != 0) {
				m_controllerStatus |= m_disableInputOnInput;
				m_disableInputOnInput = 0;
			}
		}

		// While cursed, input is blocked; when the wait reaches 0 the curse bit is cleared.
		if (m_curseWait > 0) {
			m_controllerStatus &= ~0x7f;

			m_curseWait--;

			if (m_curseWait <= 0) {
				m_status &= ~(STATUS_CURSE);
			}
		}

		// Pending damage drains into life at 10 per frame while the stock is 10 or more, else 1
		// per frame. For example, a stock of 25 drains as 10, 10, 1, 1, 1, 1, 1 over 7 frames.
		if (m_damageStock > 0) {
			int damage = 1;

			if (m_damageStock >= 10)
				damage = 10;

			m_damageStock -= damage;
			m_life -= damage;
		}

		/* 0x02000000 : die */
		if (m_life <= 0 && (m_status & 0x02000000) == 0) {
			m_life = 0;
			m_status |= 0x02000000;
			m_status &= ~(STATUS_CURSE);

			if ((m_status & STATUS_DROP_HOLE_DIE) != 0)
				m_restartWaitTime = 300;
			else
				m_restartWaitTime = 150;

			Controller.m_pauseDisable = true;

			TimerMonitorTask timerMoniterTask = (TimerMonitorTask) m_currentStage.getTaskID2Task(9);
			if (timerMoniterTask != null) {
				timerMoniterTask.m_executeStop = true;
			}

			God.m_soundManager.play(SoundItem.ID.MY_DIE);
			God.m_soundManager.play(SoundItem.ID.DEATH);
		}

		// dieProcess clears the input bits each frame, so the movement code below sees no keys
		// while dead.
		if ((m_status & 0x02000000) != 0) {
			this.dieProcess();
		}

		// Input-driven movement is skipped entirely while knockback frames remain.
		if (m_workHitGravity == 0) {
			if ((m_status & STATUS_ATTACK_EXECUTE) == 0) {
				// Bit 8 is tested before bit 4, so holding both picks side 0. Facing and walking
				// change only while standing; in the air the state from takeoff is kept.
				if ((m_controllerStatus & 8) != 0) {
					if ((m_status & STATUS_JUMP_NONE) != 0) {
						m_status |= STATUS_DIRECTION_MOVE;
						m_status &= ~(STATUS_DIRECTION_STOP);

						this.setSideDirection(0);
					}
				}

				else if ((m_controllerStatus & 4) != 0) {
					if ((m_status & STATUS_JUMP_NONE) != 0) {
						m_status |= STATUS_DIRECTION_MOVE;
						m_status &= ~(STATUS_DIRECTION_STOP);

						this.setSideDirection(1);
					}
				}

				else {
					// No horizontal key: stand still, unless airborne, attacking or dead.
					if ((m_status & STATUS_JUMP_NONE) != 0 && (m_status & STATUS_ATTACK_EXECUTE) == 0
							&& (m_status & 0x02000000) == 0) {
						m_status |= STATUS_DIRECTION_STOP;
						m_status &= ~(STATUS_DIRECTION_MOVE);

						m_moveAnimeWait = 0;
						m_animeIndex = ANIME_INDEX_MY_STOP;
					}
				}
			}

			// The jump needs a fresh press, is refused while airborne, attacking or dead, and has
			// two forms depending on crouch.
			if (!m_jumpKeyDown) {
				// jump execute (0x20 : jump key)
				if ((m_controllerStatus & 0x20) != 0 && (m_status & STATUS_JUMP_NONE) != 0
						&& (m_status & STATUS_ATTACK_EXECUTE) == 0 && (m_status & 0x02000000) == 0) {
					// Normal jump: rising speed m_jumpGravity. m_jumpWait 1 makes the first
					// vertical step come on the second frame.
					if ((m_status & STATUS_DIRECTION_CROUCH) == 0) {
						m_status |= STATUS_JUMP_UP;
						m_status &= ~(STATUS_JUMP_NONE | STATUS_JUMP_DOWN | STATUS_JUMP_FORCE_DOWN
								| STATUS_DIRECTION_CROUCH);

						m_workJumpGravity = m_jumpGravity;
						m_jumpWait = 1;

						m_jumpKeyDown = true;

						m_moveAnimeWait = 0;
						m_animeIndex = ANIME_INDEX_MY_JUMP;

						God.m_soundManager.play(SoundItem.ID.MY_JUMP);
					} else if (!God.m_screenManager.isOpaqueGroundCell(m_lastRideCell)) {
						if (this.isOpaqueGroundCell() == null) {
							m_status |= STATUS_JUMP_DOWN | STATUS_JUMP_FORCE_DOWN;
							m_status &= ~(STATUS_JUMP_NONE | STATUS_JUMP_UP | STATUS_DIRECTION_CROUCH);

							m_workJumpGravity = -1;

							m_jumpKeyDown = true;

							m_workCrouchForceDownCount = m_crouchForceDownCount;

							m_jumpDownTotal = 0;
							m_jumpDropSound = false;

							m_moveAnimeWait = 0;
							m_animeIndex = ANIME_INDEX_MY_JUMP;
						}
					}
				}
			}

			// director up-down execute (1 : up, 2 : down)
			if ((m_controllerStatus == 0 || (m_controllerStatus & 1) != 0) && (m_status & 0x02000000) == 0) {
				// No input at all, or up held, stands up and cancels crouch. A cleared input (0)
				// counts too, so suppressed input stands the character up.
				if ((m_status & STATUS_JUMP_NONE) != 0 && (m_status & STATUS_ATTACK_EXECUTE) == 0) {
					m_status |= STATUS_DIRECTION_STOP;
					m_status &= ~(STATUS_DIRECTION_MOVE | STATUS_DIRECTION_CROUCH);

					m_moveAnimeWait = 0;
					m_animeIndex = ANIME_INDEX_MY_STOP;
				}
			}

			else if ((m_controllerStatus & 2) != 0) {
				// Down held while standing and not attacking enters the crouch pose.
				if ((m_status & STATUS_JUMP_NONE) != 0 && (m_status & STATUS_ATTACK_EXECUTE) == 0) {
					m_status |= STATUS_DIRECTION_CROUCH | STATUS_DIRECTION_STOP;
					m_status &= ~(STATUS_DIRECTION_MOVE);

					m_moveAnimeWait = 0;
					m_animeIndex = ANIME_INDEX_MY_CROUCH;
				}
			}

			else {
				// Other key mixes drop the crouch flag, but not during an attack, so a crouching
				// attack keeps its crouch frames.
				if ((m_status & STATUS_ATTACK_EXECUTE) == 0) {
					m_status &= ~STATUS_DIRECTION_CROUCH;
				}
			}

			// Attacking on ground never slides sideways.
			if ((m_status & STATUS_JUMP_NONE) != 0 && (m_status & STATUS_ATTACK_EXECUTE) != 0) {
				m_status |= STATUS_DIRECTION_STOP;
				m_status &= ~STATUS_DIRECTION_MOVE;
			}
		}

		// Standing ground test. If no background ground cell and no character is underfoot, start
		// a forced fall at speed -1. The FORCE_DOWN bit also stops walking below, so stepping off
		// an edge drops straight down.
		if ((m_status & STATUS_JUMP_NONE) != 0 && !m_disableGround) {
			m_lastRideCell = God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize());
			CharacterTask characterTask = this.isGroundCell(true);

			if (characterTask == null && m_lastRideCell == 0) {
				m_status |= STATUS_JUMP_DOWN | STATUS_JUMP_FORCE_DOWN;
				m_status &= ~(STATUS_JUMP_NONE | STATUS_JUMP_UP);

				m_workJumpGravity = -1;
				m_onGround = false;
				m_onFloatGround = false;

				m_jumpDownTotal = 0;
				m_jumpDropSound = false;

				if ((m_status & (0x02000000 | STATUS_ATTACK_EXECUTE)) == 0) {
					m_moveAnimeWait = 0;
					m_animeIndex = ANIME_INDEX_MY_JUMP;
				}
			}

			// Standing on another character with no ceiling cell over the hit rect counts as float
			// ground.
			if (characterTask != null) {
				if (God.m_screenManager.isCeilingCell(m_workXY, m_hitRect.getSize()) == 0) {
					m_onFloatGround = true;
				}
			}

			// Standing on a wall-range cell records a safe-ground position every such frame and
			// clears the drop-through counter.
			if (m_lastRideCell >= God.m_screenManager.m_bgWallCellMin
					&& m_lastRideCell <= God.m_screenManager.m_bgWallTransparentCellMax) {
				this.saveSafeGround();

				m_onGround = true;
				m_workCrouchForceDownCount = 0;
			}

			// Death frames wait until the body is on ground. Then they step every 20 frames from
			// 15 to 17 and stay on 17: 15 at the start, 16 after 20 frames, 17 after 40.
			if ((m_status & 0x02000000) != 0) {
				if (!m_dieAnimationStart && (m_lastRideCell != 0 || characterTask != null)) {
					m_dieAnimationStart = true;

					m_animeIndex = ANIME_INDEX_MY_DIE_START;
					m_workAnimeWait = ANIME_DIE_WAIT;
				} else {
					m_workAnimeWait--;

					if (m_workAnimeWait <= 0) {
						m_workAnimeWait = ANIME_DIE_WAIT;

						m_animeIndex++;

						if (m_animeIndex >= ANIME_INDEX_MY_DIE_END)
							m_animeIndex = ANIME_INDEX_MY_DIE_END;
					}
				}
			}
		}

		if ((m_status & STATUS_JUMP_FORCE_DOWN) != 0) {
			m_status |= STATUS_DIRECTION_STOP;
			m_status &= ~STATUS_DIRECTION_MOVE;
		}

		// Sync from m_XY before m_workXY is moved below.
		this.draw2HitCoordinate();

		// Walking moves 2 pixels per frame. The right limit is the virtual width + 6; otherwise
		// background cells push the hit rect back, and then characters on that side do.
		if (m_workHitGravity == 0) {
			// x move add (0x10000000 : facing right, 0x20000000 : facing left)
			if ((m_status & 0x10000000) != 0 && (m_status & STATUS_DIRECTION_MOVE) != 0) {
				m_workXY.x += 2;

				if (m_workXY.x > God.m_spriteScreen.m_virtualWH.width + 8 - 2) {
					m_workXY.x = God.m_spriteScreen.m_virtualWH.width + 8 - 2;
				} else if (God.m_screenManager.isRightCell(m_workXY, m_hitRect.getSize())) {
					God.m_screenManager.adjustHitRightBG(m_workXY, m_hitRect.getSize());
				}

				this.isRightCell(true);
			}

			else if ((m_status & 0x20000000) != 0 && (m_status & STATUS_DIRECTION_MOVE) != 0) {
				// Left limit is minus (hit width + 8), for example -16 for the 8-wide body rect.
				m_workXY.x -= 2;

				if (m_workXY.x < -(m_hitRect.width + 8)) {
					m_workXY.x = -(m_hitRect.width + 8);
				} else if (God.m_screenManager.isLeftCell(m_workXY, m_hitRect.getSize())) {
					God.m_screenManager.adjustHitLeftBG(m_workXY, m_hitRect.getSize());
				}

				this.isLeftCell(true);
			}
		}

		else {
			// Knockback pushes by m_hitGravity, or 3 when it is 0, with the same edge and cell
			// limits as walking. Any direction value other than 0x10000000, including the initial
			// 0, pushes toward -x.
			if (m_hitDirection == 0x10000000) {
				if (m_hitGravity != 0)
					m_workXY.x += m_hitGravity;
				else
					m_workXY.x += 3;

				if (m_workXY.x > God.m_spriteScreen.m_virtualWH.width + 8 - 2) {
					m_workXY.x = God.m_spriteScreen.m_virtualWH.width + 8 - 2;
				} else if (God.m_screenManager.isRightCell(m_workXY, m_hitRect.getSize())) {
					God.m_screenManager.adjustHitRightBG(m_workXY, m_hitRect.getSize());
				}

				this.isRightCell(true);
			} else {
				if (m_hitGravity != 0)
					m_workXY.x -= m_hitGravity;
				else
					m_workXY.x -= 3;

				if (m_workXY.x < -(m_hitRect.width + 8)) {
					m_workXY.x = -(m_hitRect.width + 8);
				} else if (God.m_screenManager.isLeftCell(m_workXY, m_hitRect.getSize())) {
					God.m_screenManager.adjustHitLeftBG(m_workXY, m_hitRect.getSize());
				}

				this.isLeftCell(true);
			}

			// At the last knockback frame the per-frame strength is reset as well.
			m_workHitGravity--;

			if (m_workHitGravity <= 0) {
				m_workHitGravity = 0;
				m_hitGravity = 0;
			}
		}

		// y move add
		if ((m_status & STATUS_JUMP_NONE) == 0) {
			// The vertical step runs every second frame.
			if (m_jumpWait <= 0) {
				m_jumpWait = 1;

				m_workXY.y -= m_workJumpGravity;
				m_workJumpGravity -= 2;

				m_workCrouchForceDownCount--;

				// Once the speed is negative the jump becomes a fall.
				if (m_workJumpGravity < 0) {
					m_status |= STATUS_JUMP_DOWN;
					m_status &= ~(STATUS_JUMP_NONE | STATUS_JUMP_UP);
				}

				if (m_workJumpGravity < -8) {
					m_workJumpGravity = -8;
				}

				if ((m_status & STATUS_JUMP_DOWN) != 0) {
					// Example forced fall starting at -1: the sum after each step's decrement is
					// -3, -8, -15, -23, -31, -39, -47, -55, -63, so the drop sound plays on the
					// 9th step. Ordinary jumps never play it because they lack FORCE_DOWN.
					m_jumpDownTotal += m_workJumpGravity;

					if ((m_status & STATUS_JUMP_FORCE_DOWN) != 0 && !m_jumpDropSound && m_jumpDownTotal < -60) {
						m_jumpDropSound = true;

						God.m_soundManager.play(SoundItem.ID.MY_DROP);
					}

					// Landing on a background ground cell snaps the hit rect up onto it. Landing
					// on a character needs no ceiling cell over the hit rect. Both wait until the
					// drop-through counter is negative.
					int landed = 0;
					m_lastRideCell = God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize());

					if (m_lastRideCell != 0 && m_workCrouchForceDownCount < 0) {
						landed = 1;
						God.m_screenManager.adjustHitUpBG(m_workXY, m_hitRect.getSize());
					} else if (m_workCrouchForceDownCount < 0 && this.isGroundCell(false) != null) {
						if (God.m_screenManager.isCeilingCell(m_workXY, m_hitRect.getSize()) == 0) {
							this.isGroundCell(true);
							landed = 1;
						}
					}

					// Landing keeps an attack or death frame; otherwise it shows the stand frame.
					if (landed == 1) {
						m_status |= STATUS_JUMP_NONE;
						m_status &= ~(STATUS_JUMP_UP | STATUS_JUMP_DOWN | STATUS_JUMP_FORCE_DOWN);
						m_status |= STATUS_DIRECTION_STOP;
						m_status &= ~STATUS_DIRECTION_MOVE;

						if ((m_status & STATUS_ATTACK_EXECUTE) == 0
								&& (m_status & 0x02000000) == 0) {
							m_moveAnimeWait = 0;
							m_animeIndex = ANIME_INDEX_MY_STOP;
						}

						m_workCrouchForceDownCount = 0;
					}
				}

				// Ceiling test only while rising. The range ends at m_bgWallCellMax, whereas the
				// ground test ends at m_bgWallTransparentCellMax. A bump pushes the rect down and
				// starts falling at speed 0.
				if ((m_status & STATUS_JUMP_UP) != 0) {
					int hitCeiling = 0;
					short ceilingCell = God.m_screenManager.isCeilingCell(m_workXY, m_hitRect.getSize());

					if (ceilingCell >= God.m_screenManager.m_bgWallCellMin
							&& ceilingCell <= God.m_screenManager.m_bgWallCellMax) {
						hitCeiling = 1;
						God.m_screenManager.adjustHitDownBG(m_workXY, m_hitRect.getSize());
					} else if (this.isCeilingCell(true) != null) {
						hitCeiling = 1;
					}

					if (hitCeiling == 1) {
						m_status |= STATUS_JUMP_DOWN;
						m_status &= ~(STATUS_JUMP_NONE | STATUS_JUMP_UP | STATUS_JUMP_FORCE_DOWN);

						m_workJumpGravity = 0;
					}
				}
			}

			else {
				m_jumpWait--;
			}

		}

		// The attack starts on a fresh press when not attacking and not dead, in the air too. Its
		// first frame is the crouch variant when crouching. The countdown is loaded here, and
		// animation() below decrements it in the same frame.
		if (!m_attackKeyDown) {
			// attack execute (0x10 : attack key)
			if ((m_controllerStatus & 0x10) != 0
					&& (m_status & STATUS_ATTACK_EXECUTE) == 0
					&& (m_status & 0x02000000) == 0) {
				m_attackKeyDown = true;

				m_status |= STATUS_ATTACK_EXECUTE;

				m_moveAnimeWait = m_attackAnimeWait;

				if ((m_status & STATUS_DIRECTION_CROUCH) == 0)
					m_animeIndex = ANIME_INDEX_MY_ATTACK_START;
				else
					m_animeIndex = ANIME_INDEX_MY_ATTACK_CROUCH_START;

				/* sound effect */

				if (!m_haveHyperGauntlet)
					God.m_soundManager.play(SoundItem.ID.MY_SWORD);
				else
					God.m_soundManager.play(SoundItem.ID.MY_HYPER_SWORD);
			}
		}

		// Jump latch is released only on ground, so releasing and repressing in the air does
		// nothing.
		if ((m_controllerStatus & 0x20) == 0 && (m_status & STATUS_JUMP_NONE) != 0) {
			m_jumpKeyDown = false;
		}

		if ((m_controllerStatus & 0x10) == 0 && (m_status & STATUS_ATTACK_EXECUTE) == 0) {
			m_attackKeyDown = false;
		}

		this.animation();

		// After all movement, a hit rect still overlapping a ceiling cell is pushed down out of
		// it.
		if (God.m_screenManager.isCeilingCell(m_workXY, m_hitRect.getSize()) != 0) {
			God.m_screenManager.adjustHitDownBG(m_workXY, m_hitRect.getSize());

		}

		// Uses the frame chosen by animation() just above.
		this.hit2DrawCoordinate(); /* SYNC HIT */

		// Copies this frame's raw rects, then setSideHitRect derives the live rects for the facing
		// side.
		m_masterHitRect.x = m_hitRects[m_animeIndex].x; /* SNAP HIT */
		m_masterHitRect.y = m_hitRects[m_animeIndex].y;
		m_masterHitRect.width = m_hitRects[m_animeIndex].width;
		m_masterHitRect.height = m_hitRects[m_animeIndex].height;

		m_swordMasterHitRect.x = m_swordHitRects[m_animeIndex].x;
		m_swordMasterHitRect.y = m_swordHitRects[m_animeIndex].y;
		m_swordMasterHitRect.width = m_swordHitRects[m_animeIndex].width;
		m_swordMasterHitRect.height = m_swordHitRects[m_animeIndex].height;

		m_shieldMasterHitRect.x = m_shieldHitRects[m_animeIndex].x;
		m_shieldMasterHitRect.y = m_shieldHitRects[m_animeIndex].y;
		m_shieldMasterHitRect.width = m_shieldHitRects[m_animeIndex].width;
		m_shieldMasterHitRect.height = m_shieldHitRects[m_animeIndex].height;

		if ((m_status & 0x10000000) != 0) {
			this.setSideHitRect(0);
			this.setSideHitRect(0, m_swordMasterHitRect, m_swordHitRect, m_swordImageWH);
			this.setSideHitRect(0, m_shieldMasterHitRect, m_shieldHitRect, m_shieldImageWH);
		} else {
			this.setSideHitRect(1);
			this.setSideHitRect(1, m_swordMasterHitRect, m_swordHitRect, m_swordImageWH);
			this.setSideHitRect(1, m_shieldMasterHitRect, m_shieldHitRect, m_shieldImageWH);
		}

		// The drop-hole flag lasts one frame. With a save-ground request the body jumps to
		// getSafeGround's position and stands there.
		if ((m_status & STATUS_DROP_HOLE) != 0) {
			m_status &= ~(STATUS_DROP_HOLE);

			if ((m_status & STATUS_SAVE_GROUND_REQUEST) != 0) {
				Point safeGround = this.getSafeGround();

				m_XY.x = safeGround.x;
				m_XY.y = safeGround.y;

				this.draw2HitCoordinate();

				m_status |= STATUS_JUMP_NONE;
				m_status &= ~(STATUS_JUMP_UP | STATUS_JUMP_DOWN | STATUS_JUMP_FORCE_DOWN
						| STATUS_SAVE_GROUND_REQUEST);
			}
		}

		// Curse shake moves God.m_my's x by -1 on even waits and +1 on odd ones.
		if (m_curseWait > 0) {
			if (m_curseWait % 2 == 0) {
				God.m_my.m_XY.x--;
			} else {
				God.m_my.m_XY.x++;
			}
		}

		this.hitCheck();

		// Invulnerability counts down except while dead. During damage the sprite toggles
		// visibility every 3rd frame, and reaching 0 clears the damage and shield bits and shows
		// it again.
		if (m_workNoHitCount != 0 && (m_status & 0x02000000) == 0) {
			m_workNoHitCount--;

			/* 0x01000000 : receiving damage */
			if ((m_status & 0x01000000) != 0 && m_workNoHitCount % 3 == 0) {
				if (m_show)
					m_show = false;
				else
					m_show = true;
			}

			if (m_workNoHitCount == 0) {
				m_status &= ~(0x01000000 | STATUS_SHIELD);
				m_show = true;
			}
		}

		// Every image list is indexed by the same frame; the hyper sword comes from the second
		// stock half, index 20 + frame.
		m_image = m_images.get(m_animeIndex);

		m_swordImage = m_swordImages.get(m_animeIndex);

		m_hyperSwordImage = m_swordImagesStock.get(m_swordImagesStock.size() / 2 + m_animeIndex);

		m_shieldImage = m_shieldImages.get(m_animeIndex);

		m_armorImage = m_armorImages.get(m_animeIndex);

		m_helmetImage = m_helmetImages.get(m_animeIndex);

		m_gauntletImage = m_gauntletImages.get(m_animeIndex);

		m_bootsImage = m_bootsImages.get(m_animeIndex);
	}

	/**
	 * Priority: a running attack (not dead), then the walk cycle on ground, then the curse pose,
	 * then the pray pose. Other states keep the frame execute set.
	 */
	private void animation() {
		if ((m_status & 0x02000000) == 0 && (m_status & STATUS_ATTACK_EXECUTE) != 0) {
			m_moveAnimeWait--;

			if (m_moveAnimeWait < 0) {
				m_animeIndex++;

				m_moveAnimeWait = m_attackAnimeWait;

				boolean end = false;

				if ((m_status & STATUS_DIRECTION_CROUCH) == 0) {
					if (m_animeIndex > ANIME_INDEX_MY_ATTACK_END) {
						end = true;
					}
				} else {
					if (m_animeIndex > ANIME_INDEX_MY_ATTACK_CROUCH_END)
						end = true;
				}

				// Past the last attack frame, return to stand, crouch or jump. m_jumpKeyDown is
				// set so a jump key held through the swing does not fire immediately.
				if (end) {
					if ((m_status & STATUS_JUMP_NONE) != 0) {
						if ((m_status & STATUS_DIRECTION_CROUCH) == 0)
							m_animeIndex = ANIME_INDEX_MY_STOP;
						else
							m_animeIndex = ANIME_INDEX_MY_CROUCH;
					} else {
						m_animeIndex = ANIME_INDEX_MY_JUMP;
					}

					m_status &= ~(STATUS_ATTACK_EXECUTE);

					m_moveAnimeWait = 0;
					m_jumpKeyDown = true;
				}
			}
		}

		else if ((m_status & STATUS_DIRECTION_MOVE) != 0 && (m_status & STATUS_JUMP_NONE) != 0) {
			m_moveAnimeWait--;

			if (m_moveAnimeWait < 0) {
				m_moveAnimeWait = ANIME_MOVE_WAIT;

				m_animeIndex++;

				// Walk cycle wraps 6 back to 1; from the stand frame 0 the first advance lands on
				// 1.
				if (m_animeIndex > ANIME_INDEX_MY_MOVE_END)
					m_animeIndex = ANIME_INDEX_MY_MOVE_START;
			}
		}

		else if ((m_status & STATUS_CURSE) != 0) {
			m_animeIndex = m_curseAnimeIndex;
		}

		else if ((m_status & STATUS_PRAY) != 0) {
			m_animeIndex = m_prayAnimeIndex;
		}
	}

	/**
	 * Pushes sideways by moveValue, positive or negative, then applies both the right and left
	 * edge and wall tests regardless of direction.
	 */
	@Override
	public void moveSide(int moveValue) {
		m_workXY.x += moveValue;

		if (m_workXY.x > God.m_spriteScreen.m_virtualWH.width + 8 - 2) {
			m_workXY.x = God.m_spriteScreen.m_virtualWH.width + 8 - 2;
		} else if (God.m_screenManager.isRightCell(m_workXY, m_hitRect.getSize())) {
			God.m_screenManager.adjustHitRightBG(m_workXY, m_hitRect.getSize());
		}
		this.isRightCell(true);

		if (m_workXY.x < -(m_hitRect.width + 8)) {
			m_workXY.x = -(m_hitRect.width + 8);
		} else if (God.m_screenManager.isLeftCell(m_workXY, m_hitRect.getSize())) {
			God.m_screenManager.adjustHitLeftBG(m_workXY, m_hitRect.getSize());
		}
		this.isLeftCell(true);

		this.hit2DrawCoordinate();
	}

	/**
	 * Moves vertically by moveValue with the same ceiling test as a rising jump; a ceiling hit
	 * starts a fall at speed 0. Ground is not tested here.
	 */
	@Override
	public void moveVertical(int moveValue) {
		m_workXY.y += moveValue;

		int hitCeiling = 0;
		short ceilingCell = God.m_screenManager.isCeilingCell(m_workXY, m_hitRect.getSize());

		if (ceilingCell >= God.m_screenManager.m_bgWallCellMin
				&& ceilingCell <= God.m_screenManager.m_bgWallCellMax) {
			hitCeiling = 1;
			God.m_screenManager.adjustHitDownBG(m_workXY, m_hitRect.getSize());
		} else if (this.isCeilingCell(true) != null) {
			hitCeiling = 1;
		}

		if (hitCeiling == 1) {
			m_status |= STATUS_JUMP_DOWN;
			m_status &= ~(STATUS_JUMP_NONE | STATUS_JUMP_UP | STATUS_JUMP_FORCE_DOWN);

			m_workJumpGravity = 0;
		}

		this.hit2DrawCoordinate();
	}

	/**
	 * Checks this frame's contacts against every stage task with attribute bit 0x1, refreshing
	 * each task's hit coordinates first. Nothing is checked while dead.
	 */
	private void hitCheck() {
		if ((m_status & 0x02000000) != 0)
			return;

		int stageSize = m_currentStage.size();

		for (int i = 0; i < stageSize; i++) {
			Task task = m_currentStage.get(i);

			if ((task.m_taskAttribute & 0x1) != 0) {
				CharacterTask characterTask = (CharacterTask) task;

				if (characterTask.m_hitOn) {
					characterTask.draw2HitCoordinate();

					// Items (attribute 0x100) that overlap are collected instead of being treated
					// as enemies.
					if ((characterTask.m_taskAttribute & 0x100) != 0
							&& characterTask.isHit(this)) {
						this.collectItem(characterTask);
					} else {
						// Tasks with 0x200 get an isHit call with this character whatever happens
						// next; its result is not used.
						if ((characterTask.m_taskAttribute & 0x200) != 0) {
							characterTask.isHit(this);
						}

						// Sword and body contacts are tested only while not invulnerable. Once
						// damageProcess sets m_workNoHitCount, later tasks in the same scan are
						// skipped unless the enemy's no-hit count is 0.
						if (m_workNoHitCount == 0
								&& (characterTask.m_taskAttribute & 0x204) != 0) {
							// The sword lands only on the final attack frame, against tasks
							// without attribute 0x10 that are not already in their damage state. A
							// hit skips this task's shield and body tests.
							if ((m_animeIndex == ANIME_INDEX_MY_ATTACK_END
									|| m_animeIndex == ANIME_INDEX_MY_ATTACK_CROUCH_END)
									&& (characterTask.m_taskAttribute & 0x10) == 0) {
								if ((characterTask.m_status & 0x01000000) != 0)
									continue;

								if (characterTask.isHit(2, m_swordXY, m_swordHitRect, characterTask.m_XY,
										characterTask.m_hitRect)) {
									characterTask.receiveDamage(this, 1, m_enemyNoHitLevel);

									if (characterTask.m_taskID != Task.ID_DEVICE_SWITCH && characterTask.m_taskID != Task.ID_ENEMY_FIRE
											&& characterTask.m_taskID != Task.ID_CRYSTAL)
										God.m_soundManager.play(SoundItem.ID.MY_ATTACK);

									continue;
								}
							}

							// Shield block: not attacking, target lacks 0x20, and the shield rect
							// overlaps. It knocks the player away from the enemy's center by the
							// enemy's shield gravity, grants m_shieldNoHitCount frames, and ends
							// the whole scan for this frame.
							if ((characterTask.m_taskAttribute & 0x4) != 0) {
								if ((m_status & STATUS_ATTACK_EXECUTE) == 0
										&& (characterTask.m_taskAttribute & 0x20) == 0
										&& characterTask.isHit(3, m_shieldXY, m_shieldHitRect, characterTask.m_XY,
												characterTask.m_hitRect)) {
									int me = m_workXY.x + m_hitRect.width / 2;
									int enemy = characterTask.m_workXY.x + characterTask.m_hitRect.width / 2;

									if (me < enemy) {
										m_hitDirection = 0x20000000;
									} else if (me > enemy) {
										m_hitDirection = 0x10000000;
									}

									m_status |= STATUS_SHIELD;

									m_workHitGravity = characterTask.m_sendHitShieldGravity;

									m_workNoHitCount = m_shieldNoHitCount;

									if (God.m_random.nextInt(2) == 0)
										God.m_soundManager.play(SoundItem.ID.MY_SHIELD1);
									else
										God.m_soundManager.play(SoundItem.ID.MY_SHIELD2);

									return;
								}

								// The body test uses the rect with m_helmetHitY trimmed off the
								// top.
								Rectangle _hitRect = new Rectangle(m_hitRect);

								_hitRect.y += m_helmetHitY;
								_hitRect.height -= m_helmetHitY;

								if (characterTask.isHit(1, m_XY, _hitRect, characterTask.m_XY,
										characterTask.m_hitRect)) {
									if (!this.damageProcess(characterTask))
										return;
								}
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Adds the enemy's damage to the stock rather than to life; execute drains it later. Fire
	 * (ENEMY_FIRE or 0x1000), thunder (0x2000) and other damage are each halved by their own
	 * upgrade, using integer division (15 becomes 7).
	 */
	public boolean damageProcess(CharacterTask enemy) {
		int damage = enemy.m_sendDamage;

		if (enemy.m_taskID == Task.ID_ENEMY_FIRE) {
			if (m_resistFire)
				damage /= 2;

			m_damageStock += damage;
		} else if ((enemy.m_taskAttribute & 0x1000) != 0) {
			if (m_resistFire)
				damage /= 2;

			m_damageStock += damage;
		} else if ((enemy.m_taskAttribute & 0x2000) != 0) {
			if (m_resistThunder)
				damage /= 2;

			m_damageStock += damage;

			God.m_soundManager.play(SoundItem.ID.MY_DAMAGE_ELECTRIC);
		} else {
			if (this.m_haveHyperArmor)
				damage /= 2;

			m_damageStock += damage;
		}

		God.m_soundManager.play(SoundItem.ID.MY_DAMAGE_NORMAL);

		// Knockback points away from the enemy's center; equal centers keep the previous
		// direction.
		int me = m_workXY.x + m_hitRect.width / 2;
		int enemyLocation = enemy.m_workXY.x + enemy.m_hitRect.width / 2;

		if (me < enemyLocation) {
			m_hitDirection = 0x20000000;
		} else if (me > enemyLocation) {
			m_hitDirection = 0x10000000;
		}

		m_status |= 0x01000000;

		// m_receiveDamage records the unhalved damage value.
		m_receiveDamage = enemy.m_sendDamage;
		m_workHitGravity = enemy.m_sendHitBodyGravity;
		m_hitGravity = enemy.m_sendHitBodyGravityLevel;
		m_workNoHitCount = enemy.m_sendNoHitCount;

		return true;
	}

	/**
	 * Ignores hitType, myHitRect's owner position and the aryou arguments. It tests the caller's
	 * point and rect against this body's rect trimmed by m_helmetHitY. For example, with the
	 * helmet a rect at y 0 height 32 becomes y 8 height 24.
	 */
	@Override
	public boolean isHit(int hitType, Point myXY, Rectangle myHitRect, Point aryouXY, Rectangle aryouHitRect) {
		Rectangle _hitRect = new Rectangle(m_hitRect);

		_hitRect.y += m_helmetHitY;
		_hitRect.height -= m_helmetHitY;

		if (!CharacterTask.isHit(myXY, myHitRect, m_XY, _hitRect))
			return false;
		return true;
	}

	/**
	 * Advances the ring index then writes, so the index always points at the newest entry.
	 */
	public void saveSafeGround() {
		m_lastSafeGroundIndex++;

		if (m_lastSafeGroundIndex >= 10)
			m_lastSafeGroundIndex = 0;

		m_lastSafeGround[m_lastSafeGroundIndex][0] = m_XY.x;
		m_lastSafeGround[m_lastSafeGroundIndex][1] = m_XY.y;
	}

	/**
	 * Fills every slot with the current position.
	 */
	public void fillSafeGround() {
		for (int i = 0; i < m_lastSafeGround.length; i++) {
			m_lastSafeGround[i][0] = m_XY.x;
			m_lastSafeGround[i][1] = m_XY.y;
		}
	}

	/**
	 * Zeroes the ring and sets the index to 9, so the next save goes to slot 0 and getSafeGround
	 * reads slot 0.
	 */
	public void resetSafeGround() {
		for (int i = 0; i < m_lastSafeGround.length; i++) {
			m_lastSafeGround[i][0] = 0;
			m_lastSafeGround[i][1] = 0;
		}

		m_lastSafeGroundIndex = 9;
	}

	/**
	 * Reads the slot after the newest one, which is the oldest of the 10. For example, index 3
	 * reads slot 4, written nine saves before slot 3.
	 */
	public Point getSafeGround() {
		int index = m_lastSafeGroundIndex + 1;

		if (index >= 10)
			index = 0;

		return new Point(m_lastSafeGround[index][0], m_lastSafeGround[index][1]);
	}

	/**
	 * Runs each frame while dead. It holds the body still and hides it after a pit death. When
	 * m_restartWaitTime reaches 0 it stops this task and restarts the stage.
	 */
	private void dieProcess() {
		m_controllerStatus &= ~0x7f;
		m_status &= ~(STATUS_DIRECTION_MOVE | STATUS_ATTACK_EXECUTE | STATUS_SHIELD);
		m_status |= STATUS_DIRECTION_STOP;

		m_workHitGravity = 0;

		if ((m_status & STATUS_DROP_HOLE_DIE) != 0) {
			m_show = false;
		} else {
			m_show = true;
		}

		m_restartWaitTime--;

		if (m_restartWaitTime <= 0) {
			this.m_executeStop = true;

			m_currentStage.sharedRestart();
		}
	}

	/**
	 * Task ID 4 adds a key with its number and color. ID 6 takes a treasure box's item only when
	 * its open status is 2, then sets it to 3 so it is taken once. ID 7 takes a loose item. Both
	 * item cases call powerup.
	 */
	private void collectItem(CharacterTask item) {
		int taskID = item.m_taskID;

		if (taskID == 4) {
			int _no = ((ItemKeyTask) item).m_no;
			int _color = ((ItemKeyTask) item).m_color;

			m_itemDataSet.add(ItemData.ID.KEY, _no, ItemData.Type.TOOL, _color);

			God.m_soundManager.play(SoundItem.ID.ITEM_GET);
		}

		else if (taskID == 6) {
			ItemTreasureBoxTask treasureBox = (ItemTreasureBoxTask) item;

			if (treasureBox.m_openStatus == 2) {
				m_itemDataSet.add(treasureBox.m_itemID, treasureBox.m_itemNo, treasureBox.m_itemType);

				treasureBox.m_openStatus = 3;

				God.m_soundManager.play(SoundItem.ID.JINGLE3);

				this.powerup();
			}
		}

		else if (taskID == 7) {
			ItemTask itemTask = (ItemTask) item;

			m_itemDataSet.add(itemTask.m_itemData.m_id, itemTask.m_itemData.m_no, itemTask.m_itemData.m_type);

			God.m_soundManager.play(SoundItem.ID.ITEM_GET);

			this.powerup();
		}
	}

	/**
	 * Applies each collected item not yet marked, then marks it, so calling this again never
	 * applies an item twice.
	 */
	public void powerup() {
		int size = m_itemDataSet.size();

		for (int i = 0; i < size; i++) {
			ItemData itemData = m_itemDataSet.get(i);

			if (!itemData.m_poweruped) {
				itemData.m_poweruped = true;

				// Potions add 300 or 500 and clamp to m_lifeMax; for example 150 + 300 with a max
				// of 300 gives 300. The high potion fills life directly.
				if (itemData.m_id == ItemData.ID.HEALING_POTION_LOW) {
					m_life += 300;
					if (m_life > m_lifeMax)
						m_life = m_lifeMax;
				}

				if (itemData.m_id == ItemData.ID.HEALING_POTION_MIDDLE) {
					m_life += 500;
					if (m_life > m_lifeMax)
						m_life = m_lifeMax;
				}

				if (itemData.m_id == ItemData.ID.HEALING_POTION_HIGH) {
					m_life = m_lifeMax;
				}

				if (itemData.m_id == ItemData.ID.RESIST_FIRE) {
					m_resistFire = true;

					this.addText(88, 100, "Resist fire", 1);
				}

				if (itemData.m_id == ItemData.ID.RESIST_THUNDER) {
					m_resistThunder = true;

					this.addText(72, 100, "Resist thunder", 4);
				}

				if (itemData.m_id == ItemData.ID.RESIST_CURSE) {
					m_resistCurse = true;

					this.addText(80, 100, "Resist curse", 0);
				}

				if (itemData.m_id == ItemData.ID.RESIST_CURSE2) {
					m_resistCurse2 = true;

					this.addText(80, 100, "Resist curse", 3);
				}

				if (itemData.m_id == ItemData.ID.SANITIZE) {
					m_sanitize = true;

					this.addText(120, 100, "???", 3);
				}

				// Hearts raise only the maximum; current life is unchanged.
				if (itemData.m_id == ItemData.ID.HEART_LOW) {
					m_lifeMax += 100;

					this.addText(80, 100, "Life gage up", 1);
				}

				if (itemData.m_id == ItemData.ID.HEART_MIDDLE) {
					m_lifeMax += 200;

					this.addText(80, 100, "Life gage up", 1);
				}

				if (itemData.m_id == ItemData.ID.HEART_HIGH) {
					m_lifeMax += 300;

					this.addText(80, 100, "Life gage up", 1);
				}

				if (itemData.m_id == ItemData.ID.SKY_BOOTS) {
					m_haveBoots = true;

					this.addText(52, 100, "You can ride a cloud", 0);
				}

				// Larger shield rect values need setHitRects rerun and the large shield images
				// selected.
				if (itemData.m_id == ItemData.ID.HYPER_SHIELD) {
					m_haveHyperShield = true;
					m_shieldHitY = 6;
					m_shieldHitH = 22;
					this.setHitRects();
					this.setShieldImage(1);

					this.addText(96, 100, "Shield up", 2);
				}

				if (itemData.m_id == ItemData.ID.HYPER_GAUNTLET) {
					m_haveHyperGauntlet = true;
					m_attackAnimeWait = 2;

					m_enemyNoHitLevel = 2;

					this.addText(72, 100, "Attack speed up", 4);
				}

				if (itemData.m_id == ItemData.ID.HYPER_SWORD) {
					m_haveHyperSword = true;
					// Each hyper sword item multiplies the damage dealt by 10 once.
					m_sendDamage *= 10;

					this.addText(66, 100, "Attack damage up", 3);
				}

				if (itemData.m_id == ItemData.ID.HYPER_HELMET) {
					m_helmetHitY = 8;

					this.addText(74, 100, "No head damage", 4);
				}

				if (itemData.m_id == ItemData.ID.HYPER_ARMOR) {
					m_haveHyperArmor = true;

					this.addText(88, 100, "Damage down", 1);

				}

				if (itemData.m_id == ItemData.ID.ONE_UP) {
					God.m_workMyCount++;

					this.addText(115, 100, "1UP!!", 3);
				}

				if (itemData.m_id == ItemData.ID.THREE_UP) {
					God.m_workMyCount += 3;

					this.addText(107, 100, "3UP!!!", 4);
				}

				if (itemData.m_id == ItemData.ID.CONTINUE) {
					God.m_workContinueCount++;

					this.addText(77, 115, "CONTINUE +1!", 1);
				}

				if (itemData.m_id == ItemData.ID.TREASURE_BELL) {
					m_haveBell = true;
				}

				// Sets the stage time to 7000 outright, while the LOW, MIDDLE and HIGH items add
				// to the remaining time.
				if (itemData.m_id == ItemData.ID.TIME_INCREASE) {
					m_timeIncrease = 2;
					m_currentStage.m_time = 7000;

					this.addText(80, 100, "Time increase", 1);
				}

				if (itemData.m_id == ItemData.ID.TIME_INCREASE_LOW) {
					m_currentStage.m_time += 2000;
				}

				if (itemData.m_id == ItemData.ID.TIME_INCREASE_MIDDLE) {
					m_currentStage.m_time += 4000;
				}

				if (itemData.m_id == ItemData.ID.TIME_INCREASE_HIGH) {
					m_currentStage.m_time += 6000;
				}

				if (itemData.m_id == ItemData.ID.DOOR_INDICATOR_SCROLL) {
					this.addText(56, 100, "Route indicator on", 5);
				}
			}
		}
	}

	/**
	 * Draws to God.m_backGraphics in screen space, subtracting the view origin. While attacking,
	 * the shield is drawn first so it sits behind the body; otherwise it is drawn over the body
	 * and armor. Shield and sword are hidden while dead or cursed.
	 */
	@Override
	public void drawGraphics() {
		Graphics g = God.m_backGraphics;

		if ((m_status & STATUS_ATTACK_EXECUTE) != 0 && (m_status & 0x02000000) == 0
				&& (m_status & STATUS_CURSE) == 0)
			this.drawShield();

		/* BODY */
		Point myXY = new Point(m_XY.x - God.m_spriteScreen.m_viewRect.x,
				m_XY.y - God.m_spriteScreen.m_viewRect.y);

		int dx1 = myXY.x, dy1 = myXY.y, dx2 = myXY.x + m_WH.width, dy2 = myXY.y + m_WH.height;

		// Mirroring swaps the destination x corners, which Graphics.drawImage renders flipped.
		if (m_drawRotateX) {
			dx1 = myXY.x + m_WH.width;
			dx2 = myXY.x;
		}

		g.drawImage(m_image, dx1, dy1, dx2, dy2, 0, 0, m_WH.width, m_WH.height, God.m_component);

		// Armor, helmet, gauntlet and boots layers use the same rectangle as the body and are
		// drawn only when owned.
		if (m_haveHyperArmor)
			g.drawImage(m_armorImage, dx1, dy1, dx2, dy2, 0, 0, m_WH.width, m_WH.height, God.m_component);

		if (m_helmetHitY != 0)
			g.drawImage(m_helmetImage, dx1, dy1, dx2, dy2, 0, 0, m_WH.width, m_WH.height, God.m_component);

		if (m_haveHyperGauntlet)
			g.drawImage(m_gauntletImage, dx1, dy1, dx2, dy2, 0, 0, m_WH.width, m_WH.height,
					God.m_component);

		if (this.m_haveBoots)
			g.drawImage(m_bootsImage, dx1, dy1, dx2, dy2, 0, 0, m_WH.width, m_WH.height, God.m_component);

		if ((m_status & STATUS_ATTACK_EXECUTE) == 0 && (m_status & 0x02000000) == 0
				&& (m_status & STATUS_CURSE) == 0)
			this.drawShield();

		if ((m_status & 0x02000000) == 0 && (m_status & STATUS_CURSE) == 0) {
			/* WEAPON */
			Point swordXY = new Point(m_swordXY.x - God.m_spriteScreen.m_viewRect.x,
					m_swordXY.y - God.m_spriteScreen.m_viewRect.y);

			int dx3 = swordXY.x, dy3 = swordXY.y, dx4 = swordXY.x + m_swordWH.width, dy4 = swordXY.y
					+ m_swordWH.height;

			if (m_drawRotateX) {
				dx3 = swordXY.x + m_swordWH.width;
				dx4 = swordXY.x;
			}

			// The hyper sword picks the recoloured image but keeps the frame-0 sword size.
			if (!m_haveHyperSword)
				g.drawImage(m_swordImage, dx3, dy3, dx4, dy4, 0, 0, m_swordWH.width, m_swordWH.height,
						God.m_component);
			else
				g.drawImage(m_hyperSwordImage, dx3, dy3, dx4, dy4, 0, 0, m_swordWH.width,
						m_swordWH.height, God.m_component);

			// The debug overlay draws the body and sword rects when the sprite screen flag is on.
			if (God.m_spriteScreen.m_drawHitRectFlag) {
				this.drawHitRect(g, myXY.x, myXY.y);
				this.drawHitRect(g, swordXY.x, swordXY.y, m_swordHitRect);
			}
		}
	}

	/**
	 * Draws the current shield frame at m_shieldXY in screen space, mirrored like the body, plus
	 * its hit rect in debug mode.
	 */
	void drawShield() {
		Graphics g = God.m_backGraphics;

		/* SHIELD */
		Point shieldXY = new Point(m_shieldXY.x - God.m_spriteScreen.m_viewRect.x,
				m_shieldXY.y - God.m_spriteScreen.m_viewRect.y);

		int dxx1 = shieldXY.x, dyy1 = shieldXY.y, dxx2 = shieldXY.x + m_shieldWH.width, dyy2 = shieldXY.y
				+ m_shieldWH.height;

		if (m_drawRotateX) {
			dxx1 = shieldXY.x + m_shieldWH.width;
			dxx2 = shieldXY.x;
		}

		g.drawImage(m_shieldImage, dxx1, dyy1, dxx2, dyy2, 0, 0, m_shieldWH.width, m_shieldWH.height,
				God.m_component);

		if (God.m_spriteScreen.m_drawHitRectFlag) {
			this.drawHitRect(g, shieldXY.x, shieldXY.y, m_shieldHitRect);
		}
	}

	/**
	 * Draws the full body rect and, with the helmet, the trimmed damage rect in cyan.
	 */
	@Override
	public void drawHitRect(Graphics g, int adjustX, int adjustY) {
		super.drawHitRect(g, adjustX, adjustY, m_hitRect);

		if (m_helmetHitY != 0) {
			Rectangle _hitRect = new Rectangle(m_hitRect);

			_hitRect.y += m_helmetHitY;
			_hitRect.height -= m_helmetHitY;

			drawHitRect(g, adjustX, adjustY, _hitRect, Color.CYAN);
		}
	}

	/**
	 * Type 1 selects the large half of the stock and any other value the normal half. It uses set,
	 * so m_shieldImages must already hold half the stock, as setImage's copy loop leaves it.
	 */
	private void setShieldImage(int type) {
		int stock = 0;
		int half = m_shieldImagesStock.size() / 2;

		if (type == 1)
			stock = half;

		for (int i = 0; i < half; i++) {
			m_shieldImages.set(i, m_shieldImagesStock.get(stock + i));
		}
	}

	/**
	 * Same half selection for swords; type 1 gives the recoloured set.
	 */
	private void setSwordImage(int type) {
		int stock = 0;
		int half = m_swordImagesStock.size() / 2;

		if (type == 1)
			stock = half;

		for (int i = 0; i < half; i++) {
			m_swordImages.set(i, m_swordImagesStock.get(stock + i));
		}
	}

	/**
	 * Copies this character's upgrade fields and items into powerup so they survive into the next
	 * stage.
	 */
	public void getPowerupData(PowerupData powerup) {
		powerup.m_sendDamage = m_sendDamage;

		powerup.m_attackAnimeWait = m_attackAnimeWait;

		m_itemDataSet.copy(powerup.m_itemDataSet);

		powerup.m_haveBell = m_haveBell;

		powerup.m_timeIncrease = m_timeIncrease;

		powerup.m_resistFire = m_resistFire;
		powerup.m_resistThunder = m_resistThunder;
		powerup.m_resistCurse = m_resistCurse;
		powerup.m_resistCurse2 = m_resistCurse2;
		powerup.m_sanitize = m_sanitize;

		powerup.m_shieldHitY = m_shieldHitY;
		powerup.m_shieldHitH = m_shieldHitH;

		powerup.m_helmetHitY = m_helmetHitY;

		powerup.m_enemyNoHitLevel = m_enemyNoHitLevel;

		powerup.m_haveHyperSword = m_haveHyperSword;
		powerup.m_haveHyperArmor = m_haveHyperArmor;
		powerup.m_haveHyperGauntlet = m_haveHyperGauntlet;

		powerup.m_haveHyperShield = m_haveHyperShield;

		powerup.m_haveBoots = m_haveBoots;
	}

	public void setPowerupData(PowerupData powerup) {
		m_attackAnimeWait = powerup.m_attackAnimeWait;

		// The item set is copied with the call reversed from getPowerupData, so the data flows
		// from powerup into m_itemDataSet.
		powerup.m_itemDataSet.copy(m_itemDataSet);

		m_haveBell = powerup.m_haveBell;

		m_timeIncrease = powerup.m_timeIncrease;

		m_resistFire = powerup.m_resistFire;
		m_resistThunder = powerup.m_resistThunder;
		m_resistCurse = powerup.m_resistCurse;
		m_resistCurse2 = powerup.m_resistCurse2;
		m_sanitize = powerup.m_sanitize;

		m_helmetHitY = powerup.m_helmetHitY;

		m_enemyNoHitLevel = powerup.m_enemyNoHitLevel;

		m_haveHyperSword = powerup.m_haveHyperSword;
		m_sendDamage = powerup.m_sendDamage;

		m_shieldHitY = powerup.m_shieldHitY;
		m_shieldHitH = powerup.m_shieldHitH;

		m_haveHyperShield = powerup.m_haveHyperShield;

		m_haveHyperArmor = powerup.m_haveHyperArmor;

		m_haveHyperGauntlet = powerup.m_haveHyperGauntlet;

		this.m_haveBoots = powerup.m_haveBoots;

		// The shield fields changed above, so the hit rects and shield images are rebuilt to
		// match.
		this.setHitRects();

		if (m_haveHyperShield)
			this.setShieldImage(1);
		else
			this.setShieldImage(0);
	}

	/**
	 * Draws a 16x16 icon from frame 0. The source x runs from 24 down to 8, so drawImage flips
	 * that 16-pixel slice. The shield uses 25 down to 9.
	 */
	public void drawMyIcon(Graphics g) {
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, 16, 16);
		g.drawImage(m_images.get(0), 0, 0, 16, 16, 24, 0, 8, 16, God.m_component);

		if (m_haveHyperArmor)
			g.drawImage(m_armorImages.get(0), 0, 0, 16, 16, 24, 0, 8, 16, God.m_component);

		if (m_helmetHitY != 0)
			g.drawImage(m_helmetImages.get(0), 0, 0, 16, 16, 24, 0, 8, 16, God.m_component);

		if (m_haveHyperGauntlet)
			g.drawImage(m_gauntletImages.get(0), 0, 0, 16, 16, 24, 0, 8, 16, God.m_component);

		g.drawImage(m_shieldImages.get(0), 0, 0, 16, 16, 25, 0, 9, 16, God.m_component);
	}

	/**
	 * Adds an on-screen message unless the sprite is hidden, and schedules a TextEraseTask with
	 * the same id through a WaitTask set to 420. The id comes from the current millisecond time.
	 */
	private void addText(int x, int y, String message, int color) {
		if (!m_show)
			return;

		int id = (int) System.currentTimeMillis() - 1;

		God.m_textScreen.addAnime(id, new Point(x, y), message, color);

		WaitTask waitTimer = new WaitTask(-1);
		waitTimer.setTimer(420L, new TextEraseTask(id));

		m_currentStage.add(waitTimer);
	}
}
