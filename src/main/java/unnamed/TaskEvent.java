/*
 * A row of the analytics queue, built from a priority and a JSON payload when inserted, or filled
 * in through setters when read back. The payload is kept as text and parsed again on each
 * getPayload call, and the priority is stored as its int code.
 */
package unnamed;

import org.json.JSONObject;

import events.sdk.core.data.model.EventPriority;

/** One row of the analytics queue: its row id (called timestamp by the queue), priority, payload, retry count and insert time. */
public class TaskEvent {
    /**
     * Stays -1 until setTimestamp gives the row its id.
     */
    private long timestamp = -1;
    /**
     * The priority for rows built with the empty constructor, until setType replaces it.
     */
    private EventPriority type = EventPriority.GENERIC;
    private String payloadText;
    private int retryCount;
    private long insertTime;

    public TaskEvent() {
    }

    public TaskEvent(EventPriority type, JSONObject payload) {
        this.type = type;
        // Keeps the JSON as a string snapshot, so later changes to the passed object do not reach
        // the row.
        this.payloadText = payload.toString();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public EventPriority getType() {
        return type;
    }

    public void setType(int code) {
        // Maps the stored int back through EventPriority.fromCode, the reverse of getTypeCode.
        this.type = EventPriority.fromCode(code);
    }

    public int getTypeCode() {
        return type.getCode();
    }

    public String getPayloadText() {
        return payloadText;
    }

    public void setPayloadText(String payloadText) {
        this.payloadText = payloadText;
    }

    public JSONObject getPayload() {
        try {
            return new JSONObject(payloadText);
        } catch (Exception e) {
            // Any parse failure, including when no text was set, returns null instead of throwing.
            return null;
        }
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }
}
