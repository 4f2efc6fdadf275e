/*
 * Holds thirty fixed integer tables and copies one of them into the static array PuzzleBoard.grid
 * when given a number from 61 to 90, where 61 selects tableOne and each higher number selects the
 * next table in order. Every table is 8 columns wide. All have 14 rows except tableThirty, which
 * has 16. In each table the first seven rows hold 98 in columns 0 to 6 and differ only in column
 * 7, while the later rows carry a pattern of their own in columns 0 to 6. loadTable builds a new
 * grid array on each matching call, so the tables themselves are never handed out or changed.
 */
package app;

/**
 * Declared final, so no subclass can change how tables are selected. The package-private
 * constructor limits creation to code in package app.
 */
public final class MatrixTables {
    /**
     * Board passed to the constructor; loadTable reaches the board's data through the static field
     * PuzzleBoard.grid instead of through this reference.
     */
    private PuzzleBoard owner;

    /**
     * Loaded by 61. Each table field is a final reference to a mutable array, and loadTable copies
     * its values instead of sharing the array, so these rows keep their written values no matter
     * how the grid is edited later.
     */
    private final int tableOne[][] = {
            {98, 98, 98, 98, 98, 98, 98, 50},
            {98, 98, 98, 98, 98, 98, 98, 19},
            {98, 98, 98, 98, 98, 98, 98, 0},
            {98, 98, 98, 98, 98, 98, 98, 0},
            {98, 98, 98, 98, 98, 98, 98, 6300},
            {98, 98, 98, 98, 98, 98, 98, 1},
            {98, 98, 98, 98, 98, 98, 98, 1},
            {41, 99, 1, 99, 99, 99, 99, 0},
            {41, 41, 1, 1, 99, 99, 99, 0},
            {41, 41, 1, 1, 99, 11, 99, 0},
            {41, 41, 1, 1, 1, 11, 99, 0},
            {41, 41, 1, 1, 1, 41, 41, 0},
            {99, 41, 1, 1, 1, 41, 41, 0},
            {99, 41, 99, 1, 1, 41, 41, 0},
    };
    
