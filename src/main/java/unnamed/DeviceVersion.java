/*
 * Evaluates, once when the class is initialised, boolean flags that compare the SDK level with
 * fixed API levels. Several flags test the same condition under different names; for example,
 * three separate fields test sdkInt >= 14. Two flags also require Build.VERSION.RELEASE to equal a
 * fixed decoded string. The flags that are not final can be reassigned after class initialisation,
 * so readers see whatever value was written last.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Build;

import com.sunflower.im.utils.Strings;

import java.util.Locale;

/**
 * All members are static, so callers read the flags and call getDeviceLocale directly on the
 * class. The flags are computed in declaration order from sdkInt, which is assigned first.
 */
public class DeviceVersion {


    /**
     * 当前系统 SDK 版本
     */
    public static final int sdkInt =
            Build.VERSION.SDK_INT;
    /**
     * 支持的版本 8+
     */
    public static final boolean isAtLeastApi8 = sdkInt >= 8;
    /**
     * 支持的版本 9+
     */
    public static final boolean isAtLeastApi9 = sdkInt >= 9;
    /**
     * 支持的版本 16+
     */
    public static final boolean isAtLeastApi16 = sdkInt >= 16;
    /**
     * 支持的版本 14+
     */
    public static final boolean isAtLeastApi14 = sdkInt >= 14;
    /**
     * 支持的版本 19+
     */
    public static final boolean isAtLeastApi19 = sdkInt >= 19;
    /**
     * 支持的版本 21+
     */
    public static final boolean isAtLeastApi21 = sdkInt >= 21;
    /**
     * 支持的版本 22+
     */
    public static final boolean isAtLeastApi22 = sdkInt >= 22;
    /**
     * 支持的版本 11+
     */
    public static boolean isAtLeastApi11 = sdkInt >= 11;
    /**
     * 支持的版本 12+
     */
    public static boolean isAtLeastApi12 = sdkInt >= 12;
    /**
     * 支持的版本 14+
     */
    public static boolean isAtLeastApi14Compat = sdkInt >= 14;
    /**
     * 支持的版本 15+，且系统版本号匹配
     */
    public static boolean isApi15WithMatchingRelease = sdkInt >= 15 && Build.VERSION.RELEASE
            .equals(Strings.decode(""));
    /**
     * 支持的版本 18+
     */
    public static final boolean isAtLeastApi18 = sdkInt >= 18;
    /**
     * 是否小于 11
     */
    public static boolean isBelowApi11 = sdkInt < 11;
    /**
     * 支持的版本 8+
     */
    public static final boolean isAtLeastApi8Flag = sdkInt >= 8;
    /**
     * 支持的版本 9+
     */
    public static final boolean isAtLeastApi9Flag = sdkInt >= 9;
    /**
     * 支持的版本 11+
     */
    public static final boolean isAtLeastApi11Flag = sdkInt >= 11;
    /**
     * 支持的版本 12+
     */
    public static final boolean isAtLeastApi12Flag = sdkInt >= 12;
    /**
     * 支持的版本 13+
     */
    public static final boolean isAtLeastApi13 = sdkInt >= 13;
    /**
     * 支持的版本 14+
     */
    public static final boolean isAtLeastApi14Flag = sdkInt >= 14;
    /**
     * 支持的版本 15+
     */
    public static final boolean isAtLeastApi15 = sdkInt >= 15;
    /**
     * 支持的版本 15+，且系统版本号匹配
     */
    public static final boolean isApi15ReleaseExact =
            sdkInt >= 15 && Build.VERSION.RELEASE.equals(Strings.decode(""));
    /**
     * 支持的版本 16+
     */
    public static final boolean isAtLeastApi16Flag = sdkInt >= 16;
    /**
     * 支持的版本 17+
     */
    public static final boolean isAtLeastApi17 = sdkInt >= 17;
    /**
     * 支持的版本 18+
     */
    public static final boolean isAtLeastApi18Flag = sdkInt >= 18;
    /**
     * 支持的版本 19+
     */
    public static final boolean isAtLeastApi19Flag = sdkInt >= 19;
    /**
     * 支持的版本 21+
     */
    public static final boolean isAtLeastApi21Flag = sdkInt >= 21;
    /**
     * 支持的版本 22+
     */
    public static final boolean isAtLeastApi22Flag = sdkInt >= 22;
    /**
     * 支持的版本 23+
     */
    public static final boolean isAtLeastApi23 = sdkInt >= 23;
    /**
     * 是否等于 23
     */
    public static final boolean isApi23Exactly = sdkInt == 23;
    /**
     * 是否小于 11
     */
    public static boolean isBelowApi11Flag = sdkInt < 11;
    /**
     * 是否小于 14
     */
    public static boolean isBelowApi14 = sdkInt < 14;
    /**
     * 是否小于 16
     */
    public static boolean isBelowApi16 = sdkInt < 16;
    /**
     * 是否小于 19
     */
    public static boolean isBelowApi19 = sdkInt < 19;
    /**
     * 是否小于 20
     */
    public static boolean isBelowApi20 = sdkInt < 20;
    /**
     * 是否小于 21
     */
    public static boolean isBelowApi21 = sdkInt < 21;


    /**
     * On API 24 and later, this returns the first entry of the system configuration's locale list.
     * Below that, it returns the JVM default Locale. Resources.getSystem() reflects the device
     * configuration, not an app's own resources.
     */
    public static Locale getDeviceLocale(){
        // This reads Build.VERSION.SDK_INT directly instead of the sdkInt field, but both hold the
        // same value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        } else{
            return Locale.getDefault();
        }
    }


}
