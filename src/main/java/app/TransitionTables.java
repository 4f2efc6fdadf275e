/*
 * Holds thirty fixed 14-by-8 integer tables and loads any one of them into the static grid of
 * PuzzleBoard when asked. The constructor builds every table once and keeps the board it was
 * given. copyTable maps a number from 31 to 60 onto tableOne through tableThirty (the number minus
 * 30) and copies that table cell by cell into a newly allocated PuzzleBoard.grid. Every table is
 * assigned in the constructor, so all of them exist before copyTable can be called. Because the
 * grid is static, each load replaces whatever the previous call put there, for the PuzzleBoard
 * class as a whole.
 */
package app;

/**
 * A final class whose constructor has no access modifier, so only code in the app package can
 * create it; after construction its one behaviour is copyTable.
 */
public final class TransitionTables {
	/*
	 * target : the board passed in at construction
	 * 
	 * table# : a reference to the each transition data
	 * 
	 * Transition data are given as an int[14][8] array.
	 */
	private PuzzleBoard target;
	/**
	 * All thirty tables share one layout. In rows 0 to 6 the first seven cells are always 98 and
	 * only column 7 differs; rows 7 to 13 carry seven varying cells plus a column-7 value. final
	 * fixes the references, not the cells, and within this class the tables are only read, by
	 * copyTable.
	 */
	private final int[][] tableOne, tableTwo, tableThree, tableFour, tableFive, tableSix, tableSeven, tableEight, tableNine, tableTen, tableEleven, tableTwelve, tableThirteen, tableFourteen, tableFifteen, tableSixteen, tableSeventeen, tableEighteen, tableNineteen, tableTwenty, tableTwentyOne, tableTwentyTwo, tableTwentyThree, 
		tableTwentyFour, tableTwentyFive, tableTwentySix, tableTwentySeven, tableTwentyEight, tableTwentyNine, tableThirty;
	