    /**
     * Loaded by 62; rows 7 to 13 use only 11, 29 and 99 in columns 0 to 6, and 29 appears only in
     * column 3 of rows 10 to 12.
     */
    private final int tableTwo[][] = {
        {98, 98, 98, 98, 98, 98, 98, 58},
        {98, 98, 98, 98, 98, 98, 98, 38},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 6300},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {11, 11, 11, 11, 11, 11, 11, 0},
        {11, 99, 99, 99, 99, 99, 11, 0},
        {11, 99, 11, 11, 11, 11, 11, 0},
        {11, 99, 11, 29, 11, 11, 11, 0},
        {11, 99, 11, 29, 11, 99, 11, 0},
        {11, 11, 11, 29, 11, 99, 11, 0},
        {11, 11, 11, 11, 11, 99, 11, 0},
    };
    
    /**
     * Loaded by 63. Its row 1, column 7 is 0; in each of the six tables where that holds, rows 2
     * and 3 of column 7 are nonzero and some lower rows also carry nonzero column 7 values, while
     * in the other tables those entries are 0.
     */
    private final int tableThree[][] = {
        {98, 98, 98, 98, 98, 98, 98, 120},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 5000},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {1, 1, 1, 1, 1, 1, 1, 0},
        {99, 11, 11, 11, 11, 11, 99, 0},
        {99, 11, 11, 11, 11, 11, 99, 131},
        {99, 11, 11, 42, 11, 11, 99, 130},
        {99, 11, 42, 99, 42, 11, 99, 133},
        {11, 11, 42, 99, 42, 11, 11, 135},
        {11, 11, 11, 42, 11, 11, 11, 136},
    };
    
    /**
     * Loaded by 64; its lower rows mirror top to bottom: row 7 equals row 13, row 8 equals row 12
     * and row 9 equals row 11.
     */
    private final int tableFour[][] = {
        {98, 98, 98, 98, 98, 98, 98, 54},
        {98, 98, 98, 98, 98, 98, 98, 34},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 5000},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {11, 11, 11, 99, 99, 11, 11, 0},
        {41, 11, 11, 11, 11, 11, 11, 0},
        {99, 99, 11, 11, 11, 11, 99, 0},
        {99, 99, 99, 11, 11, 99, 99, 0},
        {99, 99, 11, 11, 11, 11, 99, 0},
        {41, 11, 11, 11, 11, 11, 11, 0},
        {11, 11, 11, 99, 99, 11, 11, 0},
    };
    
    /**
     * Loaded by 65; rows 7 and 8 are all 1 in columns 0 to 6, and column 7 of rows 8 to 13 reads
     * 130, 135, 134, 136, 132, 131.
     */
    private final int tableFive[][] = {
        {98, 98, 98, 98, 98, 98, 98, 120},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 4500},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {1, 1, 1, 1, 1, 1, 1, 0},
        {1, 1, 1, 1, 1, 1, 1, 130},
        {1, 99, 99, 1, 99, 99, 1, 135},
        {1, 99, 99, 1, 99, 99, 1, 134},
        {31, 31, 31, 31, 31, 31, 31, 136},
        {31, 31, 1, 99, 1, 33, 33, 132},
        {1, 1, 1, 99, 1, 1, 1, 131},
    };
    
    /**
     * Loaded by 66; only this table and tableSeven hold 7000 in row 4, column 7.
     */
    private final int tableSix[][] = {
        {98, 98, 98, 98, 98, 98, 98, 55},
        {98, 98, 98, 98, 98, 98, 98, 29},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 7000},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {11, 45, 43, 44, 41, 42, 11, 0},
        {11, 5, 1, 5, 1, 1, 11, 0},
        {21, 5, 4, 3, 5, 4, 21, 0},
        {21, 21, 25, 22, 23, 22, 21, 0},
        {21, 5, 4, 4, 2, 2, 21, 0},
        {11, 2, 1, 5, 1, 5, 11, 0},
        {11, 42, 45, 45, 41, 44, 11, 0},
    };
    
    /**
     * Loaded by 67; rows 9, 11 and 13 are identical, each seven 29s followed by 0.
     */
    private final int tableSeven [][] = {
        {98, 98, 98, 98, 98, 98, 98, 65},
        {98, 98, 98, 98, 98, 98, 98, 28},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 7000},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {1, 1, 1, 1, 1, 1, 1, 0},
        {1, 1, 1, 1, 1, 1, 1, 0},
        {29, 29, 29, 29, 29, 29, 29, 0},
        {1, 1, 5, 2, 3, 2, 1, 0},
        {29, 29, 29, 29, 29, 29, 29, 0},
        {29, 11, 11, 11, 11, 11, 29, 0},
        {29, 29, 29, 29, 29, 29, 29, 0},
    };
    
    /**
     * Loaded by 68; rows 7 to 9 are the same row, and row 10 is 99 in all of columns 0 to 6.
     */
    private final int tableEight [][] = {
        {98, 98, 98, 98, 98, 98, 98, 45},
        {98, 98, 98, 98, 98, 98, 98, 14},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 4000},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {99, 99, 11, 11, 11, 99, 99, 0},
        {99, 99, 11, 11, 11, 99, 99, 0},
        {99, 99, 11, 11, 11, 99, 99, 0},
        {99, 99, 99, 99, 99, 99, 99, 0},
        {99, 41, 41, 41, 41, 41, 99, 0},
        {5, 3, 4, 99, 3, 4, 4, 0},
        {2, 5, 4, 99, 3, 1, 4, 0},
    };
    
    /**
     * Loaded by 69; each lower row reads the same left to right as right to left, and rows 7, 8,
     * 9, 12 and 13 are identical.
     */
    private final int tableNine [][] = {
        {98, 98, 98, 98, 98, 98, 98, 50},
        {98, 98, 98, 98, 98, 98, 98, 25},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 6000},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {99, 99, 11, 11, 11, 99, 99, 0},
        {99, 99, 11, 11, 11, 99, 99, 0},
        {99, 99, 11, 11, 11, 99, 99, 0},
        {99, 29, 29, 29, 29, 29, 99, 0},
        {99, 29, 29, 29, 29, 29, 99, 0},
        {99, 99, 11, 11, 11, 99, 99, 0},
        {99, 99, 11, 11, 11, 99, 99, 0},
    };
    
    /**
     * Loaded by 70; its lower rows mirror top to bottom around row 10, which is 99 in all of
     * columns 0 to 6: row 7 equals row 13, row 8 equals row 12 and row 9 equals row 11.
     */
    private final int tableTen [][] = {
        {98, 98, 98, 98, 98, 98, 98, 60},
        {98, 98, 98, 98, 98, 98, 98, 12},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 6000},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {31, 1, 1, 1, 1, 1, 31, 0},
        {99, 41, 1, 1, 1, 41, 99, 0},
        {99, 99, 41, 1, 41, 99, 99, 0},
        {99, 99, 99, 99, 99, 99, 99, 0},
        {99, 99, 41, 1, 41, 99, 99, 0},
        {99, 41, 1, 1, 1, 41, 99, 0},
        {31, 1, 1, 1, 1, 1, 31, 0},
    };
    
    /**
     * Loaded by 71; column 0 is 99 in every lower row, and columns 3 and 4 are 99 in every lower
     * row except rows 10 and 11.
     */
    private final int tableEleven [][] = {
        {98, 98, 98, 98, 98, 98, 98, 50},
        {98, 98, 98, 98, 98, 98, 98, 32},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 5000},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {99, 11, 11, 99, 99, 11, 11, 0},
        {99, 11, 11, 99, 99, 11, 11, 0},
        {99, 11, 11, 99, 99, 11, 11, 0},
        {99, 11, 11, 11, 11, 11, 11, 0},
        {99, 11, 11, 11, 11, 11, 11, 0},
        {99, 11, 11, 99, 99, 11, 11, 0},
        {99, 11, 11, 99, 99, 11, 11, 0},
    };
    
    /**
     * Loaded by 72; rows 10 and 13 are 99 across columns 0 to 6, and row 7 is the only lower row
     * that holds neither 99 nor 11.
     */
    private final int tableTwelve [][] = {
        {98, 98, 98, 98, 98, 98, 98, 45},
        {98, 98, 98, 98, 98, 98, 98, 29},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 5000},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {32, 44, 21, 23, 24, 44, 32, 0},
        {44, 11, 11, 11, 11, 11, 44, 0},
        {99, 11, 11, 11, 11, 11, 99, 0},
        {99, 99, 99, 99, 99, 99, 99, 0},
        {99, 11, 11, 11, 11, 11, 99, 0},
        {99, 11, 11, 11, 11, 11, 99, 0},
        {99, 99, 99, 99, 99, 99, 99, 0},
    };
    
    /**
     * Loaded by 73; its last row, 32, 44, 21, 23, 21, 44, 32, differs from tableTwelve's row 7
     * only in column 4, where it has 21 instead of 24.
     */
    private final int tableThirteen [][] = {
        {98, 98, 98, 98, 98, 98, 98, 58},
        {98, 98, 98, 98, 98, 98, 98, 26},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 5000},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {99, 99, 22, 23, 99, 99, 99, 0},
        {99, 99, 22, 23, 99, 99, 99, 0},
        {99, 11, 11, 11, 11, 11, 99, 0},
        {99, 11, 11, 11, 11, 11, 99, 0},
        {99, 99, 99, 99, 99, 99, 99, 0},
        {99, 11, 11, 11, 11, 11, 99, 0},
        {32, 44, 21, 23, 21, 44, 32, 0},
    };
    
    /**
     * Loaded by 74; column 6 is 99 in every lower row, and rows 7, 8, 12 and 13 have the same
     * values in columns 0 to 6.
     */
    private final int tableFourteen [][] = {
        {98, 98, 98, 98, 98, 98, 98, 50},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {98, 98, 98, 98, 98, 98, 98, 5000},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {99, 99, 22, 23, 99, 99, 99, 0},
        {99, 99, 22, 23, 99, 99, 99, 0},
        {11, 11, 11, 11, 11, 11, 99, 0},
        {11, 11, 11, 11, 11, 11, 99, 0},
        {11, 11, 11, 11, 11, 11, 99, 0},
        {99, 99, 22, 23, 99, 99, 99, 0},
        {99, 99, 22, 23, 99, 99, 99, 172},
    };
    
    /**
     * Loaded by 75; header rows 5 and 6 end in 2 and 1, where 20 of the 30 tables have 1 and 1.
     */
    private final int tableFifteen [][] = {
        {98, 98, 98, 98, 98, 98, 98, 80},
        {98, 98, 98, 98, 98, 98, 98, 24},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 4000},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {99, 99, 99, 22, 22, 99, 99, 0},
        {99, 99, 99, 22, 23, 99, 99, 0},
        {99, 99, 99, 22, 23, 99, 99, 0},
        {11, 11, 11, 11, 11, 11, 11, 0},
        {11, 11, 11, 11, 11, 11, 11, 0},
        {99, 99, 99, 22, 23, 99, 99, 0},
        {99, 99, 99, 22, 23, 99, 99, 0},
    };
    
    /**
     * Loaded by 76; rows 7 to 11 match tableFifteen's, but rows 12 and 13 differ. Only this table
     * and tableSeventeen hold 3500 in row 4, column 7.
     */
    private final int tableSixteen [][] = {
        {98, 98, 98, 98, 98, 98, 98, 90},
        {98, 98, 98, 98, 98, 98, 98, 28},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 3500},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {99, 99, 99, 22, 22, 99, 99, 0},
        {99, 99, 99, 22, 23, 99, 99, 0},
        {99, 99, 99, 22, 23, 99, 99, 0},
        {11, 11, 11, 11, 11, 11, 11, 0},
        {11, 11, 11, 11, 11, 11, 11, 0},
        {99, 41, 41, 99, 99, 41, 41, 0},
        {99, 11, 11, 99, 99, 11, 11, 0},
    };
    
    /**
     * Loaded by 77; columns 0, 3 and 6 are 99 in every lower row except rows 9 and 10, which are
     * all 11, and row 13 is 99 throughout.
     */
    private final int tableSeventeen [][] = {
        {98, 98, 98, 98, 98, 98, 98, 42},
        {98, 98, 98, 98, 98, 98, 98, 30},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 3500},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {99, 11, 11, 99, 11, 11, 99, 0},
        {99, 11, 11, 99, 11, 11, 99, 0},
        {11, 11, 11, 11, 11, 11, 11, 0},
        {11, 11, 11, 11, 11, 11, 11, 0},
        {99, 11, 11, 99, 11, 11, 99, 0},
        {99, 11, 11, 99, 11, 11, 99, 0},
        {99, 99, 99, 99, 99, 99, 99, 0},
    };
    
    /**
     * Loaded by 78; columns 0 to 2 are 99 in rows 7 to 9, and column 6 is 99 from row 9 down to
     * row 13.
     */
    private final int tableEighteen [][] = {
        {98, 98, 98, 98, 98, 98, 98, 50},
        {98, 98, 98, 98, 98, 98, 98, 30},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 4500},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {99, 99, 99, 11, 11, 11, 11, 0},
        {99, 99, 99, 11, 11, 11, 11, 0},
        {99, 99, 99, 99, 29, 29, 99, 0},
        {11, 11, 99, 99, 41, 41, 99, 0},
        {11, 11, 99, 99, 41, 41, 99, 0},
        {11, 11, 11, 41, 11, 11, 99, 0},
        {11, 11, 11, 41, 11, 11, 99, 0},
    };
    
    /**
     * Loaded by 79; its lower values change from cell to cell, and row 12 runs 31, 33, 34, 35
     * across columns 3 to 6.
     */
    private final int tableNineteen [][] = {
        {98, 98, 98, 98, 98, 98, 98, 50},
        {98, 98, 98, 98, 98, 98, 98, 11},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 5500},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {1, 1, 3, 4, 3, 99, 99, 0},
        {1, 42, 43, 42, 99, 99, 99, 0},
        {1, 43, 1, 99, 99, 99, 99, 0},
        {1, 42, 1, 4, 99, 3, 4, 0},
        {3, 43, 1, 5, 3, 4, 5, 0},
        {4, 42, 1, 31, 33, 34, 35, 0},
        {3, 99, 1, 3, 4, 1, 99, 0},
    };
    
    /**
     * Loaded by 80; in rows 7 to 10 there is a 99 on the diagonal, in the column equal to the row
     * minus 7, so row 7 has it in column 0 and row 10 in column 3.
     */
    private final int tableTwenty [][] = {
        {98, 98, 98, 98, 98, 98, 98, 50},
        {98, 98, 98, 98, 98, 98, 98, 13},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 4500},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {99, 3, 1, 1, 1, 1, 23, 0},
        {3, 99, 5, 1, 41, 43, 5, 0},
        {1, 4, 99, 4, 42, 44, 2, 0},
        {3, 3, 4, 99, 45, 44, 5, 0},
        {2, 4, 3, 2, 3, 1, 1, 0},
        {4, 41, 45, 44, 99, 5, 99, 0},
        {3, 42, 42, 43, 2, 99, 99, 0},
    };
    
    /**
     * Loaded by 81; column 0 is 99 in every lower row, and its 150 in row 0, column 7 is topped
     * only by tableThirty's 240.
     */
    private final int tableTwentyOne [][] = {
        {98, 98, 98, 98, 98, 98, 98, 150},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 4500},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {99, 99, 2, 3, 99, 99, 99, 0},
        {99, 5, 1, 3, 2, 99, 99, 0},
        {99, 99, 2, 35, 4, 35, 99, 0},
        {99, 5, 34, 99, 35, 2, 99, 0},
        {99, 3, 1, 35, 1, 99, 99, 0},
        {99, 2, 3, 4, 3, 99, 99, 133},
        {99, 99, 5, 2, 99, 99, 99, 132},
    };
    
    /**
     * Loaded by 82; rows 10 and 12 are identical, 99, 5, 4, 44, 5, 5, 2 followed by 0.
     */
    private final int tableTwentyTwo [][] = {
        {98, 98, 98, 98, 98, 98, 98, 50},
        {98, 98, 98, 98, 98, 98, 98, 9},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 5500},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {42, 43, 2, 3, 1, 99, 99, 0},
        {99, 5, 1, 43, 2, 2, 99, 0},
        {99, 2, 41, 99, 45, 5, 99, 0},
        {99, 5, 4, 44, 5, 5, 2, 0},
        {99, 99, 2, 5, 99, 4, 5, 0},
        {99, 5, 4, 44, 5, 5, 2, 0},
        {99, 3, 44, 99, 45, 1, 99, 0},
    };
    
    /**
     * Loaded by 83; row 10 is 99 everywhere except in columns 2 and 5, and columns 3 and 4 hold
     * values between 41 and 44 in every lower row except rows 10 and 11.
     */
    private final int tableTwentyThree [][] = {
        {98, 98, 98, 98, 98, 98, 98, 52},
        {98, 98, 98, 98, 98, 98, 98, 10},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 6000},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {2, 1, 3, 43, 42, 4, 5, 0},
        {1, 4, 5, 43, 42, 1, 3, 0},
        {3, 3, 5, 42, 41, 4, 5, 0},
        {99, 99, 3, 99, 99, 4, 99, 0},
        {99, 2, 2, 99, 99, 1, 4, 0},
        {4, 5, 1, 44, 42, 3, 1, 0},
        {4, 1, 4, 43, 43, 4, 3, 0},
    };
    
    /**
     * Loaded by 84; columns 3 and 4 are 99 in rows 7, 9, 11 and 13, and rows 8, 10 and 12 hold
     * only values from 11 to 15.
     */
    private final int tableTwentyFour [][] = {
        {98, 98, 98, 98, 98, 98, 98, 120},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {98, 98, 98, 98, 98, 98, 98, 4500},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {1, 13, 1, 99, 99, 3, 14, 0},
        {12, 12, 14, 12, 14, 13, 12, 0},
        {1, 13, 3, 99, 99, 2, 12, 131},
        {11, 11, 13, 14, 12, 11, 13, 130},
        {4, 11, 3, 99, 99, 2, 15, 136},
        {11, 12, 14, 13, 15, 15, 13, 135},
        {3, 15, 3, 99, 99, 3, 14, 132},
    };
    
    /**
     * Loaded by 85; rows 7, 9, 11 and 13 have 99 in columns 0, 1, 5 and 6, while rows 8, 10 and 12
     * contain no 99 at all.
     */
    private final int tableTwentyFive [][] = {
        {98, 98, 98, 98, 98, 98, 98, 120},
        {98, 98, 98, 98, 98, 98, 98, 29},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 5500},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {99, 99, 5, 44, 44, 99, 99, 0},
        {45, 23, 22, 24, 21, 21, 41, 0},
        {99, 99, 44, 43, 2, 99, 99, 0},
        {45, 21, 22, 24, 22, 25, 41, 0},
        {99, 99, 4, 44, 42, 99, 99, 0},
        {43, 25, 22, 25, 21, 25, 42, 0},
        {99, 99, 43, 42, 5, 99, 99, 0},
    };
    
    /**
     * Loaded by 86; column 3 is 34 in rows 7, 9, 11 and 13.
     */
    private final int tableTwentySix [][] = {
        {98, 98, 98, 98, 98, 98, 98, 50},
        {98, 98, 98, 98, 98, 98, 98, 9},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 5000},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {1, 99, 1, 34, 99, 3, 1, 0},
        {2, 99, 4, 1, 99, 5, 1, 0},
        {99, 2, 4, 34, 4, 99, 99, 0},
        {1, 4, 3, 1, 1, 4, 5, 0},
        {3, 33, 5, 34, 5, 33, 4, 0},
        {1, 1, 4, 2, 4, 1, 1, 0},
        {43, 99, 1, 34, 99, 45, 43, 0},
    };
    
    /**
     * Loaded by 87; row 9 is the only lower row that contains no 99.
     */
    private final int tableTwentySeven [][] = {
        {98, 98, 98, 98, 98, 98, 98, 55},
        {98, 98, 98, 98, 98, 98, 98, 10},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 4500},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {99, 99, 5, 3, 1, 99, 99, 0},
        {99, 4, 2, 5, 4, 3, 99, 0},
        {43, 29, 4, 2, 3, 29, 42, 0},
        {99, 99, 31, 3, 33, 99, 99, 0},
        {99, 41, 5, 1, 5, 45, 99, 0},
        {99, 99, 3, 5, 1, 99, 99, 0},
        {99, 13, 5, 3, 2, 13, 99, 0},
    };
    
    /**
     * Loaded by 88; it is the only table with 3 in column 7 of rows 2 and 3, and every lower row
     * has a nonzero column 7: 130 in row 7, then 136 in row 8 counting down to 131 in row 13.
     */
    private final int tableTwentyEight [][] = {
        {98, 98, 98, 98, 98, 98, 98, 120},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 3},
        {98, 98, 98, 98, 98, 98, 98, 3},
        {98, 98, 98, 98, 98, 98, 98, 5000},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {5, 99, 5, 99, 1, 99, 5, 130},
        {2, 3, 1, 2, 4, 99, 5, 136},
        {1, 3, 1, 1, 4, 1, 1, 135},
        {99, 5, 99, 1, 5, 99, 5, 134},
        {99, 99, 99, 2, 5, 99, 99, 133},
        {99, 4, 99, 5, 2, 99, 4, 132},
        {5, 4, 2, 2, 3, 1, 2, 131},
    };
    
    /**
     * Loaded by 89; rows 7 to 9 read the same in both directions, and columns 0 and 6 are 99 from
     * row 7 through row 11.
     */
    private final int tableTwentyNine [][] = {
        {98, 98, 98, 98, 98, 98, 98, 50},
        {98, 98, 98, 98, 98, 98, 98, 8},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 5500},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {99, 2, 99, 99, 99, 2, 99, 0},
        {99, 99, 11, 99, 11, 99, 99, 0},
        {99, 99, 99, 3, 99, 99, 99, 0},
        {99, 99, 1, 2, 5, 99, 99, 0},
        {99, 2, 5, 33, 5, 4, 99, 0},
        {41, 1, 4, 35, 4, 5, 43, 0},
        {42, 1, 4, 4, 2, 3, 44, 0},
    };
    
    /**
     * Loaded by 90; it is the only table with 16 rows, so nine rows follow the seven header rows
     * instead of seven.
     */
    private final int tableThirty [][] = {
        {98, 98, 98, 98, 98, 98, 98, 240},
        {98, 98, 98, 98, 98, 98, 98, 16},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 0},
        {98, 98, 98, 98, 98, 98, 98, 6000},
        {98, 98, 98, 98, 98, 98, 98, 2},
        {98, 98, 98, 98, 98, 98, 98, 1},
        {99, 99, 41, 4, 43, 99, 99, 0},
        {99, 43, 3, 2, 1, 41, 99, 0},
        {42, 1, 1, 2, 2, 4, 43, 0},
        {99, 44, 42, 5, 44, 45, 99, 0},
        {99, 99, 44, 3, 45, 99, 99, 0},
        {99, 99, 41, 4, 45, 99, 99, 0},
        {99, 42, 2, 2, 3, 44, 99, 0},
        {42, 41, 43, 3, 43, 42, 43, 0},
        {99, 99, 42, 44, 43, 99, 99, 0},
    };
    
    /* Copies the table for the given number (61 to 90) into PuzzleBoard.grid;
     * any other number leaves the grid unchanged.
     */
    protected final void loadTable(int tableNumber) {

        // The number is tested against each value in turn, from 61 upward, and the table used is
        // the one whose position equals tableNumber minus 60: 61 selects tableOne, 75 selects
        // tableFifteen and 90 selects tableThirty, the last reached after 29 failed comparisons.
        if (tableNumber == 61) {
            
            // The grid is sized from the source table before any value is copied, 14 by 8 here.
            // Because the static reference is replaced, any code still holding the previous grid
            // array keeps that array's old contents.
            PuzzleBoard.grid = new int[tableOne.length][tableOne[0].length];
            
            // The row count comes from the new grid, whose length equals tableOne.length, so i
            // never runs past the source table.
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                // The column count is read from row 0 of the new grid, which is 8. This covers
                // every row because every row of every table is 8 entries long.
                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    // Values are copied one int at a time, so the grid shares no array with
                    // tableOne and later writes to PuzzleBoard.grid leave tableOne unchanged.
                    PuzzleBoard.grid[i][j] = tableOne[i][j];
                }
            }
        } 
        
        else if (tableNumber == 62) {
            
            // For 62 the new grid is 14 by 8. After the copy, grid[0][7] is 58 and grid[1][7] is
            // 38, the only header values that differ from tableOne's 50 and 19.
            PuzzleBoard.grid = new int[tableTwo.length][tableTwo[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableTwo[i][j];
                }
            }
        }
        
        else if (tableNumber == 63) {
            // For 63 the grid is 14 by 8. The lower rows carry column 7 values, so grid[9][7] ends
            // up 131 and grid[13][7] ends up 136.
            PuzzleBoard.grid = new int [tableThree.length][tableThree[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableThree[i][j];
                }
            }
        }
        
        else if (tableNumber == 64) {
            // For 64, after the copy grid[0][7] is 54, grid[1][7] is 34 and grid[4][7] is 5000.
            PuzzleBoard.grid = new int [tableFour.length][tableFour[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableFour[i][j];
                }
            }
        }
        
        else if (tableNumber == 65) {
            // For 65, column 7 of the copied grid reads 0 in row 7, then 130 in grid[8][7] down to
            // 131 in grid[13][7].
            PuzzleBoard.grid = new int [tableFive.length][tableFive[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableFive[i][j];
                }
            }
        }
        
        else if (tableNumber == 66) {
            // For 66, grid[4][7] becomes 7000 and grid[7] holds 11, 45, 43, 44, 41, 42, 11, 0.
            PuzzleBoard.grid = new int [tableSix.length][tableSix[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {
                
                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableSix[i][j];
                }
            }
        }
        
        else if (tableNumber == 67) {
            // For 67, after the copy grid[0][7] is 65, grid[1][7] is 28 and grid[4][7] is 7000.
            PuzzleBoard.grid = new int [tableSeven.length][tableSeven[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableSeven[i][j];
                }
            }
        }
        
        else if (tableNumber == 68) {
            // For 68, grid[1][7] becomes 14 and grid[4][7] becomes 4000.
            PuzzleBoard.grid = new int [tableEight.length][tableEight[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableEight[i][j];
                }
            }
        }
        
        else if (tableNumber == 69) {
            // For 69, after the copy column 7 of rows 0, 1 and 4 reads 50, 25 and 6000.
            PuzzleBoard.grid = new int [tableNine.length][tableNine[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableNine[i][j];
                }
            }
        }
        
        else if (tableNumber == 70) {
            
            // For 70, after the copy grid[0][7] is 60, grid[1][7] is 12 and grid[4][7] is 6000.
            PuzzleBoard.grid = new int [tableTen.length][tableTen[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableTen[i][j];
                }
            }
        }
        
        else if (tableNumber == 71) {
            // For 71, after the copy grid[0][7] is 50 and grid[1][7] is 32.
            PuzzleBoard.grid = new int [tableEleven.length][tableEleven[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableEleven[i][j];
                }
            }
        }
        
        else if (tableNumber == 72) {
            // For 72, after the copy grid[0][7] is 45 and grid[1][7] is 29.
            PuzzleBoard.grid = new int [tableTwelve.length][tableTwelve[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableTwelve[i][j];
                }
            }
        }
        
        else if (tableNumber == 73) {
            // For 73, grid[0][7] becomes 58 and grid[1][7] becomes 26.
            PuzzleBoard.grid = new int [tableThirteen.length][tableThirteen[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableThirteen[i][j];
                }
            }
        }
        
        else if (tableNumber == 74) {
            // For 74, grid[1][7] becomes 0 and grid[13][7] becomes 172, the only nonzero column 7
            // entry below the header rows.
            PuzzleBoard.grid = new int [tableFourteen.length][tableFourteen[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableFourteen[i][j];
                }
            }
        }
        
        else if (tableNumber == 75) {
            // For 75, the result is 14 by 8 with grid[0][7] equal to 80, grid[4][7] equal to 4000
            // and grid[5][7] equal to 2.
            PuzzleBoard.grid = new int[tableFifteen.length][tableFifteen[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableFifteen[i][j];
                }
            }
        }
        
        else if (tableNumber == 76) {
            
            // For 76, grid[0][7] becomes 90 and grid[4][7] becomes 3500. Rows 7 to 11 of the
            // result equal what 75 would give.
            PuzzleBoard.grid = new int[tableSixteen.length][tableSixteen[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableSixteen[i][j];
                }
            }
        }
        
        else if (tableNumber == 77) {
            // For 77, after the copy grid[0][7] is 42, grid[1][7] is 30 and grid[4][7] is 3500.
            PuzzleBoard.grid = new int[tableSeventeen.length][tableSeventeen[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableSeventeen[i][j];
                }
            }
        }
        
        else if (tableNumber == 78) {
            // For 78, after the copy column 7 of rows 0, 1 and 4 reads 50, 30 and 4500.
            PuzzleBoard.grid = new int[tableEighteen.length][tableEighteen[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableEighteen[i][j];
                }
            }
        }
        
        else if (tableNumber == 79) {
            // For 79, after the copy grid[1][7] is 11 and grid[4][7] is 5500.
            PuzzleBoard.grid = new int[tableNineteen.length][tableNineteen[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableNineteen[i][j];
                }
            }
        }
        
        else if (tableNumber == 80) {
            // For 80, after the copy grid[1][7] is 13 and grid[4][7] is 4500.
            PuzzleBoard.grid = new int[tableTwenty.length][tableTwenty[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableTwenty[i][j];
                }
            }
        }
        
        else if (tableNumber == 81) {
            // For 81, grid[0][7] becomes 150, and grid[12][7] and grid[13][7] become 133 and 132.
            PuzzleBoard.grid = new int[tableTwentyOne.length][tableTwentyOne[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {
                
                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableTwentyOne[i][j];
                }
            }
        }
        
        else if (tableNumber == 82) {
            // For 82, after the copy grid[1][7] is 9 and grid[4][7] is 5500.
            PuzzleBoard.grid = new int[tableTwentyTwo.length][tableTwentyTwo[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableTwentyTwo[i][j];
                }
            }
        }
        
        else if (tableNumber == 83) {
            
            // For 83, after the copy grid[0][7] is 52, grid[1][7] is 10 and grid[4][7] is 6000.
            PuzzleBoard.grid = new int[tableTwentyThree.length][tableTwentyThree[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableTwentyThree[i][j];
                }
            }
        }
        
        else if (tableNumber == 84) {
            // For 84, rows 2, 3, 5 and 6 of column 7 all become 2, and grid[9][7] to grid[13][7]
            // read 131, 130, 136, 135, 132.
            PuzzleBoard.grid = new int[tableTwentyFour.length][tableTwentyFour[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableTwentyFour[i][j];
                }
            }
        } 
        
        else if (tableNumber == 85) {
            // For 85, after the copy grid[0][7] is 120, grid[1][7] is 29 and grid[5][7] is 2.
            PuzzleBoard.grid = new int[tableTwentyFive.length][tableTwentyFive[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableTwentyFive[i][j];
                }
            }
        }
        
        else if (tableNumber == 86) {
            
            // For 86, after the copy grid[1][7] is 9 and grid[4][7] is 5000.
            PuzzleBoard.grid = new int[tableTwentySix.length][tableTwentySix[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableTwentySix[i][j];
                }
            }
        }
        
        else if (tableNumber == 87) {
            // For 87, after the copy grid[0][7] is 55 and grid[1][7] is 10.
            PuzzleBoard.grid = new int[tableTwentySeven.length][tableTwentySeven[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableTwentySeven[i][j];
                }
            }
        }
        
        else if (tableNumber == 88) {
            // For 88, every one of grid[7][7] to grid[13][7] becomes nonzero, and grid[2][7] and
            // grid[3][7] are both 3.
            PuzzleBoard.grid = new int[tableTwentyEight.length][tableTwentyEight[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableTwentyEight[i][j];
                }
            }
        }
        
        else if (tableNumber == 89) {
            // For 89, after the copy grid[1][7] is 8 and grid[4][7] is 5500.
            PuzzleBoard.grid = new int[tableTwentyNine.length][tableTwentyNine[0].length];
            
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableTwentyNine[i][j];
                }
            }
        }
        
        else if (tableNumber == 90) {
            // For 90, the grid is 16 by 8 instead of 14 by 8, and grid[0][7] becomes 240.
            PuzzleBoard.grid = new int[tableThirty.length][tableThirty[0].length];
            
            // Here i runs from 0 to 15, the only branch whose row loop goes past 14 passes,
            // because the bound is taken from the new 16-row grid.
            for (int i = 0; i < PuzzleBoard.grid.length; i++) {

                for (int j = 0; j < PuzzleBoard.grid[0].length; j++) {
                    
                    PuzzleBoard.grid[i][j] = tableThirty[i][j];
                }
            }
        }
    }
    
    /**
     * Package-private, so only code in package app can create instances. refTo is stored as given,
     * including null.
     */
    MatrixTables(PuzzleBoard refTo) {
        this.owner = refTo;
    }
}
