/*
 * Works the main menu, and screens pushed on First.screens, through Phone's keys, then checks them
 * by reflection on private fields, by counting threads, and by screenshot pixels, where the
 * highlight colour marks the selected row and black pixels mark text. Most tests end back at the
 * main menu, so the next one can start from it with Phone.select. The log path test puts the
 * default path back in a finally block.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.Test;

import menu.First;

/**
 * The main menu's screens, and the screens that a caller pushes on a stack.
 */
public class ScreensTest {

    /**
     * Digits 2, 8 and 5 act as up, down and fire; the tests also send -1 and -2, which move the
     * highlight up and down.
     */
    private static final int UP = Canvas.KEY_NUM2, DOWN = Canvas.KEY_NUM8, FIRE = Canvas.KEY_NUM5;
    /**
     * The same fill colour that TextButton paints behind a focused button.
     */
    private static final int HIGHLIGHT = 0x48C4FF;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    /** The y of the highlighted row on the screen. */
    private static int highlightY() {
        // The first highlight pixel's index divided by the width gives its row: on a
        // 240-pixel-wide screen, index 4805 is y 20.
        return Phone.find(Phone.screenshot(), HIGHLIGHT) / ScreenStack.screenWidth;
    }

    /** The black pixels of a screenshot, the text without the demo behind it. */
    private static String ink(int[] pixels) {
        StringBuilder ink = new StringBuilder();
        for (int pixel : pixels) {
            // Alpha is masked off; only pure black becomes '#', so two screenshots compare on
            // their text alone.
            ink.append((pixel & 0xFFFFFF) == 0 ? '#' : '.');
        }
        return ink.toString();
    }

    @Test
    public void mainMenuMovesAndWrapsBothWays() {
        // Up from the first row wraps to the last, which is lower on the screen; down wraps back,
        // and three down presses from the first row reach the last.
        Phone.select(0);
        int first = highlightY();
        Phone.press(UP);
        int last = highlightY();
        assertTrue(last > first);
        Phone.press(DOWN);
        assertEquals(first, highlightY());
        Phone.press(-2, -2, -2);
        assertEquals(last, highlightY());
        Phone.press(-1);
        assertTrue(highlightY() < last);
    }

    @Test
    public void helpShowsItsLinesAndFireReturns() {
        Phone.openMenuItem(2);
        assertEquals("HelpScreen", Phone.shown());
        assertTrue(Phone.find(Phone.screenshot(), 0xAFAFAF) != -1);
        Phone.press(FIRE);
        assertEquals("MainMenuScreen", Phone.shown());
    }

    @Test
    public void recordsShowTheStoredTableAndFireReturns() {
        Phone.openMenuItem(1);
        ScoreEntry[] shown = (ScoreEntry[]) Phone.field(Phone.top(First.screens), "entries");
        // The first name on screen must equal the first name RecordManager reads from storage.
        assertEquals(RecordManager.readRecords()[0].name, shown[0].name);
        Phone.press(FIRE);
        assertEquals("MainMenuScreen", Phone.shown());
    }

    @Test
    public void demoPlaysBehindTheMenuScreens() {
        // The demo must keep moving both behind the menu and behind the help screen.
        assertTrue(Phone.demoPlays());
        Phone.openMenuItem(2);
        assertTrue(Phone.demoPlays());
        Phone.press(FIRE);
    }

    @Test
    public void stackHiddenAndShownDuringTheDemosPauseRunsOneDemo() {
        // background is the stack's DemoCanvas; stopping its ball and moving it left of the screen
        // forces the demo to miss.
        DemoCanvas demo = (DemoCanvas) Phone.field(First.screens, "background");
        Ball ball = (Ball) Phone.field(demo, "ball");
        ball.moving = false;
        ball.posX = -ball.width;
        Phone.waitFor("the demo's miss", () -> ball.outOfBounds);
        // Hide and show come while the demo waits after its miss; 2.5 s later exactly one thread
        // must be in a run method of each class, so showing again started no second set.
        Phone.pause(50);
        // As when a call comes in and ends: the stack is hidden and shown again.
        First.screens.hideNotify();
        First.screens.showNotify();
        Phone.pause(2500);
        assertEquals(1, Phone.threadsIn(DemoCanvas.class));
        assertEquals(1, Phone.threadsIn(GameThread.class));
        assertEquals(1, Phone.threadsIn(ScreenStack.class));
        assertTrue(Phone.demoPlays());
    }

