/*
 * Calls the game's rule code directly, with no taps, on the booted MIDlet's GameCanvas: chain
 * finding, shuffling, blocker step-downs, falls and slides, level loading, the record stores,
 * scroll text, colour-five shots and the timed countdown. Each test starts from a fresh 99-filled
 * grid with neutral cell values and states, and a few tests clear the shots, sprites or flags they
 * leave set.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules beneath the jobs, run on the booted MIDlet's own classes while the main menu shows. */
public class RulesTest {
	/**
	 * The level picker's canvas, shared by every test.
	 */
	static GameCanvas game;

	@BeforeClass
	public static void boot() throws Exception {
		game = ((LevelSelectCanvas) Phone.field(Phone.boot(), "levelSelect")).game;
	}

	/** A 14 by 8 grid of 99 cells, with colour slot n for gem value n. */
	@Before
	public void emptyGrid() {
		// A fresh array each time, so a test that swaps the grid cannot leak into the next one;
		// column 7 is where loaded levels keep their settings.
		PuzzleBoard.grid = new int[14][8];
		for (int r = 0; r < 14; r++) {
			for (int c = 0; c < 8; c++) {
				PuzzleBoard.grid[r][c] = 99;
			}
			for (int c = 0; c < 7; c++) {
				PuzzleBoard.cellValues[r][c] = 100;
				game.cellStates[r][c] = 0;
			}
		}
		for (int i = 0; i < 5; i++) {
			PuzzleBoard.chosenColors[i] = i;
		}
	}

	static void fill(int value) {
		for (int r = 0; r < 14; r++) {
			for (int c = 0; c < 7; c++) {
				PuzzleBoard.grid[r][c] = value;
			}
		}
	}

	@Test
	public void chainCheckerMarksAllEightNeighboursByColourSlotFromThreeCells() {
		ChainChecker checker = new ChainChecker(game);
		// Columns 2, 3 and 4 get 1, 11 and 21: one colour digit under three tile layers.
		for (int r = 9; r <= 11; r++) {
			for (int c = 2; c <= 4; c++) {
				PuzzleBoard.grid[r][c] = 1 + 10 * (c - 2);
			}
		}
		checker.findChain(10, 3, 1);
		for (int r = 9; r <= 11; r++) {
			for (int c = 2; c <= 4; c++) {
				assertEquals("tile layers keep the colour, at " + r + "," + c, 1, checker.visited[r][c]);
			}
		}
		assertTrue(ChainChecker.chainBonus);

		emptyGrid();
		PuzzleBoard.grid[10][3] = PuzzleBoard.grid[11][4] = 1;
		PuzzleBoard.grid[12][5] = 2;
		checker.findChain(10, 3, 1);
		assertFalse("two cells are no chain", ChainChecker.chainBonus);
		// Mapping gem 2 to slot 1 gives the three diagonal cells one colour, so they now chain.
		PuzzleBoard.chosenColors[2] = 1;
		checker.findChain(10, 3, 1);
		assertTrue("gem 2 shares colour slot 1", ChainChecker.chainBonus);
	}

	@Test
	public void shuffleLeavesNoLineOfThreeAndKeepsTileDigits() {
		fill(11);
		PuzzleBoard.grid[9][3] = 23;
		// The 99 at (12,1) must stay put, and (9,3) must keep its tile digit 2.
		PuzzleBoard.grid[12][1] = 99;
		GameCanvas.shuffleBoard();
		assertEquals(99, PuzzleBoard.grid[12][1]);
		assertEquals(2, PuzzleBoard.grid[9][3] / 10);
		for (int r = 7; r < 14; r++) {
			for (int c = 0; c < 7; c++) {
				int colour = PuzzleBoard.grid[r][c] % 10;
				if (r != 9 || c != 3) {
					assertTrue(PuzzleBoard.grid[r][c] == 99 || PuzzleBoard.grid[r][c] / 10 == 1);
				}
				assertFalse("line right of " + r + "," + c, c + 2 < 7 && colour == PuzzleBoard.grid[r][c + 1] % 10
						&& colour == PuzzleBoard.grid[r][c + 2] % 10);
				assertFalse("line below " + r + "," + c, r + 2 < 14 && colour == PuzzleBoard.grid[r + 1][c] % 10
						&& colour == PuzzleBoard.grid[r + 2][c] % 10);
			}
		}
	}

