/*
 * Keeps one process-wide AdUnitActivity reference and an orientation value in static fields.
 * Orientation starts at -1, and nothing in this class changes it.
 */
package unnamed;

import com.unity3d.splash.services.ads.adunit.AdUnitActivity;

public class AdUnitHolder {
	private static AdUnitActivity activity;
	private static int orientation = -1;

	public static void setActivity(AdUnitActivity activity) {
		AdUnitHolder.activity = activity;
	}

	public static int getOrientation() {
		return orientation;
	}

}
