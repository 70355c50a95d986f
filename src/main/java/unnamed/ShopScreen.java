/*
 * Shop menu with two entries: entry 0 opens a ShopScreen2 for the power-up items, and entry 1
 * returns to the previous screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ShopScreen extends BaseScreen implements ItemSelectListener {

    private static final String[] labels = new String[]{"C\u0438\u043b\u0430", "Назад"};
    private ListMenu list = new ListMenu(10 + lineHeight, screenWidth, screenHeight - 10 - lineHeight, labels, this);
    /**
     * Holds the last shop screen opened; each selection replaces it.
     */
    private ShopScreen2 shopScreen;

    public ShopScreen() {
        addWidget(list);
        focusWidget(list);
        setTitle("Магазин");
    }

    protected final void paintContent(Graphics g) {
    }

    public final void onItemSelected(int ind) {
        switch (ind) {
            case 0:
                // Sized to fit under the title: on a 240 by 320 screen with lineHeight 16 the item
                // area is 228 by 263.
                PowerUpItem item = new PowerUpItem(screenWidth - 12, screenHeight - 25 - (lineHeight << 1));
                shopScreen = new ShopScreen2(item);
                navigateTo(shopScreen);
                break;
            case 1:
                goBack();
                break;
        }
    }
}
