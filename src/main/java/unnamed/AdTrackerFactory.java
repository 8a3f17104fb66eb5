/*
 * Chooses which PlaybackControl to build for an ad: a WebAdSession when r.l(context) returns true,
 * otherwise a NativeAdSession, both built from the same three arguments.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.f.l;
import com.bytedance.sdk.openadsdk.l.r;

public class AdTrackerFactory {
    public static PlaybackControl create(Context context, l adData, String str) {
        if (r.l(context)) {
            return new WebAdSession(context, adData, str);
        }
        return new NativeAdSession(context, adData, str);
    }
}
