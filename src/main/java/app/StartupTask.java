package app;

final class StartupTask implements Runnable 
{
    // Constructs the text resources on a separate thread while the splash screen is shown.
    StartupTask(SplashCanvas canvas)
    {
    	
    }
	/**
	 * The canvas argument is unused. This thread only constructs TextResources.
	 */
	public final void run()
    {
        new TextResources();
    }
}
