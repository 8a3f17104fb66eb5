/*
 * Decides which promoted apps grantRewards skips, using a preferences store named
 * fission_cross_rewards.
 */
package unnamed;

import com.im.pro.share.data.CrossData;

/** The state of each promoted app's install reward: rewarded (claimed) or excluded; until claimed it is offered. */
public class CrossRewardState {
    private final CrossDataStore store;
    private final KeyValueStore prefs;

    public CrossRewardState(CrossDataStore store) {
        this.store = store;
        prefs = InstanceCache.getInstance(store.context, "fission_cross_rewards");
    }

    public boolean isRewarded(CrossData data) {
        // An app counts as rewarded only when its rewarded_ key holds 1, which markRewarded
        // writes; for example, id 12 uses the key rewarded_12.
        return prefs.getInt("rewarded_" + data.getId(), 0) == 1;
    }

    /** No reward is held back once offered: it is offered again until it is claimed. */
    public boolean isRecorded(CrossData data) {
        return false;
    }

    public boolean isExcluded(CrossData data) {
        // An app with a zero or negative amount, or with the host app's own package, is excluded
        // from offers.
        return data.getRewardAmount() <= 0 || store.context.getPackageName().equals(data.getPkgName());
    }

    public void markRewarded(int id) {
        prefs.putInt("rewarded_" + id, 1);
    }
}
