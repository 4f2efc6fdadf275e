/*
 * Plays level 5 and drags a three-cell match until one 700 or 800 cell appears. It then writes a
 * 700 and an 800 at index 13 by hand and waits for leftCount, then rightCount, to reach 1 before
 * the level ends.
 */
package app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TreasureTest {
	@Test
	public void treasuresFallInAndAreCountedAtTheGates() throws Exception {
		Phone.boot();
		GameCanvas game = Phone.level(5);
		Phone.board(Phone.plain());
		Phone.drag(game, Phone.cell(13, 4), Phone.cell(13, 5), Phone.cell(13, 6));
		Phone.waitUntil(() -> Phone.count(700) + Phone.count(800) == 1);
		Phone.settle(game);
		Phone.board(Phone.plain());
		PuzzleBoard.cellValues[13][1] = 700;
		Phone.waitUntil(() -> ((Integer) Phone.field(game, "leftCount")).intValue() == 1);
		// rightCount stays 0 while only the 700 has been placed.
		assertEquals(0, Phone.field(game, "rightCount"));
		PuzzleBoard.cellValues[13][2] = 800;
		Phone.waitUntil(() -> ((Integer) Phone.field(game, "rightCount")).intValue() == 1);
		Phone.waitUntil(() -> GameCanvas.levelOver);
	}
}
