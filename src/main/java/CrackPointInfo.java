/*
 * Describes one straight segment of a crack as a start point, an end point, a direction in
 * degrees, the parent segment's direction, a nesting depth and a color choice. The random
 * constructor grows a new segment from a given start and parent angle, turning up to 60 degrees
 * either way and reaching crackMax plus 0 to 19 pixels, so calling it again on each end point
 * builds a branching crack.
 */
import java.awt.Point;
import java.util.Random;

class CrackPointInfo {
    public int m_beforeDegree = 0;
    public int m_degree = 0;
    public Point m_startXY = new Point();
    public Point m_endXY = new Point();
    public int m_nestLevel = 0;
    public int m_colorType = 0;          // 色を選択させる為

    public CrackPointInfo(){
    }

    public CrackPointInfo(int startX, int startY
                            , int endX, int endY
                            , int degree, int beforeDegree){
        m_startXY.x = startX;
        m_startXY.y = startY;
        m_endXY.x = endX;
        m_endXY.y = endY;
        m_degree = degree;
        m_beforeDegree = beforeDegree;
    }

    public CrackPointInfo(int startX, int startY, int beforeDegree, int nestLevel, int crackMax, Random random){
        m_startXY.x = startX;
        m_startXY.y = startY;

        m_beforeDegree = beforeDegree;
        // Adds an offset from -60 to 59.
        m_degree = m_beforeDegree + (random.nextInt(120) - 60);          // 前回度数近くの数値をセット
        // A raw angle of -10 becomes 350 and 370 becomes 10; exactly 360 is kept.
        if(m_degree < 0){
            m_degree = 360 + m_degree;
        }else if(m_degree > 360){
            m_degree = m_degree - 360;
        }

        int length = random.nextInt(20) + crackMax;   // ひび の末端

        // The sine is subtracted below because screen y grows downward. At 90 degrees with length
        // 30, the end point is 30 pixels straight up.
        int rY = (int)(Math.sin(m_degree * Math.PI / 180) * length);
        int rX = (int)(Math.cos(m_degree * Math.PI / 180) * length);
        m_endXY.x = m_startXY.x + rX;
        m_endXY.y = m_startXY.y - rY;

        // One deeper than the parent segment.
        m_nestLevel = nestLevel + 1;
        // Either 0 or 1.
        m_colorType = random.nextInt(2);
    }
}
