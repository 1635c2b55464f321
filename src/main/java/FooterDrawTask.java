/*
 * Draws the bottom status bar onto the background buffer: a black strip, up to three spare-life
 * icons, and the equipment frame holding the player's item icons. The spare-life icon is a 16x16
 * off-screen image painted by God.m_my.drawMyIcon in initialize. execute repaints it once whenever
 * one of four equipment conditions first becomes true. drawGraphics also counts down item flash
 * timers, so it changes item state as well as drawing.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class FooterDrawTask extends CharacterTask {
	Image	m_restImage;			// 残り
	Image	m_frameImage;			// 表示枠
	private Rectangle	m_restRect;
	private Rectangle	m_frameRect;
	private Rectangle	m_itemRect;
	/**
	 * These latch true once the matching condition is seen, so the icon is repainted once per
	 * piece rather than every frame.
	 */
	public boolean		m_haveHyperArmor;
	public boolean		m_haveHyperHelmet;
	public boolean		m_haveHyperGauntlet;
	public boolean		m_haveHyperShield;

	public FooterDrawTask(int my_id) {
		super(my_id, 0);

		m_haveHyperArmor = false;
		m_haveHyperHelmet = false;
		m_haveHyperGauntlet = false;
		m_haveHyperShield = false;

		m_bgGraphicsOverride = true;

		// 残り機数アイコン
		m_restImage = ImageManager.createOffscreenImage(16, 16, God.m_component);
		m_restRect = new Rectangle(ImageManager.getImageSize(m_restImage));

		// アイテム表示枠
		m_frameImage = ImageManager.loadCImage("/images/icon_equipment_frame.png");
		m_frameRect = new Rectangle(ImageManager.getImageSize(m_frameImage));
		m_frameRect.x = 60;
		m_frameRect.y = 218;

		m_bgPriority = 0;
	}

	@Override
	public void initialize() {
		God.m_my.drawMyIcon(m_restImage.getGraphics()); // マイのアイコンを描く
	}

	@Override
	public void execute() {
		// ハイパーアーマーを装備した時の１回だけの処理
		if (!m_haveHyperArmor) {
			if (God.m_my.m_haveHyperArmor) {
				m_haveHyperArmor = true;
				God.m_my.drawMyIcon(m_restImage.getGraphics()); // マイのアイコンを描く
			}
		}

		if (!m_haveHyperHelmet) {
			// The helmet is detected by a nonzero m_helmetHitY rather than by a flag.
			if (God.m_my.m_helmetHitY != 0) {
				m_haveHyperHelmet = true;
				God.m_my.drawMyIcon(m_restImage.getGraphics()); // マイのアイコンを描く
			}
		}

		if (!m_haveHyperGauntlet) {
			if (God.m_my.m_haveHyperGauntlet) {
				m_haveHyperGauntlet = true;
				God.m_my.drawMyIcon(m_restImage.getGraphics()); // マイのアイコンを描く
			}
		}

		if (!m_haveHyperShield) {
			if (God.m_my.m_haveHyperShield) {
				m_haveHyperShield = true;
				God.m_my.drawMyIcon(m_restImage.getGraphics()); // マイのアイコンを描く
			}
		}
	}

	@Override
	public void drawGraphics() {
		int lp;

		// 黒背景
		Graphics g = God.m_backGraphics;
		g.setColor(Color.BLACK);
		g.fillRect(0, 216, 256, 24);

		// 残り機数描画
		int rest = God.m_workMyCount - 1;
		if (rest >= 4) // ４個以上残っている場合は３個表示
			rest = 3;
		for (lp = 0; lp < rest; lp++) {
			g.drawImage(m_restImage, 2 + (lp * (m_restRect.width + 2)), 222, m_restRect.width,
					m_restRect.height, God.m_component);
		}

		// アイテム描画
		int xFrame = m_frameRect.x, yFrame = m_frameRect.y;
		g.drawImage(m_frameImage, xFrame, yFrame, God.m_component);

		int itemCount = God.m_my.m_itemDataSet.size();
		int x = xFrame + 3, y = yFrame + 3;
		int xWork = x;
		ItemData itemData;
		// Stops once the draw position reaches x 160, although the last icon started may reach
		// past it.
		for (lp = 0; lp < itemCount && xWork < 160; lp++) {
			itemData = God.m_my.m_itemDataSet.get(lp);
			if (itemData.m_image == null)
				continue;

			// Counts the flash down once per draw. When it reaches zero, the listed one-shot items
			// become invisible.
			if (itemData.m_flash > 0) {
				itemData.m_flash--;
				if (itemData.m_flash == 0) {
					if (itemData.m_id == ItemData.ID.ONE_UP || // １Ｕの点滅が終了
							itemData.m_id == ItemData.ID.THREE_UP || // ３Ｕの点滅が終了
							itemData.m_id == ItemData.ID.CONTINUE || // ＣＯＮの点滅終了
							itemData.m_id == ItemData.ID.HEART_LOW || // ハートの描画点滅終了
							itemData.m_id == ItemData.ID.HEART_MIDDLE || // ハートの描画点滅終了
							itemData.m_id == ItemData.ID.HEART_HIGH || // ハートの描画点滅終了
							itemData.m_id == ItemData.ID.HEALING_POTION_LOW || // 回復薬の点滅終了
							itemData.m_id == ItemData.ID.HEALING_POTION_MIDDLE || // 回復薬の点滅終了
							itemData.m_id == ItemData.ID.HEALING_POTION_HIGH || // 回復薬の点滅終了
							itemData.m_id == ItemData.ID.TIME_INCREASE_LOW ||
							itemData.m_id == ItemData.ID.TIME_INCREASE_MIDDLE ||
							itemData.m_id == ItemData.ID.TIME_INCREASE_HIGH)
					{
						itemData.m_invisible = true;
					}
				}
				// On even counts, including the final zero, the slot is left blank but its width
				// is still reserved, so the icon blinks in place.
				if (itemData.m_flash % 2 == 0) // アイテムを取得した場合の点滅処理
				{
					xWork += itemData.m_imageWH.width;
					continue;
				}
			}

			// Invisible items take no width, so later icons shift left.
			if (!itemData.m_invisible) {
				g.drawImage(itemData.m_image, xWork, y, God.m_component);
				xWork += itemData.m_imageWH.width;
			}
		}
	}
}
