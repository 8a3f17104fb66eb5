/*
 * A fluent builder that collects a name, a code, a value and int params, then sends them as one
 * AnalyticsHub event.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** An event by name, code and value with int parameters (QueryRunner), sent as a hub event. */
public class ReturnConditionBuilder {
    private String eventName;
    private int code;
    private int value;
    /**
     * LinkedHashMap keeps the params in the order they were added. A repeated key keeps its first
     * position but takes the later value.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public static ReturnConditionBuilder create() {
        return new ReturnConditionBuilder();
    }

    public ReturnConditionBuilder setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public ReturnConditionBuilder setCode(int code) {
        this.code = code;
        return this;
    }

    public ReturnConditionBuilder setValue(int value) {
        this.value = value;
        return this;
    }

    public ReturnConditionBuilder addParam(String key, int value) {
        params.put(key, value);
        return this;
    }

    public void send() {
        AnalyticsHub hub = AnalyticsHub.getInstance();
        // With no AnalyticsHub instance the event is dropped without any notice.
        if (hub != null) {
            // Code and value are always put, so an unset code or value goes out as 0.
            hub.createEvent(eventName).putInt("code", code).putInt("value", value).putAll(params).send();
        }
    }
}
