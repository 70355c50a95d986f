/*
 * Keeps a stack of Screen objects on one full-screen canvas and paints an optional background,
 * then the top screen. A push or a pop starts a slide that the animator thread advances by 7 px
 * every 5 ms, drawing both the incoming and the outgoing screen until the offset reaches its
 * target. While a slide runs, push, remove and key presses are ignored, not queued.
 */
package unnamed;

import java.util.Stack;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public final class ScreenStack extends Canvas implements Runnable {

	private Stack stack = new Stack();
	private Screen previousScreen;
	private Screen background;
	static int screenWidth;
	static int screenHeight;
	static Display display;
	private boolean running;
	private int direction;						// 1 - сдвиг по X, 2 - сдвиг по Y
	private boolean transitionDone = true;
	private boolean visible;
	private int offset;
	private boolean pushing;
	private Thread animator;

	static {
		// Builds a throwaway canvas so the sizes are known before any ScreenStack exists; the
		// constructor overwrites them with its own full-screen size.
		Canvas canvas = new BlankCanvas();

		screenWidth = canvas.getWidth();
		screenHeight = canvas.getHeight();
	}

	public ScreenStack(int dir) {
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
		direction = dir;
	}

	public ScreenStack(Display display) {
		this(1);
		ScreenStack.display = display;
	}

	protected final void paint(Graphics g) {
		if (background != null) {
			background.paintContent(g);
		}

		if (stack.isEmpty()) {
			return;
		}

		if (pushing) {
			switch (direction) {
				case 1:
					// Subtracting the current translation makes the offset absolute. On push, the
					// new screen sits at offset and the previous one a full width to its left:
					// with a width of 240 and an offset of 100, they sit at 100 and -140.
					g.translate(offset - g.getTranslateX(), 0);
					((Screen)stack.peek()).paint(g);
					g.translate(-screenWidth, 0);
					if (previousScreen != null) {
						if (!transitionDone) {
							previousScreen.paint(g);
						}
					}
					break;

				case 2:
					g.translate(0, offset - g.getTranslateY());
					((Screen)stack.peek()).paint(g);
					g.translate(0, -screenHeight);
					if (previousScreen != null) {
						if (!transitionDone) {
							previousScreen.paint(g);
						}
					}
					break;
			}
		} else {
			switch (direction) {
				case 1:
					// On pop, the screen being removed sits at offset and the new top a full width
					// to its left, so the new top slides into place as offset climbs from 0 to the
					// width.
					g.translate(offset - g.getTranslateX(), 0);
					if (previousScreen != null) {
						if (!transitionDone) {
							previousScreen.paint(g);
						}
					}
					g.translate(-screenWidth, 0);
					((Screen)stack.peek()).paint(g);
					break;

				case 2:
					g.translate(0, offset - g.getTranslateY());
					if (previousScreen != null) {
						if (!transitionDone) {
							previousScreen.paint(g);
						}
					}
					g.translate(0, -screenHeight);
					((Screen)stack.peek()).paint(g);
					break;
			}
		}
	}

	public final void run() {
		running = true;
		// A thread that a later showNotify replaced stops here.
		while (running && animator == Thread.currentThread()) {
			repaint();
			serviceRepaints();
			if (!transitionDone) {
				if (pushing) {
					// Offset falls by 7 per tick and can pass zero: 240 reaches -5 after 35 ticks.
					// The next tick clamps it to 0, and only then is the slide marked done.
					if (offset < 0) {
						offset = 0;
					} else if (offset > 0) {
						offset -= 7;
					}
					transitionDone = offset == 0;
				} else {
					// From 0, the offset reaches 238 after 34 ticks and 245 after 35, which the
					// next tick clamps to 240.
					final int targetOffset = direction == 1 ? screenWidth : screenHeight;
					if (offset < targetOffset ) {
						offset += 7;
					} else if (offset > targetOffset) {
						offset = targetOffset;
					}
					transitionDone = offset == targetOffset;
				}
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
		}
	}

	protected final void showNotify() {
		setFullScreenMode(true);
		if (!stack.isEmpty()) {
			((Screen)stack.peek()).activate();
		}
		if (background != null) {
			background.activate();
		}
		visible = true;
		Screen.owner = this;
		(animator = new Thread(this)).start();
	}

	protected final void hideNotify() {
		running = false;
		if (!stack.isEmpty()) {
			((Screen)stack.peek()).deactivate();
		}
		if (background != null) {
			background.deactivate();
		}
		visible = false;
	}

	public final synchronized void push(Screen screen) {
		if (transitionDone) {
			pushInternal(screen);
		}
	}

	private synchronized void pushInternal(Screen screen) {
		if (screen == null) {
			return;
		}
		// An empty stack takes its first screen with no slide.
		if (stack.isEmpty()) {
			stack.push(screen);
			transitionDone = true;
			pushing = true;
			if (visible) {
				screen.activate();
			}
		} else {
			previousScreen = (Screen)stack.peek();
			stack.push(screen);
			offset = direction == 1 ? screenWidth : screenHeight;
			pushing = true;
			transitionDone = false;
			if (visible) {
				screen.onActivate();
			}
			if (visible) {
				previousScreen.deactivate();
			}
		}
	}

	/**
	 * Replaces the bottom entry without activating or deactivating anything; the stack must
	 * already hold at least one screen.
	 */
	public final synchronized void setBottom(Screen screen) { stack.setElementAt(screen, 0); }

	private synchronized void popScreen() {
		if (transitionDone) {
			doPop();
		}
	}

	public final synchronized void remove(Screen screen) {
		if (transitionDone) {
			removeTop(screen);
		}
	}

	private synchronized void removeTop(Screen screen) {
		// Only the top screen is removed; any other screen is left in place.
		if (screen != null && screen.equals(stack.peek())) {
			popScreen();
		}
	}

	/**
	 * The screen beneath the top, if any, is activated first, then previousScreen holds the popped
	 * screen that slides out.
	 */
	private synchronized void doPop() {
		offset = 0;
		pushing = false;
		transitionDone = false;
		if (visible && stack.size() > 1) {
			((Screen)stack.elementAt(stack.size() - 2)).activate();
		}
		previousScreen = (Screen)stack.pop();
		if (visible) {
			previousScreen.deactivate();
		}
	}

	protected final void keyPressed(int keyCode) {
		if (transitionDone) {
			((Screen)stack.peek()).handleKey(keyCode);
		}
	}

	protected final void keyReleased(int keyCode) {
		if (transitionDone) {
			stack.peek();
		}
	}

	public final void setBackground(Screen background) { this.background = background; }
}
