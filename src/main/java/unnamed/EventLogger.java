package unnamed;

public interface EventLogger {
    NetworkSyncManager getUploader();

    ChannelInfo getChannelInfo();

    int getInt(String key, int defValue);
}
