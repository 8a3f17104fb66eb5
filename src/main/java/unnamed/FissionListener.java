/*
 * Callbacks for fission switch state changes and for icon and reward animations.
 */
package unnamed;

public interface FissionListener {
    void onFissionSwitchStateChange(boolean enabled, boolean changed, double value);

    void showIconAnimation(int iconType);

    void showFissionRewardAnimation(int rewardType, double amount);
}
