/*
 * Shows a table of names and scores with one row per record, and returns to the previous screen on
 * FIRE.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ResultsScreen extends BaseScreen {
    private ScoreRecord[] records;
    private static final String[] headers = new String[]{"Имя", "Рекорд"};

    public ResultsScreen(ScoreRecord[] records) {
        this.records = records;
    }

    protected final void paintContent(Graphics graphics) {
        graphics.setColor(0);
        graphics.setFont(mediumFont);
        // Names align left and scores align right.
        graphics.drawString(headers[0], 10, 10, Graphics.TOP | Graphics.LEFT);
        graphics.drawString(headers[1], screenWidth - 10, 10, Graphics.TOP | Graphics.RIGHT);
        graphics.drawLine(5, 10 + lineHeight, screenWidth - 5, 10 + lineHeight);
        // Rows start 5 pixels under the rule and step by lineHeight + 2. Example: lineHeight 20
        // puts the rule at 30 and the rows at 35, 57 and 79.
        int top = 10 + lineHeight + 5;

        // Every record passed in is drawn, with no check against the screen height.
        for(int i = 0; i < this.records.length; ++i) {
            ScoreRecord record = this.records[i];
            graphics.drawString(record.name, 10, top + i * (lineHeight + 2), Graphics.TOP | Graphics.LEFT);
            graphics.drawString(String.valueOf(record.score), screenWidth - 10, top + i * (lineHeight + 2), Graphics.TOP | Graphics.RIGHT);
        }
    }

    protected final void onKey(int key) {
        if (key == FIRE) {
            this.goBack();
        }
    }
}
