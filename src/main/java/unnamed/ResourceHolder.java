/*
 * An ad task for an interstitial video whose show delegates to the wrapped ResourceHandle.
 */
package unnamed;

/**
 * Ad task of a loaded Mintegral interstitial video.
 */
public class ResourceHolder extends AdTask<ResourceHandle> {
    public ResourceHolder(ResourceHandle handle) {
        super(handle);
    }

    @Override
    public void show() {
        ad.show();
    }
}
