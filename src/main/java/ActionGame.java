/*
 * Starts the game from the command line. main parses options with ArgsAnalyzer and handles help,
 * version and display-diagnose requests. It then builds the frame, positions it, optionally
 * switches to full-screen, copies the parsed settings into God's static fields, runs
 * God.initialize and hands control to m_god.start, timing both boot and run. The frame registers
 * itself as God.m_root when constructed. Keyboard input becomes bit flags in the static words
 * Controller.m_status and SpecialKey.m_status: presses set bits and releases clear them.
 * Full-screen selection looks for an exact display mode matching the same four numbers the
 * diagnose mode prints.
 */
import java.awt.BorderLayout;
import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import javax.swing.JFrame;


public class ActionGame extends JFrame
{
	 /**
	  * Shared instance whose start method runs the game from main; it is created when the class
	  * loads, while the static God state is filled in by main before start is called.
	  */
	 public static God        m_god = new God();

	 public static void main(String args[])
	 {
	    ArgsAnalyzer  argsAnalyzer;

	    argsAnalyzer = new ArgsAnalyzer();
	    // Defaults are set before parsing so an option can override them; they are also the size
	    // used for centering and for the drawing component.
	    argsAnalyzer.m_windowWH.width  = 512;
	    argsAnalyzer.m_windowWH.height = 480;
	    // A false result means an option could not be parsed; the reason comes from
	    // getLastErrorString and the process exits with status 1.
	    if (argsAnalyzer.analyze(args)  ==  false)
	    {
	         System.out.printf("Argument error...(%s)\n",argsAnalyzer.getLastErrorString());
	         System.exit(1);
	         return;
	    }
	    // Help, version and diagnose each end main without creating a window, and they are checked
	    // in this order, so help wins when several are given.
	    if (argsAnalyzer.m_help  ==  true)
	    {
	         printHelp();
	         return;
	    }
	    if (argsAnalyzer.m_version  ==  true)
	    {
	         System.out.printf("[Progaram version] Ver.%02d.%02d\n",1,3);
	         return;
	    }
	    // Only level 2 is handled; any other level of 1 or more prints a notice and still returns
	    // without starting the game.
	    if (argsAnalyzer.m_diagnose  >=  1)
	    {
	         System.out.printf("[Start diagnose] mode:%d\n",argsAnalyzer.m_diagnose);
	         if(argsAnalyzer.m_diagnose  ==  2)
	         {
	              diagnose();
	         }
	         else
	         {
	              System.out.printf("No support... mode:%d\n",argsAnalyzer.m_diagnose);
	         }
	         return;
	    }

	    GregorianCalendar       startWork;
	    SimpleDateFormat        timeFormat;
	    startWork = new GregorianCalendar();
	    timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
	    System.out.printf("[Action game start] (Start time:%s)\n",timeFormat.format(startWork.getTime()));
	    System.out.println("Game initializing...");

	    ActionGame        game;
	    DisplayMode       mode;
	    game = new ActionGame();
	    // An explicit position is used only when both coordinates are non-negative; a negative
	    // value in either falls back to centering. Width and height are passed as 0 because pack
	    // later sizes the frame from its content and keeps this location.
	    if ((argsAnalyzer.m_windowXY.x  >=  0)  &&
	        (argsAnalyzer.m_windowXY.y  >=  0))
	    {
	             game.setBounds(argsAnalyzer.m_windowXY.x,argsAnalyzer.m_windowXY.y,
	                            0,0);
	    }
	    else
	    {
	         // Center the window on the default screen
	         mode = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDisplayMode();
	         // Integer centering: a 1920x1080 screen and a 512x480 window give x = (1920-512)/2 =
	         // 704 and y = (1080-480)/2 = 300; a window larger than the screen yields a negative
	         // offset.
	         game.setBounds((mode.getWidth() - argsAnalyzer.m_windowWH.width) / 2,
	                        (mode.getHeight() - argsAnalyzer.m_windowWH.height) / 2,
	                        0,0);
	    }
	    // Copied before MainScreen is constructed, since it takes these sizes; the repaint size
	    // starts equal to the window size and is replaced only in full-screen mode.
	    God.m_windowWH.width  = argsAnalyzer.m_windowWH.width;
	    God.m_windowWH.height = argsAnalyzer.m_windowWH.height;
	    God.m_repaintWH.width  = argsAnalyzer.m_windowWH.width;
	    God.m_repaintWH.height = argsAnalyzer.m_windowWH.height;
	    game.setResizable(false);
	    game.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	    if (argsAnalyzer.m_fullScreen  ==  true)
	    {
	         // Must happen before pack, because AWT refuses to change decoration once the frame is
	         // displayable, and pack makes it displayable.
	         game.setUndecorated(true);
	    }
	    God.m_component = new MainScreen(God.m_windowWH.width,God.m_windowWH.height);
	    game.getContentPane().add(God.m_component,BorderLayout.CENTER);
	    game.getContentPane().validate();
	    // Sizes the frame to the MainScreen preferred size, completing the zero-size bounds set
	    // above.
	    game.pack();
	    if (argsAnalyzer.m_fullScreen  ==  true)
	    {
	         // Fails when no attached screen offers exactly the requested width, height, refresh
	         // rate and bit depth; the four requested numbers are then printed and the process
	         // exits with status 1.
	         if (game.setFullScreen(argsAnalyzer.m_fullScreenStatus)  ==  false)
	         {
	              System.out.printf("A specified display mode does not correspond.\n");
	              System.out.printf("(Width:%d, Height:%d, RefreshRate:%d, BitColor:%d)\n",
	                                argsAnalyzer.m_fullScreenStatus[0],
	                                argsAnalyzer.m_fullScreenStatus[1],
	                                argsAnalyzer.m_fullScreenStatus[2],
	                                argsAnalyzer.m_fullScreenStatus[3]);
	              System.exit(1);
	              return;
	         }
	         // In full-screen the repaint area follows the display mode resolution rather than the
	         // window size.
	         God.m_repaintWH.width = argsAnalyzer.m_fullScreenStatus[0];
	         God.m_repaintWH.height = argsAnalyzer.m_fullScreenStatus[1];
	    }
	    game.setVisible(true);
	    game.repaint();

	    // These settings are copied into God before initialize runs, so initialize already sees
	    // them.
	    God.setChromakey(argsAnalyzer.m_sneakBrightness);
	    God.m_framerate = argsAnalyzer.m_framerate;
	    God.m_spriteScreen.m_drawHitRectFlag = argsAnalyzer.m_drawHitRectFlag;
	    God.m_soundManager.m_enableSystem = argsAnalyzer.m_soundEnable;
	    God.m_soundManager.setBGMExternal(argsAnalyzer.m_bgmExternal);
	    God.m_stageStartWait = argsAnalyzer.m_stageStartWait;
	    God.m_startStage = argsAnalyzer.m_selectStage;
	    God.m_stageInfoEx = argsAnalyzer.m_stageInfoEx;
	    God.m_demoRecord = argsAnalyzer.m_demoRecord;
	    God.m_drawMode = argsAnalyzer.m_drawMode;
	    God.m_drawDetailLevel = argsAnalyzer.m_drawDetailLevel;
	    int         errorCode;
	    errorCode = God.initialize();
	    // initialize returns 1 on success; any other value is reported as an error code and ends
	    // the process.
	    if (errorCode  !=  1)
	    {
	         System.out.printf("Framework initialize failed. error(%d)\n",errorCode);
	         System.exit(1);
	         return;
	    }
	    // Player stats are set only after initialize reports success. Attack power is mirrored
	    // into the player's damage value, and the first-life option fills the starting maximum,
	    // the current maximum and current life alike.
	    God.m_attackPower = argsAnalyzer.m_attackPower;
	    God.m_my.m_sendDamage = God.m_attackPower;
	    if (argsAnalyzer.m_powerup  !=  0)
	    {
	         God.powerup(argsAnalyzer.m_powerup);
	    }
	    God.m_myLifeFirstMax = argsAnalyzer.m_firstLife;
	    God.m_my.m_lifeMax = argsAnalyzer.m_firstLife;
	    God.m_my.m_life = argsAnalyzer.m_firstLife;
	    God.m_myCount = argsAnalyzer.m_defaultRest;
	    God.m_workMyCount = argsAnalyzer.m_defaultRest;

	    GregorianCalendar     startWorkEnd;
	    startWorkEnd = new GregorianCalendar();
	    System.out.printf("Starting system... (Now time:%s) (Boot elapse:%dms.)\n",
	                      timeFormat.format(startWorkEnd.getTime()),
	                      startWorkEnd.getTimeInMillis() - startWork.getTimeInMillis());
	    // Any exception from start is caught and ignored, so the end time is still logged and
	    // exit(0) still runs.
	    try
	    {
	         m_god.start();
	    }
	    catch(Exception err)
	    {
	    }

	    GregorianCalendar     endWork;
	    long                  workMin;
	    long                  workSec;
	    endWork = new GregorianCalendar();
	    // Splits run time into whole minutes and leftover whole seconds: 125300 ms gives workMin 2
	    // and workSec (125300-120000)/1000 = 5. The two are printed around a dot, so the second
	    // figure is seconds, not a decimal fraction.
	    workMin = (endWork.getTimeInMillis() - startWorkEnd.getTimeInMillis()) / 60000;
	    workSec = (endWork.getTimeInMillis() -
	               startWorkEnd.getTimeInMillis() -
	               workMin * 60000) / 1000;
	    System.out.printf("Ending system... (Now time:%s) (Start elapse:%d.%dmin.)\n",
	                      timeFormat.format(endWork.getTime()),workMin,workSec);
	    // The explicit exit ends the JVM even though the Swing frame is still open.
	    System.exit(0);
	 }

