/*
 * Drives the running game through Phone's emulated keys, touches and reflection, checking the
 * paddle's range, the ball's speed after a hit, what fire and touch do after a miss, tilt
 * steering, a pause and resume, and a new high score being stored. Each test opens the game from
 * the main menu with openGame and ends with backToMenu, so the next test again starts from the
 * menu. Tests that change the score table or system properties undo that in a finally block, even
 * when an assertion fails.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import menu.First;

/**
 * Игра: the paddle, the ball, tilt steering and the new-record entry.
 */
public class GameTest {

    private static final int FIRE = Canvas.KEY_NUM5;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    /**
     * Selects item 0 and fires it, then waits until the display's current displayable is a
     * GameCanvas itself rather than the screen stack.
     */
    private static GameCanvas openGame() {
        Phone.openMenuItem(0);
        Phone.waitFor("the game", () -> Phone.current() instanceof GameCanvas);
        return (GameCanvas) Phone.current();
    }

    /** Waits for the first hit and the ball's return, then keeps the paddle out of its way. */
    private static void hitThenMiss(GameCanvas game) {
        // A positive score proves a hit, and ball.moving turning false is taken as the ball
        // heading back; from then on the paddle is pushed away from the ball until it leaves the
        // field.
        Phone.waitFor("a hit", () -> game.paddle.score > 0);
        Phone.waitFor("the ball to come back", () -> !game.ball.moving);
        while (!game.ball.outOfBounds) {
            // In each 100 ms step the paddle goes to the half the ball is not in: key 8 drives it
            // toward the bottom and 2 toward the top, as the paddle test below shows.
            Phone.hold(game.ball.getY() < ScreenStack.screenHeight / 2 ? Canvas.KEY_NUM8 : Canvas.KEY_NUM2, 100);
        }
    }

    private static void backToMenu() {
        // Waiting for MainMenuScreen by name also waits out the stack's slide, so the next test
        // sees a settled menu.
        Phone.press(Canvas.KEY_NUM0);
        Phone.waitFor("the menu", () -> "MainMenuScreen".equals(Phone.shown()));
    }

    @Test
    public void paddleMovesBallScoresAndMissRestartsOnFireOrTouch() {
        // Five high scores: no score of this game beats an entry, so fire and touch only restart.
        for (int i = 0; i < 5; i++) {
            RecordStorage.insertRecord(new ScoreRecord("Top", 1000));
        }
        // resetStorage runs in finally, even when an assertion fails, so later tests do not run
        // against the five 1000-point entries.
        try {
            GameCanvas game = openGame();
            // The lowest y the paddle can take, for example 320 - 40 = 280 for a 320-pixel screen
            // and a 40-pixel paddle.
            int bottom = ScreenStack.screenHeight - game.paddle.getHeight();
            Phone.waitFor("a hit", () -> game.paddle.score == 1);
            Phone.waitFor("the ball to come back", () -> !game.ball.moving);
            // speed is private and read by reflection; it must be above 2 after the first hit.
            assertTrue("faster after a hit", (Float) Phone.field(game.ball, "speed") > 2f);
            // Each 600 ms hold is taken as long enough to reach an edge: 8 and code -2 end at
            // bottom, 2 and code -1 at y 0.
            Phone.hold(Canvas.KEY_NUM8, 600);
            assertEquals(bottom, game.paddle.getY());
            Phone.hold(Canvas.KEY_NUM2, 600);
            assertEquals(0, game.paddle.getY());
            Phone.hold(-2, 600);
            assertEquals(bottom, game.paddle.getY());
            Phone.hold(-1, 600);
            assertEquals(0, game.paddle.getY());
            // Two rounds: the first miss is restarted with fire, the second with a touch.
            for (int restart = 0; restart < 2; restart++) {
                // Either the ball is missed on its own, or the paddle scores first and hitThenMiss
                // then forces the miss.
                Phone.waitFor("a miss", () -> game.ball.outOfBounds || game.paddle.score > 0);
                if (!game.ball.outOfBounds) {
                    hitThenMiss(game);
                }
                // Any pure red pixel in the screenshot counts as the score shown in red.
                assertNotEquals("the score in red", -1, Phone.find(Phone.screenshot(), 0xFF0000));
                if (restart == 0) {
                    Phone.press(FIRE);
                } else {
                    Phone.touch();
                }
                // Since no score beats 1000, a restart keeps the same GameCanvas, with the score
                // at 0 and the ball back in play.
                assertSame(game, Phone.current());
                assertFalse(game.ball.outOfBounds);
                assertEquals(0, game.paddle.score);
            }
            // The connection is taken while the game still runs; after the return a listener set
            // on it must receive nothing within 200 ms.
            Object connection = GameThread.sensors.sensor.connection;
            backToMenu();
            boolean[] delivered = {false};
            ((javax.microedition.sensor.SensorConnection) connection).setDataListener((sensor, data, lost) -> delivered[0] = true, 1);
            Phone.pause(200);
            assertFalse("the sensor is closed", delivered[0]);
        } finally {
            RecordStorage.resetStorage();
        }
    }

