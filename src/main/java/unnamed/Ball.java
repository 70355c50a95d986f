/*
 * Moves a filled disc right while moving is set and left otherwise, one step per interval of more
 * than 10 ms. Passing the right edge sends it back from a random height and makes it 10% faster.
 * Going below x 0 sets outOfBounds.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class Ball extends Sprite {

	private int fieldWidth;
	private int fieldHeight;
	private float speed;
	private long lastMoveTime;
	public boolean moving;
	private Random random = new Random();
	public boolean outOfBounds;
	public int color;

	public Ball(int targetWidth, int targetHeight) {
		setPosition(50, 0);
		width = targetWidth / 12;
		height = width;
		fieldWidth = targetWidth;
		fieldHeight = targetHeight;
		speed = 2.0f;
		color = 0x0000ff00;	// зелёный
	}

	public final void update() {
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastMoveTime > 10) {
			lastMoveTime = currentTime;
			this.posX = (int) (posX + (moving ? speed : -speed));
		}
		if (moving && posX > fieldWidth) {
			posX = fieldWidth - 1;
			// fieldHeight must exceed the ball height, because nextInt needs a positive bound.
			posY = random.nextInt(fieldHeight - height);
			moving = false;
			// Speed grows 2.0, 2.2, 2.42 and so on until reset.
			speed *= 1.1f;
		}
		outOfBounds = posX < 0;
	}

	public final void draw(Graphics g) {
		g.setColor(color);
		g.fillArc(posX, posY, width, height, 0, 360);
	}

	public final void reset() {
		speed = 2.0f;
		setPosition(50, 0);
		outOfBounds = false;
	}
}
