/*
 * A 15 by 15 pixel sprite that first scrolls left one pixel per update. Once started, it stays put
 * and blinks until 60 frames have been painted, and isFinished reports either end.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class AnimatedSprite extends PixelSprite {
    private int lane;
    private boolean started = false;
    private int frameCount;
    private boolean finished = false;

    /**
     * Arguments come as y then x, while setPosition takes x then y.
     */
    public AnimatedSprite(int lane, int[] pixels, int y, int x) {
        super(pixels);
        this.lane = lane;
        this.setPosition(x, y);
        this.width = 15;
        this.height = 15;
    }

    public final void paint(Graphics graphics) {
        if (!this.started) {
            super.paint(graphics);
        } else {
            // Blink: draw only every fourth frame
            if (this.frameCount % 4 == 0) {
                super.paint(graphics);
            }

            ++this.frameCount;
        }

    }

    public final void update() {
        if (!this.started) {
            --this.posX;
            // With width 15, a posX below -15 means the sprite lies wholly left of x 0.
            this.finished = this.posX < -15;
        } else {
            // frameCount rises only in paint, so the end comes after 60 paints, of which 15 draw
            // the sprite.
            this.finished = this.frameCount == 60;
        }

    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final void start() {
        this.started = true;
    }

    public final int getLane() {
        return this.lane;
    }

    public final int getFrameCount() {
        return this.frameCount;
    }
}
