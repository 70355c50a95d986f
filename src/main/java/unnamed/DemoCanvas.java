/*
 * Runs a self-playing game. This screen's own thread steers the paddle toward the ball, while a
 * GameThread in demo mode moves the ball and checks for hits. When the ball leaves the field, the
 * thread waits two seconds and resets both sprites.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class DemoCanvas extends Screen implements Runnable {

	private int width;
	private int height;

	private boolean running;
	private Thread thread;
	private Paddle paddle;
	private Ball ball;
	private GameThread loop;

	public DemoCanvas() {
		width = getScreenWidth();
		height = getScreenHeight();
		ball = new Ball(width, height);
		paddle = new Paddle(width, height);
		loop = new GameThread(paddle, ball, true);
	}

	protected final void paintContent(Graphics g) {
		g.setColor(0x00ffffff);
		g.fillRect(0, 0, width, height);
		paddle.draw(g);
		ball.draw(g);
	}

	protected final void onActivate() { (thread = new Thread(this)).start(); }

	protected final void onDeactivate() { running = false; }

	public final void run() {
		running = true;
		// The statics are set again here because any GameThread built after this screen would have
		// pointed them at its own sprites.
		GameThread.ball = ball;
		GameThread.paddle = paddle;
		loop.start();
		try {
			// A thread that a later onActivate replaced stops here, and leaves the loop to the new one.
			while (running && thread == Thread.currentThread()) {
				if (ball.outOfBounds) {
					Thread.sleep(2000);
					paddle.reset();
					ball.reset();
				} else {
					// ракетка сама следует за мячом
					if (ball.getY() < (paddle.getY() + (paddle.getHeight() >> 2))) {
						paddle.moveByInput(2);
					} else if (ball.getY() > (paddle.getY() + (paddle.getHeight() >> 1))) {
						paddle.moveByInput(1);
					}
					paddle.update();
				}
				Thread.sleep(5);
			}
			if (thread == Thread.currentThread()) {
				loop.running = false;
			}
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}
	}
}
