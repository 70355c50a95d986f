package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Button with a text drawn at x, y by its anchor. Fire on an enabled button calls the listener.
 */
public class TextButton extends Widget {

	public ClickListener listener;
	protected boolean enabled = true;
	private String text;
	private int anchor;

	public TextButton(int x, int y) {
		this(x, y, "", Graphics.TOP | Graphics.LEFT);
	}

	public TextButton(int x, int y, String text, int anchor) {
		this(x, y, text, defaultFont, anchor);
	}

	public TextButton(int x, int y, String text, Font font, int anchor) {
		super(x, y, font.stringWidth(text), font.getHeight());
		this.text = text;
		this.font = font;
		this.anchor = anchor;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	protected void paintContent(Graphics g) {
		if (visible) {
			// The focus box follows the anchor: HCENTER and RIGHT shift it left, BOTTOM up.
			int left = x - ((anchor & Graphics.HCENTER) != 0 ? width / 2 : (anchor & Graphics.RIGHT) != 0 ? width : 0);
			int top = (anchor & Graphics.BOTTOM) != 0 ? y - height : y;
			g.setColor(0x48C4FF);
			g.fillRect(left, top, width, height);
			g.setColor(0xAFAFFF);
			g.drawRect(left - 1, top - 1, width + 1, height + 1);
		}
		g.setFont(font);
		g.setColor(enabled ? 0x000000 : 0xAFAFAF);
		g.drawString(text, x, y, anchor);
	}

	protected void onKey(int key) {
		if (key == FIRE && enabled) {
			listener.onClick(this);
		}
	}
}
