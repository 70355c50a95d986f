package org.microemu.cldc.sensor;

import java.io.IOException;

import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorManager;

import org.microemu.microedition.io.ConnectionImplementation;

/**
 * Stand-in for the phone's accelerometer, reached by Connector.open("sensor:..."). It reports the
 * tilt given at start in the system property "sensor.tilt" (m/s^2 along y, -20 to 20; none means
 * level) to its listener every 50 ms until it is closed.
 */
public class Connection implements ConnectionImplementation, SensorConnection, Runnable {

    private DataListener listener;
    private volatile boolean open;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) throws IOException {
        open = true;
        return this;
    }

    public void setDataListener(DataListener listener, int bufferSize) {
        this.listener = listener;
        new Thread(this).start();
    }

    public void run() {
        double tilt = Double.parseDouble(System.getProperty("sensor.tilt", "0"));
        Data[] data = {
            new Data(SensorManager.ACCELEROMETER_CHANNELS[0], new double[]{0}),
            new Data(SensorManager.ACCELEROMETER_CHANNELS[1], new double[]{tilt}),
            new Data(SensorManager.ACCELEROMETER_CHANNELS[2], new double[]{0})
        };
        while (open) {
            listener.dataReceived(this, data, false);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void close() {
        open = false;
    }
}
