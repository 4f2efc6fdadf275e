/*
 * Holds the level layouts for a 14-row by 7-column board, turns a level index into the shared
 * grid, and prepares the random state for each round. loadLevel refills the colour and slot pools.
 * It then deep-copies one of thirty inline layouts into the static grid, or passes indices 31 to
 * 90 to the two table objects. Finally it prints how many play-area cells hold 10 or more and how
 * many hold 66. reset fills cellValues, draws five distinct colours and two distinct frames, then
 * calls GameCanvas to shuffle, clear host.cellStates and refill. reset takes from pools that only
 * loadLevel refills, so it depends on loadLevel having run first.
 */
package app;

import java.util.Random;

/**
 * Being final, this class cannot be subclassed. Its static fields (grid, cellValues, chosenColors,
 * the pools, rows and cols) are shared by every instance, so a second board sees and overwrites
 * the same arrays.
 */
public final class PuzzleBoard {
	/**
	 * reset uses this only to reach host.cellStates. shuffleBoard, refillTop and iconFrames are
	 * reached statically on GameCanvas.
	 */
	private GameCanvas host;
	/////////////////////////////////////////////////
	// 에디터 레벨
	private TransitionTables tables31To60;
	/**
	 * tables31To60 handles level indices 31 to 60 and tables61To90 handles 61 to 90. Both receive
	 * this board in the constructor.
	 */
	private MatrixTables tables61To90;


	/**
	 * Board height used by loadLevel's count and by reset's loops instead of each array's own
	 * length. Any grid that gets loaded must therefore have at least 14 rows.
	 */
	static int rows = 14;
	/**
	 * Board width. Each inline layout row carries an eighth entry (index 7) that lies past this
	 * bound, so no loop in this class ever reads it.
	 */
	static int cols = 7;
	
	/**
	 * Unseeded java.util.Random, created once per board. It feeds every colour and frame draw in
	 * reset.
	 */
	private Random random;
	/**
	 * Current level's cells. For levels 1 to 30, loadLevel replaces this with a fresh array, so
	 * later writes to grid cannot change the layout fields.
	 */
	static int[][] grid;
	/**
	 * reset sets every cell of this to 100. It is static but allocated in the constructor, so each
	 * new PuzzleBoard swaps out the array other code reads.
	 */
	static int[][] cellValues;
	public static boolean running = true;

	static int boardX = 8;

    static int boardY = 47;

    /**
     * Free lists for reset: colorPool holds colours 0 to 7 and slotPool holds frames 0 to 3, and
     * an entry becomes -1 once it is taken. loadLevel is the only place that writes the identity
     * values back.
     */
    private static int[] colorPool = { 0, 1, 2, 3, 4, 5, 6, 7 },
                         slotPool  = { 0, 1, 2, 3 };

