/*
 * Drives level 1 through the game canvas: the intro panel, chains of three or more gems that spend
 * a move, bursts stepping down nearby stone and ice, specials made by long chains and what they
 * clear, the shuffle of a board with no chain, the pause menu, and key -6 skipping to level 2.
 * Most tests lay out rows 7 to 13 with Phone.board, drag across Phone.cell centres, then wait for
 * the animations to settle.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class LevelTest {
	@BeforeClass
	public static void boot() throws Exception {
		Phone.boot();
	}

	@Test
	public void tappingAnUnlockedLevelShowsTheIntroThenTheBoard() throws Exception {
		GameCanvas game = Phone.pick(1);
		assertTrue("intro panel first", GameCanvas.loading);
		assertEquals("level 1 gives 10 moves", 10, GameCanvas.movesLeft);
		Phone.dismissIntro(game);
		assertFalse(GameCanvas.loading);
	}

	@Test
	public void chainOfThreeBurstsAndUsesAMoveWhileShorterDragsDoNothing() throws Exception {
		GameCanvas game = Phone.level(1);
		int[][] rows = Phone.plain();
		// Board cells (8,2) and (8,3) become colour 1, and (9,4) a colour-1 gem on a brick, so the
		// three can chain diagonally.
		rows[1][2] = rows[1][3] = 1;
		rows[2][4] = 11;
		Phone.board(rows);
		int gem = PuzzleBoard.grid[8][2];
		Phone.drag(game, Phone.cell(8, 2), Phone.cell(8, 3));
		// Dragging on to (9,4) and back to (8,3) leaves two cells, which must not count as a
		// chain.
		Phone.drag(game, Phone.cell(8, 2), Phone.cell(8, 3), Phone.cell(9, 4), Phone.cell(8, 3));
		// Gives any wrongly started burst time to show before the unchanged moves, score and gem
		// are asserted.
		Thread.sleep(500);
		assertEquals("a 2-cell drag, or one dragged back to 2 cells, uses no move", 10, GameCanvas.movesLeft);
		assertEquals(0, GameCanvas.score);
		assertEquals(gem, PuzzleBoard.grid[8][2]);
		Phone.drag(game, Phone.cell(8, 2), Phone.cell(8, 3), Phone.cell(9, 4));
		assertEquals(9, GameCanvas.movesLeft);
		Phone.waitUntil(() -> GameCanvas.score == 30);
		Phone.waitUntil(() -> ((Boolean) Phone.field(game, "playPhase")).booleanValue() && GameCanvas.countFlyers() == 0);
		assertEquals("the brick under the third gem is counted", 1, GameCanvas.bricksRemoved);
		for (int r = 0; r < 14; r++) {
			for (int c = 0; c < 7; c++) {
				// 98 is the hole a burst brick gem leaves, so none may remain once falling gems
				// have refilled the board.
				assertTrue("no hole left at " + r + "," + c, PuzzleBoard.grid[r][c] != 98);
			}
		}
	}

	@Test
	public void burstsStepDownStoneAndIceNextToThemAndLeave66Alone() throws Exception {
		GameCanvas game = Phone.level(1);
		int[][] rows = Phone.plain();
		// Board row 9 gets gems 1, 11, 1 in columns 1 to 3, with stone and ice set above and below
		// them.
		rows[2][1] = rows[2][3] = 1;
		rows[2][2] = 11;
		rows[1][1] = 29;
		rows[1][2] = 19;
		rows[1][3] = 66;
		rows[3][2] = 33;
		rows[3][3] = 42;
		Phone.board(rows);
		Phone.drag(game, Phone.cell(9, 1), Phone.cell(9, 2), Phone.cell(9, 3));
		Phone.settle(game);
		assertEquals("stone 29 steps to 19", 19, PuzzleBoard.grid[8][1]);
		// Only the tens digit is checked, since the gem that falls in sets the last digit.
		assertEquals("stone 19 steps to a bare tile, and a gem falls onto it", 1, PuzzleBoard.grid[8][2] / 10);
		assertEquals("66 stays", 66, PuzzleBoard.grid[8][3]);
		assertEquals("ice 33 steps to 13", 13, PuzzleBoard.grid[10][2]);
		assertEquals("ice 42 steps to 32", 32, PuzzleBoard.grid[10][3]);
		assertEquals("the brick counts", 1, GameCanvas.bricksRemoved);
	}

	@Test
	public void longChainsMakeSpecials() throws Exception {
		GameCanvas game = Phone.level(1);
		int[][] rows = Phone.plain();
		for (int c = 0; c < 5; c++) {
			rows[1][c] = 1;
		}
		Phone.board(rows);
		Phone.drag(game, Phone.cell(8, 0), Phone.cell(8, 1), Phone.cell(8, 2), Phone.cell(8, 3), Phone.cell(8, 4));
		// Five in a row makes one 300 or 400 special; count scans the hidden rows too.
		Phone.waitUntil(() -> Phone.count(300) + Phone.count(400) == 1);
		assertEquals(0, Phone.count(200));
		Phone.settle(game);
		rows = Phone.plain();
		for (int c = 0; c < 7; c++) {
			rows[1][c] = rows[2][c] = 1;
		}
		Phone.board(rows);
		// Ten cells: row 8 from column 0 to 4, then row 9 back from column 4 to 0.
		int[][] path = new int[10][];
		for (int c = 0; c < 5; c++) {
			path[c] = Phone.cell(8, c);
			path[9 - c] = Phone.cell(9, c);
		}
		Phone.drag(game, path);
		Phone.waitUntil(() -> Phone.count(200) == 1);
	}

	@Test
	public void specialsInAChainClearARowAColumnOrThreeByThree() throws Exception {
		GameCanvas game = Phone.level(1);
		int[] specials = { 300, 400, 200 };
		for (int i = 0; i < specials.length; i++) {
			int[][] rows = Phone.plain();
			rows[3][2] = rows[3][3] = rows[3][4] = 1;
			Phone.board(rows);
			// The middle gem of the chain gets the special value before the drag.
			PuzzleBoard.cellValues[10][3] = specials[i];
			Phone.drag(game, Phone.cell(10, 2), Phone.cell(10, 3), Phone.cell(10, 4));
			for (int r = 7; r < 14; r++) {
				for (int c = 0; c < 7; c++) {
					// 300 clears row 10, 400 clears column 3, and 200 clears the 3x3 block around
					// (10,3); the chain's own three cells always get sprites.
					boolean hit = specials[i] == 300 ? r == 10 : specials[i] == 400 ? c == 3
							: Math.abs(r - 10) < 2 && Math.abs(c - 3) < 2;
					assertEquals(specials[i] + " at " + r + "," + c, hit || r == 10 && c > 1 && c < 5,
							GameCanvas.cellSprites[r][c] != null);
				}
			}
			Phone.settle(game);
		}
	}

	@Test
	public void boardWithNoChainIsShuffledAndPlayGoesOn() throws Exception {
		GameCanvas game = Phone.level(1);
		int[][] rows = Phone.plain();
		// Replacing the spare chain of 1s in row 13 with 12, 3, 4, 5 leaves no chain, so the board
		// must shuffle.
		rows[6][3] = 12;
		rows[6][4] = 3;
		rows[6][5] = 4;
		rows[6][6] = 5;
		Phone.board(rows);
		Phone.waitUntil(() -> GameCanvas.shuffling);
		Phone.waitUntil(() -> !GameCanvas.shuffling);
		assertEquals("the brick under the shuffled gem stays", 1, PuzzleBoard.grid[13][3] / 10);
		assertTrue("play goes on", ((Boolean) Phone.field(game, "boardActive")).booleanValue());
	}

	@Test
	public void pauseMenuResumesSwitchesSoundAndLeaves() throws Exception {
		GameCanvas game = Phone.level(1);
		Phone.key(game, -7);
		assertTrue((Boolean) Phone.field(game, "inPauseMenu"));
		boolean sound = SettingsStore.soundOn;
		Phone.tap(game, 120, 160);
		assertEquals("sound button flips the setting", !sound, SettingsStore.soundOn);
		assertFalse("and resumes", (Boolean) Phone.field(game, "inPauseMenu"));
		// Reloading from the store shows the flip was saved and not just set in memory.
		game.sound.load();
		assertEquals("the setting was saved", !sound, SettingsStore.soundOn);
		Phone.tap(game, 220, 300);
		assertTrue("menu button opens it again", (Boolean) Phone.field(game, "inPauseMenu"));
		Phone.tap(game, 70, 160);
		assertFalse("resume", (Boolean) Phone.field(game, "inPauseMenu"));
		Phone.tap(game, 220, 300);
		Phone.tap(game, 170, 160);
		Phone.waitFor(MainCanvas.class);
	}

	@Test
	public void keyMinusSixStartsTheNextLevel() throws Exception {
		GameCanvas game = Phone.level(1);
		Phone.key(game, -6);
		assertEquals(2, GameCanvas.levelNumber);
		assertTrue(GameCanvas.loading);
		assertEquals("level 2 gives 25 moves", 25, GameCanvas.movesLeft);
	}
}
