/*
 * Applies one burst to a single board cell. convertCell reads the cell's code in PuzzleBoard.grid
 * and picks a case from it. For each case that acts, it puts a FloatingScore at the cell's
 * top-left into GameCanvas.popups and an AnimatedSprite at the cell's centre into
 * GameCanvas.explosions, then rewrites the code. A burst sound plays first, but only when
 * SettingsStore.soundOn is set. All of this state is static and shared with PuzzleBoard and
 * GameCanvas, so row and col must index into the grid and into both sprite arrays.
 */
package app;

/**
 * Knows the rules of cell + clicked-cell burst converters and applies the tile
 * swap, playing the matching burst sound only when sound is on.
 */
public final class CellConverter {

    /** Checks if it needs to be converted Stone -> Ice block OR Ice block -> Normal block */
    public static void convertCell(int row, int col) {
        // Code 19 becomes 10 with the stone sound and ImageBank.stoneAnim. Without this case, 19 /
        // 10 is 1, so 19 would fall to the final else and drop to 9.
        if (PuzzleBoard.grid[row][col] == 19) {			/* Stone Block -> Ice Block */
            if (SettingsStore.soundOn) {
                SoundPlayer.stopPlayer(GameCanvas.audio.stoneBurstPlayer);
                SoundPlayer.playOnce(GameCanvas.audio.stoneBurstPlayer, 1);
            }
            // The popup sits at the cell's top-left: x = boardX + col * cellHeight, y = boardY
            // + (row - rows / 2) * cellHeight. With cellHeight 20, rows 8 and row 3, y = boardY -
            // 20. The score is 19 % 10 + 10 = 19.
            GameCanvas.popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * GameCanvas.cellHeight,
                    PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight, PuzzleBoard.grid[row][col] % 10 + 10);	/* Score Animation */
            // The popup above was built from the old code, so this write must come after it. The
            // sprite is centred by adding cellHeight / 2 to the top-left corner; for col 2 with
            // cellHeight 20 that gives x = boardX + 50.
            PuzzleBoard.grid[row][col] = 10;
            GameCanvas.explosions[row][col] = new AnimatedSprite(5, PuzzleBoard.boardX + col
                    * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, PuzzleBoard.boardY
                    + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, ImageBank.stoneAnim);
        }
        else if (PuzzleBoard.grid[row][col] == 9) {
            if (SettingsStore.soundOn) {
                SoundPlayer.stopPlayer(GameCanvas.audio.stoneBurstPlayer);
                SoundPlayer.playOnce(GameCanvas.audio.stoneBurstPlayer, 1);
            }
            // Code 9 is read here before the write below overwrites it, so the popup shows 9 % 10
            // + 10 = 19. The code then jumps to 98 instead of being lowered by 10.
            GameCanvas.popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * GameCanvas.cellHeight,
                    PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight, PuzzleBoard.grid[row][col] % 10 + 10);	/* Score Animation */
            PuzzleBoard.grid[row][col] = 98;
            GameCanvas.explosions[row][col] = new AnimatedSprite(5, PuzzleBoard.boardX + col
                    * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, PuzzleBoard.boardY
                    + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, ImageBank.stoneAnim);
        }
        else if ((PuzzleBoard.grid[row][col] / 10) == 3) {	/* In-case of only Ice block */
            if (PuzzleBoard.grid[row][col] != 30) {
                if (SettingsStore.soundOn) {
                    SoundPlayer.stopPlayer(GameCanvas.audio.iceBreakPlayer);
                    SoundPlayer.playOnce(GameCanvas.audio.iceBreakPlayer, 1);
                }
                GameCanvas.popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * GameCanvas.cellHeight,	
                        PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight, 16);	/* Score Animation */
                // The other codes in this decade drop by 20, so 35 becomes 15, and the popup shows
                // a fixed 16.
                PuzzleBoard.grid[row][col] = PuzzleBoard.grid[row][col] - 20;
                GameCanvas.explosions[row][col] = new AnimatedSprite(4, PuzzleBoard.boardX + col
                        * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, PuzzleBoard.boardY
                        + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, ImageBank.iceAnim);
            }
        } else {
            // Every code not caught above lands here. Code 29 gets the stone sound, a score of 19
            // and stoneAnim, and ends at 19. A later call then takes the first branch and turns it
            // into 10.
            if (PuzzleBoard.grid[row][col] == 29) {
                if (SettingsStore.soundOn) {
                    SoundPlayer.stopPlayer(GameCanvas.audio.stoneBurstPlayer);
                    SoundPlayer.playOnce(GameCanvas.audio.stoneBurstPlayer, 1);
                }
                GameCanvas.popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * GameCanvas.cellHeight,	
                        PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight, 19);	/* Score Animation */
                GameCanvas.explosions[row][col] = new AnimatedSprite(5, PuzzleBoard.boardX + col
                        * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, PuzzleBoard.boardY
                        + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, ImageBank.stoneAnim);
            }
            else {
                // Any remaining code, for example 25, gets the ice sound, a score of 16 and
                // iceAnim, and ends at 15.
                if (SettingsStore.soundOn) {
                    SoundPlayer.stopPlayer(GameCanvas.audio.iceBreakPlayer);
                    SoundPlayer.playOnce(GameCanvas.audio.iceBreakPlayer, 1);
                }
                GameCanvas.popups[row][col] = new FloatingScore(PuzzleBoard.boardX + col * GameCanvas.cellHeight,
                        PuzzleBoard.boardY + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight, 16);
                GameCanvas.explosions[row][col] = new AnimatedSprite(4, PuzzleBoard.boardX + col
                        * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, PuzzleBoard.boardY
                        + (row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight + GameCanvas.cellHeight / 2, ImageBank.iceAnim);
            }
            // Shared by both sub-cases above, so each one leaves the cell 10 lower.
            PuzzleBoard.grid[row][col] = PuzzleBoard.grid[row][col] - 10;
        }
    }
}
