/*
 * Keeps the item list under a fixed insertion rule. A KEY always goes to index 0; any other item
 * goes right after a leading key, or to index 0 when the list does not start with one. The add
 * overloads build an ItemData and funnel into add(ItemData). They treat EMPTY as a successful
 * no-op, except the two-argument form, which has no such check. Lookup and removal match by ID
 * alone or by ID and number.
 */
import java.util.ArrayList;

public class ItemDataSet extends ArrayList<ItemData> 
{
	public boolean add(ItemData.ID id, ItemData.Type a_type)
	{
		return add( new ItemData(id, -1, a_type, 0) );
	}
	
	public boolean add(ItemData.ID id, int a_no, ItemData.Type a_type)
	{
		if(id == ItemData.ID.EMPTY) return true;
		return add( new ItemData(id, a_no, a_type, 0) );
	}
	
	public boolean add(ItemData.ID id, int a_no, ItemData.Type a_type, int a_extend)
	{
		if(id == ItemData.ID.EMPTY) return true;
		return add( new ItemData(id, a_no, a_type, a_extend) );
	}
	
	/**
	 * Example: [KEY, A] plus B gives [KEY, B, A]. A second KEY then gives [KEY2, KEY, B, A], and a
	 * later C lands at index 1, between the two keys.
	 */
	public boolean add(ItemData a_itemData)
	{
		if(a_itemData.m_id == ItemData.ID.KEY)
		{
			super.add(0, a_itemData);
			return true;
		}
		
		int addIndex = 0;
		if( this.size() > 0 && get(0).m_id == ItemData.ID.KEY ) addIndex = 1;
		super.add(addIndex, a_itemData);
		return true;
	}

	/**
	 * Scans from the end, so among several items with the same ID and number the last one is
	 * removed. Returns null when nothing matches.
	 */
	public ItemData remove(ItemData.ID a_id, int a_no)
	{
		int i;
		for(i = this.size() - 1; i >= 0; i--)
		{
			ItemData itemData = this.get(i);
			if(itemData.m_id == a_id && itemData.m_no == a_no)
			{
				return super.remove(i);
			}
		}
		return null;
	}

	/**
	 * Uses the same match as remove(ID, int) but takes the earliest occurrence.
	 */
	public ItemData removeFirst(ItemData.ID a_id, int a_no)
	{
		int i, endI;
		for(i = 0, endI = size(); i < endI; i++)
		{
			ItemData itemData = this.get(i);
			if(itemData.m_id == a_id && itemData.m_no == a_no)
			{
				return super.remove(i);
			}
		}
		return null;
	}
	
	/**
	 * Removes every item with this ID. Walking backwards keeps the indices of unvisited items
	 * valid after each removal. Always returns null.
	 */
	public ItemData remove(ItemData.ID a_id)
	{
		int i;
		for(i = this.size() - 1; i >= 0; i--)
		{
			if(this.get(i).m_id == a_id)
			{
				super.remove(i);
			}
		}
		return null;
	}
	
	public boolean isID(ItemData.ID id)
	{
		int i, endI;
		for(i = 0, endI = this.size(); i < endI; i++)
		{
			if(this.get(i).m_id == id)
			{
				return true;
			}
		}
		return false;
	}
	
	public boolean isID(ItemData.ID a_id, int a_no)
	{
		int i, endI;
		for(i = 0, endI = this.size(); i < endI; i++)
		{
			ItemData itemData = this.get(i);
			if(itemData.m_id == a_id && itemData.m_no == a_no)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Walks the source backwards because add inserts at the front: for [KEY, A, B] it adds B, then
	 * A, then KEY, and rebuilds [KEY, A, B]. Each new ItemData loads its own icon in the
	 * constructor, and copy then replaces it with the source's image.
	 */
	public void copy(ItemDataSet destItemDataSet)
	{
		destItemDataSet.clear();
		int i;
		for(i = this.size() - 1; i >= 0; i--)
		{
			ItemData itemData = this.get(i);
			
			ItemData destItemData = new ItemData(itemData.m_id, itemData.m_no, itemData.m_type, itemData.m_extend);
			itemData.copy(destItemData);
			
			destItemDataSet.add(destItemData);
		}
	}
}
