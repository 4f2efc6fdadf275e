/*
 * Main menu screen. It paints a background, image buttons for play, help, about, sound, exit and
 * download, and ad strips at the top and bottom. pointerReleased turns a release on a button into
 * a menu action. pointerPressed only records which ad strip was pressed, and the release opens
 * that ad only when it lands in the same strip. A java.util.Timer runs every second while the menu
 * is visible; onTick repaints and periodically requests new ads. A screen size that matches
 * neither 240 wide nor 320 high replaces the menu with a message and disables the buttons.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.ExitScreen;
import unnamed.GameScreen;

public final class MainCanvas
        extends Canvas {

    /**
     * levelSelect must be constructed before its game loads the sound setting on the following lines.
     */
    public MainCanvas(SplashCanvas splashCanvas) {
        this.soundEnabled = true;
        this.firstRun = true;
        this.tickCount = 0;
        this.splash = splashCanvas;
        // Full-screen mode matters here because the layout is computed from getWidth and
        // getHeight.
        this.setFullScreenMode(true);
        this.levelSelect = new LevelSelectCanvas(this);
        this.helpScreen = new HelpCanvas(this);
        this.progressStore = new ProgressStore(this);
        this.soundEnabled = true;
        this.levelSelect.game.sound.load();
        this.exitScreen = new ExitScreen(this);
    }

    /**
     * Clears both ad-press flags so a press left over from another screen cannot open an ad. It
     * also restarts the per-second timer.
     */
    public final void showMainMenu() {
        System.out.println("in main menu...");
        this.splash.midlet.showScreen(this);
        GameScreen.setTopAdPressed(false);
        GameScreen.setBottomAdPressed(false);
        this.startAdTimer();

    }

    /**
     * In unsupported mode only the two-line message is painted, and pointerReleased skips the
     * button tests to match.
     */
    protected final void paint(Graphics gg) {
        if (MainCanvas.unsupportedMode) {
            gg.setFont(TextResources.boldFont);
            gg.setColor(0x000000);
            gg.fillRect(0, 0, this.getWidth(), this.getHeight());
            gg.setColor(0xffffff);
            gg.drawString("Not supported in this mode", this.getWidth() / 2, this.getHeight() / 2 - TextResources.boldFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
            gg.drawString("Please turn into Normal mode", this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
            return;
        }
        gg.setColor(0xffffff);
        gg.fillRect(0, 0, this.getWidth(), this.getHeight());
        gg.drawImage(ImageBank.mainBackground, this.getWidth() / 2, this.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        gg.setColor(0x000000);
        gg.setFont(TextResources.titleFont);

        // The play button sits horizontally centred at width/3 + 10. pointerReleased tests that
        // same box, so both places must change together.
        gg.drawImage(ImageBank.playButton, this.getWidth() / 3 + 10, this.getHeight() / 5 + ImageBank.playButton.getHeight() / 4, Graphics.HCENTER | Graphics.TOP);
        gg.drawImage(ImageBank.helpButton, 0, this.getHeight() - GameScreen.getBottomAdHeight(), Graphics.LEFT | Graphics.BOTTOM);
        gg.drawImage(ImageBank.aboutButton, this.getWidth(), this.getHeight() / 2 + this.getHeight() / 4 - ImageBank.aboutButton.getHeight(), Graphics.RIGHT | Graphics.TOP);
        if (this.soundEnabled) {
            // The sound and exit icons sit in a row above the bottom ad strip, at x = w + 5 and x
            // = 2 * (w + 5) for an icon width w.
            gg.drawImage(ImageBank.soundOnButton, ImageBank.soundOnButton.getWidth() + 5, this.getHeight() - GameScreen.getBottomAdHeight(), Graphics.LEFT | Graphics.BOTTOM);
        } else {
            gg.drawImage(ImageBank.soundOffButton, ImageBank.soundOffButton.getWidth() + 5, this.getHeight() - GameScreen.getBottomAdHeight(), Graphics.LEFT | Graphics.BOTTOM);
        }
        gg.drawImage(ImageBank.exitButton, 2 * (ImageBank.exitButton.getWidth() + 5), this.getHeight() - GameScreen.getBottomAdHeight(), Graphics.LEFT | Graphics.BOTTOM);
        gg.drawImage(ImageBank.downloadButton, this.getWidth(), this.getHeight() / 2 + this.getHeight() / 4 + 10, Graphics.RIGHT | Graphics.TOP);
        gg.setClip(0, 0, this.getWidth(), this.getHeight());
        GameScreen.setBounds(this.getWidth(), this.getHeight(), 2, this.getHeight() - 2);

        GameScreen.setBackgroundColor(0x4E9258);
        GameScreen.drawTopAd(gg);
        GameScreen.drawBottomAd(gg);
    }


    /**
     * A size counts as unsupported only when both dimensions differ. 320x240 is unsupported, while
     * 240x400 is still accepted because its width matches. The new state appears at the next
     * repaint.
     */
    protected final void sizeChanged(final int width, final int height) {
        if (width != 240 && height != 320) {
            unsupportedMode = true;
        } else {
            unsupportedMode = false;
        }
    }

    /**
     * Choices 0 to 4 are play, download page, help, about and exit; any other value does nothing.
     */
    private void handleMenuAction(int choice) {
        if (choice == 0) {
            this.progressStore.load();
            // Level 0 is forced unlocked after loading, so a fresh store still offers a level to
            // play.
            ProgressStore.levelUnlocked[0] = true;
            // A stored high score of 0 is replaced by 1000.
            GameCanvas.highScore = ProgressStore.highScore;
            if (GameCanvas.highScore == 0) {
                GameCanvas.highScore = 1000;
            }
            this.levelSelect.game.sound.load();
            // Game audio is loaded at most once per menu instance, on the first Play with the
            // stored sound setting on.
            if (SettingsStore.soundOn && this.firstRun) {
                GameCanvas.audio.load();
                this.firstRun = false;
                System.out.println("....................sounded loaded..................");
            }

            // The ad timer is stopped before switching screens, so it does not keep repainting a
            // hidden menu.
            this.stopAdTimer();
            this.splash.midlet.showScreen(this.levelSelect);
            return;
        } else if (choice == 1) {
            try {
                // Any exception from the platform request is printed, and the menu stays as it is.
                this.splash.midlet.platformRequest("http://www.studio.example/wap/index.aspx?Appid=APP_ID&Cid=CHANNEL_ID");
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        } else if (choice == 2) {
            // The scroll position and the thumb are reset so the text opens at the top and does
            // not keep the previous scroll.
            ScrollTextBox.thumbY = 0;
            ScrollTextBox.scrollY = 0;
            this.helpScreen.showHelp(TextResources.helpText, 2);
            this.splash.midlet.showScreen(this.helpScreen);
            return;
        } else if (choice == 3) {
            ScrollTextBox.thumbY = 0;
            ScrollTextBox.scrollY = 0;
            this.helpScreen.showHelp(
                    " >     Magic Crush >     Licence Version 2.0.0 >     Powered by Example Studio Pvt. Ltd. >      >     Email: info@studio.example >     Support: support@studio.example >     Sales: sales@studio.example >      >     All Rights Reserved >     www.studio.example >      >      >        ", 1);
            this.splash.midlet.showScreen(this.helpScreen);
            return;
        } else {
            if (choice == 4) {
                // When the exit screen is disabled, the application is destroyed directly.
                if (ExitScreen.enabled) {
                    this.splash.midlet.showScreen(this.exitScreen);
                    return;
                } else {
                    this.splash.midlet.destroyApp(true);
                    return;
                }
            }
        }
    }


    /**
     * A press in the top strip with no top ad leaves both flags as they were. A press in the
     * bottom strip with no ad clears both.
     */
    protected final void pointerPressed(final int x, final int y) {


        if (y > 0 && y < GameScreen.getTopAdHeight()) {

            if (GameScreen.hasTopAd()) {
                GameScreen.setTopAdPressed(true);
                GameScreen.setBottomAdPressed(false);

            }
        } else if (y > this.getHeight() - GameScreen.getBottomAdHeight() && y < this.getHeight()) {


            if (GameScreen.hasBottomAd()) {
                GameScreen.setBottomAdPressed(true);
                GameScreen.setTopAdPressed(false);

            } else {
                GameScreen.setBottomAdPressed(false);
                GameScreen.setTopAdPressed(false);
            }
        }
        this.repaint();
    }

    protected final void pointerReleased(final int x, final int y) {
        if (!unsupportedMode) {
            // Hit areas other than play are sized by exitButton's dimensions. The sound box spans
            // w + 5 to 2w + 5, and the exit box spans 2w + 10 to 3w + 10, matching the drawn
            // positions.
            if (x > ((this.getWidth() / 3) + 10) - ImageBank.playButton.getWidth() / 2 && x < ((this.getWidth() / 3) + 10) + ImageBank.playButton.getWidth() / 2 && y > this.getHeight() / 5 + ImageBank.playButton.getHeight() / 4 && y < this.getHeight() / 5 + ImageBank.playButton.getHeight() / 4 + ImageBank.playButton.getHeight()) {
                //play


                this.handleMenuAction(0);
            } // download
            else if (x > this.getWidth() - ImageBank.exitButton.getWidth() && x < this.getWidth() && y > this.getHeight() / 2 + this.getHeight() / 4 + 10 && y < this.getHeight() / 2 + this.getHeight() / 4 + 10 + ImageBank.exitButton.getHeight()) {
                this.handleMenuAction(1);
            } // help
            else if (x > 0 && x < ImageBank.exitButton.getWidth() && y < this.getHeight() - GameScreen.getBottomAdHeight() && y > this.getHeight() - ImageBank.exitButton.getHeight() - GameScreen.getBottomAdHeight()) {
                this.handleMenuAction(2);
            } // about
            else if (x > this.getWidth() - ImageBank.exitButton.getWidth() && x < this.getWidth() && y > this.getHeight() / 2 + this.getHeight() / 4 - ImageBank.aboutButton.getHeight() && y < this.getHeight() / 2 + this.getHeight() / 4) {
                this.handleMenuAction(3);
            } // sound
            else if (x > ImageBank.exitButton.getWidth() + 5 && x < 2 * ImageBank.exitButton.getWidth() + 5 && y < this.getHeight() - GameScreen.getBottomAdHeight() && y > this.getHeight() - ImageBank.exitButton.getHeight() - GameScreen.getBottomAdHeight()) {

                // The flag drives which icon is drawn, and the saved setting is switched to match.
                if (this.soundEnabled) {
                    this.levelSelect.game.sound.save(false);
                    this.soundEnabled = false;
                } else {
                    this.levelSelect.game.sound.save(true);
                    this.soundEnabled = true;
                }
            } // exit
            else if (x > 2 * ImageBank.exitButton.getWidth() + 10 && x < 3 * ImageBank.exitButton.getWidth() + 10 && y < this.getHeight() - GameScreen.getBottomAdHeight() && y > this.getHeight() - ImageBank.exitButton.getHeight() - GameScreen.getBottomAdHeight()) {
                this.handleMenuAction(4);
            }
        }

        // An ad opens only when the press flag for the same strip is set, that is, when the press
        // and the release both fell in that strip.
        if (y > 0 && y < GameScreen.getTopAdHeight()) {
            if (GameScreen.topAdPressed) {
                GameScreen.openTopAd();
                GameScreen.setTopAdPressed(false);

            }
        } else if (y > this.getHeight() - GameScreen.getBottomAdHeight() && y < this.getHeight()) {

            if (GameScreen.bottomAdPressed) {
                GameScreen.openBottomAd();
                GameScreen.setBottomAdPressed(false);

            }
        }


        // Both flags are cleared after every release, whether or not an ad opened.
        GameScreen.setBottomAdPressed(false);


        GameScreen.setTopAdPressed(false);

        this.repaint();
    }

    protected final void pointerDragged(final int x, final int y) {
    }

    //start ads timer which calls every 1 second
    private void startAdTimer() {
        // The null check stops a second timer from being created when showNotify and showMainMenu
        // both start one. The first run comes after 500 ms and then every 1000 ms.
        if (adTimer == null) {
            adTimer = new Timer();
            adTimer.schedule(new PageRefreshTask(this), 500, 1000);
        }
    }

    /**
     * Stopping on hide and restarting on show keeps the timer running only while the menu is on
     * screen.
     */
    protected final void hideNotify() {
        stopAdTimer();
        super.hideNotify();
    }

    protected final void showNotify() {
        startAdTimer();
        super.showNotify();
    }

    private void stopAdTimer() { //stop executing timer

        if (adTimer != null) {
            adTimer.cancel();
            // Nulling the reference is what lets startAdTimer create a new timer later, because a
            // cancelled Timer cannot be scheduled again.
            adTimer = null;
        }
    }

    public final void onTick() {
        //every seconds it is called
        tickCount++;
        // tickCount is increased before this test, so ads are requested at 30, 60, 90 and so on.
        // The count is not reset when the timer restarts.
        if (tickCount > 25 && (tickCount % 30) == 0) { //change ads after every 30 seconds
            System.out.println("---In Mainmenu Requesting for updated Ads----");
            GameScreen.requestAds();
        }
        this.repaint();
    }
    public SplashCanvas splash; // splash screen which initialises the canvas
    private LevelSelectCanvas levelSelect;
    private HelpCanvas helpScreen;
    public ProgressStore progressStore;
    public boolean soundEnabled; // is sound enabled or disabled
    private boolean firstRun;
    private ExitScreen exitScreen;
    /**
     * Static, so the mode found by sizeChanged applies to every instance.
     */
    private static boolean unsupportedMode = false;

    private Timer adTimer; // for displaying different ads on every second
    private int tickCount; // increase after every second if it reach to some particular value
    // only then ad is changed .. this is done occationally else ads change repeatedly
}
