/*
 * init stores the context and key-value store and loads AdGroupConfig. When the app's version code
 * is higher than the stored one, it starts a full load. Requests are built with
 * AdGroupConfigRequest, with this object as the callback. Non-empty responses arrive in onBatch
 * and go to parseResponse, and failures go to onResult. onResult reports the failure, clears the
 * static loading flag and replays the cached response through parseResponse with isCached true. In
 * that replay mode parseResponse never calls onResult, so the replay cannot loop.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sunflower.im.ab.Strings;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remote config loader: requests the ad configuration for the configured
 * ad groups and applies the response, falling back to the cached response
 * when the received one carries no ad configuration or fails.
 */
public class RemoteConfigLoader implements ConfigRequestCallback {

    private static final String versionKey = Strings.decode("");
    /**
     * Set true only after a live response's styles are dispatched. It is cleared when there is no
     * network and in onResult.
     */
    public static boolean loading = false;

    private Context context;
    private KeyValueStore store;
    private AdGroupConfig config;

    /**
     * init must run first, because loadAds and loadSingleAd use context, which is null until then.
     */
    public static RemoteConfigLoader instance = new RemoteConfigLoader();

    /**
     * Initialize the config loader with a preference store
     */
    public void init(Context context, KeyValueStore store) {
        this.store = store;
        this.context = context;
        // config must be loaded before the version check, because loadIfNeeded reads
        // config.adGroupIds.
        this.config = AdGroupConfig.load(context);

        // Check if this is a new version
        if (isNewVersion(context)) {
            AppLog.logWarn(Strings.decode(""), Strings.decode(""));
            // Because isNewVersion stores the new version at once, this automatic load happens
            // only once per upgrade.
            loadIfNeeded();
        }
    }

    /**
     * Load all configured ad groups, if any are set
     */
    public void loadIfNeeded() {
        // With no configured groups, no request is made.
        if (config == null || config.adGroupIds == null
                || config.adGroupIds.length == 0) {
            return;
        }

        MainThread.execute(this::requestLoad);
    }

    private void requestLoad() {
        // Requests every configured group with fullLoad true.
        loadAds(config.adGroupIds, true);
    }

    /**
     * Load a single ad group
     */
    public void loadAdGroupAsync(int adGroupId) {
        MainThread.execute(() -> loadSingleAd(adGroupId));
    }

    // --- Ad loading ---

    private void loadAds(int[] adGroups, boolean fullLoad) {
        // With no network, the method returns without calling onResult, so the cached response is
        // not replayed on this path.
        if (!ConnectivityUtils.isNetworkAvailable(context)) {
            loading = false;
            AppLog.logInfo(Strings.decode(""), Strings.decode(""));
            com.im.pro.ab.EventStats.report(Strings.decode(""));
            return;
        }

        AdGroupConfigRequest builder = new AdGroupConfigRequest(context);
        builder.setAdGroups(adGroups)
                .setFullLoad(fullLoad)
                .setCallback(this);

        AppLog.logInfo(Strings.decode(""), Strings.decode("") + fullLoad);

        builder.send();
    }

    private void loadSingleAd(int adGroupId) {
        // A single group is always requested with fullLoad false.
        loadAds(new int[]{adGroupId}, false);
    }

    // --- Response handling ---

    @Override
    public void onBatch(String response, List<Integer> adGroups, boolean fullLoad) {
        // Empty responses are ignored entirely, and onResult is not called for them.
        if (!TextUtils.isEmpty(response)) {
            AppLog.logInfoStrings(Strings.decode(""), Strings.decode(""), response);
            parseResponse(response, adGroups, fullLoad, false);
        }
    }

    /**
     * Parse the JSON response from server
     * @param response JSON response string
     * @param adGroups list of ad group IDs that were requested
     * @param fullLoad true if this was a full load
     * @param isCached true if this is from cache fallback
     */
    private void parseResponse(String response, List<Integer> adGroups,
                               boolean fullLoad, boolean isCached) {
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            // For a cached replay, the method stops silently, because calling onResult would
            // replay the cache again.
            if (!isCached) {
                onResult("", adGroups, fullLoad, Strings.decode(""));
            }
            return;
        }

        String adsJson = json.optString(Strings.decode(""));
        long timestamp = json.optLong(Strings.decode(""));
        String message = json.optString(Strings.decode(""));

        com.im.pro.ab.EventStats.report(message);

        if (!TextUtils.isEmpty(adsJson)) {
            // Only responses that carry an ads field are saved, so a live response without one
            // never overwrites the cache.
            ResponseCache.getInstance().save(response);
            AppLog.logDebug(Strings.decode(""), Strings.decode("") + response);
        }

