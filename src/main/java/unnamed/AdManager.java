/*
 * Keeps, for each placement id, the list of AdEventListener3 objects that want its ad events, and
 * builds a dispatcher listener that forwards every event to all of them. register, unregister and
 * the snapshot read share one lock. The dispatcher takes a fresh copy on each event, so listeners
 * added or removed later still take effect. A listener may also unregister itself while it is
 * being called without breaking the loop.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Per-placement registry of ad event listeners (the placement's controller, its daily counter, its request runner and
 * listeners added through AdSdkManager.addListener). An adapter's events reach all of them through dispatcher(id).
 */
public class AdManager {
    private static AdManager instance;
    private final HashMap<Integer, List<AdEventListener3>> listeners = new HashMap<>();

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * The placement's list is created on first use, and a listener already present is not added
     * twice, so it hears each event once.
     */
    public synchronized void register(int placement, AdEventListener3 listener) {
        List<AdEventListener3> list = listeners.get(placement);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(placement, list);
        }
        if (!list.contains(listener)) list.add(listener);
    }

    public synchronized void unregister(int placement, AdEventListener3 listener) {
        List<AdEventListener3> list = listeners.get(placement);
        if (list != null) list.remove(listener);
    }

    /**
     * Returns a copy taken under the lock, or an empty list for an unknown placement, so the
     * forwarding loops never iterate the live list.
     */
    private synchronized List<AdEventListener3> get(int placement) {
        List<AdEventListener3> list = listeners.get(placement);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The listener a placement's requests report to: it hands each event to every listener of the placement. */
    AdEventListener3 dispatcher(final int placement) {
        // Holds no state but the placement id, so any number of dispatchers for one placement
        // reach the same listeners.
        return new AdEventListener3() {
            @Override
            public void onAdClicked(AdController3 ad) {
                for (AdEventListener3 l : get(placement)) l.onAdClicked(ad);
            }

            @Override
            public void onAdClosed(AdController3 ad) {
                for (AdEventListener3 l : get(placement)) l.onAdClosed(ad);
            }

            @Override
            public void onAdFail(EventType eventType) {
                for (AdEventListener3 l : get(placement)) l.onAdFail(eventType);
            }

            @Override
            public void onAdFinish(AdController3 ad) {
                for (AdEventListener3 l : get(placement)) l.onAdFinish(ad);
            }

            @Override
            public void onAdShowFailed(AdController3 ad, EventType eventType) {
                for (AdEventListener3 l : get(placement)) l.onAdShowFailed(ad, eventType);
            }

            @Override
            public void onAdShowed(AdController3 ad) {
                for (AdEventListener3 l : get(placement)) l.onAdShowed(ad);
            }

            @Override
            public void onRewarded(AdController3 ad, RewardData reward) {
                for (AdEventListener3 l : get(placement)) l.onRewarded(ad, reward);
            }
        };
    }
}
