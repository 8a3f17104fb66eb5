package unnamed;

import org.json.JSONObject;

/**
 * The remote limits of one placement (an A/B module whose id is the placement's sortOrder), read by
 * AdSession. A value of -1 means "not set": the placement's local AdSettings value stays.
 */
public class RemoteConfig extends BaseConfig {
    private boolean enabled = true;
    private boolean legacy = true;
    private int dailyLimit = -1;
    private int priorityLevel = -1;
    private int adCount;
    private int loopCount;
    private int timeout;
    private int retries;
    private int timeoutMs;
    private int mode;
    private int level;
    private int showIntervalSeconds = -1;
    private int closeWaitSeconds = -1;

    @Override
    public void parseConfig(int moduleId, JSONObject json) {
        if (json == null) {
            return;
        }
        enabled = json.optInt("enabled", 1) == 1;
        legacy = json.optInt("legacy", 1) == 1;
        dailyLimit = json.optInt("quality", dailyLimit);
        priorityLevel = json.optInt("offset", priorityLevel);
        adCount = json.optInt("min_level", adCount);
        loopCount = json.optInt("limit", loopCount);
        timeout = json.optInt("timeout", timeout);
        retries = json.optInt("retries", retries);
        timeoutMs = json.optInt("max_level", timeoutMs);
        mode = json.optInt("step", mode);
        level = json.optInt("level", moduleId);
        showIntervalSeconds = json.optInt("priority", showIntervalSeconds);
        closeWaitSeconds = json.optInt("threshold", closeWaitSeconds);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLegacy() {
        return legacy;
    }

    /** Daily show cap. */
    public int getDailyLimit() {
        return dailyLimit;
    }

    public int getPriorityLevel() {
        return priorityLevel;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getRetries() {
        return retries;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public int getMode() {
        return mode;
    }

    /** The group (waterfall level) of the placement. */
    public int getLevel() {
        return level;
    }

    /** Minimum seconds between two shows. */
    public int getShowIntervalSeconds() {
        return showIntervalSeconds;
    }

    /** Seconds to wait after a close. */
    public int getCloseWaitSeconds() {
        return closeWaitSeconds;
    }
}
