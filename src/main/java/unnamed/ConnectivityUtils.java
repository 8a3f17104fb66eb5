/*
 * Answers network questions for a Context: whether a network is available or connected, whether it
 * is Wi-Fi, its generation code and name, whether a proxy is set and whether a tunnel interface is
 * up. The Context checks share one pattern: a null context or a missing permission gives the
 * negative answer without touching ConnectivityManager. The permission name and service name are
 * decoded strings. getNetworkTypeName builds on getNetworkType by mapping its integer codes onto
 * the NETWORK_ constants. isProxyEnabled and isTunnelActive read system properties and network
 * interfaces instead.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sunflower.im.utils.Strings;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * this handly class use to obtain the network information.
 */

public class ConnectivityUtils {

    /**
     * These are the names getNetworkTypeName returns; each is decoded once, when the class is
     * initialised.
     */
    public static final String NETWORK_UNKNOWN = Strings.decode("");
    public static final String NETWORK_WIFI = Strings.decode("");
    public static final String NETWORK_2G = Strings.decode("");
    public static final String NETWORK_3G = Strings.decode("");
    public static final String NETWORK_4G = Strings.decode("");
    public static final String NETWORK_MOBILE_OTHER = Strings.decode("");

    /**
     * Check the network connection available
     *
     * @param context
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isAvailable = false;
        if (context == null) {
            return isAvailable;
        }
        // Without the permission the answer is false and no manager is queried.
        if (!PermissionUtils.hasPermission(context, Strings.decode(""))) {
            return isAvailable;
        } else {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Strings.decode(""));
            if (connectivity != null) {
                NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
                // Tests isAvailable, which is looser than the isConnected test used by isConnected
                // and isWifiConnected, so a network can count as available here before it is
                // connected.
                if (networkInfo != null && networkInfo.isAvailable()) {
                    isAvailable = true;
                }
            }
            return isAvailable;
        }
    }


    /**
     * check the wifi status
     *
     * @param context
     * @return boolean
     */
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            // The same permission gate applies: the answer is false before any manager lookup.
            if (!PermissionUtils.hasPermission(context, Strings.decode("")) ) {
                return false;
            }

            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Strings.decode(""));
            NetworkInfo info = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
            // Only a connected active network of type Wi-Fi counts; a connected mobile network
            // returns false.
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * check the connection information
     *
     * @param context
     * @return boolean
     */
    public static boolean isConnected(Context context) {
        boolean isConnected = false;
        if (context == null) {
            return isConnected;
        }
        if (!PermissionUtils.hasPermission(context, Strings.decode(""))) {
            return isConnected;
        }

        // Only NoSuchFieldError is caught; it is printed and the result stays false.
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Strings.decode(""));
            NetworkInfo networkinfo = cm != null ? cm.getActiveNetworkInfo() : null;
            if (networkinfo != null && networkinfo.isConnected()) {
                isConnected = true;
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }

        return isConnected;
    }

    /**
     * get the connection type
     *
     * @param context
     * @return int
     */
    public static int getNetworkType(Context context) {
        // Codes: 0 when unknown or unreadable, 1 for Wi-Fi, 2, 3 and 4 for the mobile subtype
        // groups below, and 5 for Ethernet, WiMAX and the other listed types.
        int networkType = 0;
        if (context == null) {
            return networkType;
        }
        if (!PermissionUtils.hasPermission(context, Strings.decode(""))) {
            return networkType;
        }

        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Strings.decode(""));
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network returns 0, the same code as a missing context or permission.
        if (networkInfo != null) {
            int type = networkInfo.getType();
            switch (type) {

                case ConnectivityManager.TYPE_WIFI: {
                    networkType = 1;
                    break;
                }
                case ConnectivityManager.TYPE_MOBILE:
                    // Mobile networks are graded by subtype. For example, EDGE gives 2, HSPA gives
                    // 3 and LTE gives 4.
                    type = networkInfo.getSubtype();
                    switch (type) {

                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            networkType = 2;
                            break;

                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                            networkType = 3;
                            break;

                        case TelephonyManager.NETWORK_TYPE_LTE: {
                            networkType = 4;

                            break;
                        }

                        // A mobile subtype not listed here leaves the code at 0, so
                        // getNetworkTypeName reports it as NETWORK_UNKNOWN.
                        default: {
                            break;
                        }
                    }

                    break;
                case ConnectivityManager.TYPE_ETHERNET:
                    networkType = 5;
                    break;
                case ConnectivityManager.TYPE_WIMAX:
                    networkType = 5;
                    break;
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                case ConnectivityManager.TYPE_DUMMY:
                case ConnectivityManager.TYPE_BLUETOOTH:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:

                    networkType = 5;

                    break;

                // Any other connection type also stays at 0.
                default:

            }
            return networkType;
        }
        return networkType;
    }

    /**
     * check for the connection 'Proxy' is available
     *
     * @param context
     * @return boolean true it is 'Proxy'
     */

    public static boolean isProxyEnabled(Context context) {
        // Before Ice Cream Sandwich the host and port come from android.net.Proxy for the context.
        // From then on they come from two system properties whose names are decoded.
        final boolean islowerICS = Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;

        String proxyAddress;
        int proxyPort;

        if (islowerICS) {
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        } else {
            proxyAddress = System.getProperty(Strings.decode(""));
            String proxyPortRaw = System.getProperty(Strings.decode(""));
            // A missing port property is replaced by a decoded default before parsing.
            if (proxyPortRaw == null) {
                proxyPortRaw = Strings.decode("");
            }
            proxyPort = Integer.parseInt(proxyPortRaw);
        }

        boolean isEnabled = false;
        // A proxy counts as enabled only when the host is non-empty and the port is not -1.
        if (!TextUtils.isEmpty(proxyAddress) && proxyPort != -1) {
            isEnabled = true;
        }
        return isEnabled;
    }
	


    /**
     * check for network tunnel found around
     *
     * @return true it is tunnel
     */
    public static boolean isTunnelActive() {
        // Scans the interfaces that are up and have at least one address. It reports a tunnel when
        // a name equals either of two decoded names, and the loop stops at the first match.
        boolean bIsTunnel = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
                if (netInterfaces != null) {
                    List<NetworkInterface> interfaceList = Collections.list(netInterfaces);
                    for (NetworkInterface intf : interfaceList) {
                        if (intf.isUp()) {
                            if (intf.getInterfaceAddresses().size() != 0) {
                                if (Strings.decode("").equals(intf.getName())
                                        || Strings.decode("").equals(intf.getName())) {
                                    bIsTunnel = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable while listing interfaces is printed, and the answer stays false.
            e.printStackTrace();
        }

        return bIsTunnel;
    }

    public static String getNetworkTypeName(Context context) {
        String networkName = NETWORK_UNKNOWN;

        // Example: a connected LTE network gives code 4 and so NETWORK_4G. A code outside 0 to 5
        // falls to the default and keeps NETWORK_UNKNOWN.
        int type = getNetworkType(context);

        switch (type) {
            case 0:
                networkName = NETWORK_UNKNOWN;
                break;
            case 1:
                networkName = NETWORK_WIFI;
                break;
            case 2:
                networkName = NETWORK_2G;
                break;
            case 3:
                networkName = NETWORK_3G;
                break;
            case 4:
                networkName = NETWORK_4G;
                break;
            case 5:
                networkName = NETWORK_MOBILE_OTHER;
                break;
            default:
                break;
        }

        return networkName;
    }


}
