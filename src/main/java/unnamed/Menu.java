/*
 * Shows one of count pages of wrapped text at a time and keeps a selected line inside it. nextItem
 * and previousItem move between pages within 0..count-1 and reset the line choice. UP and DOWN
 * move the line within the visible lines, and paintContent draws the current page. setItems must
 * be called before keys are handled.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Menu extends OffsetWidget {
    private int count;
    protected int index;
    private TextLine[] items;
    private int optionIndex;
    private int optionCount;

    public Menu(int x, int y, int width, int height, int count) {
        super(x, y, width, height);
        this.count = count;
    }

    public void nextItem() {
        if (this.index < this.count - 1) {
            ++this.index;
            // The new page's selectedLine keeps its old value until the next key writes
            // optionIndex into it.
            this.optionIndex = 0;
            System.out.println(this.index);
        }

    }

    public void previousItem() {
        if (this.index > 0) {
            --this.index;
            this.optionIndex = 0;
        }

    }

    public final boolean hasPrevious() {
        if (this.index > 0) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean hasNext() {
        if (this.index < this.count - 1) {
            return true;
        } else {
            return false;
        }
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setItems(String[] texts) {
        this.items = new TextLine[texts.length];

        for(int i = 0; i < texts.length; ++i) {
            String text = texts[i];
            this.items[i] = new TextLine(this.x, this.width, text, this.font);
            // Every page gets its line count from the first page's font and the menu height, so
            // all pages show the same number of lines.
            this.items[i].visibleLines = this.items[0].heightToLines(this.height);
        }

        // optionIndex stays below optionCount. Example: height 60 with font height 20 gives 3, so
        // optionIndex ranges 0..2.
        this.optionCount = this.items[0].heightToLines(this.height);
    }

    public final void handleKey(int key) {
        this.onKey(key);
    }

    /**
     * DOWN raises optionIndex and UP lowers it. Every key then writes the selection into the
     * current item, so setItems must have run.
     */
    protected final void onKey(int key) {
        switch (key) {
            case DOWN:
                if (this.optionCount - 1 > this.optionIndex) {
                    ++this.optionIndex;
                }
                break;
            case UP:
                if (this.optionIndex > 0) {
                    --this.optionIndex;
                }
        }

        this.items[this.index].selectedLine = this.optionIndex;
    }

    protected void paintContent(Graphics graphics) {
        if (this.items != null) {
            // Nothing is drawn until setItems has supplied pages.
            this.drawTextBlock(this.items[this.index], graphics);
        }

    }
}
