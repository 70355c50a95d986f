/*
 * An output stream that discards each byte written to it.
 */
package unnamed;

import java.io.OutputStream;

final class NullOutputStream extends OutputStream {
    public final void write(int b) {
    }
}
