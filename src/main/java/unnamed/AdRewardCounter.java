/*
 * Keeps persistent ad counters in one KeyValueStore shared through a lazily created singleton.
 * Per-style counters for rewarded plays, full-screen plays and clicks are keyed by a prefix plus
 * Style.getName(). Session, day and hour counters are keyed by a prefix plus an int. Each record
 * method bumps its per-style counter and then one int-keyed counter whose suffix is the request's
 * timeout: rewards feed the session counter, clicks the hour counter and full-screen plays the day
 * counter. Missing keys read as 0.
 */
package unnamed;

import static com.sunflower.im.ad.AdStrings.decode;

import android.content.Context;

import com.im.fox.ad.style.Style;

/**
 * 视频激励广告展示量管理
 */
public class AdRewardCounter {
    // 每个广告样式对应的展示量的 Key 的前缀
    private static final String rewardKeyPrefix = decode("");

    // 这个广告样式对应的累计播放的 Key 的前缀
    private static final String fullKeyPrefix = decode("");

    // 点击量的 Key 的前缀
    private static final String totalKeyPrefix = decode("");

    // 每次开机（会话session）播放量
    private static final String sessionKeyPrefix = decode("");

    // 每天播放量得 Key
    private static final String dayKeyPrefix = decode("");
    private static final String hourKeyPrefix = decode("");

    // 使用全局的 KeyValueStore KV 存储定义本实例字段
    private KeyValueStore keyValueStore;

    /**
     * Private so instances come only from getInstance; the store is looked up once here and reused
     * by every counter method.
     */
    private AdRewardCounter(Context context) {
        keyValueStore = InstanceCache.getInstance(context, decode(""));
    }

    public static AdRewardCounter instance;

    /**
     * Synchronized so concurrent first calls create a single instance; the Context from the first
     * call is kept and later arguments are ignored.
     */
    public static synchronized AdRewardCounter getInstance(Context context) {
        // 创建单例实例（如有必要）
        if (instance == null) {
            instance = new AdRewardCounter(context);
        }
        return instance;
    }

    /**
     * maxCount only forms the key suffix and is never a cap: with an empty store,
     * incrementDayCount(30) reads 0 for dayKeyPrefix plus 30, stores 1 and returns 1.
     */
    public int incrementDayCount(int maxCount) {
        int currentCount = getDayCount(maxCount) + 1;
        keyValueStore.putInt(dayKeyPrefix + maxCount, currentCount);
        return currentCount;
    }

    // 获取指定广告样式的点击量
    public int getClickCount(Style style) {
        return keyValueStore.getInt(totalKeyPrefix + style.getName(), 0);
    }

    public int incrementSessionCount(int maxCount) {
        int currentCount = getSessionCount(maxCount) + 1;
        keyValueStore.putInt(sessionKeyPrefix + maxCount, currentCount);
        return currentCount;
    }

    // 获取所有激励广告样式的总播放量
    public int getTotalRewardCount() {
        int totalPlays = 0;
        // Sums stored plays over the styles Style.getAllReward returns; a style that was never
        // recorded adds 0.
        for (Style style : Style.getAllReward()) {
            totalPlays += getRewardCount(style);
        }
        return totalPlays;
    }

    // 记录一个广告样式的点击量
    public void recordClick(Style style, AdRequestBuilder adRequestBuilder) {
        int totalCount = getClickCount(style) + 1;
        keyValueStore.putInt(totalKeyPrefix + style.getName(), totalCount);
        // The hour counter is keyed by the request's timeout value, not by the style, so clicks on
        // different styles with the same timeout share one bucket.
        incrementHourCount(adRequestBuilder.getTimeout());
    }

    // 获取指定广告样式的累计播放量
    public int getFullCount(Style style) {
        // 通过 KeyValueStore 获取广告样式对应的累计播放量
        return keyValueStore.getInt(fullKeyPrefix + style.getName(), 0);
    }

    // 记录一个广告样式的展示量
    public void recordReward(Style style, AdRequestBuilder adRequestBuilder) {
        int currentCount = getRewardCount(style) + 1;
        keyValueStore.putInt(rewardKeyPrefix + style.getName(), currentCount);
        incrementSessionCount(adRequestBuilder.getTimeout());
    }

    // 获取指定广告样式的播放量
    public int getRewardCount(Style style) {
        return keyValueStore.getInt(rewardKeyPrefix + style.getName(), 0);
    }

    // 获取所有全屏广告样式的播放量之和
    public int getTotalFullCount() {
        int totalCount = 0;
        for (Style style : Style.getAllFull()) {
            totalCount += getFullCount(style);
        }
        return totalCount;
    }

    public int getDayCount(int maxCount) {
        return keyValueStore.getInt(dayKeyPrefix + maxCount, 0);
    }

    public int getHourCount(int maxCount) {
        return keyValueStore.getInt(hourKeyPrefix + maxCount, 0);
    }

    public int getSessionCount(int maxCount) {
        return keyValueStore.getInt(sessionKeyPrefix + maxCount, 0);
    }

    public int incrementHourCount(int maxCount) {
        int currentCount = getHourCount(maxCount) + 1;
        keyValueStore.putInt(hourKeyPrefix + maxCount, currentCount);
        return currentCount;
    }

    // 记录一个广告样式的累计播放量
    public void recordFull(Style style, AdRequestBuilder adRequestBuilder) {
        int fullCount = getFullCount(style) + 1;
        keyValueStore.putInt(fullKeyPrefix + style.getName(), fullCount);
        // Full-screen plays feed the day counter, keyed by the same timeout suffix that the other
        // record methods use.
        incrementDayCount(adRequestBuilder.getTimeout());
    }
}
