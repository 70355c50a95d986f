/*
 * One-line text widget. It draws its text at an anchor point and, while shown, a highlighted box
 * sized to the text behind it. FIRE opens a full-screen TextBox editor filled with the current
 * text. Its OK command copies the edited string back through setText and returns the display to
 * the owner stack. The widget is the editor's CommandListener, so all editing goes through
 * commandAction.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;

public final class TextField extends Widget implements CommandListener {

    public String text;
    private int alignment;
    private Font font;
    /**
     * Holds at most 50 characters, and TextBox.setString throws for longer text.
     */
    private TextBox editor = new TextBox("Введите имя", "", 50, javax.microedition.lcdui.TextField.ANY);
    private Command okCommand = new Command("OK", Command.SCREEN, 1);

    public TextField() {
        this(0, 0);
    }

    public TextField(int _x, int _y) {
        this(_x, _y, defaultFont, "", Graphics.TOP | Graphics.LEFT);
    }

    public TextField(int _x, int _y, Font f) {
        // Unlike the two-argument constructor, which uses TOP|LEFT, this one anchors at TOP|RIGHT.
        this(_x, _y, f, "", Graphics.TOP | Graphics.RIGHT);
    }

    private TextField(int _x, int _y, Font f, String _text, int a) {
        // The box width comes from the starting text, so an empty field has width 0 until setText.
        super(_x, _y, f.stringWidth(_text), f.getHeight());
        font = f;
        alignment = a;
        text = _text;
        editor.addCommand(okCommand);
        editor.setCommandListener(this);
    }

    protected final void paintContent(Graphics g) {
        int actualX;
        // Any horizontal anchor but HCENTER and RIGHT is treated as LEFT. This turns the anchor
        // point into the box's left edge.
        switch (alignment & 0xf) {
            case Graphics.HCENTER:
                // With x 235 and width 60, a RIGHT anchor puts the box's left edge at 175 and
                // HCENTER at 205.
                actualX = x - width / 2;
                break;
            case Graphics.RIGHT:
                actualX = x - width;
                break;
            default:
                actualX = x;
        }
        int actualY;
        // Every vertical anchor but BOTTOM draws the box from y.
        switch (alignment & 0xf0) {
            case Graphics.BOTTOM:
                actualY = y - height;
                break;
            default:
                actualY = y;
        }
        if (visible) {
            g.setColor(0x48C4FF);
            g.fillRect(actualX, actualY, width, height);
            g.setColor(0xAFAFFF);
            // The outline sits one pixel outside the filled box.
            g.drawRect(actualX - 1, actualY - 1, width + 1, height + 1);
        }
        g.setFont(font);
        g.setColor(0x000000);
        // The text uses the same anchor as the box, so the two line up.
        g.drawString(text, x, y, alignment);
    }

    protected final void onKey(int key) {
        switch (key) {
            case FIRE:
                editor.setString(text);
                // Replaces the whole screen; commandAction brings the owner back.
                ScreenStack.display.setCurrent(editor);
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == okCommand) {
            setText(editor.getString());
            // Hands the display back to the owner stack that holds this widget.
            ScreenStack.display.setCurrent(owner);
        }
    }

    public final void setText(String _text) {
        text = _text;
        // The box is resized to the new text, so the anchor offsets in paintContent follow it.
        width = font.stringWidth(_text);
        height = font.getHeight();
    }
}