	@Test
	public void blockersStepDownWhenConvertedOrBurst() {
		// Pairs of values before and after convertCell; 9 becomes the hole 98, and 30 stays 30.
		int[][] steps = { { 29, 19 }, { 19, 10 }, { 9, 98 }, { 33, 13 }, { 42, 32 }, { 40, 30 }, { 30, 30 } };
		for (int i = 0; i < steps.length; i++) {
			PuzzleBoard.grid[10][3] = steps[i][0];
			CellConverter.convertCell(10, 3);
			assertEquals(steps[i][0] + " converts", steps[i][1], PuzzleBoard.grid[10][3]);
		}

		PuzzleBoard.grid[10][3] = 13;
		PuzzleBoard.grid[9][3] = 29;
		PuzzleBoard.grid[11][3] = 33;
		PuzzleBoard.grid[10][4] = 66;
		int bricks = GameCanvas.bricksRemoved;
		// A burst of the 13 at (10,3) steps down the 29 above it and the 33 below it, but leaves
		// the 66 beside it.
		new Cell(10, 3, 13, 100, true, false, false).activate();
		assertEquals("a burst brick gem leaves a hole", 98, PuzzleBoard.grid[10][3]);
		assertEquals(bricks + 1, GameCanvas.bricksRemoved);
		assertEquals(100, PuzzleBoard.cellValues[10][3]);
		assertEquals(19, PuzzleBoard.grid[9][3]);
		assertEquals(13, PuzzleBoard.grid[11][3]);
		assertEquals(66, PuzzleBoard.grid[10][4]);

		// Bursting steps down further than converting: 30 bursts to 10 but converts to itself, and
		// 10 bursts to 98.
		int[][] bursts = { { 23, 10 }, { 43, 30 }, { 40, 30 }, { 30, 10 }, { 10, 98 } };
		for (int i = 0; i < bursts.length; i++) {
			PuzzleBoard.grid[12][1] = bursts[i][0];
			new Cell(12, 1, bursts[i][0], 100, true, false, false).activate();
			assertEquals(bursts[i][0] + " bursts", bursts[i][1], PuzzleBoard.grid[12][1]);
		}
	}

	/**
	 * Invokes a private no-argument method of GameCanvas on the shared canvas by reflection.
	 */
	static void call(String method) throws Exception {
		Method m = GameCanvas.class.getDeclaredMethod(method);
		m.setAccessible(true);
		m.invoke(game);
	}

	@Test
	public void gemsFallIntoHolesAndSlidePastBlockers() throws Exception {
		fill(1);
		// Sets two holes in column 2, a stone at (9,4) over a hole, and a stone at (11,1) over a
		// hole, with 99 at (11,0) beside it.
		PuzzleBoard.grid[9][2] = PuzzleBoard.grid[10][2] = 98;
		PuzzleBoard.grid[9][4] = 29;
		PuzzleBoard.grid[10][4] = 98;
		PuzzleBoard.grid[11][1] = 19;
		PuzzleBoard.grid[12][1] = 98;
		PuzzleBoard.grid[11][0] = 99;
		// dropCells marks the straight falls, then markSlideTargets marks the diagonal slides past
		// the stones; the messages below name each state code.
		call("dropCells");
		call("markSlideTargets");
		assertEquals("falls two rows", 12, game.cellStates[8][2]);
		assertEquals("hidden rows fall too", 12, game.cellStates[0][2]);
		assertEquals("the upper hole is counted once", -2, game.cellStates[9][2]);
		assertEquals("nothing falls through stone", 0, game.cellStates[8][4]);
		assertEquals("slides down-right past the stone", 31, game.cellStates[9][3]);
		assertEquals("no second slide onto the same cell", 0, game.cellStates[9][5]);
		assertEquals("slides down-left past the stone", 21, game.cellStates[11][2]);
	}

	@Test
	public void levelsLoadFromEachLoaderAndResetPicksDistinctColours() {
		PuzzleBoard board = new PuzzleBoard(game);
		// Each entry holds a level, its moves and its target, one level from each loader; moves
		// sit at grid[0][7] and the target at grid[4][7].
		int[][] settings = { { 1, 10, 1000 }, { 31, 45, 5300 }, { 61, 50, 6300 } };
		for (int i = 0; i < settings.length; i++) {
			board.loadLevel(settings[i][0]);
			assertEquals(8, PuzzleBoard.grid[0].length);
			assertEquals("moves of level " + settings[i][0], settings[i][1], PuzzleBoard.grid[0][7]);
			assertEquals(settings[i][2], PuzzleBoard.grid[4][7]);
		}
		// Repeated twenty times: each reset must pick five distinct colour slots from 0 to 7 and
		// two different icon frames.
		for (int run = 0; run < 20; run++) {
			board.loadLevel(1);
			board.reset();
			for (int i = 0; i < 5; i++) {
				assertTrue(PuzzleBoard.chosenColors[i] >= 0 && PuzzleBoard.chosenColors[i] < 8);
				for (int j = i + 1; j < 5; j++) {
					assertTrue(PuzzleBoard.chosenColors[i] != PuzzleBoard.chosenColors[j]);
				}
			}
			assertTrue(GameCanvas.iconFrames[0] != GameCanvas.iconFrames[1]);
		}
	}

