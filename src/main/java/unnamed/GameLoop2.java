package unnamed;

import java.util.Vector;

/**
 * Runs the game tick on its own thread. Display, player, beam and sound sit in static fields, so
 * the most recently built instance sets them for all.
 */
public final class GameLoop2 implements Runnable {

	public static PowerMeter display;
	public static MovingTarget player;
	public static Beam activeEffect;
	public static SensorHolder sound;

	Vector tasks = new Vector();
	private Vector pendingTasks = new Vector();
	private int delay;
	public boolean running;

	/**
	 * Overwrites the shared static display, player and sound on every construction.
	 */
	public GameLoop2(PowerMeter display, MovingTarget player, int delay, boolean enableSound) {
		GameLoop2.display = display;
		GameLoop2.player = player;
		sound = new SensorHolder(enableSound);

		if (enableSound) {
			display.setIdleColor();
			player.color = 0x7FFF7F;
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

				if (current.isReady(display)) {
					current.start();
					// Lane 1 queues the task and holds the player still; lane 2 slows the player;
					// lane 3 replaces any current beam.
					switch (current.getLane()) {
						case 1:
							pendingTasks.addElement(current);
							break;
						case 2:
							player.decelerate(1.3f);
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
			// Any lane-1 entry here blocks player movement this tick. An entry is dropped once its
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

			if (!display.isCharging() && display.isHit(player)) {
				display.press();
				player.launch();
			}

			if (activeEffect != null && !display.isCharging() && player.isHitBy(activeEffect)) {
				player.launch();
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

			// The player only moves or homes when no lane-1 task is pending.
			if (!isVulnerable) {
				if (display.isCharging() && (display.getMode() == 1 || display.getMode() == 2)) {
					if (display.getMode() == 2) {
						boolean reached = player.moveToward(display.getX() + display.getWidth(), display.getY() + (display.getHeight() >> 1));
						if (reached) {
							display.arm();
						}
						try {
							Thread.sleep(20L);
						} catch (InterruptedException ex) {
							ex.printStackTrace();
						}
					}
				} else {
					player.update();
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
