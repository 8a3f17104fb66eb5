package unnamed;

import com.ironsource.mediationsdk.IronSource;

/** A loaded IronSource demand-only interstitial instance of an adapter, shown by its instance id. */
public class LoadAdTask {
    private final IronSourceInterstitialAd adapter;
    private final String instanceId;

    public LoadAdTask(IronSourceInterstitialAd adapter, String instanceId) {
        this.adapter = adapter;
        this.instanceId = instanceId;
    }

    public void show() {
        IronSource.showISDemandOnlyInterstitial(instanceId);
    }
}
