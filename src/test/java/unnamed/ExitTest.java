package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.List;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import menu.First;

/**
 * Выход. It ends the MIDlet, so the suite runs it last.
 */
public class ExitTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void exitWritesTheLogSummaryAndEnds() throws Exception {
        // A fresh start, so that no error of another test counts here.
        Phone.restart();
        Phone.select(3);
        // Only the press: the MIDlet has ended before the release.
        Phone.access().keyPressed(Canvas.KEY_NUM5);
        Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getMIDletContext(First.midlet) == null);
        List<String> log = Phone.log();
        assertEquals("No errors occured", log.get(log.size() - 2));
        assertEquals("Succesfully exited", log.get(log.size() - 1));
    }
}
