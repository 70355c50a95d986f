package unnamed;

import javax.microedition.lcdui.Graphics;

import menu.First;

/**
 * Shows the help text of one topic from the UTF-8 resource "/topic.txt". Up and down scroll it,
 * fire returns.
 */
public final class HelpTopicScreen extends BaseScreen {

    // Menu draws its text at its own x again, so x = 5 puts the text at 10.
    private Menu text = new Menu(5, 5, screenWidth - 20, screenHeight - 10, 1);

    public HelpTopicScreen(String topic) {
        try {
            text.setItems(new String[]{new String(ScoreRecord.readBytes(getClass().getResourceAsStream("/" + topic + ".txt")), "UTF-8")});
        } catch (Exception e) {
            First.errorHandler.onError(e);
        }
        addWidget(text);
        focusWidget(text);
    }

    protected final void paintContent(Graphics g) {
    }

    protected final void onKey(int key) {
        if (key == FIRE) {
            goBack();
        }
    }
}
