/*
 * Timer task that calls onTick on its MainCanvas each time it fires.
 */
package app;

import java.util.TimerTask;

final class PageRefreshTask extends TimerTask {
	private MainCanvas controller;

	public PageRefreshTask(MainCanvas controller) {
		this.controller = controller;
	}

	public final void run() {
		controller.onTick();
	}
}
