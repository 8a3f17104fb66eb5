/*
 * Parses the notification texts JSON on every call, then picks the requested language's object, or
 * English.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * The notification text for a key in a language, from the texts JSON of AppRuntime's resource
 * set; a language the JSON lacks falls back to English.
 */
public class TextLocalizer {
    public static String localize(Context context, String key, String language) {
        try {
            JSONObject texts = new JSONObject(AppRuntime.getNotificationTemplate().getNotificationTexts(context));
            JSONObject lang = texts.optJSONObject(language);
            // The fallback also applies when the language exists but lacks the key. For example, a
            // "pt" object without "title" reads "title" from "en".
            if (lang == null || !lang.has(key)) {
                lang = texts.optJSONObject("en");
            }
            // With no English object the result is "". A key that English also lacks gives ""
            // through optString.
            return lang == null ? "" : lang.optString(key);
        } catch (Exception e) {
            // Any parse or lookup failure is logged and gives "".
            AppLog.logErrorThrowable("TextLocalizer", e);
            return "";
        }
    }
}
