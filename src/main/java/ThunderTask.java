/*
 * Moves a lightning bullet sideways by m_move per step in whichever of the two direction bits is
 * set. Unless m_wallThrough is set, it is removed at the screen edge or on touching a wall cell.
 * The constructor recolors the image through a ThunderPalette chosen by the color argument, and
 * the image flickers by flipping vertically. A hit removes the bullet unless the 0x20 attribute
 * bit is set.
 */
import java.awt.Point;
import java.awt.Rectangle;

/**
 * 雷弾（直線移動）
 */
public class ThunderTask extends CharacterLineMoveTask {
	//色
	static final int COLOR_YELLOW = 0;
	static final int COLOR_SKY_BLUE = 1;
	static final int COLOR_LIGHT_BLUE = 2;
	static final int COLOR_GREEN = 3;
	
	//壁や画面端で消えずに貫通する
	public boolean m_wallThrough = false;	
	
	//約束事項２　コンストラクタはデフォルトコンストラクタではなく引数つきの固有のものしか定義しない（super()は渡した引数が使われる）
	public ThunderTask(int taskID, int color){
		super(taskID, 8212);
		//色パレット
		ThunderPalette thunderPalette = new ThunderPalette();
		// COLOR_YELLOW and unknown values keep the palette's default colors.
		switch(color){
		case COLOR_SKY_BLUE:
			thunderPalette.setSkyBlue();
			break;
		case COLOR_LIGHT_BLUE:
			thunderPalette.setLightBlue();
			break;
		case COLOR_GREEN:
			thunderPalette.setGreen();
			break;
		default:break;
		}
		m_image = ImageManager.loadCImage("/images/thunder.png", thunderPalette);
		m_animeWait = 2;
	}
	
	protected void policyExecute(){
		if((m_status & 0x10000000) != 0){
			m_workXY.x += m_move;
			if(!m_wallThrough){
				//画面端判定
				if(m_workXY.x + m_hitRect.width >= God.m_spriteScreen.m_virtualWH.width - 8){
					m_exist = false;
				}
				//壁判定
				else if(God.m_screenManager.isRightCell(m_workXY, m_hitRect.getSize())){
					m_exist = false;
				}
				else if(God.m_screenManager.isLeftCell(m_workXY, m_hitRect.getSize())){
					m_exist = false;
				}
			}
		}
		if((m_status & 0x20000000) != 0){
			m_workXY.x -= m_move;
			if(!m_wallThrough){
				//画面端判定
				if(m_workXY.x < 0){
					m_exist = false;
				}
				//壁判定
				else if(God.m_screenManager.isRightCell(m_workXY, m_hitRect.getSize())){
					m_exist = false;
				}
				else if(God.m_screenManager.isLeftCell(m_workXY, m_hitRect.getSize())){
					m_exist = false;
				}
			}
		}
	}
	
	//アニメーション
	protected void animation(){
		//アニメーションウェイト
		m_workAnimeWait--;
		if(m_workAnimeWait > 0){
			return;
		}
		m_workAnimeWait = m_animeWait;
		// Every m_animeWait (2) ticks, toggles between index 1 and index 0 drawn flipped
		// vertically.
		if(m_animeIndex == 0){
			m_animeIndex = 1;
			m_drawRotateY = false;
		}
		else{
			m_animeIndex = 0;
			m_drawRotateY = true;
		}
	}
	//キャラクターテクスチャ同士のあたり判定
	//movePrev：移動の結果
	public boolean isHit(int hitType, Point targetMovePrev, Rectangle targetBWH, Point movePrev, Rectangle BWH){
		if(!CharacterLineMoveTask.isHit(targetMovePrev, targetBWH, m_XY, m_hitRect)){
			return false;
		}
		//弾を消す
		if((m_taskAttribute & 0x20) == 0){
			m_exist = false;
			//自キャラの被弾数カウント
			if(hitType == 3){
				God.m_my.m_receiveBulletCount++;
			}
		}
		return true;
	}
}
