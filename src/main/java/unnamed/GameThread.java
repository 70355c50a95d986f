package unnamed;

public final class GameThread implements Runnable {

	/**
	 * These are static, so the most recent assignment decides which paddle, ball and sensors every
	 * running loop uses.
	 */
	public static Paddle paddle;
	public static Ball ball;
	public static SensorHolder sensors;
	public boolean running;
	private Thread thread;

	public GameThread(Paddle p, Ball b, boolean demo) {
		paddle = p;
		ball = b;
		// The demo flag is passed as the create argument, so demo loops never probe the sensor.
		sensors = new SensorHolder(demo);
		if (demo) {
			paddle.color = 0x007f7f7f;	// серый
			ball.color = 0x007fff7f; 		// светло-зелёный
		}
	}

	public final void run() {
		running = true;
		// A thread that a later start replaced stops here.
		while (running && thread == Thread.currentThread()) {
			if (paddle.collidesWith(ball)) {	// Проверка на удар по мячу
				// The moving flag stays set through the recoil animation, so one hit scores only
				// once.
				if (!paddle.moving) {			// Если до этого ракетка не двигалась,
					paddle.moving = true;		// флаг: ракетка двигается.
					paddle.moveCounter = 0;		// Отсчёт отдачи ракетки с 0.
					paddle.atEdge = false;		// Отдача ещё не достигла предела.
					paddle.score += 1;			// За каждый отбитый мяч - одно очко.
				}
				// The ball is sent right on every contact, even during recoil.
				ball.moving = true;
			}
			ball.update();
			try {
				Thread.sleep(5);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
		}
	}

	public final void start() { (thread = new Thread(this)).start(); }
}
