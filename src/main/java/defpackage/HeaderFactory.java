/*
 * Builds the JSON facts object sent with requests, and the okhttp3 headers and body of a JSON
 * post. create gathers package, app, OS, device, locale, network and time facts. createHeaders
 * signs the exact body text and createBody sends that same text, so both must be given the same
 * string. Both treat null as the empty string, which keeps the signature and the body in step.
 */
package defpackage;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.AppNameUtil;
import unnamed.CryptoUtils;
import unnamed.DeviceIdStore;
import unnamed.DeviceVersion;
import unnamed.MccProvider;
import unnamed.ConnectivityUtils;
import unnamed.SystemValueReader;
import unnamed.UserAgentProvider;
import unnamed.VersionChecker;

/** The device and app facts sent with each request to the app's servers, and the request's headers and body. */
public class HeaderFactory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static JSONObject create(Context context) {
        JSONObject header = new JSONObject();
        // A null context yields an empty object rather than an exception.
        if (context == null) {
            return header;
        }
        // A failing put stops the filling there; the fields already put are kept and the object is
        // still returned.
        try {
            String pkg = context.getPackageName();
            header.put("device_id", DeviceIdStore.getOrCreateId(context));
            header.put("package", pkg);
            header.put("app_name", AppNameUtil.getAppName(context, pkg));
            header.put("version_code", AppNameUtil.getVersionCode(context, pkg));
            header.put("sdk_version", VersionChecker.getVersionName());
            header.put("os_version", Build.VERSION.RELEASE);
            header.put("api_level", DeviceVersion.sdkInt);
            header.put("brand", Build.BRAND);
            header.put("model", Build.MODEL);
            header.put("locale", DeviceVersion.getDeviceLocale().toLanguageTag());
            header.put("mcc", MccProvider.getMcc(context));
            header.put("network", ConnectivityUtils.getNetworkTypeName(context));
            header.put("user_agent", UserAgentProvider.getUserAgent());
            header.put("memory", SystemValueReader.readValue());
            // Milliseconds at the moment of the call, so two objects built for the same device
            // differ here.
            header.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return header;
    }

    /** Headers of a JSON post: its type and the body's digest ("sign"), marked when the body is encrypted. */
    public static Headers createHeaders(String body, boolean encrypted) {
        return new Headers.Builder()
                .add("Content-Type", JSON.toString())
                .add("sign", CryptoUtils.hashHex(body == null ? "" : body))
                .add("encrypted", String.valueOf(encrypted))
                .build();
    }

    public static RequestBody createBody(String body) {
        return RequestBody.create(JSON, body == null ? "" : body);
    }
}