	 public ActionGame()
	 {
	    // Publishes the frame through God as soon as it exists, so code reached from main can get
	    // the window via God.m_root.
	    God.m_root = this;
	 }

    /**
     * Prints option syntax only; the texts are fixed strings and do not read the defaults applied
     * in main.
     */
    public static void printHelp()
	 {
	    System.out.println(" [Start parameter usage]");
	    System.out.println(" > java -jar ActionGame.jar [options...]");
	    System.out.println("");
	    System.out.println(" [options]");
	    System.out.println("  version");
	    System.out.println("  window_xy=x,y (default=0,0)");
	    System.out.println("  window_mag=magnification (default=2.0)");
	    System.out.println("  window_wh=width,height (default=256,240)");
	    System.out.println("  window_fullscreen=width,height,RefreshRate,ColorBitDepth (input \"diagnose=2\" result)");
	    System.out.println("  framerate=rate (1-100 : default=17)");
	    System.out.println("  sound_enable=mode (0:off 1:on : default=1)");
	    System.out.println("  bgm_external=mode (0:off 1:on : default=1)");
	    System.out.println("  draw_mode=mode (0:repaint 1:paintImmediately : default:1)");
	    System.out.println("  draw_detail_level=mode (0:high 1:middle 2:low : default:0)");
	    System.out.println("  diagnose=level (2:display diagnose)");
	 }

