/*
 * A vertical beam drawn as a band of lines leftward from posX, whose width and shades follow
 * level.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Beam extends Sprite {
    public int level = 3;
    public long lastTime;

    public Beam(int height) {
        this.setPosition(10, 0);
        this.height = height;
        this.width = 5;
    }

    public final void paintBeam(Graphics graphics) {
        // Draws level + 2 lines. At level 3 that is five lines, from posX down to posX - 4, each
        // reaching down to height - posY.
        for(int i = 0; i < 5 - (3 - this.level); ++i) {
            graphics.setColor(65535 + 3342336 * (i + 3 - this.level));
            graphics.drawLine(this.posX - i, 0, this.posX - i, this.height - this.posY);
        }

    }
}
