/*
 * Runs a treasure box sprite that flashes for 200 execute ticks, then becomes a closed box that
 * can be hit, opens when the player's task touches it, and finally shows its held item bobbing
 * above it. execute counts down m_flashCount and, once opening has started, m_openCount.
 * drawGraphics reads those counters and m_openStatus to pick which m_images entry to draw.
 * m_openStatus moves 0 (closed) to 1 (opening, set by isHit) to 2 (opened, item shown); setOpened
 * uses 3, which never shows the item. setItem must append the item image before the item can
 * appear.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

//キャラクタWarトレジャーボックスClass
//
public class ItemTreasureBoxTask extends CharacterTask {
	//スプライトItemType定義
	private static final int ANIME_INDEX_FLASH		= 0;
	/**
	 * Indexes into m_images: 0 to 3 are loaded by the constructor, while 4 exists only after
	 * setItem has appended an item image.
	 */
	private static final int ANIME_INDEX_CLOSE		= 1;
	private static final int ANIME_INDEX_OPEN_1		= 2;
	private static final int ANIME_INDEX_OPEN_2		= 3;
	private static final int ANIME_INDEX_ITEM		= 4;
	
	/**
	 * Decremented once per execute; while it is 1 or more the box flashes, and when it reaches 0
	 * the box switches to the closed image and enables hits. Its start value of 200 also marks the
	 * first tick, which plays the appear sound.
	 */
	public int				m_flashCount		= 200;			//点滅タイマー
	/**
	 * Flipped each time m_show turns back on, so every second visible flash frame is drawn
	 * mirrored.
	 */
	private boolean 		m_flashDrawRotate 	= false;		//点滅描画量補正
	/**
	 * Counts 40 ticks once opening starts; drawGraphics keeps the closed image above 20, shows
	 * OPEN_1 from 20 to 1 and OPEN_2 at 0.
	 */
	public int				m_openCount			= 40;			//開くタイマー
	public int				m_openStatus		= 0;			//開くメッセージを受け取ったか？
    public ItemData.ID m_itemID = ItemData.ID.EMPTY;										//持っているアイテムID
    public int				m_itemNo			= -1;									//持っているアイテムの出現カウンタ
    public ItemData.Type m_itemType = ItemData.Type.UNIDENTIFIED;							//持っているアイテムの種類
	private boolean			m_itemDrawOn		= false;
	/**
	 * Item bob offset: the item is drawn at y minus (m_gravityBase + m_gravity), and that sum
	 * swings between -10 and 11 once bobbing starts.
	 */
	private int				m_gravityBase		= -5;
	private int				m_gravity			=  -5;
	private boolean			m_itemDirection		= true; 
	public boolean	m_drawBox			= true;
	public Point	m_itemOffset		= new Point(-4, -2);						//表示補正座標
	
	//Constructor
	//
	public ItemTreasureBoxTask() {
		super (6, 256);
		m_images.add( ImageManager.loadCImage("/images/treasure_box00.png") );
		m_images.add( ImageManager.loadCImage("/images/treasure_box01.png") );
		m_images.add( ImageManager.loadCImage("/images/treasure_box02.png") );
		m_images.add( ImageManager.loadCImage("/images/treasure_box03.png") );
		// The constructor has added four images by this point, so indexes 0 to 3 are valid from
		// here on.
		m_image = m_images.get(ANIME_INDEX_FLASH);
		m_bgGraphicsOverride = true;
		// Hits stay off while the box flashes; execute turns them on when m_flashCount reaches 0.
		m_hitOn		= false;
	}	

	//持っているアイテムを設定する
	//
	public void setItem(ItemData.ID ID, int itemNo, ItemData.Type type) {
		m_itemID  = ID;
		m_itemNo   = itemNo;
		m_itemType = type;
			
		String imageName = ItemData.getImageFileName(ID);
		// An empty file name adds no image, so index 4 (ANIME_INDEX_ITEM) stays absent and
		// m_itemDrawOn stays false, so the item is not drawn.
		if (imageName.length() != 0) {
			m_images.add( ImageManager.loadCImage(imageName) );
			// The constructor adds four images, so the first non-empty item makes the size 5. A
			// second setItem call appends at index 5, but drawing still uses index 4.
			if (m_images.size() >= 5) m_itemDrawOn = true;
		}
	}

    @Override
	public void execute() {
		//処理インターバルカウント
		if(m_flashCount >= 1) {				
			//サウンド
			if(m_flashCount == 200) playTreasureAppear();
			
			//インターバルをデクリメント(インターバルカウント中に点滅制御を実行)
			m_flashCount--;
			// m_show alternates every tick, so during the flash the box is visible only on every
			// other tick.
			if (m_show == true)			m_show = false;
			else { 
				m_show = true;
				
				if (m_flashDrawRotate == true){ 
					m_flashDrawRotate = false;
				} else {
					m_flashDrawRotate = true;
				}
			}
			// On the last flash tick m_show is forced true, because the toggle above may have just
			// turned it off.
			if(m_flashCount <= 0) {
				m_image = m_images.get(ANIME_INDEX_CLOSE);
				m_show = true; 
				//当たり判定ON
				m_hitOn = true;
				m_currentStage.setHeadDrawTask( this );
			}
		} 
		
		// The countdown only runs in state 1. When it hits 0 the box enters state 2, and
		// m_animeWait = 3 sets how many draws pass between item bob steps.
		if (m_openStatus == 1)  {
			m_openCount--;
			
			if (m_openCount <= 0) {
				m_openCount = 0;
				m_openStatus = 2;
				m_animeWait = 3;
			}
		}
	}
	
	@Override
	public void drawGraphics() {
    	Graphics di = God.m_backGraphics;
		
    	//drawImage用座標作成
    	Point drawXY = new Point(m_XY.x - God.m_spriteScreen.m_viewRect.x, 
    							 m_XY.y - God.m_spriteScreen.m_viewRect.y);
    	int x1 = drawXY.x;
    	int y1 = drawXY.y;
    	// Swapping x1 and x2 below gives drawImage a reversed destination rectangle, which mirrors
    	// the image horizontally.
    	int x2 = drawXY.x + m_WH.width;
    	int y2 = drawXY.y + m_WH.height;

    	
    	// During the last 50 flash ticks the closed image is drawn under the flashing one, so the
    	// box fades in before the flash ends.
    	if(m_flashCount >= 1) {
    		//差分アニメーション処理
    		if (m_flashCount <= 50) {
    			if (m_drawRotateX == true) {
    				x1 = drawXY.x + m_WH.width;
    				x2 = drawXY.x;
    			}

    			//ImageオブジェクトをDraw
    			di.drawImage( m_images.get(ANIME_INDEX_CLOSE),
    						  x1, y1, x2, y2, 0, 0,
    						  m_WH.width, m_WH.height,
    						  God.m_component );
    		}
    		
			//点滅差分描画処理
    		x1 = drawXY.x;
    		x2 = drawXY.x + m_WH.width;
			if (m_flashDrawRotate == true) {
				x1 = drawXY.x + m_WH.width;
				x2 = drawXY.x;
			}

			//ImageオブジェクトをDraw
			di.drawImage( m_images.get(ANIME_INDEX_FLASH),
						  x1, y1, x2, y2, 0, 0,
						  m_WH.width, m_WH.height,
						  God.m_component );
			
    	} else {
    		//分岐アニメーション処理
    		
    		//アニメーションインデクス決定
    		Image drawImage = m_images.get(ANIME_INDEX_CLOSE); 
    		// With m_openCount at 40 to 21, neither branch matches, so the closed image stays.
    		if ((m_openCount <= 20) && (m_openCount >= 1)) 
    			drawImage = m_images.get(ANIME_INDEX_OPEN_1);
    		
    		else if (m_openCount == 0)
    			drawImage = m_images.get(ANIME_INDEX_OPEN_2);
    		
    		// Clearing m_drawBox hides only the box; the item below is still drawn when the box is
    		// in state 2.
    		if (m_drawBox == true) {
    			x1 = drawXY.x;
    			x2 = drawXY.x + m_WH.width;
    			if (m_drawRotateX == true) {
    				x1 = drawXY.x + m_WH.width;
    				x2 = drawXY.x;
    			}

				//ImageオブジェクトをDraw
				di.drawImage( drawImage,
							  x1, y1, x2, y2, 0, 0,
							  m_WH.width, m_WH.height,
							  God.m_component );
    		}

    		//持っているアイテムを描画
    		//変数設定
    		if ((this.m_openStatus == 2) && (m_itemDrawOn == true)) { 
    			Image 	 itemImage = m_images.get(ANIME_INDEX_ITEM);
    			Dimension imageWH	= ImageManager.getImageSize(itemImage);
    			
    			int minusOffsetX	= m_itemOffset.x;
    			// The horizontal item offset is negated with the mirroring so the item stays on
    			// the same side of the box.
    			if (m_drawRotateX == true) minusOffsetX *= -1;
    			// The item is centred on the box, then shifted by the offset: for example, a
    			// 32-wide box and a 16-wide item give +8, and the default offset of -4 makes it
    			// +4.
    			x1 = drawXY.x + ((m_WH.width- imageWH.width) / 2) + minusOffsetX;
    			y1 = drawXY.y - (m_gravityBase + m_gravity) + m_itemOffset.y;
    			
    			//ImageオブジェクトをDraw
				di.drawImage( itemImage, 
							  x1, y1, x1 + imageWH.width, y1 + imageWH.height, 0, 0, 
							  imageWH.width, imageWH.height, 
							  God.m_component ); 
				
				//アニメーション制御
				m_workAnimeWait--;
				// Returning after the draw keeps the item visible on every frame; only the bob
				// step is throttled to once per m_animeWait draws.
				if(m_workAnimeWait > 0) return;
				m_workAnimeWait = m_animeWait;
				//アイテムを上下に揺らす
				if (m_itemDirection == false) {
					// Trace of the bob: going up, m_gravity climbs from -5 until m_gravityBase
					// passes 4 (base 5, gravity 6). Going down, it falls until m_gravity drops
					// below -4 (base -4, gravity -5), then turns back up.
					m_gravityBase = m_gravity;
					m_gravity--;
					if (m_gravity < -4) { 
						m_itemDirection = true;
					}
				} else {
					m_gravityBase = m_gravity;
					m_gravity++;
					if (m_gravityBase > 4) { 
						m_itemDirection = false;
					}	
				}			
    		}
    	}
	}
	
	@Override
	public boolean isHit(CharacterTask characterTask) {
		// Only the player's own task can open the box; every other task gets false without
		// checking the rectangles.
		if (characterTask.m_taskID != Task.ID_MY) return false;
		
		boolean returnvalue = super.isHit(characterTask);
		// Only the first hit while closed starts opening and plays the sound; later hits just
		// return the base result.
		if ((returnvalue == true) && (this.m_openStatus == 0)) { 
			this.m_openStatus = 1;  //分岐アニメーションステータス-Open
			God.m_soundManager.play(SoundItem.ID.TREASURE_OPEN);
			return true;
		}
		
		return returnvalue;
	}
	
	//強制的に開けたときのオブジェクト開き描画変更設定用
	public void setOpened() {
		// State 3 stops the countdown in execute and never shows the item. With m_openCount at 0,
		// drawGraphics picks OPEN_2 once the flash has ended.
		m_image = m_images.get(ANIME_INDEX_OPEN_2);
		m_openStatus = 3;
		m_openCount  = 0;
	}

	//オブジェクト点滅状態を開くのみの動作にセットする
	public void setOpenBox() {
		// A flash count of 1 makes the next execute end the flash and enable hits. State 2 with a
		// count of 0 then shows the opened box and its item at once.
		m_flashCount = 1;
		m_openStatus = 2;  //分岐アニメーションステータス-Opened
		m_openCount  = 0;
		m_animeWait	 = 3;
	}
	
	//オブジェクト点滅状態を閉じるのみの動作にセットする
	public void setCloseBox() {
		//効果画像差し替え
		m_image = m_images.get(ANIME_INDEX_CLOSE);
		
        //分岐アニメーション制御変数を設定
        m_flashCount = 1;
        m_openStatus = 0;    
        m_openCount  = 40;
	}
	
	//マイキャラクター付近に来た時にサウンド再生
	private void playTreasureAppear() {
		// The appear sound plays only when the player is within 256 pixels on both axes.
		if(m_XY.x < God.m_my.m_XY.x - 256) return;
		if(m_XY.x > God.m_my.m_XY.x + 256) return;
		if(m_XY.y < God.m_my.m_XY.y - 256) return;
		if(m_XY.y > God.m_my.m_XY.y + 256) return;
		
		God.m_soundManager.play(SoundItem.ID.TREASURE_APPEAR);
	}
}
