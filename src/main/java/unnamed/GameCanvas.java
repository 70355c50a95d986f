package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import menu.First;

/**
 * The player's canvas. While it is shown, a repaint loop, a KeyPoller thread and a GameThread all
 * run.
 */
public final class GameCanvas extends Canvas implements Runnable {

	private int width;				// Ширина игрового канваса.
	private int height;				// Высота игрового канваса.

	private boolean running;
	private Thread thread;

	private KeyPoller inputPoller = new KeyPoller(this);

	/**
	 * Static bitmask shared with KeyPoller, which reads it every 10 ms. Bit 16 is fire, bit 2 is
	 * up and bit 1 is down.
	 */
	static int keys;				// обнаруженные нажатые клавиши
	Paddle paddle;					// ракетка для игрока
	Ball ball;						// сам мяч
	private GameThread loop;		// игровой поток: столкновения и движение мяча

	public GameCanvas() {
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();
		
		ball = new Ball(width, height);
		paddle = new Paddle(width, height);
		// Constructing this replaces GameThread's static paddle, ball and sensors, which every
		// running game loop then uses.
		loop = new GameThread(paddle, ball, false);
	}

	protected final void paint(Graphics g) {
		g.setColor(0x00ffffff);
		g.fillRect(0, 0, width, height);

		paddle.draw(g);
		ball.draw(g);

		if (ball.outOfBounds) {
			g.setColor(0x00ff0000);	// красный
			g.drawString(
				String.valueOf(paddle.score),
				width / 2,
				height / 2,
				Graphics.HCENTER | Graphics.BASELINE
			);
		}
	}

	/**
	 * Every showNotify starts a new run thread, and that thread starts a fresh poller and game
	 * loop. A run thread that a later showNotify replaced stops, and the new one's poller and loop
	 * replace its own.
	 */
	public final void run() {
		running = true;
		(inputPoller.thread = new Thread(inputPoller)).start();
		loop.start();

		while (running && thread == Thread.currentThread()) {
			repaint();
			try {
				Thread.sleep(10);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
		}
		// After hideNotify clears running, both helper threads are told to stop. They exit after
		// their current sleep. A replaced run thread leaves them to the one that replaced it.
		if (thread == Thread.currentThread()) {
			loop.running = false;
			inputPoller.running = false;
		}
	}

	protected final void showNotify() {
		setFullScreenMode(true);
		(thread = new Thread(this)).start();
	}

	protected final void hideNotify() { running = false; }

	protected final void keyPressed(int keyCode) {
		switch (keyCode) {
			// Raw key codes -5, -1 and -2 are accepted alongside keys 5, 2 and 8.
			case Canvas.KEY_NUM5: case -5:	// Клавиша 5 или центральная клавиша (огонь):
				keys |= 16;					// установить бит 16 в переменной нажатых клавиш
				break;

			case Canvas.KEY_NUM2: case -1:
				keys |= 2;		// 00010 (вверх)
				break;

			case Canvas.KEY_NUM8: case -2:
				keys |= 1;		// 00001 (вниз)
				break;

			// Closes the sensor connection and returns to the menu. Losing the display triggers
			// hideNotify, which stops the threads.
			case Canvas.KEY_NUM0:
				GameThread.sensors.close();
				First.display.setCurrent(First.screens);
				break;
		}
	}

	public final void keyReleased(int keyCode) {
		switch (keyCode) {
			case Canvas.KEY_NUM5: case -5:	// Клавиша 5 или центральная клавиша отпущена:
				keys &= ~16;				// сбросить бит 16
				break;

			case Canvas.KEY_NUM2: case -1:
				keys &= ~2;		// 00010
				break;

			case Canvas.KEY_NUM8: case -2:
				keys &= ~1;		// 00001
				break;
		}
	}

	/**
	 * A touch sets fire only while the ball is out, so touching just restarts the round.
	 */
	protected final void pointerPressed(int x, int y) { if (ball.outOfBounds) { keys |= 16; } }

	/**
	 * Releasing a touch clears every bit, including keys still held down.
	 */
	protected final void pointerReleased(int x, int y) { keys = 0; }
}
