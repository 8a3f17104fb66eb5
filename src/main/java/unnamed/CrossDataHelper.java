/*
 * Offers static hooks for a fission reward listener (dismiss, visibility, extras, data, result),
 * but every body is empty, so each call returns without touching its arguments.
 */
package unnamed;

import com.im.pro.share.data.CrossData;

import java.util.Map;

public final class CrossDataHelper {
    public static void handleDismiss(FissionRewardListener listener) {
    }

    public static void setVisible(FissionRewardListener listener, boolean visible) {
    }

    public static void applyExtras(FissionRewardListener listener, Map map) {
    }

    public static void sendData(FissionRewardListener listener, CrossData data) {
    }

    public static void handleResult(FissionRewardListener listener, boolean result, int errorCode, String errorMessage) {
    }
}
