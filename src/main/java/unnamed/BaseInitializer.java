/*
 * Base for the attribution SDK start-ups. initialize stores the application context and a
 * background executor. A subclass later passes the SDK's attribution result to report, which sends
 * it to analytics at most once per install, guarded by AttributionState.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Base of the attribution services' start-up; report(...) sends the attribution found, once per install. */
public abstract class BaseInitializer {
    protected Context context;
    protected Executor mBgExecutor;

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
        // The executor is created once, so repeated initialize calls reuse the same single
        // background thread.
        if (mBgExecutor == null) {
            mBgExecutor = Executors.newSingleThreadExecutor();
        }
    }

    /** Eight channel flags, then campaign, network, two spare values, creative and ad group (name and value each), a spare value and the click label. */
    protected void report(boolean f1, boolean f2, boolean f3, boolean f4, boolean f5, boolean f6, boolean f7,
                          boolean f8, String campaign, String network, String extra1, String extra2,
                          String creativeName, String creativeValue, String adgroupName, String adgroupValue,
                          String extra3, String clickLabel) {
        // Uses the context from initialize, which must therefore run first.
        AttributionState state = AttributionState.getInstance(context);
        if (state.isAttributionHandled()) {
            return;
        }
        // The flags become a string in parameter order; for example, only f1 and f3 true gives
        // "10100000".
        boolean[] flags = {f1, f2, f3, f4, f5, f6, f7, f8};
        StringBuilder bits = new StringBuilder();
        for (boolean flag : flags) {
            bits.append(flag ? '1' : '0');
        }
        // The network and campaign are stored before the event, so AttributionStore.getChannel can
        // use them even without a hub.
        AttributionStore.getInstance(context).setAttribution(network, campaign);
        AnalyticsHub hub = AnalyticsHub.getInstance();
        if (hub != null) {
            hub.createEvent("attribution")
                    .putString("flags", bits.toString())
                    .putString("campaign", campaign).putString("network", network)
                    .putString("extra1", extra1).putString("extra2", extra2)
                    .putString("creative", creativeName).putString("creative_value", creativeValue)
                    .putString("adgroup", adgroupName).putString("adgroup_value", adgroupValue)
                    .putString("extra3", extra3).putString("click_label", clickLabel)
                    .send();
        }
        // Set even when no hub existed and no event was sent, so this install never reports
        // attribution again.
        state.setAttributionHandled();
    }

    protected void reportAttribution(boolean f1, boolean f2, boolean f3, boolean f4, boolean f5, boolean f6,
                                     boolean f7, boolean f8, String campaign, String network, String extra1,
                                     String extra2, String creativeName, String creativeValue,
                                     String adgroupName, String adgroupValue, String extra3, String clickLabel) {
        // Passes every argument to report unchanged and in the same order.
        report(f1, f2, f3, f4, f5, f6, f7, f8, campaign, network, extra1, extra2, creativeName, creativeValue,
                adgroupName, adgroupValue, extra3, clickLabel);
    }
}
