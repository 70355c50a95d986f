/*
 * Sprite painted from a packed ARGB int array, using a row stride equal to width and keeping
 * alpha.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class PixelSprite extends Sprite {

	private int[] pixels;

	public PixelSprite(int[] pixelArray) {
		pixels = pixelArray;
	}

	public void paint(Graphics g) {
		g.drawRGB(pixels, 0, width, posX, posY, width, height, true);
	}
}
