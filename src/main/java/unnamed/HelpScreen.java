/*
 * Draws fixed help text from the top of the screen, each entry word-wrapped and placed under the
 * previous one. FIRE closes the screen.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends BaseScreen {

    /**
     * The single-space entry is a marker. It and the lines after it draw in smallFont and grey.
     */
    private static final String[] helpLines = new String[]{"Управление:",
        " 2 - вверх",
        " 8 - вниз",
        " 5(в игре) - применение силы",
        " 5(после смерти) - перезапуск",
        " 0 или левый софт - выход в меню", " ", "Автор идеи: Alex Sample", "2011, Demo Studio(c)"};

    protected final void paintContent(Graphics g) {
        g.setColor(0x000000);
        g.setFont(mediumFont);
        int startY = 5;
        // Lines start black in mediumFont, and the switch at the marker holds for every later
        // line.
        int tempColor = 0;
        Font f = mediumFont;
        for (int i = 0; i < helpLines.length; i++) {
            String line;
            if ((line = helpLines[i]).equals(" ")) {
                f = smallFont;
                tempColor = 0xAFAFAF;
            }
            // startY grows by the height the entry used: an entry wrapped to two lines of a
            // 16-pixel font moves it down 32.
            startY += drawWrappedText(line, screenWidth - 10, 5, startY, g, f, tempColor, Graphics.TOP | Graphics.LEFT);
        }
    }

    protected final void onKey(int keyCode) {
        if (keyCode == FIRE) {
            goBack();
        }
    }
}
