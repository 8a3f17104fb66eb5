// Stand-in for a Pangle SDK internal utility named by AdTrackerFactory: the stand-in has no web renderer, so it answers false.
package com.bytedance.sdk.openadsdk.l;

import android.content.Context;

public class r {
    public static boolean l(Context context) {
        return false;
    }
}
