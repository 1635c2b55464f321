/*
 * Describes one sound effect or piece of music by identifier, kind (effect or background music)
 * and file format, and loads and plays it. initialize() must run first, because play() and stop()
 * call the one static MIDI sequencer that all MIDI items share, with no null check. load() fills
 * m_audioClip for WAV or m_midiSequence for MIDI, and play() does nothing when that field is still
 * null. Because the sequencer is shared, starting any MIDI item stops whatever MIDI was playing,
 * and m_midiPlay records whether a sequence was started.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.io.File;
import java.net.URL;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;

public class SoundItem {
	public enum ID {
		STAGE_FIRST,
		STAGE_FIRST_BOSS,
		STAGE_WIZARD,
		STAGE_WIZARD_BOSS,
		STAGE_GREEN_SLYME,
		STAGE_ZOMBIE,
		STAGE_ZOMBIE_BOSS,
		STAGE_FIRST_INDICATOR,

		STAGE_WIZARD2,
		STAGE_WIZARD2_BOSS,
		STAGE_RED_SLYME,
		STAGE_SWITCH,
		STAGE_WILOWISP,
		STAGE_TRAP_DOOR,
		STAGE_TRAP_FLOOR,
		STAGE_DARK_GREEN_SLYME,

		STAGE_WIZARD3,
		STAGE_WIZARD3_BOSS,
		STAGE_STONE_FACE_STATUE,
		STAGE_STONE_FACE_STATUE_BOSS,
		STAGE_CLIFF,
		STAGE_CLIFF_BOSS,
		STAGE_SKY,
		STAGE_SKY_BOSS,
		STAGE_TRAP_CLIFF,
		STAGE_BIG_SLYME,
		STAGE_BIG_SLYME_BOSS,
		STAGE_STONE_FACE_STATUE2,
		STAGE_STONE_FACE_STATUE2_BOSS,
		STAGE_HURRICANE,
		STAGE_HURRICANE_BOSS,

		STAGE_GUARDERS,
		STAGE_LAST,
		STAGE_LAST_BOSS,
		STAGE_LAST2,
		STAGE_LAST_BOSS2,
		STAGE_LAST_BAD_FANFARE,
		STAGE_LAST_GOOD_FANFARE,
		STAGE_ENDING,
		STAGE_ENDING2,
		STAGE_CLEAR,

		DEATH,
		GAMEOVER,

		MY_SHIELD1,
		MY_SHIELD2,
		MY_SWORD,
		MY_JUMP,
		MY_DROP,
		MY_ATTACK,
		MY_DAMAGE_NORMAL,
		MY_DAMAGE_ELECTRIC,
		MY_DIE,
		MY_HYPER_SWORD,

		SEAL,
		CYCLOPS_START,
		CYCLOPS_ATTACK,
		CYCLOPS_DAMAGE,
		BAT,
		WIZARD_MOVE,
		WIZARD_DIE,
		SLYME_MOVE,
		BIG_SLYME_LANDING,
		ZOMBIE_DIE,
		WILOWISP_LADY,
		WILOWISP_MAN,
		WILOWISP_DANDY,
		ROPER_START,
		KNIGHT_LADY_ATTACK,
		KNIGHT_LADY_DIE,
		PANTHER,
		DRAGON_DAMAGE,
		DRAGON_DIE,

		WALL_BOUND,
		ENEMY_DEATH1,

		KEY,
		DOOR,
		TREASURE_APPEAR,
		TREASURE_BELL,
		TREASURE_OPEN,

		ITEM_GET,

		DEVICE_CHAIN,
		DEVICE_CHAIN2,
		DEVICE_CHAIN3,
		SWITCH,
		FIRE,
		FIRE2,
		THUNDER,
		THUNDER_HURRICANE,
		LASER,
		CRASH,
		CRASH2,
		CRASH3,

		TRAP_FLOOR,
		WARP1,
		WARP2,
		LAST_WORLD1,
		LAST_WORLD2,

		PAUSE,
		JINGLE1,
		JINGLE2,
		JINGLE3,

		NG,
	}

	public enum Type {
		SE,
		BGM,
	}

	public enum FormatType {
		WAV,
		MIDI,
	}

	public ID m_id;

	public Type m_type;

	/**
	 * Static and true by default, so background music items are read from a path on disk; sound
	 * effects, or everything when this is false, come from the classpath.
	 */
	public static boolean m_bgmExternal = true;

	public String m_filename;

	public FormatType m_formatType;

	/**
	 * In microseconds, because play() hands it to setMicrosecondPosition; 0 starts from the
	 * beginning.
	 */
	public long m_startSeekPoint = 0;

	public AudioClip m_audioClip;

	/**
	 * Only one MIDI sequence can play at a time, since every MIDI item uses this one instance.
	 */
	public static Sequencer m_midiSequencer;

	public Sequence m_midiSequence;

	/**
	 * Set true only after play() starts the sequencer; play() and stop() on any MIDI item clear
	 * it.
	 */
	public static boolean m_midiPlay = false;

	/**
	 * Returns false and prints a message if the device cannot be opened; m_midiSequencer may then
	 * be unset or unopened.
	 */
	public static boolean initialize() {
		try {
			m_midiSequencer = MidiSystem.getSequencer();
			m_midiSequencer.open();
		} catch (Exception e) {
			System.out.printf("MIDI sequencer device open error...\n");
			return false;
		}

		return true;
	}

	/**
	 * On any failure this prints the filename and leaves the clip or sequence null, so a later
	 * play() is silent rather than an error.
	 */
	public void load() {
		if (m_formatType == FormatType.WAV) {
			try {
				// Chooses the source: an SE item always uses getResource; a BGM item reads the
				// disk path only while m_bgmExternal is true.
				if (!m_bgmExternal || m_type != Type.BGM)
					m_audioClip = Applet.newAudioClip(getClass().getResource(m_filename));
				else {
					if (new File(m_filename).isFile())
						m_audioClip = Applet.newAudioClip(new URL("file:" + m_filename));
					else
						System.out.printf("File I/O error[%s]\n", m_filename);
				}
			} catch (Exception e) {
				System.out.printf("File read error[%s]\n", m_filename);
			}

		} else if (m_formatType == FormatType.MIDI) {
			try {
				if (!m_bgmExternal || m_type != Type.BGM)
					m_midiSequence = MidiSystem.getSequence(getClass().getResource(m_filename));
				else {
					if (new File(m_filename).isFile())
						m_midiSequence = MidiSystem.getSequence(new File(m_filename));
					else
						System.out.printf("File I/O error[%s]\n", m_filename);
				}
			} catch (Exception e) {
				// A null filename makes getResource or new File throw, so it lands here and prints
				// nothing.
				if (m_filename != null)
					System.out.printf("File read error[%s]\n", m_filename);
			}
		}
	}

	/**
	 * Looks in the same place load() would read from, without reading the data, and returns false
	 * for a null filename or a missing resource or file.
	 */
	public boolean isExistFile() {
		if (m_filename == null)
			return false;

		if (m_formatType == FormatType.WAV) {
			try {
				if (!m_bgmExternal || m_type != Type.BGM) {
					if (getClass().getResource(m_filename) == null)
						return false;
				} else {
					if (!new File(m_filename).isFile())
						return false;
				}
			} catch (Exception e) {
				return false;
			}
		} else if (m_formatType == FormatType.MIDI) {
			try {
				if (!m_bgmExternal || m_type != Type.BGM) {
					if (getClass().getResource(m_filename) == null)
						return false;
				} else {
					if (!new File(m_filename).isFile())
						return false;
				}
			} catch (Exception e) {
				if (m_filename != null)
					return false;
			}
		}

		return true;
	}

	/**
	 * loopCount applies only to MIDI; a WAV clip plays once through AudioClip.play().
	 */
	public void play(int loopCount) {
		if (m_formatType == FormatType.WAV) {
			if (m_audioClip == null)
				return;

			m_audioClip.play();

		} else if (m_formatType == FormatType.MIDI) {
			// Stops the shared sequencer first, so a null sequence leaves silence with m_midiPlay
			// false rather than the previous music still playing.
			m_midiSequencer.stop();
			m_midiPlay = false;

			if (m_midiSequence == null)
				return;

			try {
				m_midiSequencer.setSequence(m_midiSequence);
				m_midiSequencer.setMicrosecondPosition(m_startSeekPoint);
				// Per the Sequencer API, 0 plays the sequence once and Sequencer.LOOP_CONTINUOUSLY
				// repeats it until stopped.
				m_midiSequencer.setLoopCount(loopCount);
				m_midiSequencer.start();
				m_midiPlay = true;

			} catch (Exception e) {
				System.out.printf("MIDI sequencer play error...\n");
			}
		}
	}

	/**
	 * For MIDI this stops the shared sequencer whichever item's sequence is currently loaded.
	 */
	public void stop() {
		if (m_formatType == FormatType.WAV) {
			if (m_audioClip == null)
				return;

			m_audioClip.stop();

		} else if (m_formatType == FormatType.MIDI) {
			m_midiSequencer.stop();
			m_midiPlay = false;
		}
	}

}
