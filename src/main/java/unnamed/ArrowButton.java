/*
 * Draws a triangular arrow button, where direction 2 points right and 4 points left. The fill is
 * light or dark blue depending on the enabled state. An outline one pixel outside the fill is
 * drawn only while visible, and other directions draw nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ArrowButton extends TextButton {

	private int direction;

	public ArrowButton(int x, int y, int direction) {
		super(x, y);
		this.direction = direction;
	}

	protected final void paintContent(Graphics g) {
		g.setColor(enabled ? 0x48C4FF : 0x3874AF);
		switch (direction) {
			case 2:
				g.fillTriangle(x, y, x + 6, y + 5, x, y + 11);
				break;
			case 4:
				g.fillTriangle(x + 1, y, x - 5, y + 5, x + 1, y + 11);
				break;
		}
		g.setColor(0xAFAFFF);
		if (visible) {
			switch (direction) {
				case 2:
					g.drawLine(x - 1, y - 1, x + 6, y + 5);
					g.drawLine(x + 6, y + 5, x - 1, y + 12);
					g.drawLine(x - 1, y + 12, x - 1, y - 1);
					break;
				case 4:
					g.drawLine(x + 1, y - 1, x - 6, y + 5);
					g.drawLine(x - 6, y + 5, x + 1, y + 12);
					g.drawLine(x + 1, y + 12, x + 1, y - 1);
					break;
			}
		}
	}
}
