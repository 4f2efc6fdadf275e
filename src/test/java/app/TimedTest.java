/*
 * Plays level 3 in mode type 2 and checks that the countdown feeds the minutes and seconds fields.
 * It builds matches by writing board cells directly, then waits for one 600 cell, then one flyer
 * with a single 200, 300 or 400 cell. Finally it forces the clock to zero and waits for the lose
 * menu.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimedTest {
	@Test
	public void clockCountsDownThenA600GemSendsABonusShotAndZeroEndsTheLevel() throws Exception {
		Phone.boot();
		final GameCanvas game = Phone.level(3);
		assertEquals(2, GameCanvas.modeType);
		final int start = GameCanvas.timeLeft;
		Phone.waitUntil(() -> GameCanvas.timeLeft < start);
		// For example, timeLeft 125 gives minutes 2 and seconds 5.
		assertEquals(GameCanvas.timeLeft / 60, game.minutes);
		assertEquals(GameCanvas.timeLeft % 60, game.seconds);

		GameCanvas.timeLeft = 15;
		int[][] rows = Phone.plain();
		Phone.board(rows);
		Phone.drag(game, Phone.cell(13, 4), Phone.cell(13, 5), Phone.cell(13, 6));
		Phone.waitUntil(() -> Phone.count(600) == 1);
		Phone.settle(game);

		rows[0][2] = rows[0][3] = rows[0][4] = 1;
		Phone.board(rows);
		PuzzleBoard.cellValues[7][3] = 300;
		PuzzleBoard.cellValues[7][0] = 600;
		Phone.drag(game, Phone.cell(7, 2), Phone.cell(7, 3), Phone.cell(7, 4));
		Phone.waitUntil(() -> GameCanvas.countFlyers() == 1);
		Phone.waitUntil(() -> Phone.count(300) + Phone.count(400) + Phone.count(200) == 1);

		GameCanvas.timeLeft = 0;
		Phone.waitUntil(() -> GameCanvas.levelOver);
		Phone.waitUntil(() -> ((Boolean) Phone.field(game, "showMenuLose")).booleanValue());
		// The lose path is checked with a score below 2200.
		assertTrue(GameCanvas.score < 2200);
	}
}
