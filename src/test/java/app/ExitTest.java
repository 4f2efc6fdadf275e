/*
 * Boots the game, taps the main menu at (135, 275) and waits until StartMidlet stops being the
 * current MIDlet.
 */
package app;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void exitButtonDestroysTheMidlet() throws Exception {
		Phone.tap(Phone.boot(), 135, 275);
		Phone.waitUntil(() -> !(MIDletBridge.getCurrentMIDlet() instanceof StartMidlet));
	}
}