        String info = json.optString(Strings.decode(""));

        boolean fallback = false;
        // With no ads in the response, the cached response is parsed instead. For a live response,
        // the new timestamp is copied into it so saveTimestamp records the current value. fallback
        // is true only for live responses. If the cache is not valid JSON, json keeps the live
        // object and adsJson stays empty, so the ads parse below fails.
        if (TextUtils.isEmpty(adsJson)) {
            AppLog.logWarn(Strings.decode(""), Strings.decode("") + info + Strings.decode(""));

            String cached = ResponseCache.getInstance().load();
            try {
                json = new JSONObject(cached);
                if (!isCached) {
                    json.put(Strings.decode(""), timestamp);
                }
                adsJson = json.optString(Strings.decode(""));
                fallback = !isCached;
                AppLog.logWarn(Strings.decode(""), Strings.decode("") + adsJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // If the status does not match, the method ends without dispatching and without calling
        // onResult.
        if (isSuccess(json)) {
            if (!isCached) {
                saveTimestamp(json);
            }

            JSONObject adsObj;
            try {
                adsObj = new JSONObject(adsJson);
            } catch (JSONException e) {
                e.printStackTrace();
                if (!isCached) {
                    onResult("", adGroups, fullLoad, Strings.decode(""));
                }
                return;
            }

            // -2 is the value used when the key is absent from the ads object.
            int fs = adsObj.optInt(Strings.decode(""), -2);
            AppLog.logDebug(Strings.decode(""), Strings.decode("") + fs);
            EventReporter.flushEvents(fs);

            JSONArray styles = adsObj.optJSONArray(Strings.decode(""));
            // Only a non-empty styles array is dispatched. Otherwise a live response is treated as
            // a failure.
            if (styles != null && styles.length() != 0) {
                ConfigDispatcher.getInstance().apply(context, adsObj, fullLoad, fallback, isCached);
                if (!isCached) {
                    loading = true;
                }
                return;
            }
            if (!isCached) {
                onResult("", adGroups, fullLoad, Strings.decode(""));
            }
        }
    }

    /**
     * Determines if the response indicates success
     */
    private boolean isSuccess(JSONObject json) {
        if (json != null) {
            String status = json.optString(Strings.decode(""));
            return TextUtils.equals(Strings.decode(""), status);
        }
        return false;
    }

    private void saveTimestamp(JSONObject json) {
        long ts = json.optLong(Strings.decode(""), 0L);
        TimestampStore.instance.setTimestamp(ts);
    }

    /**
     * Check and update the version store.
     * Returns true if this is a newer version than what's stored.
     */
    private boolean isNewVersion(Context ctx) {
        int currentVersion = AppNameUtil.getVersionCode(ctx, ctx.getPackageName());
        int storedVersion = store.getInt(versionKey, 0);
        // The current version is written before the comparison result is returned. For example,
        // stored 0 and current 5 returns true, and the next call compares 5 with 5 and returns
        // false.
        store.putInt(versionKey, currentVersion);
        return currentVersion > storedVersion;
    }

    @Override
    public void onResult(String response, List<Integer> adGroups,
                         boolean fullLoad, String info) {
        if (adGroups != null) {
            int[] idArray = new int[adGroups.size()];
            // Copies each element to the same index, for example [3, 7] becomes an int array
            // printed as "[3, 7]".
            for (int i = adGroups.size() - 1; i >= 0; --i) {
                idArray[i] = adGroups.get(i);
            }
            EventReporter.reportImpression(response, Arrays.toString(idArray), info);
        }

        if (AppLog.isLoggable()) {
            AppLog.logErrorStrings(Strings.decode(""), Strings.decode(""), response);
            // The toast appears only when logging is enabled and is posted to MainThread rather
            // than shown inline.
            MainThread.post(() -> showToast(response));
        }

        loading = false;

        AppLog.logError(Strings.decode(""), Strings.decode(""));

        String cached = ResponseCache.getInstance().load();

        if (!TextUtils.isEmpty(cached)) {
            AppLog.logError(Strings.decode(""), Strings.decode(""));
            // The cache is replayed with fullLoad false and isCached true, so any failure in the
            // replay stops there.
            parseResponse(cached, adGroups, false, true);
            return;
        }

        AppLog.logError(Strings.decode(""), Strings.decode(""));
    }

    private void showToast(String message) {
        Toast.makeText(context, Strings.decode("") + message, Toast.LENGTH_SHORT).show();
    }
}
