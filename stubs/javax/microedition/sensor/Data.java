package javax.microedition.sensor;

/**
 * Stand-in for the JSR-256 sensor API: the values one channel delivered.
 */
public class Data {

    private final ChannelInfo channel;
    private final double[] values;

    public Data(ChannelInfo channel, double[] values) {
        this.channel = channel;
        this.values = values;
    }

    public ChannelInfo getChannelInfo() {
        return channel;
    }

    public double[] getDoubleValues() {
        return values;
    }

    /**
     * Truncates the stored doubles for any channel type, whereas JSR-256 throws
     * IllegalStateException unless the channel is TYPE_INT.
     */
    public int[] getIntValues() {
        int[] ints = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            ints[i] = (int) values[i];
        }
        return ints;
    }
}
