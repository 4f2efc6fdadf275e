/*
 * Shows help in one of two modes chosen by showHelp: mode 1 paints a scrollable ScrollTextBox, and
 * mode 2 paints a two-page picture tutorial whose sprites advance on every paint. In mode 2, paint
 * ends by calling repaint, so the screen keeps redrawing and animating while it is shown. Touch
 * input is turned into key codes: a release on the arrow area sends -6, which flips tutorial
 * pages; a release on the bottom-right back button sends -7, which returns to the main menu; and
 * drags scroll the text. showHelp must run before any key, drag or mode 1 paint, because those use
 * helpPage without a null check.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class HelpCanvas extends Canvas {
	private MainCanvas mainMenu;
	private ScrollTextBox helpPage;
	private int helpMode;
	private int tutorialPage = 1;
	private int animFrame = 0;
	private Sprite borderSprite;
	private Sprite rowBlastSprite;
	private Sprite columnBlastSprite;
	private Sprite bombSprite;
	private int pointerY = 0;

	public HelpCanvas(MainCanvas mainMenu) {
		this.mainMenu = mainMenu;
		this.setFullScreenMode(true);
		// Frame sizes split each image into strips: four frames across for the border and the
		// bomb, 24 across for the row blast, and 24 stacked vertically for the column blast.
		borderSprite = new Sprite(ImageBank.topBorder, ImageBank.topBorder.getWidth() / 4, ImageBank.topBorder.getHeight());
		rowBlastSprite = new Sprite(ImageBank.blinkHorizontal, ImageBank.blinkHorizontal.getWidth() / 24, ImageBank.blinkHorizontal.getHeight());
		columnBlastSprite = new Sprite(ImageBank.blinkVertical, ImageBank.blinkVertical.getWidth(), ImageBank.blinkVertical.getHeight() / 24);
		bombSprite = new Sprite(ImageBank.bombImage, ImageBank.bombImage.getWidth() / 4, ImageBank.bombImage.getHeight());
		tutorialPage = 1;
	}

	public final void showHelp(String text, int mode) {
		helpMode = mode;
		// Text of zero or one character is replaced by a fallback message. The box height leaves
		// out the back button band, so the text area stops above the button.
		if (text.length() > 1) {
			helpPage = new ScrollTextBox(text, this.getWidth(), this.getHeight() - ImageBank.backButton.getHeight());
		} else {
			helpPage = new ScrollTextBox("No Help file found", this.getWidth(), this.getHeight() - ImageBank.backButton.getHeight());
		}

	}

	public final void paint(Graphics graphics) {
		graphics.setFont(TextResources.smallFont);
		graphics.setColor(0);
		// Clearing the whole screen to black first means a mode other than 1 or 2 shows only the
		// back button.
		graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
		graphics.setColor(255, 255, 255);
		graphics.setFont(TextResources.boldFont);
		graphics.setClip(0, 0, this.getWidth(), this.getHeight());
		if (helpMode == 1) {
			helpPage.paint(graphics);
			drawOverlay(graphics, null, ImageBank.backButton);
		} else if (helpMode == 2) {
			graphics.setColor(0);
			graphics.drawImage(ImageBank.backgrounds[0], this.getWidth() / 2, this.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
			graphics.setFont(TextResources.titleFont);
			graphics.drawString("HELP", this.getWidth() / 2, 10, Graphics.HCENTER | Graphics.TOP);
			graphics.drawString("HELP", this.getWidth() / 2, 10, Graphics.HCENTER | Graphics.TOP);
			graphics.setFont(TextResources.boldFont);
			// Each line's y is a fixed offset plus a multiple of the back1Background height, and
			// text starts at twice that image's width, so the rows scale with that image.
			if (tutorialPage == 1) {
				graphics.drawImage(ImageBank.back1Background, 5, 40, Graphics.TOP | Graphics.LEFT);
				graphics.drawString("Make 3 or more gems on ", 2 * ImageBank.back1Background.getWidth(), 40, Graphics.TOP | Graphics.LEFT);
				graphics.drawString("bricks to clear bricks.", 2 * ImageBank.back1Background.getWidth(), 40 + TextResources.boldFont.getHeight(), Graphics.TOP | Graphics.LEFT);
				borderSprite.setRefPixelPosition(5, 60 + ImageBank.back1Background.getHeight());
				// nextFrame advances the border sprite once per paint and wraps around its four
				// frames.
				borderSprite.nextFrame();
				borderSprite.paint(graphics);
				graphics.drawString("Treasure are collected ", 2 * ImageBank.back1Background.getWidth(), 50 + ImageBank.back1Background.getHeight(), Graphics.TOP | Graphics.LEFT);
				graphics.drawString("when they touch ", 2 * ImageBank.back1Background.getWidth(),
						50 + ImageBank.back1Background.getHeight() + TextResources.boldFont.getHeight(), Graphics.TOP | Graphics.LEFT);
				graphics.drawString("this border.", 2 * ImageBank.back1Background.getWidth(),
						50 + ImageBank.back1Background.getHeight() + 2 * TextResources.boldFont.getHeight(), Graphics.TOP | Graphics.LEFT);
				columnBlastSprite.setRefPixelPosition(5, 70 + 2 * ImageBank.back1Background.getHeight());
				// animFrame cycles through 0, 1 and 2; the column blast shows frames 0 to 2 and
				// the row blast frames 3 to 5 of their strips, so animFrame 1 gives column frame 1
				// and row frame 4.
				columnBlastSprite.setFrame(animFrame);
				columnBlastSprite.paint(graphics);
				graphics.drawString("Match 5 gems  ", 2 * ImageBank.back1Background.getWidth(), 70 + 2 * ImageBank.back1Background.getHeight(), Graphics.TOP | Graphics.LEFT);
				graphics.drawString("to create column blast.", 2 * ImageBank.back1Background.getWidth(),
						70 + 2 * ImageBank.back1Background.getHeight() + TextResources.boldFont.getHeight(), Graphics.TOP | Graphics.LEFT);
				rowBlastSprite.setRefPixelPosition(5, 80 + 3 * ImageBank.back1Background.getHeight());
				rowBlastSprite.setFrame(3 + animFrame);
				rowBlastSprite.paint(graphics);
				if (animFrame < 2) {
					++animFrame;
				} else {
					animFrame = 0;
				}

				graphics.drawString("Match 5 gems ", 2 * ImageBank.back1Background.getWidth(), 80 + 3 * ImageBank.back1Background.getHeight(), Graphics.TOP | Graphics.LEFT);
				graphics.drawString("to create row blast.", 2 * ImageBank.back1Background.getWidth(),
						80 + 3 * ImageBank.back1Background.getHeight() + TextResources.boldFont.getHeight(), Graphics.TOP | Graphics.LEFT);
				bombSprite.setRefPixelPosition(5, 95 + 4 * ImageBank.back1Background.getHeight());
				bombSprite.nextFrame();
				bombSprite.paint(graphics);
				graphics.drawString("Match 10 gems ", 2 * ImageBank.back1Background.getWidth(), 95 + 4 * ImageBank.back1Background.getHeight(), Graphics.TOP | Graphics.LEFT);
				graphics.drawString(" to create bomb.", 2 * ImageBank.back1Background.getWidth(),
						95 + 4 * ImageBank.back1Background.getHeight() + TextResources.boldFont.getHeight(), Graphics.TOP | Graphics.LEFT);
				// The arrow's bottom edge sits 10 px below the top of the back button band.
				graphics.drawImage(ImageBank.rightArrow, this.getWidth() / 2,
						this.getHeight() - ImageBank.backButton.getHeight() + 10, Graphics.HCENTER | Graphics.BOTTOM);
			} else if (tutorialPage == 2) {
				graphics.drawImage(ImageBank.iceTileAlt, 5, 50, Graphics.TOP | Graphics.LEFT);
				graphics.drawString("Ice can be broken by ", 2 * ImageBank.back1Background.getWidth(), 50, Graphics.TOP | Graphics.LEFT);
				graphics.drawString("brusting gems ", 2 * ImageBank.back1Background.getWidth(), 50 + TextResources.boldFont.getHeight(), Graphics.TOP | Graphics.LEFT);
				graphics.drawString("around it.", 2 * ImageBank.back1Background.getWidth(), 50 + 2 * TextResources.boldFont.getHeight(), Graphics.TOP | Graphics.LEFT);
				graphics.drawImage(ImageBank.steelTile, 5, 60 + 2 * ImageBank.back1Background.getHeight(), Graphics.TOP | Graphics.LEFT);
				graphics.drawString("This block can't be ", 2 * ImageBank.back1Background.getWidth(), 60 + 2 * ImageBank.back1Background.getHeight(), Graphics.TOP | Graphics.LEFT);
				graphics.drawString("broken.", 2 * ImageBank.back1Background.getWidth(),
						60 + 2 * ImageBank.back1Background.getHeight() + TextResources.boldFont.getHeight(), Graphics.TOP | Graphics.LEFT);
				graphics.drawImage(ImageBank.stoneTile, 5, 80 + 3 * ImageBank.back1Background.getHeight(), Graphics.TOP | Graphics.LEFT);
				graphics.drawString("Stone can be broken by ", 2 * ImageBank.back1Background.getWidth(), 80 + 3 * ImageBank.back1Background.getHeight(), Graphics.TOP | Graphics.LEFT);
				graphics.drawString("brusting gems ", 2 * ImageBank.back1Background.getWidth(),
						80 + 3 * ImageBank.back1Background.getHeight() + TextResources.boldFont.getHeight(), Graphics.TOP | Graphics.LEFT);
				graphics.drawString("around it.", 2 * ImageBank.back1Background.getWidth(),
						80 + 3 * ImageBank.back1Background.getHeight() + 2 * TextResources.boldFont.getHeight(), Graphics.TOP | Graphics.LEFT);
				graphics.drawImage(ImageBank.leftArrow, this.getWidth() / 2,
						this.getHeight() - ImageBank.backButton.getHeight(), Graphics.HCENTER | Graphics.BOTTOM);
			}

			// Requesting another paint from inside paint keeps the tutorial animating without a
			// timer.
			this.repaint();
		}

		drawOverlay(graphics, null, ImageBank.backButton);
	}

	private void drawOverlay(Graphics graphics, Image image, Image overlay) {
		if (overlay != null) {
			// Pins the image to the bottom-right corner.
			graphics.drawImage(overlay, this.getWidth(), this.getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
		}

	}

	protected final void pointerPressed(int x, int y) {
		// Remembered so that pointerDragged can compare each drag position with the press point;
		// it is not updated while dragging.
		pointerY = y;
		this.repaint();
	}

	protected final void pointerReleased(int x, int y) {
		// The arrow hit box is as wide as the right arrow, centred, and spans one back-button
		// height ending where page 1 draws the arrow's bottom edge; both pages use this same box.
		if (x > this.getWidth() / 2 - ImageBank.rightArrow.getWidth() / 2 && x < this.getWidth() / 2 + ImageBank.rightArrow.getWidth() / 2 && y < this.getHeight() - ImageBank.backButton.getHeight() + 10 && y > this.getHeight() - 2 * ImageBank.backButton.getHeight() + 10) {
			this.keyPressed(-6);
		}

		// The back-button hit box is the bottom-right rectangle where drawOverlay pins the button.
		if (x > this.getWidth() - ImageBank.backButton.getWidth() && x < this.getWidth() && y > this.getHeight() - ImageBank.backButton.getHeight() && y < this.getHeight()) {
			this.keyPressed(-7);
		}

		this.repaint();
	}

	protected final void pointerDragged(int x, int y) {
		// Each drag event scrolls one step relative to the press point: below it sends -2, above
		// it sends -1, and level sends nothing. Because pointerY stays at the press point, a drag
		// that doubles back keeps scrolling the same way until it crosses that point.
		if (y > pointerY) {
			helpPage.handleKey(-2);
		} else if (y < pointerY) {
			helpPage.handleKey(-1);
		}

		this.repaint();
	}

	public final void keyPressed(int keyCode) {
		// Every key, including -6 and -7, goes to the text box first; -6 also flips the page in
		// mode 1, where the tutorial page is not drawn.
		helpPage.handleKey(keyCode);
		if (keyCode == -6) {
			if (tutorialPage == 1) {
				tutorialPage = 2;
			} else {
				tutorialPage = 1;
			}
		}

		if (keyCode == -7) {
			// Returns to the main menu through the MIDlet held by the splash screen.
			mainMenu.splash.midlet.showScreen(mainMenu);
		}

		this.repaint();
	}
}
