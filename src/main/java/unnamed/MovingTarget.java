/*
 * A filled circle sprite that moves horizontally. Update advances it by speed whenever more than
 * 10 ms have passed since its last step. Launch turns it rightward. Past the boundary it turns
 * left at a random height, 5% faster up to 8. OutOfBounds becomes true once it passes the left
 * edge. Reset restores the start, decelerate slows it to no less than 2, and moveToward steps it
 * toward a point.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class MovingTarget extends Sprite {
    private int boundary;
    private int span;
    private float speed;
    private long lastTime;
    private boolean movingRight;
    private Random random = new Random();
    public boolean outOfBounds;
    private float exactX;
    public int color;

    public MovingTarget(final int boundary, final int span) {
        this.setPosition(50, 0);
        // The diameter is a twelfth of boundary, so a boundary of 240 gives a 20-pixel circle.
        this.height = this.width = boundary / 12;
        this.boundary = boundary;
        this.span = span;
        this.speed = 2f;
        this.color = 0x00ff00;
        this.exactX = 50;
    }


    public final void update() {
        final long nowTime = System.currentTimeMillis();
        if (nowTime - this.lastTime > 10) {
            this.lastTime = nowTime;
            // exactX keeps the fractional step and posX takes its truncated value, so fractional
            // speeds still advance.
            this.exactX += this.movingRight ? this.speed : -this.speed;
            this.posX = (int) this.exactX;
        }

        if (this.movingRight && posX > this.boundary) {

            this.posX = this.boundary - 1;
            // The new row lies in [0, span - height), which keeps the circle inside span. nextInt
            // needs span to be greater than height.
            this.posY = this.random.nextInt(this.span - height);
            this.movingRight = false;

            // Each bounce grows speed by 5%, so 2 becomes 2.1, then 2.205.
            this.speed *= 1.05f;

            if (this.speed > 8.0f) {
                this.speed = 8f;
            }
        }
        this.outOfBounds = this.exactX < 0;

    }

    public final void decelerate(float rate) {
        // A rate above 1 slows the circle, so speed 8 with rate 2 gives 4. The floor of 2 equals
        // the starting speed.
        this.speed /= rate;
        if (this.speed < 2.0f) {
            this.speed = 2f;
        }
    }

    public final boolean moveToward(int x, int y) {
        this.posX += x > this.posX ? this.speed : -this.speed;
        this.posY += y > this.posY ? this.speed : -this.speed;

        // An axis within 1.5 steps snaps onto the target, so the circle does not oscillate around
        // it. For example, speed 2, posX 10 and x 13 gives 12, then snaps to 13.
        if (Math.abs(this.posX - x) <= this.speed * 1.5f) {
            this.posX = x;
        }

        if (Math.abs(this.posY - y) <= this.speed * 1.5f) {
            this.posY = y;
        }

        if (x == this.posX && y == this.posY) {
            return true;
        } else {
            return false;
        }
    }

    public final void launch() {
        System.out.println(speed);
        // Only launch sets the rightward direction, and crossing the boundary turns it back to
        // leftward.
        this.movingRight = true;
    }

    public final void draw(final Graphics g) {
        g.setColor(this.color);
        g.fillArc(this.posX, this.posY, this.width, this.height, 0, 360);
    }

    public final void reset(){
        this.speed = 2f;
        this.setPosition(50, 0);
        this.outOfBounds = false;
        // exactX must be restored along with posX, because update recomputes posX from exactX.
        this.exactX = 50;
    }
}
