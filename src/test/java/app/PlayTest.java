/*
 * Saves progress and a sound setting straight to the stores, then checks that Play loads them back
 * and loads sounds only once sound is on.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest {
	@Test
	public void playLoadsProgressAndSoundSettingThenShowsThePicker() throws Exception {
		Phone.boot();
		boolean[] unlocked = new boolean[90];
		unlocked[4] = true;
		// Unlocks level 5 and sets a high score of 1500, leaving level 1 locked in the saved
		// array.
		Phone.menu.progressStore.save(true, 2, 1500, new int[90], unlocked);
		LevelSelectCanvas picker = (LevelSelectCanvas) Phone.field(Phone.menu, "levelSelect");
		picker.game.sound.save(false);
		Phone.tap(Phone.menu, 90, 94);
		Phone.waitFor(LevelSelectCanvas.class);
		assertTrue("level 5 unlocked from the store", ProgressStore.levelUnlocked[4]);
		assertTrue("level 1 always open", ProgressStore.levelUnlocked[0]);
		assertEquals(1500, GameCanvas.highScore);
		assertFalse("sound setting read", SettingsStore.soundOn);
		// firstRun stays true while sound is off, because no sounds are loaded.
		assertTrue("no sounds loaded with sound off", (Boolean) Phone.field(Phone.menu, "firstRun"));
		Phone.home();
		picker.game.sound.save(true);
		Phone.tap(Phone.menu, 90, 94);
		Phone.waitFor(LevelSelectCanvas.class);
		assertFalse("sounds loaded on the first play with sound on", (Boolean) Phone.field(Phone.menu, "firstRun"));
	}
}
