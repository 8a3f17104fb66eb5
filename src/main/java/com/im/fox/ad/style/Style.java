/*
 * Each constant pairs a network string with a format string; lookups go by constant name, and
 * every is-test either reads one of the two strings or compares identity. The set builders scan
 * all values into an EnumSet, and a failed lookup returns unknown rather than null.
 */
package com.im.fox.ad.style;

import java.util.EnumSet;
import java.util.Set;

/**
 * The ad formats of each network an ad-group config names; the lower-case name is the name the config uses.
 */
public enum Style {
    /**
     * Empty network and format make every network and format test false for unknown.
     */
    unknown("", ""),
    max_banner("max", "banner"),
    max_full("max", "full"),
    max_rewards_video("max", "reward"),
    applovin_interstitial("applovin", "full"),
    applovin_rewards_vedio("applovin", "reward"),
    unity_interstitial_video("unity", "full"),
    unity_rewards_vedio("unity", "reward"),
    mtg_splash("mtg", "splash"),
    mtg_interstitial("mtg", "full"),
    mtg_interstitial_video("mtg", "full_video"),
    mtg_rewards_video("mtg", "reward"),
    vungle_video("vungle", "reward"),
    ironsource_full("ironsource", "full"),
    ironsource_rewards_video("ironsource", "reward"),
    adcolony_full("adcolony", "full"),
    adcolony_rewards_video("adcolony", "reward"),
    chartboost_full("chartboost", "full"),
    chartboost_rewards_video("chartboost", "reward"),
    pangle_full_video("pangle", "full"),
    pangle_rewards_video("pangle", "reward");

    /**
     * Shared by all formats of one network, e.g. "max" for max_banner, max_full and
     * max_rewards_video.
     */
    private final String network;
    /**
     * "full" and "full_video" both count as interstitial, "reward" as rewarded and "banner" as
     * banner.
     */
    private final String format;

    Style(String network, String format) {
        this.network = network;
        this.format = format;
    }

    /**
     * Matches the constant name ignoring case: "MAX_FULL" gives max_full, while null, "" or any
     * other text gives unknown.
     */
    public static Style getAdStyle(String name) {
        for (Style style : values()) {
            if (style.name().equalsIgnoreCase(name)) return style;
        }
        return unknown;
    }

    /**
     * True for null as well as unknown, so one test covers a missing and an unmatched style.
     */
    public static boolean isEmpty(Style style) {
        return style == null || style == unknown;
    }

    /** The style name of a banner given as a Style or its name; "" for anything else. */
    public static String getBannerName(Object value) {
        // Other values are matched by their string form; null becomes the text "null", which
        // matches nothing and so yields "".
        Style style = value instanceof Style ? (Style) value : getAdStyle(String.valueOf(value));
        return style.isBannerAd() ? style.getName() : "";
    }

    private static Set<Style> ofNetwork(String network) {
        // EnumSet iterates in declaration order; a network string that no constant carries yields
        // an empty set.
        Set<Style> result = EnumSet.noneOf(Style.class);
        for (Style style : values()) {
            if (style.network.equals(network)) result.add(style);
        }
        return result;
    }

    public static Set<Style> getAllMtg() { return ofNetwork("mtg"); }

    public static Set<Style> getAllFb() { return ofNetwork("fb"); }

    public static Set<Style> getAllAdmob() { return ofNetwork("admob"); }

    public static Set<Style> getAllUnity() { return ofNetwork("unity"); }

    public static Set<Style> getAllApplovin() { return ofNetwork("applovin"); }

    public static Set<Style> getAllReward() {
        Set<Style> result = EnumSet.noneOf(Style.class);
        for (Style style : values()) {
            if (style.isRewardsVedioAd()) result.add(style);
        }
        return result;
    }

    public static Set<Style> getAllFull() {
        Set<Style> result = EnumSet.noneOf(Style.class);
        for (Style style : values()) {
            // Also takes mtg_interstitial_video, whose format "full_video" starts with "full".
            if (style.isInterstitial()) result.add(style);
        }
        return result;
    }

    public String getName() { return name(); }

    /**
     * This is the ordinal, so inserting or reordering constants changes every id: unknown is 0,
     * max_banner 1 and pangle_rewards_video 20.
     */
    public int getSourceId() { return ordinal(); }

    public boolean isBannerAd() { return format.equals("banner"); }

    public boolean isNativeAd() { return format.equals("native"); }

    public boolean isInterstitial() { return format.startsWith("full"); }

    public boolean isRewardsVedioAd() { return format.equals("reward"); }

    public boolean isMtg() { return network.equals("mtg"); }

    public boolean isFbAd() { return network.equals("fb"); }

    public boolean isUnityAd() { return network.equals("unity"); }

    public boolean isApplovin() { return network.equals("applovin"); }

    public boolean isAdColony() { return network.equals("adcolony"); }

    public boolean isIronsource() { return network.equals("ironsource"); }

    public boolean isVungle() { return network.equals("vungle"); }

    public boolean isTopOn() { return network.equals("topon"); }

    public boolean isMax() { return network.equals("max"); }

    public boolean isChartboost() { return network.equals("chartboost"); }

    public boolean isPanlge() { return network.equals("pangle"); }

    public boolean isISMediation() { return network.equals("is_mediation"); }

    /**
     * From here on each test matches one exact constant, unlike the network tests above, which
     * accept every format of a network.
     */
    public boolean isUnityInterstitialVideo() { return this == unity_interstitial_video; }

    public boolean isUnityRewardsVedio() { return this == unity_rewards_vedio; }

    public boolean isApplovinInterstitial() { return this == applovin_interstitial; }

    public boolean isApplovinRewardsVedio() { return this == applovin_rewards_vedio; }

    public boolean isMaxFull() { return this == max_full; }

    public boolean isMaxRewardVideo() { return this == max_rewards_video; }

    public boolean isMaxBanner() { return this == max_banner; }

    public boolean isMtgSplash() { return this == mtg_splash; }

    public boolean isMtgInterstitial() { return this == mtg_interstitial; }

    public boolean isMtgInterstitialVideo() { return this == mtg_interstitial_video; }

    public boolean isMtgRewardsVideo() { return this == mtg_rewards_video; }

    public boolean isVungleVideo() { return this == vungle_video; }

    public boolean isIronsourceFull() { return this == ironsource_full; }

    public boolean isIronsourceRewardVideo() { return this == ironsource_rewards_video; }

    public boolean isAdColonyFull() { return this == adcolony_full; }

    public boolean isAdColonyRewardVideo() { return this == adcolony_rewards_video; }

    public boolean isChartboostFull() { return this == chartboost_full; }

    public boolean isChartboosRewardtVideo() { return this == chartboost_rewards_video; }

    public boolean isPangleFullVideo() { return this == pangle_full_video; }

    public boolean isPangleRewardVideo() { return this == pangle_rewards_video; }
}
