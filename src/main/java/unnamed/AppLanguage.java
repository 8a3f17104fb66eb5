/*
 * Wraps a language tag as the user chose it and turns it into a Locale or a bare language code. An
 * empty tag means no choice was made.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

/** A language chosen for the app, kept as its tag ("pt", "pt-BR", "zh_TW"); DEFAULT (empty) follows the system. */
public class AppLanguage {
    public static final AppLanguage DEFAULT = new AppLanguage("");

    private final String tag;

    public AppLanguage(String tag) {
        // A null tag becomes "" and surrounding spaces are dropped, so a blank input also counts
        // as empty.
        this.tag = tag == null ? "" : tag.trim();
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(tag);
    }

    public String getTag() {
        return tag;
    }

    public Locale toLocale() {
        // Underscores become hyphens because forLanguageTag only parses BCP 47 tags, so "zh_TW" is
        // read as "zh-TW". Returns null when empty.
        return isEmpty() ? null : Locale.forLanguageTag(tag.replace('_', '-'));
    }

    /** The language part of the tag. */
    public String getCode() {
        // The isEmpty check keeps toLocale's null away from getLanguage; "pt-BR" gives "pt".
        return isEmpty() ? "" : toLocale().getLanguage();
    }
}
