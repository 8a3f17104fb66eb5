/*
 * Wraps one loaded ad task for a host component. attachAd binds the task, stamps a start time and
 * an expiry derived from the ad's style, and starts an inner timer. isAvailable then decides
 * whether the ad can still be shown by checking the finished flag, the expiry and the task's own
 * readiness. Showing goes through tryShowAd, which notifies and releases the host and records a
 * lap in the timer before showing, or through showNow, which only shows and marks finished.
 * Request settings live in the host's AdRequestBuilder, which loadAd fills and several getters
 * read back, giving -1 when the host has none.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.im.fox.ad.style.Style;
import com.im.pro.ab.ServiceLocator;
import com.sunflower.im.ad.AdStrings;

public class AdController3
{
    private AdComponentBase host;

    private int position;
    /**
     * Null until attachAd; while it is null the timing getters return 0, canShow and tryShowAd
     * return false, and the show methods do nothing.
     */
    private AdTask adInstance;
    private Timer timer = new Timer();
    /**
     * Both use the time base chosen by useWallClock: elapsedRealtime milliseconds or wall-clock
     * milliseconds.
     */
    private long startTime, expireTime;
    /**
     * Set by showNow, tryShowAd and markFinished; once true, isAvailable reports false.
     */
    private boolean finished;
    private boolean loaded;
    private AdConfig3 adData;

    public AdController3(AdComponentBase host)
    {
        this.host = host;
    }

    /**
     * Reads the builder's retry count, or -1 when the host has no builder.
     */
    public int getPlatformId()
    {
        AdRequestBuilder config = getConfig();
        return config != null ? config.getRetryCount() : -1;
    }

    public void showNow()
    {
        if (adInstance == null)
            return;

        // Unlike tryShowAd, this neither notifies nor releases the host and records no lap, so
        // elapsed readings keep counting from lastSeen.
        finished = true;
        DebugLog.logWarning(AdStrings.get("") + getStyle());
        adInstance.show();
    }

    public void startTimer()
    {
        timer.markStart();
    }

    public long getElapsedTime()
    {
        return adInstance == null ? 0 : timer.getElapsed();
    }

    public AdConfig3 getAdData()
    {
        return adData;
    }

    public AdComponentBase getHost()
    {
        return host;
    }

    public long getIdleTime()
    {
        return adInstance == null ? 0 : timer.sampleElapsed();
    }

    public String getAdName()
    {
        return adInstance == null ? "" : adInstance.getName();
    }

    public boolean tryShowAd()
    {
        if (adInstance == null)
            return false;

        DebugLog.logWarning(AdStrings.get("") + getStyle());
        // The host is notified and released before the ad shows, and release records the lap that
        // getElapsedTime, getIdleTime and getLoadDuration measure from afterwards.
        host.onShown();
        release();

        adInstance.show();
        markFinished();

        return true;
    }

    public void markFinished()
    {
        finished = true;
    }

    public boolean canShow()
    {
        return adInstance != null && adInstance.isReady();
    }

    public long getLoadDuration()
    {
        return adInstance == null ? 0 : timer.tickElapsed();
    }

    public void setLoaded(boolean loaded)
    {
        this.loaded = loaded;
    }

    public void show()
    {
        showNow();
    }

    public AdRequestBuilder getConfig()
    {
        return host.getRequestBuilder();
    }

    public void attachAd(AdConfig3 data, AdTask adInstance, int position)
    {
        adData = data;
        this.position = position;
        this.adInstance = adInstance;
        // Registers this controller with the task before the start and expiry times are set.
        adInstance.attach(this);

        // Expiry uses the same clock that isAvailable reads, chosen by the same flag;
        // elapsedRealtime counts from boot and is not moved by changes to the wall clock.
        startTime = SystemClock.elapsedRealtime();
        if (ServiceLocator.getInstance().useWallClock())
            startTime = System.currentTimeMillis();

        // For example, a start of 10,000 and a style whose expiry is 3,600,000 ms give an
        // expireTime of 3,610,000.
        long expiryMillis = AdExpiryPolicy.getExpiryMillis(adInstance.style);
        expireTime = startTime + expiryMillis;
        // Logging is wrapped so that a failure while formatting the date cannot stop the attach
        // before startTimer runs.
        try
        {
            AppLog.logDebug(AdStrings.get(""), new StringBuilder().append(AdStrings.get("")).append(adInstance.style).append(AdStrings.get("")).append(ServiceLocator.getInstance().useWallClock() ? (Object) DateUtils.formatDefault(DateUtils.toDate(expireTime)) : (Object) Long.valueOf(expireTime)).toString());
        }
        catch (Exception e)
        {
            AppLog.logDebug(AdStrings.get(""), e.getMessage());
        }

        // The inner timer always uses currentTimeMillis, whatever the clock flag says.
        startTimer();
    }

    public void release()
    {
        host.releaseHost();
        // Sets lapStart; after this, the timer's elapsed readers measure from this moment instead
        // of from lastSeen.
        timer.lapFromStart();
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public Style getStyle()
    {
        return adData == null ? Style.unknown : adData.getStyle();
    }

    public long getTimeSinceLastUpdate()
    {
        // Also moves the timer's lastSeen forward, so later readings taken without a lap count
        // from this call.
        return adInstance == null ? 0 : timer.elapsedSeen();
    }

    public boolean isAvailable()
    {
        // A finished or unattached controller fails here without reading the clock.
        boolean valid = !finished && adInstance != null;
        if (valid)
        {
            // 1. Check expiry date
            long now = SystemClock.elapsedRealtime();
            if (ServiceLocator.getInstance().useWallClock())
                now = System.currentTimeMillis();

            // The comparison is strict: with the 3,610,000 expiry from the attach example, a now
            // of exactly 3,610,000 already counts as expired.
            valid = now < expireTime;
            AppLog.logDebug(AdStrings.get(""), AdStrings.get("") + now + AdStrings.get("") + adInstance.style + AdStrings.get("") + expireTime + AdStrings.get("") + valid);
        }

        if (valid)
        {
            // 2. Check Instance's validity
            valid = adInstance.isReady();
            AppLog.logDebug(AdStrings.get(""), AdStrings.get("") + valid);
        }

        return valid;
    }

    public AdTask getAdInstance()
    {
        return adInstance;
    }

    public int getGroupId()
    {
        AdRequestBuilder config = getConfig();
        return config != null ? config.getCount() : -1;
    }

    public int getFrequency()
    {
        AdRequestBuilder config = getConfig();
        return config != null ? config.getTimeout() : -1;
    }

    public int getPosition()
    {
        return position;
    }

    /** The placement the ad was loaded for. */
    public int getId()
    {
        AdRequestBuilder config = getConfig();
        return config != null ? config.getPriority() : -1;
    }

    /**
     * Only stores the settings on the host's builder through its chained setters. Unlike the
     * getters, it has no null check, so the host must already have a builder.
     */
    public void loadAd(Activity am, int timeOutSeconds, String adName, int priority, int count, int offset, int retryCount, AdEventListener3 listener)
    {
        AdRequestBuilder config = getConfig();
        config.setTimeout(timeOutSeconds).setUnitId(adName).setActivity(am).setPriority(priority).setCount(count).setOffset(offset).setRetryCount(retryCount).setListener(listener);
    }

    public void showIn(ViewGroup container, int height)
    {
        if (adInstance == null)
            return;

        adInstance.showIn(container, height);
    }

    /**
     * Drops the builder's activity reference; it does not set finished.
     */
    public void notifyFinished()
    {
        if (host == null)
            return;

        if (host.getRequestBuilder() != null)
            host.getRequestBuilder().clearActivity();
    }

    /**
     * Keeps wall-clock millisecond marks. For example, markStart at 1,000 sets startTime and
     * lastSeen; elapsedSeen at 1,500 returns 500 and moves lastSeen there, so getElapsed at 1,800
     * returns 300. After lapFromStart at 2,000, getElapsed at 2,600 returns 600.
     */
    public class Timer
    {
        long startTime;
        long lapStart;
        /**
         * Each reader stores its latest reading in its own field; within Timer, only lastSeen is
         * read back into later results.
         */
        long lastSample, lastSeen, lastQuery, lastTick;

        Timer()
        {

        }

        void markStart()
        {
            lastSeen = startTime = System.currentTimeMillis();
        }

        long lapFromStart()
        {
            lapStart = System.currentTimeMillis();
            return lapStart - startTime;
        }

        long elapsedSeen()
        {
            lastSeen = System.currentTimeMillis();
            return lastSeen - startTime;
        }

        long tickElapsed()
        {
            lastTick = System.currentTimeMillis();
            // A lapStart of 0 means no lap has been recorded yet, so the reading falls back to
            // lastSeen.
            if (lapStart > 0)
                return lastTick - lapStart;

            return lastTick - lastSeen;
        }

        long sampleElapsed()
        {
            lastQuery = System.currentTimeMillis();
            if (lapStart > 0)
                return lastQuery - lapStart;

            return lastQuery - lastSeen;
        }

        long getElapsed()
        {
            lastSample = System.currentTimeMillis();
            if (lapStart > 0)
                return lastSample - lapStart;

            return lastSample - lastSeen;
        }
    }
}
