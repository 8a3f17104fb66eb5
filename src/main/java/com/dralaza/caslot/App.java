package com.dralaza.caslot;

import android.app.Application;

import com.im.pro.ab.ServiceLocator;
import com.selterix.impl.ABListenerImpl;

import pritavel.Baptery;
import unnamed.AdManager2;
import unnamed.AdSdkManager;
import unnamed.AndroidLogger;
import unnamed.AppGlobals;
import unnamed.AppLanguage;
import unnamed.AdjustAttributionHandler;
import unnamed.AppEnv;
import unnamed.AppRuntime;
import unnamed.AppsFlyerTracker;
import unnamed.ConfigManager;
import unnamed.CrashReportHelper;
import unnamed.FissionManager;
import unnamed.InstallReferrerTracker;
import unnamed.InstanceCache;
import unnamed.LocaleManager;
import unnamed.NotificationBarHandler;
import unnamed.NotificationEvents;
import unnamed.PersistentNotificationService;
import unnamed.RemoteConfigLoader;
import unnamed.SdkInitializer3;
import unnamed.SettingsLoader;
import unnamed.SpinNotificationTemplate;

/** The app's start: sets up what the parts need before the game's activity comes up. */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.setApplication(this);
        AppGlobals.setContext(this);
        AppGlobals.setAppLabel(getString(R.string.app_name));
        LocaleManager.initWith(this, AppLanguage.DEFAULT); // the language the game saved (bridge)
        SdkInitializer3.initialize(this); // analytics hub, its queue and upload, sessions; version check (analytics); A/B configs and server clock (bridge)
        if (AppEnv.isAppsFlyerEnabled()) { // attribution, each as its config section gates it (analytics)
            AppsFlyerTracker.getInstance().initialize(this);
        }
        if (AppEnv.isAdjustEnabled()) {
            AdjustAttributionHandler.getInstance().initialize(this);
        }
        InstallReferrerTracker.getInstance().initialize(this);
        CrashReportHelper.init(this); // crash reporting, app id from the client config (analytics)
        if (getObbDir() != null) { // no shared storage: the debug switches stay unset
            SettingsLoader.getInstance().init(this); // debug switches (config)
        }
        RemoteConfigLoader.instance.init(this, InstanceCache.getInstance(this, "remote_config")); // ad-group config (config)
        AdSdkManager.getInstance().init(this); // ad placements, their limits and the ad networks (adcore)
        AdManager2.getInstance().init(this); // share and reward: its reward parameters and its model (fission)
        FissionManager.getInstance().init(this);
        AppRuntime.resourceConfig = new SpinNotificationTemplate(); // notifications (config)
        AppRuntime.debugLogger = new AndroidLogger();
        AppRuntime.eventLogger = new NotificationEvents();
        AppRuntime.serviceConfig.serviceClass = PersistentNotificationService.class;
        NotificationBarHandler.INSTANCE.init(this);
        // the A/B config "push" turns the notifications on; the earn flag stays as the game last set it
        ServiceLocator.getInstance().addAbListener("push", ABListenerImpl.create((key, content) -> NotificationBarHandler.INSTANCE
                .onAbTriggered(this, content, ConfigManager.INSTANCE.isEarnEnabled()), "push"), true);
        Baptery.start(this); // keep-alive: the sync account's 5-second jobs (system)
    }
}
