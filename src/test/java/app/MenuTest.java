/*
 * Works the main menu by tapping points on the booted 240x320 screen: Help with its two pages,
 * About with its scroll text, the sound switch, the download link, and the top and bottom ad
 * strips. Each test starts from the main menu, which home shows before it runs.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
	@BeforeClass
	public static void boot() throws Exception {
		Phone.boot();
	}

	@Before
	public void home() throws Exception {
		Phone.home();
	}

	@Test
	public void helpFlipsItsTwoPagesAndGoesBack() throws Exception {
		Phone.tap(Phone.menu, 25, 275);
		HelpCanvas help = (HelpCanvas) Phone.waitFor(HelpCanvas.class);
		// Help opens in mode 2; (120, 270) turns to page 2 and key -6 turns back.
		assertEquals(2, Phone.field(help, "helpMode"));
		Phone.tap(help, 120, 270);
		assertEquals(2, Phone.field(help, "tutorialPage"));
		Phone.key(help, -6);
		assertEquals(1, Phone.field(help, "tutorialPage"));
		Phone.tap(help, 230, 310);
		Phone.waitFor(MainCanvas.class);
		Phone.tap(Phone.menu, 25, 275);
		// Key -7 also leaves Help for the main menu.
		Phone.key((HelpCanvas) Phone.waitFor(HelpCanvas.class), -7);
		Phone.waitFor(MainCanvas.class);
	}

	@Test
	public void aboutScrollsItsTextAndGoesBack() throws Exception {
		Phone.tap(Phone.menu, 215, 215);
		HelpCanvas about = (HelpCanvas) Phone.waitFor(HelpCanvas.class);
		assertEquals(1, Phone.field(about, "helpMode"));
		// Pixel (237, 10) in the row-by-row pixels of a frame 240 pixels wide.
		assertEquals("the scroll bar shows at the right edge", 0xFF3090C7, Phone.paint(about)[10 * 240 + 237]);
		String[] lines = (String[]) Phone.field(Phone.field(about, "helpPage"), "lines");
		assertTrue(java.util.Arrays.asList(lines).toString().contains("All Rights Reserved"));
		// A 100-pixel downward drag and an up key both leave scrollY at 0, because the text is no
		// taller than the page.
		Phone.drag(about, new int[] { 100, 100 }, new int[] { 100, 200 });
		assertEquals("the text fits the page, so it stays at the top", 0, ScrollTextBox.scrollY);
		Phone.key(about, -1);
		assertEquals(0, ScrollTextBox.scrollY);
		Phone.tap(about, 230, 310);
		Phone.waitFor(MainCanvas.class);
	}

	@Test
	public void soundButtonSwitchesTheIconAndSavesTheSetting() throws Exception {
		boolean on = Phone.menu.soundEnabled;
		Phone.tap(Phone.menu, 80, 275);
		assertEquals(!on, Phone.menu.soundEnabled);
		Phone.tap(Phone.menu, 90, 94);
		Phone.waitFor(LevelSelectCanvas.class);
		// SettingsStore is checked only after Play, which is where the setting is read.
		assertEquals("read at the next play", !on, SettingsStore.soundOn);
	}

	@Test
	public void downloadAsksThePhoneToOpenTheStudioPage() throws Exception {
		Phone.tap(Phone.menu, 215, 275);
		Phone.waitUntil(() -> Phone.wasPrinted("handle the following URL: http://www.studio.example/"));
	}

	@Test
	public void adStripsOpenOnPressAndReleaseAndAreRequestedAgain() throws Exception {
		// Pressing in the top strip and releasing in the bottom one must open neither ad.
		Phone.drag(Phone.menu, new int[] { 100, 10 }, new int[] { 100, 310 });
		assertFalse("press and release in different strips", Phone.wasPrinted("ad opened"));
		Phone.tap(Phone.menu, 100, 10);
		assertTrue(Phone.wasPrinted("top ad opened"));
		Phone.tap(Phone.menu, 100, 310);
		assertTrue(Phone.wasPrinted("bottom ad opened"));
		// Splitting on the phrase counts how many requests have been printed so far.
		int requests = Phone.printed.toString().split("ads requested").length;
		// Thirty menu ticks must bring exactly one more request.
		for (int second = 0; second < 30; second++) {
			Phone.menu.onTick();
		}
		assertEquals(requests + 1, Phone.printed.toString().split("ads requested").length);
		GameCanvas game = Phone.level(1);
		Phone.printed.reset();
		Phone.tap(game, 100, 310);
		assertTrue(Phone.wasPrinted("bottom ad opened"));
		// The game canvas has its own ad strip and its own request timer, run here for 300 ticks.
		for (int tick = 0; tick < 300; tick++) {
			game.tickAds();
		}
		assertTrue(Phone.wasPrinted("ads requested"));
	}
}
