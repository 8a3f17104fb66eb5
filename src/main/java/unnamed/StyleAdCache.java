/*
 * Keeps ad controllers in lists keyed by their style and hands out the first available controller
 * of a style. It drops unavailable controllers on request through one shared instance. The lists
 * are copy-on-write, so iterating them while other calls add or remove does not throw.
 */
package unnamed;

import com.im.fox.ad.style.Style;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Ad cache grouping ad controllers by style */
public class StyleAdCache {
    private static StyleAdCache instance;
    /**
     * A style's list is created on its first add and stays in the map even after it empties.
     */
    private HashMap<Style, CopyOnWriteArrayList<AdController3>> adsByStyle =
            new HashMap<>();

    public static synchronized StyleAdCache getInstance() {
        if (instance == null) {
            instance = new StyleAdCache();
        }
        return instance;
    }

    public AdController3 getReadyAd(Style style, String placementId) {
        CopyOnWriteArrayList<AdController3> controllers = adsByStyle.get(style);
        if (controllers == null || controllers.isEmpty()) {
            return null;
        }
        // Walks in insertion order, so the earliest added controller that reports available wins,
        // and null entries are skipped.
        for (AdController3 controller : controllers) {
            if (controller != null && controller.isAvailable()) {
                return controller;
            }
        }
        return null;
    }

    public void clearAll() {
        if (adsByStyle == null || adsByStyle.size() == 0) {
            return;
        }
        // Each style gives up at most one unavailable controller per call.
        for (Style type : adsByStyle.keySet()) {
            removeIdle(type);
        }
    }

    public void add(AdController3 controller) {
        CopyOnWriteArrayList<AdController3> controllers =
                adsByStyle.get(controller.getStyle());
        if (controllers == null) {
            controllers = new CopyOnWriteArrayList<>();
            adsByStyle.put(controller.getStyle(), controllers);
        }
        // Duplicates are not checked, so a controller added twice appears twice.
        controllers.add(controller);
    }

    /** Removes the first controller of the style that is no longer available */
    public void removeIdle(Style type) {
        if (type != null) {
            CopyOnWriteArrayList<AdController3> list = adsByStyle.get(type);
            if (list == null || list.size() == 0) {
                return;
            }
            // The loop runs over a snapshot of the copy-on-write list, so removing from the list
            // inside it is allowed. Returning right after the removal limits it to one.
            for (AdController3 controller : list) {
                if (controller != null && !controller.isAvailable()) {
                    list.remove(controller);
                    return;
                }
            }
        }
    }

    public void remove(AdController3 controller) {
        CopyOnWriteArrayList<AdController3> list =
                adsByStyle.get(controller.getStyle());
        if (list == null || list.size() == 0) {
            return;
        }
        // Removes only the first entry equal to the controller.
        list.remove(controller);
    }

    public HashMap<Style, CopyOnWriteArrayList<AdController3>> getAds() {
        // Returns the live map, so changes the caller makes show here.
        return adsByStyle;
    }
}
