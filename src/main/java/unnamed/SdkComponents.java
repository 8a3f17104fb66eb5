package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.sunflower.im.analytic.AnalyticStrings;

public class SdkComponents implements ServiceLocator2 {
   DataStore2 dataStore;
   Counter configProvider;
   SharedPreferences preferences;
   DeviceInfoProvider deviceInfoProvider;
   SessionManager sessionManager;
   PeriodicAlarmScheduler sdkBridge;
   LazyResolver networkClient;
   EventLogger eventLogger;
   MessageFilter storageManager;
   MessageRouter userManager;
   Context context;
   PriorityClassifier resourceProvider;
   TimingConfig timerManager;

   public SdkComponents(Context context) {
      this.context = context.getApplicationContext();
      this.preferences = this.context.getSharedPreferences(AnalyticStrings.decode(""), Context.MODE_PRIVATE);
   }

   @Override
   public MessageRouter getCacheStore() {
      if (this.userManager == null)
         this.userManager = new MessageRouter(this);
      return this.userManager;
   }

   @Override
   public EventLogger getConfig() {
      if (this.eventLogger == null)
         this.eventLogger = new DefaultEventLogger();
      return this.eventLogger;
   }

   @Override
   public DeviceInfoProvider getTracker() {
      if (this.deviceInfoProvider == null)
         this.deviceInfoProvider = new DeviceInfoProvider();
      return this.deviceInfoProvider;
   }

   @Override
   public MessageFilter getPolicy() {
      if (this.storageManager == null)
         this.storageManager = new IdentityStore(this);
      return this.storageManager;
   }

   @Override
   public SharedPreferences getPreferences() {
      return this.preferences;
   }

   @Override
   public Counter getSessionStore() {
      if (this.configProvider == null)
         this.configProvider = new CounterImpl(this);
      return this.configProvider;
   }

   @Override
   public DataStore2 getNetworkInfo() {
      if (this.dataStore == null)
         this.dataStore = new DataStoreImpl(this.context);
      return this.dataStore;
   }

   @Override
   public PeriodicAlarmScheduler getClock() {
      if (this.sdkBridge != null)
         return this.sdkBridge;

      if (PeriodicAlarmScheduler.isChannelValid(this.getContext())) {
         this.sdkBridge = new PeriodicAlarmScheduler(this);
         return this.sdkBridge;
      } else {
         return null;
      }
   }

   @Override
   public SessionManager getReporter() {
      if (this.sessionManager == null)
         this.sessionManager = new SessionManager(this);
      return this.sessionManager;
   }

   @Override
   public Context getContext() {
      return this.context;
   }

   @Override
   public TimingConfig getExecutor() {
      if (this.timerManager == null)
         this.timerManager = new UploadTimingConfig(this);
      return this.timerManager;
   }

   @Override
   public LazyResolver getAnalytics() {
      if (this.networkClient == null)
         this.networkClient = new LazyResolver(this);
      return this.networkClient;
   }

   @Override
   public boolean isDebug() {
      if (!PermissionUtils.hasPermission(this.context, AnalyticStrings.decode("")))
         throw new RuntimeException(AnalyticStrings.decode(""));
      return true;
   }

   @Override
   public Classifier getStore() {
      if (this.resourceProvider == null)
         this.resourceProvider = new PriorityClassifier();
      return this.resourceProvider;
   }

}
