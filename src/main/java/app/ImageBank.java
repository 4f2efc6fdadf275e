/*
 * Loads every image the game uses into static fields when an instance is constructed; other
 * classes then read the fields directly and the instance itself holds nothing. All loads run
 * inside one try block in a fixed order. If a load throws, the trace is printed and fields
 * assigned after that point keep their earlier value, which is null on a first construction.
 * Several arrays are filled from numbered files in a folder, and three frame sets are cut from a
 * single horizontal strip image.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ImageBank
{
  public static Image magicCircle;
	public static Image cross;
	public static Image blank;
	public static Image goalAlert;
	public static Image nextLevelButton;
	public static Image noButton;
	protected static Image transition;
	 protected static Image blockTile;
	protected static Image baseTileAlt;
	protected static Image backButton;
    public static Image blueTile;
    public static Image mainBackground;
    protected static Image header;
    /**
     * Four equal-width frames cut from the treasure strip in the constructor.
     */
    protected static Image[] treasureFrames;
    protected static Image[] circleLeftFrames; 
    protected static Image[] circleRightFrames; 
    protected static Image[] circleUpFrames; 
    protected static Image[] circleDownFrames;
    /**
     * Ten frames read from files numbered 1 to 10 and stored at indexes 0 to 9.
     */
    private static Image[] animationFrames;
    public static Image goalAlertTop;
    public static Image bombAnim;
    public static Image bullet;
    /**
     * Four frames cut from one sheet strip; LevelSelectCanvas uses the size of frame 0 as the hit
     * area of its back button.
     */
    public static Image[] sheetFrames;
    public static Image[] bubbleImages;
    public static Image[] gemImages;
    public static Image[] lineFrames;
    public static Image leftArrow;
    public static Image rightArrow;
    public static Image[] spriteFrames;
   public static Image goalRow;
   public static Image brickIcon;
   public static Image[] starStates;
   protected static Image dimOverlay;
   protected static Image playButton;
   protected static Image lockIcon;
   protected static Image unlockIcon;
   protected static Image[] starIcons;
   protected static Image helpButton;
   protected static Image aboutButton;
   protected static Image moveIcon;
   protected static Image exitButton;
   protected static Image downloadButton;
   protected static Image soundOnButton;
   protected static Image soundOffButton;
   public static Image[] backgrounds;
    protected static Image[] treasureAltFrames;
    protected static Image levelBackground;
    protected static Image iceTile;
    protected static Image iceTileAlt;
    protected static Image border;
    protected static Image borderAlt;
    protected static Image cornerTopLeft;
    protected static Image cornerTopRight;
    protected static Image cornerBottomRight;
    protected static Image cornerBottomLeft;
    protected static Image iceAnim;
    protected static Image scoreButton;
    protected static Image rightButton;
    protected static Image progressBar;
	public static Image nextButton;
	public static Image menuButton;
	public static Image checkMark;
	public static Image failMark;
	public static Image pausePanel;
	public static Image retryButton;
    public static Image back1Background;
     public static Image topBorder;
     public static Image stoneTile;
     public static Image stoneTileAlt;
     public static Image steelTile;
     public static Image stoneAnim;
     public static Image blinkHorizontal;
     public static Image blinkVertical;
     public static Image bombImage;
     public static Image winImage;
     public static Image loseImage;

   /**
    * Must run before any code that reads these fields. SplashCanvas builds one in its constructor
    * before it creates MainCanvas, and LevelSelectCanvas reads unlockIcon's size in its own
    * constructor.
    */
   protected ImageBank()
   {
		// One try covers every load, so the order here decides which fields exist after a failure:
		// playButton is first and animationFrames is last.
		try {
			
			 playButton= Image.createImage("/play1.png");
			 
			 lockIcon = Image.createImage("/lock.png");
			 unlockIcon = Image.createImage("/unlock.png");
			 border = Image.createImage("/border.png");
			 borderAlt = Image.createImage("/border1.png");
			 topBorder = Image.createImage("/tborder.png");
			 iceAnim = Image.createImage("/iceanim.png");
			 
			 stoneAnim = Image.createImage("/stoneanim.png");
			 // Markers like this one are printed between groups of loads, so the last marker shown
			 // tells how far loading got before a failure.
			 System.out.println("Testing ...00");
			 blinkHorizontal = Image.createImage("/blinkHr.png");
			 blinkVertical = Image.createImage("/blinkVr.png");
			 bombImage = Image.createImage("/bomb.png");
			 winImage = Image.createImage("/win.png");
			 loseImage = Image.createImage("/lose.png");
			 brickIcon = Image.createImage("/back2.png");
			 nextLevelButton = Image.createImage("/yesbutton.png");
			 noButton= Image.createImage("/nobutton.png");
			 scoreButton = Image.createImage("/score_button.png");
			 rightButton = Image.createImage("/right_button.png");
			 progressBar = Image.createImage("/progress_bar.png");
			 exitButton = Image.createImage("/exit.png");
			 downloadButton = Image.createImage("/download.png");
			 helpButton = Image.createImage("/help1.png");
			 aboutButton= Image.createImage("/about.png");
			 Image scoresButton= Image.createImage("/score1.png");
			 soundOnButton =  Image.createImage("/Sound1.png");
			 soundOffButton =  Image.createImage("/Sound2.png");
			 moveIcon = Image.createImage("/move.png");
			 magicCircle = Image.createImage("/magiccircle.png");
			 stoneTile = Image.createImage("/stone.png");
			 stoneTileAlt = Image.createImage("/stone1.png");
			 steelTile = Image.createImage("/steel.png");
			 goalAlertTop = Image.createImage("/goalalert.png");
			 // goalAlertTop, goalAlert and, further down, dimOverlay each load goalalert.png with
			 // their own call.
			 goalAlert = Image.createImage("/goalalert.png");
			 goalRow = Image.createImage("/line.png");
			 cross = Image.createImage("/cross.png");
			 blank = Image.createImage("/blank.png");
			 leftArrow = Image.createImage("/left.png");
			 rightArrow = Image.createImage("/right.png");
			 System.out.println("Testing ...0011");
			// blockTile and baseTileAlt are protected, so only subclasses and other classes in the
			// app package can read them.
			blockTile = Image.createImage("/base.png");
			baseTileAlt = Image.createImage("/base1.png");
			blueTile = Image.createImage("/blue.png");
			back1Background = Image.createImage("/back1.png");
			System.out.println("Testing ...11");
			 bombAnim= Image.createImage("/bombanim.png");
			 iceTile = Image.createImage("/ice.png");
			 iceTileAlt = Image.createImage("/ice1.png");
			 nextButton = Image.createImage("/next.png");
			 backButton = Image.createImage("/back.png");
			 menuButton= Image.createImage("/pause.png");
			 checkMark = Image.createImage("/yes.png");
			 failMark = Image.createImage("/no.png");
			 pausePanel = Image.createImage("/option.png");
			 retryButton = Image.createImage("/retry.png");
		  	cornerTopLeft = Image.createImage("/co.png");
		  	cornerTopRight = Image.createImage("/co1.png");
		  	cornerBottomRight = Image.createImage("/co2.png");
		  	cornerBottomLeft = Image.createImage("/co3.png");
		  	header = Image.createImage("/header1.png");
		  	dimOverlay  = Image.createImage("/goalalert.png");
		  	System.out.println("Testing ...22");
		  	// backgrounds
		  	mainBackground = Image.createImage("/main_bg.jpg");
		  	levelBackground = Image.createImage("/level.png");
		
		  	System.out.println("Testing ...33");
			 starStates = new Image[2];
			 starStates[0]  =
					Image.createImage("/star_Y.png");
			 starStates[1]  =
					Image.createImage("/star_N.png");
			 
			 starIcons = new Image[2];
			 starIcons[0]  =
					Image.createImage("/star.png");
			 starIcons[1]  =
					Image.createImage("/star1.png");
			
			 
			 // Reads /bubble/0.png through /bubble/7.png.
			 bubbleImages = new Image[8];
			 for ( int i = 0; i < 8; i++)
		        {
			 		bubbleImages[i]  =
		                    Image.createImage("/bubble/" + i + ".png");
		        }
			 System.out.println("Testing ...33gems");
			 gemImages = new Image[8];
			 for ( int i = 0; i < 8; i++)
		        {
				 // The prefix 1 is text, so i from 0 to 7 reads /bubble/10.png through
				 // /bubble/17.png from the same folder as the bubbles.
				 gemImages[i]  =
		                    Image.createImage("/bubble/1" + i + ".png");
		        }
			 
			 // Four frames from /line/0.png to /line/3.png.
			 lineFrames = new Image[4];
			 for ( int i = 0; i < 4; i++)
		        {
				 lineFrames[i]  =
		                    Image.createImage("/line/" + i + ".png");
		        }
			bullet = Image.createImage("/bullet.png");
			System.out.println("Testing ...33bullets");
			 // Each of the four circle arrays holds eight frames from its own folder: circle_D,
			 // circle_L, circle_R and circle_U.
			 circleDownFrames = new Image[8];
			 for ( int i = 0; i < 8; i++)
		        {
				 circleDownFrames[i]  =
		                    Image.createImage("/circle_D/" + i + ".png");
		        }
			 
	        circleLeftFrames = new Image[8];
			 
			 for ( int i = 0; i < 8; i++)
		        {
				 circleLeftFrames[i]  =
		                    Image.createImage("/circle_L/" + i + ".png");
		        }
			 
			 circleRightFrames = new Image[8];

			 for ( int i = 0; i < 8; i++)
		        {
				 circleRightFrames[i]  =
		                    Image.createImage("/circle_R/" + i + ".png");
		        }
			 circleUpFrames = new Image[8];
			 
			 for ( int i = 0; i < 8; i++)
		        {
				 circleUpFrames[i]  =
		                    Image.createImage("/circle_U/" + i + ".png");
		        }
			 // treasure frames, cut from one strip
			 
			 treasureFrames = new Image[4];
		     // The strip is only a source for cutting; no field keeps it after the frames are
		     // made.
		     Image treasureStrip   =
		                    Image.createImage("/treasure.png");
		       for(int i = 0;i<treasureFrames.length;i++){
		     	  // Each frame is a quarter of the strip width. For a 200 pixel strip, frame i
		     	  // starts at x = 50*i and is 50 wide. When the width is not a multiple of four,
		     	  // integer division drops the leftover right-hand columns.
		     	  treasureFrames[i] = Image.createImage(treasureStrip, i * (treasureStrip.getWidth()/treasureFrames.length), 0, treasureStrip.getWidth()/treasureFrames.length, treasureStrip.getHeight(), Sprite.TRANS_NONE);
		        }
		       System.out.println("Testing ...33treasure");
		     
		       // alternate treasure frames
		       treasureAltFrames = new Image[4];
		       Image treasureAltStrip   =
		                    Image.createImage("/treasure1.png");
		         for(int i = 0;i<treasureAltFrames.length;i++){
		    	  // Same quarter-width cut as treasureFrames, from treasure1.png.
		    	  treasureAltFrames[i] = Image.createImage(treasureAltStrip,i*(treasureAltStrip.getWidth()/treasureAltFrames.length), 0, treasureAltStrip.getWidth()/treasureAltFrames.length, treasureAltStrip.getHeight(), Sprite.TRANS_NONE);
		        }
			 // Eight frames from /sprite/0.png to /sprite/7.png; the loop bound follows the array
			 // length.
			 spriteFrames = new Image[8];
			 for ( int i = 0; i < spriteFrames.length; i++)
		        {
			 		spriteFrames[i]  =
		                    Image.createImage("/sprite/" + i + ".png");
		        }
			 System.out.println("Testing ...55");
		       sheetFrames = new Image[4];
		       Image sheetStrip   =
		                    Image.createImage("/sheet.png");
		       for(int i = 0;i<sheetFrames.length;i++){
		    	  // Same quarter-width cut as the treasure frames.
		    	  sheetFrames[i] = Image.createImage(sheetStrip, i * (sheetStrip.getWidth()/sheetFrames.length), 0, sheetStrip.getWidth()/sheetFrames.length , sheetStrip.getHeight(), Sprite.TRANS_NONE);
		         
		        }
		       System.out.println("Testing ...66");
			// Three backgrounds, read from /bg/0.jpg to /bg/2.jpg.
			backgrounds = new Image[3];
			for(int i = 0;i<3;i++){
				backgrounds[i]  =
					Image.createImage("/bg/" + i + ".jpg");
			}
			
			transition =
						Image.createImage("/trans.png");
			
			animationFrames = new Image[10];
			// The loop counts from 1 to match the file names 1.png to 10.png, so each frame is
			// stored at i-1.
			for ( int i = 1; i<=10; i++)
	        {
				animationFrames[i-1]  = Image.createImage("/animation/" + i + ".png");
	        }
			
		}
		catch (IOException ioe)
		{
			// A resource that cannot be read lands here. The assignments after it in the try are
			// skipped and not retried.
			ioe.printStackTrace();
		}
		catch (Exception e)
		{
			// Any other exception takes the same path: the trace is printed and construction
			// completes normally.
			e.printStackTrace();
		}
		
	   }
	  
}
