/*
 * Finds an accelerometer through the sensor API, opens a connection to it and receives its
 * readings as a data listener. The constructor runs connect, which records the sensor URL, the
 * channel names, the data type and the first channel's first measurement range, and then picks the
 * first channel whose name contains 'y'. Each callback scales every matching channel's latest
 * value to about -10..10 and copies the chosen axis into axisValue.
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

public final class AccelSensor implements DataListener {

	private int[] values;
	// Stays empty on a phone with no accelerometer.
	private String[] channelNames = new String[0];
	SensorConnection connection;
	private String url;
	private int channelCount;
	private int dataType;
	private double minValue;
	private double maxValue;
	public int axisValue;
	/**
	 * Stays 0 when no channel name contains 'y'.
	 */
	private int axisIndex;

	public AccelSensor() {
		connect();
		for (int i = 0; i < channelNames.length; i++) {
			if (channelNames[i].indexOf('y') != -1) {	// check for y axis
				axisIndex = i;
				break;
			}
		}
	}

	private void connect() {
		SensorInfo[] infos = SensorManager.findSensors(null, null);
		if (infos == null || infos.length == 0) {
			return;
		}

		// If several sensors report an acceleration quantity, the loop does not stop, so the last
		// one's channels and range are kept.
		for (int i = 0; i < infos.length; i++) {
			if (infos[i].getQuantity().toLowerCase().startsWith("accel")) {
				SensorInfo info = infos[i];
				url = info.getUrl();
				ChannelInfo[] channelInfos = info.getChannelInfos();
				channelCount = channelInfos.length;
				values = new int[channelCount];
				channelNames = new String[channelCount];
				ChannelInfo channelInfo = channelInfos[0];
				dataType = channelInfo.getDataType();
				MeasurementRange range = channelInfo.getMeasurementRanges()[0];
				minValue = range.getSmallestValue();
				maxValue = range.getLargestValue();

				for (int j = 0; j < channelCount; j++) {
					channelNames[j] = channelInfos[j].getName();
				}
			}
		}

		// Without an accelerometer there is nothing to open.
		if (url == null) {
			return;
		}

		try {
			connection = (SensorConnection)Connector.open(url);
			// Registers this object for callbacks with a buffer size of one.
			connection.setDataListener(this, 1);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	public final void dataReceived(SensorConnection sc, Data[] datas, boolean areLostData) {
		for (int i = 0; i < datas.length; i++) {
			for (int j = 0; j < channelCount; j++) {
				if (datas[i].getChannelInfo().getName().equals(channelNames[j])) {
					double value = 0;
					if (dataType == ChannelInfo.TYPE_INT) {
						value = datas[i].getIntValues()[0];
					} else if (dataType == ChannelInfo.TYPE_DOUBLE) {
						value = datas[i].getDoubleValues()[0];
					}
					// приводим показание к диапазону -10..10
					values[j] = (int) (value >= 0 ? (value * 10) / maxValue : (value * -10) / minValue);
				}
			}
		}
		axisValue = values[axisIndex];
	}
}
