package unnamed;

public class AdLoader extends AdTask<AdRequest2> {
    ChartboostInterstitialAd listener;
    public AdLoader(AdRequest2 obj) {
        super(obj);
    }

    public void setListener(ChartboostInterstitialAd listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if(listener != null){
            listener.onAction();
        }
        target.release();
    }

    @Override
    public void reset() {
        super.reset();
        listener = null;
    }
}