    @Test
    public void tiltMovesThePaddleByItself() {
        // With a tilt of 6 given through the property, the paddle must reach the bottom with no
        // key held, and the sensor must report 6.
        System.setProperty("sensor.tilt", "6");
        try {
            GameCanvas game = openGame();
            Phone.waitFor("the paddle to reach the bottom", () -> game.paddle.getY() == ScreenStack.screenHeight - game.paddle.getHeight());
            assertEquals(6, GameThread.sensors.sensor.currentValue);
        } finally {
            System.clearProperty("sensor.tilt");
        }
        backToMenu();
    }

    @Test
    public void withoutAnAccelerometerTheGamePlaysAndZeroLeaves() {
        // A quantity other than acceleration gives a fresh AccelSensor an axis value of 0, and the
        // game must still score a hit.
        System.setProperty("sensor.quantity", "temperature");
        try {
            assertEquals(0, new AccelSensor().axisValue);
            GameCanvas game = openGame();
            Phone.waitFor("a hit", () -> game.paddle.score > 0);
        } finally {
            System.clearProperty("sensor.quantity");
        }
        backToMenu();
    }

    @Test
    public void resumeAfterAPauseKeepsTheGame() {
        GameCanvas game = openGame();
        // Pause then start, as around an interruption; the same game must come back as the current
        // displayable.
        First.midlet.pauseApp();
        First.midlet.startApp();
        assertSame(game, Phone.current());
        backToMenu();
    }

    @Test
    public void missThatBeatsAnEntryStoresTheNameAndStartsANewGame() {
        GameCanvas game = openGame();
        // No table is filled first here, so the score after one hit is expected to beat an entry.
        hitThenMiss(game);
        int score = game.paddle.score;
        // Fire shows the results stack with NameEntryScreen on top, the next fire opens the text
        // box, and after the name, 8 then fire starts a new GameCanvas.
        Phone.press(FIRE);
        assertSame(First.results, Phone.current());
        assertEquals("NameEntryScreen", Phone.shown());
        Phone.press(FIRE);
        Phone.type("Zed");
        assertSame(First.results, Phone.current());
        Phone.press(Canvas.KEY_NUM8, FIRE);
        assertTrue(Phone.current() instanceof GameCanvas);
        assertNotSame(game, Phone.current());
        backToMenu();
        Phone.openMenuItem(1);
        // entries is read by reflection from the records screen: the row with Zed and the saved
        // score must be present, and no row may score higher than the one above it.
        ScoreEntry[] shown = (ScoreEntry[]) Phone.field(Phone.top(First.screens), "entries");
        boolean found = false;
        for (int row = 0; row < shown.length; row++) {
            found |= "Zed".equals(shown[row].name) && shown[row].score == score;
            assertTrue("in its place", row == 0 || shown[row - 1].score >= shown[row].score);
        }
        assertTrue(found);
        Phone.press(FIRE);
    }
}
