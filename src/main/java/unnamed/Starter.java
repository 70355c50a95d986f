/*
 * A Runnable whose only work is calling RecordManager.resetStorage.
 */
package unnamed;

final class Starter implements Runnable {

	public final void run() { RecordManager.resetStorage(); }
}
