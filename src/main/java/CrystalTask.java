/*
 * Draws a spinning, shaded crystal and tracks hits on it for a game character. The crystal is two
 * tetrahedra that share one triangular base. The constructor builds the 8-vertex, 8-triangle model
 * and fixes its colour, scale and stretch settings. Each execute() call counts down the
 * invulnerability time and rotates the vertices in place. Each drawGraphics() call drops
 * back-facing triangles, sorts the rest deepest first and fills them in that order on the shared
 * back buffer. Type-2 hits speed up the spin, shift the hue and shake the screen, and after 35 of
 * them execute() sets m_life to 0.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class CrystalTask extends CharacterTask
{
   /**
    * Counts type-2 hits from isHit; execute sets m_life to 0 once this reaches 35.
    */
   private int m_damageCount = 0;
   private int AppX = 300;   //アプレットのX（横）サイズ
   private int AppY = 300;   //アプレットのY（縦）サイズ

   private int centerX;      //中心のX座標
   private int centerY;      //中心のY座標

   /**
    * Set only once, in setModelDataTripod, while AppX is still 300: 300/8 is integer division, so
    * scale is 37.0.
    */
   private double scale;     //拡大率
   private double scaleV = 0.002;   //拡大率の初期値
   private int svm= 1;        //拡大する場合...1  縮小する場合...-1

   private double hColor = 0.2; //色相の初期値
   private double sColor = 0.2; //彩度の初期値
   private double hv = 0.002;   //色相の増分値
   private double sv = 0.001;   //彩度の増分値

   private int vertex_num;   //頂点数
   private int poly_num;     //ポリゴン数
   private Vertex[] vertex;  //頂点座標
   private Polygon3D[] poly; //ポリゴン情報

   private int pre_x = centerX;  //直前のX座標 最初は中心のX座標
   private int pre_y = centerY;  //直前のY座標 最初は中心のY座標

   private int speed = 10;   //回転の速さ
   private int wait = 70;

   private int motion = 0;   //縦に拡大するか横に拡大するか
   private double phi   = 0.0;   //x軸を中心に回転
   private double theta = 0.0;   //y軸を中心に回転
   private double sense = 0.01;  //回転速度
   
   public CrystalTask(int id)
   {
      super(id, 512);
      m_bgGraphicsOverride = true;
      // init must run before anything is drawn, because it allocates the vertex and polygon arrays
      // that rotate and drawModel read.
      init();
      m_noHitCount = 30;
      m_life = 1;
   }
   
   public void setCoordinate(int x, int y)
   {
      super.setCoordinate(x, y);
      
      setHitRect(8, 0, 16, 32);
   }
   
   public void execute()
   {
      //ダメージを受けている間の無敵時間
      if ((m_status & 0x1000000) != 0)
      { 
         // Counts down one step per call; receiveDamage sets the starting value.
         m_workNoHitCount--;
         
         if (m_workNoHitCount <= 0) {
            m_status &= ~0x1000000;
         }
      }
      // Uses >= so any hits after the 35th still leave the life at 0.
      if(m_damageCount >= 35){
         m_life = 0;
      }
      // theta is never changed from 0.0, so the y-axis turn does nothing and only the x-axis turn
      // applies: 1*0.01 rad per call at first, and 0.06 rad after five hits raise speed to 6.
      rotate(theta,(double)(speed*sense));
   }
   
   public void drawGraphics()
   {
      // Subtracts the view origin to turn the world position into a screen position.
      Point pos = new Point(m_XY.x - God.m_spriteScreen.m_viewRect.x,
                            m_XY.y - God.m_spriteScreen.m_viewRect.y);
      
      drawModel(God.m_backGraphics,pos);  //描画

      if (God.m_spriteScreen.m_drawHitRectFlag)
         drawHitRect(God.m_backGraphics, pos.x, pos.y, m_hitRect);
   }
   
   public boolean isHit(int myType, Point myXY, Rectangle myhitRect,
                        Point hitXY, Rectangle hitRect)
   {
      // Only a type-2 hitter counts; every other type returns false without testing overlap.
      if (myType == 2)
      {
         if (isHit(m_XY, m_hitRect, myXY, myhitRect))
         {
            hColor += 0.01;
            m_damageCount++;
            speed++;
            God.m_quake.m_type = 1;
            God.m_quake.m_quakeCount = 20;  //振動する時間
            God.m_quake.start(2);
            return true;
         }
      }
      return false;
   }
   
   public void receiveDamage(CharacterTask bbullet, int workDamage, int workNoHitCount)
   {
      m_status |= 0x1000000;
      m_receiveDamage = bbullet.m_sendDamage * workDamage;
      // Integer division: 30/2 gives 15 calls of invulnerability, 30/4 gives 7, and a
      // workNoHitCount of 0 throws ArithmeticException.
      m_workNoHitCount = (m_noHitCount / workNoHitCount);
      if (God.m_random.nextInt(2) == 0) {
         God.m_soundManager.play(SoundItem.ID.CRASH2);
      } else {
         God.m_soundManager.play(SoundItem.ID.CRASH3);
      }
   }
   
   //モデルの描画を行う....drawModel(画面に書くGraphics,自分の座標)
   public void drawModel(Graphics g,Point pos){
      // Keeps the triangles whose normal z is negative and records their indices and depths in the
      // first count slots. It then sorts them and draws them, so faces drawn later cover earlier
      // ones.
      int count = 0;
      //ポリゴンデータを読み込んで表示,面の法線の符号で表みか裏か判定
      int[] delete = new int[poly_num];      //表示するポリゴンの番号
      double[] delete_depth = new double[poly_num];   //表示するポリゴンの深度
      //表示する面かどうかの判定処理
      for(int i=0; i<poly_num; i++){   //ループ
         // nz is the z part of (v1-v0)×(v2-v1). For the points (0,0),(1,0),(1,1), x1=1, y1=0, x2=0
         // and y2=1, so nz=1 and the face is skipped; the reverse order gives -1 and the face is
         // kept.
         double x1 = poly[i].vertex[1].x - poly[i].vertex[0].x;   //座標
         double y1 = poly[i].vertex[1].y - poly[i].vertex[0].y;   //座標
         double x2 = poly[i].vertex[2].x - poly[i].vertex[1].x;   //座標
         double y2 = poly[i].vertex[2].y - poly[i].vertex[1].y;   //座標
            
         //面の法線を求める
         //これで面が向いている方向が分かる
         poly[i].nz = (x1*y2 - y1*x2);
            
         //面の法線のZ値が０以上の時は表にしない
         if(poly[i].nz < 0){   //値が０未満なら表とする
            double z1 = poly[i].vertex[1].z - poly[i].vertex[0].z;   //座標
            double z2 = poly[i].vertex[2].z - poly[i].vertex[1].z;   //座標
               
            // nx and ny are computed only for kept faces, so culled faces keep values from earlier
            // frames.
            poly[i].nx = y1*z2 - z1*y2;
            poly[i].ny = z1*x2 - x1*z2;
               
            //描画する面として配列に登録
            delete[count] = i;
            delete_depth[count] = poly[i].getDepth();   //深度を計算
            count++;   //表示する面の数
         }
      }
      // Sorted in place with the deepest face first, so the nearer faces are painted over it.
      delete = depthSort(delete,delete_depth,count);
      drawByDepth(g,pos,delete,count);
   }
   
   //離散処理をせずに描画を行う...drawByDepth(画面に書くGraphics,自分の座標,表示する面の番号,表示する面の数)
   private void drawByDepth(Graphics g,Point pos,int[] delete,int num){
      int  px[] = new int[3];   //頂点のX座標
      int  py[] = new int[3];   //頂点のY座標
      //色の変化
      sColor += sv;
      // Flipping the step and stepping back keeps a value that has left [0.2, 1.0] from moving
      // further out. Because init sets hv and sv to 0, nothing moves here, and the hue changes
      // only in isHit.
      if (hColor > 1.0 || hColor < 0.2) {
         hv *= -1;
         hColor += hv;
      }
      if (sColor > 1.0 || sColor < 0.2) {
         sv *= -1;
         sColor += sv;
      }
      //拡大率の変化をセットする
      double appx = scale;
      // appy = 37*0.2 = 7.4 pixels per model unit.
      double appy = scale * scaleV;   
      // Updated after appy is read, so it affects the next frame. svm is 0 after init, so scaleV
      // stays at 0.20.
      scaleV += (0.007*svm);
      if(scaleV > 0.9){
         scaleV = 0.9;
         svm = -1;
      }else if(scaleV < 0.2){
         scaleV = 0.2;
         svm = 1;
      }
      
      //どの方向に拡大するか
      double dirx,diry;
      // motion is 3, which is odd, so dirx is -1 and the model x axis is mirrored.
      if(motion % 2 == 0){
         dirx = +1.0;
         diry = +1.0;
      }else{
         dirx = -1.0;
         diry = +1.0;
      }
      
      for(int i=0; i<num; i++){   //ループ
         
         //色のセット
         int color =(int)(75-180*poly[delete[i]].nz/poly[delete[i]].getDis()-poly[delete[i]].getDepth());
         if(color < 0)
            color = 0;
         if(color > 255)
            color = 255;
         
         g.setColor(Color.getHSBColor((float)hColor, (float)sColor, color/255.0F));
            
         //頂点X座標，頂点Y座標を頂点(3つ)分求める
         for(int j=0; j<3; j++){   //ループ
            // pos.y is added to px and pos.x to py; the branch that draws decides which array
            // becomes the screen x.
            px[j] = (int)((int)(appy*dirx*poly[delete[i]].vertex[j].x + centerX)) + pos.y;   //描画先にする
            py[j] = (int)((int)(appy*diry*-poly[delete[i]].vertex[j].y + centerY)) + pos.x;   //描画先にする
         }
         //３角形の内部・外枠を描く
         if(motion/2 == 0){   //縦の時
            g.fillPolygon(px, py, 3);
            // The outline uses color/60, capped at full brightness, so it is brighter than the fill.
            g.setColor(Color.getHSBColor((float)hColor, (float)sColor, Math.min(1.0F, color/60.0F)));
            g.drawPolyline(px, py, 3);
         }else{               //横の時
            // Runs because motion/2 is 1. Passing py as x swaps the axes. Vertex (3,0,0) gives
            // px=(int)(-22.2+16)=-6 and py=16, so it lands at screen (pos.x+16, pos.y-6).
            g.fillPolygon(py, px, 3);
            g.setColor(Color.getHSBColor((float)hColor, (float)sColor, Math.min(1.0F, color/60.0F)));
            g.drawPolyline(py, px, 3);
         }
      }
   }
   
   //図形を回転させる
   public void rotate(double th, double ph){
      //x軸中心の回転
      double cosx = Math.cos(ph);
      // Changes every vertex in place, so turns add up over calls. Temporaries keep each pair
      // computed from the old values, and the x-axis turn runs before the y-axis one.
      double sinx = Math.sin(ph);
      for(int i=0; i<vertex_num; i++){
         double y1 =    vertex[i].y*cosx + vertex[i].z*sinx;
         double z1 = -1*vertex[i].y*sinx + vertex[i].z*cosx;
         vertex[i].y = y1;
         vertex[i].z = z1;
      }
      
      //y軸中心の回転
      double cosy = Math.cos(th);
      double siny = Math.sin(th);
      for(int i=0; i<vertex_num; i++){
         double x2 = vertex[i].x*cosy - vertex[i].z*siny;
         double z2 = vertex[i].x*siny + vertex[i].z*cosy;
         vertex[i].x = x2;
         vertex[i].z = z2;
      }
   }
   
   //ポリゴンの表示する順番をソートする
   private int[] depthSort(int[] delete,double[] delete_depth,int num){
      // Bubble sort, largest depth first, that swaps both arrays in step. Each pass ends at the
      // last swap position, and a pass with no swaps sets i to 0. For [1,3,2], the first pass
      // gives [3,2,1] with its last swap at 1, and the next pass finds no swap.
      for(int i=num-1; i>0; i=num){   //ループ
         num = 0;
         for(int j=0; j<i; j++){   //ループ
            if(delete_depth[j] < delete_depth[j+1]){   //深度の大きい方を前に入れる
               double k = delete_depth[j];
               delete_depth[j] = delete_depth[j+1];
               delete_depth[j+1] = k;
               
               int wk = delete[j];
               delete[j] = delete[j+1];
               delete[j+1] = wk;
               
               num = j;    //交換する数字があったところを記録
            }
         }
      }
      return delete;
   }
   
   /* 頂点，面，モデルに関するデータをセットする */
   //頂点のセット....setVertexData(頂点番号,X座標,Y座標,Z座標)
   public void setVertexData(int vertex_number, double x, double y, double z){
      // vertex must already be allocated; setModelDataTripod allocates it first.
      vertex[vertex_number] = new Vertex(x, y, z);
   }
   
   //ポリゴンのセット....setPolyData(面の番号,頂点１,頂点２,頂点３)
   public void setPolyData(int poly_number, int api0, int api1, int api2){
      // Takes the Vertex objects now in the array, so the vertices must be set before the
      // polygons.
      poly[poly_number] = new Polygon3D(vertex[api0],vertex[api1],vertex[api2]);
   }
   
   //モデルの読み込み
   public void setModelDataTripod(){
      vertex_num = 8;      //頂点数のセット
      poly_num = 8;         //面の数のセット
      scale = AppX / 8;      //モデルの大きさ    とりあえず↓同じにセット
      if(motion/2 == 1){
         scale = AppY / 8;
      }
      //頂点＆面＆モデルの準備
      vertex = new Vertex[vertex_num];
      poly = new Polygon3D[poly_num];
      
      //半径y  半径z  モデルの細さ
      double a = 2.0, b = 2.0, c = 3.0;
      
      //set data of vertexs
      setVertexData(0,(0.0),(a * Math.cos(Math.PI/3)),(b * Math.sin(Math.PI/3)));
      // Vertices 0, 1 and 3 lie at x=0 at angles 60°, 180° and -60°, at about (0,1,1.73), (0,-2,0)
      // and (0,1,-1.73). Vertex 2 is the apex at x=+3.
      setVertexData(1,(0.0),(a * Math.cos(Math.PI)),(b * Math.sin(Math.PI)));
      setVertexData(2,(c),(0.0),(0.0));      //奥へ頂点
      setVertexData(3,(0.0),(a * Math.cos(-Math.PI/3)),(b * Math.sin(-Math.PI/3)));
      // Vertices 4, 5 and 7 repeat the positions of 3, 1 and 0 as separate objects, and vertex 6
      // is the apex at x=-3.
      setVertexData(4,(0.0),(a * Math.cos(-Math.PI/3)),(b * Math.sin(-Math.PI/3)));
      setVertexData(5,(0.0),(a * Math.cos(Math.PI)),(b * Math.sin(Math.PI)));
      setVertexData(6,(-c),(0.0),(0.0));      //手前に頂点
      setVertexData(7,(0.0),(a * Math.cos(Math.PI/3)),(b * Math.sin(Math.PI/3)));
      
      // Faces 0–3 use only vertices 0–3 and faces 4–7 only vertices 4–7; the order of each triple
      // sets which side passes the nz<0 test.
      setPolyData(0,0,1,2);
      setPolyData(1,2,3,0);   //a
      setPolyData(2,0,3,1);
      setPolyData(3,1,3,2);
      setPolyData(4,4,5,6);
      setPolyData(5,6,7,4);   //b
      setPolyData(6,4,7,5);
      setPolyData(7,5,7,6);
   }
   
   private void init()
   {
      //モデルの読み込み
      setModelDataTripod();
      
      //画面の大きさをセットする
      AppX = 32;
      // Assigned after the model is built, so scale stays 37.0.
      AppY = 32;
      
      //動きの速さ
      speed = 1;
   
      //中心座標
      centerX = 16;
      // Added to every projected vertex before the screen offset.
      centerY = 16;
      
      //回転速度
      sense = 0.01;
      
      //色変化の速さ
      hv = 0.0;
      // Zero steps freeze the saturation and the scale cycle.
      sv = 0.0;
      scaleV = 0.20;
      svm= 0;
      
      //拡大方向   0⇒縦  2⇒横
      motion = 3;
      
      Color col = new Color(Integer.parseInt("00000001", 16));
      float[] hsb =  new float[3];
      // Hue and saturation come from this fixed RGB colour; the brightness is computed per face
      // while drawing.
      hsb = Color.RGBtoHSB(col.getRed(), col.getGreen(), col.getBlue(), hsb);
      hColor = hsb[0];
      sColor = hsb[1];
   }
}
