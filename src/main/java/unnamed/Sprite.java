/*
 * A base for screen objects with a position and size, giving accessors and an overlap test between
 * two sprites' rectangles.
 */
package unnamed;

public abstract class Sprite {
    protected int posX;
    protected int posY;
    protected int width;
    protected int height;

    public final void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    public final int getX() {
        return this.posX;
    }

    public final int getY() {
        return this.posY;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    /**
     * Does nothing here; AnimatedSprite overrides it to move each tick.
     */
    public void update() {
    }

    public final boolean collidesWith(Sprite other) {
        // Strict comparisons mean touching edges do not count. Example: this at x 0 with width 10
        // and other at x 10 gives 10 < 10, which is false.
        if (other.posX > this.posX - other.width && other.posX < this.posX + this.width && other.posY > this.posY - other.height && other.posY < this.posY + this.height) {
            return true;
        } else {
            return false;
        }
    }
}
