/*
 * Stand-in for the phone ad kit's exit screen, which no registry serves. The kit does not
 * enable it here, so the main menu's exit button closes the MIDlet at once.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ExitScreen extends Canvas {
	public static boolean enabled = false;

	public ExitScreen(Canvas menu) {
	}

	protected void paint(Graphics g) {
	}
}
