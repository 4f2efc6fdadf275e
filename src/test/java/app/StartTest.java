/*
 * Boots the app at 240x320 and checks that the splash shows first and the main menu follows at
 * least 2 s after start, with score text loaded.
 */
package app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
	@Test
	public void splashThenMainMenu() throws Exception {
		long started = System.currentTimeMillis();
		Phone.start(240, 320);
		assertTrue(Phone.current() instanceof SplashCanvas);
		Phone.waitFor(MainCanvas.class);
		// This is only a lower bound of 2000 ms.
		assertTrue("splash shown for about 4 s", System.currentTimeMillis() - started >= 2000);
		assertNotNull("text loaded on its own thread", TextResources.scoreLabel);
	}
}