    /**
     * For each screen device, lists every display mode of 24 bits or deeper in the exact
     * window_fullscreen=width,height,refresh,depth form, so a printed line can be passed back as
     * an option; shallower modes are skipped.
     */
    private static void diagnose()
	 {
	    GraphicsDevice[] device;
	    DisplayMode[]    mode;
	    System.out.println("------------------");
	    System.out.println(" Display diagnose ");
	    System.out.println("------------------");
	    device = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
	    for(int deviceCount = 0; deviceCount < device.length; deviceCount++)
	    {
	         mode = device[deviceCount].getDisplayModes();
	         System.out.printf("device[%d]\n",deviceCount);
	         for(int modeCount = 0; modeCount < mode.length; modeCount++)
	         {
	             if(mode[modeCount].getBitDepth() >= 24)
	             {
	                  System.out.printf("window_fullscreen=%d,%d,%d,%d\n",
	                                    mode[modeCount].getWidth(),mode[modeCount].getHeight(),
	                                    mode[modeCount].getRefreshRate(),mode[modeCount].getBitDepth());
	            }
	        }
	    }
	 }

    /**
     * Expects status to hold width, height, refresh rate and bit depth at indices 0 to 3. The
     * modes of every device are scanned and the last exact match is kept; if none matches, nothing
     * changes and false is returned.
     */
    public boolean setFullScreen(int[] status)
	 {
	    GraphicsDevice[] device;
	    DisplayMode[]    mode;
	    DisplayMode      targetMode;
	    targetMode = null;
	    device = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
	    for(int deviceCount = 0; deviceCount < device.length; deviceCount++)
	    {
	         mode = device[deviceCount].getDisplayModes();
	         for(int modeCount = 0; modeCount < mode.length; modeCount++)
	         {
	             if((mode[modeCount].getWidth()  ==  status[0])  &&
	                (mode[modeCount].getHeight() ==  status[1])  &&
	                (mode[modeCount].getRefreshRate()  ==  status[2])  &&
	                (mode[modeCount].getBitDepth()  ==  status[3]))
	             {
	                  targetMode = mode[modeCount];
	             }
	         }
	    }
	    if(targetMode == null)
	    {
	         return false;
	    }
	    if ((device  !=  null)  &&
	        (device.length > 0))
	    {
	         // The window is put into full-screen first because a display mode change is only
	         // accepted in full-screen exclusive mode.
	         device[0].setFullScreenWindow(this);
	         device[0].setDisplayMode(targetMode);
	    }
	    return true;
	 }

