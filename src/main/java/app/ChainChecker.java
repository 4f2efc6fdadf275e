/*
 * Finds the cells of one colour that connect, including diagonally, to a starting cell in the
 * lower half of the puzzle grid. findChain first clears the marks through reset and marks the
 * start cell with 1. It then sweeps the lower rows again and again, marking each matching
 * neighbour of every marked cell, until one sweep's count equals the previous sweep's. Callers
 * read the 1-marks left in visited. The static chainBonus flag reports whether more than two cells
 * ended up marked.
 */
package app;

public final class ChainChecker
{

    public ChainChecker(GameCanvas board)
    {
        searching = false;
        chainFound = false;
        this.board = board;
        // The board size is read once here, so visited keeps the grid dimensions that hold at
        // construction.
        rows = PuzzleBoard.rows;
        cols = PuzzleBoard.cols;
        visited = new int[rows][cols];
    }


    /**
     * Must run before each search: a 1 left over from an earlier search would otherwise join the
     * new chain.
     */
    protected final void reset()
    {
        for(int row = 0; row < rows; row++)
        {
            for(int col = 0; col < cols; col++)
                visited[row][col] = 999;

        }

        chainFound = false;
        chainBonus = false;
    }

    /**
     * Grows the chain from (r, c) of the colour slot color. The 1-marks are left in visited for
     * callers to read after the call.
     */
    protected final void findChain(int r, int c, int color)
    {
        try
        {
            // Clearing also drops chainBonus, so a search that finds nothing leaves the shared
            // flag false.
            reset();
            visited[r][c] = 1;
            int previousCount = 0;
            // keep marking same-coloured neighbours until the chain stops growing
            for(searching = true; searching;)
            {
                int count = 0;
                // Sweeps rows rows-1 down to rows/2+1. Row rows/2 can still be marked as a
                // neighbour, but it never spreads the chain further.
                for(int i = rows - 1; i > rows / 2; i--)
                {
                    for(int j = 0; j < cols; j++)
                    {
                        // Only marked, playable cells with a grid code below 26 spread the chain.
                        // Neighbours are marked on colour alone, so a marked neighbour with a
                        // higher code joins the chain but stops it there.
                        if(GameCanvas.isPlayable(i, j) && PuzzleBoard.grid[i][j] / 10 != 5 && PuzzleBoard.grid[i][j] / 10 != 6 && PuzzleBoard.grid[i][j] < 26 && visited[i][j] == 1)
                            try
                            {
                                // A neighbour's colour is its grid code mod 5, looked up in
                                // chosenColors and compared with the requested colour.
                                if(i > 0 && GameCanvas.isPlayable(i - 1, j) && PuzzleBoard.chosenColors[PuzzleBoard.grid[i - 1][j] % 5] == color)
                                {
                                    visited[i - 1][j] = 1;
                                    // Each match is counted on every sweep, even when the
                                    // neighbour was already marked. The count therefore measures
                                    // matched adjacencies, not newly added cells.
                                    count++;
                                }
                                if(i + 1 < rows && GameCanvas.isPlayable(i + 1, j) && PuzzleBoard.chosenColors[PuzzleBoard.grid[i + 1][j] % 5] == color)
                                {
                                    visited[i + 1][j] = 1;
                                    count++;
                                }
                                if(j + 1 < cols && GameCanvas.isPlayable(i, j + 1) && PuzzleBoard.chosenColors[PuzzleBoard.grid[i][j + 1] % 5] == color)
                                {
                                    visited[i][j + 1] = 1;
                                    count++;
                                }
                                if(j > 0 && GameCanvas.isPlayable(i, j - 1) && PuzzleBoard.chosenColors[PuzzleBoard.grid[i][j - 1] % 5] == color)
                                {
                                    visited[i][j - 1] = 1;
                                    count++;
                                }
                                // The four diagonal checks follow the same bounds-then-colour
                                // pattern as the four straight ones above.
                                if(j - 1 >= 0 && i - 1 >= 0 && GameCanvas.isPlayable(i - 1, j - 1) && PuzzleBoard.chosenColors[PuzzleBoard.grid[i - 1][j - 1] % 5] == color)
                                {
                                    visited[i - 1][j - 1] = 1;
                                    count++;
                                }
                                if(j + 1 < cols && i + 1 < rows && GameCanvas.isPlayable(i + 1, j + 1) && PuzzleBoard.chosenColors[PuzzleBoard.grid[i + 1][j + 1] % 5] == color)
                                {
                                    visited[i + 1][j + 1] = 1;
                                    count++;
                                }
                                if(j + 1 < cols && i - 1 >= 0 && GameCanvas.isPlayable(i - 1, j + 1) && PuzzleBoard.chosenColors[PuzzleBoard.grid[i - 1][j + 1] % 5] == color)
                                {
                                    visited[i - 1][j + 1] = 1;
                                    count++;
                                }
                                if(j - 1 >= 0 && i + 1 < rows && GameCanvas.isPlayable(i + 1, j - 1) && PuzzleBoard.chosenColors[PuzzleBoard.grid[i + 1][j - 1] % 5] == color)
                                {
                                    visited[i + 1][j - 1] = 1;
                                    count++;
                                }
                            }
                            catch(Exception exception)
                            {
                                System.out.println("Error in CheakChain()tttttttt.............");
                                exception.printStackTrace();
                            }
                    }

                }

                // Sweeps counting 3, 5 and then 5 stop on the third, because 5 equals the previous
                // 5. A first sweep of 0 stops at once and leaves chainFound false. A count below
                // the previous one keeps searching unchanged.
                if(count > 0 && count > previousCount)
                    searching = true;
                else
                if(previousCount == count)
                    searching = false;
                previousCount = count;
                // A chain counts as found only when the final sweep still matched something.
                if(!searching && previousCount > 0)
                    chainFound = true;
            }

            int count = 0;
            if(chainFound)
            {
                // This tally includes row rows/2, which the sweep itself skips.
                for(int j = rows - 1; j >= rows / 2; j--)
                {
                    for(int k = 0; k < cols; k++)
                    {
                        if(visited[j][k] == 1 && previousCount > 0)
                            count++;
                    }

                }

            }
            // The start cell is part of the tally, so the start plus two matching neighbours, a
            // total of 3, already sets the bonus.
            if(count > 2) chainBonus = true;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private GameCanvas board;
    private int rows;
    private int cols;
    protected int visited[][];
    private boolean searching;
    private boolean chainFound;
    /**
     * Static, so every checker shares it. It holds the result of the most recent findChain until
     * the next reset.
     */
    protected static boolean chainBonus = false;
}
