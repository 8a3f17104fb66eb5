package unnamed

import android.content.Context

object PollingChannels {

    fun getPollingChannelName(context: Context): String {
        return context.packageName + "_polling_channel_name"
    }

    fun getPollingChannelId(context: Context): String {
        return context.packageName + "_polling_channel_id"
    }
}
