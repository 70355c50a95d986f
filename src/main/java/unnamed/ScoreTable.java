/*
 * Draws a two-column high-score list from the array given to the constructor. Names are on the
 * left and scores are right-aligned, below a header row and a line.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScoreTable extends Screen {

	private ScoreEntry[] entries;

	private static final String[] labels = {
		"Имя", "Рекорд"
	};

	public ScoreTable(ScoreEntry[] entries) { this.entries = entries; }

	protected final void paintContent(Graphics g) {
        g.setColor(0x00000000);
		g.setFont(mediumFont);

		g.drawString(labels[0], 10, 10, Graphics.LEFT | Graphics.TOP);
		g.drawString(labels[1], screenWidth - 10, 10, Graphics.RIGHT | Graphics.TOP);

		g.drawLine(5, 10 + mediumFontHeight, screenWidth - 5, 10 + mediumFontHeight);

		final int items = entries.length;
		// Rows start 5 px under the line and step by the font height plus 2. With a height of 12,
		// the first row sits at 27 and the third at 55.
		final int yOffset = 10 + mediumFontHeight + 5;

		for (int i = 0; i < items; i++) {
			ScoreEntry entry = entries[i];

			g.drawString(entry.name, 10, yOffset + i * (mediumFontHeight + 2), Graphics.LEFT | Graphics.TOP);
			g.drawString(String.valueOf(entry.score), screenWidth - 10, yOffset + i * (mediumFontHeight + 2), Graphics.RIGHT | Graphics.TOP);
		}
	}

	/**
	 * Only FIRE calls show(). Every other action is ignored.
	 */
	protected final void onAction(int action) { if (action == FIRE) show(); }
}
