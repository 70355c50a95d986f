/*
 * Profile menu: a ListMenu below the title with three entries, where 0 opens the shop, 1 opens the
 * ability menu and 2 returns to the previous screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ProfileScreen extends BaseScreen implements ItemSelectListener {

    private static final String[] labels = new String[]{"Магазин", "Использовать силу", "Назад"};
    /**
     * Fills the screen from just under the title down to the bottom.
     */
    private ListMenu list = new ListMenu(10 + lineHeight, screenWidth, screenHeight - 10 - lineHeight, labels, this);

    public ProfileScreen() {
        addWidget(list);
        focusWidget(list);
        setTitle("Профиль");
    }

    protected final void paintContent(Graphics g) {
    }

    public final void onItemSelected(int ind) {
        switch (ind) {
            case 0:
                navigateTo(new ShopScreen());
                break;
            case 1:
                navigateTo(new AbilityMenu());
                break;
            case 2:
                goBack();
                break;
        }
    }
}
