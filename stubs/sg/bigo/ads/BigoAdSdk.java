// Stand-in for the Bigo Ads SDK entry point (not served by any registry): initialising answers initialised on the main thread.
package sg.bigo.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import sg.bigo.ads.api.AdConfig;

public class BigoAdSdk {
    public interface InitListener {
        void onInitialized();
    }

    public static void initialize(Context context, AdConfig config, final InitListener listener) {
        // Reports initialised without reading the config or starting the Bigo SDK.
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onInitialized);
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }
}
