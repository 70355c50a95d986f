/*
 * Holds the player's bar, one 24th of the screen wide and one sixth high. moveByInput shifts it by
 * keys and sensor and clamps it inside the area. update plays a short recoil after a hit, which
 * draw shows by shifting the bar left by moveCounter.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Paddle extends Sprite {

	private int areaWidth;
	private int areaHeight;
	public boolean moving;
	public boolean atEdge;
	public int moveCounter;
	private long lastMoveTime;
	public int score;
	public int color;

	public Paddle(int targetWidth, int targetHeight) {
		setPosition(20, 0);
		this.width = targetWidth / 24;
		this.height = targetHeight / 6;
		this.areaWidth = targetWidth;
		this.areaHeight = targetHeight;
		this.color = 0x00000000; 	// чёрный
	}

	public final void draw(Graphics g) {
		g.setColor(color);
		g.fillRect(posX - moveCounter, posY, width, height);
	}

	public final void moveByInput(int input) {
		int x = this.posX;
		int y = this.posY;

		// Setting both bits cancels the move.
		if ((input & 2) != 0) {
			y -= 4;
		}
		if ((input & 1) != 0) {
			y += 4;
		}

		SensorHolder sh = GameThread.sensors;
		if (sh.sensor != null) {
			// The sensor adds up to ±20 px per call on top of the keys.
			y += sh.sensor.currentValue;
		}

		if (x < 0) {
			x = 0;
		}
		if (y < 0) {
			y = 0;
		}
		if (x > areaWidth - width) {
			x = areaWidth - width;
		}
		if (y > areaHeight - height) {
			y = areaHeight - height;
		}
		setPosition(x, y);
	}

	public final void update() {
		long currentTime;

		// The recoil counter runs 1 to 5, touches 6 and drops back to 5 with atEdge set, then
		// falls to 0. At -1 the recoil stops and resets, which takes twelve ticks of more than 10
		// ms each.
		if (moving) {
			if ((currentTime = System.currentTimeMillis()) - lastMoveTime > 10) {
				lastMoveTime = currentTime;
				if (atEdge) {
					moveCounter --;
					if (moveCounter < 0) {
						moving = false;
						atEdge = false;
						moveCounter = 0;
					}
				} else {
					moveCounter ++;
					if (moveCounter > 5) {
						atEdge = true;
						moveCounter --;
					}
				}
			}
		}
	}

	public final void reset() {
		score = 0;
		setPosition(20, 0);
	}
}
