/*
 * Keeps the fission feature's state in one preferences store: server settings, share fields,
 * reward totals and the daily share counter. init builds the stores, loads the saved settings and
 * sends the install report until one succeeds. Server replies come back through onServerReply.
 * That method saves settings, share data, rewards and cross-promotion items, then notifies
 * listeners on each change. Listener calls run on the calling thread; the main-thread handler is
 * only held for subclasses.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.im.pro.share.data.BaseSettings;
import com.im.pro.share.data.CrossData;
import com.im.pro.share.data.FissionLocalData;
import com.im.pro.share.data.FissionReward;
import com.im.pro.share.data.FissionSettings;
import com.im.pro.share.data.RewardSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fission model's state: the server's settings and share data, the player's rewards and balances,
 * the cross-promotion store, and the reports to the fission server. The server's replies (ReportManager's
 * codes 1 launch, 2 install, 3 daily, 4 reward, 5 custom) are JSON objects with "code" (0 = ok), "msg" and
 * any of "settings", "share_link", "share_url", "share_title", "rewards" (FissionReward objects) and
 * "cross" (CrossData objects).
 */
public abstract class BaseFissionManager {
    private static final String PREFS = "fission_model";
    private static final String KEY_SETTINGS = "settings";

    protected Context context;
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected ShareCallback listener;
    protected List<FissionRewardListener> listeners = new ArrayList<>();
    protected boolean switchState;
    protected RewardStore rewardData;
    protected CrossDataStore crossDataStore;
    protected ShareCounter shareCounter;
    protected ReportManager reportManager;
    protected FissionSettings settings = new FissionSettings();

    /**
     * Order matters: RewardStore opens the preferences that ShareCounter and loadConfig read. The
     * install report repeats on every init until a successful code-2 reply stores KEY_INSTALLED.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        rewardData = new RewardStore(InstanceCache.getInstance(this.context, PREFS));
        crossDataStore = new CrossDataStore(this.context);
        shareCounter = new ShareCounter(rewardData.prefs);
        reportManager = new ReportManager();
        loadConfig();
        if (!rewardData.prefs.contains(RewardStore.KEY_INSTALLED)) {
            reportManager.reportInstall(this.context);
        }
    }

    /**
     * A parse failure keeps a default FissionSettings. The field is replaced whole, and
     * switchState is derived from it, so the two stay in step.
     */
    public void loadConfig() {
        FissionSettings loaded = new FissionSettings();
        try {
            loaded.parseConfig(1, new JSONObject(rewardData.prefs.getString(KEY_SETTINGS, "{}")));
        } catch (JSONException e) {
            AppLog.logError(FissionManager.TAG, e.getMessage());
        }
        settings = loaded;
        switchState = settings.isTypeEnabled();
    }

    public BaseSettings getSettings() {
        return settings;
    }

    public boolean isFissionEnabled() {
        return switchState;
    }

    public boolean isCrossEnabled() {
        return settings.isDisplayEnabled();
    }

    public boolean isShown() {
        return settings.isDisplayEnabled();
    }

    /**
     * True when the limit is below 3; for example, a limit of 2 hides the third day.
     */
    public boolean isThirdDayHidden() {
        return settings.getLimitValue() < 3;
    }

    public void syncBalance() {
        rewardData.load();
    }

    public boolean hasPendingData() {
        return !crossDataStore.pendingList.isEmpty();
    }

    public void showCrossPromotion(CrossData data) {
        // Iterates a copy so a listener can unregister during its callback without a
        // ConcurrentModificationException.
        for (FissionRewardListener l : new ArrayList<>(listeners)) {
            l.onShowCrossPromotion(data);
        }
    }

    public void notifyRewardResult(boolean result, int type, String msg) {
        for (FissionRewardListener l : new ArrayList<>(listeners)) {
            l.onConfirmRewardStateChange(result, type, msg);
        }
    }

    public void notifyRewardsAvailable(Map<Integer, FissionReward> rewards) {
        for (FissionRewardListener l : new ArrayList<>(listeners)) {
            l.onFissionRewardAvailable(rewards);
        }
    }

    /** A reply of the fission server, as ReportManager hands it on. */
    protected void onServerReply(int code, String response) {
        // A body that is not JSON becomes an empty object. Its code then reads as -1, so it takes
        // the failure path with the raw text as msg.
        JSONObject reply;
        try {
            reply = new JSONObject(response);
        } catch (Exception e) {
            reply = new JSONObject();
        }
        String msg = reply.optString("msg", response);
        if (reply.optInt("code", -1) != 0) {
            AppLog.logWarn(FissionManager.TAG, code + " " + msg);
            // Only a failed reward claim (code 4) is reported to listeners, with the type saved
            // when the claim was queued.
            if (code == 4) {
                notifyRewardResult(false, rewardData.pendingType, msg);
            }
            return;
        }
        JSONObject settingsJson = reply.optJSONObject(KEY_SETTINGS);
        if (settingsJson != null) {
            // The settings are saved before loadConfig so the reload reads the new values;
            // listeners then get the new switch state.
            rewardData.prefs.putString(KEY_SETTINGS, settingsJson.toString());
            loadConfig();
            FissionRewardParams.getInstance().sendEvent(settings);
            for (FissionRewardListener l : new ArrayList<>(listeners)) {
                l.onFissionSwitchStateChange(switchState);
            }
        }
        rewardData.update(reply);
        // KEY_INSTALLED is written only on a successful install reply, which stops init from
        // reporting again.
        if (code == 2) {
            rewardData.prefs.putInt(RewardStore.KEY_INSTALLED, 1);
        }
        if (code == 4) {
            // Balances are credited before the listeners hear of the result. pendingType is not
            // cleared, so it still names the claimed type.
            rewardData.confirmPending();
            notifyRewardResult(true, rewardData.pendingType, msg);
            for (FissionRewardListener l : new ArrayList<>(listeners)) {
                l.onFissionRewardBalanceChange();
            }
        }
        // A reply with no "rewards" array gives an empty map and keeps the current list; an array
        // replaces it.
        Map<Integer, FissionReward> rewards = rewardData.setRewards(reply.optJSONArray("rewards"));
        if (!rewards.isEmpty()) {
            notifyRewardsAvailable(rewards);
        }
        JSONArray cross = reply.optJSONArray("cross");
        // The null check sits in the loop condition, so a reply without "cross" queues nothing.
        for (int i = 0; cross != null && i < cross.length(); i++) {
            crossDataStore.queueCrossData(new CrossData().parseFromJson(cross.optJSONObject(i)));
        }
    }

