/*
 * Keeps per-key ad statistics. It registers with AdManager as an ad event listener and restores
 * the ad name, last close or reward time, day of year and daily show count from a KeyValueStore.
 * It writes each change back to that store. Shows raise the daily count, which restarts at 1 on a
 * new day, and closes and rewards stamp the current time. A separate in-memory counter is driven
 * once a second on the main thread: it counts up from a given start until it passes
 * intervalSeconds, then stays at -1.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sunflower.im.business.StringDecoder;

import java.util.Calendar;

public class AdDailyCounter implements AdEventListener3 {
    KeyValueStore store;
    private long lastTime;
    private int lastDay;
    private int dailyCount;
    private String adId;
    /**
     * -1 means no interval is running; decrementShown leaves it at -1 until setShownCount or
     * setElapsedSeconds gives it a start value.
     */
    private int shownCount = -1;
    private int intervalSeconds;
    /**
     * Bound to the main looper, so tick always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every second until the counter reports -1. intervalSeconds is read on
            // each run, so a new limit applies from the next tick.
            if (decrementShown(intervalSeconds) != -1) handler.postDelayed(this, 1000);
        }
    };

    private static final String keyCreated = StringDecoder.decode("");
    private static final String keyValue = StringDecoder.decode("");
    private static final String keyTime = StringDecoder.decode("");
    private static final String keyDay = StringDecoder.decode("");
    private static final String keyCount = StringDecoder.decode("");

    public AdDailyCounter(int key) {
        AdManager.getInstance().register(key, this);

        // The key is appended to the store name, so each key keeps its own persisted values.
        String prefKey = StringDecoder.decode("") + key;
        store = InstanceCache.getInstance(AdSdkManager.getAppContext(), prefKey);

        adId = store.getString(StringDecoder.decode(""), "");
        lastTime = store.getLong(StringDecoder.decode(""), 0L);
        lastDay = store.getInt(StringDecoder.decode(""), 0);
        dailyCount = store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public void onAdShowed(AdController3 adController) {
        setAdId(adController.getAdName());
        incrementDaily();
    }

    @Override
    public void onAdClicked(AdController3 adController) {

    }

    @Override
    public void onAdClosed(AdController3 adController) {
        setAdId(adController.getAdName());
        updateTime();
    }

    @Override
    public void onRewarded(AdController3 adController, RewardData event) {
        setAdId(adController.getAdName());
        updateTime();
    }

    @Override
    public void onAdFinish(AdController3 adController) {

    }

    @Override
    public void onAdFail(EventType eventType) {

    }

    @Override
    public void onAdShowFailed(AdController3 adController, EventType error) {

    }

    private void updateTime() {
        lastTime = System.currentTimeMillis();
        store.putLong(keyTime, lastTime);
    }

    private void setAdId(String id) {
        // Skips the store write when the name is unchanged; TextUtils.equals also treats two nulls
        // as equal.
        if (TextUtils.equals(id, adId)) {
            return;
        }
        adId = id;
        store.putString(keyValue, adId);
    }

    private void incrementDaily() {
        int d = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Example: with lastDay 100 and a count of 2, a show on day 100 makes the count 3, while a
        // show on day 101 stores 101 and sets the count to 1.
        if (d == lastDay) {
            setDailyCount(++dailyCount);
        } else {
            lastDay = d;
            store.putInt(keyDay, d);
            setDailyCount(1);
        }
    }

    private void setDailyCount(int count) {
        dailyCount = count;
        store.putInt(keyCount, dailyCount);
    }

    /**
     * Despite the name, it counts up. Example with max 30 and a start of 29: the calls return 30,
     * then -1, because 31 exceeds max. Once at -1, it returns -1 without change.
     */
    public int decrementShown(int max) {
        if (shownCount != -1) {
            ++shownCount;
            if (shownCount > max) {
                shownCount = -1;
            }
        }
        return shownCount;
    }

    public int getDailyCount() {
        // When today differs from lastDay, today is written to the store and the count is reset to
        // 0 before it is returned, so a new day reads as zero shows.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (day != lastDay) {
            store.putInt(keyDay, day);
            setDailyCount(0);
        }
        return dailyCount;
    }

    public int getShownCount() {
        return shownCount;
    }

    public String getAdId() {
        return adId;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setIntervalSeconds(int seconds) {
        intervalSeconds = seconds;
    }

    /** Starts the interval after a show: counts up once a second until the interval has passed. */
    public void setElapsedSeconds(int seconds) {
        // Cancels any pending tick first, so that only one once-a-second chain runs at a time.
        handler.removeCallbacks(tick);
        setShownCount(seconds);
        handler.postDelayed(tick, 1000);
    }

    public int setShownCount(int count) {
        shownCount = count;
        return shownCount;
    }
}