	/**
	 * Constructor and init the transition data tables.
	 */
	TransitionTables(PuzzleBoard board) {
		// Loaded by copyTable(31). Column 7 in every table follows one of two patterns: either row
		// 1 is non-zero and rows 2, 3 and 7 to 13 are 0, as here with 20, or row 1 is 0, rows 2
		// and 3 hold the same small value, and some lower rows are non-zero.
		tableOne = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 45},
			{98, 98, 98, 98, 98, 98, 98, 20},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 5300},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{01 , 01 , 01 , 01 , 01 , 01 , 01 , 0},
			{01,  41,  19,  41,  41,  41, 01, 0},
			{01,  41,  19,  19,  19,  19, 01, 0},
			{01,  99,  99,  99,  19,  41, 01, 0},
			{01,  19,  19,  99,  19,  41, 01, 0},
			{01,  41,  41,  99,  19,  41, 01, 0},
			{01 , 01 , 01 , 01 , 01 , 01 , 01 , 0}
		};
		
		// Loaded by copyTable(32); follows the first pattern, with 13 in row 1. It mixes 01 and 1:
		// a leading zero makes a Java literal octal, which leaves 01 to 07 unchanged but makes 010
		// mean 8 and 08 or 09 fail to compile.
		tableTwo = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 40},
			{98, 98, 98, 98, 98, 98, 98, 13},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 4300},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{99,  99,  99,  29,  41,  41,  41, 0},
			{41,  41,  41,  29,   1,   1,   1, 0},
			{01,  01,  01,  01,  01,  01,  01, 0},
			{01,  01,  01,  99,  99,  99,  99, 0},
			{99,  99,  99,  99,   1,   1,   1, 0},
			{01,  01,  01,  29,   1,   1,   1, 0},
			{01,  01,  01,  29,  41,  41,  41, 0}
		};
		
		// Loaded by copyTable(33); follows the second pattern, with 01 in rows 2 and 3 of column 7
		// and the values 130 to 135 in rows 8 to 13, while row 7 stays 0.
		tableThree = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 40},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 4300},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{11 ,  29,  29,  29,  29,  29,  29, 0},
			{11 ,  29,  11,  11,  11,  11,  11, 135},
			{11,  29,  11,  11,  11,  11,  11, 131},
			{11,  11,  29,  11,  11,  11,  11, 130},
			{11,  11,  11,  11,  11,  29,  11, 134},
			{11,  11,  11,  11,  11,  29,  11, 133},
			{29,  29,  29,  29,  29,  29,  11, 132}
		};
		
		// Loaded by copyTable(34); follows the first pattern, with 34 in row 1. Its lower cells
		// mix 11 to 15 with 21, 23 and runs of 99.
		tableFour = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 150},
			{98, 98, 98, 98, 98, 98, 98,  34},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 4300},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{11, 11, 13, 12, 15, 15, 12, 0},
			{15, 12, 14, 13, 14, 15, 15, 0},
			{13, 12, 99, 99, 99, 99, 99, 0},
			{12, 13, 99, 99, 99, 99, 99, 0},
			{12, 11, 14, 14, 15, 12, 21, 0},
			{12, 12, 12, 12, 12, 12, 23, 0},
			{99, 99, 99, 99, 99, 12, 11, 0}
		};
		
		// Loaded by copyTable(35); follows the second pattern, with 01 in rows 2 and 3, and rows 8
		// to 13 of column 7 all non-zero.
		tableFive = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 150},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 4300},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{99,  11,  99,  11,  99,  11,  99, 0},
			{11,  11,  66,  11,  11,  66,  11, 135},
			{11,  11,  11,  66,  66,  11,  11, 130},
			{99,  11,  66,  11,  11,  66,  99, 136},
			{99,  11,  11,  11,  11,  11,  99, 134},
			{99,  11,  11,  11,  11,  11,  99, 132},
			{11,  11,  11,  99,  11,  11,  11, 131}
		};
		
		// Loaded by copyTable(36); follows the first pattern, with 28 in row 1. Tables six through
		// nine all hold 4500 in row 4.
		tableSix = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 48},
			{98, 98, 98, 98, 98, 98, 98, 28},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 4500},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{41,  41,  41,  41,  99,  99,  99, 0},
			{41,  41,  41,  41,  99,  99,  99, 0},
			{44,  44,  44,  44,  99,  99,  99, 0},
			{44,  44,  44,  44,  11,  11,  11, 0},
			{11,  11,  11,  11,  11,  11,  11, 0},
			{99,  99,  99,  99,  11,   1,  11, 0},
			{99,  99,  99,  99,   1,   1,   1, 0}
		};
		
		// Loaded by copyTable(37); follows the first pattern, with 24 in row 1, so column 7 is
		// zero in every lower row.
		tableSeven = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 150},
			{98, 98, 98, 98, 98, 98, 98,  24},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 4500},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{99,  11,  11,  11,  11,  11,  99, 0},
			{99,  11,  11,  11,  11,  11,  99, 0},
			{99,  99,  01,  01,  01,  99,  99, 0},
			{01,  99,  01,  01,  01,  99,  01, 0},
			{11,  29,  29,  29,  29,  29,  11, 0},
			{11,  29,  29,  29,  29,  29,  11, 0},
			{01,  99,  01,  01,  01,  99,  01, 0}
		};
		
		// Loaded by copyTable(38); follows the second pattern, with 01 in rows 2 and 3, and
		// column-7 values from 151 to 174 in rows 9 to 13.
		tableEight = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 60},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 4500},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{99,  99, 01, 01, 01, 99, 99, 0},
			{01,  99, 99, 01, 99, 99, 01, 0},
			{01, 01, 99, 99, 99, 01, 01, 166},
			{01, 01, 01, 01, 01, 01, 01, 160},
			{01, 01, 01, 01, 01, 01, 01, 151},
			{01, 01, 01, 01, 01, 01, 01, 155},
			{01, 01, 99, 99, 99, 01, 01, 174}
		};
		
		// Loaded by copyTable(39); follows the second pattern, but only rows 10 to 12 of column 7
		// are non-zero (174, 176, 175). Its row-0 value of 180 is the largest row-0 value in any
		// table.
		tableNine = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 180},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 4500},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{11, 11, 99, 99, 11, 11, 11, 0},
			{11, 11, 66, 66, 11, 11, 11, 0},
			{11, 11, 11, 11, 11, 11, 11, 0},
			{11, 11, 11, 11, 11, 11, 11, 174},
			{99, 99, 99, 99, 99, 99, 99, 176},
			{11, 11, 11, 11, 11, 11, 11, 175},
			{11, 11, 11, 11, 11, 11, 11, 0}
		};
		
		// Loaded by copyTable(40); follows the first pattern, with 44 in row 1. Tables ten to
		// twelve share 4800 in row 4.
		tableTen = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 45},
			{98, 98, 98, 98, 98, 98, 98, 44},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 4800},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{11,  11,  11,  11,  11,  11,  11, 0},
			{11,  11,  11,  11,  11,  11,  11, 0},
			{99,  11,  41,  41,  41,  41,  11, 0},
			{99,  11,  1,  41,  41,  1,  11, 0},
			{99,  11,  41,  41,  41,  41,  11, 0},
			{11,  11,  11,  11,  11,  11,  11, 0},
			{11,  11,  11,  11,  11,  11,  11, 0}
		};
		
		// Loaded by copyTable(41); follows the first pattern, with 38 in row 1. Its lower cells
		// use only 11, 21, 41 and 99.
		tableEleven = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 40},
			{98, 98, 98, 98, 98, 98, 98, 38},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 4800},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{99,  11,  11,  11,  11,  11,  99, 0},
			{99,  11,  11,  11,  11,  11,  99, 0},
			{41,  41,  41,  41,  41,  41,  41, 0},
			{99,  21,  21,  21,  21,  21,  99, 0},
			{99,  21,  21,  21,  21,  21,  99, 0},
			{41,  41,  41,  99,  41,  41,  41, 0},
			{99,  21,  21,  21,  21,  21,  99, 0}
		};
		
		// Loaded by copyTable(42); follows the first pattern, with 34 in row 1, the same value
		// tableFour and tableThirty hold there.
		tableTwelve = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 45},
			{98, 98, 98, 98, 98, 98, 98, 34},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 4800},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{31,  31,  31,  11,  11,  11,  31, 0},
			{34,  01,  01,  01,  01,  01,  31, 0},
			{34,  01,  01,  01,  01,  01,  31, 0},
			{34,  66,  11,  66,  11,  66,  31, 0},
			{34,  11,  66,  11,  66,  11,  31, 0},
			{34,  01,  01,  01,  01,  01,  31, 0},
			{31,  31,  31,  31,  31,  31,  31, 0}
		};
		
		// Loaded by copyTable(43); follows the second pattern, with 02 in rows 2 and 3 and the
		// values 131 to 135 in rows 9 to 13 of column 7.
		tableThirteen = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 60},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 5800},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{99,  01,  01,  01,  01,  01,  99, 0},
			{99,  01,  01,  01,  01,  01,  99, 0},
			{99,  99,  41,  41,  41,  99,  99, 132},
			{99,  99,  41,  41,  41,  99,  99, 131},
			{99,  99,  41,  41,  41,  99,  99, 135},
			{99,  99,  41,  41,  41,  99,  99, 134},
			{99,  01,  01,  01,  01,  01,  99, 133}
		};
		
		// Loaded by copyTable(44); follows the first pattern, with 47 in row 1. It shares 5800 in
		// row 4 with tables thirteen and fifteen.
		tableFourteen = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 150},
			{98, 98, 98, 98, 98, 98, 98,  47},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 5800},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{11,  11,  11,  99,  11,  11,  11, 0},
			{29,  11,  11,  99,  11,  11,  29, 0},
			{29,  19,  11,  11,  11,  19,  29, 0},
			{29,  19,  11,  11,  11,  19,  29, 0},
			{29,  19,  19,  11,  19,  19,  29, 0},
			{29,  19,  11,  11,  11,  19,  29, 0},
			{29,  19,  11,  11,  11,  19,  29, 0}
		};
		
		// Loaded by copyTable(45); follows the second pattern, with 01 in rows 2 and 3. Column 7
		// is non-zero only in rows 11 to 13 (132, 134, 133).
		tableFifteen = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 140},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 5800},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{99,  99,  11,  11,  11,  99,  99, 0},
			{99,  11,  11,  11,  11,  11,  99, 0},
			{66,  11,  11,  11,  11,  11,  66, 0},
			{11,  66,  66,  11,  66,  66,  11, 0},
			{11,  11,  11,  66,  11,  11,  11, 132},
			{99,  11,  11,  11,  11,  11,  99, 134},
			{99,  99,  11,  11,  11,  99,  99, 133}
		};
		
		// Loaded by copyTable(46); follows the first pattern, with 37 in row 1. Tables sixteen to
		// eighteen share 6000 in row 4.
		tableSixteen = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 48},
			{98, 98, 98, 98, 98, 98, 98, 37},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 6000},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{99,  11,  11,  99,  11,  11,  99, 0},
			{11,  11,  11,  11,  11,  11,  11, 0},
			{11,  11,  11,  11,  11,  11,  11, 0},
			{99,  29,  29,  29,  29,  29,  99, 0},
			{99,  19,  01,  01,  01,  19,  99, 0},
			{99,  29,  29,  29,  29,  29,  99, 0},
			{11,  11,  11,  11,  11,  11,  11, 0}
		};
		
		// Loaded by copyTable(47); follows the first pattern, with 49 in row 1. Its lower cells
		// use only 11 and 66.
		tableSeventeen = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 150},
			{98, 98, 98, 98, 98, 98, 98,  49},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 6000},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{11,  11,  11,  11,  11,  11,  11, 0},
			{11,  11,  11,  11,  11,  11,  11, 0},
			{11,  11,  11,  11,  11,  11,  11, 0},
			{66,  11,  66,  11,  66,  11,  66, 0},
			{11,  66,  11,  66,  11,  66,  11, 0},
			{11,  11,  11,  11,  11,  11,  11, 0},
			{11,  11,  11,  11,  11,  11,  11, 0}
		};
		
		// Loaded by copyTable(48); follows the second pattern, with 02 in rows 2 and 3. It is one
		// of three tables, with the twenty-eighth and twenty-ninth, whose column 7 is non-zero in
		// every row from 7 to 13.
		tableEighteen = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 55},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 6000},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{99,  01,  99,  01,  99,  01,  99, 121},
			{66,  01,  66,  01,  66,  01,  66, 136},
			{01,  01,  01,  01,  01,  01,  01, 134},
			{01,  01,  01,  01,  01,  01,  01, 132},
			{01,  01,  01,  01,  01,  01,  01, 130},
			{01,  01,  01,  01,  01,  01,  01, 125},
			{01,  99,  01,  99,  01,  99,  01, 123}
		};
		
		// Loaded by copyTable(49); follows the second pattern, with 02 in rows 2 and 3. Its row-4
		// value of 5500 appears in no other table.
		tableNineteen = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 150},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 5500},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{99,  01,  01,  11,  01,  01,  99, 0},
			{99,  99,  11,  11,  11,  99,  99, 0},
			{99,  99,  11,  11,  11,  99,  99, 131},
			{99,  41,  41,  41,  41,  41,  99, 135},
			{99,  99,  11,  11,  11,  99,  99, 134},
			{99,  99,  11,  11,  11,  99,  99, 133},
			{99,  01,  01,  11,  01,  01,  99, 132}
		};
		
		// Loaded by copyTable(50); follows the first pattern, with 43 in row 1. Tables twenty to
		// twenty-five all hold 6300 in row 4.
		tableTwenty = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 53},
			{98, 98, 98, 98, 98, 98, 98, 43},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 6300},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{41,  11,  11,  11,  11,  99,  99, 0},
			{41,  11,  11,  11,  11,  11,  99, 0},
			{41,  11,  11,  11,  11,  11,  41, 0},
			{41,  11,  11,  66,  66,  11,  41, 0},
			{41,  11,  11,  66,  66,  11,  41, 0},
			{99,  11,  11,  11,  11,  11,  41, 0},
			{99,  99,  11,  11,  11,  11,  41, 0}
		};
		
		// Loaded by copyTable(51); follows the first pattern, with 31 in row 1, so its lower
		// column 7 is all zero.
		tableTwentyOne = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 47},
			{98, 98, 98, 98, 98, 98, 98, 31},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 6300},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{99,  99,  11,  11,  11,  99,  99, 0},
			{99,  99,  99,  11,  99,  99,  99, 0},
			{99,  99,  11,  11,  11,  99,  99, 0},
			{11,  11,  11,  11,  11,  11,  11, 0},
			{11,  99,  99,  41,  99,  99,  11, 0},
			{11,  11,  41,  41,  41,  11,  11, 0},
			{11,  11,  11,  11,  11,  11,  11, 0}
		};
		
		// Loaded by copyTable(52); follows the first pattern, with 18 in row 1.
		tableTwentyTwo = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 40},
			{98, 98, 98, 98, 98, 98, 98, 18},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 6300},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{11,  11,  41,  41,  41,  11,  11, 0},
			{11,  11,  11,  41,  11,  11,  11, 0},
			{99,  01,  01,  01,  01,  01,  99, 0},
			{99,  99,  01,  01,  01,  99,  99, 0},
			{99,  11,  11,  99,  11,  11,  99, 0},
			{99,  99,  01,  01,  01,  99,  99, 0},
			{99,  01,  01,  01,  01,  01,  99, 0}
		};
		
		// Loaded by copyTable(53); follows the second pattern, with 03 in rows 2 and 3, and column
		// 7 is non-zero only in rows 11 to 13.
		tableTwentyThree = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 65},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 03},
			{98, 98, 98, 98, 98, 98, 98, 03},
			{98, 98, 98, 98, 98, 98, 98, 6300},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{99,  01,  01,  01,  41,  41,  99, 0},
			{01,  01,  01,  01,  41,  41,  41, 0},
			{01,  01,  01,  01,  41,  41,  41, 0},
			{01,  01,  01,  01,  41,  41,  41, 0},
			{41,  41,  41,  01,  01,  01,  01, 132},
			{41,  41,  41,  01,  01,  01,  01, 133},
			{99,  41,  41,  41,  01,  01,  99, 131}
		};
		
		// Loaded by copyTable(54); follows the first pattern, with 33 in row 1 and 120 in row 0.
		tableTwentyFour = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 120},
			{98, 98, 98, 98, 98, 98, 98,  33},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 6300},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{11,  11,  11,  99,  99,  99,  99, 0},
			{11,  11,  11,  99,  99,  99,  99, 0},
			{11,  11,  19,  41,  19,  99,  99, 0},
			{11,  11,  41,  19,  41,  99,  99, 0},
			{11,  11,  19,  41,  19,  11,  11, 0},
			{99,  99,  19,  41,  19,  11,  11, 0},
			{99,  99,  41,  19,  41,  11,  11, 0}
		};
		
		// Loaded by copyTable(55); follows the second pattern, with 03 in rows 2 and 3. Its 9s
		// carry no leading zero because 09 is not a valid Java literal.
		tableTwentyFive = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 140},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 03},
			{98, 98, 98, 98, 98, 98, 98, 03},
			{98, 98, 98, 98, 98, 98, 98, 6300},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{99,  99,  01,  01,  01,  99,  99, 0},
			{99,  01,  01,  01,  9,  9,  99, 0},
			{01,  01,  01,  9,  9,  01,  01, 133},
			{01,  01,  9,  9,  01,  01,  01, 125},
			{01,  9,  9,  01,  01,  41,  41, 121},
			{99,  9,  01,  01,  41,  41,  99, 132},
			{99,  99,  01,  41,  41,  99,  99, 134}
		};
		
		// Loaded by copyTable(56); follows the first pattern, with 23 in row 1. In every lower
		// row, columns 0 to 2 are 01 and columns 4 to 6 are 44; only column 3 varies.
		tableTwentySix = new int[][] {
			{98, 98, 98, 98, 98, 98, 98,  50},
			{98, 98, 98, 98, 98, 98, 98,  23},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 6500},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{01,  01,  01,  99,  44,  44,  44, 0},
			{01,  01,  01,  99,  44,  44,  44, 0},
			{01,  01,  01,  99,  44,  44,  44, 0},
			{01,  01,  01,  41,  44,  44,  44, 0},
			{01,  01,  01,  41,  44,  44,  44, 0},
			{01,  01,  01,  99,  44,  44,  44, 0},
			{01,  01,  01,  99,  44,  44,  44, 0}
		};
		
		// Loaded by copyTable(57); follows the first pattern, with 40 in row 1. It shares 6500 in
		// row 4 with tables twenty-six and twenty-nine.
		tableTwentySeven = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 150},
			{98, 98, 98, 98, 98, 98, 98,  40},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 6500},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{11,  11,  11,  11,  11,  11,  11, 0},
			{11,  11,  99,  99,  99,  11,  11, 0},
			{11,  11,  11,  11,  11,  11,  11, 0},
			{11,  11,  99,  99,  99,  11,  11, 0},
			{11,  11,  11,  11,  11,  11,  11, 0},
			{11,  11,  99,  99,  99,  11,  11, 0},
			{11,  11,  11,  11,  11,  11,  11, 0}
		};
		
		// Loaded by copyTable(58); follows the second pattern, with 03 in rows 2 and 3 and column
		// 7 non-zero in all of rows 7 to 13 (130 to 136). Its row-4 value of 7500 is the largest
		// of all tables.
		tableTwentyEight = new int[][] {
			{98, 98, 98, 98, 98, 98, 98,  55},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 03},
			{98, 98, 98, 98, 98, 98, 98, 03},
			{98, 98, 98, 98, 98, 98, 98, 7500},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{01,  01,  01,  01,  01,  01,  01, 130},
			{01,  01,  01,  9,  01,  01,  01, 135},
			{01,  01,  9,  9,  9,  01,  01, 136},
			{01,  01,  9,  9,  9,  01,  01, 134},
			{01,  01,  01,  9,  01,  01,  01, 133},
			{01,  01,  01,  01,  01,  01,  01, 132},
			{41,  41,  41,  41,  41,  41,  41, 131}
		};
		
		// Loaded by copyTable(59); follows the second pattern, with 02 in rows 2 and 3. It is the
		// only table whose lower cells include 2, 3, 4 and 5, written as the octal literals 02 to
		// 05, which equal their decimal values.
		tableTwentyNine = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 150},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 6500},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{98, 98, 98, 98, 98, 98, 98, 02},
			{11,  11,  13,  04,  15,  15,  12, 131},
			{15,  14,  13,  05,  14,  12,  13, 130},
			{99,  99,  02,  04,  03,  99,  99, 135},
			{99,  99,  02,  03,  03,  99,  99, 136},
			{99,  99,  03,  02, 01,  99,  99, 134},
			{11,  25,  24,  11,  11,  22,  21, 133},
			{24,  23,  24,  12,  25,  23,  25, 132}
		};
		
		// Loaded by copyTable(60); follows the first pattern, with 34 in row 1 and 7000 in row 4,
		// a value no other table uses.
		tableThirty = new int[][] {
			{98, 98, 98, 98, 98, 98, 98, 60},
			{98, 98, 98, 98, 98, 98, 98, 34},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 0},
			{98, 98, 98, 98, 98, 98, 98, 7000},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{98, 98, 98, 98, 98, 98, 98, 01},
			{99,  12,  12,  99,  14,  12,  13, 0},
			{13,  14,  12,  99,  13,  12,  13, 0},
			{12,  13,  99,  99,  12,  13,  13, 0},
			{15,  99,  99,  99,  12,  15,  14, 0},
			{99,  99,  14,  99,  14,  12,  11, 0},
			{99,  13,  14,  99,  15,  13,  15, 0},
			{14,  12,  99,  99,  14,  13,  15, 0}
		};
		// Keeps the board given at construction. copyTable writes the static PuzzleBoard.grid,
		// which belongs to the class rather than to any one instance.
		target = board;
	}
	
	/**
	 * Copy the transition data for the given table number into the board grid.
	 * @param num table number, 31 to 60; other values leave the grid unchanged
	 */
	protected final void copyTable(int num) {
		// Each branch handles one number. 31 selects tableOne and each step up selects the next
		// table, so num minus 30 gives the table's position; for example, 47 gives 17, which is
		// tableSeventeen. At most one branch runs per call.
		if(num == 31) {
			// A fresh array sized from the table (14 by 8) replaces the grid reference. The table
			// is therefore never aliased: later writes to grid leave it intact, and loading the
			// same number again restores the original values. Code still holding the previous grid
			// array keeps the old contents.
			PuzzleBoard.grid = new int[tableOne.length][tableOne[0].length];
			// Both bounds come from the new grid; using grid[0].length for every row holds only
			// because each table's rows are all the same width, 8.
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					// Copies plain ints one by one, so grid matches the table in content but
					// shares no row array with it.
					PuzzleBoard.grid[i][j] = tableOne[i][j];
				}
			}
		} else if(num == 32) {
			// For 32, grid[0][7] becomes 40 and grid[4][7] 4300, taken from tableTwo.
			PuzzleBoard.grid = new int[tableTwo.length][tableTwo[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableTwo[i][j];
				}
			}
		} else if(num == 33) {
			// For 33, grid[0][7] becomes 40 and grid[2][7] 1.
			PuzzleBoard.grid = new int[tableThree.length][tableThree[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableThree[i][j];
				}
			}
		} else if(num == 34) {
			// For 34, grid[0][7] becomes 150 and grid[1][7] 34.
			PuzzleBoard.grid = new int[tableFour.length][tableFour[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableFour[i][j];
				}
			}
		} else if(num == 35) {
			// For 35, grid[0][7] becomes 150 and grid[8][7] 135.
			PuzzleBoard.grid = new int[tableFive.length][tableFive[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableFive[i][j];
				}
			}
		} else if(num == 36) {
			// For 36, grid[0][7] becomes 48.
			PuzzleBoard.grid = new int[tableSix.length][tableSix[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableSix[i][j];
				}
			}
		} else if(num == 37) {
			// For 37, grid[0][7] becomes 150.
			PuzzleBoard.grid = new int[tableSeven.length][tableSeven[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableSeven[i][j];
				}
			}
		} else if(num == 38) {
			// For 38, grid[0][7] becomes 60 and grid[9][7] 166.
			PuzzleBoard.grid = new int[tableEight.length][tableEight[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableEight[i][j];
				}
			}
		} else if(num == 39) {
			// For 39, grid[0][7] becomes 180 and grid[11][7] 176.
			PuzzleBoard.grid = new int[tableNine.length][tableNine[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableNine[i][j];
				}
			}
		} else if(num == 40) {
			// For 40, grid[0][7] becomes 45.
			PuzzleBoard.grid = new int[tableTen.length][tableTen[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableTen[i][j];
				}
			}
		} else if(num == 41) {
			// For 41, grid[0][7] becomes 40.
			PuzzleBoard.grid = new int[tableEleven.length][tableEleven[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableEleven[i][j];
				}
			}
		} else if(num == 42) {
			// For 42, grid[0][7] becomes 45.
			PuzzleBoard.grid = new int[tableTwelve.length][tableTwelve[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableTwelve[i][j];
				}
			}
		} else if(num == 43) {
			// For 43, grid[0][7] becomes 60 and grid[2][7] 2.
			PuzzleBoard.grid = new int[tableThirteen.length][tableThirteen[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableThirteen[i][j];
				}
			}
		} else if(num == 44) {
			// For 44, grid[0][7] becomes 150.
			PuzzleBoard.grid = new int[tableFourteen.length][tableFourteen[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableFourteen[i][j];
				}
			}
		} else if(num == 45) {
			// For 45, grid[0][7] becomes 140 and grid[4][7] 5800.
			PuzzleBoard.grid = new int[tableFifteen.length][tableFifteen[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableFifteen[i][j];
				}
			}
		} else if(num == 46) {
			// For 46, grid[0][7] becomes 48.
			PuzzleBoard.grid = new int[tableSixteen.length][tableSixteen[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableSixteen[i][j];
				}
			}
		} else if(num == 47) {
			// For 47, grid[0][7] becomes 150.
			PuzzleBoard.grid = new int[tableSeventeen.length][tableSeventeen[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableSeventeen[i][j];
				}
			}
		} else if(num == 48) {
			// For 48, grid[0][7] becomes 55 and grid[7][7] 121.
			PuzzleBoard.grid = new int[tableEighteen.length][tableEighteen[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableEighteen[i][j];
				}
			}
		} else if(num == 49) {
			// For 49, grid[0][7] becomes 150.
			PuzzleBoard.grid = new int[tableNineteen.length][tableNineteen[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableNineteen[i][j];
				}
			}
		} else if(num == 50) {
			// For 50, grid[0][7] becomes 53.
			PuzzleBoard.grid = new int[tableTwenty.length][tableTwenty[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableTwenty[i][j];
				}
			}
		} else if(num == 51) {
			// For 51, grid[0][7] becomes 47.
			PuzzleBoard.grid = new int[tableTwentyOne.length][tableTwentyOne[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableTwentyOne[i][j];
				}
			}
		} else if(num == 52) {
			// For 52, grid[0][7] becomes 40.
			PuzzleBoard.grid = new int[tableTwentyTwo.length][tableTwentyTwo[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableTwentyTwo[i][j];
				}
			}
		} else if(num == 53) {
			// For 53, grid[0][7] becomes 65 and grid[2][7] 3.
			PuzzleBoard.grid = new int[tableTwentyThree.length][tableTwentyThree[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableTwentyThree[i][j];
				}
			}
		} else if(num == 54) {
			// For 54, grid[0][7] becomes 120.
			PuzzleBoard.grid = new int[tableTwentyFour.length][tableTwentyFour[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableTwentyFour[i][j];
				}
			}
		} else if(num == 55) {
			// For 55, grid[0][7] becomes 140.
			PuzzleBoard.grid = new int[tableTwentyFive.length][tableTwentyFive[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableTwentyFive[i][j];
				}
			}
		} else if(num == 56) {
			// For 56, grid[0][7] becomes 50.
			PuzzleBoard.grid = new int[tableTwentySix.length][tableTwentySix[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableTwentySix[i][j];
				}
			}
		} else if(num == 57) {
			// For 57, grid[0][7] becomes 150.
			PuzzleBoard.grid = new int[tableTwentySeven.length][tableTwentySeven[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableTwentySeven[i][j];
				}
			}
		} else if(num == 58) {
			// For 58, grid[0][7] becomes 55 and grid[4][7] 7500.
			PuzzleBoard.grid = new int[tableTwentyEight.length][tableTwentyEight[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableTwentyEight[i][j];
				}
			}
		} else if(num == 59) {
			// For 59, grid[0][7] becomes 150 and grid[7][3] 4.
			PuzzleBoard.grid = new int[tableTwentyNine.length][tableTwentyNine[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableTwentyNine[i][j];
				}
			}
		} else if(num == 60) {
			// For 60, the last number handled, grid[0][7] becomes 60 and grid[4][7] 7000.
			PuzzleBoard.grid = new int[tableThirty.length][tableThirty[0].length];
			for(int i = 0; i < PuzzleBoard.grid.length; i++) {
				for(int j = 0; j < PuzzleBoard.grid[0].length; j++) {
					PuzzleBoard.grid[i][j] = tableThirty[i][j];
				}
			}
		}
	}
}
