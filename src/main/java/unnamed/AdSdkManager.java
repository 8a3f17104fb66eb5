/*
 * Process-wide entry point for the ad layer. getInstance lazily creates one manager. init runs
 * once: it stores the application context, starts loading each configured placement whose module
 * qualifies, then sets up lifecycle tracking, Firebase and settings. Placement controllers come
 * from a shared store keyed by ad type. Listener calls are forwarded to the AdManager registry
 * taken at construction.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sunflower.im.business.BusinessStrings;

import java.util.HashMap;

public class AdSdkManager {
	public static final String TAG = BusinessStrings.resolve("");

	/**
	 * Volatile so that the double-checked locking in getInstance publishes a fully built manager
	 * to other threads.
	 */
	private static volatile AdSdkManager instance;

	/**
	 * Set before any work in init, so a second call returns at once even if loading fails.
	 */
	private boolean initialized;

	private ModuleConfig configManager;

	private PlacementStore placementStore = new PlacementStore();

	private RequestPool requestPool = new RequestPool();

	private AdManager listenerRegistry;

	private Context appContext;

    private AdSdkManager() {
    	this.listenerRegistry = AdManager.getInstance();
    }

    /**
     * Reads the static instance directly, so getInstance must have run first, and the value stays
     * null until init.
     */
    public static Context getAppContext() {
    	return instance.appContext;
    }

    private void loadPlacements(Context context) {
    	try {
    		HashMap<Integer, AdSettings> modules = 
    			ModuleConfig.getInstance().getModules();
	    	// A null or empty module map leaves every placement unloaded without error.
	    	if (modules == null || modules.isEmpty()) return;

	    	for (Integer moduleId : modules.keySet()) {
	    		AdSettings module = modules.get(moduleId);
	    		// Only modules that pass this check get a controller, a context and a fetch; the
	    		// rest are just logged.
	    		if (module.hasTertiaryKeyword()) {
	    			if (AppLog.isLoggable()) {
	    				AppLog.logInfo(TAG, 
	    					BusinessStrings.resolve("") + module.adType);
	    			}
	    			AdController2 controller = 
	    				getAdByPlacement(module.adType);
	    			controller.getConfig().setContext(context);
	    			controller.fetchAd();
	    		} else {
	    			if (AppLog.isLoggable()) {
	    				AppLog.logInfo(TAG, 
	    					BusinessStrings.resolve("") + module.adType);
	    			}
	    		}
	    	}
    	} catch (Exception e) {
    		e.printStackTrace();
    		AppLog.logInfo(TAG, 
					BusinessStrings.resolve("") + e.getMessage());
    	}
    }

    public static AdSdkManager getInstance() {
        if (instance == null) {
        	synchronized (AdSdkManager.class) {
        		if (instance == null) {
        			instance = new AdSdkManager();
        		}
        	}
        }
        return instance;
    }

    public RequestPool getRequestPool() {
        return requestPool;
    }

    public synchronized AdController2 getAdByPlacement(int adType) {
        return placementStore.get(adType);
    }

    public void addListener(int placement, @NonNull AdEventListener3 listener) {
        listenerRegistry.register(placement, listener);
    }

    public void init(Context context) {
    	if (initialized) return;
    	initialized = true;

    	// Stored before placements load, so it is already available to anything that calls
    	// getAppContext during loading.
    	appContext = context.getApplicationContext();
    	configManager = ModuleConfig.getInstance();

    	loadPlacements(context);

        IronSourceLifecycleTracker.initialize(context);

        if (AppLog.isLoggable()) {
        	DiagnosticReporter.buildReport(context);
        }

        FirebaseWrapper.getInstance().init(context);
        SettingsManager.getInstance().init(context);
    }

    public synchronized void removeListener(int placement, 
    	@NonNull AdEventListener3 listener) {
        listenerRegistry.unregister(placement, listener);
    }
}
