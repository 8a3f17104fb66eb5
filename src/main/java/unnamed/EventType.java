/*
 * Defines a fixed set of event types as static instances with codes 0 through 7, each labelled
 * through AdStrings.decode. custom makes further types, all with code 8. equals is not overridden,
 * so two instances match only when they are the same object. toString joins the code and the label
 * between decoded text pieces.
 */
package unnamed;

import com.sunflower.im.ad.AdStrings;

public class EventType {
    public static EventType TYPE_FIVE = new EventType(5, AdStrings.decode(""));
    public static EventType TYPE_FOUR = new EventType(4, AdStrings.decode(""));
    public static EventType TYPE_ONE = new EventType(1, AdStrings.decode(""));
    public static EventType TYPE_SEVEN = new EventType(7, AdStrings.decode(""));
    public static EventType TYPE_SIX = new EventType(6, AdStrings.decode(""));
    public static EventType TYPE_THREE = new EventType(3, AdStrings.decode(""));
    public static EventType TYPE_TWO = new EventType(2, AdStrings.decode(""));
    public static EventType TYPE_ZERO = new EventType(0, AdStrings.decode(""));
    private int code;
    private String label;

    private EventType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Every custom type gets code 8, so getCode cannot tell two custom types apart; only their
     * labels differ.
     */
    public static EventType custom(String label) {
        return new EventType(8, label);
    }

    public String getLabel() {
        return this.label;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(AdStrings.decode(""));
        sb.append(this.code);
        sb.append(AdStrings.decode(""));
        sb.append(this.label);
        sb.append(AdStrings.decode(""));
        return sb.toString();
    }
}
