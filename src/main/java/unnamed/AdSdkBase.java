/*
 * Shared base for ad adapters built on AppLovin MAX, with Bigo Ads also initialized; it tracks SDK
 * readiness, the current MaxAd, revenue and the side effects of clicks and displays.
 * runWhenInitialized runs a callback at once when the static flag is set; otherwise it queues the
 * adapter in a static list and starts SDK setup, and AppLovin completion sets the flag and runs
 * every queued callback. Subclasses store loaded ads through setInterstitialAd and setBannerAd,
 * and revenue, source and placement are read from one of those two ads chosen by style. Source and
 * placement come from parsing the ad's string form into key/value pairs.
 */
package unnamed;

import static com.sunflower.im.ad.AdStrings.decode;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdConfig;

/**
 * 适配层基类
 */
public abstract class AdSdkBase extends AdComponentBase {
    // 标识该 SDK 是否初始化过了
    protected static boolean sdkInitialized;

    // 记录等待初始化的 SDK 适配层
    private static List<AdSdkBase> pendingInits = new ArrayList<>();
    /**
     * Callback run by notifyPendingInits for this adapter; a later runWhenInitialized call made
     * before initialization replaces it.
     */
    protected Runnable readyCallback;

    // 记录当前的广告
    private MaxAd interstitialAd;
    /**
     * Held separately from interstitialAd; which of the two is read depends on the style check at
     * each use.
     */
    private MaxAd bannerAd;

    // 记录是否已经上报过
    private boolean reported = false;

    @Override
    protected void onCleanup() {
    }

    // （抽象）加载广告。不同的适配层有不同的实现
    protected abstract void loadAd();

    // 加载广告。
    private void runLoad() {
        loadAd();
    }

    /**
     * 初始化 Bigo Ads SDK
     */
    private void initBigoSdk() {
        // The app ID comes from AdRuntime, and debug mode follows whether AppLog logging is
        // enabled.
        AdConfig.Builder builder = new AdConfig.Builder();
        // 设置 Bigo Ads 的 App ID
        builder.setAppId(AdRuntime.getBigoAppId());
        builder.setDebug(AppLog.isLoggable());
        AdConfig config = builder.build();
        sg.bigo.ads.BigoAdSdk.InitListener listener = new BigoAdSdk.InitListener() {
            @Override
            public void onInitialized() {
                // 初始化成功
                log(decode(""));
            }
        };
        // Bigo completion only logs; it neither sets sdkInitialized nor releases pending
        // callbacks.
        BigoAdSdk.initialize(AdRuntime.getAppContext().getApplicationContext(), config, listener);
    }

