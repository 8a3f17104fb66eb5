/*
 * Loading phase of the game: one shared instance walks every enabled module setting, binds the
 * given activity to that placement's controller and starts its fetch, then marks the phase done.
 */
package unnamed;

import android.app.Activity;

/**
 * The game's loading phase (SdkCenter.OnGameInit): binds the game activity to every enabled placement and starts
 * its preload; isDone() tells the game the phase has run.
 */
public class AdLoadController {
    private static AdLoadController instance;
    private boolean done;

    public static synchronized AdLoadController getInstance() {
        if (instance == null) {
            instance = new AdLoadController();
        }
        return instance;
    }

    /**
     * Placements with no controller are skipped, and done is set even when no fetch was started.
     */
    public void startLoading(Activity activity) {
        for (AdSettings settings : ModuleConfig.getInstance().getModules().values()) {
            if (!settings.isEnabled()) continue;
            AdController2 controller = AdSdkManager.getInstance().getAdByPlacement(settings.adType);
            if (controller != null) controller.bindActivity(activity).fetchAd();
        }
        done = true;
    }

    public boolean isDone() {
        return done;
    }
}
