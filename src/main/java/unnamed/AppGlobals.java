/*
 * Holds process-wide static references to the application, a context and an app label. Callers
 * store and read them through paired static accessors with no locking. Each getter returns null
 * until its setter has run, and a later set replaces the earlier value for every caller.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import javax.security.auth.x500.X500Principal;

public class AppGlobals {
    private static String appLabel;
    private static Application application;
    private static Context context;
    private static final X500Principal debugPrincipal = new X500Principal("CN=Android Debug,O=Android,C=US");

    public static String getAppLabel() {
        return appLabel;
    }

    public static void setAppLabel(String appLabel) {
        AppGlobals.appLabel = appLabel;
    }

    public static void setApplication(Application application) {
        AppGlobals.application = application;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppGlobals.context = context;
    }

    public static Application getApplication() {
        return application;
    }
}
