/*
 * Runs the ending credits. initialize puts the title image on the current stage and lays out the
 * credit lines as text-screen items, one under another, starting below the title. execute, called
 * repeatedly, waits out a start delay and then moves the title and every text item up one pixel
 * every eighth call. After a fixed number of scroll steps it stops scrolling and shows two closing
 * texts. A final countdown then starts a fade-out whose completion event is a NextStageTask.
 */
import java.awt.Point;

public class StageEndingEventMonitorTask extends Task
{
    /**
     * Becomes true once m_scrollStartCount has counted down; until then execute only decrements
     * the counter.
     */
    protected boolean   m_scrollStartEvent = false;
    protected int       m_scrollStartCount = 500;

    /**
     * Number of execute calls per scroll step; m_workWait counts down from it and is refilled
     * after each step.
     */
    protected int       m_wait = 8;
    /**
     * Initialised from m_wait, which works because field initialisers run in declaration order and
     * m_wait is set first.
     */
    protected int       m_workWait = m_wait;

    /**
     * Scroll steps taken so far; each step moves everything one pixel, so this is also the total
     * pixel distance scrolled.
     */
    protected int       m_scrollCount = 0;
    protected boolean   m_scrollEndEvent = false;
    /**
     * Counted down once per scroll step after the end texts appear, so 50 steps at 8 calls each
     * means about 400 execute calls before the fade starts.
     */
    protected int       m_returnTitleCount = 50;
    
    TitleTask           m_title = new TitleTask( -1 );
    
    //##################################################################
    // コンストラクタ
    //##################################################################
    public StageEndingEventMonitorTask()
    {
        super( -1, 0 );
    }

    //##################################################################
    // 初期化
    //##################################################################
    public void initialize()
    {
        // Titles sits above the first credit line, which starts at y 88.
        m_title.setCoordinate( 24, 32 );
        m_currentStage.add( m_title );
        // Each row holds the text, the vertical gap in pixels to the next row, and a type number
        // passed unchanged to the text screen.
        String     scrollers[][] = {
            { "       Congratulation!!",                             "24",  "0" },
            { " Thank you for playing this",                         "16",  "0" },
            { "game.",                                               "16",  "0" },
            { " I am very grateful that",                            "16",  "0" },
            { "I have you play to here.",                            "16",  "0" },
            { " In addition, let us meet",                           "16",  "0" },
            { "somewhere!",                                          "88",  "0" },
            { "       [Sample Action]",                              "16",  "2" },
            { "            Staff",                                   "40",  "0" },
            { "         [PRODUCER]",                                 "16",  "3" },
            { "         Taro Yamada",                                "40",  "0" },
            { "          [DESIGN]",                                  "16",  "1" },
            { "       [GAME DESIGN]",                                "16",  "0" },
            { "         Taro Yamada",                                "24",  "0" },
            { "     [CHARACTER DESIGN]",                             "16",  "0" },
            { "         Taro Yamada",                                "24",  "0" },
            { "     [BACKGROUND DESIGN]",                            "16",  "0" },
            { "         Taro Yamada",                                "24",  "0" },
            { "        [MAP DESIGN]",                                "16",  "0" },
            { "         Taro Yamada",                                "24",  "0" },
            { "       [LEVEL DESIGN]",                               "16",  "0" },
            { "         Taro Yamada",                                "40",  "0" },
            { "       [PROGRAMMING]",                                "16",  "3" },
            { "  [FRAMEWORK PROGRAMMING]",                           "16",  "0" },
            { "         Taro Yamada",                                "24",  "0" },
            { "  [CHARACTER PROGRAMMING]",                           "16",  "0" },
            { "         Taro Yamada",                                "24",  "0" },
            { "   [EFFECT PROGRAMMING]",                             "16",  "0" },
            { "         Taro Yamada",                                "24",  "0" },
            { " [SOUND EFFECT PROGRAMMING]",                         "16",  "0" },
            { "         Taro Yamada",                                "24",  "0" },
            { "     [MUSIC PROGRAMMING]",                            "16",  "0" },
            { "         Taro Yamada",                                "40",  "0" },
            { "   [SOUND EFFECT COMPOSER]",                          "16",  "5" },
            { "         Taro Yamada",                                "40",  "0" },
            { "      [MUSIC COMPOSER]",                              "16",  "4" }, 
            { "           nobody|",                                  "40",  "0" },
            { "      [SPECIAL THANX]",                               "16",  "3" }, 
            { "        Pekorin",                                     "16",  "0" }, 
            { "        Aoi-Kun",                                     "16",  "0" }, 
            { "        Ken-Kun",                                     "16",  "0" }, 
            { "        Sora-Kun",                                    "16",  "0" }, 
            { "        Riku-Kun",                                    "16",  "0" }, 
            { "        Haru-Kun",                                    "16",  "0" }, 
            { "        Mimi-Chan",                                   "16",  "0" }, 
            { "        Tama-P",                                      "32",  "0" }, 
            { "         And You!!",                                  "8",   "0" }, 
        };
        
        // Running y position; each row is placed at the current value and then moved down by its
        // gap, so the first three rows land at 88, 112 (88 + 24) and 128 (112 + 16).
        int     i = 88;
        for ( int n = 0; n < scrollers.length; ++n )
        {
            int         type = Integer.valueOf( scrollers[n][2] );
            // Ids start at 1000 and follow row order, so each row has its own id for later
            // removal.
            God.m_textScreen.add( 1000 + n, new Point( 16, i ), scrollers[n][0], type );
            i += Integer.valueOf( scrollers[n][1] );
        }
    }


