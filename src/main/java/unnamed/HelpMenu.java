/*
 * A help menu screen with a list of four entries that opens the general help, opens the bonus or
 * power topics, or returns to the previous screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HelpMenu extends BaseScreen implements ItemSelectListener {
    private ListMenu menu;
    private static final String[] tabNames = new String[]{"Общее", "Бонусы", "Сила", "Назад"};

    public HelpMenu() {
        // The list starts below the title row, at 10 + lineHeight, and takes the rest of the
        // screen height.
        this.menu = new ListMenu(10 + lineHeight, screenWidth, screenHeight - 10 - lineHeight, tabNames, this);
        this.addWidget(this.menu);
        this.focusWidget(this.menu);
        this.setTitle("Помощь");
    }

    protected final void paintContent(Graphics graphics) {
    }

    public final void onItemSelected(int index) {
        switch (index) {
            case 0:
                this.navigateTo(new HelpScreen());
                return;
            case 1:
                this.navigateTo(new HelpTopicScreen("bonus"));
                return;
            case 2:
                this.navigateTo(new HelpTopicScreen("power"));
                return;
            case 3:
                // Back falls through to the empty default and ends there.
                this.goBack();
            default:
        }
    }
}
