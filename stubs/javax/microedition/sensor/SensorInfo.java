package javax.microedition.sensor;

/**
 * Stand-in for the JSR-256 sensor API: what a sensor measures, the URL that opens it and its
 * channels.
 */
public class SensorInfo {

    private final String quantity;
    private final String url;
    private final ChannelInfo[] channels;

    public SensorInfo(String quantity, String url, ChannelInfo[] channels) {
        this.quantity = quantity;
        this.url = url;
        this.channels = channels;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUrl() {
        return url;
    }

    public ChannelInfo[] getChannelInfos() {
        return channels;
    }
}
