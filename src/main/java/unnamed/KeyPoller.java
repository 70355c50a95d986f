package unnamed;

import menu.First;

/**
 * Every 10 ms it applies the held keys to the paddle, and fire pressed after a miss ends the
 * round.
 */
final class KeyPoller implements Runnable {

	boolean running;
	Thread thread;

	private final GameCanvas game;

	KeyPoller(GameCanvas target) { game = target; }

	public final void run() {
		running = true;
		// A thread that GameCanvas replaced with a new one stops here.
		while (running && thread == Thread.currentThread()) {
			// This matches keys equal to exactly 16, so fire counts only while no direction key is
			// held.
			switch (GameCanvas.keys) {
				case 16:
					if (game.ball.outOfBounds) {
						if (RecordManager.qualifiesForTable(new ScoreEntry(null, game.paddle.score))) {
							GameThread.sensors.close();
							// A qualifying score opens name entry on results and closes the
							// sensor on the way out.
							First.results.setBottom(new NameEntryScreen(game.paddle.score));
							First.display.setCurrent(First.results);
						}
						// The reset runs whether or not the score qualified. NameEntryScreen was
						// already given the score.
						game.paddle.reset();
						game.ball.reset();
					}
					break;
			}
			game.paddle.moveByInput(GameCanvas.keys);
			game.paddle.update();
			try {
				Thread.sleep(10);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
		}
	}
}
