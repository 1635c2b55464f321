/*
 * Describes one inventory item: its ID, Type, number, extra value, icon and icon size, count and
 * display flags. The constructor maps the ID to an icon path with getImageFileName and loads the
 * icon through ImageManager. Key icons are tinted with an ItemKeyPalette chosen by the extra
 * value. copy writes this item's fields into another instance that is already constructed, which
 * is how ItemDataSet.copy duplicates items.
 */
import java.awt.Dimension;
import java.awt.Image;

public class ItemData 
{
	public ID m_id = ID.EMPTY;
	public Type m_type;
	/**
	 * -1 is also the number ItemDataSet.add(ID, Type) gives items created without one.
	 */
	public int m_no = -1;
	/**
	 * For KEY, 0 selects setRed and 1 selects setGreen on the icon palette, matching
	 * ItemKeyTask.COLOR_RED and COLOR_GREEN.
	 */
	public int m_extend = 0;
	public Image m_image;
	/**
	 * Stays 0x0 when no icon is loaded, which happens only for EMPTY.
	 */
	public Dimension m_imageWH = new Dimension();
	public int m_count = 1;
	public boolean m_poweruped = false;
	public int m_flash = 150;
	public boolean m_invisible = false;
	
	public enum ID
	{
		EMPTY,
		KEY,
		
		TREASURE_BELL,
		TREASURE_LOOKING_GLASS,
		
		TIME_INCREASE,
		TIME_INCREASE_LOW,
		TIME_INCREASE_MIDDLE,
		TIME_INCREASE_HIGH,

		DOOR_INDICATOR_SCROLL,
		RESIST_FIRE,
		RESIST_THUNDER,
		RESIST_CURSE,
		RESIST_CURSE2,
		SANITIZE,

		SKY_BOOTS,
		HYPER_GAUNTLET,
		HYPER_SHIELD,
		HYPER_HELMET,
		
		HYPER_SWORD,
		HYPER_ARMOR,

		HEART_LOW,
		HEART_MIDDLE,
		HEART_HIGH,
		HEALING_POTION_LOW,
		HEALING_POTION_MIDDLE,
		HEALING_POTION_HIGH,
		
		ONE_UP,
		THREE_UP,
		CONTINUE,
	}

	public enum Type
	{
		UNIDENTIFIED,
		TOOL,
		POTION,
		WEAPON,
	}
	
	public ItemData(ID a_id, int a_no, Type a_type, int a_extend)
	{
		m_id = a_id;
		m_no = a_no;
		m_type = a_type;
		m_extend = a_extend;
		
		String imageFileName = getImageFileName(m_id);
		// EMPTY is the only ID that getImageFileName maps to an empty path, so it alone skips
		// loading and keeps m_image null.
		if(imageFileName.length() != 0)
		{
			ItemKeyPalette palette = null;
			switch(a_id)
			{
				case KEY:
					// Each key gets its own ItemKeyPalette, because setRed and setGreen change
					// that instance's table. Any a_extend other than 0 or 1 keeps the initial
					// values, which are the same ones setBlue writes.
					ItemKeyPalette itemKeyPalette = new ItemKeyPalette();
					if(a_extend == 0) itemKeyPalette.setRed();
					if(a_extend == 1) itemKeyPalette.setGreen();
					palette = itemKeyPalette;
					break;
			}

			// Non-key icons go through the one-argument loader, which uses the shared
			// God.m_chromakeyFilter.
			if(palette == null)
				m_image = ImageManager.loadCImage(imageFileName);
			else
				m_image = ImageManager.loadCImage(imageFileName, palette);
			m_imageWH = ImageManager.getImageSize(m_image);
		}
	}
	
	/**
	 * Returns an empty string for any ID without a case, which here is only EMPTY. The four
	 * TIME_INCREASE IDs share one icon, and THREE_UP shares CONTINUE's icon.
	 */
	static public String getImageFileName(ID a_id)
	{
		String fileName = "";
		switch(a_id)
		{
			case KEY: 							fileName = "/images/key.png"; break;

			case TREASURE_BELL: 				fileName = "/images/icon_bell.png"; break;
			case TREASURE_LOOKING_GLASS: 		fileName = "/images/icon_treasure_looking_glass.png"; break;
			case DOOR_INDICATOR_SCROLL: 		fileName = "/images/icon_indicator_scroll_door.png"; break;
			
			case RESIST_THUNDER: 	fileName = "/images/icon_resist_thunder.png"; break;
			case RESIST_FIRE: 		fileName = "/images/icon_resist_fire.png"; break;
			case RESIST_CURSE:		fileName = "/images/icon_resist_curse.png"; break;
			case RESIST_CURSE2:		fileName = "/images/icon_resist_curse2.png"; break;
			case SANITIZE:			fileName = "/images/icon_sanitize.png"; break;
			
			case TIME_INCREASE:
			case TIME_INCREASE_LOW:
			case TIME_INCREASE_MIDDLE:
			case TIME_INCREASE_HIGH: fileName = "/images/icon_time_increase.png"; break;
			
			case HEART_LOW: 				fileName = "/images/icon_heart_low.png"; break;
			case HEART_MIDDLE: 				fileName = "/images/icon_heart_middle.png"; break;
			case HEART_HIGH: 				fileName = "/images/icon_heart_high.png"; break;
			case HEALING_POTION_LOW: 		fileName = "/images/icon_potion_healing_low.png"; break;
			case HEALING_POTION_MIDDLE: 	fileName = "/images/icon_potion_healing_middle.png"; break;
			case HEALING_POTION_HIGH: 		fileName = "/images/icon_potion_healing_high.png"; break;
			
			case HYPER_SHIELD:		fileName = "/images/icon_hyper_shield.png"; break;
			case HYPER_HELMET:		fileName = "/images/icon_hyper_helmet.png"; break;
			case HYPER_GAUNTLET:	fileName = "/images/icon_hyper_gauntlet.png"; break;
			case SKY_BOOTS:			fileName = "/images/icon_sky_boots.png"; break;

			case HYPER_SWORD:		fileName = "/images/icon_hyper_sword.png"; break;
			case HYPER_ARMOR:		fileName = "/images/icon_hyper_armor.png"; break;
			
			case ONE_UP:				fileName = "/images/icon_1up.png"; break;
			case THREE_UP:				fileName = "/images/icon_continue.png"; break;
			case CONTINUE:				fileName = "/images/icon_continue.png"; break;
		}
		return fileName;
	}
	
	/**
	 * Copies from this into a_itemData, not the other way round. The image reference is shared,
	 * while width and height are written into the target's own Dimension. m_extend is not copied
	 * here, so callers pass it through the constructor, as ItemDataSet.copy does.
	 */
	public void copy(ItemData a_itemData)
	{
		a_itemData.m_id = m_id;
		a_itemData.m_type = m_type;
		a_itemData.m_no = m_no;
		
		a_itemData.m_image = m_image;
		a_itemData.m_imageWH.width = m_imageWH.width;
		a_itemData.m_imageWH.height = m_imageWH.height;
		
		a_itemData.m_count = m_count;
		
		a_itemData.m_poweruped = m_poweruped;
		a_itemData.m_flash = m_flash;
		a_itemData.m_invisible = m_invisible;
	}
}