    //##################################################################
    // 実行
    //##################################################################
    public void execute()
    {
        // Start delay: for the first 500 calls nothing moves; scrolling starts on the call after
        // the counter reaches zero.
        if ( m_scrollStartEvent == false )
        {
            --m_scrollStartCount;
            if ( m_scrollStartCount <= 0 )
            {
                m_scrollStartEvent = true;
            }
            return;
        }
        
        // Only every m_wait-th call does any work; with m_wait 8 the first step comes on the 8th
        // call after the delay.
        --m_workWait;
        if ( m_workWait > 0 )
        {
            return;
        }
        m_workWait = m_wait;

        ++m_scrollCount;
        
        if ( m_scrollCount == 200 )
        {
        }
        
        // Reached after 500 + 1150 × 8 = 9700 calls. The end flag set here freezes all scrolling,
        // and the two texts are added with fixed positions.
        if ( m_scrollCount == 1150 )
        {
            m_scrollEndEvent = true;
            God.m_textScreen.addAnime( TextScreen.ID_EVENT + 1, new Point( 104, 123 ), "THE END" );
            God.m_textScreen.addAnime( TextScreen.ID_EVENT + 2, new Point( 17, 212 ), "MMVI YAMADA ALL RIGHTS RESERVED" );
        }

        if ( m_scrollEndEvent == false )
        {
            ((TitleTask)m_title).m_XY.y -= 1;
            // Title stops at its own height above the top edge, so it stays just off screen
            // instead of moving further up.
            if ( ((TitleTask)m_title).m_XY.y <= -m_title.m_imageWH.height )
            {
                ((TitleTask)m_title).m_XY.y = -m_title.m_imageWH.height;
            }
            // Walks the list from the end, so when an item is removed the entries still to be
            // visited keep their positions.
            for ( int n = God.m_textScreen.size()-1; n >= 0; --n )
            {
                TextScreenItem      item = God.m_textScreen.get( n );
                
                item.m_drawXY.y -= 1;
                // Items are dropped once they are 8 pixels above the top, which empties the text
                // screen of credits as they scroll off.
                if ( item.m_drawXY.y <= -8 )
                {
                    God.m_textScreen.removeID( item.m_id );
                }
            }
        }
        
        if ( m_scrollEndEvent == true )
        {
            --m_returnTitleCount;
            // Tests for exactly zero, so the fade and next-stage event are set up once; later
            // calls drive the counter negative and do nothing here.
            if ( m_returnTitleCount == 0 )
            {
                God.m_workContinueCount = 0;
                God.m_fadeInOut.setMode( false, 4 );
                NextStageTask    nextStage = new NextStageTask();
                // The new task is attached as the fade's event rather than added to the stage, so
                // it goes with the fade-out just started.
                God.m_fadeInOut.m_event = nextStage; 
            }
        }
    }
}
