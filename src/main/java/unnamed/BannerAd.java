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
    private static MaxBannerHolder bannerAd2;
    private static BannerListener listener = new BannerListener();
    private static boolean visible;

    private static class BannerListener implements MaxAdViewAdListener {
        BannerAd owner;

        @Override
        public void onAdClicked(MaxAd maxAd) {
            AppLog.logWarn(AdStrings.text(""), AdStrings.text(""));
            if (owner == null) {
                return;
            }
            owner.onAdClicked2(maxAd);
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
            owner.onAdDisplayFailed2(maxAd, maxError);
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
            AppLog.logWarn(AdStrings.text(""), AdStrings.text(""));
            if (owner == null) {
                return;
            }
            owner.onAdDisplayed3(maxAd);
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
            owner.onAdHidden2(maxAd);
        }

        @Override
        public void onAdLoadFailed(String str, MaxError maxError) {
            AppLog.logWarn(AdStrings.text(""), AdStrings.text("") + maxError.getMessage());
            if (owner == null) {
                return;
            }
            owner.onAdLoadFailed2(str, maxError);
        }

        @Override
        public void onAdLoaded(MaxAd maxAd) {
            AppLog.logWarn(AdStrings.text(""), AdStrings.text(""));
            if (owner == null) {
                return;
            }
            owner.onAdLoaded2(maxAd);
        }

        public void setOwner(BannerAd bannerAd) {
            owner = bannerAd;
        }
    }

    private void onAdClicked2(MaxAd maxAd) {
        setBannerAd(maxAd);
        reportAdClicked();
    }

    private void onAdDisplayFailed2(MaxAd maxAd, MaxError maxError) {
        visible = false;
        reportShowFailed(maxError.getMessage());
    }

    private void onAdDisplayed3(MaxAd maxAd) {
        setBannerAd(maxAd);
        if (!visible) {
            reportAdDisplayed();
        }
        visible = true;
    }

    private void onAdHidden2(MaxAd maxAd) {
        setBannerAd(maxAd);
        visible = false;
    }

    private void onAdLoadFailed2(String str, MaxError maxError) {
        reportLoadFailed(AdStrings.text("") + maxError.getMessage());
    }

    private void onAdLoaded2(MaxAd maxAd) {
        setBannerAd(maxAd);
        if (bannerAd2 == null) {
            bannerAd2 = new MaxBannerHolder(this, adView);
            bannerAd2.withConfig(adUnitId).setStyle(Style.max_banner);
            onAdReady(bannerAd2);
        }
        if (visible) {
            reportAdDisplayed();
        }
    }

    private void loadBanner(Activity activity2) {
        if (adView == null || activity2 != activity) {
            activity = activity2;
            visible = false;
            bannerAd2 = null;
            if (adView != null) adView.destroy();
            AppLovinSdkSettings appLovinSdkSettings = new AppLovinSdkSettings(activity2);
            appLovinSdkSettings.setVerboseLogging(AppLog.isLoggable());
            AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(AdRuntime.getAppLovinSdkKey(), appLovinSdkSettings, activity2);
            adView = new MaxAdView(adUnitId, appLovinSdk, activity2);
            adView.setLayoutParams(new FrameLayout.LayoutParams(-1, ScreenMetrics.dpToPx(50.0f)));
            adView.setListener(listener);
        }
        listener.setOwner(this);
        adView.loadAd();
    }

    @Override
    protected void loadAd() {
        Activity activity2 = getCurrentActivity();
        if (activity2 == null) {
            reportLoadFailed(AdStrings.text(""));
        } else {
            loadBanner(activity2);
        }
    }

    public void reset() {
        visible = false;
        bannerAd2 = null;
        activity = null;
        if (adView != null) adView.destroy();
        adView = null;
    }

    @Override
    public void onShown() {
        visible = true;
    }
}
