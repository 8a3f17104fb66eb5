/*
 * Runs as a singleton that starts the Adjust SDK from a bundled JSON config and turns attribution
 * callbacks into flags describing the install's ad network. initialize must run before any
 * callback arrives. It stores the application context and the shared AttributionState, reads the
 * app token and tracker name, configures Adjust with this object as the attribution listener, and
 * registers lifecycle callbacks that forward resume and pause to Adjust. On each attribution
 * change, the device id is saved. Unless the state says attribution was already handled, the
 * campaign, ad group and creative values are split, the network is matched against fixed lists and
 * keywords, and the resulting flags go to reportAttribution.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;

import org.json.JSONObject;

public class AdjustAttributionHandler extends BaseInitializer implements OnAttributionChangedListener {
    /**
     * Set in initialize; once it reports attribution as handled, later callbacks only log the raw
     * attribution instead of classifying it again.
     */
    private AttributionState attributionState;
    /**
     * Read from the config section; initialize throws when it is still null.
     */
    private String appToken;
    private Context appContext;
    private String trackerName;
    /**
     * Marks where the name part of a tracking value ends and its value part begins.
     */
    private static final String separator = com.sunflower.im.channel.ChannelStrings.decode("");
    /**
     * Ends the value part of a tracking value when it appears after the separator.
     */
    private static final String terminator = com.sunflower.im.channel.ChannelStrings.decode("");
    private static final AdjustAttributionHandler instance = new AdjustAttributionHandler();
    /**
     * Compared case-insensitively with the whole network name; any match sets isListedNetwork, the
     * first test in the classification cascade.
     */
    private static String[] networkNames = {com.sunflower.im.channel.ChannelStrings.decode(""), com.sunflower.im.channel.ChannelStrings.decode(""), com.sunflower.im.channel.ChannelStrings.decode(""), com.sunflower.im.channel.ChannelStrings.decode(""), com.sunflower.im.channel.ChannelStrings.decode("")};
    /**
     * Checked only when the network matched neither networkNames nor any keyword test.
     */
    private static String[] otherNetworkNames = {com.sunflower.im.channel.ChannelStrings.decode(""), com.sunflower.im.channel.ChannelStrings.decode("")};

    private AdjustAttributionHandler() {
    }

    public static AdjustAttributionHandler getInstance() {
        return instance;
    }

    // Splits a value into the part before the separator and the part up to the terminator.
    private String[] splitTrackingValue(String originalValue) {
        int terminatorIndex;
        // Default result: the whole input as the name and an empty value, returned for null or
        // empty input or input without the separator.
        String[] result = {originalValue, ""};
        if (TextUtils.isEmpty(originalValue) || !originalValue.contains(separator)) {
            return result;
        }
        int separatorIndex = originalValue.indexOf(separator);
        int foundTerminator = originalValue.indexOf(terminator);
        // indexOf gives -1 when the terminator is absent, which is below separatorIndex, so the
        // value runs to the end. The same happens when the terminator only occurs before the
        // separator. Example: separator at index 4 and no terminator, so result[1] is the trimmed
        // text from index 5 to the end.
        if (foundTerminator < separatorIndex) {
            terminatorIndex = originalValue.length();
        } else {
            terminatorIndex = foundTerminator;
        }
        // If the second substring throws, result[0] keeps its trimmed name and result[1] stays
        // empty.
        try {
            result[0] = originalValue.substring(0, separatorIndex).trim();
            result[1] = originalValue.substring(separatorIndex + 1, terminatorIndex).trim();
            return result;
        } catch (Exception e) {
            return result;
        }
    }

    public String getTrackerName() {
        return this.trackerName;
    }

    @Override // com.adjust.sdk.OnAttributionChangedListener
    public void onAttributionChanged(AdjustAttribution attribution) {
        AppLog.logWarn(com.sunflower.im.channel.ChannelStrings.decode(""), com.sunflower.im.channel.ChannelStrings.decode(""));
        // A null attribution only records a session event; nothing is saved or classified.
        if (attribution == null) {
            EventTracker.trackSession();
            return;
        }
        AppLog.logWarn(com.sunflower.im.channel.ChannelStrings.decode(""), com.sunflower.im.channel.ChannelStrings.decode("") + attribution.toString());
        DeviceIdStore.saveAdid(context, Adjust.getAdid());
        // Once attribution is handled, only the raw attribution text is tracked as a custom event,
        // so reportAttribution runs at most until the state flips.
        if (this.attributionState.isAttributionHandled()) {
            EventTracker.trackCustom(attribution.toString());
            return;
        }
        String network = attribution.network;
        String campaign = attribution.campaign;
        // Only the name part of the campaign is kept; its value part is dropped.
        String campaignValue = splitTrackingValue(campaign)[0];
        if (!TextUtils.isEmpty(campaignValue) && (campaignValue.startsWith(com.sunflower.im.channel.ChannelStrings.decode("")) || campaignValue.startsWith(com.sunflower.im.channel.ChannelStrings.decode("")))) {
            // replaceFirst treats its first argument as a regular expression and replaces only the
            // first occurrence of each pattern.
            campaignValue = campaignValue.replaceFirst(com.sunflower.im.channel.ChannelStrings.decode(""), com.sunflower.im.channel.ChannelStrings.decode("")).replaceFirst(com.sunflower.im.channel.ChannelStrings.decode(""), com.sunflower.im.channel.ChannelStrings.decode(""));
        }
        String[] adgroupTrackingValues = splitTrackingValue(attribution.adgroup);
        String adgroupName = adgroupTrackingValues[0];
        String adgroupValue = adgroupTrackingValues[1];
        String[] creativeTrackingValues = splitTrackingValue(attribution.creative);
        String creativeName = creativeTrackingValues[0];
        String creativeValue = creativeTrackingValues[1];
        String clickLabel = attribution.clickLabel;
        // A null network becomes empty so the toLowerCase calls below cannot throw.
        if (network == null) {
            network = "";
        }
        boolean isListedNetwork = false;
        // The loop does not break early; any matching entry sets the flag.
        for (String networkName : networkNames) {
            if (networkName.equalsIgnoreCase(network)) {
                isListedNetwork = true;
            }
        }
        boolean matchesFirstKeyword = !isListedNetwork && network.toLowerCase().contains(com.sunflower.im.channel.ChannelStrings.decode("").toLowerCase());
        // True only when neither earlier test matched and the lower-cased network contains either
        // of two more keywords.
        boolean matchesOtherKeywords = (isListedNetwork || matchesFirstKeyword || (!network.toLowerCase().contains(com.sunflower.im.channel.ChannelStrings.decode("").toLowerCase()) && !network.toLowerCase().contains(com.sunflower.im.channel.ChannelStrings.decode("").toLowerCase()))) ? false : true;
        boolean isOtherListedNetwork = false;
        // The tests form a cascade: each later flag can be true only when all earlier ones are
        // false, so at most one flag is set.
        if (!isListedNetwork && !matchesFirstKeyword && !matchesOtherKeywords) {
            String[] strArr = otherNetworkNames;
            int length = strArr.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                String otherNetworkName = strArr[i];
                if (!otherNetworkName.equalsIgnoreCase(network)) {
                    i++;
                } else {
                    isOtherListedNetwork = true;
                    break;
                }
            }
        }
        boolean matchesFirstName = false;
        if (!isListedNetwork && !matchesFirstKeyword && !matchesOtherKeywords && !isOtherListedNetwork && com.sunflower.im.channel.ChannelStrings.decode("").equalsIgnoreCase(network)) {
            matchesFirstName = true;
        }
        // Note the argument order: matchesOtherKeywords is passed before matchesFirstKeyword. The
        // eighth flag is true only when no other flag is set and the network equals one more name.
        // Empty network and campaign parts are passed through unchanged.
        reportAttribution(isListedNetwork, matchesOtherKeywords, matchesFirstKeyword, isOtherListedNetwork, matchesFirstName, false, false, (isListedNetwork || matchesFirstKeyword || matchesOtherKeywords || isOtherListedNetwork || matchesFirstName || !com.sunflower.im.channel.ChannelStrings.decode("").equalsIgnoreCase(network)) ? false : true, campaignValue, network, "", "", creativeName, creativeValue, adgroupName, adgroupValue, "", clickLabel);
        // Runs after reportAttribution, with the raw attribution text.
        EventTracker.trackAdEvent(this.appContext, attribution.toString());
    }

    @Override
    public void initialize(Context context) {
        // The base initializer runs first.
        super.initialize(context);
        this.appContext = context.getApplicationContext();
        this.attributionState = AttributionState.getInstance(context);
        JSONObject config = FsConfigLoader.loadDefaultConfig(this.appContext);
        JSONObject adjustConfig = config.optJSONObject(com.sunflower.im.channel.ChannelStrings.decode(""));
        if (adjustConfig != null) {
            this.appToken = adjustConfig.optString(com.sunflower.im.channel.ChannelStrings.decode(""));
            this.trackerName = adjustConfig.optString(com.sunflower.im.channel.ChannelStrings.decode(""));
        }
        // optString returns an empty string for a missing key, so this throws only when the config
        // has no Adjust section at all.
        if (this.appToken == null) {
            throw new RuntimeException(com.sunflower.im.channel.ChannelStrings.decode(""));
        }
        // The environment argument is chosen by whether app logging is enabled; the log level
        // below follows the same switch.
        AdjustConfig sdkConfig = new AdjustConfig(this.appContext, this.appToken, com.sunflower.im.channel.ChannelStrings.decode(AppLog.isLoggable() ? "" : ""));
        sdkConfig.setLogLevel(AppLog.isLoggable() ? LogLevel.VERBOSE : LogLevel.SUPRESS);
        sdkConfig.setOnAttributionChangedListener(this);
        sdkConfig.setSendInBackground(true);
        sdkConfig.setUrlStrategy(com.sunflower.im.channel.ChannelStrings.decode(""));
        Adjust.onCreate(sdkConfig);
        // Assumes the application context is an Application instance; otherwise the cast throws.
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    /**
     * Adjust needs onResume and onPause on every activity transition to track sessions; the other
     * callbacks are left empty.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityStarted(Activity activity) {
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityStopped(Activity activity) {
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
