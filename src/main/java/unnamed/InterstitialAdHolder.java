package unnamed;

public class InterstitialAdHolder extends AdHolder<InterstitialWrapper> {
    public InterstitialAdHolder(InterstitialWrapper interstitialWrapper) {
        super(interstitialWrapper);
    }

    @Override
    public void releaseResource() {
        this.ad.show();
    }

    @Override
    public void recycle() {
        InterstitialWrapper wrapper = this.ad;
        if (wrapper != null) {
            wrapper.release();
        }
        super.recycle();
    }
}
