/*
 * Writes a debug log of the module config, then one line for each settings entry in ModuleConfig's
 * module map; it returns nothing and changes nothing.
 */
package unnamed;

import android.content.Context;

import com.sunflower.im.ad.AdStrings;

/** Debug report of the ad setup: the app's ad config and the placements it declares. */
public class DiagnosticReporter {
    public static void buildReport(Context context) {
        AppLog.logDebug(AdSdkManager.TAG, AdStrings.get("") + ModuleConfig.getConfig());
        // The lines follow the iteration order of the map's values().
        for (AdSettings settings : ModuleConfig.getInstance().getModules().values()) {
            AppLog.logDebug(AdSdkManager.TAG, AdStrings.get("") + settings.adType + AdStrings.get("") + settings);
        }
    }
}
