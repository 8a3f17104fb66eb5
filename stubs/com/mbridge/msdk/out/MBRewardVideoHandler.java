// Stand-in for the Mintegral rewarded-video handler: a load answers loaded, a show answers shown, then closed with the video watched.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MBRewardVideoHandler {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean loaded;

    public MBRewardVideoHandler(Context context, String unitId) {
        this.ids = new MBridgeIds(null, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(ids.getUnitId())) {
                listener.onVideoLoadFail(ids, "empty unit id");
                return;
            }
            loaded = true;
            listener.onVideoLoadSuccess(ids);
        });
    }

    /**
     * Ignores rewardId and reports a watched close at once with no video, unlike Mintegral, which
     * plays one.
     */
    public void show(String rewardId) {
        main.post(() -> {
            if (listener == null) return;
            if (!loaded) {
                listener.onShowFail(ids, "not loaded");
                return;
            }
            loaded = false;
            listener.onAdShow(ids);
            listener.onAdClose(ids, new RewardInfo(true));
        });
    }

    public void clearVideoCache() {
        loaded = false;
    }
}
