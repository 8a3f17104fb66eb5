/*
 * Queries the install referrer API and reports ad campaign attribution from the result. initialize
 * hands the context to the base class and then connects. The connection listener either reads the
 * referrer or, on a transient failure or a disconnect, schedules a reconnect five seconds later on
 * the main thread. fetchReferrer parses the referrer into key/value pairs and, when a campaign key
 * and an ads id are present, passes source, ads id, ad group and name to report. All attempts
 * share one retry counter on the singleton.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.sunflower.im.channel.ChannelStrings;

import java.util.LinkedHashMap;

public final class InstallReferrerTracker extends BaseInitializer {

    private InstallReferrerClient referrerClient;
    /**
     * Counts scheduled retries across all connection attempts; a reconnect is posted only while
     * the count stays below 5.
     */
    private short retryCount;
    /**
     * Eagerly created singleton; the private constructor leaves getInstance as the only way to
     * obtain it.
     */
    private final static InstallReferrerTracker INSTANCE = new InstallReferrerTracker();

    private InstallReferrerTracker() {
    }

    private void connect() {
        AppLog.logDebug(ChannelStrings.decode(""), ChannelStrings.decode(""));
        // Builds a new client on every attempt from the inherited context, which initialize passes
        // to the base class just before connecting.
        referrerClient = InstallReferrerClient.newBuilder(this.context).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int code) {
                String msg;
                boolean shouldRetry = false;
                switch (code) {
                    // Only a successful setup reads the referrer. The connection is ended below in
                    // every case, after fetchReferrer has already returned.
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        msg = ChannelStrings.decode("");
                        fetchReferrer();
                        break;
                    // Treated as permanent, so no retry follows.
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        msg = ChannelStrings.decode("");
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        msg = ChannelStrings.decode("");
                        shouldRetry = true;
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                        msg = ChannelStrings.decode("");
                        shouldRetry = true;
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
                        msg = ChannelStrings.decode("");
                        shouldRetry = true;
                        break;
                    default:
                        msg = "";
                        break;
                }
                AppLog.logDebug(ChannelStrings.decode(""), ChannelStrings.decode("") + msg);
                referrerClient.endConnection();
                if (shouldRetry) {
                    scheduleRetry();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                AppLog.logDebug(ChannelStrings.decode(""), ChannelStrings.decode(""));
                scheduleRetry();
            }
        });
    }

    private void reconnect() {
        connect();
    }

    public static InstallReferrerTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Splits the referrer into ordered key/value pairs, choosing the pair and key/value separators
     * by which candidate the string contains. A pair without a separator maps to an empty value. A
     * pair that splits into more than two parts keeps the first part as key and rejoins the rest
     * with the separator, adding no separator before the first non-empty part. Null or empty input
     * gives an empty map, and a repeated key keeps its last value but its first position.
     */
    static LinkedHashMap<String, String> parseReferrer(String referrer) {
        LinkedHashMap<String, String> argumentsMap = new LinkedHashMap<>();
        if (TextUtils.isEmpty(referrer)) {
            return argumentsMap;
        }
        String comma = ChannelStrings.decode("");
        if (referrer.contains(ChannelStrings.decode(""))) {
            comma = ChannelStrings.decode("");
        } else if (referrer.contains(ChannelStrings.decode(""))) {
            comma = ChannelStrings.decode("");
        }
        final String[] pairs = referrer.split(comma);
        String eq = ChannelStrings.decode("");
        if (referrer.contains(ChannelStrings.decode(""))) {
            eq = ChannelStrings.decode("");
        } else {
            if (referrer.contains(ChannelStrings.decode(""))) {
                eq = ChannelStrings.decode("");
            }
        }
        for (final String pair : pairs) {
            // String.split treats the separator as a regular expression and drops trailing empty
            // parts, so a pair that ends in the separator yields one part and an empty value.
            final String keyValue[] = pair.split(eq);
            String v;
            String k;
            if (keyValue.length == 1) {
                k = keyValue[0];
                v = "";
            } else if (keyValue.length == 2) {
                argumentsMap.put(keyValue[0], keyValue[1]);
                continue;
            } else {
                if (keyValue.length <= 2) {
                    continue;
                }
                k = keyValue[0];
                final StringBuilder vBuilder = new StringBuilder();
                for (int i = 0; i < keyValue.length; i++) {
                    if (i > 0) {
                        if (vBuilder.length() > 0) {
                            vBuilder.append(eq);
                        }
                        vBuilder.append(keyValue[i]);
                    }
                }
                v = vBuilder.toString();
            }
            argumentsMap.put(k, v);
        }
        return argumentsMap;
    }

    private void fetchReferrer() {
        try {
            ReferrerDetails referrerDetail = referrerClient.getInstallReferrer();
            String referrer = referrerDetail.getInstallReferrer();
            if (!TextUtils.isEmpty(referrer)) {
                AppLog.logDebug(ChannelStrings.decode(""), ChannelStrings.decode("") + referrer);
            }
            long referrerClickTime = referrerDetail.getReferrerClickTimestampSeconds();
            long appInstallTime = referrerDetail.getInstallBeginTimestampSeconds();
            boolean instantExperienceLaunched = referrerDetail.getGooglePlayInstantParam();
            final LinkedHashMap<String, String> hashMap = parseReferrer(referrer);
            // Attribution is reported only when one of two campaign keys is present and the ads id
            // is non-empty; a missing name or ad group becomes an empty string.
            if (hashMap.containsKey(ChannelStrings.decode("")) || hashMap.containsKey(ChannelStrings.decode(""))) {
                AppLog.logDebug(ChannelStrings.decode(""), ChannelStrings.decode(""));
                String adsId = hashMap.get(ChannelStrings.decode(""));
                String source = hashMap.get(ChannelStrings.decode(""));
                String name = hashMap.get(ChannelStrings.decode(""));
                String adGroup = hashMap.get(ChannelStrings.decode(""));
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }
                if (TextUtils.isEmpty(adGroup)) {
                    adGroup = "";
                }
                if (!TextUtils.isEmpty(adsId)) {
                    // Only the seventh flag is true. Source, ads id, ad group and name fill their
                    // positional slots, and the remaining string arguments are empty.
                    report(false, false, false,
                            false, false, false,
                            true, false, source,
                            adsId, "", "",
                            adGroup, "", name,
                            "", "", "");
                }
            }
        } catch (RemoteException e) {
            // A remote failure while reading counts toward the same retry limit as connection
            // failures.
            e.printStackTrace();
            scheduleRetry();
        }
    }

    private void scheduleRetry() {
        // The counter rises before the check, so at most four reconnects follow the first attempt;
        // after that no further attempt is made.
        retryCount++;
        if (retryCount < 5) {
            AppLog.logDebug(ChannelStrings.decode(""), ChannelStrings.decode(""));
            // Posts the reconnect five seconds later; it builds a fresh client rather than reusing
            // this one.
            MainThread.postDelayed(() -> reconnect(), 5000);
        }
    }

    @Override
    public void initialize(Context context) {
        // The base class must receive the context first, because connect builds the client from
        // it.
        super.initialize(context);
        connect();
    }
}
