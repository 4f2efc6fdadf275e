/*
 * MIDlet entry point. The constructor shows a splash canvas, and startApp builds a GameScreen and
 * calls its setup and startGame, printing any exception. showScreen is how screens are switched on
 * the shared Display.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.GameScreen;

public class StartMidlet extends MIDlet {
	public Display display;

	private SplashCanvas splash;

	public StartMidlet() {
		System.gc();
		splash = new SplashCanvas(this);

		System.out.println("Welcome pageeeeeeeee=" + splash);
		// Must be assigned before showScreen, which calls setCurrent on it.
		display = Display.getDisplay(this);
		showScreen(splash);
	}

	public void startApp() {
		try {
			System.gc();
			new GameScreen(this);
			GameScreen.setup(240, 320, 2, 300);
			GameScreen.startGame();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pauseApp() {
	}

	/**
	 * Exceptions from notifyDestroyed are caught and dropped.
	 */
	public void destroyApp(boolean unconditional) {
		try {
			System.gc();
			notifyDestroyed();
		} catch (Exception e) {
		}
	}

	public final void showScreen(Displayable d) {
		display.setCurrent(d);
	}
}
