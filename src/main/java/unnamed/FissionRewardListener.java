/*
 * Callbacks for fission reward balance, switch state, available rewards, confirmation results and
 * cross-promotion data.
 */
package unnamed;

import com.im.pro.share.data.CrossData;
import com.im.pro.share.data.FissionReward;

import java.util.Map;

public interface FissionRewardListener {
    void onFissionRewardBalanceChange();

    void onFissionSwitchStateChange(boolean enabled);

    /**
     * Rewards are keyed by an Integer id.
     */
    void onFissionRewardAvailable(Map<Integer, FissionReward> rewards);

    void onConfirmRewardStateChange(boolean confirmed, int code, String message);

    void onShowCrossPromotion(CrossData crossData);
}
