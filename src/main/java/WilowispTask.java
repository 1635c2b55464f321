/**
 * A floating enemy whose frames come from one of four static per-color image caches, which
 * loadAnimationImage copies into m_images at construction. Each execute frame runs the
 * invulnerability blink and calls move every m_wait frames while alive. It then steps the
 * animation and converts coordinates back. move is empty here, so any movement comes from
 * subclasses. Once receiveDamage sees life at or below zero, it starts a timed growing death
 * effect that ends with execute clearing m_exist.
 */
public class WilowispTask extends CharacterTask{
	public static final int COLOR_RED = 0;
	public static final int COLOR_BLUE = 1;
	public static final int COLOR_BLACK = 2;
	public static final int COLOR_PURPLE = 3;
	/**
	 * Length in frames of the death effect; m_workRemoveCount is zero until death starts and takes
	 * this value then.
	 */
	public int m_removeCount = 50;
	public int m_workRemoveCount = 0;
	public int m_color = COLOR_RED;
	public boolean m_transparent = false;
	public int m_transparentLevel = 255;

	private int m_imageCount = 0;

	public WilowispTask(int no, int color) {
		super(no, 4);

		m_color = color;
		setDefault();
	}

	public WilowispTask(int no, int color, int transparentLevel) {
		super(no, 4);

		m_color = color;
		m_transparent = true;
		m_transparentLevel = transparentLevel;

		setDefault();
	}

	private void setDefault() {
		loadAnimationImage();
		m_image = m_images.get(0);
		m_WH = ImageManager.getImageSize(m_image);
		m_imageWH = ImageManager.getImageSize(m_image);

		// Sets the 0x80000000 and 0x20000000 bits; WilowispUpDownTask reads 0x80000000 as moving
		// down, so it starts by descending.
		m_status = 0xA0000000;
		m_bgPriority = 1;
		m_life = 30;			// 自身のライフ値
		m_sendDamage = 100;			// 相手に与えるダメージ値
		m_noHitCount = 40;
		m_workAnimeWait = m_animeWait;
	}

	/**
	 * Appends the chosen cache's frames to m_images, and m_imageCount records the total that
	 * animation() wraps on.
	 */
	public void loadAnimationImage() {
		if (m_color == COLOR_RED) {
			WilowispRedImageCache.load();
			int size = WilowispRedImageCache.m_loadImages.size();
			for (int i = 0; i < size; i++) {
				m_images.add(WilowispRedImageCache.m_loadImages.get(i));
			}
		}
		else if (m_color == COLOR_BLUE) {
			WilowispBlueImageCache.load();
			int size = WilowispBlueImageCache.m_loadImages.size();
			for (int i = 0; i < size; i++) {
				m_images.add(WilowispBlueImageCache.m_loadImages.get(i));
			}
		}
		else if (m_color == COLOR_BLACK) {
			WilowispBlackImageCache.load();
			int size = WilowispBlackImageCache.m_loadImages.size();
			for (int i = 0; i < size; i++) {
				m_images.add(WilowispBlackImageCache.m_loadImages.get(i));
			}
		}
		else if (m_color == COLOR_PURPLE) {
			WilowispPurpleImageCache.load();
			int size = WilowispPurpleImageCache.m_loadImages.size();
			for (int i = 0; i < size; i++) {
				m_images.add(WilowispPurpleImageCache.m_loadImages.get(i));
			}
        }

		m_imageCount = m_images.size();
	}

    // イメージキャッシュの開放
    public static void flushAnimationImage() {
		WilowispRedImageCache.m_loadImages.clear();
		WilowispBlueImageCache.m_loadImages.clear();
		WilowispBlackImageCache.m_loadImages.clear();
		WilowispPurpleImageCache.m_loadImages.clear();
    }

    /**
     * The hit box is fixed at 16x16, offset 4 pixels on each axis, whatever the image size.
     */
    public void setCoordinate(int x, int y) {
        m_XY.x = x;
        m_XY.y = y;

		m_hitRect.x = 4;
		m_hitRect.y = 4;
		m_hitRect.width = 16;
		m_hitRect.height = 16;
	}

	public void execute() {
    	if ((m_status & 0x01000000) != 0 && m_life > 0) {
			// 無敵状態
			m_workNoHitCount--;
			if (m_workNoHitCount <= 0) {
				m_status &= ~0x01000000;
				m_show = true;
			}
			else {
				// Toggling on every even count makes the sprite flicker every other frame until
				// the counter runs out and it is forced visible.
				if (m_workNoHitCount % 2 == 0) {
					if (m_show) {
						m_show = false;
					}
					else {
						m_show = true;
					}
				}
			}
		}

    	draw2HitCoordinate();
		if (m_life > 0) {
    		m_workWait--;
    		if (m_workWait <= 0) {
				m_workWait = m_wait;
				move();
    		}
		}
		else {
			// 自身のライフが無くなった場合
			m_workRemoveCount--;
			// With m_removeCount 50 the sprite grows on the 49 frames where the counter stays
			// positive, 2 pixels per frame while shifting up-left by 1, so it swells 98 pixels
			// around its centre; m_animeWait rises at counts 45, 40 … 5, nine times.
			if (m_workRemoveCount <= 0) {
				// おしまい
				m_exist = false;
				return;
			}
			else {
				// 死亡演出（膨らませる）
				m_workXY.x -= 1;
				m_workXY.y -= 1;
				m_WH.width += 2;
				m_WH.height += 2;
				if (m_workRemoveCount % 5 == 0) {
					m_animeWait++;	// アニメーションを遅くさせる
				}
			}
		}
		animation();
		hit2DrawCoordinate();
	}

	protected void move() {
	}

	protected void animation() {
		m_workAnimeWait--;
		if (m_workAnimeWait <= 0) {
			m_workAnimeWait = m_animeWait;
			m_animeIndex++;
			if (m_animeIndex >= m_imageCount) {
				m_animeIndex = 0;
			}
			m_image = m_images.get(m_animeIndex);
		}
	}

	/**
	 * The death branch runs once, because m_workRemoveCount stays non-zero afterwards; it disables
	 * hits, ends invulnerability so the sprite stays visible, and plays a voice for red, blue or
	 * black but none for purple.
	 */
	public void receiveDamage(CharacterTask hitChara, int damage, int shieldDriection) {
		super.receiveDamage(hitChara, damage, shieldDriection);

		if ((hitChara.m_status & 0x10000000) != 0 && (m_status & 0x20000000) != 0) {
			// 相手の向きに合わせる
			m_status |= 0x10000000;
			m_status &= ~0x20000000;
		}
		else if ((hitChara.m_status & 0x20000000) != 0 && (m_status & 0x10000000) != 0) {
			// 相手の向きに合わせる
			m_status |= 0x20000000;
			m_status &= ~0x10000000;
		}

		if (m_life <= 0 && m_workRemoveCount == 0) {
			m_status &= ~0x01000000;
			m_hitOn = false;
			m_show = true;
			m_workRemoveCount = m_removeCount;

			if (m_color == COLOR_RED) {
				God.m_soundManager.play(SoundItem.ID.WILOWISP_LADY);
			}
			else if (m_color == COLOR_BLUE) {
				God.m_soundManager.play(SoundItem.ID.WILOWISP_MAN);
			}
			else if (m_color == COLOR_BLACK) {
				God.m_soundManager.play(SoundItem.ID.WILOWISP_DANDY);
			}
		}
	}
}
