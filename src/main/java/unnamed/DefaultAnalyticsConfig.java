package unnamed;

public class DefaultAnalyticsConfig implements AnalyticsConfig {

    @Override
    public NetworkSyncManager getUploader() {
        return AnalyticsHub2.getManager();
    }

    @Override
    public int getInt(String key, int defValue) {
        return AnalyticsHub2.getLocator().getLazyResolver().getInt(key, defValue);
    }

    @Override
    public ChannelInfo getChannelInfo() {
        return new ChannelInfo(AnalyticsHub2.getLocator().getContext());
    }
}
