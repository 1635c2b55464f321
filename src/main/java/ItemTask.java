/**
 * Item pickup that builds an ItemData and shows that ID's icon, starting with m_move 3. When the
 * screen reports ground at its hit box, it calls adjustHitUpBG and stops. Only the ID_MY task can
 * hit it, which clears m_exist.
 */
class ItemTask extends CharacterLineMoveTask
{
	ItemData m_itemData;
	
	public ItemTask(int a_taskID, ItemData.ID a_id, int a_no, ItemData.Type a_weaponType)
	{
		super(a_taskID, 256);
		
		m_itemData = new ItemData(a_id, a_no, a_weaponType, 0);
		
		setImage( ItemData.getImageFileName(a_id) );
		m_status |= 0x80000000;
		m_move = 3;
	}

	@Override public void execute()
	{
		super.execute();

		if(God.m_screenManager.isGroundCell(m_workXY, m_hitRect.getSize()) != 0)
		{
			God.m_screenManager.adjustHitUpBG(m_workXY, m_hitRect.getSize());
			m_executeStop = true;
		}
	}
	
	@Override public boolean isHit(CharacterTask a_otherCharacterTask)
	{
		if(a_otherCharacterTask.m_taskID != Task.ID_MY) return false;
		
		boolean ret = super.isHit(a_otherCharacterTask);
		
		if(ret) m_exist = false;
		
		return ret;
	}
}
