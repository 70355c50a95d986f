/*
 * Shows a new high score next to a name field and an OK button. The name field has focus first,
 * and DOWN and UP move focus between the two. OK stores the typed name with the score as a record,
 * then switches the display to the main game screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import menu.First;

public final class NewRecordScreen extends BaseScreen implements ClickListener {

	private int score;
	private boolean nameFocused = true;

	private TextField nameField = new TextField(5, lineHeight + 25);
	private TextButton okButton = new TextButton(screenWidth / 2, screenHeight - 5, "OK", mediumFont, Graphics.HCENTER | Graphics.BOTTOM);

	public NewRecordScreen(int score) {
		this.score = score;
		addWidget(okButton);
		addWidget(nameField);
		// This matches nameFocused starting as true, so the first DOWN moves focus to OK.
		focusWidget(nameField);
		okButton.listener = this;
	}

	protected final void paintContent(Graphics g) {
		g.setColor(0);
		g.setFont(mediumFont);
		g.drawString("Новый рекорд!", screenWidth / 2, 10, Graphics.TOP | Graphics.HCENTER);
		g.drawString(String.valueOf(score), screenWidth - 10, lineHeight + 25, Graphics.TOP | Graphics.RIGHT);
	}

	/**
	 * DOWN moves focus to OK and UP back to the name field. The flag check stops repeated
	 * presses from focusing or blurring twice.
	 */
	protected final void onKey(int keyCode) {
		switch (keyCode) {
			case DOWN:
				if (nameFocused) {
					focusWidget(okButton);
					blurWidget(nameField);
				}
				nameFocused = false;
				break;
			case UP:
				if (!nameFocused) {
					focusWidget(nameField);
					blurWidget(okButton);
				}
				nameFocused = true;
				break;
		}
	}

	public final void onClick(TextButton button) {
		// Any click lands here, because OK is the only button given this listener, and the field's
		// current text is saved as typed.
		RecordStorage.insertRecord(new ScoreRecord(nameField.text, score));
		First.display.setCurrent(MainMenuScreen.gameScreen);
	}
}
