/*
 * Runs on a timer and updates the meter colour, spareInt and the power state. Now and then it adds
 * a Counter or HudItem at x = game.width in a random row.
 */
package unnamed;

import java.util.Random;
import java.util.TimerTask;

final class SpawnTask extends TimerTask {
    private Random random;
    private int ticks;
    private int nextSpawn;
    private final GameCanvas game;

    SpawnTask(GameCanvas game) {
        this.game = game;
        this.random = new Random();
    }

    public final void run() {
        if (this.game.meterWidth == this.game.power.getLevel()) {
            if (this.game.meterColor < 16318456) {
                this.game.meterColor += 2031647;
            }
        } else if (!this.game.power.isActive()) {
            this.game.meterColor = 65280;
        }

        this.game.spareInt += 3;
        // spareInt sweeps from -3 up past meterWidth + 3 in steps of 3, then starts over.
        if (this.game.spareInt > this.game.meterWidth + 3) {
            this.game.spareInt = -3;
        }

        this.game.power.update();
        // Spawn a new object after a random delay
        if (this.ticks > this.nextSpawn) {
            // The next spawn comes after 121 to 220 ticks, since nextSpawn is 120..219 and the
            // test is strictly greater.
            this.nextSpawn = this.random.nextInt(100) + 120;
            this.ticks = 0;
            // nextInt(2) + 1 gives 1 or 2, so each kind is picked about half the time.
            switch (this.random.nextInt(2) + 1) {
                case 0:
                case 1:
                    // The row is 0..height - 26, so height must exceed 25 for nextInt to accept
                    // its bound.
                    this.game.controller.add(new Counter(this.random.nextInt(this.game.height - 25), this.game.width));
                    break;
                case 2:
                    this.game.controller.add(new HudItem(this.random.nextInt(this.game.height - 25), this.game.width));
                    break;
                default:
                    break;
            }
        }

        ++this.ticks;
    }
}
