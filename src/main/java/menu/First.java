/*
 * Starts the application once per instance and shares its state through public static fields that
 * other classes read, such as display, the two screen stacks, logger and errorHandler. startApp
 * opens the log, shows a splash canvas for about two seconds, builds one DemoCanvas and one
 * MainMenuScreen, and creates two ScreenStacks that both draw the canvas as background. The main
 * menu becomes the base of results, while screens gets a LoadingScreen first on a first run, then
 * the main menu, and is made current. destroyApp writes an error summary to the log, closes it and
 * ends the MIDlet.
 */
package menu;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.SplashCanvas;
import unnamed.DefaultErrorHandler;
import unnamed.RecordStorage;
import unnamed.LogWriter;
import unnamed.ErrorListener;
import unnamed.ScreenStack;
import unnamed.LoadingScreen;
import unnamed.MainMenuScreen;
import unnamed.DemoCanvas;

public class First extends MIDlet {

    /**
     * Set at the start of the first startApp; the check at the top of startApp uses it as the
     * already-started marker.
     */
    public static First midlet;
    public static Display display;
    private static MainMenuScreen mainMenu;
    public static ScreenStack screens;
    public static ScreenStack results;
    private static DemoCanvas demo;
    public static LogWriter logger;
    /**
     * Created at class load, so errors can be reported before startApp runs.
     */
    public static ErrorListener errorHandler = new DefaultErrorHandler();

    public void startApp() {
        // Called again when the MIDlet resumes after pauseApp: the screens it built stay as they are.
        if (midlet == this) {
            return;
        }
        try {
            midlet = this;
            try {
                // If the log cannot be opened the exception is dropped, logger keeps its previous
                // value and startup goes on.
                logger = new LogWriter(RecordStorage.getLogPath(), "FlyPool");
            } catch (Exception e) {
            }
            display = Display.getDisplay(this);
            display.setCurrent(new SplashCanvas());
            // Blocks the startApp thread while the splash is on screen.
            Thread.sleep(2000L);
            demo = new DemoCanvas();
            mainMenu = new MainMenuScreen();
            screens = new ScreenStack(display);
            results = new ScreenStack(display);
            // Both stacks share one DemoCanvas background.
            screens.setBackground(demo);
            results.setBackground(demo);
            // The main menu is the base of results; GameLoop later replaces that root with a
            // NewRecordScreen and shows the stack.
            results.push(mainMenu);
            // On a first run the loading screen stays up for about one second, then the main menu
            // is pushed above it.
            if (RecordStorage.checkFirstRun()) {
                LoadingScreen loader = new LoadingScreen();
                screens.push(loader);
                display.setCurrent(screens);
                Thread.sleep(500L);
                Thread.sleep(500L);
            }
            screens.push(mainMenu);
            // After a first run the stack is already current: setting it again makes the emulator
            // hide it right after showing it, which stops its threads.
            if (display.getCurrent() != screens) {
                display.setCurrent(screens);
            }
        } catch (Exception e) {
            // Any failure, including an interrupted sleep, goes to errorHandler, which by default
            // writes it to the log.
            errorHandler.onError(e);
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        if (logger.enabled) {
            try {
                // The summary depends on errorCount, so 2 errors writes "2 errors occured"; the
                // stream is flushed before it and the file are closed.
                if (logger.errorCount == 0) {
                    logger.writeLine("No errors occured");
                    logger.writeLine("Succesfully exited");
                } else {
                    logger.writeLine(logger.errorCount + " errors occured");
                }
                logger.stream.flush();
                logger.stream.close();
                logger.file.close();
            } catch (Exception e) {
            }
        }
        // Reached even if closing the log throws, because those exceptions are caught above.
        notifyDestroyed();
    }
}
