/*
 * Builds analytics events for ad requests, shows, clicks, impressions and loads. Each one fills an
 * EventBuilder from AnalyticsHub with the request holder's count, priority, timeout and retry
 * values plus event and source names. Most builders return the builder unsent so the caller can
 * add fields and send it; sendEvent is the only one that sends. The source name usually comes from
 * resolveBannerName, which prefers the banner name for offsetTime and falls back to the Style's
 * own name. Three builders also notify the AnalyticsHub tracker of a show, click or impression
 * while building.
 */
package unnamed;

import android.text.TextUtils;

import com.im.fox.ad.style.Style;
import com.sunflower.im.ad.AdStrings;

public class AdEventReporter {

    /**
     * 创建事件请求时需要携带的通用参数
     */
    public static EventBuilder createRequest(AdRequestBuilder requestHolder, Style starter, String eventName, Object offsetTime, long message, String suffix, String recordFlag) {
        // suffix and recordFlag go into buildRequest's countKey and countValue slots, so they
        // become the last two string fields before the optional message.
        String sourceName = resolveBannerName(starter, offsetTime);
        return buildRequest(requestHolder, starter, eventName, sourceName, message, suffix, recordFlag);
    }

    /**
     * TextUtils.isEmpty treats null as empty, so the equals check never runs on null. Example: a
     * banner name of "" or one equal to Style.unknown's name makes the event carry
     * starter.getName() instead.
     */
    private static String resolveBannerName(Style starter, Object offsetTime) {
        String sourceName = Style.getBannerName(offsetTime);
        if (TextUtils.isEmpty(sourceName) || sourceName.equals(Style.unknown.getName())) {
            sourceName = starter.getName();
        }
        return sourceName;
    }

    public static synchronized void onAdRequest(AdRequestBuilder requestHolder, AdWaterfall request, EventType eventType) {
    }

    public static synchronized void onAdShow(AdRequestBuilder requestHolder, AdWaterfall request, AdController3 slotConfig) {
    }

    /**
     * Shared core of eight fields: five numbers from requestHolder, where getRetryCount fills both
     * the fourth and fifth, then eventName, sourceName and the Style's source id. It adds no count
     * pair or message and is used only by buildStyleRequest.
     */
    private static EventBuilder buildBaseRequest(AdRequestBuilder requestHolder, Style starter, String eventName, String sourceName) {
        return newEventBuilder(AdStrings.get(""))
                .addNumber(AdStrings.get(""), requestHolder.getCount())
                .addNumber(AdStrings.get(""), requestHolder.getPriority())
                .addNumber(AdStrings.get(""), requestHolder.getTimeout())
                .addNumber(AdStrings.get(""), requestHolder.getRetryCount())
                .addNumber(AdStrings.get(""), requestHolder.getRetryCount())
                .addString(AdStrings.get(""), eventName)
                .addString(AdStrings.get(""), sourceName)
                .addNumber(AdStrings.get(""), starter.getSourceId());
    }

    /**
     * Extends that core with countKey and countValue as string fields; the message is appended
     * last only when present.
     */
    private static EventBuilder buildRequest(AdRequestBuilder requestHolder, Style starter, String eventName, String sourceName, long message, String countKey, String countValue) {
        EventBuilder builder = newEventBuilder(AdStrings.get(""))
                .addNumber(AdStrings.get(""), requestHolder.getCount())
                .addNumber(AdStrings.get(""), requestHolder.getPriority())
                .addNumber(AdStrings.get(""), requestHolder.getTimeout())
                .addNumber(AdStrings.get(""), requestHolder.getRetryCount())
                .addNumber(AdStrings.get(""), requestHolder.getRetryCount())
                .addString(AdStrings.get(""), eventName)
                .addString(AdStrings.get(""), sourceName)
                .addNumber(AdStrings.get(""), starter.getSourceId())
                .addString(AdStrings.get(""), countKey)
                .addString(AdStrings.get(""), countValue);
        // A message of 0 or below leaves the field out entirely rather than sending a zero; every
        // message-taking builder except buildImpressionRequest and buildLoadRequest follows this
        // rule.
        if (message > 0) {
            builder.addNumber(AdStrings.get(""), message);
        }
        return builder;
    }

