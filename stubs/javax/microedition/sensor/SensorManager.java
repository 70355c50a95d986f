package javax.microedition.sensor;

/**
 * Stand-in for the JSR-256 sensor API on a phone with one accelerometer: channels axis_x, axis_y
 * and axis_z in m/s^2 from -20 to 20. Its URL opens org.microemu.cldc.sensor.Connection.
 */
public class SensorManager {

    public static final ChannelInfo[] ACCELEROMETER_CHANNELS = {
        new ChannelInfo("axis_x", ChannelInfo.TYPE_DOUBLE, new MeasurementRange(-20, 20)),
        new ChannelInfo("axis_y", ChannelInfo.TYPE_DOUBLE, new MeasurementRange(-20, 20)),
        new ChannelInfo("axis_z", ChannelInfo.TYPE_DOUBLE, new MeasurementRange(-20, 20))
    };

    /**
     * Null arguments match any sensor; otherwise the quantity must match.
     */
    public static SensorInfo[] findSensors(String quantity, String contextType) {
        if (quantity != null && !quantity.equals("acceleration")) {
            return new SensorInfo[0];
        }
        return new SensorInfo[]{new SensorInfo("acceleration", "sensor:acceleration", ACCELEROMETER_CHANNELS)};
    }
}
