/*
 * Builds one analytics event as a set of key/value attributes held in an AttributeStore, then
 * decides whether it should be sent and hands it to the session dispatcher. Every setter returns
 * the event cast to the subclass type E, so calls chain. put is the single path the public setters
 * use to store values, and the only place the reserved-key check runs. shouldSend applies urgency
 * first, then per-user bucket sampling, then random sampling.
 */
package unnamed;

import com.sunflower.im.analytic.AnalyticStrings;

import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONObject;

public abstract class AnalyticEvent<E extends AnalyticEvent> {

    private static final Pattern reservedKeyPattern = Pattern.compile(AnalyticStrings.decode(""),
            Pattern.UNICODE_CASE);
    public static final String keyName = AnalyticStrings.decode("");
    public static final String valueKey = AnalyticStrings.decode("");
    private boolean checkReservedKeys = true;
    /**
     * Holds all attributes, including the name and type the constructor adds; toJson serializes
     * exactly this store.
     */
    private AttributeStore params = new AttributeStore();
    private boolean urgent = false;
    String name;
    int type;
    private float userSampleRate = 0;
    private float randomSampleRate = 0;
    /**
     * One generator shared by every event instance for random sampling.
     */
    private static Random random = new Random();

    public AnalyticEvent(int type, String name){
        this.name = name;
        this.type = type;
        // Writes directly into the store, so the name and type entries bypass the reserved-key
        // check that put applies.
        this.params.putValue(AnalyticStrings.decode(""), this.name);
        this.params.putValue(AnalyticStrings.decode(""), this.type);
    }

    // A rate of 0 always passes, a rate of 1 never does.
    private boolean passesUserSampling() {
        if (userSampleRate == 0) {
            return true;
        }
        if (userSampleRate == 1) {
            return false;
        }
        // Passes when the session bucket modulo 100 is above the rate as a percentage; with a rate
        // of 0.25 only buckets ending in 26 to 99 pass, 74 of every 100.
        return AnalyticsHub.getInstance().getSession().getSampler().nextBucket() % 100 > userSampleRate * 100;
    }

    private boolean passesRandomSampling() {
        if (randomSampleRate == 0) {
            return true;
        }
        if (randomSampleRate == 1) {
            return false;
        }
        // index is 0 to 99, so index + 1 runs 1 to 100; with a rate of 0.3 only values above 30
        // pass, 70 of 100 draws.
        int index = random.nextInt(100);
        return index + 1 > randomSampleRate * 100;
    }

    boolean shouldSend() {
        // Urgent events skip both sampling stages.
        if (isUrgent()) {
            return true;
        }
        // A nonzero user rate decides alone, so random sampling is consulted only when the user
        // rate is 0; with both rates at their default of 0 the event is sent.
        if (userSampleRate != 0) {
            return passesUserSampling();
        }
        if (randomSampleRate != 0) {
            return passesRandomSampling();
        }
        return true;
    }


    public boolean isUrgent() {
        return this.urgent;
    }

    public E setUrgent(boolean urgent) {
        this.urgent = urgent;
        return (E) this;
    }

    public E forceSend() {
        // Only clears the reserved-key check, letting later put calls store any key.
        checkReservedKeys = false;
        return (E) this;
    }
    public E disableKeyCheck() {
        checkReservedKeys = false;
        return (E) this;
    }

    /**
     * The single-argument put methods write under keyName or valueKey rather than a
     * caller-supplied key.
     */
    public E putDate(Date date) {
        return put(keyName, date);
    }

    public E putValueDate(Date date) {
        return put(valueKey, date);
    }

    public E putString(String str) {
        return put(keyName, str);
    }

    public E putValueString(String str) {
        return put(valueKey, str);
    }

    public E putBoolean(Boolean bool) {
        return put(keyName, bool);
    }

    public E putValueBoolean(Boolean bool) {
        return put(valueKey, bool);
    }

    public E putNumber(Number num) {
        return put(keyName, num);
    }

    public E putValueNumber(Number num) {
        return put(valueKey, num);
    }

    public boolean hasName(String name) {
        return this.name.equals(name);
    }

    public JSONObject toJson() {
        return params.toJson();
    }

    // Keys matching the pattern are logged and not stored while the check is on.
    public E put(String key, Object value) {
        // A rejected key is only logged; the call still returns this so the chain continues.
        if (checkReservedKeys && isReservedKey(key)) {
            AppLog.logError(AnalyticsHub.TAG, AnalyticStrings.decode("") + key);
        } else {
            params.putValue(key, value);
        }
        return (E) this;
    }

    public boolean matchesTypeAndName(int type, String name) {
        return type == this.type && this.name.equals(name);
    }

    public E putEntry(String key, String value) {
        return put(key, value);
    }

    public E putNamedDate(String name, Date date) {
        return put(name, date);
    }

    public E putNamedNumber(String name, Number num) {
        return put(name, num);
    }

    /**
     * Merge attributes from map to the event.
     * @param map - object to merge
     * @return - Event object with map attributes merged with the event
     */
    public E putAll(Map map) {
        // Each entry goes through put, so reserved keys in the map are dropped just as with single
        // puts; keys are converted with toString, and a null map or null key throws
        // NullPointerException.
        for (Object s : map.keySet()) {
            Object v = map.get(s);
            put(s.toString(), v);
        }
        return (E) this;
    }

    private boolean isReservedKey(String key) {
        // matches() requires the entire key to fit the pattern, not just a substring of it.
        return reservedKeyPattern.matcher(key).matches();
    }

    protected void submit() {
        // Routes the event through the dispatcher of the current session on the shared hub
        // instance.
        AnalyticsHub.getInstance().getSession().getDispatcher().dispatchEvent(this);
    }

    public int getType() {
        return type;
    }
    public String getName() {
        return name;
    }
    public AttributeStore getParams() {
        return params;
    }
}
