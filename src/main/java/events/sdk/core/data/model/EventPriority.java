/*
 * Maps a priority to the integer code stored with a queued analytics row, and maps a code back to
 * its priority.
 */
package events.sdk.core.data.model;

/** Priority of a queued analytics row; its code is the row's type column. */
public enum EventPriority {
    FIRST(1), SECOND(2), GENERIC(3);

    private final int code;

    EventPriority(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static EventPriority fromCode(int code) {
        for (EventPriority type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        // Any code without a matching constant, such as 0 or 4, reads as GENERIC instead of
        // failing.
        return GENERIC;
    }
}
