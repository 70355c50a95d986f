package javax.microedition.sensor;

/**
 * Stand-in for the JSR-256 sensor API: receives the readings of a SensorConnection.
 */
public interface DataListener {
    void dataReceived(SensorConnection sensor, Data[] data, boolean isDataLost);
}
