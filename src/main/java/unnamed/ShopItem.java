/*
 * Menu page that shows one shop entry at a time from parallel arrays indexed by the menu's index:
 * name, wrapped description, activation value, and either the price or a bought label. Stepping
 * forward or back goes through super and then keeps currentPrice in step with the new index. The
 * owning screen reads currentPrice and sets purchased.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class ShopItem extends Menu {

	private int[] prices;
	private int[] activations;
	private String[] names;
	private String[] descriptions;
	int currentPrice;
	boolean purchased;

	public ShopItem(int y, int width, int height, int count, int[] prices, int[] activations, String[] names, String[] descriptions) {
		super(6, y, width, height, count);
		this.prices = prices;
		// The page starts on entry 0, so prices needs at least one element here.
		this.currentPrice = this.prices[0];
		this.activations = activations;
		this.names = names;
		this.descriptions = descriptions;
	}

	public final void nextItem() {
		super.nextItem();
		currentPrice = prices[index];
	}

	protected final void paintContent(Graphics g) {
		g.setColor(0);
		g.setFont(mediumFont);
		g.drawString(names[index], itemWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
		drawWrappedText(descriptions[index], itemWidth, itemWidth / 2, lineHeight + 5, g, smallFont, 0, Graphics.TOP | Graphics.HCENTER);
		g.setFont(mediumFont);
		// Activation and price share the infoY baseline at opposite edges.
		g.drawString(new StringBuffer().append("Активация: ").append(activations[index]).toString(), 0, infoY, Graphics.BOTTOM | Graphics.LEFT);
		if (!purchased) {
			g.drawString(new StringBuffer().append("Цена: ").append(prices[index]).toString(), itemWidth, infoY, Graphics.BOTTOM | Graphics.RIGHT);
		} else {
			// The bought label is drawn in pure green instead of the price.
			g.setColor(0xFF00);
			g.drawString("Куплено", itemWidth, infoY, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	public final void previousItem() {
		super.previousItem();
		currentPrice = prices[index];
	}
}
