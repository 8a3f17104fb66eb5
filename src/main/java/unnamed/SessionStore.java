/*
 * Keeps counters, indexes and timestamps in key-value stores from InstanceCache. There is one main
 * store opened at construction, plus per-id stores whose names append the id to a base name. The
 * constructor records a start timestamp once, the first time getStoredTimestamp reads zero or
 * less. Times come from getNowMillis, which uses either the system clock or a clock supplied by
 * ServiceLocator. Most reads and writes also emit a debug log line.
 */
package unnamed;

import android.content.Context;

import com.im.fission.FissionStrings;
import com.im.pro.ab.ServiceLocator;

import java.util.Map;

public class SessionStore {
    public static final String logTag = FissionStrings.decode("");
    protected Context context;
    /**
     * Main store; per-id stores are fetched again from InstanceCache on each call that needs them.
     */
    KeyValueStore prefs;

    public SessionStore(Context context) {
        this.context = context;
        this.prefs = InstanceCache.getInstance(context, FissionStrings.decode(""));
        // Runs on every construction but writes only when no positive timestamp is stored, so the
        // first value recorded persists.
        ensureInitialized();
    }

    public void saveString(String str) {
        this.prefs.putString(FissionStrings.decode(""), str);
        AppLog.logDebug(logTag, FissionStrings.decode("") + str);
    }

    /**
     * Rotates through 0 to i-1 and saves the result. The stored value defaults to -1, so the first
     * call returns 0, and with i=3 the calls yield 0, 1, 2, 0. When i is 0 or less it always
     * returns 0.
     */
    public int nextIndex(int i) {
        int index;
        int next = this.prefs.getInt(FissionStrings.decode(""), -1) + 1;
        if (next >= i) {
            index = 0;
        } else {
            index = next;
        }
        AppLog.logDebug(logTag, FissionStrings.decode("") + index);
        this.prefs.putInt(FissionStrings.decode(""), index);
        return index;
    }

    public long getNowMillis() {
        // The choice of clock is made on every call, so a change in ServiceLocator applies to the
        // next reading.
        if (ServiceLocator.getInstance().usesLocalTime()) {
            return System.currentTimeMillis();
        }
        return ServiceLocator.getInstance().getClock().currentTimeMillis();
    }

    public long readTimestamp(int i) {
        long timestamp = InstanceCache.getInstance(this.context, FissionStrings.decode("") + i).getLong(FissionStrings.decode(""), 0);
        AppLog.logDebug(logTag, FissionStrings.decode("") + i + FissionStrings.decode("") + DateUtils.formatMillisDefault(timestamp));
        return timestamp;
    }

    /**
     * The argument is only the default used when nothing is stored, and one more than that is
     * written back; advance(5) on an empty store writes 6.
     */
    public void advance(int i) {
        int readIndex = readIndex(i) + 1;
        AppLog.logDebug(logTag, FissionStrings.decode("") + readIndex);
        this.prefs.putInt(FissionStrings.decode(""), readIndex);
    }

    /**
     * Zero means unset: the first call stamps the current time into that id's store, and later
     * calls return the stored value unchanged.
     */
    public long getOrInitTimestamp(int i) {
        KeyValueStore instance = InstanceCache.getInstance(this.context, FissionStrings.decode("") + i);
        long timestamp = instance.getLong(FissionStrings.decode(""), 0);
        if (timestamp == 0) {
            timestamp = getNowMillis();
            instance.putLong(FissionStrings.decode(""), timestamp);
        }
        StringBuffer stringBuffer = new StringBuffer(FissionStrings.decode(""));
        stringBuffer.append(i);
        stringBuffer.append(FissionStrings.decode(""));
        stringBuffer.append(DateUtils.formatMillisDefault(timestamp));
        AppLog.logDebug(logTag, stringBuffer.toString());
        return timestamp;
    }

    public long getLastUpdate() {
        long timestamp = this.prefs.getLong(FissionStrings.decode(""), 0);
        AppLog.logDebug(logTag, FissionStrings.decode("") + DateUtils.formatMillisDefault(timestamp));
        return timestamp;
    }

    public void saveByIndex(int i, String str) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getKeyPrefix());
        // The key is getKeyPrefix() followed by the index, so index 3 appends "3"; a subclass can
        // change the prefix by overriding getKeyPrefix.
        stringBuffer.append(i);
        this.prefs.putString(stringBuffer.toString(), str);
    }

    public void ensureInitialized() {
        if (getStoredTimestamp() <= 0) {
            this.prefs.putLong(FissionStrings.decode(""), getNowMillis());
        }
    }

    public void addCount(int i) {
        int count = getCount() + i;
        AppLog.logDebug(logTag, FissionStrings.decode("") + i + FissionStrings.decode("") + count);
        this.prefs.putInt(FissionStrings.decode(""), count);
    }

    public int readIndex(int i) {
        return this.prefs.getInt(FissionStrings.decode(""), i);
    }

    public Map<String, Object> getAll() {
        try {
            // Reads the SharedPreferences file directly rather than through prefs; any exception
            // gives null instead of a map.
            return (Map<String, Object>) this.context.getSharedPreferences(FissionStrings.decode(""), Context.MODE_PRIVATE).getAll();
        } catch (Exception unused) {
            return null;
        }
    }

    public void reset() {
        this.prefs.putInt(FissionStrings.decode(""), 0);
        AppLog.logDebug(logTag, FissionStrings.decode(""));
    }

    /**
     * Overwrites the count in that id's store, then adds it to the running total in the main
     * store, so storing the same id twice adds it to the total twice.
     */
    public void storeCount(int id, int count) {
        InstanceCache.getInstance(this.context, FissionStrings.decode("") + id).putInt(FissionStrings.decode(""), count);
        AppLog.logDebug(logTag, FissionStrings.decode("") + id + FissionStrings.decode("") + count);
        addCount(count);
    }

    public int readCount(int i) {
        int count = InstanceCache.getInstance(this.context, FissionStrings.decode("") + i).getInt(FissionStrings.decode(""), 0);
        AppLog.logDebug(logTag, FissionStrings.decode("") + i + FissionStrings.decode("") + count);
        return count;
    }

    public int getCount() {
        int count = this.prefs.getInt(FissionStrings.decode(""), 0);
        AppLog.logDebug(logTag, FissionStrings.decode("") + count);
        return count;
    }

    public long getStoredTimestamp() {
        return this.prefs.getLong(FissionStrings.decode(""), 0);
    }

    public void setExpiryHours(int i) {
        // The long literal makes the product a long before the addition; 2 hours adds 7200000 ms
        // to the current time.
        long expiryMillis = getNowMillis() + i * 3600000L;
        AppLog.logDebug(logTag, FissionStrings.decode("") + DateUtils.formatMillisDefault(expiryMillis));
        this.prefs.putLong(FissionStrings.decode(""), expiryMillis);
    }

    protected String getKeyPrefix() {
        return FissionStrings.decode("");
    }
}
