package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ListMenu extends Widget {

	private final String[] items;
	private int top;
	private int selected;
	private ItemSelectListener listener;

	public ListMenu(int y, int width, int height, String[] items, ItemSelectListener listener) {
		super(0, y, width, height);
		this.items = items;
		this.listener = listener;
		// Centres the item block vertically. For example, height 100, itemHeight 20 and 3 items
		// give 50 - 30 = 20. The shift applies to the whole product.
		this.top = height / 2 - (itemHeight * items.length >> 1);
	}

	protected final void paintContent(Graphics g) {
		g.setColor(72, 196, 255);
		g.setFont(font);
		g.fillRect(0, top + selected * itemHeight, initialWidth, itemHeight);
		g.setColor(0);
		for (int i = 0; i < items.length; ++i) {
			// Each label is centred on the bar.
			g.drawString(items[i], initialWidth / 2, top + itemHeight * i, Graphics.TOP | Graphics.HCENTER);
		}
	}

	/**
	 * DOWN moves down and wraps to 0, UP moves up and wraps to the last item, and FIRE reports the
	 * current index.
	 */
	protected final void onKey(int keyCode) {
		switch (keyCode) {
			case DOWN:
				++selected;
				if (selected == items.length) {
					selected = 0;
				}
				break;
			case UP:
				--selected;
				if (selected < 0) {
					selected = items.length - 1;
				}
				break;
			case FIRE:
				listener.onItemSelected(selected);
		}
	}
}
