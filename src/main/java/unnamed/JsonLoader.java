/*
 * Reads a raw resource fully into memory and returns it as a UTF-8 string. Any failure is logged
 * and gives "{}", so callers get an empty JSON object instead of null.
 */
package unnamed;

import android.content.Context;

import com.cash.slot.spin.android.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads the notification texts (res/raw/notification_texts.json: one object of texts per language).
 */
public class JsonLoader {
    public static String getJson(Context context) {
        // try-with-resources closes the stream whether reading succeeds or fails.
        try (InputStream in = context.getResources().openRawResource(R.raw.notification_texts)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The whole buffer is decoded at once, so a multi-byte character split across two
            // 4096-byte reads stays intact.
            return out.toString("UTF-8");
        } catch (Exception e) {
            AppLog.logErrorThrowable("JsonLoader", e);
            return "{}";
        }
    }
}
