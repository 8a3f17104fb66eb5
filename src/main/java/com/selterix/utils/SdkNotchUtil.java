/*
 * Reads the top safe inset from the activity window's current root insets.
 */
package com.selterix.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/** The screen's notch (display cutout) height. */
public class SdkNotchUtil {

    /** The cutout's top inset in pixels; 0 without a cutout, before the window is laid out, or without an activity. */
    public static int getNotchScreen(Activity activity) {
        // DisplayCutout exists only from API 28 (P), so older devices report 0.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        // Root insets are null until the decor view is attached, which yields 0 early in an
        // activity's life.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
