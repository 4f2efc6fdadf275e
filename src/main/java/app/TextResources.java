/*
 * Holds shared fonts and the game's display strings. The three fonts are static finals created
 * when the class loads, while the labels are static fields filled only by the constructor, so they
 * stay null until an instance has been created.
 */
package app;

import javax.microedition.lcdui.Font;

public final class TextResources {
	public static final Font smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static final Font boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
	public static final Font titleFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	private static String[] scoreBoardNames;
	public static String scoreLabel;
	private static String[] aboutMenuItems;
	public static String moveLabel;
	public static String rateText;
	public static String suggestText;
	public static String highScoreLabel;
	public static String targetLabel;
	public static String removeAllBricksLabel;
	public static String levelCompleteLabel;
	public static String levelFailedLabel;
	public static String collectTreasuresLabel;
	public static String secondsLabel;
	public static String finishLabel;
	public static String movesBonusLabel;
	public static String timeBonusLabel;
	public static String shuffleLabel;
	public static String helpText;

	/**
	 * Creating another instance reassigns every field to the same values and builds new arrays for
	 * both private lists.
	 */
	public TextResources() {
		rateText = "Rate it in the store, ";
		suggestText = "or suggest to make it better.";
		(scoreBoardNames = new String[4])[0] = "Local_Scores";
		scoreBoardNames[1] = "Today_Top_Scores";
		scoreBoardNames[2] = "Month_Top_Scores";
		scoreBoardNames[3] = "Year_Top_Scores";
		scoreLabel = "Score";
		(aboutMenuItems = new String[2])[0] = " About";
		aboutMenuItems[1] = "Help";
		moveLabel = "Move";
		levelCompleteLabel = "Level Complete";
		levelFailedLabel = "Level Failed";
		targetLabel = "Target";
		removeAllBricksLabel = "Remove All Bricks";
		collectTreasuresLabel = "Collect All Treasures";
		secondsLabel = "Seconds";
		finishLabel = "FinalTry";
		movesBonusLabel = "MoveBonus";
		timeBonusLabel = "TimeBonus";
		shuffleLabel = "NoMoreMatch";
		highScoreLabel = "HighScore";
		helpText = " >     >    help >     >     >     >     >      ";
	}
}
