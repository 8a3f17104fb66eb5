package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.f.l;

/**
 * Playback session of a Pangle ad rendered in a web view (AdTrackerFactory picks it when the SDK renders by web).
 */
public class WebAdSession implements PlaybackControl {
    private final Context context;
    private final l adData;
    private final String tag;
    private boolean playing = true;
    private boolean muted;

    public WebAdSession(Context context, l adData, String tag) {
        this.context = context;
        this.adData = adData;
        this.tag = tag;
    }

    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }
}
