/*
 * Shop screen that wraps one ShopItem with arrow, OK and back buttons, loading coins and an unlock
 * bitmask from storage. Every arrow press or purchase calls updateButtons. It enables the arrows
 * by the item's bounds, marks the entry bought when its mask bit is set, and allows OK only for an
 * unbought entry the player can afford. Buying subtracts the price, sets the entry's bit and saves
 * both values together.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ShopScreen2 extends BaseScreen implements ClickListener {

	private ShopItem item;
	private TextButton okButton = new TextButton(screenWidth / 2 - 10, screenHeight - 5, "OK", Graphics.BOTTOM | Graphics.RIGHT);
	private TextButton backButton = new TextButton(screenWidth / 2 + 10, screenHeight - 5, "Назад", Graphics.BOTTOM | Graphics.LEFT);
	private ArrowButton nextArrow = new ArrowButton(screenWidth - 7, screenHeight / 2 - 3, 2);
	private ArrowButton prevArrow = new ArrowButton(7, screenHeight / 2 - 3, 4);
	private TextButton[] buttons = {
		prevArrow, nextArrow, okButton, backButton
	};
	private int coins;
	private int unlockedMask;
	/**
	 * Entry index i maps to bit 1<<i, the same bits AbilityMenu reads, and only indexes 0 to 2
	 * have a mask.
	 */
	private final int[] unlockMasks = {1, 2, 4};

	public ShopScreen2(ShopItem item) {
		this.item = item;
		okButton.listener = this;
		okButton.setEnabled(false);
		backButton.listener = this;
		nextArrow.listener = this;
		prevArrow.listener = this;
		prevArrow.setEnabled(false);
		addWidget(okButton);
		addWidget(backButton);
		addWidget(prevArrow);
		addWidget(nextArrow);
		addWidget(item);
		setFocusWidgets(buttons);
		resetFocus();
		setTitle("Сила");
		int[] stats = RecordStorage.loadPlayer();
		coins = stats[0];
		unlockedMask = stats[1];
		updateButtons();
	}

	protected final void paintContent(Graphics g) {
		g.setColor(0);
		g.drawString(String.valueOf(coins), screenWidth - 15, 5, Graphics.TOP | Graphics.RIGHT);
		g.setColor(0xFF00);
		g.fillArc(screenWidth - 15, 10, 10, 10, 0, 360);
	}

	public final void onClick(TextButton button) {
		if (button == backButton) {
			goBack();
		} else if (button == prevArrow) {
			item.previousItem();
			updateButtons();
		} else if (button == nextArrow) {
			item.nextItem();
			updateButtons();
		} else if (button == okButton) {
			coins -= item.currentPrice;
			unlockedMask |= unlockMasks[item.getIndex()];
			RecordStorage.savePlayer(coins, unlockedMask);
			updateButtons();
		}
	}

	private void updateButtons() {
		prevArrow.setEnabled(item.hasPrevious());
		nextArrow.setEnabled(item.hasNext());
		item.purchased = (unlockedMask & unlockMasks[item.getIndex()]) != 0;
		// For example, with 30 coins and a price of 50, OK stays disabled until coins reach 50.
		okButton.setEnabled(!item.purchased && coins >= item.currentPrice);
	}
}
