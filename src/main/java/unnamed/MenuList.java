/*
 * Vertical list widget with a dot before each item: the chosen item's dot is lighter, and while
 * the widget is shown a ring marks the selected item. UP and DOWN move the selection and report
 * when it hits an end, which BaseScreen uses to pass focus on. FIRE makes the selected item the
 * chosen one. Only mode 1 draws anything.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MenuList extends Widget {

    private Font font;
    private int mode;
    private String[] items;
    private int selected;
    /**
     * Starts at 0, so the first item shows as chosen until FIRE is pressed.
     */
    public int chosen;

    private MenuList(int _y, String[] _items, Font f) {
        // Placed at x 5 with width 0 and one font line per item: 3 items in a 16-pixel font give
        // height 48.
        super(5, _y, 0, f.getHeight() * _items.length);
        font = f;
        mode = 1;
        items = _items;
    }

    public MenuList(int _y, String[] _items) {
        this(_y, _items, Widget.defaultFont);
    }

    protected final void paintContent(Graphics g) {
        switch (mode) {
            case 1:
                for (int i = 0; i < items.length; i++) {
                    String item = items[i];
                    if ((visible) && (selected == i)) {
                        g.setColor(0xAFAFFF);
                        // The 12-pixel ring is centred on the middle of the item's row.
                        g.drawArc(x, y + i * font.getHeight() + (font.getHeight() >> 1) - 6, 12, 12, 0, 360);
                    }
                    if (chosen == i) {
                        g.setColor(0x48C4FF);
                        g.fillArc(x + 2, y + 1 + i * font.getHeight() + (font.getHeight() >> 1) - 5, 10, 10, 0, 360);
                    } else {
                        g.setColor(0x3874AF);
                        g.fillArc(x + 2, y + 1 + i * font.getHeight() + (font.getHeight() >> 1) - 5, 10, 10, 0, 360);
                    }
                    g.setFont(font);
                    g.setColor(0x000000);
                    g.drawString(item, x + 15, y + i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
                }

                break;
        }
    }

    protected final boolean moveDown() {
        // Past the last item the step is undone and true is returned: 3 items at index 2 stay at
        // 2.
        selected++;
        if (selected >= items.length) {
            selected--;
            return true;
        } else {
            return false;
        }
    }

    protected final boolean moveUp() {
        // Below index 0 the step is undone and true is returned.
        selected--;
        if (selected < 0) {
            selected++;
            return true;
        } else {
            return false;
        }
    }

    protected final void onKey(int key) {
        switch (key) {
            case FIRE:
                chosen = selected;
                break;
        }
    }
}
