package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Part of a BaseScreen, painted at x, y. visible marks focus: a visible widget takes the keys.
 */
public abstract class Widget extends BaseScreen {

    protected static final Font defaultFont = mediumFont;
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected final int initialWidth;
    protected Font font = defaultFont;
    protected int itemHeight = font.getHeight();
    protected boolean visible;

    public Widget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        initialWidth = width;
    }

    protected void show() {
        visible = true;
    }

    protected void hide() {
        visible = false;
    }

    /**
     * True when the widget is already at its end, so focus may move on. A plain widget has no
     * inner items.
     */
    protected boolean moveDown() {
        return true;
    }

    protected boolean moveUp() {
        return true;
    }
}