    /**
     * Differs from buildRequest in two ways: the fifth number is requestHolder.getOffset instead
     * of a second retry count, and appKey and baseValue are appended through appendPair after the
     * optional message.
     */
    public static EventBuilder buildExtendedRequest(AdRequestBuilder requestHolder, Style starter, String eventName, Object offsetTime, long message, String countKey, String countValue, String appKey, String baseValue) {
        String sourceName = resolveBannerName(starter, offsetTime);
        EventBuilder builder = newEventBuilder(AdStrings.get(""))
                .addNumber(AdStrings.get(""), requestHolder.getCount())
                .addNumber(AdStrings.get(""), requestHolder.getPriority())
                .addNumber(AdStrings.get(""), requestHolder.getTimeout())
                .addNumber(AdStrings.get(""), requestHolder.getRetryCount())
                .addNumber(AdStrings.get(""), requestHolder.getOffset())
                .addString(AdStrings.get(""), eventName)
                .addString(AdStrings.get(""), sourceName)
                .addNumber(AdStrings.get(""), starter.getSourceId())
                .addString(AdStrings.get(""), countKey)
                .addString(AdStrings.get(""), countValue);
        if (message > 0) {
            builder.addNumber(AdStrings.get(""), message);
        }
        appendPair(builder, appKey, baseValue);
        return builder;
    }

    /**
     * Same fields as buildExtendedRequest plus the holder's ad unit after countValue, and a show
     * report to the tracker.
     */
    public static EventBuilder buildTrackedRequest(AdRequestBuilder requestHolder, Style starter, String eventName, Object offsetTime, long message, String countKey, String countValue, String appKey, String baseValue) {
        String sourceName = resolveBannerName(starter, offsetTime);
        EventBuilder builder = newEventBuilder(AdStrings.get(""))
                .addNumber(AdStrings.get(""), requestHolder.getCount())
                .addNumber(AdStrings.get(""), requestHolder.getPriority())
                .addNumber(AdStrings.get(""), requestHolder.getTimeout())
                .addNumber(AdStrings.get(""), requestHolder.getRetryCount())
                .addNumber(AdStrings.get(""), requestHolder.getOffset())
                .addString(AdStrings.get(""), eventName)
                .addString(AdStrings.get(""), sourceName)
                .addNumber(AdStrings.get(""), starter.getSourceId())
                .addString(AdStrings.get(""), countKey)
                .addString(AdStrings.get(""), countValue)
                .addString(AdStrings.get(""), requestHolder.getAdUnit());
        if (message > 0) {
            builder.addNumber(AdStrings.get(""), message);
        }
        appendPair(builder, appKey, baseValue);
        // The show is reported while building, so it is recorded even if the returned builder is
        // never sent.
        AnalyticsHub.getInstance().getTracker().trackShow(starter, requestHolder);
        return builder;
    }

    /**
     * Every event comes from the AnalyticsHub singleton, so it must be usable before any builder
     * here is called; the name passed in is the event's own name, not the eventName parameter that
     * the builders add as a field.
     */
    private static EventBuilder newEventBuilder(String eventName) {
        return AnalyticsHub.getInstance().newEvent(eventName);
    }

