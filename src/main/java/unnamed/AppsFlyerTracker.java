/*
 * Sets up attribution tracking with the AppsFlyer SDK when the app's initializers run. initialize
 * reads a dev key from the default config, then starts the SDK with the single shared instance as
 * its conversion listener. It also stores the SDK's UID in AttributionStore and later gives the
 * SDK a customer user id once DeviceIdStore supplies one.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.sunflower.im.channel.ChannelStrings;

import org.json.JSONObject;

public class AppsFlyerTracker extends BaseInitializer implements AppsFlyerConversionListener {
    /**
     * Created eagerly, so the same object is handed to the SDK as its listener and returned by
     * getInstance.
     */
    private static final AppsFlyerTracker INSTANCE = new AppsFlyerTracker();
    public static String[] eventKeys = {ChannelStrings.decode(""), ChannelStrings.decode(""), ChannelStrings.decode(""), ChannelStrings.decode(""), ChannelStrings.decode(""), ChannelStrings.decode("")};
    public static String[] userKeys = {ChannelStrings.decode(""), ChannelStrings.decode("")};

    public static AppsFlyerTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Used as the callback for DeviceIdStore.requestId, so the customer id is set only when that
     * id arrives.
     */
    private static void setUserId(String id) {
        // 为用户分配唯一 ID
        AppsFlyerLib.getInstance().setCustomerUserId(id);
    }


    public @Override
    void initialize(Context context) {
        super.initialize(context);

        JSONObject config = FsConfigLoader.loadDefaultConfig(context);
        // A missing nested object is treated like a missing key, and devKey becomes "".
        JSONObject jsonObject = config.optJSONObject(ChannelStrings.decode(""));
        String devKey = jsonObject == null ? "" : jsonObject.optString(ChannelStrings.decode(""));
        // An empty key throws before any SDK call, so initialization stops here and no UID is
        // stored.
        if (TextUtils.isEmpty(devKey)) {
            throw new RuntimeException(ChannelStrings.decode(""));
        }
        // Registers INSTANCE as the conversion listener, and it has to come before start so start
        // uses the configured instance.
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance().init(devKey, INSTANCE, context);
        String appsFlyerUID = appsFlyer.getAppsFlyerUID(context);
        AttributionStore.getInstance(context).setAppsFlyerUid(appsFlyerUID);
        // start takes an Application, so the application context is cast rather than passing the
        // given context through.
        Application application = (Application) context.getApplicationContext();
        appsFlyer.start(application, devKey);
        appsFlyer.setCollectIMEI(false);
        DeviceIdStore.requestId(context, AppsFlyerTracker::setUserId);
    }
}
