/*
 * Settings the analytics hub reads: its uploader, the channel info, and named int values with a
 * caller-supplied default.
 */
package unnamed;

/** The analytics hub's settings: its uploader, the channel info and int values from the app's config. */
public interface AnalyticsConfig {
    NetworkSyncManager getUploader();

    ChannelInfo getChannelInfo();

    int getInt(String key, int defValue);
}
