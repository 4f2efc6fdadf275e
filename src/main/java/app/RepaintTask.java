package app;

import java.util.TimerTask;

/**
 * A class that overrides TimerTask. An object of this class is used to indicate
 * repainting of the SplashCanvas.
 */
final class RepaintTask extends TimerTask
{
    // Reference to the SplashCanvas object to repaint.
    private SplashCanvas canvas;

    // Constructor of this class that takes an instance of SplashCanvas to repaint.
    public RepaintTask(SplashCanvas canvas)
    {
        // The timer thread only requests a repaint. Each resulting paint advances the splash frame
        // count.
        this.canvas = canvas;
    }

    // Callback method that is invoked by the timer at a given interval.
    public final void run()
    {
        // Repaint the canvas.
        canvas.repaint();
    }
}
