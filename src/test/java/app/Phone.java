package app;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Boots StartMidlet in MicroEmulator's headless mode and drives its canvases. */
final class Phone {
	/** Starts the MIDlet on a width x height screen and returns once it shows its first screen. */
	static void start(int width, int height) throws Exception {
		final String[] args = { "--device", "org/microemu/device/resizable/device.xml", "--resizableDevice",
				String.valueOf(width), String.valueOf(height), "--rms", "memory", "--appclassloader", "system",
				"app.StartMidlet" };
		new Thread(new Runnable() {
			public void run() {
				Headless.main(args);
			}
		}).start();
		while (!(MIDletBridge.getCurrentMIDlet() instanceof StartMidlet) || current() == null) {
			Thread.sleep(20);
		}
	}

	/** Starts the MIDlet on a 240x320 screen and waits for the main menu. */
	static MainCanvas boot() throws Exception {
		start(240, 320);
		return (MainCanvas) waitFor(MainCanvas.class, 10000);
	}

	static Displayable current() {
		return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	/** Waits until the shown screen is of the given class, and returns it. */
	static Displayable waitFor(Class screen, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!screen.isInstance(current())) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("shown: " + current() + ", expected " + screen.getName());
			}
			Thread.sleep(20);
		}
		return current();
	}

	/** Runs the action on the event thread, between paints, and waits for it. */
	static void onEventThread(final Runnable action) throws InterruptedException {
		final boolean[] done = { false };
		final Throwable[] failure = { null };
		Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(new Runnable() {
			public void run() {
				try {
					action.run();
				} catch (Throwable t) {
					failure[0] = t;
				}
				synchronized (done) {
					done[0] = true;
					done.notifyAll();
				}
			}
		});
		synchronized (done) {
			while (!done[0]) {
				done.wait();
			}
		}
		if (failure[0] != null) {
			throw new RuntimeException(failure[0]);
		}
	}

	/** Paints the shown canvas once on the event thread. */
	static void paint() throws InterruptedException {
		onEventThread(new Runnable() {
			public void run() {
				Canvas c = (Canvas) current();
				c.repaint();
				c.serviceRepaints();
			}
		});
	}

	/** Calls the canvas's own handler, such as pointerPressed, on the event thread. */
	static void call(final Canvas canvas, final String handler, final int... args) throws InterruptedException {
		onEventThread(new Runnable() {
			public void run() {
				Class[] types = new Class[args.length];
				Object[] values = new Object[args.length];
				for (int i = 0; i < args.length; i++) {
					types[i] = int.class;
					values[i] = Integer.valueOf(args[i]);
				}
				try {
					Method method = canvas.getClass().getDeclaredMethod(handler, types);
					method.setAccessible(true);
					method.invoke(canvas, values);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	/** Presses at the first point, drags through the rest and releases at the last. */
	static void drag(Canvas canvas, int[]... points) throws InterruptedException {
		call(canvas, "pointerPressed", points[0]);
		for (int i = 1; i < points.length; i++) {
			call(canvas, "pointerDragged", points[i]);
		}
		call(canvas, "pointerReleased", points[points.length - 1]);
	}

	static void tap(Canvas canvas, int x, int y) throws InterruptedException {
		drag(canvas, new int[] { x, y });
	}

	static void key(Canvas canvas, int code) throws InterruptedException {
		call(canvas, "keyPressed", code);
	}
}
