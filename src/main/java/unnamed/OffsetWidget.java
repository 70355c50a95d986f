package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Widget whose content is drawn relative to its own x, y. itemWidth is its width and infoY its
 * bottom line.
 */
public abstract class OffsetWidget extends Widget {

    protected int itemWidth;
    protected int infoY;

    public OffsetWidget(int x, int y, int width, int height) {
        super(x, y, width, height);
        itemWidth = width;
        infoY = height;
    }

    void paint(Graphics g) {
        g.translate(x, y);
        super.paint(g);
        g.translate(-x, -y);
    }
}
