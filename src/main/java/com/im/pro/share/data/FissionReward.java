/*
 * Models a reward account read from JSON: counts and balances for claimed and unclaimed rewards,
 * plus one Reward per unclaimed record. parseFromJson fills the totals, then walks the JSON array
 * and appends each parsed Reward to unrewardList. RewardSummary later reads that list to collect
 * ids and balances.
 */
package com.im.pro.share.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.im.fission.FissionStrings;

public class FissionReward implements Serializable {
    public int rewardType;
    // 已領獎的總數
    public int rewardedCount;
    // 已領得的總獎池
    public double rewardedBalance;
    // 未領獎的總數
    public int unrewardCount;
    // 未領得的總獎池
    public double unrewardBalance;

    // 每一筆未領獎的紀錄
    public List<Reward> unrewardList = new ArrayList<>();

    public static class Reward implements Serializable {
        public long rewardAtTime;
        public int rewardID; //獎勵ID
        public double rewardBalance; // 獎勵金

        public long getRewardAtTime() {
            return rewardAtTime;
        }

        public double getRewardBalance() {
            return rewardBalance;
        }

        public int getRewardID() {
            return rewardID;
        }

        /**
         * Returns null for a null object so the caller can drop it. optDouble without a fallback
         * yields NaN when the balance key is missing, while a missing id or time becomes 0.
         */
        public Reward parseFromJson(JSONObject obj) {
            if (obj == null) {
                return null;
            }
            rewardID = obj.optInt(FissionStrings.get("")); //獎勵ID
            rewardBalance = obj.optDouble(FissionStrings.get("")); // 獎勵金
            rewardAtTime = obj.optLong(FissionStrings.get(""));
            return this;
        }

        @Override
        public String toString() {
            return FissionStrings.get("") + rewardID +
                    FissionStrings.get("") + rewardBalance +
                    FissionStrings.get("") + rewardAtTime +
                    '}';
        }
    }

    public int getRewardType() {
        return rewardType;
    }

    public double getRewardedBalance() {
        return rewardedBalance;
    }

    public int getRewardedCount() {
        return rewardedCount;
    }

    public double getUnrewardBalance() {
        return unrewardBalance;
    }

    public int getUnrewardCount() {
        return unrewardCount;
    }

    public List<Reward> getUnrewardList() {
        return unrewardList;
    }

    public boolean hasUnRewardAvailable() {
        // Looks only at the list, not at unrewardCount, so an empty list gives false even when the
        // count is above 0.
        return unrewardList != null && unrewardList.size() > 0;
    }

    public FissionReward parseFromJson(JSONObject obj) {
        if (obj == null) {
            return this;
        }
        rewardType = obj.optInt(FissionStrings.get(""));
        // Counts and balances fall back to 0 when absent. rewardType has no explicit fallback, so
        // it also becomes 0.
        rewardedCount = obj.optInt(FissionStrings.get(""), 0);
        rewardedBalance = obj.optDouble(FissionStrings.get(""), 0);
        unrewardCount = obj.optInt(FissionStrings.get(""), 0);
        unrewardBalance = obj.optDouble(FissionStrings.get(""), 0);
        JSONArray list = obj.optJSONArray(FissionStrings.get(""));
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                // optJSONObject returns null for an element that is not an object;
                // Reward.parseFromJson passes that null on and the loop drops it. For example, an
                // array of three whose middle item is a number yields two rewards.
                JSONObject embeded = list.optJSONObject(i);
                Reward reward = new Reward().parseFromJson(embeded);
                if (reward != null) {
                    // Entries are appended, so parsing into the same instance twice keeps the
                    // entries from the first call as well.
                    unrewardList.add(reward);
                }
            }
        }

        return this;
    }

    @Override
    public String toString() {
        return FissionStrings.get("") + rewardType +
                FissionStrings.get("") + rewardedCount +
                FissionStrings.get("") + rewardedBalance +
                FissionStrings.get("") + unrewardCount +
                FissionStrings.get("") + unrewardBalance +
                FissionStrings.get("") + unrewardList +
                '}';
    }
}
