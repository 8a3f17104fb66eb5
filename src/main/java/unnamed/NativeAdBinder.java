/*
 * Base class that binds a native ad from an ad task to an inflated BusinessNativeLayout inside a
 * container. The expected order is: bindView takes the task and its ad, createView inflates the
 * layout, recycleView runs the subclass's onBind on the main thread, and releaseView detaches
 * views and drops references. The bound flag limits binding to once, and bindView and createView
 * reset it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.im.widget.ui.BusinessNativeLayout;
import com.sunflower.im.ad.AdStrings;

public abstract class NativeAdBinder<Wrapper extends AdTask, AD> implements ViewBinder<Wrapper> {

    Wrapper wrapper;
    AD ad;

    ViewGroup container;
    BusinessNativeLayout nativeLayout;
    int layoutRes;

    boolean bound;

    @Override
    public void bindView(Wrapper wrapper) {
        // Passing the same task again does nothing and keeps the current binding. Any other task
        // resets bound, so the next recycleView binds again.
        if (this.wrapper == wrapper) return;
        this.wrapper = wrapper;
        AppLog.logInfo(AdStrings.decode(""), AdStrings.decode("") + wrapper.id);
        this.ad = (AD) wrapper.ad;
        bound = false;
    }

    /**
     * create the View from the layout id
     *
     * @param container the container to add view
     */
    @Override
    public void createView(ViewGroup container, int layoutId) {
        if (container == null) {
            return;
        }
        this.container = container;
        this.layoutRes = layoutId;
        if (nativeLayout != null) {
            nativeLayout.reset();
            nativeLayout.release();
        }

        // BusinessNativeLayout children still in the container are released before removeAllViews
        // discards them.
        if (container.getChildCount() > 0) {
            for (int i = 0; i < container.getChildCount(); i++) {
                final View childAt = container.getChildAt(i);
                if (childAt instanceof BusinessNativeLayout) {
                    ((BusinessNativeLayout) childAt).release();
                }
            }
        }

        container.removeAllViews();
        // A layout id of 0 only empties the container; no new layout is inflated.
        if (layoutId != 0) {
            nativeLayout = ((BusinessNativeLayout) LayoutInflater.from(container.getContext()).inflate(layoutId, container, false));
            this.container.addView(nativeLayout);
        }

        bound = false;
    }

    /**
     * Binds the ad on the main thread.
     */
    @Override
    public void recycleView() {
        AppLog.logInfo(AdStrings.decode(""), AdStrings.decode(""));
        ThreadPoster.postMain(this::bindAd);
    }

    private void bindAd() {
        // Skips when already bound, or when no ad is set, as after releaseView.
        if (bound || ad == null) return;

        try {
            // bound is set before onBind, so a binding that throws is not retried until bindView
            // or createView resets the flag.
            bound = true;
            AppLog.logInfo(AdStrings.decode(""), AdStrings.decode("") + wrapper.id);
            onBind();

            if (nativeLayout != null) {
                nativeLayout.onAdBound();
                nativeLayout.setLayoutId(wrapper.layoutId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logInfo(AdStrings.decode(""), AdStrings.decode("") + wrapper.id + AdStrings.decode("") + e.getMessage());
        }
    }

    /**
     * bind the ad to the ui,should be call after the view created;
     */
    protected abstract void onBind();

    @CallSuper
    @Override
    public void releaseView() {
        AppLog.logInfo(AdStrings.decode(""), AdStrings.decode(""));
        try {
            if (nativeLayout != null) {
                nativeLayout.release();
                if (container != null) {
                    if (container.indexOfChild(nativeLayout) >= 0) {
                        container.removeView(nativeLayout);
                        if (ad instanceof View) {
                            nativeLayout.removeView((View) ad);
                            container.removeView((View) ad);
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }

        wrapper = null;
        container = null;
        nativeLayout = null;
        ad = null;
    }

}
