/*
 * applySettings stores new settings, refresh loads them into what the getters return, and reset
 * clears the loading state.
 */
package unnamed;

import com.im.pro.share.data.FissionSettings;

/** The fission reward parameters behind FissionRewardParams. */
public interface FissionRewardSource {
    void applySettings(FissionSettings settings);

    void refresh();

    long getInterval();

    int getMultiplier();

    int getMaxCount();

    boolean isLoading();

    void reset();
}
