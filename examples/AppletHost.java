// Stands in for the applet host (a browser or appletviewer, which Java 17 no longer has): creates
// the ActionGameApplet, puts it in a window sized for it, shows the window and calls init(), then
// start() if init returns. Run from the repository root after the build:
//   java -cp target/classes examples/AppletHost.java
import java.awt.Dimension;

import javax.swing.JFrame;

@SuppressWarnings("removal")
public class AppletHost {
	public static void main(String[] args) {
		ActionGameApplet applet = new ActionGameApplet();
		// pack() below sizes the window from this preferred size, so the applet gets a 256x240
		// content area plus the frame's insets.
		applet.setPreferredSize(new Dimension(256, 240));

		JFrame window = new JFrame("ActionGameApplet");
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setResizable(false);
		window.getContentPane().add(applet);
		window.pack();
		window.setVisible(true);

		// init() runs after the window is shown, so the applet already has its laid-out bounds and
		// can take the keyboard focus.
		applet.init();
		applet.start();
	}
}
