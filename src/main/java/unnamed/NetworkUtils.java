/*
 * Static device checks. isProxyEnabled reads the JVM http proxy properties on API 14 and later, or
 * the legacy Proxy API on older versions. It reports a proxy only when the host is non-empty and
 * the port is not -1. isVpnActive scans network interfaces for an up tun0 or ppp0 interface with
 * at least one address. getMobileCountryCode returns the configuration's mcc.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

public class NetworkUtils {
    public static boolean isProxyEnabled(Context context) {
        String proxyAddress;
        int port = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portString = System.getProperty("http.proxyPort");
            // A missing port property is treated as -1, which makes the result false.
            port = Integer.parseInt(portString != null ? portString : "-1");
        } else {
            proxyAddress = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }
        if (TextUtils.isEmpty(proxyAddress) || port == -1) {
            return false;
        }
        return true;
    }

    public static boolean isVpnActive() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return false;
        }
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            if (nis == null) {
                return false;
            }
            for (NetworkInterface intf : Collections.list(nis)) {
                if (intf.isUp() && intf.getInterfaceAddresses().size() != 0 && ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName()))) {
                    return true;
                }
            }
            return false;
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    public static int getMobileCountryCode(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Configuration.mcc is 0 when no country code is defined.
        return configuration.mcc;
    }
}
