package unnamed;

import java.util.Vector;

/**
 * Runs the game tick on its own thread. Paddle, ball, beam and sensors sit in static fields, so
 * the most recently built instance sets them for all.
 */
public final class GameLoop2 implements Runnable {

	public static PowerMeter paddle;
	public static MovingTarget ball;
	public static Beam activeEffect;
	public static SensorHolder sensors;

	Vector tasks = new Vector();
	private Vector pendingTasks = new Vector();
	private int delay;
	public boolean running;

	/**
	 * Overwrites the shared static paddle, ball and sensors on every construction.
	 */
	public GameLoop2(PowerMeter paddle, MovingTarget ball, int delay, boolean demo) {
		GameLoop2.paddle = paddle;
		GameLoop2.ball = ball;
		sensors = new SensorHolder(demo);

		if (demo) {
			paddle.setIdleColor();
			ball.color = 0x7FFF7F;
		}

		this.delay = delay;
	}

	public final void run() {
		running = true;

		while (running) {
			// After removing at i, the index steps back so the element that slid into slot i is
			// not skipped.
			for (int i = 0; i < tasks.size(); i++) {
				AnimatedSprite current = (AnimatedSprite) tasks.elementAt(i);

				if (current.isReady(paddle)) {
					current.start();
					// Lane 1 queues the task and holds the ball still; lane 2 slows the ball;
					// lane 3 replaces any current beam.
					switch (current.getLane()) {
						case 1:
							pendingTasks.addElement(current);
							break;
						case 2:
							ball.decelerate(1.3f);
							break;
						case 3:
							activeEffect = new Beam(delay);
							break;
					}
				}

				current.update();
				if (current.isFinished()) {
					tasks.removeElementAt(i);
					i--;
				}
			}

			boolean isVulnerable = false;
			// Any lane-1 entry here blocks ball movement this tick. An entry is dropped once its
			// frame count falls below 100.
			for (int i = 0; i < pendingTasks.size(); i++) {
				AnimatedSprite current = (AnimatedSprite) pendingTasks.elementAt(i);

				if (current.getLane() == 1) {
					isVulnerable = true;
				}

				if (current.getFrameCount() < 100) {
					pendingTasks.removeElementAt(i);
					i--;
				}
			}

			if (!paddle.isCharging() && paddle.isHit(ball)) {
				paddle.press();
				ball.launch();
			}

			if (activeEffect != null && !paddle.isCharging() && ball.isHitBy(activeEffect)) {
				ball.launch();
				Beam activeBeam = activeEffect;
				long now = System.currentTimeMillis();
				// While contact lasts, the beam loses at most one level per 100 ms, and it is
				// cleared at level 0.
				if (now - activeBeam.lastTime > 100L) {
					--activeBeam.level;
					activeBeam.lastTime = now;
				}
				if (activeBeam.level == 0) {
					activeEffect = null;
				}
			}

			// The ball only moves or homes when no lane-1 task is pending.
			if (!isVulnerable) {
				if (paddle.isCharging() && (paddle.getMode() == 1 || paddle.getMode() == 2)) {
					if (paddle.getMode() == 2) {
						boolean reached = ball.moveToward(paddle.getX() + paddle.getWidth(), paddle.getY() + (paddle.getHeight() >> 1));
						if (reached) {
							paddle.arm();
						}
						try {
							Thread.sleep(20L);
						} catch (InterruptedException ex) {
							ex.printStackTrace();
						}
					}
				} else {
					ball.update();
				}
			}

			try {
				Thread.sleep(10L);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	public final synchronized void addTask(AnimatedSprite task) {
		tasks.addElement(task);
	}
}
