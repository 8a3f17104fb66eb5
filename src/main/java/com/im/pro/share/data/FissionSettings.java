/*
 * Extends the base list settings with texts, links, counters and timings for a promoted or ad
 * display, all read from the same JSON object. parseConfig first lets the base class read its
 * seven keys, then reads its own keys and keeps a reference to the whole object in rawJson. The
 * getters only return what was parsed. toString dumps the fields of both levels plus the raw
 * object.
 */
package com.im.pro.share.data;

import org.json.JSONObject;

import com.im.fission.FissionStrings;

public class FissionSettings extends BaseSettings {
    String appLink;
    String adText;
    String adTag;
    String sponsorName;
    String ctaLabel;
    String subtitle;
    long timeoutMs;
    int showCount;
    int displayDelay;

    int maxShows;
    int rewardType;
    String videoTitle;
    String iconLink;
    String imageUrl;
    String actionUrl;

    /**
     * Holds the same JSONObject that was passed in, so later changes to that object also show up
     * here and in toString.
     */
    JSONObject rawJson;
    @Override
    public void parseConfig(int type, JSONObject obj) {
        // Runs first so the base fields are filled from the same object before this class reads
        // its own keys.
        super.parseConfig(type, obj);
        // A null object leaves every field, including rawJson, at its previous value. Before any
        // parse, the strings are null and the numbers are 0.
        if (obj != null) {
            rawJson = obj;
            // String keys missing from the object become empty strings. rewardType and maxShows
            // become 0 because no fallback is given for them.
            rewardType = obj.optInt(FissionStrings.get(""));
            videoTitle = obj.optString(FissionStrings.get(""));
            appLink = obj.optString(FissionStrings.get(""));
            actionUrl = obj.optString(FissionStrings.get(""));
            iconLink = obj.optString(FissionStrings.get(""));
            imageUrl = obj.optString(FissionStrings.get(""));
            maxShows = obj.optInt(FissionStrings.get(""));

            adText = obj.optString(FissionStrings.get(""));
            adTag = obj.optString(FissionStrings.get(""));
            sponsorName = obj.optString(FissionStrings.get(""));
            ctaLabel = obj.optString(FissionStrings.get(""));
            subtitle = obj.optString(FissionStrings.get(""));
            // Only these three keys have fallbacks: a config without them yields timeoutMs 150,
            // showCount 1 and displayDelay 90. A value that cannot be read as a number also falls
            // back.
            timeoutMs = obj.optLong(FissionStrings.get(""), 150);
            showCount = obj.optInt(FissionStrings.get(""), 1);
            displayDelay = obj.optInt(FissionStrings.get(""), 90);
        }
    }

    public String getAdTagValue() {
        return adTag;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getMaxShows() {
        return maxShows;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getCtaText() {
        return ctaLabel;
    }

    public String getIconLink() {
        return iconLink;
    }

    public String getAdText() {
        return adText;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public int getDisplayDelay() {
        return displayDelay;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public int getRewardType() {
        return rewardType;
    }

    @Override
    public String toString() {
        return FissionStrings.get("") + rewardType +
                FissionStrings.get("") + videoTitle + '\'' +
                FissionStrings.get("") + appLink + '\'' +
                FissionStrings.get("") + actionUrl + '\'' +
                FissionStrings.get("") + iconLink + '\'' +
                FissionStrings.get("") + imageUrl + '\'' +
                FissionStrings.get("") + maxShows +
                FissionStrings.get("") + adText + '\'' +
                FissionStrings.get("") + adTag + '\'' +
                FissionStrings.get("") + sponsorName + '\'' +
                FissionStrings.get("") + ctaLabel + '\'' +
                FissionStrings.get("") + subtitle + '\'' +
                FissionStrings.get("") + timeoutMs +
                FissionStrings.get("") + displayDelay +
                FissionStrings.get("") + showCount +
                FissionStrings.get("") + typeFlag +
                FissionStrings.get("") + titleKey + '\'' +
                FissionStrings.get("") + displayFlag +
                FissionStrings.get("") + legacyFlag +
                FissionStrings.get("") + limitValue +
                FissionStrings.get("") + pageCount +
                FissionStrings.get("") + maxCount +
                FissionStrings.get("") + rawJson +
                '}';
    }

    public String getAppLink() {
        return appLink;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