    /** The share data from the server and the player's fission rewards and totals. */
    protected static class RewardStore {
        /**
         * Its mere presence in the preferences marks the install as reported.
         */
        static final String KEY_INSTALLED = "install_reported";
        final KeyValueStore prefs;
        List<FissionReward> rewards = new ArrayList<>();
        List<RewardSummary> pending = new ArrayList<>();
        int pendingType;
        double rewardedBalance;
        int rewardedCount;

        RewardStore(KeyValueStore prefs) {
            this.prefs = prefs;
            load();
        }

        void load() {
            // Stored as a float, so the total reads back at float precision.
            rewardedBalance = prefs.getFloat("rewarded_balance", 0);
            rewardedCount = prefs.getInt("rewarded_count", 0);
        }

        void update(JSONObject reply) {
            // Only keys present in the reply are written, so a partial reply keeps the other saved
            // share fields.
            for (String key : new String[]{"share_link", "share_url", "share_title"}) {
                if (reply.has(key)) {
                    prefs.putString(key, reply.optString(key));
                }
            }
        }

        /**
         * The list keeps every entry. The map is keyed by type, so with duplicate types the later
         * one wins.
         */
        Map<Integer, FissionReward> setRewards(JSONArray list) {
            Map<Integer, FissionReward> byType = new HashMap<>();
            if (list == null) {
                return byType;
            }
            rewards = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                FissionReward reward = new FissionReward().parseFromJson(list.optJSONObject(i));
                rewards.add(reward);
                byType.put(reward.rewardType, reward);
            }
            return byType;
        }

        public List<FissionReward> getRewards() {
            return rewards;
        }

        /**
         * Expects a non-empty list, because the pending type is taken from its first summary.
         */
        public void addRewards(List<RewardSummary> claimed) {
            pending = claimed;
            pendingType = claimed.get(0).getRewardType();
        }

        /**
         * For each claimed summary, every balance is added and counted. Balances of 0.5 and 1.0
         * add 1.5 and 2. Held rewards of that type are then removed.
         */
        void confirmPending() {
            for (RewardSummary summary : pending) {
                for (Double one : summary.getRewardBalances()) {
                    rewardedBalance += one;
                    rewardedCount++;
                }
                // Walks backward so a removal does not shift indices that are still to be checked.
                for (int i = rewards.size() - 1; i >= 0; i--) {
                    if (rewards.get(i).rewardType == summary.getRewardType()) {
                        rewards.remove(i);
                    }
                }
            }
            prefs.putFloat("rewarded_balance", (float) rewardedBalance);
            prefs.putInt("rewarded_count", rewardedCount);
            // Cleared so a repeated confirmation cannot credit the same claim twice.
            pending = new ArrayList<>();
        }

        public double getRewardedBalance() {
            return rewardedBalance;
        }

        public int getRewardedCount() {
            return rewardedCount;
        }

        public FissionLocalData getLocalData() {
            return new FissionLocalData();
        }

        public String getShareUrl() {
            return prefs.getString("share_url", "");
        }

        public String getShareLink() {
            return prefs.getString("share_link", "");
        }

        public String getShareTitle() {
            return prefs.getString("share_title", "");
        }
    }

    /** How many more shares the settings allow today. */
    protected class ShareCounter {
        private final KeyValueStore prefs;

        ShareCounter(KeyValueStore prefs) {
            this.prefs = prefs;
        }

        public int getRemainingCount() {
            // Saved shares from an earlier day, or none at all, leave the full daily maximum.
            if (!DateUtils.isTodayMillis(prefs.getLong("share_day", 0))) {
                return settings.getMaxCount();
            }
            // With a maximum of 5 and 3 shares today, 2 remain; 7 shares gives 0, not -2.
            return Math.max(0, settings.getMaxCount() - prefs.getInt("share_count", 0));
        }

        /** Counts one share. */
        public void countShare() {
            // The count restarts at 0 on a new day before this share is added, and the day stamp
            // moves to now.
            int count = DateUtils.isTodayMillis(prefs.getLong("share_day", 0)) ? prefs.getInt("share_count", 0) : 0;
            prefs.putLong("share_day", System.currentTimeMillis());
            prefs.putInt("share_count", count + 1);
        }
    }
}
