/*
 * Holds a process-wide, insertion-ordered, synchronized set of Unity Ads listeners; addListener
 * ignores null and already present listeners.
 */
package unnamed;

import com.unity3d.splash.IUnityAdsListener;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ListenerRegistry {
    private static Set listeners = Collections.synchronizedSet(new LinkedHashSet());
    private static int timeoutMillis = 5000;

    public static void addListener(IUnityAdsListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
