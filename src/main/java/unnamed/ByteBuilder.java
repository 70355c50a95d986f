/*
 * Growable byte buffer: write appends one byte and, when the array is full, copies it into one 10
 * bytes larger (10, 20, 30 and so on). toByteArray copies out only the bytes written, and toString
 * decodes them as UTF-8.
 */
package unnamed;

public final class ByteBuilder {

    private byte[] data;
    private int capacity;
    private int length = 0;

    public ByteBuilder() {
        this(new byte[10]);
    }

    private ByteBuilder(byte[] buffer) {
        data = buffer;
        capacity = data.length;
    }

    public final void write(byte value) {
        while (true) {
            if (length < capacity) {
                data[length] = value;
                ++length;
                return;
            }

            // buffer full: grow by 10 bytes and retry
            byte[] grown = new byte[capacity + 10];
            System.arraycopy(data, 0, grown, 0, capacity);
            data = grown;
            capacity += 10;
        }
    }

    public final byte[] toByteArray() {
        byte[] result = new byte[length];
        System.arraycopy(data, 0, result, 0, length);
        return result;
    }

    public final String toString() {
        try {
            return new String(this.toByteArray(), "UTF-8");
        } catch (Exception e) {
            // Falls back to the platform default encoding when UTF-8 decoding throws.
            return new String(this.toByteArray());
        }
    }
}
