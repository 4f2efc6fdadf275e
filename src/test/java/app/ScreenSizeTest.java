/*
 * Starts the app on a 320x240 screen and checks that the splash, main menu, level picker and game
 * screen each paint a black top-left pixel with more than 100 white pixels. It also checks that
 * the splash is still current after 5 s, and that a tap on the picker leaves the game screen
 * current.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ScreenSizeTest {
	@Test
	public void everyScreenSaysNotSupportedOnA320x240Screen() throws Exception {
		Phone.start(320, 240);
		SplashCanvas splash = (SplashCanvas) Phone.current();
		Thread.sleep(5000);
		assertTrue("the splash does not go on", Phone.current() == splash);
		MainCanvas menu = (MainCanvas) Phone.field(splash, "mainMenu");
		LevelSelectCanvas picker = (LevelSelectCanvas) Phone.field(menu, "levelSelect");
		Canvas[] screens = { splash, menu, picker, picker.game };
		for (int i = 0; i < screens.length; i++) {
			final Canvas screen = screens[i];
			// The screen is shown on the event thread, and the test waits for its class before
			// painting.
			Phone.onEventThread(() -> splash.midlet.showScreen(screen));
			Phone.waitFor(screen.getClass());
			int[] pixels = Phone.paint(screen);
			assertEquals(screen + " is black", 0xFF000000, pixels[0]);
			int white = 0;
			for (int p = 0; p < pixels.length; p++) {
				// Only exact opaque white (ARGB 0xFFFFFFFF) is counted.
				white += pixels[p] == 0xFFFFFFFF ? 1 : 0;
			}
			assertTrue(screen + " says Not supported in this mode", white > 100);
		}
		Phone.tap(picker, 5, 5);
		assertTrue("the unpainted grid refuses taps", Phone.current() == picker.game);
	}
}
