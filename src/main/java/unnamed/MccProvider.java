/*
 * Reads the mobile country code from the context's current resource configuration, logs it and
 * returns it. Configuration.mcc is 0 when the code is undefined.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Get MCC info
 */
public class MccProvider {

    /**
     * Get Mobile Country Code(MCC)
     */
    public static int getMcc(Context context) {
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        int mcc = config.mcc;
        AppLog.logDebug(StringCodec.decode(""), String.format(StringCodec.decode("")
                , mcc));
        return mcc;
    }
}
