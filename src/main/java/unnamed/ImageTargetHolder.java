/*
 * Ad task that plays the held ad on show and, when one is present, releases it before the base
 * destroy runs.
 */
package unnamed;

public class ImageTargetHolder extends AdTask<VunglePlayCallback> {
    public ImageTargetHolder(VunglePlayCallback adListener) {
        super(adListener);
    }

    @Override
    public void show() {
        ad.play();
    }

    @Override
    protected void destroy() {
        if (ad != null) {
            ad.release();
        }
        super.destroy();
    }
}
