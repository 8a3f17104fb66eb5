/*
 * Runs once per process: stores the application in AppGlobals, applies the default language, then
 * starts the SDKs, trackers, configs and fission modules in a fixed order, and fills AppRuntime's
 * notification hooks before NotificationBarHandler starts. Baptery is started last.
 */
package com.dralaza.caslot;

import android.app.Application;

import com.im.pro.ab.ServiceLocator;
import com.selterix.impl.ABListenerImpl;

import pritavel.Baptery;
import unnamed.FissionRewardParams;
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
import unnamed.SdkInitializer;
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
        LocaleManager.initWith(this, AppLanguage.DEFAULT);
        SdkInitializer.initialize(this);
        // The two attribution trackers start only when AppEnv enables them; the install-referrer
        // tracker always starts.
        if (AppEnv.isAppsFlyerEnabled()) {
            AppsFlyerTracker.getInstance().initialize(this);
        }
        if (AppEnv.isAdjustEnabled()) {
            AdjustAttributionHandler.getInstance().initialize(this);
        }
        InstallReferrerTracker.getInstance().initialize(this);
        CrashReportHelper.init(this);
        SettingsLoader.getInstance().init(this);
        // The remote config gets its own cache, named remote_config.
        RemoteConfigLoader.instance.init(this, InstanceCache.getInstance(this, "remote_config"));
        AdSdkManager.getInstance().init(this);
        FissionRewardParams.getInstance().init(this);
        FissionManager.getInstance().init(this);
        // The template, the two loggers and the service class go into AppRuntime before
        // NotificationBarHandler.init runs.
        AppRuntime.resourceConfig = new SpinNotificationTemplate();
        AppRuntime.debugLogger = new AndroidLogger();
        AppRuntime.eventLogger = new NotificationEvents();
        AppRuntime.serviceConfig.serviceClass = PersistentNotificationService.class;
        NotificationBarHandler.INSTANCE.init(this);
        // the A/B config "push" turns the notifications on; the earn flag stays as the game last set it
        ServiceLocator.getInstance().addAbListener("push", ABListenerImpl.create((key, content) -> NotificationBarHandler.INSTANCE
                .onAbTriggered(this, content, ConfigManager.INSTANCE.isEarnEnabled()), "push"), true);
        // Starts Baptery only after every other part above has been set up.
        Baptery.start(this);
    }
}
