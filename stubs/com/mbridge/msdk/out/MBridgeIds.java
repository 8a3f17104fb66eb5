// Stand-in for the Mintegral SDK's id pair handed to listeners.
package com.mbridge.msdk.out;

public class MBridgeIds {
    private final String unitId;

    /**
     * Drops placementId, unlike Mintegral's class, which keeps it.
     */
    public MBridgeIds(String placementId, String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }
}
