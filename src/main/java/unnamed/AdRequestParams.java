/*
 * Plain mutable holder for one placement's request values. AdRequestRunner reads activity,
 * placement, groupId, retryCount, timeoutMs, styles, excludedStyles and styleConfig from it when
 * it builds a request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.im.fox.ad.style.Style;

import java.util.Set;

/**
 * The request values of one placement (AdSession.adRecord): local settings, overridden by the remote module config.
 */
public class AdRequestParams {
    public int id;
    public int level;
    public boolean autoPlay;
    public int layoutId;
    public String placement;
    /** group id of the placement's waterfall */
    public int groupId;
    /** second (fallback) group id */
    public int secondGroupId;
    public int startTime;
    public int lastTime;
    public Set<Style> styles;
    public Set<Style> excludedStyles;
    public int rank;
    public boolean muted;
    public AdStyleConfig styleConfig;
    public AdEventListener3 listener;
    public Activity activity;
    public Context context;
    /**
     * A value of zero or less makes AdRequestRunner pass its default of 10 to setTimeoutSeconds
     * instead.
     */
    public int timeoutMs;
    public int mode;
    public int retryCount;
    public int showTimeoutMs;
    public int status;
    public long timestamp;

    /**
     * The setters only assign; groupId is the value the runner passes to setCount.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setSecondGroupId(int secondGroupId) {
        this.secondGroupId = secondGroupId;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }
}
