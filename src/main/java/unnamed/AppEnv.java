/*
 * Holds one shared application context and the moment that instance was built, and answers whether
 * each attribution service is switched on. The switch checks load the default fs config from that
 * shared context on every call. They never cache the result.
 */
package unnamed;

import android.content.Context;

import com.sunflower.im.channel.ChannelStrings;

import org.json.JSONObject;

/** The app's context and start time, and the attribution switches: a service is on when the fwk config has its section. */
public class AppEnv {
    /**
     * Created lazily on the first getInstance call, which reads the context from AppGlobals, so
     * AppGlobals must have its context by then.
     */
    private static AppEnv instance;
    private final Context context;
    /**
     * Set when the singleton is constructed, so it marks the first getInstance call rather than
     * process start.
     */
    private final long startTime = System.currentTimeMillis();

    private AppEnv(Context context) {
        this.context = context;
    }

    public static synchronized AppEnv getInstance() {
        if (instance == null) {
            instance = new AppEnv(AppGlobals.getContext());
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public long getStartTime() {
        return startTime;
    }

    public static boolean isAppsFlyerEnabled() {
        return hasSection(ChannelStrings.decode(""));
    }

    public static boolean isAdjustEnabled() {
        return hasSection(ChannelStrings.decode(""));
    }

    /**
     * A missing config (null) or a key whose value is not a JSON object both give false.
     */
    private static boolean hasSection(String key) {
        JSONObject config = FsConfigLoader.loadDefaultConfig(getInstance().getContext());
        return config != null && config.optJSONObject(key) != null;
    }
}
