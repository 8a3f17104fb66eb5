/*
 * Generic wrapper around one network's loaded ad object. Subclasses supply show and, optionally,
 * showIn. id, style and layoutId describe the ad, and attach links the AdController3 that shows
 * it.
 */
package unnamed;

import android.view.ViewGroup;

import com.im.fox.ad.style.Style;

/**
 * A loaded ad of one network, ready to show: wraps the network's ad object. An adapter hands it to
 * AdComponentBase.onAdReady; AdController3 shows it.
 */
public abstract class AdTask<T> {
    protected T ad;
    public String id;
    /**
     * Stays Style.unknown until setStyle is called.
     */
    public Style style = Style.unknown;
    public int layoutId;
    protected AdController3 controller;

    public AdTask(T ad) {
        this.ad = ad;
    }

    /**
     * Returns this for chaining, like setStyle.
     */
    public AdTask<T> withConfig(String id) {
        this.id = id;
        return this;
    }

    public AdTask<T> setStyle(Style style) {
        this.style = style;
        return this;
    }

    public void attach(AdController3 controller) {
        this.controller = controller;
    }

    /**
     * Never null: an unset id gives an empty name.
     */
    public String getName() {
        return id == null ? "" : id;
    }

    /**
     * False after destroy, which drops the ad object.
     */
    public boolean isReady() {
        return ad != null;
    }

    /** Shows the ad full screen. */
    public abstract void show();

    /** Puts the ad into a container; only banner and native tasks have one to fill. */
    public void showIn(ViewGroup container, int height) {
    }

    /** Lets go of the network's ad object once the ad has closed. */
    protected void destroy() {
        ad = null;
    }
}
