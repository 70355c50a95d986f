package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract class Screen {
    static ScreenStack owner;

    protected static final Font mediumFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM),
            smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    protected static final int mediumFontHeight = mediumFont.getHeight();

    /**
     * Read once when Screen is initialised. Later changes to ScreenStack.screenWidth or
     * screenHeight are not seen by these copies.
     */
    protected static final int screenWidth = getScreenWidth(),
            screenHeight = getScreenHeight();

    // onAction'a verilen eylem bitleri
    protected static final int DOWN = 1, UP = 2, LEFT = 4, RIGHT = 8, FIRE = 16;

    void paint(Graphics g) {
        paintContent(g);
    }
    protected abstract void paintContent(Graphics g);

    /**
     * Keypad keys 2, 8, 4, 6 and 5 act the same as the codes -1 to -5. Any other key code goes to
     * onAction unchanged, so a raw code equal to 1, 2, 4, 8 or 16 would be read as that action.
     */
    void handleKey(int keyCode) {
        int action;

        switch (keyCode) {
            case -1:
            case Canvas.KEY_NUM2:
                action = UP;
                break;
            case -2:
            case Canvas.KEY_NUM8:
                action = DOWN;
                break;
            case -3:
            case Canvas.KEY_NUM4:
                action = LEFT;
                break;
            case -4:
            case Canvas.KEY_NUM6:
                action = RIGHT;
                break;
            case -5:
            case Canvas.KEY_NUM5:
                action = FIRE;
                break;
            default:
                action = keyCode;
        }

        onAction(action);
    }

    protected void onAction(int action) {}

    public static int getScreenHeight() {
        return ScreenStack.screenHeight;
    }

    public static int getScreenWidth() {
        return ScreenStack.screenWidth;
    }

    /**
     * Removes this screen from the stack rather than pushing it, so it is used to leave a screen.
     */
    protected void show() {
        owner.remove(this);
    }

    protected static void showScreen(Screen screen) {
        owner.push(screen);
    }

    final void activate() {
        onActivate();
    }

    protected void onActivate() {}

    final void deactivate() {
        onDeactivate();
    }

    protected void onDeactivate() {}

    /**
     * Bu metod, metni belirli bir geniþlikte ekrana sýðacak þekilde sarar (çok satýrlý hâle getirir)
     * ve ekrana çizer
     *
     * @param text Ekrana sýðacak satýr
     * @param width Maksimum satýr geniþliði
     * @param y Ýlk satýrýn y konumu
     * @param g Grafik nesnesi
     * @param font Fontu
     * @param color Yazýnýn rengi
     *
     * @return Çizilen metnin toplam yüksekliði
     */
    protected static int drawWrappedText(String text, int width, int y, Graphics g, Font font, int color) {
        // Lines are drawn at x = 5, so the limit shrinks by the same amount; a width of 230 lets a
        // line end at x = 230.
        width -= 5;
        Vector lines = new Vector();

        // Null text draws nothing and returns 0.
        if (text != null) {
            // Metni böl; her satýrýn maksimum geniþliði "width" pikselden fazla olmayacak
            int lineStart = 0;
            // Starts at -1 so the first search for a space begins at index 0.
            int space = -1;
            boolean stillWriting = true;

            // Lines break only at spaces, so a word wider than the limit is never split. Each line
            // keeps its trailing space.
            while (stillWriting) {
                int lineEnd;
                do {
                    lineEnd = space;
                    // Reaching the last character ends the text, and the rest becomes the final
                    // line.
                    if (lineEnd == (text.length() - 1)) {
                        stillWriting = false;
                        break;
                    }

                    // Bir sonraki boþluðu bul ve oraya kadar alt dizeyi al
                    space = text.indexOf(' ', lineEnd + 1);
                    if (space == -1) {
                        space = text.length() - 1;
                    }
                } while (font.substringWidth(text, lineStart, space - lineStart) <= width);

                // Önceki boþluða kadar alt dizeyi ekle
                lines.addElement(text.substring(lineStart, lineEnd + 1));
                lineStart = lineEnd + 1;
            }
        }

        // Satýrlarý ekrana çiz
        g.setFont(font);
        g.setColor(color);
        // The returned height is the number of lines times the font height; 3 lines at 16 px give
        // 48.
        for (int i = 0; i < lines.size(); i++) {
            // Anchor 0 is taken as TOP | LEFT.
            g.drawString((String) lines.elementAt(i), 5, y + (i * font.getHeight()), 0);
        }

        // Çizilen metnin yüksekliðini döndür
        return (lines.size() * font.getHeight());
    }
}
