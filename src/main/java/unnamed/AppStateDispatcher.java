/*
 * Keeps three listener lists and fans lifecycle events out to them: activity creation and
 * destruction go to activity listeners, and pause and resume go to interstitial listeners. The
 * lists are Vectors. Dispatch loops also hold a lock on the class object, while the add and remove
 * methods do not take that lock. Add methods skip listeners already present, remove methods ignore
 * null, and dispatch skips null entries. Banner listeners are only added and removed here; no
 * dispatch method reaches them.
 */
package unnamed;

import android.app.Activity;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class AppStateDispatcher {
    private List<EventBuilder> bannerListeners = new Vector<>();
    private List<InterstitialListener> interstitialListeners = new Vector<>();
    private List<ActivityListener> activityListeners = new Vector<>();

    public void dispatchActivityCreated(Activity act) {
        // Locking on the class object rather than on this instance serializes dispatch across
        // every dispatcher, so two instances never deliver events at the same time.
        synchronized (AppStateDispatcher.class) {
            if (!activityListeners.isEmpty()) {
                Iterator iterator = activityListeners.iterator();

                while (iterator.hasNext()) {
                    ActivityListener l = (ActivityListener) iterator.next();
                    // The null check is needed because the add methods do not reject null, and a
                    // Vector stores null like any other element.
                    if (l != null) {
                        l.onActivityCreated(act);
                    }
                }
            }

        }
    }

    public void removeInterstitialListener(InterstitialListener listener) {
        // Vector.remove drops only the first element equal to the argument; null arguments and
        // empty lists are ignored.
        if (listener != null && !interstitialListeners.isEmpty()) {
            interstitialListeners.remove(listener);
        }

    }

    public void dispatchActivityDestroyed(Activity act) {
        synchronized (AppStateDispatcher.class) {
            if (!activityListeners.isEmpty()) {
                Iterator iterator = activityListeners.iterator();

                while (iterator.hasNext()) {
                    ActivityListener l = (ActivityListener) iterator.next();
                    if (l != null) {
                        l.onActivityDestroyed(act);
                    }
                }
            }

        }
    }

    public void removeBannerListener(EventBuilder l) {
        if (l != null && !bannerListeners.isEmpty()) {
            bannerListeners.remove(l);
        }

    }

    public void addInterstitialListener(InterstitialListener listener) {
        // contains compares with equals, so a listener equal to one already registered is not
        // added a second time.
        if (!interstitialListeners.contains(listener)) {
            interstitialListeners.add(listener);
        }

    }

    public void dispatchPause() {
        synchronized (AppStateDispatcher.class) {
            if (!interstitialListeners.isEmpty()) {
                Iterator iterator = interstitialListeners.iterator();

                while (iterator.hasNext()) {
                    InterstitialListener l = (InterstitialListener) iterator.next();
                    if (l != null) {
                        l.onPause();
                    }
                }
            }

        }
    }

    public void dispatchResume() {
        synchronized (AppStateDispatcher.class) {
            if (!interstitialListeners.isEmpty()) {
                Iterator iterator = interstitialListeners.iterator();

                while (iterator.hasNext()) {
                    InterstitialListener l = (InterstitialListener) iterator.next();
                    if (l != null) {
                        l.onResume();
                    }
                }
            }

        }
    }

    public void addBannerListener(EventBuilder bl) {
        if (!bannerListeners.contains(bl)) {
            bannerListeners.add(bl);
        }

    }

    public void removeActivityListener(ActivityListener listener) {
        if (listener != null && !activityListeners.isEmpty()) {
            activityListeners.remove(listener);
        }

    }

    /**
     * Scans in registration order and returns the first listener whose matches accepts the type
     * and key; null is returned when the list is empty or no listener matches.
     */
    public InterstitialListener findInterstitialByKey(int type, String adKey) {
        if (!interstitialListeners.isEmpty()) {
            Iterator iterator = interstitialListeners.iterator();

            while (iterator.hasNext()) {
                InterstitialListener l = (InterstitialListener) iterator.next();
                if (l.matches(type, adKey)) {
                    return l;
                }
            }
        }

        return null;
    }
}
