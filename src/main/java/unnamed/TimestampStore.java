/*
 * One shared holder of a single long, which is 0 until setTimestamp is first called.
 */
package unnamed;

/**
 * The timestamp of the ad-group config the app last took from the server; sent with each request.
 */
public class TimestampStore {
    public static final TimestampStore instance = new TimestampStore();
    private long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
