/*
 * Shows a swarm of skulls that fly from one start point to random spots inside a rectangle. They
 * then vanish after a countdown, or, for type 1, fly again to a shared target and vanish after a
 * second countdown. initialize builds one SkullPointInfo per skull. execute moves the skulls,
 * tests arrival, runs the countdown and flips the animation frame, and drawGraphics paints every
 * shown skull onto God.m_backGraphics. The rotated images are loaded once into a static list that
 * all instances share.
 */
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * 髑髏のクラス
 *
 */
public class SkullTask extends CharacterTask{
	
	/**
	 * アニメーション用画像群
	 */
	public static ArrayList<Image> m_loadImages = new ArrayList<Image>();
	
	//移動パラメータ
	public int m_showCount = 100; //画面に出ていられる時間
	private int m_workShowCount = 0; //画面に出ていられる残り時間
	public int m_skullCount = 100;
	/**
	 * initialize only appends to this list, one entry per skull.
	 */
	private ArrayList<SkullPointInfo> m_showXYs = new ArrayList<SkullPointInfo>();//髑髏の各座標情報
	
	//髑髏の出現範囲
	//初期値は画面サイズ（0～255 0～239）
	public Rectangle m_startViewRect = new Rectangle(0, 0, 256, 240);
	
	/**
	 * Either 0 or 4; it is added to a skull's image index to choose the animation frame.
	 */
	private int m_animeIndexBase = 0; //アニメーションのインデックス基準
	
	//タイプ
	public int m_type = 0;

	/** 開始位置 */
	public Point m_startXY = new Point();
	/** ターゲット位置 */
	public Point m_arriveXY = new Point();
	/** 2度目の移動中かどうか */
	public boolean m_moreMove = false;
	
	/**
	 * When set, initialize halves m_skullCount itself before creating the skulls.
	 */
	public boolean m_resistCurse = false;
	
	//移動PX
	public int m_move = 6;
	//2段目の移動PX
	public int m_secondMove = 6;
	
	/**
	 * コンストラクタ
	 * @param tm
	 */
	public SkullTask(int tm) {
		super(tm, 0);
		
		//無ければ読み込む
		if(m_loadImages.size() == 0){
			m_loadImages.add(ImageManager.loadCImageRotate("/images/skull00.png",  320));
			m_loadImages.add(ImageManager.loadCImageRotate("/images/skull00.png",  30));
			m_loadImages.add(ImageManager.loadCImageRotate("/images/skull00.png",  160));
			m_loadImages.add(ImageManager.loadCImageRotate("/images/skull00.png",  220));
			m_loadImages.add(ImageManager.loadCImageRotate("/images/skull01.png",  320));
			m_loadImages.add(ImageManager.loadCImageRotate("/images/skull01.png",  30));
			m_loadImages.add(ImageManager.loadCImageRotate("/images/skull01.png",  160));
			m_loadImages.add(ImageManager.loadCImageRotate("/images/skull01.png",  220));
		}

		m_images.add(m_loadImages.get(0));
		m_images.add(m_loadImages.get(1));
		m_images.add(m_loadImages.get(2));
		m_images.add(m_loadImages.get(3));
		
		m_images.add(m_loadImages.get(4));
		m_images.add(m_loadImages.get(5));
		m_images.add(m_loadImages.get(6));
		m_images.add(m_loadImages.get(7));
		
	
		// The box size comes from the first image, and drawGraphics draws every skull at
		// m_imageWH.
		m_image = m_images.get(0);
		m_WH = ImageManager.getImageSize(m_image);	
		m_imageWH = ImageManager.getImageSize(m_image);
		
		//自前の描画
		m_bgGraphicsOverride = true;
		m_hitOn = false;
		//地形より前
		m_bgPriority = 0;
		
		//アニメーション間隔
		m_animeWait = 5;
		m_move = 6;
	}
	
	/**
	 * アニメーション用イメージを破棄します
	 */
	public static void flushAnimationImage(){
		//イメージを破棄します
		m_loadImages.clear();
	}

