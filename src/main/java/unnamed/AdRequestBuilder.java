/*
 * Collects the parameters of one ad request through chained setters, each of which stores a value
 * and returns the same builder, and build() hands the builder itself to the AdRequest constructor.
 * Getters expose the stored values, with small adjustments: the load count is raised to at least
 * 1, and the seconds timeout is converted to milliseconds. The text getters do not use builder
 * state other than the context. Each of them reloads the ad config through
 * FsConfigLoader.loadAdConfig(context) and reads a trimmed string from it, so a context must be
 * set before any of them is called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.im.fox.ad.style.Style;
import com.sunflower.im.ad.AdStrings;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class AdRequestBuilder {

    private String unitId;
    private Context context;
    private Set<Style> excludedStyles;
    private int priority;
    private String adUnit;
    private Activity activity;
    private Readiness callback;
    private AdEventListener3 listener;
    private int count;
    private int timeout;
    private Set<Style> styles;
    /**
     * Holds the seconds value from setTimeoutSeconds, not a cache time. It stays 0 until a
     * positive value is set.
     */
    private long cacheExpiry;
    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 ms, four hours; no setter changes it, and getCacheExpiry
     * returns it.
     */
    private int cacheDurationMs = 4 * 60 * 60 * 1000;
    private int loadCount;
    private AdStyleConfig styleConfig;
    private int retryCount;
    /**
     * Offset starts at 0 unless setOffset is called.
     */
    private int offset = 0;

    public AdRequestBuilder(Context context) {
        this.context = context;
    }

    public AdRequestBuilder setContext(Context context1) {
        this.context = context1;
        return this;
    }

    public AdRequestBuilder setUnitId(String id) {
        this.unitId = id;
        return this;
    }

    public AdRequestBuilder setStyleConfig(AdStyleConfig styleConfig1) {
        this.styleConfig = styleConfig1;
        return this;
    }

    public AdRequestBuilder setCallback(Readiness callback1) {
        this.callback = callback1;
        return this;
    }

    public AdRequestBuilder setTimeoutSeconds(long sec) {
        if (sec > 0) {
            // Values above 10 are clamped, and zero or negative input is ignored, keeping the
            // previous value: 30 stores 10 (getTimeoutMillis gives 10000), 5 stores 5, and -3
            // changes nothing.
            this.cacheExpiry = Math.min(10, sec);
        }
        return this;
    }

    public AdRequestBuilder setRetryCount(int count1) {
        this.retryCount = count1;
        return this;
    }

    public AdRequestBuilder setPriority(int pr) {
        this.priority = pr;
        return this;
    }

    public AdRequestBuilder setCount(int count1) {
        this.count = count1;
        return this;
    }

    public AdRequestBuilder setListener(AdEventListener3 listener1) {
        this.listener = listener1;
        return this;
    }

    public AdRequestBuilder setOffset(int offset1) {
        this.offset = offset1;
        return this;
    }

    /**
     * Merges into the existing set rather than replacing it, and duplicates collapse. A null or
     * empty argument is ignored, so getStyles stays null if no non-empty set was ever added.
     */
    public AdRequestBuilder addStyles(Set<Style> styles1) {
        if (styles1 != null && styles1.size() > 0) {
            if (styles == null) {
                styles = new HashSet<>();
            }
            styles.addAll(styles1);
        }
        return this;
    }

    /**
     * Same merge rule as addStyles, kept in a separate set; getExcludedStyles returns null until a
     * non-empty set is added.
     */
    public AdRequestBuilder addExcludedStyles(Set<Style> styles1) {
        if (styles1 != null && styles1.size() > 0) {
            if (this.excludedStyles == null) {
                this.excludedStyles = new HashSet<>();
            }
            this.excludedStyles.addAll(styles1);
        }
        return this;
    }

    /**
     * Stored apart from the seconds value of setTimeoutSeconds and returned unchanged by
     * getTimeout.
     */
    public AdRequestBuilder setTimeout(int milliSeconds) {
        this.timeout = milliSeconds;
        return this;
    }

    public AdRequestBuilder setLoadCount(int count1) {
        this.loadCount = count1;
        return this;
    }

    public AdRequestBuilder setActivity(Activity activity1) {
        this.activity = activity1;
        return this;
    }

    public AdRequestBuilder setAdUnit(String unit) {
        this.adUnit = unit;
        return this;
    }

    /**
     * Each call creates a new AdRequest from the builder's current fields.
     */
    public AdRequest build() {
        return new AdRequest(this);
    }

    /**
     * Drops the stored Activity reference, so getActivity returns null until setActivity is called
     * again.
     */
    public void clearActivity()
    {
        this.activity = null;
    }

    /**
     * Returns the load count, at least 1.
     */
    public int getMinLoadCount() {
        // Examples: loadCount 0 or -2 gives 1, and 3 gives 3.
        return Math.max(loadCount, 1);
    }

    public Set<Style> getExcludedStyles() {
        return excludedStyles;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Set<Style> getStyles() {
        return styles;
    }

    public int getTimeout() {
        return timeout;
    }

    public Activity getActivity() {
        return activity;
    }

    public AdEventListener3 getListener() {
        return listener;
    }

    public Readiness getCallback() {
        return callback;
    }

    public int getCount() {
        return count;
    }

    public int getOffset() {
        return offset;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Returns the fixed four-hour value in milliseconds, not the value stored by
     * setTimeoutSeconds.
     */
    public int getCacheExpiry() {
        return cacheDurationMs;
    }

    /**
     * Converts stored seconds to milliseconds; 10 gives 10000, and it is 0 if no positive value
     * was set.
     */
    public long getTimeoutMillis() {
        return cacheExpiry * 1000;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public AdStyleConfig getStyleConfig() {
        return styleConfig;
    }

    public Context getContext() {
        return context;
    }

    public String getUnitId() {
        return unitId;
    }

    /**
     * Looks up a nested JSON object in the freshly loaded config. It returns "" if that object is
     * absent or is not an object; optString yields "" for a missing key, and the result is
     * trimmed.
     */
    public String getLabel() {
        final JSONObject ad = FsConfigLoader.loadAdConfig(context).optJSONObject(AdStrings.get(""));
        if (ad == null) return "";

        return ad.optString(AdStrings.get("")).trim();
    }

    public String getAppName() {
        final JSONObject ad = FsConfigLoader.loadAdConfig(context).optJSONObject(AdStrings.get(""));
        if (ad == null) return "";

        return ad.optString(AdStrings.get("")).trim();
    }

    public String getAdvertiser() {
        final JSONObject ad = FsConfigLoader.loadAdConfig(context).optJSONObject(AdStrings.get(""));
        if (ad == null) return "";

        return ad.optString(AdStrings.get("")).trim();
    }

    public String getAppId() {
        final JSONObject ad = FsConfigLoader.loadAdConfig(context).optJSONObject(AdStrings.get(""));
        if (ad == null) return "";

        return ad.optString(AdStrings.get("")).trim();
    }

    public String getButtonText() {
        final JSONObject ad = FsConfigLoader.loadAdConfig(context).optJSONObject(AdStrings.get(""));
        if (ad == null) return "";

        return ad.optString(AdStrings.get("")).trim();
    }

    public String getIconUrl() {
        final JSONObject ad = FsConfigLoader.loadAdConfig(context).optJSONObject(AdStrings.get(""));
        if (ad == null) return "";

        return ad.optString(AdStrings.get("")).trim();
    }

    public String getSubtitle() {
        final JSONObject ad = FsConfigLoader.loadAdConfig(context).optJSONObject(AdStrings.get(""));
        if (ad == null) return "";

        // Unlike the flat getters, this one goes one level deeper and returns "" if the inner
        // object is missing at either level.
        final JSONObject text = ad.optJSONObject(AdStrings.get(""));
        if (text == null) return "";

        return text.optString(AdStrings.get("")).trim();
    }

    public String getCtaText() {
        final JSONObject ad = FsConfigLoader.loadAdConfig(context).optJSONObject(AdStrings.get(""));
        if (ad == null) return "";

        // Also two levels deep; a missing outer or inner object yields "".
        final JSONObject btn = ad.optJSONObject(AdStrings.get(""));
        if (btn == null) return "";

        return btn.optString(AdStrings.get("")).trim();
    }

    public String getDescription() {
        final JSONObject ad = FsConfigLoader.loadAdConfig(context).optJSONObject(AdStrings.get(""));
        if (ad == null) return "";

        return ad.optString(AdStrings.get("")).trim();
    }

    public String getPackageName() {
        final JSONObject ad = FsConfigLoader.loadAdConfig(context).optJSONObject(AdStrings.get(""));
        if (ad == null) return "";

        return ad.optString(AdStrings.get("")).trim();
    }

    /**
     * Like the other flat getters, this one reloads the config on every call, with no caching
     * between calls.
     */
    public String getTitle() {
        final JSONObject ad = FsConfigLoader.loadAdConfig(context).optJSONObject(AdStrings.get(""));
        if (ad == null) return "";

        return ad.optString(AdStrings.get("")).trim();
    }
}