	@Test
	public void storesKeepOneRecordAndReadBackWhatWasSaved() throws Exception {
		ProgressStore progress = new ProgressStore(Phone.menu);
		int[] scores = new int[90];
		boolean[] unlocked = new boolean[90];
		scores[3] = 2;
		unlocked[4] = true;
		// The first save must be replaced rather than added to: load reads the second one, and the
		// store holds a single record.
		progress.save(true, 9, 100, new int[90], new boolean[90]);
		progress.save(true, 5, 2400, scores, unlocked);
		progress.load();
		assertEquals(2400, ProgressStore.highScore);
		assertEquals(2, ProgressStore.levelStars[3]);
		assertTrue(ProgressStore.levelUnlocked[4]);
		assertEquals(1, RecordStore.openRecordStore("vmsV000371", false).getNumRecords());

		SettingsStore settings = new SettingsStore(game);
		settings.save(false);
		settings.save(true);
		settings.save(false);
		// Set in memory first, so only load can bring back the last saved false.
		SettingsStore.soundOn = true;
		settings.load();
		assertFalse(SettingsStore.soundOn);
		assertEquals(1, RecordStore.openRecordStore("VSSett001371", false).getNumRecords());
	}

	@Test
	public void scrollTextBreaksAtMarkersWrapsAndClampsItsScroll() throws Exception {
		// '>' ends a line; the last line is compared after trimming.
		ScrollTextBox box = new ScrollTextBox("first line >     second", 240, 280);
		String[] lines = (String[]) Phone.field(box, "lines");
		assertEquals("first line", lines[0]);
		assertEquals("second", lines[lines.length - 1].trim());
		lines = (String[]) Phone.field(new ScrollTextBox("last line >", 240, 280), "lines");
		assertEquals("a marker at the end still gives the lines", "last line", lines[0]);
		new ScrollTextBox("", 240, 280).handleKey(-2);
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < 40; i++) {
			text.append("word word word word word word word word word word word word word word word word word word word word >     ");
		}
		box = new ScrollTextBox(text.toString(), 240, 280);
		lines = (String[]) Phone.field(box, "lines");
		assertTrue("long lines wrap", lines.length > 80);
		box.handleKey(-1);
		assertEquals(0, ScrollTextBox.scrollY);
		for (int i = 0; i < 1000; i++) {
			box.handleKey(-2);
		}
		// Scrolling stops at contentHeight minus viewHeight, and one up key from there moves back
		// 25 pixels.
		int bottom = ((Integer) Phone.field(box, "contentHeight")).intValue()
				- ((Integer) Phone.field(box, "viewHeight")).intValue();
		assertEquals(bottom, ScrollTextBox.scrollY);
		box.handleKey(-1);
		assertEquals(bottom - 25, ScrollTextBox.scrollY);
	}

	@Test
	public void aSpecialOfColourFiveSendsShotsToTheOtherGemsOfItsColour() throws Exception {
		// Colour 5 sits at (10,3), (12,1) and (8,6), the last one on a tile, with colour 4 at
		// (9,2) as a gem that must get no shot.
		PuzzleBoard.grid[10][3] = PuzzleBoard.grid[12][1] = 5;
		PuzzleBoard.grid[8][6] = 15;
		PuzzleBoard.grid[9][2] = 4;
		game.spawnMissiles(10, 3, 5, false);
		Shot[][] flyers = (Shot[][]) Phone.field(game, "flyers");
		assertEquals(2, GameCanvas.countFlyers());
		assertTrue(flyers[12][1] != null && flyers[8][6] != null);
		// Clearing the shots and the source sprite keeps them out of later tests.
		flyers[12][1] = flyers[8][6] = null;
		GameCanvas.cellSprites[10][3] = null;
	}

	@Test
	public void timedLevelsLoseASecondEveryTenTicksUnlessPaused() {
		GameTickTask tick = new GameTickTask(game, game);
		// Mode 2 with loading, levelOver and shuffling all off, 75 seconds left and the tick
		// counter at zero.
		GameCanvas.modeType = 2;
		GameCanvas.loading = false;
		GameCanvas.levelOver = false;
		GameCanvas.shuffling = false;
		GameCanvas.timeLeft = 75;
		game.clockTicks = 0;
		for (int i = 0; i < 9; i++) {
			tick.run();
		}
		assertEquals(75, GameCanvas.timeLeft);
		tick.run();
		assertEquals(74, GameCanvas.timeLeft);
		// 74 seconds splits into 1 minute and 14 seconds.
		assertEquals(1, game.minutes);
		assertEquals(14, game.seconds);
		// Shuffling holds the clock for ten ticks, one full second's worth.
		GameCanvas.shuffling = true;
		for (int i = 0; i < 10; i++) {
			tick.run();
		}
		assertEquals(74, GameCanvas.timeLeft);
		GameCanvas.shuffling = false;
	}
}
