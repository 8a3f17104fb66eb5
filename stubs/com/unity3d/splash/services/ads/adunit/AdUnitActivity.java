// Stand-in for the Unity Ads 3.x ad unit Activity, repackaged under com.unity3d.splash (not served by any registry).
package com.unity3d.splash.services.ads.adunit;

import android.app.Activity;

public class AdUnitActivity extends Activity {
}
