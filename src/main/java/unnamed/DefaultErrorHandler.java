/*
 * ErrorListener that sends every error to First.logger.logError together with the shared
 * First.errorHandler; describe returns a fixed label.
 */
package unnamed;

import menu.First;

public final class DefaultErrorHandler implements ErrorListener {

    public final void onError(Exception e) {
        First.logger.logError(e, First.errorHandler);
    }

    public final String describe() {
        return "Info classes";
    }
}