    /**
     * 初始化 AppLovin SDK
     */
    private void initAppLovinSdk() {
        log(decode("") + AdRuntime.getActivityContext());
        // Prefers the activity context when one is available and falls back to the application
        // context.
        Context context = (AdRuntime.getActivityContext() != null) ? AdRuntime.getActivityContext() : AdRuntime.getAppContext();
        AppLovinSdkSettings settings = new AppLovinSdkSettings(context);
        settings.setVerboseLogging(AppLog.isLoggable());
        AppLovinSdk sdk = AppLovinSdk.getInstance(AdRuntime.getAppLovinSdkKey(), settings, context);
        sdk.setMediationProvider(decode(""));
        // The user identifier is the device ID from DeviceIdStore, created if none is stored yet.
        sdk.setUserIdentifier(DeviceIdStore.getOrCreateId(AdRuntime.getAppContext()));
        // An SDK instance that is already initialized releases the queue immediately instead of
        // waiting for the listener.
        if (sdk.isInitialized()) {
            log(decode(""));
            sdkInitialized = true;
            notifyPendingInits();
        } else {
            AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    // AppLovin SDK is initialized
                    log(decode("") + configuration);
                    // Only the AppLovin path sets the flag, so queued loads wait for AppLovin
                    // whatever state Bigo is in.
                    sdkInitialized = true;
                    notifyPendingInits();
                }
            });
        }
    }

    /**
     * 等待初始化的 SDK 列表通知初始化
     */
    private void notifyPendingInits() {
        // 通知所有等待初始化的任务
        AppLog.logDebug(decode(""), decode("") + pendingInits);
        for (AdSdkBase adapter : pendingInits) {
            if (adapter != null && adapter.readyCallback != null) {
                adapter.readyCallback.run();
            }
        }
        // Cleared after running so each queued callback fires once per initialization.
        pendingInits.clear();
    }

    /**
     * 解析广告事件的各种参数
     */
    protected Map<String, String> parseParams(String info) {
        Map<String, String> params = new HashMap<>();
        try {
            // If the start marker is absent, indexOf gives -1 and content begins at index 0. If
            // the end marker is absent or comes before the start, substring throws and the outer
            // catch returns an empty map.
            int start = info.indexOf(decode(""));
            int end = info.indexOf(decode(""));
            String content = info.substring(start + 1, end);
            for (String pair : content.split(decode(""))) {
                try {
                    // A pair without a separator throws on keyValue[1]; the inner catch skips only
                    // that pair and keeps the rest. With duplicate keys, the last value wins.
                    String[] keyValue = pair.split(decode(""));
                    params.put(keyValue[0].trim(), keyValue[1].trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 上传广告事件收益
     */
    protected void reportRevenue() {
        // The banner ad is chosen here by isMaxBanner; when no ad is stored, nothing is reported.
        MaxAd ad = getStyle().isMaxBanner() ? bannerAd : interstitialAd;
        if (ad == null) return;
        AdParams params = new AdParams();
        params.setPrice(ad.getRevenue()).setPlacement(ad.getFormat().getLabel())
                .setSessionId(decode("")).setCurrency(decode(""))
                .setNetwork(ad.getNetworkName()).setAdUnitId(adUnitId);
        FirebaseWrapper.getInstance().trackRevenue(params);
    }

    protected void setInterstitialAd(MaxAd ad) {
        interstitialAd = ad;
    }

    protected void setBannerAd(MaxAd ad) {
        bannerAd = ad;
    }

    /**
     * 计算广告事件的收益
     */
    @Override
    protected String getRevenueText() {
        MaxAd ad = getStyle().isMaxBanner() ? bannerAd : interstitialAd;
        return (ad == null) ? "" : String.valueOf(ad.getRevenue());
    }

    /**
     * 如果 SDK 已经初始化则执行等待初始化的代码，否则在初始化完成的回调里执行
     */
    @Override
    protected void runWhenInitialized(Runnable onReady) {
        if (sdkInitialized) {
            // SDK is initialized, run right away
            onReady.run();
        } else {
            // SDK is not initialized yet, run after initialization
            if (!pendingInits.contains(this)) {
                // The contains check keeps one list entry per adapter, so its callback runs once
                // per notify even after repeated calls.
                pendingInits.add(this);
            }
            this.readyCallback = onReady;
            // Each call made while the flag is unset starts Bigo init again and posts another
            // AppLovin init 500 ms later on the main thread.
            initBigoSdk();
            ThreadPoster.postMainDelayed(this::initAppLovinSdk, 500);
        }
    }

    protected void reportAdDisplayed() {
        // Listeners are notified and revenue is reported before the source check, on every
        // display.
        notifyAdDisplayed();
        reportRevenue();

        String adSource = getAdSource();
        // For the two sources named by SettingsManager, a rewarded-video or interstitial display
        // stops the slot entry that reportAdClicked starts; other sources only log.
        if (SettingsManager.firstKey.equals(adSource) || SettingsManager.secondKey.equals(adSource)) {
            if (getStyle().isRewardsVedioAd() || getStyle().isInterstitial()) {
                SettingsManager.getInstance().stop(AdRuntime.getSlotId(), adSource);
            }
        } else {
            AppLog.logDebug(decode(""),
                    decode(""));
        }
    }

    /**
     * 获取广告的来源字符串
     */
    @Override
    protected String getAdSource() {
        // Picks the ad with isBannerAd, unlike the revenue methods, which use isMaxBanner.
        return classifyAdSource(getStyle().isBannerAd() ? bannerAd : interstitialAd);
    }

    /**
     * 根据底层信息获取 SDK 支持状态
     */
    @Override
    protected boolean isSdkSupported() {
        // Reported as unsupported when the DeviceVersion API flag is off, before any class lookup.
        if (!DeviceVersion.isAtLeastApi16Flag) {
            log(decode("") + Build.VERSION.SDK_INT);
            return false;
        }

        // With a non-empty name, the class must load, and any Throwable from Class.forName,
        // including linkage errors, yields false. An empty name skips the lookup and yields true.
        try {
            final String className = decode("");
            if (!TextUtils.isEmpty(className)) {
                Class.forName(className);
            }
            return true;
        } catch (Throwable e) {
            log(decode("") + e.getMessage());
        }

        return false;
    }

    // 构建 SDK 的调试信息
    protected String buildDebugInfo() {
        // Null or empty values become empty strings so the builder never appends null.
        String placement = TextUtils.isEmpty(getAdPlacement()) ? "" : getAdPlacement();
        String token = TextUtils.isEmpty(AdRuntime.getToken()) ? "" : AdRuntime.getToken();

        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(decode(""));
        stringBuilder.append(decode(""));
        stringBuilder.append(placement);
        stringBuilder.append(decode(""));
        stringBuilder.append(decode(""));
        stringBuilder.append(decode(""));
        stringBuilder.append(token);
        stringBuilder.append(decode(""));
        stringBuilder.append(decode(""));
        stringBuilder.append(decode(""));
        stringBuilder.append(AppNameUtil.getAppName(getContext(), getContext().getPackageName()));
        stringBuilder.append(decode(""));
        stringBuilder.append(decode(""));
        stringBuilder.append(decode(""));
        stringBuilder.append(DeviceIdStore.getOrCreateId(AdRuntime.getAppContext()));
        return stringBuilder.toString();
    }

    /**
     * 根据广告信息分类获取平台
     */
    protected String classifyAdSource(MaxAd ad) {
        if (ad == null) return "";
        Map<String, String> params = parseParams(String.valueOf(ad));
        String rawSource = params.get(decode(""));
        if (!TextUtils.isEmpty(rawSource)) {
            // replaceAll treats the decoded pattern as a regex and, after trimming, removes every
            // match.
            rawSource = rawSource.trim().replaceAll(decode(""), "");
        }
        // A missing key, or a value emptied by the cleanup, gives an empty source.
        if (TextUtils.isEmpty(rawSource)) return "";
        String lowerCaseSource = rawSource.toLowerCase();
        // Matching uses the lowercase copy, but a source that matches no branch is returned in its
        // original case.
        String resultSource = rawSource;
        // Branches are tested in order and the first contained substring wins, so reordering can
        // change the result for a source that contains several of them.
        if (lowerCaseSource.contains(decode(""))) {
            resultSource = decode("");
        } else if (lowerCaseSource.contains(decode(""))) {
            resultSource = decode("");
        } else if (lowerCaseSource.contains(decode(""))) {
            resultSource = decode("");
        } else if (lowerCaseSource.contains(decode(""))) {
            resultSource = decode("");
        } else if (lowerCaseSource.contains(decode(""))) {
            resultSource = decode("");
        } else if (lowerCaseSource.contains(decode(""))) {
            resultSource = decode("");
        } else if (lowerCaseSource.contains(decode(""))) {
            resultSource = decode("");
        } else if (lowerCaseSource.contains(decode(""))) {
            resultSource = decode("");
        } else if (lowerCaseSource.contains(decode(""))) {
            resultSource = decode("");
        } else if (lowerCaseSource.contains(decode(""))) {
            resultSource = decode("");
        } else if (lowerCaseSource.contains(decode("")) || lowerCaseSource.contains(decode(""))) {
            resultSource = decode("");
        } else if (lowerCaseSource.contains(decode(""))) {
            resultSource = decode("");
        } else if (lowerCaseSource.contains(decode(""))) {
            resultSource = decode("");
        } else if (lowerCaseSource.contains(decode(""))) {
            resultSource = decode("");
        } else if (lowerCaseSource.contains(decode(""))) {
            resultSource = decode("");
        } else if (lowerCaseSource.contains(decode(""))) {
            resultSource = decode("");
        } else if (lowerCaseSource.contains(decode(""))) {
            resultSource = decode("");
        }
        log(decode("") + lowerCaseSource + decode("") + resultSource);
        return resultSource;
    }

    /**
     * 根据广告信息获取广告的展示信息
     */
    @Override
    protected String getAdPlacement() {
        return parseAdPlacement(getStyle().isBannerAd() ? bannerAd : interstitialAd);
    }

    /**
     * 异步拉取广告
     */
    @Override
    protected void scheduleLoad() {
        // runLoad is posted to a worker thread, so loadAd implementations run off the caller's
        // thread.
        ThreadPoster.postWorker(this::runLoad);
    }

    protected void reportAdClicked() {
        notifyAdClicked();
        // reported is never reset here, so the start side effect happens once per adapter instance
        // while listeners hear every click.
        if(reported){
            return;
        }
        reported = true;
        String adSource = getAdSource();
        if (SettingsManager.firstKey.equals(adSource) || SettingsManager.secondKey.equals(adSource)) {
            if (getStyle().isRewardsVedioAd() || getStyle().isInterstitial()) {
                SettingsManager.getInstance().start(AdRuntime.getSlotId(), adSource);
            }
        } else {
            AppLog.logDebug(decode(""),
                    decode(""));
        }
    }

    // 根据广告信息获取 SDK 放置信息
    protected String parseAdPlacement(MaxAd ad) {
        if (ad == null) return "";
        Map<String, String> params = parseParams(String.valueOf(ad));
        // Map.get returns null when the key is absent, so callers can receive null as well as an
        // empty string.
        return params.get(decode(""));
    }
}
