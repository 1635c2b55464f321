// よくあるかぎあなタスク
class WallKeyHoleTask extends CharacterTask {
    public WallTask m_eventTask;

    public WallKeyHoleTask(int taskID) {
		super(taskID,256);
		setImage("/images/key_hole.png");
    }

	/**
	 * Only the player can trigger the keyhole. On overlap it uses one KEY from the inventory and
	 * lets the linked wall run by clearing m_executeStop, then removes itself and returns true.
	 * Without a key it returns false and stays in place.
	 */
	public boolean isHit(CharacterTask c) {
		if (c.m_taskID != Task.ID_MY) {
			return false;
		}
		if (super.isHit(c) == true) {
			MyCharacterTask my = God.m_my;
			// 所持品に鍵があるか
			if (my.m_itemDataSet.isID( ItemData.ID.KEY, 1 ) == true) {
				my.m_itemDataSet.remove( ItemData.ID.KEY, 1 );
				if (m_eventTask != null) {
					m_eventTask.m_executeStop = false;
					God.m_soundManager.play( SoundItem.ID.DEVICE_CHAIN );
				}
				God.m_soundManager.play( SoundItem.ID.TREASURE_OPEN );
				m_exist = false;
				return true;
			}
		}
		return false;
	}
}
