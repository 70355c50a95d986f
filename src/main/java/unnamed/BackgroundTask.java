/*
 * Runnable whose only work is RecordStorage.resetStorage, so a thread can run the reset.
 */
package unnamed;

final class BackgroundTask implements Runnable {

    public final void run() {
        RecordStorage.resetStorage();
    }
}
