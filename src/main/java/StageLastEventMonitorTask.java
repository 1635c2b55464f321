/*
 * Runs the final stage's scripted events as a per-frame state machine: execute() calls
 * executeBoss1 while God.m_trueBossStart is false and executeBoss2 once it is true. One-shot
 * boolean flags make each setup step fire on a single frame. Frame counters time the later steps
 * through exact equality checks. The first phase watches the phantom and crystal, then either
 * plays the cursed ending or uses stretchDown and createTrueBossStage to switch into the dragon
 * battle. The second phase moves the floating grounds from the dragon's state; once the dragon is
 * gone it warps the player, builds the finish background with createFinishBackground and schedules
 * the next stage, sharing state through God and m_currentStage task IDs.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

public class StageLastEventMonitorTask extends Task {
	/**
	 * Every event flag below starts false and is only ever set to true, except
	 * m_trueBossDamageEvent, which executeBoss2 clears again to let ground 6 reappear.
	 */
	private boolean m_treasureEvent = false;
	private boolean m_bossStartEvent = false;
	private boolean m_bossClearEvent = false;
	private boolean m_crystalDestroyEvent = false;
	private boolean m_badEndingEvent = false;
	/* true final battle event */
	private boolean m_stretchDownEvent = false;
	private boolean m_stretchUpEvent = false;
	private boolean m_trueBossStartEvent = false;
	private boolean m_trueBossDamageEvent = false;
	private boolean m_trueBossAttackLevel2Event = false;
	private boolean m_trueBossAttackLevel3Event = false;
	private boolean m_trueBossAttackLevel3_2Event = false;
	private boolean m_trueBossClearEvent = false;
	private boolean m_trueBossClear2Event = false;
	private boolean m_trueBossClearStretchDownEvent = false;
	private boolean m_trueBossClearStretchUpEvent = false;
	/* event work. */
	private PhantomTask m_phantom;
	private BlueDragonTask m_dragon;
	private CrystalTask m_crystal;
	private FloatGround2Task m_createFloor;
	/**
	 * Counts frames after the phantom's life drops to zero; at 8 * 25 = 200 frames the rising
	 * floor is created.
	 */
	private int m_createFloorInterval = 0;
	private int m_badEndingEventCount = 0;
	private CharacterTask m_badEndingMyCharacter;
	private EffectCrackTask m_crack;
	/**
	 * Frame counter for the crack, flash and screen-stretch sequence that leads into the true boss
	 * battle.
	 */
	private int m_workCrackCount = 0;
	private EffectFlashTask m_flash;
	/**
	 * Seven floating grounds of the dragon arena. Grounds 0 to 3 are visible at creation, 4 and 5
	 * appear at attack level 3, and 6 appears only for a while after thunder damage.
	 */
	private FloatGround2Task m_grounds[] = new FloatGround2Task[7];
	/**
	 * How long ground 6 stays after being triggered: 10 * 60 = 600 frames.
	 */
	private int m_groundCount = 10 * 60;
	/**
	 * Countdown for ground 6. It runs from m_groundCount down past zero to -200; that negative
	 * stretch acts as a cooldown before the next trigger.
	 */
	private int m_workGroundCount = 0;
	/**
	 * Local copy of the dragon's attack level, resynced every frame in executeBoss2.
	 */
	private int m_trueBossAttackLevel = 1;
	private int m_trueBossAfterEndingInterval = 0;
	/**
	 * Base frame of the true-ending message box; each text line is an offset from it, e.g. 500 +
	 * 25 * 2 = 550 for "MISSION COMPLETE!!".
	 */
	private static int TRUE_ENDING_MESSAGE_INTERVAL = 500;
	/**
	 * Created at construction so executeBoss2 can read m_warp.m_status without a null check, even
	 * though it is added to the stage only when the dragon disappears.
	 */
	private DeviceWarpTask m_warp = new DeviceWarpTask(-1);

	public StageLastEventMonitorTask() {
		super(-1, 268435456);

		// On a normal entry this builds the phantom and crystal. If the true boss battle is
		// already flagged, it builds the dragon arena directly, which leaves m_phantom and
		// m_crystal null; execute() tests the same flag, so executeBoss1 never touches them in
		// that case.
		if (!God.m_trueBossStart) {
			// Phantom
			m_phantom = new PhantomTask(100);
			m_phantom.setCoordinate(8 * 125, 8 * 40);
			m_phantom.m_warpY = 8 * 32;
			m_phantom.m_bgPriority = 1;
			m_phantom.m_crossJump = true;
			m_phantom.m_skullArriveXY.x = 776;
			m_phantom.m_skullArriveXY.y = 176;
			m_phantom.m_warpRangeX[0] = 300;
			m_phantom.m_warpRangeX[1] = 960;
			m_phantom.m_fireWallStartXY.x = 800;
			m_phantom.m_fireWallStartXY.y = 196;
			m_phantom.m_fireWallPoint1.x = 200;
			m_phantom.m_fireWallPoint1.y = 368;
			m_phantom.m_fireWallPoint2.x = 1360;
			m_phantom.m_fireWallPoint2.y = 368;
			m_phantom.m_startXY.x = 776;
			m_phantom.m_startXY.y = 200;
			// The hyper sword makes the phantom ten times tougher, e.g. a life of 50 becomes 500.
			if (God.m_my.m_haveHyperSword) {
				m_phantom.m_life *= 10;
			}
			m_currentStage.add(m_phantom);

			// Crystal
			m_crystal = new CrystalTask(17);
			m_crystal.setCoordinate(98 * 8, 180);
			m_crystal.m_bgPriority = 1;
			m_currentStage.add(m_crystal);
			m_currentStage.setHeadDrawTask(m_crystal);

			// Clear the curse.
			God.m_my.m_curse = false;
		} else {
			// Battle with the true boss
			// Replace the tileset.
			createTrueBossStage();
		}
	}

	/**
	 * In the phantom phase this pauses the phantom. In the dragon phase it hides grounds 4 to 6,
	 * which exist there because createTrueBossStage fills every m_grounds slot.
	 */
	public void executeStopCharacter() {
		// Boss battle with the Phantom
		if (!God.m_trueBossStart) {
			m_phantom.m_executeStop = true;
		} else {
			// Final battle with the true boss
			m_grounds[4].m_show = false;
			m_grounds[4].m_draw = false;
			m_grounds[5].m_show = false;
			m_grounds[5].m_draw = false;
			m_grounds[6].m_show = false;
			m_grounds[6].m_draw = false;
		}
	}

	@Override
	public void execute() {
		// createTrueBossStage sets God.m_trueBossStart, so the switch to executeBoss2 takes effect
		// on the frame after the arena is built.
		if (!God.m_trueBossStart) {
			executeBoss1();
		} else {
			executeBoss2();
		}
	}

	void executeBoss1() {
		if (!m_bossStartEvent) {
			// The fight begins once the player reaches x = 760. This releases the phantom and
			// swaps the stage music for the boss theme.
			if (God.m_my.m_XY.x >= 760) {
				m_bossStartEvent = true;
				m_phantom.m_executeStop = false;

				God.m_soundManager.stop(SoundItem.ID.STAGE_LAST);
				God.m_soundManager.play(SoundItem.ID.STAGE_LAST_BOSS);
			}
		}

		if (!m_treasureEvent) {
			// The treasure boxes spawn when the phantom leaves the stage, not when it dies.
			if (m_phantom.m_outOfStage) {
				m_treasureEvent = true;

				ItemTreasureBoxTask item;
				// Healing Potion (High) x999
				item = new ItemTreasureBoxTask();
				item.setCoordinate(161 * 8, 18 * 8);
				item.m_bgPriority = 1;
				item.m_show = true;
				item.setItem(ItemData.ID.HEALING_POTION_HIGH, 999,
						ItemData.Type.POTION);
				m_currentStage.add(item);

				// Holds exactly when the full-equipment test made on crystal destruction would
				// fail without m_resistCurse2, so the extra box is offered only to a player headed
				// for the cursed ending.
				if (!God.m_my.m_haveHyperShield || God.m_my.m_helmetHitY == 0
						|| !God.m_my.m_haveHyperGauntlet || !God.m_my.m_haveBoots
						|| !God.m_my.m_haveHyperSword || !God.m_my.m_haveHyperArmor
						|| !God.m_my.m_resistCurse) {
					// Anti-Curse (Advanced)
					item = new ItemTreasureBoxTask();
					item.setCoordinate(35 * 8, 18 * 8);
					item.setSideDirection(0);
					item.m_bgPriority = 1;
					item.m_show = true;
					item.setItem(ItemData.ID.RESIST_CURSE2, 1, ItemData.Type.TOOL);
					m_currentStage.add(item);
				}

				m_currentStage.showTreasureBoxAppearMessage();
			}
		}

		if (!m_bossClearEvent) {
			// The count advances only while the boss is dead and the clear step has not yet run,
			// so it stops at 200.
			if (m_phantom.m_life <= 0) {
				m_createFloorInterval++;
			}
		}

		if (!m_bossClearEvent && m_createFloorInterval >= 8 * 25) {
			m_bossClearEvent = true;
			createFloor();

			God.m_soundManager.stop(SoundItem.ID.STAGE_LAST_BOSS);
			God.m_soundManager.play(SoundItem.ID.STAGE_LAST2);
		}

		if (m_bossClearEvent && !m_crystalDestroyEvent) {
			// The crystal becomes the target only after the boss-clear step, because the floor
			// that reaches it is created there.
			if (m_crystal.m_life <= 0) {
				m_crystalDestroyEvent = true;

				// Stop the timer.
				TimerMonitorTask timerMonitor = (TimerMonitorTask) m_currentStage
						.getTaskID2Task(9);
				timerMonitor.m_eventTimeout = null;
				timerMonitor.m_executeStop = true;

				m_currentStage.removeTask(10);
				m_currentStage.removeTaskAll(203);

				// The good path needs either the advanced anti-curse or all seven equipment
				// checks; anything else falls through to the cursed ending.
				if (God.m_my.m_resistCurse2
						|| (God.m_my.m_haveHyperShield && God.m_my.m_helmetHitY != 0
								&& God.m_my.m_haveHyperGauntlet
								&& God.m_my.m_haveBoots && God.m_my.m_haveHyperSword
								&& God.m_my.m_haveHyperArmor && God.m_my.m_resistCurse)) {
					// Go on to the next scene.
					m_crack = new EffectCrackTask();
					m_crack.m_bgPriority = 0;
					m_crack.m_show = true;
					m_crack.setCoordinate(100 * 8, 24 * 8);
					m_currentStage.add(m_crack);
					m_currentStage.setHeadDrawTask(m_crack);

					// Earthquake
					God.m_quake.m_type = 1;
					// Shake length of 50 * 8 = 400 frames.
					God.m_quake.m_quakeCount = 50 * 8;
					God.m_quake.start(2);
				} else {
					// Game over...
					God.m_my.m_curse = true;
					m_badEndingEvent = true;

					SkullTask skull = new SkullTask(-1);
					skull.m_move = 8;
					skull.m_secondMove = 1;
					skull.m_show = true;
					skull.m_type = 1;
					skull.m_startXY.x = 776;
					skull.m_startXY.y = 176;
					// The skull targets the player's position on this frame only; later movement
					// does not retarget it.
					skull.m_arriveXY.x = God.m_my.m_XY.x;
					skull.m_arriveXY.y = God.m_my.m_XY.y;
					skull.m_startViewRect.x = 674;
					skull.m_startViewRect.y = 32;
					skull.m_showCount = 8 * 100;
					m_currentStage.add(skull);
					m_currentStage.setHeadDrawTask(skull);

					God.m_soundManager.stop(SoundItem.ID.STAGE_LAST2);
					God.m_soundManager.play(SoundItem.ID.STAGE_LAST_BAD_FANFARE);
				}

				// Input and pause stay locked on both paths; only the start of the true boss
				// battle unlocks them.
				God.m_my.m_disableInput = true;
				Controller.m_pauseDisable = true;
			}
		}

		// Game over..
		if (m_badEndingEvent) {
			// Timeline in frames: box at 50, text lines from 100 to 650, status bit at 800,
			// shaking 800 to 1100, knockback at 1100, 1125 and 1150, substitute on stage at 1250,
			// blinking until 1400, image steps at 1450 and 1500, fade at 1700.
			m_badEndingEventCount++;
			if (m_badEndingEventCount == 50) {
				EffectDrawRectTask rect = new EffectDrawRectTask(-1);
				rect.setCoordinate(15, 45, 226, 94);
				rect.m_drawSpeed = 2;
				rect.m_show = true;
				m_currentStage.add(rect);
			}
			if (m_badEndingEventCount == 100) {
				God.m_textScreen.addAnime(TextScreen.ID_EVENT + 1, new Point(
						10 * 3, 50),
						"You did not have enough");
			}
			if (m_badEndingEventCount == 200) {
				God.m_textScreen.addAnime(TextScreen.ID_EVENT + 2, new Point(
						10 * 2 + 2, 65),
						"the equipment.");
			}
			if (m_badEndingEventCount == 350) {
				God.m_textScreen.addAnime(TextScreen.ID_EVENT + 3, new Point(
						10 * 3, 80),
						"Therefore you cursed from");
			}
			if (m_badEndingEventCount == 450) {
				God.m_textScreen.addAnime(TextScreen.ID_EVENT + 4, new Point(
						10 * 2 + 2, 95),
						"the seal.");
			}
			if (m_badEndingEventCount == 550) {
				God.m_textScreen.addAnime(TextScreen.ID_EVENT + 5, new Point(
						10 * 3, 110),
						"You must collect more");
			}
			if (m_badEndingEventCount == 650) {
				God.m_textScreen.addAnime(TextScreen.ID_EVENT + 6, new Point(
						10 * 2 + 2, 125),
						"equipment.");
			}
			if (m_badEndingEventCount == 800) {
				God.m_my.m_status |= 0x2000;
			}
			if (m_badEndingEventCount >= 800 && m_badEndingEventCount <= 1100) {
				// Over 800 to 1100 inclusive there are 151 even frames and 150 odd ones, so the
				// jitter leaves the player one pixel left of where it began.
				if (m_badEndingEventCount % 2 == 0) {
					God.m_my.m_XY.x -= 1;
				} else {
					God.m_my.m_XY.x += 1;
				}
			}
			if (m_badEndingEventCount == 1100) {
				// The three knockback steps move the player 8 + 2 + 2 = 12 pixels in total, away
				// from the facing direction given by m_drawRotateX.
				God.m_my.m_curseAnimeIndex = 15;
				// Knockback.
				if (!God.m_my.m_drawRotateX) {
					// To the right
					God.m_my.m_XY.x -= 4 * 2;
				} else {
					// To the left
					God.m_my.m_XY.x += 4 * 2;
				}
			}
			if (m_badEndingEventCount == 1125) {
				God.m_my.m_curseAnimeIndex = 16;
				// Knockback.
				if (!God.m_my.m_drawRotateX) {
					// To the right
					God.m_my.m_XY.x -= 1 * 2;
				} else {
					// To the left
					God.m_my.m_XY.x += 1 * 2;
				}
			}
			if (m_badEndingEventCount == 1150) {
				God.m_my.m_curseAnimeIndex = 17;
				// Knockback.
				if (!God.m_my.m_drawRotateX) {
					// To the right
					God.m_my.m_XY.x -= 1 * 2;
				} else {
					// To the left
					God.m_my.m_XY.x += 1 * 2;
				}

				// Substitute for the player character turning into the wind.
				m_badEndingMyCharacter = new CharacterTask(-1);
				String[] images1 = {
						"/images/phantom_d02.png",
						"/images/phantom_d01.png",
						"/images/phantom_m00.png",
				};
				m_badEndingMyCharacter.setImages(images1,
						God.m_sneakBrightness);
				// The offset depends on facing so the substitute lines up with the flipped or
				// unflipped sprite; it also sits 16 pixels above the player.
				int x = (God.m_my.m_drawRotateX) ? -24 : -15;
				m_badEndingMyCharacter.setCoordinate(
						God.m_my.m_XY.x + x,
						God.m_my.m_XY.y - 8 * 2);
				m_badEndingMyCharacter.m_show = true;
				m_badEndingMyCharacter.m_bgPriority = 1;
				m_badEndingMyCharacter.m_drawRotateX = God.m_my.m_drawRotateX;
			}
			// The substitute was built at frame 1150 but joins the stage only now, 100 frames
			// later.
			if (m_badEndingEventCount == 1250) {
				// Add the substitute character.
				m_currentStage.add(m_badEndingMyCharacter);
			}
			if (m_badEndingEventCount >= 1250
					&& m_badEndingEventCount <= 1400) {
				// Blinking
				if (God.m_my.m_show) {
					God.m_my.m_show = false;
					m_badEndingMyCharacter.m_show = true;
				} else {
					God.m_my.m_show = true;
					m_badEndingMyCharacter.m_show = false;
				}
			}
			if (m_badEndingEventCount == 1400) {
			}
			if (m_badEndingEventCount == 1450) {
				// The substitute turns into the wind.
				m_badEndingMyCharacter.m_animeIndex++;
				m_badEndingMyCharacter
						.setIndexImage(m_badEndingMyCharacter.m_animeIndex);
			}
			if (m_badEndingEventCount == 1500) {
				// The substitute turns into the wind.
				m_badEndingMyCharacter.m_animeIndex++;
				m_badEndingMyCharacter
						.setIndexImage(m_badEndingMyCharacter.m_animeIndex);
			}
			if (m_badEndingEventCount == 1700) {
				// Starts a fade-out and hands it a NextStageTask as its event.
				God.m_fadeInOut.setMode(false, 4);
				NextStageTask next = new NextStageTask();
				God.m_fadeInOut.m_event = next;
			}
		}

		// The good-path cinematic; it stops running once the true boss start step has run, so its
		// counter freezes.
		if (m_crystalDestroyEvent && !m_badEndingEvent && !m_trueBossStartEvent) {
			m_workCrackCount++;

			if (m_workCrackCount == 1) {
				God.m_soundManager.stop(SoundItem.ID.STAGE_LAST2);
				God.m_soundManager.play(SoundItem.ID.STAGE_LAST_BOSS2);
			}

			// At frame 50 a circle light is added; it draws for 10 * 25 = 250 frames.
			if (m_workCrackCount == 50) {
				EffectCircleLightTask effect = new EffectCircleLightTask(-1);
				effect.setCoordinate(100 * 8, 24 * 8, 1000, 1000);
				effect.m_bgPriority = 0;
				effect.m_show = true;
				effect.m_drawCount = 10 * 25;
				m_currentStage.add(effect);
				m_currentStage.setNumberDrawTask(2, effect);
			}

			// At frame 60 + 30 * 8 = 300 the flash replaces the crack, and the laser and fire
			// sounds are cut.
			if (m_workCrackCount == 60 + 30 * 8) {
				m_flash = new EffectFlashTask(-1);
				m_flash.setCoordinate(100 * 8, 24 * 8);
				m_flash.m_bgPriority = 0;
				m_flash.m_show = true;
				m_currentStage.add(m_flash);
				m_currentStage.setNumberDrawTask(3, m_flash);

				// Stop the crack.
				m_crack.m_executeStop = true;

				God.m_soundManager.stop(SoundItem.ID.LASER);
				God.m_soundManager.stop(SoundItem.ID.FIRE2);
				God.m_soundManager.play(SoundItem.ID.LAST_WORLD1);
			}

			// At frame 400 the screen begins stretching down around the crack point (800, 192).
			if (m_workCrackCount == 400) {
				m_flash.m_executeStop = true;
				stretchDown(100 * 8, 24 * 8);
				m_stretchDownEvent = true;
			}

			// Waits for the stretch to finish (m_start false). The arena is then swapped in while
			// the screen is collapsed, the old floor, flash, crystal and task 11 are removed, and
			// the stretch restarts with the type createTrueBossStage set, to reveal the new arena.
			if (!m_stretchUpEvent && m_stretchDownEvent
					&& !God.m_stretchScreen.m_start) {
				createTrueBossStage();

				// Remove it.
				m_createFloor.m_exist = false;
				m_flash.m_exist = false;
				m_currentStage.removeTask(11);
				m_crystal.m_exist = false;

				God.m_stretchScreen.start();
				m_stretchUpEvent = true;
			}

			// Runs on the same frame as the block above, because m_stretchUpEvent has just been
			// set; it unlocks input and marks the battle as started.
			if (!m_trueBossStartEvent && m_stretchUpEvent && m_stretchDownEvent) {
				God.m_component.reset();

				m_trueBossStartEvent = true;
				God.m_trueBossStart = true;
				God.m_my.m_disableInput = false;
				Controller.m_pauseDisable = false;
			}
		}
	}

	void executeBoss2() {
		if (!m_trueBossDamageEvent) {
			// Ground 6 cycle: thunder damage shows it for 600 frames. It blinks every 10 frames
			// once 200 or fewer remain, hides at 0, and the flag clears at -200, when a count of
			// -200 satisfies the <= 0 test for the next trigger.
			if (m_workGroundCount <= 0 && m_dragon.m_damageThunder) {
				m_trueBossDamageEvent = true;
				m_grounds[6].m_show = true;
				m_grounds[6].m_draw = true;
				m_grounds[6].m_executeStop = false;
				m_workGroundCount = m_groundCount;
			}
		} else {
			m_workGroundCount--;
			if (m_workGroundCount >= 0) {
				if (m_workGroundCount <= 200) {
					// Flash a little.
					int mod = 10;
					if ((m_workGroundCount % mod) == 0) {
						m_grounds[6].m_draw = !m_grounds[6].m_draw;
					}
				}

				if (m_workGroundCount <= 0) {
					m_grounds[6].m_show = false;
					m_grounds[6].m_draw = false;
					m_grounds[6].m_executeStop = true;
				}
			} else {
				if (m_workGroundCount <= -200) {
					m_trueBossDamageEvent = false;
				}
			}
		}

		if (m_trueBossAttackLevel != m_dragon.m_attackLevel) {
			m_trueBossAttackLevel = m_dragon.m_attackLevel;
		}

		if (m_trueBossAttackLevel == 2) {
			if (!m_trueBossAttackLevel2Event) {
				// Fires once ground 0 and ground 2 are within 2 pixels vertically (e.g. y 180 and
				// 182). Grounds 2 and 3 then take ground 0's status, progress and y, so all three
				// move in lockstep.
				if (((FloatGround2Task) m_grounds[0]).m_XY.y - 2 <= ((FloatGround2Task) m_grounds[2]).m_XY.y
						&& ((FloatGround2Task) m_grounds[0]).m_XY.y + 2 >= ((FloatGround2Task) m_grounds[2]).m_XY.y) {
					m_trueBossAttackLevel2Event = true;

					// Align grounds 2 and 3 with ground 0.
					m_grounds[2].m_status = m_grounds[0].m_status;
					m_grounds[2].m_workMoved = m_grounds[0].m_workMoved;
					((FloatGround2Task) m_grounds[2]).m_XY.y = ((FloatGround2Task) m_grounds[0]).m_XY.y;
					m_grounds[3].m_status = m_grounds[0].m_status;
					m_grounds[3].m_workMoved = m_grounds[0].m_workMoved;
					((FloatGround2Task) m_grounds[3]).m_XY.y = ((FloatGround2Task) m_grounds[0]).m_XY.y;
				}
			}
		} else if (m_trueBossAttackLevel == 3) {
			if (!m_trueBossAttackLevel3Event) {
				// Places grounds 4 and 5 at y = 16 and y = 320 and shows them.
				m_trueBossAttackLevel3Event = true;
				((FloatGround2Task) m_grounds[4]).m_XY.y = 2 * 8;
				((FloatGround2Task) m_grounds[5]).m_XY.y = 40 * 8;

				m_grounds[4].m_show = true;
				m_grounds[4].m_draw = true;
				m_grounds[5].m_show = true;
				m_grounds[5].m_draw = true;

				// Covers grounds 0 to 5 only; ground 6 keeps its own damage-driven cycle. Each
				// ground gets a travel of 1000 pixels and restarts from zero.
				for (int i = 0; i < m_grounds.length - 1; i++) {
					m_grounds[i].m_totalMove = 125 * 8;
					m_grounds[i].m_workMoved = 0;
					((FloatGround2Task) m_grounds[i]).m_wait = 0;
				}

				// Move direction towards each ground's target position.
				if (((FloatGround2Task) m_grounds[0]).m_XY.y < 32 * 8) {
					// The target y values are 256, 128, 168, 248, 200 and 144 for grounds 0 to 5.
					// A ground at or below its target gets the second status value.
					m_grounds[0].m_status = Integer.MIN_VALUE;
				} else {
					m_grounds[0].m_status = 1073741824;
				}
				if (((FloatGround2Task) m_grounds[1]).m_XY.y < 16 * 8) {
					m_grounds[1].m_status = Integer.MIN_VALUE;
				} else {
					m_grounds[1].m_status = 1073741824;
				}
				if (((FloatGround2Task) m_grounds[2]).m_XY.y < 21 * 8) {
					m_grounds[2].m_status = Integer.MIN_VALUE;
				} else {
					m_grounds[2].m_status = 1073741824;
				}
				if (((FloatGround2Task) m_grounds[3]).m_XY.y < 31 * 8) {
					m_grounds[3].m_status = Integer.MIN_VALUE;
				} else {
					m_grounds[3].m_status = 1073741824;
				}
				if (((FloatGround2Task) m_grounds[4]).m_XY.y < 25 * 8) {
					m_grounds[4].m_status = Integer.MIN_VALUE;
				} else {
					m_grounds[4].m_status = 1073741824;
				}
				if (((FloatGround2Task) m_grounds[5]).m_XY.y < 18 * 8) {
					m_grounds[5].m_status = Integer.MIN_VALUE;
				} else {
					m_grounds[5].m_status = 1073741824;
				}
			}

			if (m_trueBossAttackLevel3Event && !m_trueBossAttackLevel3_2Event) {
				// Stop each ground at its target position.
				if (((FloatGround2Task) m_grounds[0]).m_XY.y == 32 * 8) {
					m_grounds[0].m_executeStop = true;
				}
				if (((FloatGround2Task) m_grounds[1]).m_XY.y == 16 * 8) {
					m_grounds[1].m_executeStop = true;
				}
				if (((FloatGround2Task) m_grounds[2]).m_XY.y == 21 * 8) {
					m_grounds[2].m_executeStop = true;
				}
				if (((FloatGround2Task) m_grounds[3]).m_XY.y == 31 * 8) {
					m_grounds[3].m_executeStop = true;
				}
				if (((FloatGround2Task) m_grounds[4]).m_XY.y == 25 * 8) {
					m_grounds[4].m_executeStop = true;
					m_trueBossAttackLevel3_2Event = true;
				}
				if (((FloatGround2Task) m_grounds[5]).m_XY.y == 18 * 8) {
					m_grounds[5].m_executeStop = true;
				}
			}
		}

		if (!m_trueBossClearEvent) {
			// Clear.
			if (!m_dragon.m_exist) {
				m_warp.setCoordinate(21 * 8, 18 * 8 + 6);
				m_warp.m_warpedWait = 0 + 100;
				m_warp.setBeforeSmall();
				m_warp.m_show = true;
				m_currentStage.add(m_warp);
				m_currentStage.setHeadDrawTask(m_warp);

				m_trueBossClearEvent = true;

				God.m_soundManager.stop(SoundItem.ID.STAGE_LAST_BOSS2);
				God.m_soundManager.play(SoundItem.ID.STAGE_LAST2);
			}
		}
		if (!m_trueBossClear2Event) {
			if (!m_dragon.m_exist) {
				// Waits for bit 4 of the warp's status, then moves the warp next to the
				// finish-area player position.
				if ((m_warp.m_status & 4) != 0) {
					m_warp.m_XY.x = 99 * 8 + 6;
					m_warp.m_XY.y = 6 * 8 + 2;

					m_trueBossClear2Event = true;
					// Same timer shutdown as after the crystal, so no time-up hits during the
					// ending.
					TimerMonitorTask timerMonitor = (TimerMonitorTask) m_currentStage
							.getTaskID2Task(9);
					timerMonitor.m_eventTimeout = null;
					timerMonitor.m_executeStop = true;

					m_currentStage.removeTask(10);
					m_currentStage.removeTaskAll(203);

					God.m_my.m_disableInput = true;
					m_warp.m_myDisableInput = true;
					Controller.m_pauseDisable = true;

					// Collapses the screen around (128, 120) while the clear text shows; the
					// WaitTask erases the text after 500 / 2 = 250 frames.
					stretchDown(16 * 8, 15 * 8);

					God.m_textScreen.addAnime(TextScreen.ID_EVENT + 1,
							new Point(10 * 5 + 3, 15 * 8 + 3),
							"STAGE ALL CLEAR!!");
					WaitTask wait;
					wait = new WaitTask(-1);
					wait.setTimer(500 / 2,
							new TextEraseTask(TextScreen.ID_EVENT + 1));
					m_currentStage.add(wait);

					m_trueBossClearStretchDownEvent = true;
				}
			}
		}
		// After the collapse ends, removes task 12 and every task 13, the IDs passed to the chaos
		// and mirror effects. The finish background is then built and the screen expands again.
		if (!m_trueBossClearStretchUpEvent && m_trueBossClearStretchDownEvent
				&& !God.m_stretchScreen.m_start) {
			// Remove the old tileset.
			m_currentStage.removeTask(12);
			m_currentStage.removeTaskAll(13);
			createFinishBackground();

			God.m_stretchScreen.m_type = 1;
			God.m_stretchScreen.start();
			m_trueBossClearStretchUpEvent = true;

			God.m_soundManager.stop(SoundItem.ID.STAGE_LAST2);
			God.m_soundManager.play(SoundItem.ID.STAGE_LAST_GOOD_FANFARE);
		}
		if (m_trueBossClearStretchUpEvent) {
			// Re-applied every frame, so nothing else can unlock input during the ending.
			God.m_my.m_disableInput = true;
			Controller.m_pauseDisable = true;

			m_trueBossAfterEndingInterval++;

			// Timeline: status bit at 300, halation at 350, message box at 500, text at 550 to
			// 800, fade to the next stage at 500 + 700 = 1200.
			if (m_trueBossAfterEndingInterval == 150 * 2) {
				God.m_my.m_status |= 0x4000;
			}

			// Flashy light.
			if (m_trueBossAfterEndingInterval == 175 * 2) {
				EffectHalationTask effect = new EffectHalationTask();
				effect.setAlgorithm(God.m_spriteScreen.m_viewRect.x,
						God.m_spriteScreen.m_viewRect.y, 3, 1);
				effect.m_bgPriority = 0;
				effect.m_show = true;
				m_currentStage.add(effect);
			}

			if (m_trueBossAfterEndingInterval == TRUE_ENDING_MESSAGE_INTERVAL) {
				EffectDrawRectTask rect = new EffectDrawRectTask(-1);
				rect.setCoordinate(15, 45, 226, 94);
				rect.m_drawSpeed = 2;
				rect.m_show = true;
				m_currentStage.add(rect);
			}
			if (m_trueBossAfterEndingInterval == TRUE_ENDING_MESSAGE_INTERVAL + 25 * 2) {
				God.m_textScreen.addAnime(TextScreen.ID_EVENT + 2,
						new Point(10 * 6, 50),
						"MISSION COMPLETE!!");
			}
			if (m_trueBossAfterEndingInterval == TRUE_ENDING_MESSAGE_INTERVAL + 50 * 2) {
				God.m_textScreen.addAnime(TextScreen.ID_EVENT + 3, new Point(
						10 * 3, 70),
						"You who defeated the root");
			}
			if (m_trueBossAfterEndingInterval == TRUE_ENDING_MESSAGE_INTERVAL + 75 * 2) {
				God.m_textScreen.addAnime(TextScreen.ID_EVENT + 4, new Point(
						10 * 2 + 2, 85),
						"of various crimes were");
			}
			if (m_trueBossAfterEndingInterval == TRUE_ENDING_MESSAGE_INTERVAL + 125 * 2) {
				God.m_textScreen.addAnime(TextScreen.ID_EVENT + 5, new Point(
						10 * 2 + 2, 100),
						"able to liberate");
			}
			if (m_trueBossAfterEndingInterval == TRUE_ENDING_MESSAGE_INTERVAL + 150 * 2) {
				God.m_textScreen.addAnime(TextScreen.ID_EVENT + 6, new Point(
						10 * 2 + 2, 115),
						"the ground of a spell.");
			}
			if (m_trueBossAfterEndingInterval == TRUE_ENDING_MESSAGE_INTERVAL + 350 * 2) {
				God.m_fadeInOut.setMode(false, 4);
				NextStageTask next = new NextStageTask();
				God.m_fadeInOut.m_event = next;
			}

			// Record the player character's last position for the ending
			// stage.
			StageEnding2 ending2 = (StageEnding2) God.m_stageScheduler
					.get(Stage.ID.ENDING2);
			ending2.m_myXY.x = God.m_my.m_XY.x;
			ending2.m_myXY.y = God.m_my.m_XY.y;
			ending2.m_myDirection = God.m_my.m_status;

			// Next stage to move to.
			m_currentStage.m_hopeNextStage = 26;
		}
	}

	private void createFloor() {
		// A 32 by 16 floor at (848, 368) moving up and down over 9 * 16 = 144 pixels, so the
		// player can reach the crystal.
		m_createFloor = new FloatGround2Task(-1);
		m_createFloor.setCoordinate(53 * 16, 23 * 16, 16 * 2, 16);
		m_createFloor
				.setAlgorithm(FloatGroundTask.MoveAlgorithm.UPDOWN, false);
		m_createFloor.setMoveAlgorithm(1, 1, 9 * 16);
		m_createFloor.m_show = true;
		m_createFloor.m_bgPriority = 1;
		m_currentStage.add(m_createFloor);
	}

	// True Boss
	void createTrueBossStage() {
		// Tears down the current backgrounds, removes task 8 and loads the arena tiles, so the
		// stage switches in place without reloading.
		God.m_backColor = new Color(0, 0, 0);

		m_currentStage.removeTask(8);

		// Background is not drawn.
		God.m_bgScreen1.reset();
		God.m_bgScreen2.reset();
		God.m_bgScreen3.reset();

		God.m_spriteScreen.setSpace();
		God.m_bgScreen1.initialize("/images/stage_true_last_bg1.png",
				"/bgcells/stage_last2_bg1.csv");

		// Update the camera settings.
		God.m_screenManager.setViewport(1, 9 + 0);

		Dimension csv = new Dimension();
		BGLoader.getLineCount("/bgcells/" + "stage_last2_bg1" + ".csv", csv);
		// The world size comes from the CSV's line counts minus a two-cell margin, e.g. 34 columns
		// give 8 * 32 = 256 pixels.
		God.m_spriteScreen.m_virtualWH.width = 8 * (csv.width - 2);
		God.m_spriteScreen.m_virtualWH.height = 8 * (csv.height - 2);
		God.m_bgScreen1.m_show = true;

		// Mirror effects
		EffectMirrorTask mirrorReflect = new EffectMirrorTask(13, 0);
		mirrorReflect.m_show = true;

		EffectMirrorTask mirror = new EffectMirrorTask(13, 1);
		mirror.m_show = true;
		mirror.setCoordinate(6 * 8, 15 * 8, 22 * 8, 18 * 8);
		mirror.m_bgPriority = 1;
		m_currentStage.add(mirrorReflect);
		m_currentStage.add(mirror);
		m_currentStage.setHeadDrawTask(mirror);

		// Background Out of Alignment Effect
		EffectChaosBGTask chaos = new EffectChaosBGTask(12);
		chaos.m_show = true;
		m_currentStage.add(chaos);

		// Player position
		God.m_my.setSideDirection(0);
		God.m_my.setCoordinate(2 * 8, 12 * 8);

		// Resize the hole ground and rebuild the safe ground.
		HoleGroundTask hole = (HoleGroundTask) m_currentStage
				.getTaskID2Task(501);
		hole.setCoordinate(-32, 40 * 8, 44 * 8 + 4, 32);
		hole.m_noHitCount = 100;

		God.m_my.resetSafeGround();
		God.m_my.fillSafeGround();

		God.m_my.m_lastSafeGroundIndex -= 1;

		// Dragon
		m_dragon = new BlueDragonTask(100);
		m_dragon.setCoordinate(19 * 8 + 2, 18 * 8 + 6, 7, 15, 32, 32);
		m_dragon.m_show = true;
		// The same tenfold life boost as the phantom when the hyper sword is held.
		if (God.m_my.m_haveHyperSword) {
			m_dragon.m_life *= 10;
		}
		m_currentStage.add(m_dragon);
		m_trueBossAttackLevel = m_dragon.m_attackLevel;

		// Parallel tables indexed by ground. Ground i sits at (groundX * 8, groundY * 8 + 4), so
		// ground 6 sits at (120, 220), 32 pixels wide, and starts 5 * 8 = 40 pixels along its
		// path.
		int groundX[] = {
				3, 5, 7, 9, 11, 13, 15,
		};
		int groundY[] = { 32, 32, 22, 22, 32, 32, 27 };
		int groundMove[] = { 0, 0, 10, 10, 0, 0, 5 };
		boolean groundExist[] = { true, true, true, true, false, false, false, };
		int groundWidth[] = { 16, 16, 16, 16, 16, 16, 16 * 2 };

		for (int i = 0; i < m_grounds.length; i++) {
			m_grounds[i] = new FloatGround2Task(i);
			m_grounds[i].setCoordinate(groundX[i] * 8, groundY[i] * 8 + 4,
					groundWidth[i], 16);
			m_grounds[i].setAlgorithm(FloatGroundTask.MoveAlgorithm.UPDOWN, false);
			m_grounds[i].setMoveAlgorithm(1, 2, 15 * 8);
			m_grounds[i].m_show = groundExist[i];
			m_grounds[i].m_draw = groundExist[i];
			m_grounds[i].m_workMoved = groundMove[i] * 8;

			m_currentStage.add(m_grounds[i]);
		}

		// Resets the stage clock: 8000 with the time-increase value of 1, otherwise 12000.
		if (God.m_my.m_timeIncrease == 1) {
			Stage.m_time = 8000;
		} else {
			Stage.m_time = 12000;
		}

		// Re-arms the timer that the crystal step stopped, with a TimeupTask as its timeout event.
		TimerMonitorTask timerMonitor = (TimerMonitorTask) m_currentStage
				.getTaskID2Task(9);
		timerMonitor.m_executeStop = false;
		timerMonitor.m_eventTimeout = new TimeupTask();

		// Presets the stretch type that the restart in executeBoss1 uses to reveal the arena.
		God.m_stretchScreen.m_type = 1;
		God.m_trueBossStart = true;
	}

	private void stretchDown(int x, int y) {
		God.m_stretchScreen.m_type = 0;
		// Converts the world point to a view-relative position, then passes it through
		// MathEx.translatePoint with the component's screen size and the ranges 256 and 240 before
		// the stretch starts.
		God.m_stretchScreen.m_centerXY.x = x - God.m_spriteScreen.m_viewRect.x;
		God.m_stretchScreen.m_centerXY.y = y - God.m_spriteScreen.m_viewRect.y;
		God.m_stretchScreen.m_centerXY.x = (int) MathEx.translatePoint(0, God
				.m_component.m_screenWH.width, 0, 256,
				God.m_stretchScreen.m_centerXY.x);
		God.m_stretchScreen.m_centerXY.y = (int) MathEx.translatePoint(0, God
				.m_component.m_screenWH.height, 0,
				240,
				God.m_stretchScreen.m_centerXY.y);

		God.m_stretchScreen.start();
	}

	private void createFinishBackground() {
		God.m_backColor = new Color(105, 135, 255);

		// Background is not drawn.
		God.m_bgScreen1.reset();
		God.m_bgScreen2.reset();
		God.m_bgScreen3.reset();

		God.m_spriteScreen.setSpace();

		// bright
		God.m_chromakeyFilter.m_brightMode = true;
		God.m_chromakeyFilter.m_bright = 100;
		God.m_bgScreen1.initialize("/images/stage_last_bg1.png",
				"/bgcells/stage_last_bg1.csv");
		God.m_bgScreen2.initialize("/images/stage_last_bg1.png",
				"/bgcells/stage_last_bg2.csv");
		God.m_bgScreen3.initialize("/images/stage_last_bg3.png",
				"/bgcells/stage_last_bg3.csv");
		God.m_chromakeyFilter.m_brightMode = false;
		God.m_chromakeyFilter.m_bright = 0;

		God.m_screenManager.setViewport(75, 4 + 1);

		Dimension csv = new Dimension();
		BGLoader.getLineCount("/bgcells/" + "stage_last_bg1" + ".csv", csv);
		God.m_spriteScreen.m_virtualWH.width = 8 * (csv.width - 2);
		God.m_spriteScreen.m_virtualWH.height = 8 * (csv.height - 2);

		// Player position
		God.m_my.setSideDirection(0);
		// Puts the player at (792, 66), the spot the warp was moved to, and adds a scroll monitor
		// for the new area.
		God.m_my.setCoordinate(99 * 8, 8 * 8 + 2);

		// Scroll monitoring.
		ScrollMonitorTask monitor = new ScrollMonitorTask();
		monitor.setCenterXMonitorValue();
		m_currentStage.add(monitor);

		God.m_screenManager.showScreen(true);
	}
}
