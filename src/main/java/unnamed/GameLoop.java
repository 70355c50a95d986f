/*
 * Polling loop for a GameCanvas that runs about every 10 ms until running is cleared. When the
 * shared keyState is 16 it takes one action: after game over it offers a NewRecordScreen if the
 * score qualifies, adds the score to the player total and resets power and board. Otherwise it
 * starts a round if none is playing, or else updates the round. Then it clears keyState. Every
 * pass also passes keyState to power and updates it.
 */
package unnamed;

import menu.First;

final class GameLoop implements Runnable {

    /**
     * run sets this true on entry, so only clearing it after the loop has started stops it.
     */
    boolean running;
    private final GameCanvas game;

    GameLoop(GameCanvas _game) {
        game = _game;
    }

    public final void run() {
        running = true;
        while (running) {
            switch (GameCanvas.keyState) {
                case 16:
                    if (game.board.gameOver) {
                        // A record stops the sensors and shows the results stack rooted at the
                        // new-record screen; the score is still added and the game reset below.
                        if (RecordStorage.qualifiesForRecord(new ScoreRecord(null, game.power.getScore()))) {
                            GameLoop2.sensors.stop();
                            First.results.setRootScreen(new NewRecordScreen(game.power.getScore()));
                            First.display.setCurrent(First.results);
                        }
                        RecordStorage.addPlayerTotal(game.power.getScore());
                        game.power.reset();
                        game.board.clear();
                    } else if (!game.power.isPlaying()) {
                        game.power.startRound();
                    } else {
                        game.power.updateRound();
                    }
                    // Cleared so one press is handled once, not on every pass.
                    GameCanvas.keyState = 0;
                    break;
            }
            game.power.handleKey(GameCanvas.keyState);
            game.power.update();
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                // An interrupted sleep is printed and the loop keeps going.
                e.printStackTrace();
            }
        }
    }
}
