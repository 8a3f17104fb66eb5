package unnamed;

import org.json.JSONObject;

/**
 * The remote limits of one placement (an A/B module whose id is the placement's sortOrder), read by
 * AdSession. A value of -1 means "not set": the placement's local AdSettings value stays.
 */
public class RemoteConfig extends BaseConfig {
    private boolean enabled = true;
    private boolean legacy = true;
    private int quality = -1;
    private int offset = -1;
    private int minLevel;
    private int limit;
    private int timeout;
    private int retries;
    private int maxLevel;
    private int step;
    private int level;
    private int priority = -1;
    private int threshold = -1;

    @Override
    public void parseConfig(int moduleId, JSONObject json) {
        if (json == null) {
            return;
        }
        enabled = json.optInt("enabled", 1) == 1;
        legacy = json.optInt("legacy", 1) == 1;
        quality = json.optInt("quality", quality);
        offset = json.optInt("offset", offset);
        minLevel = json.optInt("min_level", minLevel);
        limit = json.optInt("limit", limit);
        timeout = json.optInt("timeout", timeout);
        retries = json.optInt("retries", retries);
        maxLevel = json.optInt("max_level", maxLevel);
        step = json.optInt("step", step);
        level = json.optInt("level", moduleId);
        priority = json.optInt("priority", priority);
        threshold = json.optInt("threshold", threshold);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLegacy() {
        return legacy;
    }

    /** Daily show cap. */
    public int getQuality() {
        return quality;
    }

    public int getOffset() {
        return offset;
    }

    public int getMinLevel() {
        return minLevel;
    }

    public int getLimit() {
        return limit;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getRetries() {
        return retries;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getStep() {
        return step;
    }

    /** The group (waterfall level) of the placement. */
    public int getLevel() {
        return level;
    }

    /** Minimum seconds between two shows. */
    public int getPriority() {
        return priority;
    }

    /** Seconds to wait after a close. */
    public int getThreshold() {
        return threshold;
    }
}
