/**
 * StageClearData that also sets God.m_cameCave, but only when the base hit check succeeds.
 */
class StageClearInTheCaveData extends StageClearData
{
	public StageClearInTheCaveData(int ID)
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
		
		//洞窟に来たフラグを立てる
		God.m_cameCave = true;
		return true;
	}
}