    /** A screen that counts how often its stack makes it the active one. */
    private static final class CountedScreen extends Screen {
        /**
         * Counts onActivate calls made by the stack.
         */
        int activations;

        protected void paintContent(Graphics g) {
        }

        protected void onActivate() {
            activations++;
        }
    }

    @Test
    public void twoPopsInARowActivateTheScreenBeneath() {
        // Three screens are pushed and the top two removed one by one, each step settled, so that
        // every slide ends before the next change.
        CountedScreen first = new CountedScreen(), second = new CountedScreen(), third = new CountedScreen();
        for (Screen screen : new Screen[]{first, second, third}) {
            First.screens.push(screen);
            Phone.settle();
        }
        First.screens.remove(third);
        Phone.settle();
        First.screens.remove(second);
        Phone.settle();
        // first is activated once when pushed and once when the removal of second uncovers it.
        assertEquals("pushed, then uncovered", 2, first.activations);
        assertEquals("pushed only", 1, third.activations);
        // Removing the last counted screen must uncover the main menu again.
        First.screens.remove(first);
        Phone.settle();
        assertEquals("MainMenuScreen", Phone.shown());
    }

    @Test
    public void helpMenuOpensGeneralHelpAndBothTopics() {
        // Fire on the first item opens general help; each topic is then reached with one more down
        // press, so the menu keeps its highlight on return: general help, topic one, topic two,
        // then the item that leaves.
        First.screens.push(new HelpMenu());
        Phone.settle();
        Phone.press(FIRE);
        assertEquals("HelpScreen", Phone.shown());
        Phone.press(FIRE);
        for (int topic = 1; topic <= 2; topic++) {
            Phone.press(DOWN, FIRE);
            assertEquals("HelpTopicScreen", Phone.shown());
            // One down press must change the black pixels; after 20 more the text has reached its
            // end and some black must remain.
            String text = ink(Phone.screenshot());
            assertTrue("the topic's text is drawn", text.contains("#"));
            Phone.press(DOWN);
            assertNotEquals("down scrolls the text", text, ink(Phone.screenshot()));
            for (int line = 0; line < 20; line++) {
                Phone.press(DOWN);
            }
            assertTrue("scrolled to the end, the last line is still drawn", ink(Phone.screenshot()).contains("#"));
            Phone.press(FIRE);
            assertEquals("HelpMenu", Phone.shown());
        }
        Phone.press(DOWN, FIRE);
        assertEquals("MainMenuScreen", Phone.shown());
    }

