/*
 * showIn creates a BannerAdFragment view inside the given container. show then binds this task to
 * it and recycles the view, and destroy releases the view and then the splash handler.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Ad task of a loaded Mintegral splash: shown in the container it is given (the open-ad container) through BannerAdFragment.
 */
public class SplashAdHolder extends AdTask<SplashAdViewHolder> {
    private BannerAdFragment binder;

    public SplashAdHolder(SplashAdViewHolder ad) {
        super(ad);
    }

    @Override
    public void showIn(ViewGroup container, int height) {
        binder = new BannerAdFragment();
        binder.createView(container, 0);
    }

    @Override
    public void show() {
        // show needs showIn to have run first; without it, show logs an error and returns.
        if (binder == null) {
            AppLog.logError("SplashAdHolder", "no container to show the splash in");
            return;
        }
        binder.bindView(this);
        binder.recycleView();
    }

    @Override
    protected void destroy() {
        if (binder != null) binder.releaseView();
        // Clearing the binder makes any later show log an error instead of reusing a released
        // view.
        binder = null;
        if (ad != null) ad.adView.onDestroy();
        super.destroy();
    }
}
