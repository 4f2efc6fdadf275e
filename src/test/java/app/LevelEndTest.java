/*
 * Plays level 1 to both of its ends. Bursting the last five bricks in one drag, with the score at
 * its target, wins; spending the last move without that loses. Leftover moves turn into shots
 * before the win menu shows, Retry restarts the level, and Next saves progress that Play loads
 * back.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class LevelEndTest {
	@BeforeClass
	public static void boot() throws Exception {
		Phone.boot();
	}

	/** Level 1 with its five bricks in one chain of 1s along row 9, and the score at its target. */
	static GameCanvas lastBricks(int movesLeft) throws Exception {
		GameCanvas game = Phone.level(1);
		int[][] rows = Phone.plain();
		// Array row 2 is board row 9, and 11 is a colour-1 gem on a brick.
		for (int c = 0; c < 5; c++) {
			rows[2][c] = 11;
		}
		Phone.board(rows);
		GameCanvas.score = 1000;
		GameCanvas.movesLeft = movesLeft;
		Phone.drag(game, Phone.cell(9, 0), Phone.cell(9, 1), Phone.cell(9, 2), Phone.cell(9, 3), Phone.cell(9, 4));
		return game;
	}

	static boolean shown(GameCanvas game, String menu) throws Exception {
		return ((Boolean) Phone.field(game, menu)).booleanValue();
	}

	@Test
	public void goalMetPaysOutLeftoverMovesThenWinMenuWhileRunningOutLosesWithRetry() throws Exception {
		final GameCanvas game = lastBricks(3);
		Phone.waitUntil(() -> GameCanvas.levelOver);
		Phone.waitUntil(() -> GameCanvas.countFlyers() > 0);
		assertEquals("leftover moves go out as bonus shots", 0, GameCanvas.movesLeft);
		Phone.waitUntil(() -> shown(game, "showMenuWin"));
		Phone.tap(game, 155, 240);
		Phone.waitFor(MainCanvas.class);

		// The canvas returned here is not kept, so later taps go to the first reference.
		Phone.level(1);
		Phone.board(Phone.plain());
		GameCanvas.movesLeft = 1;
		// Spends the single move on the spare chain of 1s from plain(), so the level is lost.
		Phone.drag(game, Phone.cell(13, 4), Phone.cell(13, 5), Phone.cell(13, 6));
		Phone.waitUntil(() -> shown(game, "showMenuLose"));
		assertFalse(shown(game, "showMenuWin"));
		Phone.tap(game, 85, 240);
		assertFalse(shown(game, "showMenuLose"));
		assertTrue("retry starts the level again", GameCanvas.loading);
		assertEquals(10, GameCanvas.movesLeft);
	}

	@Test
	public void nextButtonSavesStarsUnlockAndHighScoreWhichPlayLoadsBack() throws Exception {
		final GameCanvas game = lastBricks(1);
		Phone.waitUntil(() -> shown(game, "showMenuWin"));
		int won = GameCanvas.score;
		assertTrue(won > 1000);
		// (85, 240) on the win menu goes to level 2; key -7 and then (170, 160) leave for the main
		// menu.
		Phone.tap(game, 85, 240);
		assertEquals(2, GameCanvas.levelNumber);
		Phone.key(game, -7);
		Phone.tap(game, 170, 160);
		Phone.waitFor(MainCanvas.class);
		// Cleared so the asserts below can only see what Next saved and Play loaded.
		ProgressStore.levelUnlocked[1] = false;
		ProgressStore.levelStars[0] = 0;
		GameCanvas.highScore = 0;
		Phone.tap(Phone.menu, 90, 94);
		Phone.waitFor(LevelSelectCanvas.class);
		assertEquals("the saved high score, not the level number", won, GameCanvas.highScore);
		assertTrue(ProgressStore.levelUnlocked[1]);
		assertEquals("one star: under 58 steps of 1000 / 33", 1, ProgressStore.levelStars[0]);
	}
}
