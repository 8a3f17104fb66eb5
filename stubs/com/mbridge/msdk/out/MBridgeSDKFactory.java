// Stand-in for the Mintegral SDK factory: hands out one SDK object.
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDKFactory {
    private static final StandInSdk SDK = new StandInSdk();

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }

    static final class StandInSdk implements MBridgeSDK {
        @Override
        public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
            Map<String, String> map = new HashMap<>();
            map.put("appId", appId);
            map.put("appKey", appKey);
            return map;
        }

        /**
         * Does nothing, unlike Mintegral's init, which starts the SDK with this configuration.
         */
        @Override
        public void init(Map<String, String> configuration, Context context) {
        }
    }
}
