/*
 * Shows a wait dialog while an ad loads and closes it when the ad is ready, the load fails or
 * loading is cancelled. onLoadStarted works out the delay and posts showDialog to the main thread.
 * Dismissing the dialog calls onWaitFinished on the holder.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.im.widget.ui.WaitDialog;

public class DelayedAdController extends AdShowStrategy {
    private boolean cancelable = true;
    private boolean skippable = false;

    DelayedAdController(AdController2 adHolder) {
        super(adHolder);
    }

    private void showDialog(long delayMillis, Activity activity) {
        // Only one dialog at a time; a repeat call leaves the reporter untouched.
        if (WaitDialog.isShowing()) return;
        reporter.markFailed();
        WaitDialog.show(delayMillis, activity, cancelable, skippable, this::onDialogDismissed);
    }

    private void onDialogDismissed(DialogInterface dialog) {
        adHolder.onWaitFinished();
    }

    @Override
    void onAdReady(AdController3 controller) {
        super.onAdReady(controller);
        // If the dialog was open when the ad arrived, loading is also switched off.
        if (WaitDialog.isShowing()) cancelLoading();
        WaitDialog.dismiss();
    }

    @Override
    public void onLoadStarted() {
        if (!loading) return;
        Activity activity = adHolder.getConfig().adRecord.activity;
        if (activity == null) return;
        // Configured delay is in seconds; defaults to 3 s and is capped at 10 s.
        long delay = 3000;
        try {
            // Example: 5 gives 5000 ms, 20 gives 20000 then 10000, and 0 keeps 3000.
            long delaySecond = adHolder.getConfig().config.delaySeconds * 1000L;
            if (delaySecond > 0)
                delay = Math.min(delaySecond, 10 * 1000);
        } catch (Exception ignored) {
        }
        AppLog.logError(com.sunflower.im.business.BusinessStrings.decode(""), com.sunflower.im.business.BusinessStrings.decode("") + delay);
        // A final copy so the lambda can capture it.
        long newAutoCloseDelay = delay;
        MainThread.post(() -> showDialog(newAutoCloseDelay, activity));
    }

    @Override
    public void onLoadError(EventType eventType) {
        if (loading) {
            if (WaitDialog.isShowing()) {
                // TYPE_TWO tries the next ad instead of reporting an error; in both branches the
                // dialog closes.
                if (eventType == EventType.TYPE_TWO) {
                    tryShowNextAd();
                } else {
                    reporter.notifyError(eventType);
                }
                WaitDialog.dismiss();
            }
        }
        super.onLoadError(eventType);
    }

    @Override
    public void cancelLoading() {
        loading = false;
        WaitDialog.dismiss();
    }
}
