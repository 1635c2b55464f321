/*
 * Reads a comma-separated cell map from a class-path resource into a two-dimensional short array.
 * getLineCount makes a first pass to count the rows and find the widest row, so the caller can
 * size the array. loadBG makes a second pass and stores each token as a short at [row][column].
 * Both methods report a read failure by setting the size to -1 by -1.
 */
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class BGLoader {
   
    public static void loadBG (String cellName, short[][] bgCellArray) {
       
       Dimension wh = new Dimension ();
       // The size found here does not bound the writes below, so the array passed in must already
       // be at least as tall as the file and as wide as its widest row.
       getLineCount (cellName, wh);
       
      try {
          //  CSVファイルの読み込み
         InputStream is = God.m_rootPath.getResourceAsStream (cellName);
         BufferedReader br = new BufferedReader (new InputStreamReader (is));
              
            int line = 0;
           // Reading stops at end of file.
           String str;
           while ((str = br.readLine ()) != null) {
                    
                  String key;
                  // StringTokenizer drops empty fields, so a line such as 1,,2 yields two tokens
                  // and the 2 lands in column 1.
                  StringTokenizer token = new StringTokenizer (str, ",");
              int tokenCount = token.countTokens ();
                 for (int i = 0; i < tokenCount; i++) {
                    key = token.nextToken ();
                        // Integer.valueOf throws NumberFormatException for a non-numeric token,
                        // and nothing here catches it; shortValue keeps only the low 16 bits, so
                        // 70000 becomes 4464.
                        short index = Integer.valueOf (key).shortValue ();
                        bgCellArray[line][i] = index;
                  }
                 line++;
             }
            
             br.close ();
            is.close ();
            
         } catch (IOException e) {
            e.printStackTrace ();   
            wh.width = -1;
            wh.height = -1;
         }
   }
    
   /**
    * 二次元配列の縦横サイズを取得します。
    * 
    * @param cellName
    * @param wh
    */
   public static void getLineCount (String cellName, Dimension wh) {
       
       wh.width = 0;
       wh.height = 0;
       
      try {
          //  CSVファイルの読み込み
         InputStream is = God.m_rootPath.getResourceAsStream (cellName);
         BufferedReader br = new BufferedReader (new InputStreamReader (is));
         
         String str;
         while ((str = br.readLine ()) != null) {
            StringTokenizer token = new StringTokenizer (str, ",");
            int tokenCount = token.countTokens ();
            // Width is the widest row, so shorter rows keep the array's default 0 in their unused
            // columns.
            if (tokenCount > wh.width) {
               wh.width = tokenCount;
            }
            wh.height++;
         }
         br.close ();
         is.close ();
         
      } catch (IOException e) {
         e.printStackTrace ();
         // -1 in both fields marks a read failure, while an empty resource gives 0 and 0.
         wh.width = -1;
         wh.height = -1;
      }
   }
}