    /**
     * Layout1 is 14 rows of 8 ints. In rows 0 to 6 all seven board columns hold 98, and rows 7 to
     * 13 hold the cells loadLevel's count scans. Index 7 of each row sits outside cols.
     */
    private final int[][] layout1 = { { 98, 98, 98, 98, 98, 98, 98, 10 },
    		{ 98, 98, 98, 98, 98, 98, 98, 5 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    			    { 98, 98, 98, 98, 98, 98, 98, 1000 },
    			    { 98, 98, 98, 98, 98, 98, 98, 1 },
    			    { 98, 98, 98, 98, 98, 98, 98, 1 },
    			    { 99, 99, 99, 99, 99, 99, 99, 0 },
    			    { 99, 99, 2, 2, 2, 99, 99, 0 },
    			    { 99, 5, 5, 13, 4, 2, 99, 0 },
    			    { 99, 3, 12, 14, 12, 4, 99, 0 },
    			    { 99, 1, 5, 14, 4, 5, 99, 0 },
    			    { 99, 99, 4, 5, 3, 99, 99, 0 },
    			    { 99, 99, 99, 99, 99, 99, 99, 0 }
    			    };

    /**
     * Counting rows 7 to 13 gives 5, 5, 4, 5 and 5 values of 10 or more in rows 8 to 12, so
     * loadLevel prints count 24 and steel count 0.
     */
    private final int[][] layout2 = { { 98, 98, 98, 98, 98, 98, 98, 25 },
    		{ 98, 98, 98, 98, 98, 98, 98, 24 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1800 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 99, 99, 2, 3, 2, 99, 99, 0 },
    		{ 99, 11, 12, 13, 14, 15, 99, 0 },
    		{ 2, 13, 24, 25, 24, 15, 4, 0 },
    		{ 3, 15, 25, 99, 25, 12, 5, 0 },
    		{ 2, 11, 24, 25, 22, 13, 3, 0 },
    		{ 99, 13, 14, 12, 12, 12, 99, 0 },
    		{ 99, 99, 5, 1, 5, 99, 99, 0 }
    		};

    /**
     * The counted values are 23, then 25, 24, 23, then 24, 25, 22, 25, 24, then 25, 23, 25, then
     * 25, giving count 13.
     */
    private final int[][] layout3 = { { 98, 98, 98, 98, 98, 98, 98, 80 },
    		{ 98, 98, 98, 98, 98, 98, 98, 13 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2200 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 99, 99, 2, 3, 4, 99, 99, 0 },
    		{ 99, 99, 2, 23, 2, 99, 99, 0 },
    				{ 2, 5, 25, 24, 23, 2, 3, 0 },
    				{ 4, 24, 25, 22, 25, 24, 2, 0 },
    				{ 3, 5, 25, 23, 25, 3, 5, 0 },
    				{ 99, 99, 4, 25, 2, 99, 99, 0 },
    				{ 99, 99, 3, 5, 1, 99, 99, 0 }
    				};

    private final int[][] layout4 = { { 98, 98, 98, 98, 98, 98, 98, 90 },
    		{ 98, 98, 98, 98, 98, 98, 98, 18 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2800 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 99, 99, 22, 24, 24, 22, 23, 0 },
    		{ 99, 99, 24, 23, 24, 23, 21, 0 },
    		{ 99, 99, 22, 25, 25, 21, 23, 0 },
    		{ 99, 99, 99, 99, 21, 23, 24, 0 },
    		{ 3, 2, 4, 99, 99, 99, 99, 0 },
    		{ 3, 4, 2, 5, 3, 99, 99, 0 },
    		{ 4, 3, 4, 3, 2, 99, 99, 0 }
    		};
    		
    /**
     * Every play-area value here is 9 or less, so the count prints 0 even though most play cells
     * are neither 98 nor 99.
     */
    private final int[][] layout5 = { { 98, 98, 98, 98, 98, 98, 98, 25 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 3000 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 99, 9, 2, 3, 4, 9, 99, 0 },
    		{ 9, 9, 4, 4, 4, 9, 9, 0 },
    		{ 2, 3, 5, 1, 1, 3, 4, 131 },
    		{ 3, 2, 4, 4, 2, 2, 5, 135 },
    		{ 3, 4, 2, 3, 3, 3, 2, 134 },
    		{ 9, 9, 4, 1, 2, 9, 9, 133 },
    		{ 99, 9, 9, 9, 9, 9, 99, 132 }
    		};

    private final int[][] layout6 = { { 98, 98, 98, 98, 98, 98, 98, 28 },
    		{ 98, 98, 98, 98, 98, 98, 98, 26 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 3300 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 2, 3, 2, 1, 4, 2, 4, 0 },
    		{ 4, 13, 14, 14, 12, 13, 1, 0 },
    		{ 4, 11, 99, 32, 99, 12, 3, 0 },
    		{ 4, 15, 33, 32, 32, 15, 4, 0 },
    		{ 1, 13, 34, 35, 32, 14, 5, 0 },
    		{ 4, 12, 99, 35, 99, 14, 4, 0 },
    		{ 3, 15, 14, 14, 11, 11, 2, 0 }
    		};

    private final int[][] layout7 = { { 98, 98, 98, 98, 98, 98, 98, 30 },
    		{ 98, 98, 98, 98, 98, 98, 98, 15 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 3500 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 1, 2, 2, 3, 4, 2, 3, 0 },
    		{ 2, 99, 99, 14, 99, 99, 1, 0 },
    		{ 3, 99, 12, 13, 14, 99, 3, 0 },
    		{ 2, 12, 41, 43, 15, 13, 5, 0 },
    		{ 3, 11, 14, 42, 42, 14, 2, 0 },
    		{ 4, 99, 99, 13, 99, 99, 5, 0 },
    		{ 4, 2, 3, 5, 1, 2, 3, 0 }
    		};

    private final int[][] layout8 = { { 98, 98, 98, 98, 98, 98, 98, 90 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 3500 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 99, 1, 1, 1, 1, 1, 99, 135 },
    		{ 1, 1, 1, 1, 1, 1, 1, 126 },
    		{ 1, 1, 1, 1, 1, 1, 1, 120 },
    		{ 99, 99, 9, 9, 9, 99, 99, 131 },
    		{ 1, 1, 1, 1, 1, 1, 1, 134 },
    		{ 1, 1, 1, 1, 1, 1, 1, 133 },
    		{ 99, 1, 1, 1, 1, 1, 99, 132 }
    		};

    private final int[][] layout9 = { { 98, 98, 98, 98, 98, 98, 98, 35 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 3500 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 99, 99, 1, 1, 1, 1, 99, 0 },
    		{ 99, 1, 1, 1, 1, 1, 99, 0 },
    		{ 99, 1, 1, 1, 1, 1, 99, 132 },
    		{ 99, 9, 9, 9, 9, 99, 99, 135 },
    		{ 99, 99, 9, 9, 9, 9, 99, 131 },
    		{ 99, 1, 1, 1, 1, 1, 99, 134 },
    		{ 99, 1, 1, 1, 1, 1, 99, 133 }
    		};

    /**
     * Boundary case: the three 10s in row 10 count because the test is 10 or more. With the 19s
     * and the 29, the count totals 11.
     */
    private final int[][] layout10 = { { 98, 98, 98, 98, 98, 98, 98, 70 },
    		{ 98, 98, 98, 98, 98, 98, 98, 11 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 3500 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 99, 99, 2, 3, 4, 2, 3, 0 },
    		{ 99, 99, 4, 4, 2, 3, 1, 0 },
    		{ 99, 99, 19, 19, 19, 19, 3, 0 },
    		{ 99, 99, 10, 10, 10, 99, 99, 0 },
    		{ 3, 29, 19, 19, 19, 99, 99, 0 },
    		{ 4, 3, 4, 3, 2, 99, 99, 0 },
    		{ 4, 2, 3, 5, 1, 99, 99, 0 }
    		};

    private final int[][] layout11 = { { 98, 98, 98, 98, 98, 98, 98, 35 },
    		{ 98, 98, 98, 98, 98, 98, 98, 12 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 3500 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 1, 1, 1, 4, 29, 29, 29, 0 },
    		{ 1, 1, 2, 2, 2, 29, 29, 0 },
    		{ 1, 1, 2, 2, 3, 3, 29, 0 },
    		{ 1, 1, 2, 2, 2, 1, 1, 0 },
    		{ 29, 1, 3, 2, 1, 1, 1, 0 },
    		{ 29, 29, 2, 1, 1, 2, 1, 0 },
    		{ 29, 29, 29, 2, 5, 3, 5, 0 }
    		};

    /**
     * The ring of 11s plus the 31, 43 and 41 cells gives 5 in each of rows 9 to 12, so the count
     * is 20.
     */
    private final int[][] layout12 = { { 98, 98, 98, 98, 98, 98, 98, 35 },
    		{ 98, 98, 98, 98, 98, 98, 98, 20 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 4000 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 1, 1, 1, 1, 1, 1, 1, 0 },
    		{ 1, 99, 99, 99, 99, 99, 1, 0 },
    		{ 1, 11, 11, 11, 11, 11, 1, 0 },
    		{ 1, 11, 31, 43, 31, 11, 1, 0 },
    		{ 1, 11, 31, 41, 31, 11, 1, 0 },
    		{ 1, 11, 11, 11, 11, 11, 1, 0 },
    		{ 1, 1, 1, 1, 1, 1, 1, 0 }
    		};

    /**
     * Rows 11 and 13 put 98 inside the play rows. The count skips 98 wherever it appears, and
     * everything else here is 9 or less, so the count is 0.
     */
    private final int[][] layout13 = { { 98, 98, 98, 98, 98, 98, 98, 40 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 4000 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 99, 3, 2, 99, 4, 2, 99, 0 },
    		{ 2, 3, 4, 4, 2, 3, 1, 131 },
    		{ 4, 1, 2, 1, 2, 5, 3, 132 },
    		{ 9, 9, 9, 9, 9, 9, 9, 134 },
    		{ 98, 98, 98, 98, 98, 98, 98, 135 },
    		{ 99, 9, 9, 9, 9, 9, 99, 133 },
    		{ 99, 98, 98, 98, 98, 98, 99, 0 }
    		};

    private final int[][] layout14 = { { 98, 98, 98, 98, 98, 98, 98, 120 },
    		{ 98, 98, 98, 98, 98, 98, 98, 32 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 4000 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 99, 13, 12, 11, 14, 12, 99, 0 },
    		{ 12, 13, 4, 4, 2, 13, 11, 0 },
    		{ 14, 1, 43, 42, 45, 2, 13, 0 },
    		{ 14, 5, 43, 99, 42, 1, 14, 0 },
    		{ 14, 2, 43, 45, 43, 5, 14, 0 },
    		{ 13, 15, 4, 4, 1, 11, 12, 0 },
    		{ 99, 13, 12, 11, 14, 12, 99, 0 }
    		};

    /**
     * Only the five 44s in row 10 reach 10, so the count is 5.
     */
    private final int[][] layout15 = { { 98, 98, 98, 98, 98, 98, 98, 90 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 4200 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 99, 1, 1, 1, 1, 1, 99, 0 },
    		{ 99, 1, 1, 1, 1, 1, 99, 0 },
    		{ 99, 99, 1, 1, 1, 99, 99, 134 },
    		{ 99, 44, 44, 44, 44, 44, 99, 135 },
    		{ 99, 99, 1, 1, 1, 99, 99, 133 },
    		{ 99, 1, 1, 1, 1, 1, 99, 132 },
    		{ 99, 1, 1, 1, 1, 1, 99, 131 }
    		};

    private final int[][] layout16 = { { 98, 98, 98, 98, 98, 98, 98, 40 },
    		{ 98, 98, 98, 98, 98, 98, 98, 37 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 4200 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 12, 99, 99, 99, 99, 99, 11, 0 },
    		{ 13, 11, 13, 99, 15, 12, 15, 0 },
    		{ 14, 11, 11, 99, 15, 12, 11, 0 },
    		{ 11, 99, 99, 99, 99, 99, 21, 0 },
    		{ 11, 11, 11, 11, 11, 11, 11, 0 },
    		{ 41, 41, 41, 44, 44, 44, 44, 0 },
    		{ 11, 13, 15, 12, 15, 11, 15, 0 }
    		};

    private final int[][] layout17 = { { 98, 98, 98, 98, 98, 98, 98, 90 },
    		{ 98, 98, 98, 98, 98, 98, 98, 35 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 4500 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 99, 19, 11, 11, 19, 19, 99, 0 },
    		{ 99, 19, 11, 11, 11, 19, 99, 0 },
    		{ 99, 19, 11, 11, 11, 19, 99, 0 },
    		{ 99, 19, 11, 11, 11, 19, 99, 0 },
    		{ 99, 19, 11, 11, 11, 19, 99, 0 },
    		{ 99, 19, 11, 11, 11, 19, 99, 0 },
    		{ 99, 19, 19, 11, 11, 19, 99, 0 }
    		};

    private final int[][] layout18 = { { 98, 98, 98, 98, 98, 98, 98, 45 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 4500 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 99, 99, 99, 1, 1, 1, 99, 0 },
    		{ 99, 99, 19, 1, 1, 1, 1, 0 },
    		{ 1, 1, 29, 29, 1, 1, 1, 0 },
    		{ 1, 1, 19, 19, 29, 1, 1, 0 },
    		{ 1, 1, 1, 29, 29, 1, 1, 131 },
    		{ 1, 1, 1, 2, 19, 99, 99, 132 },
    		{ 99, 1, 1, 1, 99, 99, 99, 133 }
    		};

    private final int[][] layout19 = { { 98, 98, 98, 98, 98, 98, 98, 90 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 4500 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 99, 41, 41, 41, 41, 41, 99, 0 },
    		{ 99, 41, 99, 41, 99, 41, 99, 0 },
    		{ 1, 1, 1, 1, 1, 1, 1, 131 },
    		{ 1, 1, 1, 1, 1, 1, 1, 135 },
    		{ 1, 1, 1, 1, 1, 1, 1, 134 },
    		{ 99, 41, 99, 41, 99, 41, 99, 133 },
    		{ 99, 1, 1, 1, 1, 1, 99, 132 }
    		};

    private final int[][] layout20 = { { 98, 98, 98, 98, 98, 98, 98, 54 },
    		{ 98, 98, 98, 98, 98, 98, 98, 14 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 4500 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 99, 99, 44, 44, 1, 1, 1, 0 },
    		{ 99, 99, 44, 44, 1, 1, 1, 0 },
    		{ 1, 1, 44, 44, 5, 1, 3, 0 },
    		{ 1, 1, 44, 44, 99, 99, 99, 0 },
    		{ 1, 1, 44, 44, 1, 1, 1, 0 },
    		{ 99, 99, 44, 44, 1, 1, 1, 0 },
    		{ 99, 99, 44, 44, 1, 1, 1, 0 }
    		};

    private final int[][] layout21 = { { 98, 98, 98, 98, 98, 98, 98, 52 },
    		{ 98, 98, 98, 98, 98, 98, 98, 35 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 4800 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 99, 12, 13, 99, 14, 15, 99, 0 },
    		{ 13, 13, 12, 15, 14, 12, 11, 0 },
    		{ 42, 43, 44, 43, 42, 43, 41, 0 },
    		{ 99, 11, 13, 14, 15, 12, 99, 0 },
    		{ 99, 99, 4, 4, 5, 99, 99, 0 },
    		{ 99, 12, 13, 11, 13, 15, 99, 0 },
    		{ 43, 45, 44, 43, 41, 41, 42, 0 }
    		};

    private final int[][] layout22 = { { 98, 98, 98, 98, 98, 98, 98, 50 },
    		{ 98, 98, 98, 98, 98, 98, 98, 41 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 4800 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 99, 11, 11, 11, 11, 11, 99, 0 },
    		{ 29, 29, 14, 13, 11, 29, 29, 0 },
    		{ 99, 29, 11, 14, 11, 29, 99, 0 },
    		{ 29, 29, 13, 11, 11, 29, 29, 0 },
    		{ 99, 29, 19, 19, 19, 29, 99, 0 },
    		{ 29, 29, 11, 19, 11, 29, 29, 0 },
    		{ 99, 29, 14, 19, 11, 29, 99, 0 }
    		};

    private final int[][] layout23 = { { 98, 98, 98, 98, 98, 98, 98, 45 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 4800 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 99, 99, 1, 29, 1, 99, 99, 0 },
    		{ 99, 1, 2, 29, 3, 1, 99, 0 },
    		{ 1, 1, 2, 29, 3, 1, 1, 0 },
    		{ 1, 1, 3, 29, 1, 1, 1, 0 },
    		{ 1, 2, 4, 29, 1, 2, 1, 133 },
    		{ 99, 1, 1, 29, 1, 2, 99, 134 },
    		{ 99, 99, 1, 1, 1, 99, 99, 132 }
    		};

    /**
     * Seven 11s in each full row plus the 21s give 7, 6, 4, 7, 7, 7 and 4 across rows 7 to 13, for
     * a count of 42.
     */
    private final int[][] layout24 = { { 98, 98, 98, 98, 98, 98, 98, 150 },
    		{ 98, 98, 98, 98, 98, 98, 98, 42 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 4800 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 11, 11, 11, 11, 11, 11, 11, 0 },
    		{ 11, 21, 21, 99, 21, 21, 11, 0 },
    		{ 11, 21, 99, 99, 99, 21, 11, 0 },
    		{ 11, 21, 21, 21, 21, 21, 11, 0 },
    		{ 11, 21, 21, 21, 21, 21, 11, 0 },
    		{ 11, 21, 21, 21, 21, 21, 11, 0 },
    		{ 11, 21, 99, 99, 99, 21, 11, 0 }
    		};

    /**
     * Three cells hold 66, and no other play value reaches 10, so count and steel count both print
     * 3.
     */
    private final int[][] layout25 = { { 98, 98, 98, 98, 98, 98, 98, 120 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 3700 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 1, 1, 99, 99, 99, 1, 1, 130 },
    		{ 1, 1, 1, 99, 1, 1, 1, 131 },
    		{ 99, 1, 1, 1, 1, 1, 99, 132 },
    		{ 99, 1, 66, 1, 66, 1, 99, 133 },
    		{ 99, 1, 1, 66, 1, 1, 99, 134 },
    		{ 99, 1, 1, 1, 1, 1, 99, 135 },
    		{ 1, 1, 1, 1, 1, 1, 1, 136 }
    		};

    private final int[][] layout26 = { { 98, 98, 98, 98, 98, 98, 98, 52 },
    		{ 98, 98, 98, 98, 98, 98, 98, 32 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 5000 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 11, 11, 11, 11, 11, 11, 11, 0 },
    		{ 11, 99, 11, 99, 99, 99, 11, 0 },
    		{ 11, 99, 11, 99, 11, 11, 11, 0 },
    		{ 11, 99, 99, 99, 99, 99, 11, 0 },
    		{ 11, 11, 11, 99, 11, 99, 11, 0 },
    		{ 11, 99, 99, 99, 11, 99, 11, 0 },
    		{ 11, 11, 11, 11, 11, 11, 11, 0 }
    		};

    private final int[][] layout27 = { { 98, 98, 98, 98, 98, 98, 98, 120 },
    		{ 98, 98, 98, 98, 98, 98, 98, 31 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 5000 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 99, 21, 21, 21, 21, 21, 99, 0 },
    		{ 99, 99, 99, 99, 99, 99, 99, 0 },
    		{ 12, 15, 15, 12, 13, 12, 11, 0 },
    		{ 12, 15, 14, 12, 12, 14, 12, 0 },
    		{ 12, 15, 14, 15, 15, 13, 11, 0 },
    		{ 99, 99, 99, 99, 99, 99, 99, 0 },
    		{ 99, 21, 21, 21, 21, 21, 99, 0 }
    		};

    private final int[][] layout28 = { { 98, 98, 98, 98, 98, 98, 98, 50 },
    		{ 98, 98, 98, 98, 98, 98, 98, 31 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 5000 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 11, 11, 11, 11, 11, 11, 11, 0 },
    		{ 99, 11, 11, 11, 11, 11, 99, 0 },
    		{ 99, 99, 11, 11, 11, 99, 99, 0 },
    		{ 99, 99, 99, 29, 99, 99, 99, 0 },
    		{ 99, 99, 11, 11, 11, 99, 99, 0 },
    		{ 99, 11, 11, 11, 11, 11, 99, 0 },
    		{ 11, 11, 11, 11, 11, 11, 11, 0 }
    		};

    /**
     * Eight cells hold 66 (four in row 8, two in each of rows 9 and 10), so count and steel count
     * are both 8.
     */
    private final int[][] layout29 = { { 98, 98, 98, 98, 98, 98, 98, 240 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 4000 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 98, 98, 98, 98, 98, 98, 98, 2 },
    		{ 1, 99, 99, 1, 99, 99, 1, 0 },
    		{ 1, 66, 66, 1, 66, 66, 1, 134 },
    		{ 66, 1, 1, 1, 1, 1, 66, 135 },
    		{ 1, 1, 66, 1, 66, 1, 1, 136 },
    		{ 99, 1, 1, 1, 1, 1, 99, 130 },
    		{ 1, 1, 1, 1, 1, 1, 1, 132 },
    		{ 1, 1, 1, 99, 1, 1, 1, 131 }
    		};

    /**
     * The two full rows of 41 give 14, and the four 29s add 4, for a count of 18.
     */
    private final int[][] layout30 = { { 98, 98, 98, 98, 98, 98, 98, 55 },
    		{ 98, 98, 98, 98, 98, 98, 98, 18 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 0 },
    		{ 98, 98, 98, 98, 98, 98, 98, 5300 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 98, 98, 98, 98, 98, 98, 98, 1 },
    		{ 1, 1, 1, 99, 99, 1, 1, 0 },
    		{ 1, 1, 1, 99, 99, 1, 1, 0 },
    		{ 1, 1, 1, 29, 29, 1, 1, 0 },
    		{ 41, 41, 41, 41, 41, 41, 41, 0 },
    		{ 41, 41, 41, 41, 41, 41, 41, 0 },
    		{ 1, 1, 1, 29, 29, 1, 1, 0 },
    		{ 1, 1, 1, 99, 99, 1, 1, 0 }
    		};
    
    /**
     * reset fills this with five colour indices, and after its duplicate pass all five are
     * distinct values from 0 to 7. Being static, it is shared by every instance.
     */
    static int[] chosenColors = new int[5];

	/**
	 * Both table objects receive this board before cellValues is allocated. Nothing here sets
	 * grid, so loadLevel must run before anything reads grid.
	 */
	public PuzzleBoard(GameCanvas host) {
		this.host = host;
		random = new Random();
		tables31To60 = new TransitionTables(this);
		tables61To90 = new MatrixTables(this);
		cellValues = new int[rows][cols];
	}

	/**
	 * Expects an index from 1 to 90. Indices 1 to 30 come from the inline layouts, 31 to 60 from
	 * copyTable and 61 to 90 from loadTable. Any other index leaves grid as it was, and the count
	 * then reads that earlier grid. The pools are refilled first whatever the index is.
	 */
	protected final void loadLevel(int index) {
		// reset marks taken colours with -1, so they are restored here so each round's draws start
		// from all eight colours.
		for (int i = 0; i < 8; i++)
			colorPool[i] = i;
		// Frames are restored the same way, so that both of reset's frame draws start with four
		// free slots.
		for (int i = 0; i < 4; i++)
			slotPool[i] = i;

		if (index == 1) {
			// The array is sized from the layout itself (14 by 8) and copied element by element.
			// Replaying a level therefore starts from the layout as declared, not from a grid that
			// was changed during play.
			grid = new int[layout1.length][layout1[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout1[i][j];
		} else if (index == 2) {
			grid = new int[layout2.length][layout2[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout2[i][j];
		} else if (index == 3) {
			grid = new int[layout3.length][layout3[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout3[i][j];
		} else if (index == 4) {
			grid = new int[layout4.length][layout4[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout4[i][j];
		} else if (index == 5) {
			grid = new int[layout5.length][layout5[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout5[i][j];
		} else if (index == 6) {
			grid = new int[layout6.length][layout6[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout6[i][j];
		} else if (index == 7) {
			grid = new int[layout7.length][layout7[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout7[i][j];
		} else if (index == 8) {
			grid = new int[layout8.length][layout8[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout8[i][j];
		} else if (index == 9) {
			grid = new int[layout9.length][layout9[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout9[i][j];
		} else if (index == 10) {
			grid = new int[layout10.length][layout10[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout10[i][j];
		} else if (index == 11) {
			grid = new int[layout11.length][layout11[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout11[i][j];
		} else if (index == 12) {
			grid = new int[layout12.length][layout12[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout12[i][j];
		} else if (index == 13) {
			grid = new int[layout13.length][layout13[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout13[i][j];
		} else if (index == 14) {
			grid = new int[layout14.length][layout14[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout14[i][j];
		} else if (index == 15) {
			grid = new int[layout15.length][layout15[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout15[i][j];
		} else if (index == 16) {
			grid = new int[layout16.length][layout16[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout16[i][j];
		} else if (index == 17) {
			grid = new int[layout17.length][layout17[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout17[i][j];
		} else if (index == 18) {
			grid = new int[layout18.length][layout18[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout18[i][j];
		} else if (index == 19) {
			grid = new int[layout19.length][layout19[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout19[i][j];
		} else if (index == 20) {
			grid = new int[layout20.length][layout20[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout20[i][j];
		} else if (index == 21) {
			grid = new int[layout21.length][layout21[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout21[i][j];
		} else if (index == 22) {
			grid = new int[layout22.length][layout22[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout22[i][j];
		} else if (index == 23) {
			grid = new int[layout23.length][layout23[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout23[i][j];
		} else if (index == 24) {
			grid = new int[layout24.length][layout24[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout24[i][j];
		} else if (index == 25) {
			grid = new int[layout25.length][layout25[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout25[i][j];
		} else if (index == 26) {
			grid = new int[layout26.length][layout26[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout26[i][j];
		} else if (index == 27) {
			grid = new int[layout27.length][layout27[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout27[i][j];
		} else if (index == 28) {
			grid = new int[layout28.length][layout28[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout28[i][j];
		} else if (index == 29) {
			grid = new int[layout29.length][layout29[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout29[i][j];
		} else if (index == 30) {
			grid = new int[layout30.length][layout30[0].length];
			for (int i = 0; i < grid.length; i++)
				for (int j = 0; j < grid[0].length; j++)
					grid[i][j] = layout30[i][j];
		}else if(index>30&&index<=60) {
			tables31To60.copyTable(index);
		} else if(index>60&&index<=90) {
			tables61To90.loadTable(index);
		}
		/////////////////////////////////////////////////////////////////
		//콤보 횟수 카운트
		int count=0;
		// Both tallies are only printed, and nothing in this class keeps them.
		int steelcount=0;
		
		// The scan starts at rows/2 = 7, the first row that holds board cells in layout1; rows 0
		// to 6 are never scanned.
		for (int i = rows/2; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				// 98 and 99 are filtered out before either test. Without this check both would be
				// counted, since each is above 10.
				if((grid[i][j]!=98)&&(grid[i][j]!=99)) {
					// Any other value of 10 or more counts, including 66. For layout1 this finds
					// 13 in row 9, then 12, 14, 12 in row 10 and 14 in row 11, giving 5.
					if(grid[i][j]>=10) {
						count++;
					}
					// 66 has already counted as 10 or more, so it is tallied a second time here.
					// As a result steelcount never exceeds count.
					if(grid[i][j]==66) {
						steelcount++;
					}
				}	
			}
		}
		System.out.println("count=="+count);
		System.out.println("steel count=="+steelcount);
	}
	
	/**
	 * Needs grid and the pools as loadLevel leaves them. host.cellStates must span rows by cols,
	 * since every cell in that range is cleared.
	 */
	protected final void reset() {
		// Every cell gets 100, the seven top rows as well as the play rows.
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++)
				cellValues[i][j] = 100;
		// The five colours are drawn independently, so repeats are possible, and each drawn value
		// is marked -1 in colorPool. With a fresh pool at most five entries become -1, leaving at
		// least three free.
		for (int i = 0; i < 5; i++) {
			chosenColors[i] = this.random.nextInt(8);
			colorPool[chosenColors[i]] = -1;
		}
		// Likewise two frames are drawn from 0 to 3 into the static GameCanvas.iconFrames, which
		// uses up at most two slots.
		for (int i = 0; i < 2; i++) {
			GameCanvas.iconFrames[i] = this.random.nextInt(4);
			slotPool[GameCanvas.iconFrames[i]] = -1;
		}
		// Every pair i < j is checked, and when chosenColors[j] repeats an earlier entry it is
		// replaced by the lowest colour still free. A replacement is never a drawn colour or an
		// earlier replacement, since both are already -1, so it cannot create a new repeat. For
		// example, draws 3,5,3,1,5 leave 0,2,4,6,7 free. Pair (0,2) turns index 2 into 0 and pair
		// (1,4) turns index 4 into 2, giving 3,5,0,1,2.
		for (int i = 0; i < 4; i++)
			for (int j = i + 1; j < 5; j++)
				if (chosenColors[i] == chosenColors[j]) {
					// The scan looks for the first non-negative pool entry. If the draws hold d
					// distinct colours, 8 − d stay free and only 5 − d replacements are needed, so
					// with a pool refilled by loadLevel the scan stops before k reaches 8.
					int k=0;
					while(k<8) {
						if(colorPool[k]>=0)
							break;
						k++;
					}
					// The chosen colour is marked -1 at once, so the next replacement takes a
					// different one.
					chosenColors[j] = colorPool[k];
					colorPool[k] = -1;
				}
		// With only two frames one comparison finds the repeat, and at least two of the four slots
		// stay free. For example, draws 2 and 2 leave 0, 1 and 3 free, and the second frame
		// becomes 0.
		if (GameCanvas.iconFrames[0] == GameCanvas.iconFrames[1]) {
			int k=0;
			while(k<4) {
				if(slotPool[k]>=0)
					break;
				k++;
			}
			GameCanvas.iconFrames[1] = slotPool[k];
			slotPool[k] = -1;
		}
		// By this point chosenColors and iconFrames both hold distinct values.
		GameCanvas.shuffleBoard();
		// host.cellStates is zeroed between the shuffle and refillTop, over rows by cols cells.
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++)
				host.cellStates[i][j] = 0;
		GameCanvas.refillTop();
	}
}
