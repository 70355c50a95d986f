package unnamed;

import menu.First;

/**
 * Game thread. It polls GameCanvas.keyState every 10 ms and runs until running is cleared.
 */
final class GameLoop implements Runnable {

    boolean running;
    private final GameCanvas controller;

    GameLoop(GameCanvas _controller) {
        controller = _controller;
    }

    public final void run() {
        running = true;
        while (running) {
            switch (GameCanvas.keyState) {
                // On fire: after game over, the score is recorded and the board reset; otherwise a
                // round is started or advanced.
                case 16:
                    if (controller.board.gameOver) {
                        GameCanvas canvas = controller;
                        // The name is null here because only the score decides whether it is a
                        // record.
                        if (RecordStorage.qualifiesForRecord(new ScoreRecord(null, canvas.power.getScore()))) {
                            GameLoop2.sound.stop();
                            First.results.setRootScreen(new NewRecordScreen(canvas.power.getScore()));
                            First.display.setCurrent(First.results);
                        }
                        // The score is added to the player's total whether or not it set a record,
                        // before reset clears it.
                        RecordStorage.addPlayerTotal(canvas.power.getScore());
                        canvas.power.reset();
                        canvas.board.clear();
                    } else if (!controller.power.isPlaying()) {
                        controller.power.startRound();
                    } else {
                        controller.power.updateRound();
                    }
                    // Clears the key so one press acts once. power.handleKey below then sees 0.
                    GameCanvas.keyState = 0;
                    break;
            }
            controller.power.handleKey(GameCanvas.keyState);
            controller.power.update();
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
