/*
 * Parses one waterfall entry from JSON into a style, a unit id and a priority, and can record the
 * AdResponse it came from.
 */
package unnamed;

import com.im.fox.ad.style.Style;

import org.json.JSONObject;

/**
 * One entry of an ad-group waterfall: the network format, its unit id and its priority (lower is tried first).
 */
public class AdConfig3 {
    private Style style = Style.unknown;
    private String title;
    private int priority;
    private AdResponse source;

    static AdConfig3 parse(JSONObject json, int index) {
        if (json == null) return null;
        AdConfig3 item = new AdConfig3();
        item.style = Style.getAdStyle(json.optString("style"));
        item.title = json.optString("id");
        // A missing priority defaults to the entry's index, so JSON order decides for entries
        // without one; for example, index 2 gives priority 2.
        item.priority = json.optInt("priority", index);
        return item;
    }

    void setSource(AdResponse source) {
        this.source = source;
    }

    public Style getStyle() {
        return style;
    }

    public int getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return style.getName() + ":" + title + ":" + priority;
    }
}
