/*
 * Stand-in for the phone ad kit's GameScreen, which no registry serves. It is not an ad
 * service: it serves one placeholder ad in each strip, a flat strip of fixed height in the
 * colour set, keeps the flags its callers set, and prints a line when an ad is requested or
 * opened.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class GameScreen {
	private static final int STRIP_HEIGHT = 20;
	private static int width;
	private static int top;
	private static int bottom;
	private static int color;
	private static boolean served;
	public static boolean topAdPressed;
	public static boolean bottomAdPressed;
	public static boolean topSelected;
	public static boolean bottomSelected;

	public GameScreen(MIDlet midlet) {
	}

	public static void setup(int w, int h, int topY, int bottomY) {
		setBounds(w, h, topY, bottomY);
	}

	public static void startGame() {
		requestAds();
	}

	public static void requestAds() {
		served = true;
		System.out.println("GameScreen: ads requested");
	}

	public static void setBounds(int w, int h, int topY, int bottomY) {
		width = w;
		top = topY;
		bottom = bottomY;
	}

	public static void setBackgroundColor(int rgb) {
		color = rgb;
	}

	public static void drawTopAd(Graphics g) {
		if (hasTopAd()) {
			g.setColor(color);
			g.fillRect(0, top, width, STRIP_HEIGHT);
		}
	}

	public static void drawBottomAd(Graphics g) {
		if (hasBottomAd()) {
			g.setColor(color);
			g.fillRect(0, bottom - STRIP_HEIGHT, width, STRIP_HEIGHT);
		}
	}

	public static int getTopAdHeight() {
		return STRIP_HEIGHT;
	}

	public static int getBottomAdHeight() {
		return STRIP_HEIGHT;
	}

	public static int getTopHeight() {
		return STRIP_HEIGHT;
	}

	public static int getBottomHeight() {
		return STRIP_HEIGHT;
	}

	public static boolean hasTopAd() {
		return served;
	}

	public static boolean hasBottomAd() {
		return served;
	}

	public static void openTopAd() {
		System.out.println("GameScreen: top ad opened");
	}

	public static void openBottomAd() {
		System.out.println("GameScreen: bottom ad opened");
	}

	public static void setTopAdPressed(boolean pressed) {
		topAdPressed = pressed;
	}

	public static void setBottomAdPressed(boolean pressed) {
		bottomAdPressed = pressed;
	}

	public static void setTopSelected(boolean selected) {
		topSelected = selected;
	}

	public static void setBottomSelected(boolean selected) {
		bottomSelected = selected;
	}
}
