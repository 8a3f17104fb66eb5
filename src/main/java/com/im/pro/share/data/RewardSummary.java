/*
 * Reduces a FissionReward to what is needed to report its unclaimed rewards: the reward type and,
 * in matching order, the id and balance of each unclaimed entry. toJsonArray then turns only the
 * ids into a JSON array.
 */
package com.im.pro.share.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import com.im.fission.FissionStrings;

public class RewardSummary {
    int rewardType;
    List<Integer> rewardIds = new ArrayList<>();
    List<Double> rewardBalances = new ArrayList<>();

    /**
     * Returns null when there is nothing unclaimed. For example, entries (id 3, 1.5) and (id 7,
     * 2.0) give rewardIds [3, 7] and rewardBalances [1.5, 2.0], so index i in both lists refers to
     * the same entry.
     */
    public static RewardSummary fromReward(FissionReward reward) {
        RewardSummary result = new RewardSummary();
        int type = reward.rewardType;
        List<FissionReward.Reward> rewardList = reward.unrewardList;
        if (rewardList == null || rewardList.size() < 1) {
            return null;
        }
        List<Integer> ids = new ArrayList<>();
        List<Double> balances = new ArrayList<>();
        for (FissionReward.Reward oneReward : rewardList) {
            ids.add(oneReward.rewardID);
            balances.add(oneReward.rewardBalance);
        }
        result.rewardType = type;
        result.rewardIds = ids;
        result.rewardBalances = balances;
        return result;
    }

    public JSONArray toJsonArray() {
        if (rewardIds == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        // Only ids are written, so [3, 7] becomes the JSON array [3,7] with no balances. An empty
        // id list yields an empty array.
        for (int id : rewardIds) {
            array.put(id);
        }

        return array;
    }

    public int getRewardType() {
        return rewardType;
    }

    public List<Integer> getRewardIds() {
        return rewardIds;
    }

    @Override
    public String toString() {
        return FissionStrings.get("") + rewardType +
                FissionStrings.get("") + rewardIds +
                '}';
    }

    public List<Double> getRewardBalances() {
        return rewardBalances;
    }
}
