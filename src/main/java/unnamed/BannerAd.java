/*
 * Loads and tracks a single AppLovin MAX banner view, which is shared by every BannerAd through
 * static fields. loadAd takes the current activity. loadBanner reuses the existing MaxAdView for
 * the same activity, or destroys it and builds a new one when the activity changes. One static
 * listener forwards SDK callbacks to whichever instance loaded last, and the visible flag limits
 * displayed reports to one per show. The first successful load wraps the view in a MaxBannerHolder
 * and reports it ready. reset tears all the shared state down.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.im.fox.ad.style.Style;
import com.sunflower.im.ad.AdStrings;

public class BannerAd extends AdSdkBase {
    private static Activity activity;
    private static MaxAdView adView;
    private static MaxBannerHolder bannerHolder;
    /**
     * One listener serves all instances. setOwner retargets it, so callbacks reach the BannerAd
     * that most recently called loadBanner.
     */
    private static BannerListener listener = new BannerListener();
    /**
     * Set by onShown or by a displayed callback. Cleared on hide, on display failure, on a new
     * activity and on reset.
     */
    private static boolean visible;

    private static class BannerListener implements MaxAdViewAdListener {
        BannerAd owner;

        @Override
        public void onAdClicked(MaxAd maxAd) {
            AppLog.logWarn(AdStrings.text(""), AdStrings.text(""));
            // Callbacks that arrive before any owner is set are logged and otherwise dropped.
            if (owner == null) {
                return;
            }
            owner.handleAdClicked(maxAd);
        }

        @Override
        public void onAdCollapsed(MaxAd maxAd) {
            AppLog.logWarn(AdStrings.text(""), AdStrings.text(""));
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            AppLog.logWarn(AdStrings.text(""), AdStrings.text("") + maxError.getMessage());
            if (owner == null) {
                return;
            }
            owner.handleAdDisplayFailed(maxAd, maxError);
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
            AppLog.logWarn(AdStrings.text(""), AdStrings.text(""));
            if (owner == null) {
                return;
            }
            owner.handleAdDisplayed(maxAd);
        }

        @Override
        public void onAdExpanded(MaxAd maxAd) {
            AppLog.logWarn(AdStrings.text(""), AdStrings.text(""));
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
            AppLog.logWarn(AdStrings.text(""), AdStrings.text(""));
            if (owner == null) {
                return;
            }
            owner.handleAdHidden(maxAd);
        }

        @Override
        public void onAdLoadFailed(String str, MaxError maxError) {
            AppLog.logWarn(AdStrings.text(""), AdStrings.text("") + maxError.getMessage());
            if (owner == null) {
                return;
            }
            owner.handleAdLoadFailed(str, maxError);
        }

        @Override
        public void onAdLoaded(MaxAd maxAd) {
            AppLog.logWarn(AdStrings.text(""), AdStrings.text(""));
            if (owner == null) {
                return;
            }
            owner.handleAdLoaded(maxAd);
        }

        public void setOwner(BannerAd bannerAd) {
            owner = bannerAd;
        }
    }

    private void handleAdClicked(MaxAd maxAd) {
        setBannerAd(maxAd);
        reportAdClicked();
    }

    private void handleAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        visible = false;
        reportShowFailed(maxError.getMessage());
    }

    private void handleAdDisplayed(MaxAd maxAd) {
        setBannerAd(maxAd);
        // Only the first displayed callback after the banner became invisible reports a display;
        // repeats while visible are ignored.
        if (!visible) {
            reportAdDisplayed();
        }
        visible = true;
    }

    private void handleAdHidden(MaxAd maxAd) {
        setBannerAd(maxAd);
        visible = false;
    }

    private void handleAdLoadFailed(String str, MaxError maxError) {
        reportLoadFailed(AdStrings.text("") + maxError.getMessage());
    }

    private void handleAdLoaded(MaxAd maxAd) {
        setBannerAd(maxAd);
        // The holder is created once per view, so later refreshes of the same view don't report
        // ready again. loadBanner and reset clear it when the view goes away.
        if (bannerHolder == null) {
            bannerHolder = new MaxBannerHolder(this, adView);
            bannerHolder.withConfig(adUnitId).setStyle(Style.max_banner);
            onAdReady(bannerHolder);
        }
        // A load that arrives while visible counts as a new display, for example a refresh after
        // onShown.
        if (visible) {
            reportAdDisplayed();
        }
    }

    private void loadBanner(Activity activity2) {
        // A new view is built when none exists or when the activity differs from the one the
        // current view was created with.
        if (adView == null || activity2 != activity) {
            activity = activity2;
            visible = false;
            bannerHolder = null;
            // The old view is destroyed before its replacement takes over the static field.
            if (adView != null) adView.destroy();
            AppLovinSdkSettings appLovinSdkSettings = new AppLovinSdkSettings(activity2);
            appLovinSdkSettings.setVerboseLogging(AppLog.isLoggable());
            AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(AdRuntime.getAppLovinSdkKey(), appLovinSdkSettings, activity2);
            adView = new MaxAdView(adUnitId, appLovinSdk, activity2);
            // Full width and 50 dp high, converted to pixels.
            adView.setLayoutParams(new FrameLayout.LayoutParams(-1, ScreenMetrics.dpToPx(50.0f)));
            adView.setListener(listener);
        }
        // Runs on every load, even when the view is reused, so the listener reports to this
        // instance.
        listener.setOwner(this);
        adView.loadAd();
    }

    @Override
    protected void loadAd() {
        Activity activity2 = getCurrentActivity();
        if (activity2 == null) {
            // Without a current activity no view can be made, so the load fails at once.
            reportLoadFailed(AdStrings.text(""));
        } else {
            loadBanner(activity2);
        }
    }

    public void reset() {
        visible = false;
        bannerHolder = null;
        activity = null;
        if (adView != null) adView.destroy();
        adView = null;
    }

    @Override
    public void onShown() {
        // Marks the banner visible, so the next load callback reports a display.
        visible = true;
    }
}
