/*
 * Reads an accelerometer through the JSR 256 sensor API and turns one of its channels into a small
 * signed number. The constructor asks SensorManager for every sensor and takes the accelerometer's
 * URL, channel names, data type and first measurement range. It then opens a connection that
 * delivers readings to dataReceived. Each batch is scaled per channel into values, and the channel
 * picked by name becomes currentValue, which callers read from the public field.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.MeasurementRange;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorManager;

public final class AccelerometerSensor implements DataListener {
    /**
     * One scaled reading per channel, indexed like channelNames; null until an accelerometer is
     * found.
     */
    private int[] values;
    // Stays empty on a phone with no accelerometer.
    private String[] channelNames = new String[0];
    SensorConnection connection;
    private String url;
    private int channelCount;
    private int dataType;
    private double minValue;
    private double maxValue;
    public int currentValue;
    /**
     * Index into values of the channel copied into currentValue, or -1 when no channel name
     * contains a y.
     */
    private int valueIndex;

    public AccelerometerSensor() {
        this.currentValue = 0;
        this.valueIndex = -1;
        // Must run before the loop below, which reads the channel names this call fills in.
        this.findAccelerometer();

        // Use the channel whose name contains 'y' or 'Y'
        for(int i = 0; i < this.channelNames.length; ++i) {
            String name;
            if ((name = this.channelNames[i]).indexOf('y') != -1 || name.indexOf('Y') != -1) {
                this.valueIndex = i;
                break;
            }
        }

    }

    private void findAccelerometer() {
        SensorInfo[] infos;
        if ((infos = SensorManager.findSensors(null, null)) != null && infos.length != 0) {
            for(int i = 0; i < infos.length; ++i) {
                SensorInfo info;
                // The loop does not stop at a match, so with several accelerometers the last one
                // listed wins.
                if ((info = infos[i]).getQuantity().toLowerCase().startsWith("accel")) {
                    this.url = info.getUrl();
                    ChannelInfo[] channelInfos = info.getChannelInfos();
                    this.values = new int[this.channelCount = channelInfos.length];
                    this.channelNames = new String[this.channelCount];
                    // Data type and range come from the first channel only and are applied to
                    // every channel when scaling.
                    this.dataType = channelInfos[0].getDataType();
                    MeasurementRange range = channelInfos[0].getMeasurementRanges()[0];
                    this.minValue = range.getSmallestValue();
                    this.maxValue = range.getLargestValue();

                    for(int channel = 0; channel < this.channelCount; ++channel) {
                        this.channelNames[channel] = channelInfos[channel].getName();
                    }
                }
            }

            // Without an accelerometer there is nothing to open, and connection stays unset.
            if (this.url == null) {
                return;
            }

            try {
                this.connection = (SensorConnection)Connector.open(this.url);
                // Registers this object as the listener, with a buffer size of one.
                this.connection.setDataListener(this, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    public final void dataReceived(SensorConnection sensorConnection, Data[] data, boolean isDataLost) {
        for(int i = 0; i < data.length; ++i) {
            for(int channel = 0; channel < this.channelCount; ++channel) {
                // Each reading is matched to a channel by name, and only its first value is used.
                if (data[i].getChannelInfo().getName().equals(this.channelNames[channel])) {
                    double value = 0.0D;
                    if (this.dataType == ChannelInfo.TYPE_INT) {
                        value = data[i].getIntValues()[0];
                    } else if (this.dataType == ChannelInfo.TYPE_DOUBLE) {
                        value = data[i].getDoubleValues()[0];
                    }
                    // Scale the reading to the range -20..20
                    this.values[channel] = value >= 0.0D ? (int)(value * 20.0D / this.maxValue) : (int)(value * -20.0D / this.minValue);
                }
            }
        }

        if (this.valueIndex != -1) {
            this.currentValue = this.values[this.valueIndex];
        }

    }
}
