package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import menu.First;

/**
 * Starts the MIDlet once per test run in the emulator's headless mode, then works it as a player
 * would: keys, touches and soft keys go through the emulator to whatever is current.
 */
final class Phone {

    static final File card = new File(System.getProperty("user.home"), ".microemulator/filesystem/e:");
    /** What the display showed during the first start, in order: screen classes. */
    static final List<String> firstStart = new Vector<>();
    /** The log file as the first start left it. */
    static List<String> firstLog;
    static boolean demoPlayedAfterFirstStart;
    private static boolean started;

    static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        card.mkdirs();
        Thread watcher = new Thread(() -> {
            while (!firstStart.contains("MainMenuScreen")) {
                String now = shown();
                if (now != null && (firstStart.isEmpty() || !now.equals(firstStart.get(firstStart.size() - 1)))) {
                    firstStart.add(now);
                }
                pause(5);
            }
        });
        watcher.setDaemon(true);
        watcher.start();
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "menu.First"});
        watcher.join(5000);
        firstLog = log();
        settle();
        demoPlayedAfterFirstStart = demoPlays();
    }

    /** Runs startApp as a new launch of the MIDlet does, when First's handles start out empty. */
    static void restart() {
        First midlet = First.midlet;
        First.midlet = null;
        midlet.startApp();
    }

    /** How many threads are running a run method of this class. */
    static long threadsIn(Class<?> runnable) {
        return Thread.getAllStackTraces().values().stream().filter(trace -> Arrays.stream(trace).anyMatch(
                frame -> frame.getClassName().equals(runnable.getName()) && frame.getMethodName().equals("run"))).count();
    }

    /** True when the demo's ball moves on the screen within a few seconds. */
    static boolean demoPlays() {
        int ball = 0x7FFF7F;
        int seen = find(screenshot(), ball);
        for (int tries = 0; tries < 300; tries++) {
            int now = find(screenshot(), ball);
            if (now != -1 && now != seen) {
                return true;
            }
            pause(10);
        }
        return false;
    }

    /** The current displayable's class, or for a screen stack the class of its top screen. */
    static String shown() {
        Displayable d = First.display == null ? null : First.display.getCurrent();
        if (d instanceof ScreenStack) {
            Object top = top((ScreenStack) d);
            return top == null ? null : top.getClass().getSimpleName();
        }
        return d == null ? null : d.getClass().getSimpleName();
    }

    static Object top(ScreenStack stack) {
        Vector screens = (Vector) field(stack, "stack");
        return screens.isEmpty() ? null : screens.lastElement();
    }

    static Displayable current() {
        return First.display.getCurrent();
    }

    static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess(First.midlet).getDisplayAccess();
    }

    /** Presses and releases each key on the current displayable, waiting for any slide to end. */
    static void press(int... keys) {
        for (int key : keys) {
            hold(key, 30);
        }
    }

    static void hold(int key, long millis) {
        access().keyPressed(key);
        pause(millis);
        access().keyReleased(key);
        settle();
    }

    static void touch() {
        access().pointerPressed(10, 10);
        pause(30);
        access().pointerReleased(10, 10);
        settle();
    }

    /** Types text into the current TextBox and takes it with its OK soft key. */
    static void type(String text) {
        waitFor("a text box", () -> current() instanceof javax.microedition.lcdui.TextBox);
        javax.microedition.lcdui.TextBox box = (javax.microedition.lcdui.TextBox) current();
        box.setString(text);
        access().commandAction((Command) ((Vector) call(box, "getCommands")).firstElement(), box);
        settle();
    }

    /** Moves the main menu's highlight to an item as a player does, with the down key. */
    static void select(int item) {
        waitFor("the main menu", () -> "MainMenuScreen".equals(shown()));
        for (int presses = 0; presses < 4 && (Integer) field(top(First.screens), "selectedIndex") != item; presses++) {
            press(-2);
        }
        assertEquals("the highlight reaches the item", item, field(top(First.screens), "selectedIndex"));
    }

    static void openMenuItem(int item) {
        select(item);
        press(-5);
    }

    /** Waits until no stack slides and the emulator has handled what it was given. */
    static void settle() {
        pause(40);
        Displayable d = current();
        if (d instanceof ScreenStack) {
            waitFor("the slide to end", () -> (Boolean) field(d, "transitionDone"));
        }
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
            pause(10);
        }
    }

    /** The phone's screen as ARGB pixels, painted the way the emulator paints it. */
    static int[] screenshot() {
        Image image = Image.createImage(ScreenStack.screenWidth, ScreenStack.screenHeight);
        access().paint(image.getGraphics());
        int[] pixels = new int[ScreenStack.screenWidth * ScreenStack.screenHeight];
        image.getRGB(pixels, 0, ScreenStack.screenWidth, 0, 0, ScreenStack.screenWidth, ScreenStack.screenHeight);
        return pixels;
    }

    /** Index of the first pixel of this RGB colour on the screen, or -1. */
    static int find(int[] pixels, int rgb) {
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] & 0xFFFFFF) == rgb) {
                return i;
            }
        }
        return -1;
    }

    static List<String> log() throws Exception {
        return Files.readAllLines(new File(card, "log.txt").toPath(), StandardCharsets.UTF_8);
    }

    static Object field(Object owner, String name) {
        try {
            for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return f.get(owner);
                } catch (NoSuchFieldException e) {
                    if (c.getSuperclass() == null) {
                        throw e;
                    }
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Object call(Object owner, String name) {
        try {
            Method m = Displayable.class.getDeclaredMethod(name);
            m.setAccessible(true);
            return m.invoke(owner);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
