/*
 * On bind, makes the container visible and shows the holder's ad view in it; on release, empties
 * and hides it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class BannerAdFragment extends NativeAdBinder<SplashAdHolder, SplashAdViewHolder> {
    @Override
    protected void onBind() {
        // Copied to a local so the null check and later uses see one reference.
        ViewGroup container = this.container;
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            ad.adView.show(container);
        }
    }

    @Override
    public void releaseView() {
        ViewGroup container = this.container;
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
        // The base release runs only after the container is emptied.
        super.releaseView();
    }
}
