package unnamed;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Every job against one running MIDlet, started once; Выход ends it, so it comes last.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({StartupTest.class, ScreensTest.class, GameTest.class, ExitTest.class})
public class AllJobs {
}
