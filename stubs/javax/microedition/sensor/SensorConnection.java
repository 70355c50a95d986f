package javax.microedition.sensor;

import javax.microedition.io.Connection;

/**
 * Stand-in for the JSR-256 sensor API: an open sensor that hands its readings to one listener
 * until it is closed.
 */
public interface SensorConnection extends Connection {
    void setDataListener(DataListener listener, int bufferSize);
}
