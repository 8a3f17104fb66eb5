/*
 * Turns one ad unit's JSON config into public fields that callers read directly. The constructor
 * reads the scalar values first, each with a default. It then reads a lowercased keyword set and
 * the allowed and blocked style sets. Next, applyStyleOverrides fills styleMap with ids for the
 * listed styles and with per-style values from the floor and network fields, so those fields must
 * be parsed first. Finally, initStyleMap sets a text parameter on every Mtg style from the
 * module-wide config.
 */
package unnamed;

import android.text.TextUtils;

import com.im.fox.ad.style.Style;
import com.sunflower.im.business.BusinessStrings;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSettings {

    /**
     * The -1 sentinels mark unset values; LEVEL_UNSOLD and PRIORITY_UNDEFINED share the value, so
     * groupId reads -1 whether parsed or not.
     */
    public static final int TYPE_UNDEFINED = -1;

    public static final int LEVEL_UNSOLD = -1;
    public static final int PRIORITY_UNDEFINED = -1;
    public static final int SORT_ORDER_UNDEFINED = -1;

    /**
     * Kept only for toString; it stays null when the constructor receives null.
     */
    private JSONObject json;

    /**
     * The field default is false, but the constructor uses true when the key is missing, so only a
     * null config leaves it false.
     */
    private boolean enabled;
    public int adType = TYPE_UNDEFINED;
    public int groupId = LEVEL_UNSOLD;
    public int sortOrder = SORT_ORDER_UNDEFINED;
    public int weight;
    public int dailyLimit = -1;
    public int closeGapSeconds = -1;
    public int delay;
    public int cacheLimit = -1;
    public boolean autoLoad;
    public boolean videoEnabled;
    public boolean clickable;
    public int floorPrice;
    public int fbPlacement;
    public int admobPlacement;
    public int unityPlacement;
    public int applovinPlacement;
    public boolean testMode;
    public boolean keepLoading;
    public boolean rewardOnClose;
    public int delaySeconds;
    public String placementId;
    /**
     * Always non-null; with a null config it stays empty because neither override nor init step
     * runs.
     */
    public AdStyleConfig styleMap = new AdStyleConfig();

    /**
     * Both sets stay null unless their key is present; if the key is present but its array is
     * missing or empty, they become empty sets.
     */
    public Set<Style> allowedStyles;
    public Set<Style> blockedStyles;

    /**
     * Indicates whether the ad unit has an active legacy flag.
     */
    @Deprecated
    public boolean legacyFlag = false;

    @Deprecated
    public int retryLimit = 5;

    /**
     * Null unless the key is present, which makes every hasXKeyword check false.
     */
    private Set<String> keywords;

    public AdSettings(JSONObject object) {
        // A null config leaves every field at its initializer and skips all style setup.
        if (object == null) return;

        json = object;

        enabled = object.optBoolean(BusinessStrings.get(""), true);
        adType = object.optInt(BusinessStrings.get(""), TYPE_UNDEFINED);
        placementId = object.optString(BusinessStrings.get(""), BusinessStrings.get(""));
        groupId = object.optInt(BusinessStrings.get(""), PRIORITY_UNDEFINED);
        sortOrder = object.optInt(BusinessStrings.get(""), SORT_ORDER_UNDEFINED);
        // These reads fall back to the current field value, so a missing key keeps the initializer
        // shown above, for example dailyLimit -1 and weight 0.
        weight = object.optInt(BusinessStrings.get(""), weight);
        dailyLimit = object.optInt(BusinessStrings.get(""), dailyLimit);
        closeGapSeconds = object.optInt(BusinessStrings.get(""), closeGapSeconds);
        delay = object.optInt(BusinessStrings.get(""), delay);
        cacheLimit = object.optInt(BusinessStrings.get(""), cacheLimit);
        autoLoad = object.optBoolean(BusinessStrings.get(""), autoLoad);
        videoEnabled = object.optBoolean(BusinessStrings.get(""), videoEnabled);
        clickable = object.optBoolean(BusinessStrings.get(""), clickable);
        // A missing key gives -1, which the > 0 checks in applyStyleOverrides skip.
        floorPrice = object.optInt(BusinessStrings.get(""), PRIORITY_UNDEFINED);
        fbPlacement = object.optInt(BusinessStrings.get(""), PRIORITY_UNDEFINED);
        admobPlacement = object.optInt(BusinessStrings.get(""), PRIORITY_UNDEFINED);
        unityPlacement = object.optInt(BusinessStrings.get(""), PRIORITY_UNDEFINED);
        applovinPlacement = object.optInt(BusinessStrings.get(""), PRIORITY_UNDEFINED);
        testMode = object.optBoolean(BusinessStrings.get(""),  false);
        keepLoading = object.optBoolean(BusinessStrings.get(""), keepLoading);
        rewardOnClose = object.optBoolean(BusinessStrings.get(""), rewardOnClose);
        delaySeconds = object.optInt(BusinessStrings.get(""), delaySeconds);

        if (object.has(BusinessStrings.get(""))) {
            keywords = new HashSet<>();
            JSONArray array = object.optJSONArray(BusinessStrings.get(""));
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    String v = array.optString(i, null);
                    if (!TextUtils.isEmpty(v)) {
                        // Entries are lowercased and empty ones are skipped, so a config entry
                        // matches a lookup key only after lowercasing.
                        keywords.add(v.toLowerCase());
                    }
                }
            }
        }

        if (object.has(BusinessStrings.get(""))) {
            allowedStyles = parseStyles(object.optJSONArray(BusinessStrings.get("")));
        }

        if (object.has(BusinessStrings.get(""))) {
            blockedStyles = parseStyles(object.optJSONArray(BusinessStrings.get("")));
        }

        // Must follow the scalar reads, because it uses floorPrice and the network placement
        // fields.
        applyStyleOverrides(object.optJSONArray(BusinessStrings.get("")));

        // Runs after the overrides and re-sets the same looked-up text on Mtg styles that were
        // already handled there.
        initStyleMap();
    }

    /**
     * Unknown or empty names are dropped; the result is never null, even for a null array.
     */
    private Set<Style> parseStyles(JSONArray array) {
        Set<Style> result = new HashSet<>();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                String styleName = array.optString(i, null);
                if (!TextUtils.isEmpty(styleName)) {
                    Style style = Style.getAdStyle(styleName);
                    if (style != Style.unknown) result.add(style);
                }
            }
        }
        return result;
    }

    private void initStyleMap() {
        // A null or empty set from Style.getAllMtg leaves styleMap unchanged.
        Set<Style> mtgStyles = Style.getAllMtg();
        if (mtgStyles != null && mtgStyles.size() > 0) {
            for (Style mtgStyle : mtgStyles) {
                styleMap.setParam(mtgStyle, lookupStyleText(mtgStyle));
            }
        }
    }

    /**
     * Walks SECTION, then STYLES, then the key formed from the style name plus a suffix. It
     * returns "" when either section is missing, and optString also gives "" for a missing key.
     */
    private String lookupStyleText(Style style) {
        String styleName = style.getName();
        JSONObject config = ModuleConfig.getConfig();
        JSONObject textConfig = config.optJSONObject(ConfigKeys.Ad.SECTION);
        if (textConfig == null) return "";
        JSONObject mtgConfig = textConfig.optJSONObject(ConfigKeys.Ad.STYLES);
        if (mtgConfig == null) return "";
        return mtgConfig.optString(styleName + BusinessStrings.get(""));
    }

    private void applyStyleOverrides(JSONArray array) {
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                String styleName = array.optString(i, null);
                if (!TextUtils.isEmpty(styleName)) {
                    Style style = Style.getAdStyle(styleName);
                    if (style != Style.unknown) {
                        // Records the configured name as the style's id; only Mtg styles also get
                        // a text parameter here.
                        styleMap.setId(style, styleName);
                        if (style.isMtg()) {
                            styleMap.setParam(style, lookupStyleText(style));
                        }
                    }
                }
            }
        }

        // the floor value applies to every style; network-specific values below override it
        if (floorPrice > 0) {
            // Example: floorPrice 3000 with fbPlacement 5000 leaves the Style.getAllFb styles at
            // 5000 and every other style at 3000.
            for (Style s : Style.values()) styleMap.setTimeout(s, floorPrice);
        }

        // The blocks run in a fixed order (floor, then four network sets), so if a style is in
        // several sets, the last positive value applied wins.
        if (fbPlacement > 0) {
            Set<Style> fbStyles = Style.getAllFb();
            for (Style s : fbStyles) styleMap.setTimeout(s, fbPlacement);
        }

        if (admobPlacement > 0) {
            Set<Style> admobStyles = Style.getAllAdmob();
            for (Style s : admobStyles) styleMap.setTimeout(s, admobPlacement);
        }

        if (unityPlacement > 0) {
            Set<Style> unityStyles = Style.getAllUnity();
            for (Style s : unityStyles) styleMap.setTimeout(s, unityPlacement);
        }

        if (applovinPlacement > 0) {
            Set<Style> applovinStyles = Style.getAllApplovin();
            for (Style s : applovinStyles) styleMap.setTimeout(s, applovinPlacement);
        }
    }

    /**
     * Returns whether the ad unit has the legacy flag enabled.
     *
     * @return true if legacy mode is active, false otherwise
     */
    @Deprecated
    public boolean isLegacyFlag() {
        // No code here assigns the field, so this returns false unless a caller sets the public
        // field directly.
        return legacyFlag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        // A prefix is followed by the raw config JSON, or a fallback string when the config was
        // null.
        return BusinessStrings.get("") + (json == null ? BusinessStrings.get("") : json.toString());
    }

    public boolean hasPrimaryKeyword() {
        // Compares against the lowercased keyword set and returns false when no keyword key was
        // present.
        return keywords != null && keywords.contains(BusinessStrings.get(""));
    }

    public boolean hasSecondaryKeyword() {
        return keywords != null && keywords.contains(BusinessStrings.get(""));
    }

    public boolean hasTertiaryKeyword() {
        // Same rule as the other two checks, with a different lookup key.
        return keywords != null && keywords.contains(BusinessStrings.get(""));
    }
}
