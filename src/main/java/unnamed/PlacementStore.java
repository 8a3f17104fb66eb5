package unnamed;

import java.util.HashMap;

/** The placement controllers, created on first use from the placement's AdSettings; an unknown placement gives null. */
class PlacementStore {
    private final HashMap<Integer, AdController2> placements = new HashMap<>();

    synchronized AdController2 get(int adType) {
        AdController2 controller = placements.get(adType);
        if (controller == null) {
            AdSettings settings = ModuleConfig.getInstance().getSettings().get(adType);
            if (settings == null) return null;
            controller = new AdController2(settings);
            placements.put(adType, controller);
        }
        return controller;
    }
}
