package unnamed;

import java.util.List;

/**
 * The answer to an ad-group config request (AdGroupConfigRequest).
 */
public interface ConfigRequestCallback {
    /** The server answered with this body. */
    void onBatch(String response, List<Integer> adGroups, boolean fullLoad);

    /** The request failed, or the answer held no usable config. */
    void onResult(String response, List<Integer> adGroups, boolean fullLoad, String info);
}