	 // Maps keys to Controller / SpecialKey status bits; the paired
	 // flag arrays hold [0] = request, [1] = work.
	 @Override
	 public void processKeyEvent(KeyEvent aKey)
	 {
	    // Only pressed and released events are handled; typed events and unlisted keys have no
	    // effect.
	    switch (aKey.getID())
	    {
	        case KeyEvent.KEY_PRESSED:
	        {
	            switch (aKey.getKeyCode())
	            {
	                case  KeyEvent.VK_C :
	                {
	                    // The bit test turns auto-repeat presses into no-ops, so a flag is set
	                    // once per physical press; C, X and Z map to bits 0x40, 0x20 and 0x10.
	                    if ((Controller.m_status & 0x40) == 0)
	                    {
	                        Controller.m_status |= 0x40;
	                    }
	                    break;
	                }
	                case  KeyEvent.VK_X :
	                {
	                    if ((Controller.m_status & 0x20) == 0)
	                    {
	                        Controller.m_status |= 0x20;
	                    }
	                    break;
	                }
	                case  KeyEvent.VK_Z :
	                {
	                    if ((Controller.m_status & 0x10) == 0)
	                    {
	                        Controller.m_status |= 0x10;
	                    }
	                    break;
	                }
	                case  KeyEvent.VK_ENTER :
	                case  KeyEvent.VK_Q :
	                {
	                    // Enter and Q share one bit; a fresh press raises the pause request and
	                    // clears its work flag, so a held key requests only once until released.
	                    if ((Controller.m_status & 0x10000000) == 0)
	                    {
	                        Controller.m_status |= 0x10000000;
	                        Controller.m_pause[0] = true;
	                        Controller.m_pause[1] = false;
	                    }
	                    break;
	                }
	                case  KeyEvent.VK_LEFT :
	                {
	                    if ((Controller.m_status & 4) == 0)
	                    {
	                        // Pressing a direction clears its opposite, so left and right (bits 4
	                        // and 8), or up and down (1 and 2, below), are never set together; the
	                        // opposite is not restored when this key is released.
	                        Controller.m_status |= 4;
	                        Controller.m_status &= ~8;
	                    }
	                    break;
	                }
	                case  KeyEvent.VK_RIGHT :
	                {
	                    if ((Controller.m_status & 8) == 0)
	                    {
	                        Controller.m_status |= 8;
	                        Controller.m_status &= ~4;
	                    }
	                    break;
	                }
	                case  KeyEvent.VK_UP :
	                {
	                    if ((Controller.m_status & 1) == 0)
	                    {
	                        Controller.m_status |= 1;
	                        Controller.m_status &= ~2;
	                    }
	                    break;
	                }
	                case  KeyEvent.VK_DOWN :
	                {
	                    if ((Controller.m_status & 2) == 0)
	                    {
	                        Controller.m_status |= 2;
	                        Controller.m_status &= ~1;
	                    }
	                    break;
	                }
	                case  KeyEvent.VK_W :
	                {
	                    // W owns the bit 0x20000000 and has no paired flag array.
	                    if ((Controller.m_status & 0x20000000) == 0)
	                    {
	                        Controller.m_status |= 0x20000000;
	                    }
	                    break;
	                }
	                case  KeyEvent.VK_F7 :
	                {
	                    if ((SpecialKey.m_status & 1) == 0)
	                    {
	                        // F7 and F8 are opposite bits 1 and 2 that share m_frameChanging;
	                        // pressing either clears the other bit and raises the shared request.
	                        SpecialKey.m_status |= 1;
	                        SpecialKey.m_status &= ~2;
	                        SpecialKey.m_frameChanging[0] = true;
	                        SpecialKey.m_frameChanging[1] = false;
	                    }
	                    break;
	                }
	                case  KeyEvent.VK_F8 :
	                {
	                    if ((SpecialKey.m_status & 2) == 0)
	                    {
	                        SpecialKey.m_status |= 2;
	                        SpecialKey.m_status &= ~1;
	                        SpecialKey.m_frameChanging[0] = true;
	                        SpecialKey.m_frameChanging[1] = false;
	                    }
	                    break;
	                }
	                case  KeyEvent.VK_F12 :
	                {
	                    if ((SpecialKey.m_status & 4) == 0)
	                    {
	                        SpecialKey.m_status |= 4;
	                        // F12, F2, F3, F4 and F5 each own one SpecialKey bit (4, 8, 0x10,
	                        // 0x20, 0x40) and one request/work pair, armed only on a fresh press.
	                        SpecialKey.m_screenshot[0] = true;
	                        SpecialKey.m_screenshot[1] = false;
	                    }
	                    break;
	                }
	                case  KeyEvent.VK_F2 :
	                {
	                    if ((SpecialKey.m_status & 8) == 0)
	                    {
	                        SpecialKey.m_status |= 8;
	                        SpecialKey.m_drawDetailLevelDown1[0] = true;
	                        SpecialKey.m_drawDetailLevelDown1[1] = false;
	                    }
	                    break;
	                }
	                case  KeyEvent.VK_F3 :
	                {
	                    if ((SpecialKey.m_status & 0x10) == 0)
	                    {
	                        SpecialKey.m_status |= 0x10;
	                        SpecialKey.m_drawDetailLevelDown2[0] = true;
	                        SpecialKey.m_drawDetailLevelDown2[1] = false;
	                    }
	                    break;
	                }
	                case  KeyEvent.VK_F4 :
	                {
	                    if ((SpecialKey.m_status & 0x20) == 0)
	                    {
	                        SpecialKey.m_status |= 0x20;
	                        SpecialKey.m_soundBGM[0] = true;
	                        SpecialKey.m_soundBGM[1] = false;
	                    }
	                    break;
	                }
	                case  KeyEvent.VK_F5 :
	                {
	                    if ((SpecialKey.m_status & 0x40) == 0)
	                    {
	                        SpecialKey.m_status |= 0x40;
	                        SpecialKey.m_soundAll[0] = true;
	                        SpecialKey.m_soundAll[1] = false;
	                    }
	                    break;
	                }
	            }
	            break;
	        }

	        // A release clears only the key's own bit and, where it has one, both entries of its
	        // flag pair, dropping any request not yet handled.
	        case KeyEvent.KEY_RELEASED:
	        {
	            switch (aKey.getKeyCode())
	            {
	                case KeyEvent.VK_C :
	                {
	                    Controller.m_status &= ~0x40;
	                    break;
	                }
	                case KeyEvent.VK_X :
	                {
	                    Controller.m_status &= ~0x20;
	                    break;
	                }
	                case KeyEvent.VK_Z :
	                {
	                    Controller.m_status &= ~0x10;
	                    break;
	                }
	                case KeyEvent.VK_ENTER :
	                case KeyEvent.VK_Q :
	                {
	                    Controller.m_status &= ~0x10000000;
	                    // Releasing either Enter or Q clears the shared bit and the pause flags,
	                    // even if the other key is still held.
	                    Controller.m_pause[0] = false;
	                    Controller.m_pause[1] = false;
	                    break;
	                }
	                case KeyEvent.VK_LEFT :
	                {
	                    Controller.m_status &= ~4;
	                    break;
	                }
	                case KeyEvent.VK_RIGHT :
	                {
	                    Controller.m_status &= ~8;
	                    break;
	                }
	                case KeyEvent.VK_UP :
	                {
	                    Controller.m_status &= ~1;
	                    break;
	                }
	                case KeyEvent.VK_DOWN :
	                {
	                    Controller.m_status &= ~2;
	                    break;
	                }
	                case KeyEvent.VK_W :
	                {
	                    Controller.m_status &= ~0x20000000;
	                    break;
	                }
	                case KeyEvent.VK_F7 :
	                {
	                    // Releasing F7 clears m_frameChanging even if F8 is still held, since both
	                    // keys share that pair.
	                    SpecialKey.m_status &= ~1;
	                    SpecialKey.m_frameChanging[0] = false;
	                    SpecialKey.m_frameChanging[1] = false;
	                    break;
	                }
	                case KeyEvent.VK_F8 :
	                {
	                    SpecialKey.m_status &= ~2;
	                    SpecialKey.m_frameChanging[0] = false;
	                    SpecialKey.m_frameChanging[1] = false;
	                    break;
	                }
	                case KeyEvent.VK_F12 :
	                {
	                    SpecialKey.m_status &= ~4;
	                    SpecialKey.m_screenshot[0] = false;
	                    SpecialKey.m_screenshot[1] = false;
	                    break;
	                }
	                case KeyEvent.VK_F2 :
	                {
	                    SpecialKey.m_status &= ~8;
	                    SpecialKey.m_drawDetailLevelDown1[0] = false;
	                    SpecialKey.m_drawDetailLevelDown1[1] = false;
	                    break;
	                }
	                case KeyEvent.VK_F3 :
	                {
	                    SpecialKey.m_status &= ~0x10;
	                    SpecialKey.m_drawDetailLevelDown2[0] = false;
	                    SpecialKey.m_drawDetailLevelDown2[1] = false;
	                    break;
	                }
	                case KeyEvent.VK_F4 :
	                {
	                    SpecialKey.m_status &= ~0x20;
	                    SpecialKey.m_soundBGM[0] = false;
	                    SpecialKey.m_soundBGM[1] = false;
	                    break;
	                }
	                case KeyEvent.VK_F5 :
	                {
	                    SpecialKey.m_status &= ~0x40;
	                    SpecialKey.m_soundAll[0] = false;
	                    SpecialKey.m_soundAll[1] = false;
	                    break;
	                }
	            }
	            break;
	        }
	    }
	 }
}
