/*
 * Converts dp to whole pixels using the system density. For example, 1.5 dp at density 3 gives 4.5
 * + 0.5, which is 5.
 */
package unnamed;

import android.content.res.Resources;

/** Screen sizes in pixels. */
public class ScreenMetrics {
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
