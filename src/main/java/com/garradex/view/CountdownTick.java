package com.garradex.view;

/**
 * The timer of a CircleTextProgressbar: moves its countdown on by one step.
 */
class CountdownTick implements Runnable {
	final CircleTextProgressbar progressbar;

	CountdownTick(CircleTextProgressbar progressbar) {
		this.progressbar = progressbar;
	}

	@Override
	public void run() {
		progressbar.tick();
	}
}
