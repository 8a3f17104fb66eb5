/*
 * Singleton front for the fission reward parameters. Until init() installs a FissionRewardPrefs
 * delegate, every getter returns a built-in default: interval 50, multiplier 1, max count 90, not
 * loading. sendEvent stores new settings through the delegate and reloads them, and computeReward
 * and estimateValue derive numbers from the current parameters.
 */
package unnamed;

import android.content.Context;

import com.im.fission.FissionStrings;
import com.im.pro.share.data.FissionSettings;

public class FissionRewardParams {
    private static volatile FissionRewardParams instance;
    FissionRewardSource delegate;
    Context appContext;
    public static final String TAG = FissionStrings.decode("");

    public static FissionRewardParams getInstance() {
        if (instance == null) {
            synchronized (FissionRewardParams.class) {
                if (instance == null) {
                    instance = new FissionRewardParams();
                }
            }
        }
        return instance;
    }

    /**
     * applySettings only writes storage, so refresh must follow for the getters to see the new
     * values; before init(), everything but the log is dropped.
     */
    public void sendEvent(FissionSettings info) {
        AppLog.logError(TAG, FissionStrings.decode(""));
        if (delegate != null) {
            delegate.applySettings(info);
            delegate.refresh();
        }
    }

    public int getMaxCount() {
        return delegate != null ? delegate.getMaxCount() : 90;
    }

    /**
     * False before init(); after it, true only while no newly applied settings are pending.
     */
    public boolean isAvailable() {
        if (delegate == null) return false;
        return !delegate.isLoading();
    }

    public long getInterval() {
        return delegate != null ? delegate.getInterval() : 50;
    }

    public boolean isLoading() {
        if (delegate == null) return false;
        return delegate.isLoading();
    }

    public int getMultiplier() {
        return delegate != null ? delegate.getMultiplier() : 1;
    }

    /**
     * An interval of 50 is returned unscaled; any other interval is multiplied by the multiplier
     * as a long, so 200 with multiplier 3 gives 600.0.
     */
    public double getScaledInterval() {
        long interval = getInterval();
        if (interval == 50) return interval;
        return interval * getMultiplier();
    }

    /**
     * Replaces any earlier delegate; the new one reads the stored values in its constructor.
     */
    public void init(Context context) {
        AppLog.logDebug(TAG, FissionStrings.decode(""));
        this.appContext = context;
        this.delegate = new FissionRewardPrefs(context);
    }

    public void reset() {
        if (delegate == null) return;
        delegate.reset();
    }

    /**
     * An interval of 50 gives 3; otherwise the scaled interval times max count over 100,
     * truncated: interval 200, multiplier 3 and max count 90 give 600 × 90 / 100 = 540.
     */
    public long computeReward() {
        if (getInterval() == 50) {
            return 3;
        } else {
            return (long) (getScaledInterval() * getMaxCount() / 100.0);
        }
    }

    /**
     * An interval of 50 gives 7.0; otherwise base 6, or 30 when max count is exactly 60, times the
     * multiplier, so max count 60 with multiplier 2 gives 60.0.
     */
    public double estimateValue() {

        if (getInterval() == 50) {
            return 7.0;
        }
        long base = 6;
        if (getMaxCount() == 60) {
            base = 30;
        }
        return base * getMultiplier();
    }
}
