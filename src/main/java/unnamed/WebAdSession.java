/*
 * Adds nothing to NativeAdSession; the constructor passes the context, ad data and tag straight
 * through.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.f.l;

/**
 * Playback session of a Pangle ad rendered in a web view (AdTrackerFactory picks it when the SDK renders by web).
 * Its playback state is kept just as the native player's session keeps it.
 */
public class WebAdSession extends NativeAdSession {
    public WebAdSession(Context context, l adData, String tag) {
        super(context, adData, tag);
    }
}
