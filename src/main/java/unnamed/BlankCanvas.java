/*
 * An empty full-screen canvas; ScreenStack reads the screen size from it.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final class BlankCanvas extends Canvas {
	BlankCanvas() { setFullScreenMode(true); }

	protected final void paint(Graphics g) {}
}
