/*
 *
 * コントローラ処理
 *
 */
public class Controller{
    /**
     * Bit values for m_status. START and SELECT sit on bits 28 and 29, clear of the direction and
     * button bits 0 to 6.
     */
    public static final int
                        UP=1,DOWN=2,LEFT=4,RIGHT=8,BUTTON1=16,BUTTON2=32,BUTTON3=64,
                        START = 0x10000000, SELECT = 0x20000000;

    // 0->1 1->2 2->4 3->8 4->16 5->32 6->64
    public static int m_status=0x00;

    /**
     * Three pause flags, all false at start.
     */
    public static boolean[] m_pause = {false,false,false};
    public static boolean m_pauseDisable = false;//true=ポーズ不可

    public Controller(){
    }
}
