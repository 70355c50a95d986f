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
     * Null arguments match any sensor; otherwise the quantity must match. The system property
     * "sensor.quantity" stands for a phone whose one sensor measures something else.
     */
    public static SensorInfo[] findSensors(String quantity, String contextType) {
        String measured = System.getProperty("sensor.quantity", "acceleration");
        if (quantity != null && !quantity.equals(measured)) {
            return new SensorInfo[0];
        }
        return new SensorInfo[]{new SensorInfo(measured, "sensor:" + measured, ACCELEROMETER_CHANNELS)};
    }
}
