/*
 * Adapts an InterstitialWrapper to AdTask: show goes straight to the wrapper, and destroy releases
 * the wrapper, if any, before the base cleanup.
 */
package unnamed;

public class InterstitialAdHolder extends AdTask<InterstitialWrapper> {
    public InterstitialAdHolder(InterstitialWrapper interstitialWrapper) {
        super(interstitialWrapper);
    }

    @Override
    public void show() {
        this.ad.show();
    }

    @Override
    protected void destroy() {
        InterstitialWrapper wrapper = this.ad;
        if (wrapper != null) {
            wrapper.release();
        }
        super.destroy();
    }
}
