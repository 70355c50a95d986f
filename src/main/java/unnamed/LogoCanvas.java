/*
 * Shows an image resource centred on a white full-screen canvas. The constructor loads the image,
 * and when its width differs from the screen's it rescales the pixels to the screen width with the
 * same aspect ratio. hideNotify drops the image.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LogoCanvas extends Canvas {

	private int width;
	private int height;
	private Image logo;

	public LogoCanvas() {
		try {
			setFullScreenMode(true);
			width = getWidth();
			height = getHeight();
			logo = Image.createImage(getClass().getResourceAsStream("/oaklite.png"));
			if (width != logo.getWidth()) {
				// подгоняем логотип под ширину экрана с сохранением пропорций
				Image temp = logo;
				// A 120x60 logo on a screen 240 px wide gets a height of 60 * 2.0 = 120.
				int tempHeight = (int) (temp.getHeight() * (width / (float) temp.getWidth()));
				int[] rgb = new int[temp.getWidth() * temp.getHeight()];
				temp.getRGB(rgb, 0, temp.getWidth(), 0, 0, temp.getWidth(), temp.getHeight());
				rgb = scaleArray(rgb, temp.getWidth(), temp.getHeight(), width, tempHeight);
				// The true flag keeps the pixels' alpha.
				temp = Image.createRGBImage(rgb, width, tempHeight, true);
				rgb = null;
				System.gc();
				logo = temp;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void paint(Graphics g) {
		g.setColor(0x00ffffff);
		g.fillRect(0, 0, width, height);
		// Once hideNotify has released the logo, only the white remains.
		if (logo != null) {
			g.drawImage(logo, width/2, height/2, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/**
	 * Nearest-neighbour scaling: each output pixel copies the source pixel at the proportional
	 * position. Doubling a width of 120 to 240 maps x 5 to 5*120/240 = 2.
	 */
	private static int[] scaleArray(int[] arr, int iw, int ih, int ow, int oh) {
		int[] dst = new int[ow * oh];
		for (int y = 0; y < oh; y++) {
			int sY = (y * ih) / oh;
			for (int x = 0; x < ow; x++) {
				int sX = (x * iw) / ow;
				dst[(y * ow) + x] = arr[(sY * iw) + sX];
			}
		}
		return dst;
	}

	protected final void showNotify() { repaint(); }

	protected final void hideNotify() { logo = null; }
}