    @Test
    public void powerShopBrowsesAndBuysWithTheStoredCoins() {
        // Starts with 260 coins and a flag of 0; fire twice on the profile opens the shop and then
        // its power page.
        RecordStorage.savePlayer(260, 0);
        First.screens.push(new ProfileScreen());
        Phone.settle();
        Phone.press(FIRE, FIRE);
        Object shop = Phone.top(First.screens);
        assertEquals("ShopScreen2", Phone.shown());
        TextButton ok = (TextButton) Phone.field(shop, "okButton");
        assertTrue(ok.enabled);
        assertFalse("focus is on one button only", ((Widget) Phone.field(shop, "prevArrow")).visible);
        // Focus starts on Назад; up moves it to OK, then to the arrows.
        Phone.press(UP, FIRE);
        // 260 falls to 160, so the first item cost 100, and the flag becomes 1.
        assertArrayEquals(new int[]{160, 1}, RecordStorage.loadPlayer());
        assertTrue(((ShopItem) Phone.field(shop, "item")).purchased);
        assertFalse(ok.enabled);
        // The arrows step to an item at 150, which 160 coins can buy, then to one at 300, the
        // last, where the next arrow is disabled; stepping back twice reaches the owned item.
        Phone.press(UP, FIRE);
        assertTrue("150 of 160 coins", ok.enabled);
        Phone.press(FIRE);
        assertFalse("300 of 160 coins", ok.enabled);
        assertFalse(((TextButton) Phone.field(shop, "nextArrow")).enabled);
        Phone.press(UP, FIRE, FIRE);
        assertFalse("owned", ok.enabled);
        // Down moves focus from the arrows through OK to the back button; fire leaves to the first
        // shop page.
        Phone.press(DOWN, DOWN, DOWN, FIRE);
        assertEquals("ShopScreen", Phone.shown());
        Phone.press(DOWN, FIRE, DOWN, DOWN, FIRE);
        assertEquals("MainMenuScreen", Phone.shown());
    }

    @Test
    public void abilityMenuListsUnlockedPowersAndSavesTheChoice() {
        // A stored flag of 3 must list three abilities; the item chosen with the keys is saved as
        // flag 1.
        RecordStorage.savePlayer(0, 3);
        First.screens.push(new ProfileScreen());
        Phone.settle();
        Phone.press(DOWN, FIRE);
        assertEquals(3, ((String[]) Phone.field(Phone.field(Phone.top(First.screens), "abilityList"), "items")).length);
        Phone.press(DOWN, FIRE, DOWN, DOWN, FIRE);
        assertEquals(1, RecordStorage.getPlayerFlag());
        assertEquals("ProfileScreen", Phone.shown());
        Phone.press(DOWN, FIRE);
        assertEquals("MainMenuScreen", Phone.shown());
    }

    @Test
    public void settingsFormStoresTheTypedLogPath() {
        First.screens.push(new SettingsForm());
        Phone.settle();
        // Fire on the form opens a text box; the typed path is stored once the form's next item is
        // fired.
        Phone.press(FIRE);
        Phone.type("e:/new.txt");
        assertSame(First.screens, Phone.current());
        Phone.press(DOWN, FIRE);
        try {
            assertEquals("e:/new.txt", RecordStorage.getLogPath());
            assertEquals("MainMenuScreen", Phone.shown());
        } finally {
            RecordStorage.setLogPath("e:/log.txt");
        }
    }

    @Test
    public void resultsScreenShowsTheStoredTableAndFireReturns() {
        // Any black pixel is taken as names and scores drawn from the stored table.
        First.screens.push(new ResultsScreen(RecordStorage.loadRecords()));
        Phone.settle();
        assertTrue("names and scores are drawn", Phone.find(Phone.screenshot(), 0x000000) != -1);
        Phone.press(FIRE);
        assertEquals("MainMenuScreen", Phone.shown());
    }

    @Test
    public void newRecordScreenStoresTheTypedNameAndReturnsToTheGame() {
        // gameScreen gives the new record screen a game to return to; the name with 77 must end up
        // in the table's second row.
        MainMenuScreen.gameScreen = new GameCanvas();
        First.results.setBottom(new NewRecordScreen(77));
        First.display.setCurrent(First.results);
        Phone.waitFor("the new record screen", () -> "NewRecordScreen".equals(Phone.shown()));
        Phone.press(FIRE);
        Phone.type("Eve");
        Phone.press(DOWN, FIRE);
        assertSame(MainMenuScreen.gameScreen, Phone.current());
        ScoreRecord[] records = RecordStorage.loadRecords();
        assertEquals("Eve", records[1].name);
        assertEquals(77, records[1].score);
        Phone.press(Canvas.KEY_NUM0);
        Phone.waitFor("the menu", () -> "MainMenuScreen".equals(Phone.shown()));
    }
}
