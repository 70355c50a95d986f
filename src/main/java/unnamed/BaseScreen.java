/*
 * Base for screens held by a ScreenStack (the owner). paint draws the subclass content, then every
 * added widget in the order added, then an optional centred title with a rule under it. handleKey
 * turns raw key codes into Canvas actions, hands the action either to each visible widget or only
 * to the focused widget of a focus chain, moves focus when that widget reports an edge, and
 * finally calls the onKey hook. Static helpers draw word-wrapped text and scrolled text blocks,
 * and the layout constants come from mediumFont and the ScreenStack size.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen extends Screen {

    int tag;
    protected static final int lineHeight;
    protected static final int screenWidth;
    protected static final int screenHeight;
    /**
     * Widgets in paint order; every one is painted on each frame.
     */
    private Vector widgets = new Vector(3);
    /**
     * Null means no focus chain, so keys go to each visible widget instead.
     */
    private Widget[] focusWidgets;
    private int focusIndex;
    private String title;
    protected static final int contentTop;

    static {
        // Computed once at class load, so mediumFont and ScreenStack's size must be ready before
        // BaseScreen is first used.
        lineHeight = mediumFont.getHeight();
        screenWidth = ScreenStack.screenWidth;
        screenHeight = ScreenStack.screenHeight;
        // Leaves room for the title row; with lineHeight 16 content starts at y 36.
        contentTop = 20 + lineHeight;
    }

    void paint(Graphics g) {
        paintContent(g);
        for (int i = 0; i < widgets.size(); i++) {
            ((Widget) widgets.elementAt(i)).paint(g);
        }
        // Drawn last, so the title and its rule sit over the content and widgets.
        if (title != null) {
            g.setColor(0);
            g.setFont(mediumFont);
            g.drawString(title, screenWidth / 2, 5, Graphics.TOP | Graphics.HCENTER);
            g.drawLine(5, 5 + lineHeight, screenWidth - 5, 5 + lineHeight);
        }
    }

    protected abstract void paintContent(Graphics g);

    void handleKey(int actionKey) {
        // map device key codes to internal actions
        int pressedAction = actionKey;
        // Arrow and select keys arrive as -1 to -5 and number keys 2, 4, 5, 6 and 8 as their
        // codes; both map to the same action, so -1 and '2' both give UP, and any other code
        // passes through unchanged.
        switch (actionKey) {
            case -5:
                pressedAction = FIRE;
                break;
            case -4:
                pressedAction = RIGHT;
                break;
            case -3:
                pressedAction = LEFT;
                break;
            case -2:
                pressedAction = DOWN;
                break;
            case -1:
                pressedAction = UP;
                break;
            case Canvas.KEY_NUM2:
                pressedAction = UP;
                break;
            case Canvas.KEY_NUM4:
                pressedAction = LEFT;
                break;
            case Canvas.KEY_NUM5:
                pressedAction = FIRE;
                break;
            case Canvas.KEY_NUM6:
                pressedAction = RIGHT;
                break;
            case Canvas.KEY_NUM8:
                pressedAction = DOWN;
                break;
            default:
                break;
        }
        if (focusWidgets == null) {
            for (int i = 0; i < widgets.size(); i++) {
                Widget t;
                // Hidden widgets are skipped and get no key.
                if ((t = (Widget) widgets.elementAt(i)).visible) {
                    t.handleKey(pressedAction);
                }
            }
        } else {
            // With a focus chain only the current entry gets the key, shown or not.
            focusWidgets[focusIndex].handleKey(pressedAction);
        }
        if (focusWidgets != null) {
            int previous = focusIndex;
            // moveDown and moveUp return true when the widget cannot move further inside itself,
            // and only then does focus pass on, clamped at the ends: a three-item MenuList at item
            // 2 returns true on DOWN, so focusIndex goes from 0 to 1.
            switch (pressedAction) {
                case DOWN:
                    if (focusWidgets[focusIndex].moveDown() && (focusIndex != focusWidgets.length - 1)) {
                        focusIndex++;
                    }
                    break;
                case UP:
                    if (focusWidgets[focusIndex].moveUp() && (focusIndex != 0)) {
                        focusIndex--;
                    }
                    break;
            }
            if (previous != focusIndex) {
                // The new focus is shown before the old one is hidden.
                focusWidgets[focusIndex].show();
                focusWidgets[previous].hide();
            }
        }
        // The hook sees the translated action after the widgets and focus have reacted.
        onKey(pressedAction);
    }

    protected void onKey(int key) {
    }

    public static int getScreenWidth() {
        return ScreenStack.screenWidth;
    }

    public static int getScreenHeight() {
        return ScreenStack.screenHeight;
    }

    protected final void goBack() {
        owner.remove(this);
    }

    protected static void navigateTo(BaseScreen s) {
        owner.push(s);
    }

    /**
     * Breaks the text at spaces into lines no wider than maxWidth, each line keeping its trailing
     * space. It draws the lines one font height apart and returns their total height. For "ab cd"
     * where only "ab" fits it draws "ab " then "cd" and returns two font heights. Null text draws
     * nothing and returns 0.
     */
    protected static int drawWrappedText(String text, int maxWidth, int x, int y, Graphics g, Font font, int color, int anchor) {
        Vector lines = new Vector();
        if (text != null) {
            boolean more = true;
            int lineStart = 0;
            int end = -1;
            while (more) {
                int lastEnd;
                // extend the line word by word until it no longer fits
                do {
                    lastEnd = end;
                    if (end == text.length() - 1) {
                        more = false;
                        break;
                    }
                    if ((end = text.indexOf(' ', lastEnd + 1)) == -1) {
                        end = text.length() - 1;
                    }
                } while (font.substringWidth(text, lineStart, end - lineStart) <= maxWidth);
                lines.addElement(text.substring(lineStart, lastEnd + 1));
                lineStart = lastEnd + 1;
            }
        }
        g.setFont(font);
        g.setColor(color);
        for (int i = 0; i < lines.size(); ++i) {
            g.drawString((String) lines.elementAt(i), x, y + font.getHeight() * i, anchor);
        }
        return lines.size() * font.getHeight();
    }

    protected static void focusWidget(Widget wgt) {
        wgt.show();
    }

    protected static void blurWidget(Widget wgt) {
        wgt.hide();
    }

    protected final void addWidget(Widget wgt) {
        widgets.addElement(wgt);
    }

    public final void setFocusWidgets(Widget[] wgts) {
        this.focusWidgets = wgts;
        // The first entry is shown at once; an empty array throws here.
        wgts[0].show();
    }

    /**
     * Moves focus to the fourth entry, so the chain needs at least four widgets.
     */
    public final void resetFocus() {
        focusWidgets[focusIndex].hide();
        focusIndex = 3;
        focusWidgets[3].show();
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    protected static void drawTextBlock(TextLine t, Graphics g) {
        g.setFont(t.font);
        g.setColor(0);
        int line = t.selectedLine;
        while (line < t.lines.size() && line - t.selectedLine <= t.visibleLines) {
            // y starts at 0 whatever the screen.
            g.drawString((String) t.lines.elementAt(line), t.originX, t.font.getHeight() * (line - t.selectedLine), t.anchor);
            ++line;
        }
    }
}
