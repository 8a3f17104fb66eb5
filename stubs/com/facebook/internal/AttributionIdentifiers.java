// Stand-in for the Facebook SDK's attribution ids: no advertising-id service, so tracking is not limited by it.
package com.facebook.internal;

import android.content.Context;

public class AttributionIdentifiers {
    /**
     * Fixed false, where the Facebook SDK reads this from the advertising id.
     */
    public static boolean isTrackingLimited(Context context) {
        return false;
    }
}
