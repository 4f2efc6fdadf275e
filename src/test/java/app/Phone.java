package app;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Boots StartMidlet in MicroEmulator's headless mode and drives its canvases. */
final class Phone {
	interface Check {
		boolean ok() throws Exception;
	}

	static MainCanvas menu;
	/** Everything printed since the start, so tests can see what the host and the ad kit were asked. */
	static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	/** Starts the MIDlet on a width x height screen and returns once it shows its first screen. */
	static void start(int width, int height) throws Exception {
		final PrintStream out = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public synchronized void write(int b) {
				out.write(b);
				printed.write(b);
			}
		}, true));
		final String[] args = { "--device", "org/microemu/device/resizable/device.xml", "--resizableDevice",
				String.valueOf(width), String.valueOf(height), "--rms", "memory", "--appclassloader", "system",
				"app.StartMidlet" };
		new Thread(() -> Headless.main(args)).start();
		waitUntil(() -> MIDletBridge.getCurrentMIDlet() instanceof StartMidlet && current() != null);
	}

	/** Starts the MIDlet on a 240x320 screen and waits for the main menu. */
	static MainCanvas boot() throws Exception {
		start(240, 320);
		return menu = (MainCanvas) waitFor(MainCanvas.class);
	}

	static Displayable current() {
		return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	static boolean wasPrinted(String text) {
		return printed.toString().indexOf(text) >= 0;
	}

	/** Polls the check for up to 30 s. */
	static void waitUntil(Check check) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!check.ok()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; shown: " + current());
			}
			Thread.sleep(20);
		}
	}

	/** Waits until the shown screen is of the given class, and returns it. */
	static Displayable waitFor(final Class screen) throws Exception {
		waitUntil(() -> screen.isInstance(current()));
		Thread.sleep(200);
		return current();
	}

	/** Runs the action on the event thread, between paints, and waits for it. */
	static void onEventThread(final Runnable action) throws Exception {
		final Object[] result = { null };
		Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(() -> {
			Object outcome = Boolean.TRUE;
			try {
				action.run();
			} catch (Throwable t) {
				outcome = t;
			}
			synchronized (result) {
				result[0] = outcome;
				result.notifyAll();
			}
		});
		synchronized (result) {
			while (result[0] == null) {
				result.wait();
			}
		}
		if (result[0] instanceof Throwable) {
			throw new RuntimeException((Throwable) result[0]);
		}
	}

	/** Calls the canvas's own handler, such as pointerPressed or paint, on the event thread. */
	static void call(final Canvas canvas, final String handler, final Object... args) throws Exception {
		onEventThread(() -> {
			for (Class type = canvas.getClass(); type != null; type = type.getSuperclass()) {
				for (Method method : type.getDeclaredMethods()) {
					if (method.getName().equals(handler) && method.getParameterTypes().length == args.length) {
						try {
							method.setAccessible(true);
							method.invoke(canvas, args);
							return;
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
					}
				}
			}
			throw new IllegalArgumentException(handler);
		});
	}

	/** Presses at the first point, drags through the rest and releases at the last. */
	static void drag(Canvas canvas, int[]... points) throws Exception {
		call(canvas, "pointerPressed", points[0][0], points[0][1]);
		for (int i = 1; i < points.length; i++) {
			call(canvas, "pointerDragged", points[i][0], points[i][1]);
		}
		call(canvas, "pointerReleased", points[points.length - 1][0], points[points.length - 1][1]);
	}

	static void tap(Canvas canvas, int x, int y) throws Exception {
		drag(canvas, new int[] { x, y });
	}

	static void key(Canvas canvas, int code) throws Exception {
		call(canvas, "keyPressed", code);
	}

	/** Paints the canvas into an image of its size and returns the pixels, row by row. */
	static int[] paint(Canvas canvas) throws Exception {
		Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
		call(canvas, "paint", new Object[] { image.getGraphics() });
		int[] pixels = new int[canvas.getWidth() * canvas.getHeight()];
		image.getRGB(pixels, 0, canvas.getWidth(), 0, 0, canvas.getWidth(), canvas.getHeight());
		return pixels;
	}

	/** Reads a private field of a screen. */
	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** Shows the main menu, as the screens' back buttons do. */
	static void home() throws Exception {
		onEventThread(() -> menu.showMainMenu());
		waitFor(MainCanvas.class);
	}

	/** Centre of board cell (row, col) on screen; rows 7 to 13 are the visible half. */
	static int[] cell(int row, int col) {
		return new int[] { PuzzleBoard.boardX + col * 30 + 15, PuzzleBoard.boardY + (row - 7) * 30 + 15 };
	}

	/** From the main menu: play, pick the (unlocked) level, dismiss the intro and wait for play. */
	static GameCanvas level(int number) throws Exception {
		return dismissIntro(pick(number));
	}

	/** From the main menu: play and pick the level, unlocking it first; its intro panel shows. */
	static GameCanvas pick(int number) throws Exception {
		home();
		tap(menu, 90, 94);
		LevelSelectCanvas picker = (LevelSelectCanvas) waitFor(LevelSelectCanvas.class);
		ProgressStore.levelUnlocked[number - 1] = true;
		int index = (number - 1) % 12;
		tap(picker, 37 + index % 3 * 60 + 22, 47 + index / 3 * 60 + 22);
		return (GameCanvas) waitFor(GameCanvas.class);
	}

	/** Taps the intro panel once it has slid in, and waits until the board has slid in. */
	static GameCanvas dismissIntro(final GameCanvas game) throws Exception {
		waitUntil(() -> ((Integer) field(game, "slideOffset")).intValue() >= 0);
		tap(game, 120, 300);
		waitUntil(() -> ((Boolean) field(game, "playStarted")).booleanValue() && !GameCanvas.shuffling);
		return game;
	}

	/**
	 * A board with no two neighbouring gems of one colour but for a spare chain along the bottom
	 * row, so the no-match check stays quiet; row r of the array is board row r + 7.
	 */
	static int[][] plain() {
		int[][] rows = new int[7][7];
		for (int r = 0; r < 7; r++) {
			for (int c = 0; c < 7; c++) {
				rows[r][c] = r == 6 && c > 2 ? 1 : (2 * r + c) % 5 + 1;
			}
		}
		return rows;
	}

	/** Lays out rows 7 to 13 of the board, with colour slot n for a gem of colour n. */
	static void board(final int[][] rows) throws Exception {
		onEventThread(() -> {
			for (int i = 0; i < 5; i++) {
				PuzzleBoard.chosenColors[i] = i;
			}
			for (int r = 0; r < 7; r++) {
				for (int c = 0; c < 7; c++) {
					PuzzleBoard.grid[r + 7][c] = rows[r][c];
					PuzzleBoard.cellValues[r + 7][c] = 100;
					GameCanvas.cellSprites[r + 7][c] = null;
				}
			}
			// A new board is searched for chains again, as after a move.
			ChainChecker.chainBonus = false;
		});
	}

	/** How many board cells, hidden rows included, hold the special value. */
	static int count(int special) {
		int n = 0;
		for (int r = 0; r < 14; r++) {
			for (int c = 0; c < 7; c++) {
				n += PuzzleBoard.cellValues[r][c] == special ? 1 : 0;
			}
		}
		return n;
	}

	/**
	 * Waits until nothing falls, flies, bursts or shuffles any more; a new special's sprite may
	 * stay.
	 */
	static void settle(final GameCanvas game) throws Exception {
		waitUntil(() -> {
			Thread.sleep(300);
			for (int r = 0; r < 14; r++) {
				for (int c = 0; c < 7; c++) {
					Cell sprite = GameCanvas.cellSprites[r][c];
					if (sprite != null && (sprite.pending || sprite.animating) || game.cellStates[r][c] > 0) {
						return false;
					}
				}
			}
			return GameCanvas.countFlyers() == 0 && !GameCanvas.flyersActive && !GameCanvas.shuffling;
		});
	}
}
