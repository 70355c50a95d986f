package javax.microedition.sensor;

/**
 * Stand-in for the JSR-256 sensor API: one named channel of a sensor, with its data type and range.
 */
public class ChannelInfo {

    public static final int TYPE_DOUBLE = 1;
    public static final int TYPE_INT = 2;

    private final String name;
    private final int dataType;
    private final MeasurementRange[] ranges;

    public ChannelInfo(String name, int dataType, MeasurementRange range) {
        this.name = name;
        this.dataType = dataType;
        this.ranges = new MeasurementRange[]{range};
    }

    public String getName() {
        return name;
    }

    public int getDataType() {
        return dataType;
    }

    public MeasurementRange[] getMeasurementRanges() {
        return ranges;
    }
}
