package app;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * SplashCanvas displays the splash screen of the application.
 */
public final class SplashCanvas extends Canvas
{
	
	    // Instance of the StartMidlet class.
	    public StartMidlet midlet;
	    // Instance of the MainCanvas class.
	    private MainCanvas mainMenu;
	    // The splash image.
	    private Image logo;
	    // Timer that repaints the splash screen.
	    private Timer timer;
	    // Counter for number of frames shown to the user so far.
	    private int shownFrames = 0;
	    // Number of frames to show.
	    private int splashFrames = 4;

	    // Constructor of SplashCanvas that takes an instance of StartMidlet after initializing the class.
	    public SplashCanvas(StartMidlet midlet)
	    {
	        // Initialize SplashCanvas.
	        this.midlet = midlet;

	        // In order to draw in fullscreen, need to set the canvas to fullscreen.
	        setFullScreenMode(true);

	        // Initialize ImageBank to be able to use its stored images.
	        new ImageBank();

	        // ImageBank is filled before MainCanvas is built so that later screens can read its
	        // static images.
	        try
	        {
	            // Load the splash logo.
	            logo = Image.createImage("/logo.png");
	        }
	        catch(IOException e)
	        {
	            e.printStackTrace();
	        }

	        // Initialize MainCanvas object.
	        mainMenu = new MainCanvas(this);

	        // Start timers.
	        startTimer();

	        // Text resources load on their own thread so the splash keeps painting meanwhile.
	        try
	        {
	            // Start the thread to do loading in the background.
	            Thread thread = new Thread(new StartupTask(this));
	            thread.start();
	        }
	        catch(Exception ex)
	        {
	            System.out.println("tInitLangData: Exception Found = " + ex);
	        }
	    }
	   private boolean lowRes = false; 
	    /**
	     * Every paint advances shownFrames, including repaints the system requests, so the splash
	     * can end before four timer ticks. With ticks at 100 ms and then every second, the fifth
	     * paint (about 4.1 s) cancels the timer and opens the main menu.
	     */
	    public final void paint(Graphics g)
	    {
	    	
	    	if (lowRes == false)
	    	{
	        // Paint the background white. This done such that the logo and the text
	        // are visible. Otherwise, there is going to be transparent background with
	        // the logo and text.
	        g.setColor(255, 255, 255);
	        g.fillRect(0, 0, getWidth(), getHeight());

	        // While fewer than splashFrames frames have been shown, draw the logo.
	        if ( shownFrames >= 0 && shownFrames < splashFrames )
	        {
	            // Draw the logo.
	            g.drawImage(logo, getWidth() / 2, getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
	        }
	        else
	        {
	            // Cancel the timer if it is still active.
	            if ( timer != null )
	            {
	                timer.cancel();
	                timer = null;
	            }
	            // show main menu
	                mainMenu.showMainMenu();

	        }
	        // progress bar
	        g.setColor(0x3090C7);
	        g.drawRect(20, getHeight()-20, ((getWidth()-20)-20),15);
	        g.setColor(0xCC9900);
	        // The fill uses shownFrames before the increment below. On a 240 px wide screen the
	        // bar is 200 px and grows 50 px per frame, starting from 0.
	        g.fillRect(21, getHeight()-19, ((((getWidth()-20)-20)/splashFrames))*shownFrames, 14);

	        shownFrames++;
	        
	    	}
	        else
	    	{
	    		// This branch never advances shownFrames, so the splash does not reach the main
	    		// menu while lowRes is set.
	    		g.setFont(TextResources.boldFont);
	    		g.setColor(0);
	    		g.fillRect(0, 0, getWidth(), getHeight());
	    		// setColor ignores the high byte, so 0xffffffff draws white.
	    		g.setColor(0xffffffff);
	    		g.drawString("Not supported in this mode", getWidth()/2, getHeight()/2 - TextResources.boldFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
	    		g.drawString("Please turn into Normal mode", getWidth()/2, getHeight()/2, Graphics.TOP | Graphics.HCENTER);
	    	}
	    }

	    public final void keyPressed(int keyCode)
	    {
	    }
	   
	    protected final void sizeChanged(int w, int h)
	    {
	    	// Same rule as LevelSelectCanvas: lowRes only when the width is not 240 and the height
	    	// is not 320.
	    	if ( w != 240 && h != 320 )
	 	   {
	 		   lowRes = true;
	 	   }
	 	   else
	 	   {
	 		   lowRes = false;
	 	   }
	    }
	    /**
	     * The null check stops a second call from scheduling another repaint task. paint nulls the
	     * cancelled timer, since a cancelled Timer cannot schedule again.
	     */
	    public final void startTimer()
	    {
	        // Start the timer if it has not been started yet.
	        if ( timer == null )
	        {
	            timer = new Timer();

	            // Schedule the canvas repaint task after 100ms, then every 1000ms.
	            timer.schedule(new RepaintTask(this), 100, 1000);
	        }
	    }

}