    /**
     * Reports the click before building and adds starter.getName() directly instead of resolving a
     * banner name, as there is no offsetTime here; otherwise the fields match buildTrackedRequest.
     */
    public static EventBuilder buildClickEvent(AdRequestBuilder requestHolder, Style starter, String eventName, long message, String countKey, String countValue, String appKey, String baseValue) {
        AnalyticsHub.getInstance().getTracker().trackClick(starter, requestHolder);
        EventBuilder builder = newEventBuilder(AdStrings.get(""))
                .addNumber(AdStrings.get(""), requestHolder.getCount())
                .addNumber(AdStrings.get(""), requestHolder.getPriority())
                .addNumber(AdStrings.get(""), requestHolder.getTimeout())
                .addNumber(AdStrings.get(""), requestHolder.getRetryCount())
                .addNumber(AdStrings.get(""), requestHolder.getOffset())
                .addString(AdStrings.get(""), eventName)
                .addString(AdStrings.get(""), starter.getName())
                .addNumber(AdStrings.get(""), starter.getSourceId())
                .addString(AdStrings.get(""), countKey)
                .addString(AdStrings.get(""), countValue)
                .addString(AdStrings.get(""), requestHolder.getAdUnit());
        if (message > 0) {
            builder.addNumber(AdStrings.get(""), message);
        }
        appendPair(builder, appKey, baseValue);
        return builder;
    }

    /**
     * Both fields are always added, even when appKey or baseValue is null or empty, unlike idValue
     * in buildFullRequest, which is dropped when empty.
     */
    private static void appendPair(EventBuilder dest, String appKey, String baseValue) {
        dest.addString(AdStrings.get(""), appKey);
        dest.addString(AdStrings.get(""), baseValue);
    }

    /**
     * Nine fields plus the optional message: the core with a repeated retry count, then countValue
     * as the only extra string.
     */
    public static EventBuilder buildSimpleRequest(AdRequestBuilder requestHolder, Style starter, String eventName, String countKey, long message, String countValue) {
        // offsetTime is null here, so the name is whatever Style.getBannerName gives for null,
        // with starter's name as the fallback.
        String sourceName = resolveBannerName(starter, null);
        EventBuilder builder = newEventBuilder(AdStrings.get(""))
                .addNumber(AdStrings.get(""), requestHolder.getCount())
                .addNumber(AdStrings.get(""), requestHolder.getPriority())
                .addNumber(AdStrings.get(""), requestHolder.getTimeout())
                .addNumber(AdStrings.get(""), requestHolder.getRetryCount())
                .addNumber(AdStrings.get(""), requestHolder.getRetryCount())
                .addString(AdStrings.get(""), eventName)
                .addString(AdStrings.get(""), sourceName)
                .addNumber(AdStrings.get(""), starter.getSourceId())
                .addString(AdStrings.get(""), countValue);
        if (message > 0) {
            builder.addNumber(AdStrings.get(""), message);
        }
        return builder;
    }

    /**
     * Unlike the other message-taking builders, this one adds the message unconditionally and
     * places it before the source id, so a zero value is still recorded; the impression is
     * reported to the tracker before the event is built.
     */
    public static EventBuilder buildImpressionRequest(AdRequestBuilder requestHolder, Style starter, String eventName, Object offsetTime, long message, String countKey, String countValue, String appKey, String baseValue) {
        String sourceName = resolveBannerName(starter, offsetTime);
        AnalyticsHub.getInstance().getTracker().trackImpression(starter, requestHolder);
        EventBuilder builder = newEventBuilder(AdStrings.get(""))
                .addNumber(AdStrings.get(""), requestHolder.getCount())
                .addNumber(AdStrings.get(""), requestHolder.getPriority())
                .addNumber(AdStrings.get(""), requestHolder.getTimeout())
                .addNumber(AdStrings.get(""), requestHolder.getRetryCount())
                .addNumber(AdStrings.get(""), requestHolder.getOffset())
                .addString(AdStrings.get(""), eventName)
                .addString(AdStrings.get(""), sourceName)
                .addNumber(AdStrings.get(""), message)
                .addNumber(AdStrings.get(""), starter.getSourceId())
                .addString(AdStrings.get(""), countKey)
                .addString(AdStrings.get(""), countValue)
                .addString(AdStrings.get(""), requestHolder.getAdUnit());
        appendPair(builder, appKey, baseValue);
        return builder;
    }

