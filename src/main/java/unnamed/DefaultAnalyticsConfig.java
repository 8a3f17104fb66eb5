/*
 * Builds the analytics configuration from AnalyticsHub's shared state. It returns the hub's upload
 * manager and reads integer settings through the locator's lazy resolver. It also builds a new
 * ChannelInfo from the locator's context on every call.
 */
package unnamed;

public class DefaultAnalyticsConfig implements AnalyticsConfig {

    @Override
    public NetworkSyncManager getUploader() {
        return AnalyticsHub.getManager();
    }

    @Override
    public int getInt(String key, int defValue) {
        return AnalyticsHub.getLocator().getLazyResolver().getInt(key, defValue);
    }

    @Override
    public ChannelInfo getChannelInfo() {
        return new ChannelInfo(AnalyticsHub.getLocator().getContext());
    }
}
