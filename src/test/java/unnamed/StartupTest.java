/*
 * Checks what Phone recorded during the first start, namely the screen order, the log's opening
 * lines and whether the demo played, then restarts the MIDlet to test a second start and a changed
 * log path. It also deletes the player store to see the error logged and counted. Tests that
 * change the log path or the player store put them back in a finally block.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import menu.First;

/**
 * Startup, storage and the log: first and second start, errors, the log path.
 */
public class StartupTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void firstStartShowsSplashResetsBehindLoaderAndShowsMenu() throws Exception {
        // Phone records a screen only when it differs from the last one, so these three are the
        // whole order.
        assertEquals(Arrays.asList("SplashCanvas", "LoadingScreen", "MainMenuScreen"), Phone.firstStart);
        // Log entries at indexes 2 to 5; index 0 holds the separator checked next.
        assertEquals(Arrays.asList("FlyPool", "Started...", "RMS data is corrupted or not loaded. Whether the DEBUG mode is on",
                "Loading files into RMS"), Phone.firstLog.subList(2, 6));
        assertEquals("-----", Phone.firstLog.get(0));
        assertTrue("the demo plays behind the menu", Phone.demoPlayedAfterFirstStart);
        // The first start's reset must have created these three record stores.
        List<String> stores = Arrays.asList(RecordStore.listRecordStores());
        assertTrue(stores.toString(), stores.containsAll(Arrays.asList("records", "player", "settings")));
        // The loader's bar is full and green once the reset has written all it writes.
        Image image = Image.createImage(ScreenStack.screenWidth, ScreenStack.screenHeight);
        // A fresh LoadingScreen is painted off screen and the row 5 pixels above the bottom is
        // read back.
        new LoadingScreen().paintContent(image.getGraphics());
        int[] bottomRow = new int[ScreenStack.screenWidth];
        image.getRGB(bottomRow, 0, ScreenStack.screenWidth, 0, ScreenStack.screenHeight - 5, ScreenStack.screenWidth, 1);
        for (int pixel : bottomRow) {
            assertEquals(0x00FF00, pixel & 0xFFFFFF);
        }
    }

    @Test
    public void splashHiddenAndShownAgainStillPaints() {
        Image image = Image.createImage(ScreenStack.screenWidth, ScreenStack.screenHeight);
        SplashCanvas splash = new SplashCanvas();
        // Hiding and showing before painting must not make paint throw, for the splash and the
        // logo alike.
        splash.hideNotify();
        splash.showNotify();
        splash.paint(image.getGraphics());
        LogoCanvas logo = new LogoCanvas();
        logo.hideNotify();
        logo.showNotify();
        logo.paint(image.getGraphics());
    }

    @Test
    public void secondStartKeepsTheTableAndSkipsTheReset() throws Exception {
        // The table entry written before the restart must survive it; the log of a second start
        // starts with the separator and holds exactly four lines.
        RecordStorage.insertRecord(new ScoreRecord("Ann", 50));
        Phone.restart();
        Phone.settle();
        assertEquals("MainMenuScreen", Phone.shown());
        assertEquals(Arrays.asList("-----"), Phone.log().subList(0, 1));
        assertEquals(4, Phone.log().size());
        assertEquals("Ann", RecordManager.readRecords()[1].name);
    }

    @Test
    public void errorReachesTheLogAndIsCounted() throws Exception {
        // With the player store deleted, loading yields 0, the error count rises by one and the
        // log ends with the error's two lines.
        int errors = First.logger.errorCount;
        RecordStore.deleteRecordStore("player");
        try {
            assertEquals(0, RecordStorage.loadPlayer()[0]);
            assertEquals(errors + 1, First.logger.errorCount);
            List<String> log = Phone.log();
            assertEquals("Error:", log.get(log.size() - 2));
            assertTrue(log.get(log.size() - 1), log.get(log.size() - 1).matches(".*RecordStoreNotFoundException.* at Info classes"));
        } finally {
            RecordStorage.savePlayer(0, 0);
        }
    }

    @Test
    public void storedLogPathIsUsedAtTheNextStart() throws Exception {
        try {
            RecordStorage.setLogPath("e:/other.txt");
            Phone.restart();
            // The restart writes to the stored path; its entry at index 2 matches the first log's.
            assertEquals("FlyPool", Files.readAllLines(new File(Phone.card, "other.txt").toPath()).get(2));
            // A path that cannot be opened: the program runs on and the log is discarded.
            RecordStorage.setLogPath("nowhere/log.txt");
            Phone.restart();
            Phone.settle();
            assertEquals("MainMenuScreen", Phone.shown());
            // An unopenable path leaves the logger on a NullOutputStream while the menu still
            // appears.
            assertTrue(First.logger.stream instanceof NullOutputStream);
        } finally {
            RecordStorage.setLogPath("e:/log.txt");
            Phone.restart();
            Phone.settle();
        }
        // After the default path and one more restart, the logger writes to a real stream again.
        assertFalse(First.logger.stream instanceof NullOutputStream);
    }
}
