package unnamed;

public class ImageTargetHolder extends AdTask<VunglePlayCallback> {
    public ImageTargetHolder(VunglePlayCallback adListener) {
        super(adListener);
    }

    @Override
    public void releaseResources() {
        callback.play();
    }

    @Override
    public void clearTarget() {
        if (callback != null) {
            callback.onDismiss();
        }
        super.clearTarget();
    }
}
