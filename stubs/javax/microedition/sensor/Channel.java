package javax.microedition.sensor;

/**
 * Stand-in for the JSR-256 sensor API, which no registry serves. SensorHolder looks this type up
 * by name to learn that the API is present.
 */
public interface Channel {
}