    /**
     * The Style parameter named eventName supplies the name and source id added last, while the
     * sourceName string is added as given with no banner-name lookup; message is always added
     * here.
     */
    public static EventBuilder buildLoadRequest(AdRequestBuilder requestHolder, String sourceName, Style eventName, long message) {
        return newEventBuilder(AdStrings.get(""))
                .addNumber(AdStrings.get(""), requestHolder.getCount())
                .addNumber(AdStrings.get(""), requestHolder.getPriority())
                .addNumber(AdStrings.get(""), requestHolder.getTimeout())
                .addNumber(AdStrings.get(""), requestHolder.getRetryCount())
                .addNumber(AdStrings.get(""), requestHolder.getRetryCount())
                .addString(AdStrings.get(""), sourceName)
                .addNumber(AdStrings.get(""), message)
                .addString(AdStrings.get(""), eventName.getName())
                .addNumber(AdStrings.get(""), eventName.getSourceId());
    }

    /**
     * Builds and sends in one step and returns nothing, so callers cannot add fields. sourceNameor
     * takes the slot other builders give to eventName, followed by the Style's resolved banner
     * name.
     */
    public static void sendEvent(AdRequestBuilder requestHolder, Style eventName, String sourceNameor, String identifier, long message, String countValue, String countKey, String appKey) {
        String sourceName = resolveBannerName(eventName, null);
        EventBuilder builder = newEventBuilder(AdStrings.get(""))
                .addNumber(AdStrings.get(""), requestHolder.getCount())
                .addNumber(AdStrings.get(""), requestHolder.getPriority())
                .addNumber(AdStrings.get(""), requestHolder.getTimeout())
                .addNumber(AdStrings.get(""), requestHolder.getRetryCount())
                .addNumber(AdStrings.get(""), requestHolder.getRetryCount())
                .addString(AdStrings.get(""), sourceNameor)
                .addString(AdStrings.get(""), sourceName)
                .addNumber(AdStrings.get(""), eventName.getSourceId())
                .addString(AdStrings.get(""), countValue)
                .addString(AdStrings.get(""), requestHolder.getAdUnit());
        if (message > 0) {
            builder.addNumber(AdStrings.get(""), message);
        }
        builder.send();
    }

    /**
     * Same fields as buildTrackedRequest without the tracker call, then idValue last, added only
     * when it is neither null nor empty.
     */
    public static EventBuilder buildFullRequest(AdRequestBuilder requestHolder, Style starter, String eventName, Object offsetTime, long message, String countKey, String countValue, String appKey, String baseValue, String idValue) {
        String sourceName = resolveBannerName(starter, offsetTime);
        EventBuilder builder = newEventBuilder(AdStrings.get(""))
                .addNumber(AdStrings.get(""), requestHolder.getCount())
                .addNumber(AdStrings.get(""), requestHolder.getPriority())
                .addNumber(AdStrings.get(""), requestHolder.getTimeout())
                .addNumber(AdStrings.get(""), requestHolder.getRetryCount())
                .addNumber(AdStrings.get(""), requestHolder.getOffset())
                .addString(AdStrings.get(""), eventName)
                .addString(AdStrings.get(""), sourceName)
                .addNumber(AdStrings.get(""), starter.getSourceId())
                .addString(AdStrings.get(""), countKey)
                .addString(AdStrings.get(""), countValue)
                .addString(AdStrings.get(""), requestHolder.getAdUnit());
        if (message > 0) {
            builder.addNumber(AdStrings.get(""), message);
        }
        appendPair(builder, appKey, baseValue);
        if (!TextUtils.isEmpty(idValue)) {
            builder.addString(AdStrings.get(""), idValue);
        }
        return builder;
    }

    /**
     * Uses starter's own name as the source name, bypassing resolveBannerName, and adds no count
     * pair, message or ad unit.
     */
    public static EventBuilder buildStyleRequest(AdRequestBuilder requestHolder, Style starter, String eventName) {
        return buildBaseRequest(requestHolder, starter, eventName, starter.getName());
    }
}
