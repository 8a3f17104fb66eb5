/*
 * Builds an analytics event through chained setters, each returning an EventBuilder, then submits
 * it with send() or commit(), which do the same thing. The static handle methods pass a finished
 * builder to the locator's message router as a result, and do nothing when no locator is set.
 */
package unnamed;

/** An analytics event under construction; send() (also commit()) hands it to the hub's queue. */
public class EventBuilder extends AnalyticEvent<EventBuilder> {

    public EventBuilder(int type, String name) {
        super(type, name);
    }

    /**
     * The put and add variants for strings and numbers all end in the same put(key, value) call,
     * so addString and putString store a pair the same way.
     */
    public EventBuilder putString(String key, String value) {
        return put(key, value);
    }

    public EventBuilder putNumber(String key, Number value) {
        return put(key, value);
    }

    public EventBuilder putInt(String key, int value) {
        return put(key, value);
    }

    public EventBuilder putLong(String key, long value) {
        return put(key, value);
    }

    public EventBuilder addString(String key, String value) {
        return put(key, value);
    }

    public EventBuilder addNumber(String key, Number value) {
        return put(key, value);
    }

    /**
     * setSlot and setValue both store through putValueNumber; the int slot takes the same path as
     * a long value.
     */
    public EventBuilder setSlot(int slot) {
        return putValueNumber(slot);
    }

    public EventBuilder setValue(long value) {
        return putValueNumber(value);
    }

    /**
     * setKey, setLabel and message all pass their text to the single-argument putString.
     */
    public EventBuilder setKey(String key) {
        return putString(key);
    }

    public EventBuilder setLabel(String label) {
        return putString(label);
    }

    public EventBuilder message(String message) {
        return putString(message);
    }

    public void send() {
        submit();
    }

    public void commit() {
        submit();
    }

    static void handleFailure(EventBuilder builder) {
        reportResult(builder);
    }

    static void handleError(EventBuilder builder) {
        reportResult(builder);
    }

    static void handleShown(EventBuilder builder) {
        reportResult(builder);
    }

    /**
     * All three handle methods end here; the null check lets them be called before the hub's
     * locator exists.
     */
    private static void reportResult(EventBuilder builder) {
        ServiceLocator2 locator = AnalyticsHub.getLocator();
        if (locator != null) {
            locator.getMessageRouter().dispatchResult(builder);
        }
    }
}
