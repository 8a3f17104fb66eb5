package events.sdk.core.data.model;

/** Priority of a queued analytics row; its code is the row's type column. */
public enum AdType {
    FIRST(1), SECOND(2), GENERIC(3);

    private final int code;

    AdType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static AdType fromCode(int code) {
        for (AdType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return GENERIC;
    }
}
