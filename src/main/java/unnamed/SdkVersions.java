/*
 * Static helpers that each return a version or status string for an ad SDK. They share no state
 * and can be called in any order. Most catch Throwable and fall back to a decoded default, so an
 * SDK missing at runtime or a failing call yields that default instead of crashing. The two
 * reflection helpers instead return null and print the stack trace.
 */
package unnamed;

import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.smaato.sdk.core.SmaatoSdk;
import com.sunflower.im.ad.AdStrings;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Method;

import net.pubnative.lite.sdk.HyBid;

import sg.bigo.ads.BigoAdSdk;

public class SdkVersions {
    /**
     * Reports whether a class named by a decoded string can be loaded. It returns one decoded
     * string on success and keeps the initial one otherwise.
     */
    public static String isSdkPresent() {
        String res = AdStrings.decode("");
        try {
            // Class.forName throws when the class is absent. The reassignment below is then
            // skipped and the initial value is returned.
            Class.forName(AdStrings.decode(""));
            res = AdStrings.decode("");
        } catch (Throwable t) {
        }
        return res;
    }

    public static String getHyBidVersion() {
        String res = AdStrings.decode("");
        try {
            // Catching Throwable also covers NoClassDefFoundError, which is thrown when the HyBid
            // library is not present at runtime.
            res = HyBid.getHyBidVersion();
        } catch (Throwable t) {
        }
        return res;
    }

    public static String getInMobiVersion() {
        String res = AdStrings.decode("");
        try {
            res = InMobiSdk.getVersion();
        } catch (Throwable t) {
        }
        return res;
    }

    public static String getIronSourceVersion() {
        String res = AdStrings.decode("");
        try {
            res = IronSourceUtils.getSDKVersion();
        } catch (Throwable t) {
        }
        return res;
    }

    /**
     * Both values are decoded constants, so the result never comes from an SDK. The try only
     * guards the decode call itself.
     */
    public static String getTertiaryFallbackVersion() {
        String res = AdStrings.decode("");
        try {
            res = AdStrings.decode("");
        } catch (Throwable t) {
        }
        return res;
    }

    public static String getBigoVersion() {
        String res = AdStrings.decode("");
        try {
            res = BigoAdSdk.getSDKVersionName();
        } catch (Throwable t) {
        }
        return res;
    }

    /**
     * Finds a class and a no-argument declared method by decoded names, then invokes it with the
     * Class object as receiver. Java ignores that receiver when the method is static.
     */
    public static String reflectSdkVersion() {
        String version = null;
        try {
            Class<?> builderClass = Class.forName(AdStrings.decode(""));
            Method dynMethod = builderClass.getDeclaredMethod(AdStrings.decode(""));
            Object result = dynMethod.invoke(builderClass);
            // If the call returns null, toString throws a NullPointerException. It is caught and
            // null is returned.
            version = result.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return version;
    }

    public static String getChartboostVersion() {
        String res = AdStrings.decode("");
        try {
            res = Chartboost.getSDKVersion();
        } catch (Throwable t) {
        }
        return res;
    }

    /**
     * Same reflection steps as reflectSdkVersion, with its own decoded class and method names.
     */
    public static String reflectSdkVersionAlt() {
        String version = null;
        try {
            Class<?> builderClass = Class.forName(AdStrings.decode(""));
            Method dynMethod = builderClass.getDeclaredMethod(AdStrings.decode(""));
            Object result = dynMethod.invoke(builderClass);
            version = result.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return version;
    }

    public static String getFallbackVersion() {
        String res = AdStrings.decode("");
        try {
            res = AdStrings.decode("");
        } catch (Throwable t) {
        }
        return res;
    }

    public static String getUnityAdsVersion() {
        String res = AdStrings.decode("");
        try {
            res = UnityAds.getVersion();
        } catch (Throwable t) {
        }
        return res;
    }

    public static String getTikTokVersion() {
        String res = AdStrings.decode("");
        try {
            // If getAdManager returns null, the resulting exception is caught and the default is
            // kept.
            res = TTAdSdk.getAdManager().getSDKVersion();
        } catch (Throwable t) {
        }
        return res;
    }

    public static String getDefaultVersion() {
        String res = AdStrings.decode("");
        try {
            res = AdStrings.decode("");
        } catch (Throwable t) {
        }
        return res;
    }

    /**
     * There is no try here, so an exception from decode reaches the caller.
     */
    public static String getConstantVersion() {
        return AdStrings.decode("");
    }

    public static String getAppLovinVersion() {
        String res = AdStrings.decode("");
        try {
            // Reading the static field still sits inside the try, so a missing AppLovin class
            // falls back to the default.
            res = AppLovinSdk.VERSION;
        } catch (Throwable t) {
        }
        return res;
    }

    public static String getSecondaryFallbackVersion() {
        String res = AdStrings.decode("");
        try {
            res = AdStrings.decode("");
        } catch (Throwable t) {
        }
        return res;
    }

    public static String getSmaatoVersion() {
        String res = AdStrings.decode("");
        try {
            res = SmaatoSdk.getVersion();
        } catch (Throwable t) {
        }
        return res;
    }
    
    public static String getPlaceholderVersion() {
        String res = AdStrings.decode("");
        try {
            res = AdStrings.decode("");
        } catch (Throwable t) {
        }
        return res;
    }

    public static String getInneractiveVersion() {
        String res = AdStrings.decode("");
        try {
            res = InneractiveAdManager.getVersion();
        } catch (Throwable t) {
        }
        return res;
    }
}
