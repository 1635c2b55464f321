/*
 * Keeps the on-screen text lines as a list of TextScreenItem, keyed by an integer id, and draws
 * them from a bitmap font. initialize must run first: it loads seven tinted copies of the font
 * image and stores the target Graphics and glyph size that every draw uses. The add overloads map
 * each character to a cell of the font grid and replace any earlier item with the same id. Each
 * draw call also advances the per-item blink and reveal-animation counters, so these effects run
 * at one step per draw call.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.ArrayList;

public class TextScreen extends ArrayList<TextScreenItem>
{
	//テキストID
	public static int ID_TEXT = -1000;
	public static int ID_STAGE_NAME = 1;
	public static int ID_STAGE_NO = 2;
	public static int ID_TIMER = 3;
	public static int ID_TIMER_VALUE = 4;
	public static int ID_STAGE_NEXT = 5;
	public static int ID_TREASURE = 6;
	public static int ID_DEMO = 7;
	public static int ID_EVENT = 100;
	public static int ID_GAMEOVER = 5000;
	public static int ID_PAUSE = 9000;
	public static int ID_PAUSE_STAGE_NAME = 9001;
	

	/** 描画先 */
	Graphics m_screen;

	/** フォントテクスチャ配列 */
	Image[] m_fontTextures;

	/** フォント画像の大きさ */
	Dimension m_fontTextureSize;

	/** 文字のサイズ */
	public Dimension m_fontSize = new Dimension();
		 
	//テキスト画像を読み込む
	public int initialize(String fileName,int fontWidth,int fontHeight,Graphics scr)
	{
		//フォントテクスチャ作成
		this.m_fontTextures = new Image[7];
		// One palette is reused, and each setter runs before the next load, so texture index n
		// matches TextScreenItem.COLOR_* (1 red through 6 purple).
		TextPalette tPalette = new TextPalette();
		//白色を読み込み
		this.m_fontTextures[0] = ImageManager.loadCImage(fileName);
		//赤に変換
		tPalette.setRed();
		this.m_fontTextures[1] = ImageManager.loadCImage(fileName, tPalette);
		//青に変換
		tPalette.setBlue();
		this.m_fontTextures[2] = ImageManager.loadCImage(fileName, tPalette);
		//空色に変換
		tPalette.setSkyBlue();
		this.m_fontTextures[3] = ImageManager.loadCImage(fileName, tPalette);
		//黄色に変換
		tPalette.setYellow();
		this.m_fontTextures[4] = ImageManager.loadCImage(fileName, tPalette);
		//緑に変換
		tPalette.setGreen();
		this.m_fontTextures[5] = ImageManager.loadCImage(fileName, tPalette);
		//紫に変換
		tPalette.setPurple();
		this.m_fontTextures[6] = ImageManager.loadCImage(fileName, tPalette);


		//読み込んだ画像幅を調べる
		int imageWidth = this.m_fontTextures[0].getWidth(God.m_component);
		int imageHeight = this.m_fontTextures[0].getHeight(God.m_component);
		//画像が読み込めなかったら終了
		if(imageWidth == -1) return -2;
		if(imageHeight == -1) return -2;
		//画像サイズ保存
		this.m_fontTextureSize = new Dimension(imageWidth,imageHeight);

		//１文字のサイズを保存
		this.m_fontSize.width = fontWidth;
		this.m_fontSize.height = fontHeight;

		//スクリーン保存
		this.m_screen = scr;

		return 1;
	}
	//テキストを追加する
	public void add(int id,Point drawXY,String str)
	{
		// Each inline label names the argument just before it, e.g. false is fill and 0 is
		// colorIndex.
		this.add(id,drawXY,str,false,/*fill*/0,/*colorIndex*/false,/*blinkOn*/0,/*blinkCount*/false,/*animeOn*/0/*wait*/);
	}
	//テキストを追加する
	public void add(int id,Point drawXY,String str,int colorIndex)
	{
		this.add(id,drawXY,str,false,/*fill*/colorIndex,/*colorIndex*/false,/*blinkOn*/0,/*blinkCount*/false,/*animeOn*/0/*wait*/);
	}
	//テキストを追加する
	public void addFill(int id,Point drawXY,String str)
	{
		this.add(id,drawXY,str,true,/*fill*/0,/*colorIndex*/false,/*blinkOn*/0,/*blinkCount*/false,/*animeOn*/0/*wait*/);
	}
	//テキストを追加する
	public void addFill(int id,Point drawXY,String str,int colorIndex)
	{
		this.add(id,drawXY,str,true,/*fill*/colorIndex,/*colorIndex*/false,/*blinkOn*/0,/*blinkCount*/false,/*animeOn*/0/*wait*/);
	}
	//テキストを点滅で追加する
	public void addBlink(int id,Point drawXY,String str)
	{
		// Blinking items toggle every 10 draw calls unless a wait is given.
		this.add(id,drawXY,str,false,/*fill*/0,/*colorIndex*/true,/*blinkOn*/10,/*blinkCount*/false,/*animeOn*/0/*wait*/);
	}
	//テキストを点滅で追加する
	public void addBlink(int id,Point drawXY,String str,boolean fill,int colorIndex)
	{
		this.add(id,drawXY,str,fill,/*fill*/colorIndex,/*colorIndex*/true,/*blinkOn*/10,/*blinkCount*/false,/*animeOn*/0/*wait*/);
	}
	//テキストを点滅で追加する
	public void addBlink(int id,Point drawXY,String str,boolean fill,int colorIndex,int wait)
	{
		this.add(id,drawXY,str,fill,/*fill*/colorIndex,/*colorIndex*/true,/*blinkOn*/wait,/*blinkCount*/false,/*animeOn*/0/*wait*/);
	}
	//テキストをアニメ付きで追加する
	public void addAnime(int id,Point drawXY,String str)
	{
		// Animated items advance their reveal one step every 4 draw calls by default.
		this.add(id,drawXY,str,false,/*fill*/0,/*colorIndex*/false,/*blinkOn*/0,/*blinkCount*/true,/*animeOn*/4/*wait*/);
	}
	//テキストをアニメ付きで追加する
	public void addAnime(int id,Point drawXY,String str,int colorIndex)
	{
		this.add(id,drawXY,str,false,/*fill*/colorIndex,/*colorIndex*/false,/*blinkOn*/0,/*blinkCount*/true,/*animeOn*/4/*wait*/);
	}
	//テキストをアニメ付きで追加する
	public void addAnime(int id,Point drawXY,String str,int colorIndex,int wait)
	{
		this.add(id,drawXY,str,false,/*fill*/colorIndex,/*colorIndex*/false,/*blinkOn*/0,/*blinkCount*/true,/*animeOn*/wait);
	}
	//テキストを追加する 総合関数
	public void add(int id,Point drawXY,String str,boolean fill,int colorIndex,boolean blinkOn,int blinkCount,boolean animeOn,int wait)
	{
		// A character's row and column in this table give its cell in the font image. For example,
		// 'C' sits at row 1, column 2, so it is drawn from source x = 2*fontWidth, y = fontHeight.
		String m_textCode[] = {"0123456789 .!?^~()+-[]|_,  ",
							   "ABCDEFGHIJKLMNOPQRSTUVWXYZ ",
							   "abcdefghijklmnopqrstuvwxyz "};
		//文字の数
		int num = str.length();
		int codeH = m_textCode[0].length();
		int codeV = m_textCode.length;
		
		TextScreenItem textItem = new TextScreenItem();
		textItem.m_id = id;
		textItem.m_drawXY = drawXY;
		textItem.m_animeOn = animeOn;
		textItem.m_wait = wait;
		textItem.m_fill = fill;
		textItem.m_colorIndex = colorIndex;
		textItem.m_blink = blinkOn;
		textItem.m_blinkCount = blinkCount;

		
		// Java zero-fills the array, so a character missing from the table stays at cell {0,0} and
		// is drawn as '0'.
		textItem.m_textXY = new int[num][2];
		for(int n = 0 ; n < num ; ++n)
		{
			char ch = str.charAt(n);
			// Rows are searched top to bottom and left to right, so a repeated character such as
			// space takes its first match, {10,0}.
			for(int v = 0 ; v < codeV ; ++v)
			{
				for(int h = 0 ; h < codeH ; ++h)
				{
					if(m_textCode[v].charAt(h) == ch)
					{
						//テキストをセット
						textItem.m_textXY[n][0] = h;
						textItem.m_textXY[n][1] = v;
						// Setting v past the last row, together with break, leaves both loops once
						// a match is found.
						v = codeV;
						break;
					}
				}		
			}		
		}
		//同じIDのテキストがある場合は消す
		this.removeID(id);
		this.add(textItem);
	}
	//同じIDのテキストを取得する
	public TextScreenItem getID(int id)
	{
		// Searching from the end returns the most recently added match, or null when there is
		// none.
		for(int n = this.size() -1 ; 0 <= n  ; --n)
		{
			TextScreenItem textItem = this.get(n);
			if(textItem.m_id != id) continue;
			return textItem;
		}
		return null;
	}
	//同じIDのテキストを削除する
	public void removeID(int id)
	{
		// The loop walks backwards so that remove(n) shifts only the entries already checked.
		for(int n = this.size() -1 ; 0 <= n  ; --n)
		{
			TextScreenItem textItem = this.get(n);
			if(textItem.m_id != id) continue;
			this.remove(n);
		}
	}

	//テキスト描画
	public void draw()
	{
		int size = this.size();
		//追加したものを描画する
		for(int i = 0 ; i < size ; ++i)
		{
			//テキスト情報を取得
			TextScreenItem textItem = this.get(i);
			
			//点滅の場合
			if(textItem.m_blink == true)
			{
				// m_workBlinkCount starts at TextScreenItem's default of 20, not at the blink
				// period. An item added with period 10 is therefore visible for 20 calls, then
				// hidden for 10, shown for 10, and so on.
				textItem.m_workBlinkCount--;
				if(textItem.m_workBlinkCount <= 0)
				{
					textItem.m_workBlinkCount = textItem.m_blinkCount;
					textItem.m_blinkShow = !textItem.m_blinkShow;
				}
				if(textItem.m_blinkShow == false) continue;
			}
			
			//通常描画
			this.draw(textItem);
		}//for i
	}
	/**
	 * Blink state is ignored here, but draw(TextScreenItem) still advances the animation of each
	 * matching item.
	 */
	public void draw(int id)
	{
		int size = this.size();
		//特定のIDの物を描画する
		for(int i = 0 ; i < size ; ++i)
		{
			//テキスト情報を取得
			TextScreenItem textItem = this.get(i);
			if(textItem.m_id != id) continue;
			this.draw(textItem);
		}//for i
	}
	//引数の情報を元に描画する
	public void draw(TextScreenItem textItem)
	{
		//テキストサイズを保存
		int textNum = textItem.m_textXY.length;
		
		int dx = textItem.m_drawXY.x;					
		// The box extends 2 pixels past the text on every side; e.g. 5 glyphs 8 pixels wide give a
		// 44-pixel-wide fill.
		if(textItem.m_fill == true)
		{
			//背景を塗りつぶす
			int pixelWidth = textItem.getPixelSize();
			God.m_backGraphics.setColor(Color.BLACK);
			m_screen.fillRect(dx -2,textItem.m_drawXY.y -2,pixelWidth +4,m_fontSize.height +4);
		}
		for(int n = 0 ; n < textNum ; ++n)
		{
			// These are the top-left corner of the glyph's cell in the font image.
			int sx1 = (m_fontSize.width)*textItem.m_textXY[n][0];
			int sy1 = (m_fontSize.height)*textItem.m_textXY[n][1];
			
			if(textItem.m_animeOn == false)
			{
				//フォント画像を描画
				this.m_screen.drawImage(m_fontTextures[textItem.m_colorIndex],
						  dx,textItem.m_drawXY.y,
						  dx + m_fontSize.width,
						  textItem.m_drawXY.y + m_fontSize.height,
						  sx1,sy1,
						  sx1 + m_fontSize.width,
						  sy1 + m_fontSize.height,
						  God.m_component);
			}else{
				//アニメーション
				//表示する高さ
				int h = textItem.m_animeIndex - n;
				if(h < 0) h = 0;
				if(h > m_fontSize.height) h = m_fontSize.height;
				
				//描画
				this.m_screen.drawImage(m_fontTextures[textItem.m_colorIndex],
										dx,textItem.m_drawXY.y + m_fontSize.height -h,
										dx + m_fontSize.width,
										textItem.m_drawXY.y + m_fontSize.height,
										sx1,sy1,
										sx1 + m_fontSize.width,
										sy1 + m_fontSize.height,
										God.m_component);						
			}
			
			// The next glyph is placed exactly one glyph width to the right, with no spacing.
			dx += m_fontSize.width;
		}//for n

		// animeIndex grows by one every m_wait calls and is capped at 1000, so it cannot overflow.
		// The text is fully shown once animeIndex reaches (length-1)+fontHeight.
		if(textItem.m_animeOn == true)
		{
			//アニメーション更新
			textItem.m_workWait--;
			if(textItem.m_workWait <= 0)
			{
				textItem.m_workWait = textItem.m_wait;
				//アニメ番号を１つ進める
				textItem.m_animeIndex++;
				//1000を越えたら1000にする
				if(textItem.m_animeIndex > 1000) textItem.m_animeIndex = 1000;
			}
		}
	}
}
