/*
 * Reads the install channel from the client config that FsConfigLoader loads, under a key decoded
 * through ChannelStrings, and returns an empty string when there is no config or no value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.sunflower.im.channel.ChannelStrings;

import org.json.JSONObject;

/** The app's install channel from the client config. */
public class ChannelInfo {
    private final Context context;

    public ChannelInfo(Context context) {
        this.context = context;
    }

    public String getOriginChannel() {
        JSONObject client = FsConfigLoader.loadClientConfig(context);
        String channel = client == null ? "" : client.optString(ChannelStrings.get(""));
        return TextUtils.isEmpty(channel) ? "" : channel;
    }
}
