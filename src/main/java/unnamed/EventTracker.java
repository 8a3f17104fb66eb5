/*
 * Builds analytics events on the shared hub, each tagged with the current attribution channel. Ad
 * events also go to AppsFlyer and Adjust when those are enabled. Ad events first wait for an
 * asynchronous device id lookup, then record how long the app has been running. flush asks the
 * hub's uploader to send queued events.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.sunflower.im.channel.ChannelStrings;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    public static void trackCustom(String eventName) {

        // The channel is read from the attribution store on every call, so a channel changed after
        // start is used by the next event.
        AnalyticsHub.getInstance()
                .buildEvent(ChannelStrings.get(""))
                .putString(ChannelStrings.get(""), eventName)
                .putString(ChannelStrings.get(""), AttributionStore.getInstance(AppEnv.getInstance().getContext()).getChannel())
                .send();
    }

    public static void trackSession() {
        AnalyticsHub.getInstance()
                .buildEvent(ChannelStrings.get(""))
                .putString(ChannelStrings.get(""), AttributionStore.getInstance(AppEnv.getInstance().getContext()).getChannel())
                .send();
    }

    public static void flush() {
        try {
            // Any exception while uploading, including one from a missing config or uploader, is
            // swallowed, so callers never see it.
            AnalyticsHub.getInstance().getConfig().getUploader().upload();
        } catch (Exception ignore) {

        }
    }

    private static void sendEvent(String eventKey,Context context, String ads_id) {
        // abs keeps the value non-negative if the clock moved back past the recorded start time.
        long ts = Math.abs(System.currentTimeMillis() - AppEnv.getInstance().getStartTime());
        // Caps elapsed time at one hour: 5,400,000 ms after start is reported as 3,600,000.
        long min = Math.min(ts, 3600 * 1000L);


        EventBuilder eventBuilder = newEventRequest(ChannelStrings.get(""));
        eventBuilder.putString(ChannelStrings.get(""),eventKey).putString(ChannelStrings.get(""),ads_id).putLong(ChannelStrings.get(""), min).send();

        // AppsFlyer gets the same event key and device id in a plain map.
        if (AppEnv.isAppsFlyerEnabled()) {
            Map eventValue = new HashMap();
            eventValue.put(ChannelStrings.get(""), eventKey);
            eventValue.put(ChannelStrings.get(""), ads_id);
            AppsFlyerLib.getInstance().logEvent(context, ChannelStrings.get(""), eventValue);
        }
        if (AppEnv.isAdjustEnabled()) {
            AdjustAttributionHandler handler = AdjustAttributionHandler.getInstance();
            String trackValue = handler.getTrackerName();
            // Without a tracker name no Adjust event is sent, because that name is used as the
            // event token.
            if (!TextUtils.isEmpty(trackValue)) {
                AdjustEvent adjustEvent = new AdjustEvent(trackValue);
                adjustEvent.addCallbackParameter(ChannelStrings.get(""), eventKey);
                adjustEvent.addCallbackParameter(ChannelStrings.get(""), ads_id);

                Adjust.trackEvent(adjustEvent);
            }
        }
    }

    public static void trackAdEvent(Context context, String eventKey) {
        // The event is sent from the id callback, so it may go out later than this call returns.
        DeviceIdStore.requestId(context, (ads_id) -> {
            sendEvent(eventKey,context,ads_id);
        });

    }


    /**
     * Shared starting point for channel-tagged events; used by sendEvent.
     */
    private static EventBuilder newEventRequest(String event) {
        return AnalyticsHub.getInstance()
                .buildEvent(event)
                .putString(ChannelStrings.get(""), AttributionStore.getInstance(AppEnv.getInstance().getContext()).getChannel());
    }
}
