/*
 * Form that edits the log path. The field starts with RecordStorage.getLogPath, and the OK button
 * saves the field text with RecordStorage.setLogPath and closes the form. UP and DOWN move the
 * focus highlight through the fields and then onto the button.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SettingsForm extends BaseScreen implements ClickListener {

    /**
     * The three-argument TextField anchors at TOP|RIGHT, so the text ends 5 pixels from the right
     * edge on the label's row.
     */
    private TextField pathField = new TextField(screenWidth - 5, lineHeight + 20, mediumFont);
    private TextButton okButton = new TextButton(screenWidth / 2, screenHeight - 5, "OK", mediumFont, Graphics.HCENTER | Graphics.BOTTOM);
    private TextField[] fields = new TextField[]{pathField};
    /**
     * Ranges from 0 to fields.length; the value fields.length means the OK button has focus.
     */
    private int fieldIndex;

    public SettingsForm() {
        pathField.setText(RecordStorage.getLogPath());
        addWidget(okButton);
        addWidget(pathField);
        focusWidget(pathField);
        okButton.listener = this;
    }

    protected final void paintContent(Graphics g) {
        g.setColor(0);
        g.setFont(mediumFont);
        g.drawString("Настройки", screenWidth / 2, 10, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Путь к логу", 5, lineHeight + 20, Graphics.TOP | Graphics.LEFT);
        g.drawLine(5, lineHeight + 10, screenWidth - 5, lineHeight + 10);
    }

    public final void onClick(TextButton button) {
        // Saves whatever the field holds, whichever button calls this.
        RecordStorage.setLogPath(pathField.text);
        goBack();
    }

    /**
     * Down walks through the fields and then onto OK; up walks back.
     */
    protected final void onKey(int k) {
        switch (k) {
            case DOWN:
                // With one field, DOWN from 0 gives 1: the field is blurred and, since 1 is not
                // below 1, OK gets focus; another DOWN gives 2 and is undone.
                ++fieldIndex;
                if (fieldIndex > fields.length) {
                    --fieldIndex;
                    break;
                }

                blurWidget(fields[fieldIndex - 1]);
                if (fieldIndex < fields.length) {
                    focusWidget(fields[fieldIndex]);
                    break;
                }

                focusWidget(okButton);
                break;
            case UP:
                // UP from 1 gives 0: field 0 is focused and, since 0 is the last field, OK is
                // blurred; UP from 0 is undone.
                --fieldIndex;
                if (fieldIndex < 0) {
                    ++fieldIndex;
                    break;
                }

                focusWidget(fields[fieldIndex]);
                if (fieldIndex < fields.length - 1) {
                    blurWidget(fields[fieldIndex + 1]);
                    break;
                }

                blurWidget(okButton);
        }
    }
}
