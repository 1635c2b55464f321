/**
 * StageClearData that sets God.m_zap, but only after the base hit check succeeds.
 */
class StageClearInTheZapData extends StageClearData
{
	public StageClearInTheZapData(int ID)
	{
		super(ID);
	}
	
	//=========================================================================
		//衝突判定
	//=========================================================================
	@Override
	public boolean isHit(CharacterTask me)
	{
		if (!super.isHit(me))
			return false;
		
		//ザップのフラグを立てる
		God.m_zap = true;
		return true;
	}
}
