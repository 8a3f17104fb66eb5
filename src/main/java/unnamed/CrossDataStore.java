/*
 * Tracks promoted apps the player can install for a reward. queueCrossData puts apps that are not
 * installed and not yet recorded into notInstalledApps and the first-in-first-out pendingList.
 * openCrossApp saves the chosen app, adds it to installedApps and opens its link. The package
 * receiver or retryPendingRewards then passes installed apps to grantRewards, which offers one
 * combined type 4 reward to FissionManager. claimInstallRewards stores the amounts and marks the
 * apps rewarded. Saved entries reload installedApps on construction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.im.fission.FissionStrings;
import com.im.pro.share.data.CrossData;
import com.im.pro.share.data.FissionReward;
import com.im.pro.share.data.RewardSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CrossDataStore extends SessionStore {

    /**
     * Holds apps opened through openCrossApp or reloaded from saved entries; retryPendingRewards
     * checks each one for an actual install before offering a reward.
     */
    Map<Integer, CrossData> installedApps = new HashMap<>();
    /**
     * Holds the apps currently offered. An entry stays here after openCrossApp and leaves only
     * when its reward is claimed.
     */
    Map<Integer, CrossData> notInstalledApps = new HashMap<>();
    List<CrossData> pendingList = new ArrayList<>();
    PackageReceiver receiver = new PackageReceiver();
    CrossData pendingData;
    FrequencyGuard checker = new FrequencyGuard(this);
    CrossRewardState rewardState = new CrossRewardState(this);

    public CrossDataStore(Context context) {
        super(context);
        // Saved entries are loaded first, because retryPendingRewards looks only at installedApps.
        loadSavedRewards();
        retryPendingRewards();
        registerInstallReceiver();
    }

    private void loadSavedRewards() {
        Map<String, Object> prefs = getAll();
        if (prefs == null) {
            return;
        }
        Iterator<Map.Entry<String, Object>> iter = prefs.entrySet().iterator();
        while (iter.hasNext()) {
            // Each entry is parsed inside its own try, so a malformed or non-string value is
            // printed and skipped without stopping the rest.
            try {
                Map.Entry<String, Object> next = iter.next();
                // Only keys that contain the store's key prefix are read as saved apps; other
                // preferences in the same store are ignored.
                if (next.getKey().contains(getKeyPrefix())) {
                    String jsonStr = (String) next.getValue();
                    AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode("") + jsonStr);
                    JSONObject json = new JSONObject(jsonStr);
                    CrossData data = new CrossData().parseFromJson(json);
                    installedApps.put(data.getId(), data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void registerInstallReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(FissionStrings.decode(""));
        filter.addAction(FissionStrings.decode(""));
        filter.addAction(FissionStrings.decode(""));
        filter.addDataScheme(FissionStrings.decode(""));
        // On Tiramisu and later the receiver is registered with RECEIVER_NOT_EXPORTED; older
        // releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode(""));
    }

    private void onPackageAdded(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        CrossData rewardedApp = null;
        // Only offered apps are matched, and the first one with the same package name wins. An
        // install of an app that is not offered is logged and ignored.
        Iterator<Map.Entry<Integer, CrossData>> iter = notInstalledApps.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, CrossData> next = iter.next();
            CrossData data = next.getValue();
            if (packageName.equals(data.getPkgName())) {
                rewardedApp = data;
                break;
            }
        }
        if (rewardedApp == null) {
            AppLog.logDebug(FissionStrings.decode(""), packageName + FissionStrings.decode(""));
            return;
        }
        List<CrossData> rewardedApps = new ArrayList<>();
        rewardedApps.add(rewardedApp);
        grantRewards(rewardedApps);
    }

    /**
     * Builds at most one FissionReward across the list. For example, two eligible apps worth 30
     * and 50 give unrewardBalance 80, unrewardCount 2 and two inner entries, while rewardedBalance
     * is the current getCount() and rewardedCount stays 1.
     */
    private void grantRewards(List<CrossData> rewardedApps) {
        FissionReward rewardItem = null;
        for (CrossData data : rewardedApps) {
            // Apps that CrossRewardState reports as claimed, recorded or excluded add nothing.
            if (rewardState.isRewarded(data)) {
                continue;
            }
            if (rewardState.isRecorded(data)) {
                continue;
            }
            if (rewardState.isExcluded(data)) {
                continue;
            }
            int balance = getCount();
            int innerCount = data.getRewardAmount();
            rewardItem = rewardItem == null ? new FissionReward() : rewardItem;
            rewardItem.rewardType = 4;
            rewardItem.rewardedBalance = balance;
            rewardItem.rewardedCount = 1;
            rewardItem.unrewardBalance += innerCount;
            rewardItem.unrewardCount++;
            FissionReward.Reward inner = new FissionReward.Reward();
            inner.rewardID = data.getId();
            inner.rewardAtTime = getOrInitTimestamp(data.getId());
            inner.rewardBalance = innerCount;
            rewardItem.unrewardList.add(inner);
        }
        // When every app was skipped, no notification is sent, so an empty reward is never
        // offered.
        if (rewardItem != null) {
            AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode(""));
            FissionManager.getInstance().notifyRewardsAvailable(Collections.singletonMap(4, rewardItem));
        }
    }

    /**
     * Checks every app in installedApps against the device and offers rewards for those installed,
     * without waiting for a broadcast.
     */
    public void retryPendingRewards() {
        List<CrossData> rewardedApps = new ArrayList<>();
        Iterator<Map.Entry<Integer, CrossData>> iter = installedApps.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, CrossData> next = iter.next();
            CrossData data = next.getValue();
            String packageName = data.getPkgName();
            if (!AppNameUtil.isInstalled(context, packageName)) {
                continue;
            }
            rewardedApps.add(data);
        }
        if (rewardedApps.size() > 0) {
            AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode("") + rewardedApps);
            grantRewards(rewardedApps);
        }
    }

    protected void queueCrossData(CrossData data) {
        String packageName = data.getPkgName();
        // Installed apps, and apps FrequencyGuard already has a record of, are only logged and are
        // not queued.
        if (AppNameUtil.isInstalled(context, packageName)) {
            AppLog.logWarn(FissionStrings.decode(""),
                    FissionStrings.decode("") + data.getId() + FissionStrings.decode("") + data.getPkgName() + FissionStrings.decode(""));
        } else if (checker.hasRecord(data)) {
            AppLog.logWarn(FissionStrings.decode(""),
                    FissionStrings.decode("") + data.getId() + FissionStrings.decode("") + data.getPkgName() + FissionStrings.decode(""));
        } else {
            AppLog.logDebug(FissionStrings.decode(""),
                    FissionStrings.decode("") + data.getId() + FissionStrings.decode("") + data.getPkgName() + FissionStrings.decode(""));
            notInstalledApps.put(data.getId(), data);
            // This check keeps pendingList from holding an app twice when it is queued again, for
            // example by loadPending.
            if (!pendingList.contains(data)) {
                pendingList.add(data);
            }
        }
    }

    public double getCrossBalance() {
        return getCount();
    }

    public List<CrossData> getCrossDataList() {
        return new ArrayList<>(notInstalledApps.values());
    }

    /** Claims granted install rewards (type 4): their amounts join the cross balance. */
    public void claimInstallRewards(List<RewardSummary> rewards) {
        for (RewardSummary summary : rewards) {
            // Reward ids and balances are paired by index, so both lists need the same length.
            // Each claimed app leaves notInstalledApps and is marked so that grantRewards skips
            // it.
            for (int i = 0; i < summary.getRewardIds().size(); i++) {
                int id = summary.getRewardIds().get(i);
                storeCount(id, summary.getRewardBalances().get(i).intValue());
                rewardState.markRewarded(id);
                notInstalledApps.remove(id);
            }
        }
        // Success for type 4 is reported once all summaries are processed, even when the list is
        // empty.
        FissionManager.getInstance().notifyRewardResult(true, 4, "");
    }

    /** The player chose to play a promoted app: open its store page and wait for its install. */
    public void openCrossApp(int id) {
        CrossData data = notInstalledApps.get(id);
        if (data == null) {
            return;
        }
        // The app is recorded with FrequencyGuard, saved and added to installedApps before the
        // link opens, so a failure to open still leaves it tracked.
        checker.record(data);
        saveByIndex(id, data.toJsonStr());
        installedApps.put(id, data);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getJumpLink()));
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            AppLog.logError(logTag, e.getMessage());
        }
    }

    /** A promotion was watched to its end: it leaves the queue. */
    public void removePending(int id) {
        // An id that is not offered yields null and leaves the list unchanged.
        pendingList.remove(notInstalledApps.get(id));
    }

    public void loadPending() {
        // Iterates a copy because queueCrossData writes back into notInstalledApps. Apps that are
        // now installed or recorded stay offered but are not queued again.
        for (CrossData data : new ArrayList<>(notInstalledApps.values())) {
            queueCrossData(data);
        }
        retryPendingRewards();
    }

    public CrossData pollPending() {
        // Takes the oldest queued app, or null when the queue is empty, and keeps it in
        // pendingData.
        pendingData = pendingList.isEmpty() ? null : pendingList.remove(0);
        return pendingData;
    }

    private class PackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Of the three registered actions only this one is handled; the URI's scheme-specific
            // part is taken as the package name.
            if (intent.getAction().equals(FissionStrings.decode(""))) {
                Uri uri = intent.getData();
                String pkgName = uri.getSchemeSpecificPart();
                AppLog.logDebug(FissionStrings.decode(""), FissionStrings.decode("") + pkgName);
                onPackageAdded(pkgName);
            }
        }
    }
}
