/*
 * Service locator that builds each SDK component when its getter is first called and reuses it
 * afterward. Most constructors receive this object, so components reach each other through it. The
 * application context and the SharedPreferences are set in the constructor; everything else starts
 * as null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.sunflower.im.analytic.AnalyticStrings;

public class SdkComponents implements ServiceLocator2 {
   AnalyticsDataStore dataStore;
   Counter counter;
   SharedPreferences preferences;
   DeviceInfoProvider deviceInfoProvider;
   SessionManager sessionManager;
   PeriodicAlarmScheduler alarmScheduler;
   LazyResolver lazyResolver;
   AnalyticsConfig analyticsConfig;
   MessageFilter messageFilter;
   MessageRouter messageRouter;
   Context context;
   PriorityClassifier classifier;
   TimingConfig timingConfig;

   public SdkComponents(Context context) {
      // Storing the application context keeps a passed Activity from being retained.
      this.context = context.getApplicationContext();
      // The preferences are opened eagerly in MODE_PRIVATE, so getPreferences never returns null.
      this.preferences = this.context.getSharedPreferences(AnalyticStrings.decode(""), Context.MODE_PRIVATE);
   }

   @Override
   public MessageRouter getMessageRouter() {
      if (this.messageRouter == null)
         this.messageRouter = new MessageRouter(this);
      return this.messageRouter;
   }

   @Override
   public AnalyticsConfig getAnalyticsConfig() {
      if (this.analyticsConfig == null)
         this.analyticsConfig = new DefaultAnalyticsConfig();
      return this.analyticsConfig;
   }

   @Override
   public DeviceInfoProvider getDeviceInfoProvider() {
      if (this.deviceInfoProvider == null)
         this.deviceInfoProvider = new DeviceInfoProvider();
      return this.deviceInfoProvider;
   }

   @Override
   public MessageFilter getMessageFilter() {
      if (this.messageFilter == null)
         this.messageFilter = new IdentityStore(this);
      return this.messageFilter;
   }

   @Override
   public SharedPreferences getPreferences() {
      return this.preferences;
   }

   @Override
   public Counter getCounter() {
      if (this.counter == null)
         this.counter = new CounterImpl(this);
      return this.counter;
   }

   @Override
   public AnalyticsDataStore getDataStore() {
      if (this.dataStore == null)
         this.dataStore = new AnalyticsDataStoreImpl(this.context);
      return this.dataStore;
   }

   @Override
   public PeriodicAlarmScheduler getAlarmScheduler() {
      if (this.alarmScheduler != null)
         return this.alarmScheduler;

      // A failed check returns null without caching anything, so the check runs again on every
      // call until it passes.
      if (PeriodicAlarmScheduler.isChannelValid(this.getContext())) {
         this.alarmScheduler = new PeriodicAlarmScheduler(this);
         return this.alarmScheduler;
      } else {
         return null;
      }
   }

   @Override
   public SessionManager getSessionManager() {
      if (this.sessionManager == null)
         this.sessionManager = new SessionManager(this);
      return this.sessionManager;
   }

   @Override
   public Context getContext() {
      return this.context;
   }

   @Override
   public TimingConfig getTimingConfig() {
      if (this.timingConfig == null)
         this.timingConfig = new UploadTimingConfig(this);
      return this.timingConfig;
   }

   @Override
   public LazyResolver getLazyResolver() {
      if (this.lazyResolver == null)
         this.lazyResolver = new LazyResolver(this);
      return this.lazyResolver;
   }

   @Override
   public boolean requirePermission() {
      // Either throws a RuntimeException or returns true; it never returns false.
      if (!PermissionUtils.hasPermission(this.context, AnalyticStrings.decode("")))
         throw new RuntimeException(AnalyticStrings.decode(""));
      return true;
   }

   @Override
   public Classifier getClassifier() {
      // The field is typed PriorityClassifier, but callers get it as a Classifier.
      if (this.classifier == null)
         this.classifier = new PriorityClassifier();
      return this.classifier;
   }

}
