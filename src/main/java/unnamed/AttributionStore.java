/*
 * Persists the attributed network and campaign and the AppsFlyer uid in the shared "attribution"
 * preferences. It answers the channel from that data, or from the client config while no
 * attribution exists. BaseInitializer.report writes the network and campaign once per install.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/** The install's channel: the attributed network once reported, else the client config's channel; and the AppsFlyer id. */
public class AttributionStore {
    private static AttributionStore instance;
    private final Context context;
    private final SharedPreferences prefs;

    private AttributionStore(Context context) {
        // Keeps the application context so the singleton does not hold the caller's Activity.
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("attribution", Context.MODE_PRIVATE);
    }

    public static synchronized AttributionStore getInstance(Context context) {
        if (instance == null) {
            instance = new AttributionStore(context);
        }
        return instance;
    }

    public void setAppsFlyerUid(String uid) {
        prefs.edit().putString("appsflyer_uid", uid).apply();
    }

    /**
     * Package-private; report() calls it before it marks attribution handled.
     */
    void setAttribution(String network, String campaign) {
        prefs.edit().putString("network", network).putString("campaign", campaign).apply();
    }

    public String getChannel() {
        String network = prefs.getString("network", "");
        // An empty stored network, before any attribution or after an empty one, falls back to
        // ChannelInfo's origin channel.
        return TextUtils.isEmpty(network) ? new ChannelInfo(context).getOriginChannel() : network;
    }

    /** The attributed campaign, "" before any. */
    public String getCampaign() {
        return prefs.getString("campaign", "");
    }
}