	@Override
	public void initialize() {
		// After the base initialize, the shared God.m_random is reseeded with God.m_nowTime, so
		// equal times give the same layout.
		super.initialize();
		
		//移動設定
		m_workShowCount = m_showCount;//時間で消える
		
		//画像の種類数（アニメーション2コマ分で割る）
		int size = m_images.size()/2;
		
		//出現範囲内にランダムで出します
		God.m_random.setSeed(God.m_nowTime);
		
		//呪い耐性がある場合は髑髏を減らします
		if(m_resistCurse) {
			m_skullCount = m_skullCount/2;
		}
		// Each target is random within m_startViewRect and may sit up to one skull width or height
		// past its left or top edge. For example, a 256-wide rectangle and a 16-wide skull give x
		// from -16 to 255 before the rectangle's x is added.
		for(int cnt = 0; cnt < m_skullCount; cnt++) {
			//範囲内のランダムな位置に定める
			int x = God.m_random.nextInt(m_startViewRect.width+m_WH.width);
			x -= m_WH.width;
			int y = God.m_random.nextInt(m_startViewRect.height+m_WH.height);
			y -= m_WH.height;
			
			//到達位置
			int arx = x+m_startViewRect.x;
			int ary = y+m_startViewRect.y;
			
			//髑髏情報を作成して追加
			SkullPointInfo spInfo = new SkullPointInfo();
			spInfo.m_startXY.x = m_startXY.x;
			spInfo.m_startXY.y = m_startXY.y;
			spInfo.m_workXY.x = m_startXY.x;
			spInfo.m_workXY.y = m_startXY.y;
			spInfo.m_endXY.x = arx;
			spInfo.m_endXY.y = ary;
			spInfo.m_move = m_move;
			spInfo.initializeAim(m_startXY.x, m_startXY.y, arx, ary);
			//イメージのインデックス
			spInfo.m_imageIndex = God.m_random.nextInt(size);
			
			// The image index is drawn from half the image list. When m_images holds just the
			// eight images added in the constructor, that gives 0 to 3, which leaves room for the
			// frame base of 4.
			m_showXYs.add(spInfo);
		}
	}
	
	@Override
	public void execute() {
		
		//各髑髏の移動処理を行います
		int sz = m_showXYs.size();
		SkullPointInfo spInfo;
		for(int i = 0; i < sz; i++){
			spInfo = m_showXYs.get(i);
			
			//移動させます
			spInfo.move();
			
			//到着判定
			if(!spInfo.m_arrived && isHit(spInfo.m_workXY, spInfo.m_hitRect, spInfo.m_endXY, spInfo.m_hitRect)) {
				// Once this is set, move() leaves the skull where it is. During the second leg the
				// skull is also hidden.
				spInfo.m_arrived = true;
				//2度目の移動なら非表示にします
				if(m_moreMove) {
					spInfo.m_show = false;
				}
			}
		}
		
		//表示時間を減らします
		m_workShowCount--;
		
		// Type 1 gets a second leg. Each skull restarts from its end point, so one that had not
		// arrived jumps there. It then heads for m_arriveXY at m_secondMove pixels per call with a
		// fresh countdown. Any other type, or the end of the second leg, clears m_exist.
		if(m_workShowCount <= 0) {
			//タイプ1は2度移動します
			if(m_type == 1) {
				//2度ムーブしてなければ再度ムーブ
				if(!m_moreMove) {
					m_moreMove = true;
					
					m_workShowCount = m_showCount;//時間で消える
					for(int i = 0; i < sz; i++) {
						spInfo = m_showXYs.get(i);
						spInfo.m_move = m_secondMove;
						
						//現在の到達位置から再出発
						spInfo.m_startXY.x = spInfo.m_endXY.x;
						spInfo.m_startXY.y = spInfo.m_endXY.y;
						spInfo.m_workXY.x = spInfo.m_endXY.x;
						spInfo.m_workXY.y = spInfo.m_endXY.y;
						//終了位置はターゲット座標
						spInfo.m_endXY.x = m_arriveXY.x;
						spInfo.m_endXY.y = m_arriveXY.y;
						
						spInfo.initializeAim(spInfo.m_startXY.x, spInfo.m_startXY.y, m_arriveXY.x, m_arriveXY.y);
						spInfo.m_arrived = false;
					}
				} else {
					//姿を消す
					m_exist = false;
				}//モアムーブ
			} else {
				//姿を消す
				m_exist = false;
			}//髑髏の型
		}

		//アニメーション処理
		m_workAnimeWait--;
		// With m_animeWait at 5, the frame base flips between 0 and 4 every fifth call.
		if( m_workAnimeWait <= 0 ) {
			m_workAnimeWait = m_animeWait;
			m_animeIndexBase = (m_animeIndexBase == 0) ? 4 : 0; //コマを切り替える
		}
	}//execute
	
	
	@Override
	public void drawGraphics() {
		
		// 各髑髏を描画します
		int sz = m_showXYs.size();
		SkullPointInfo spInfo;
		for (int i = 0; i < sz; i++) {
			spInfo = m_showXYs.get(i);

			if(spInfo.m_show) {
				//イメージを選択
				m_image = m_images.get(spInfo.m_imageIndex+m_animeIndexBase);
				
				//描画するよ
				int workShowX = spInfo.m_workXY.x-God.m_spriteScreen.m_viewRect.x;
				int workShowY = spInfo.m_workXY.y-God.m_spriteScreen.m_viewRect.y;
				God.m_backGraphics.drawImage(
						m_image,
						workShowX, workShowY, workShowX+m_imageWH.width, workShowY+m_imageWH.height,
						0, 0,
						m_imageWH.width, m_imageWH.height,
						God.m_component);
			}
		}
	}
}
