/**
 * StageClearData that, after a successful base hit, sets God.m_cameSkyStage, which the big slime
 * stage reads to pick its boss type.
 */
class StageClearInTheSkyData extends StageClearData
{
	public StageClearInTheSkyData(int ID)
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
		
		//空島に来たフラグを立てる
		God.m_cameSkyStage = true;
		return true;
	}
}
