package app;

import java.util.TimerTask;

final class GameTickTask extends TimerTask {
	private GameCanvas canvas;
	private GameCanvas game;

	public GameTickTask(GameCanvas game, GameCanvas canvas) {
		this.game = game;
		this.canvas = canvas;
	}

	public final void run() {
		canvas.repaint();
		canvas.tickAds();
		// markerFrame cycles 0, 1, 2, 3, then back to 0.
		if (game.markerFrame < 3) {
			++game.markerFrame;
		} else {
			game.markerFrame = 0;
		}

		// Timed mode: count down one second every ten ticks
		if (GameCanvas.modeType == 2 && !GameCanvas.loading) {
			++game.clockTicks;
			// clockTicks counts ticks here; every tenth tick removes one second of timeLeft.
			if (game.clockTicks % 10 == 0 && GameCanvas.timeLeft > 0 && !GameCanvas.levelOver && !GameCanvas.shuffling) {
				--GameCanvas.timeLeft;
				// Climbs by 12 per second up to 360, then resets to 0 on the next second.
				if (game.frameCounter < 360) {
					game.frameCounter += 12;
				} else {
					game.frameCounter = 0;
				}
			}

			// For example, timeLeft 135 gives 2 minutes and 15 seconds.
			game.minutes = GameCanvas.timeLeft / 60;
			game.seconds = GameCanvas.timeLeft % 60;
		}

	}
}
