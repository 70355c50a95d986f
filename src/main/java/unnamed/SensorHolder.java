package unnamed;

import java.io.IOException;

public final class SensorHolder {
    public AccelerometerSensor sensor;

    /**
     * sensor stays null when disabled or when the sensor API is absent, and its connection stays
     * null when the phone has no accelerometer. close checks for both.
     */
    public SensorHolder(boolean disableSensor) {
        if (!disableSensor) {
            try {
                // Only create the sensor when the sensor API is present
                Class.forName("javax.microedition.sensor.Channel");
                this.sensor = new AccelerometerSensor();
            } catch (ClassNotFoundException e) {
            }
        }

    }

    public final void close() {
        if (this.sensor != null && this.sensor.connection != null) {
            try {
                this.sensor.connection.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
