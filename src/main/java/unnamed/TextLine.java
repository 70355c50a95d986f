/*
 * Holds a piece of text wrapped into lines for a given font and width, plus the drawing state that
 * Menu sets: the selected line and how many lines fit. wrapText breaks the text at spaces, and
 * heightToLines turns a pixel height into a whole number of lines.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextLine {
    public int originX;
    public int anchor;
    public Font font;
    public Vector lines;
    public int selectedLine;
    public int visibleLines;

    TextLine() {
    }

    /**
     * XORs each data byte in place with the key byte at i mod key length, so the key repeats;
     * running it again with the same key restores the data.
     */
    static void xorBytes(byte[] data, byte[] key) {
        for(int i = 0; i < data.length; ++i) {
            data[i] ^= key[i % key.length];
        }

    }

    public TextLine(int originX, int maxWidth, String text, Font font) {
        this.originX = originX;
        this.anchor = Graphics.TOP | Graphics.LEFT;
        this.font = font;
        this.lines = wrapText(text, font, maxWidth);
    }

    // Splits the text at spaces into lines no wider than maxWidth
    private static Vector wrapText(String text, Font font, int maxWidth) {
        Vector result = new Vector();
        if (text == null) {
            return result;
        } else {
            boolean hasMore = true;
            int lineStart = 0;
            int spaceIndex = -1;

            while(true) {
                int lastFit;
                do {
                    if (!hasMore) {
                        return result;
                    }

                    // Once the last match has reached the final character, the rest of the text
                    // becomes the last line.
                    if ((lastFit = spaceIndex) == text.length() - 1) {
                        hasMore = false;
                        break;
                    }

                    if ((spaceIndex = text.indexOf(' ', lastFit + 1)) == -1) {
                        spaceIndex = text.length() - 1;
                    }
                } while(font.substringWidth(text, lineStart, spaceIndex - lineStart) <= maxWidth);

                // Example: for "ab cd", where the measure of "ab c" exceeds maxWidth, the result
                // is "ab " and "cd", so a kept line ends with its space.
                result.addElement(text.substring(lineStart, lastFit + 1));
                lineStart = lastFit + 1;
            }
        }
    }

    public final int heightToLines(int height) {
        // Rounds down: 50 pixels with a 20-pixel font gives 2.
        return height / this.font.getHeight();
    }
}
