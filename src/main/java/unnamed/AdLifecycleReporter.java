/*
 * Builds and commits one analytics event for each ad lifecycle step from an AdController2, plus,
 * for display-stage events, the AdController3 of the ad that loaded. Each report method starts an
 * event through AnalyticsHub and fills in the value, the label and the controller's counters. It
 * then adds the fields for its step and commits. Most methods also pass the event's JSON to
 * EventRecorder first. All keys and event names come from BusinessStrings, and resolveStyleTag
 * reduces the controller's set of ad styles to one tag.
 */
package unnamed;

import android.text.TextUtils;

import com.im.fox.ad.style.Style;
import com.im.pro.ab.EventRecorder;
import com.sunflower.im.business.BusinessStrings;

import java.util.Map;
import java.util.Set;

/**
 * 广告事件上报器
 */
public class AdLifecycleReporter {
    /**
     * 创建事件构建器
     *
     * @param eventName 事件名称
     * @return 事件构建器
     */
    private static EventBuilder newEvent(String eventName) {
        // Every event starts here, so all reports go through the AnalyticsHub singleton's
        // createEvent.
        return AnalyticsHub.getInstance().createEvent(eventName);
    }

    /**
     * 添加通用事件参数
     *
     * @param adController 广告控制器
     * @param eventBuilder 事件构建器
     */
    private static void addCommonParams(AdController2 adController, EventBuilder eventBuilder) {
        Map<String, Object> parameters = adController.getExtras();
        if (parameters != null) {
            // A null extras map is skipped. Extras are written before the trace id, so the trace
            // id is always added last.
            eventBuilder.putAll(parameters);
        }
        eventBuilder.putString(BusinessStrings.get(""), adController.getTraceId());
    }

    private static void recordEvent(EventBuilder eventBuilder) {
        // Records the event's JSON text under a fixed key, separately from commit; the callers
        // record before they commit.
        EventRecorder.record(BusinessStrings.get(""), eventBuilder.toJson().toString());
    }

    /**
     * Sends the session summary of retry count and request and success counters with the common
     * params. It commits without passing the event to EventRecorder.
     */
    public static void reportSession(AdController2 adController) {
        EventBuilder eventBuilder = newEvent(BusinessStrings.get(""))
                .setValue(adController.getEventValue())
                .setLabel(adController.getEventLabel())
                .putNumber(BusinessStrings.get(""), adController.getRetryCount())
                .putNumber(BusinessStrings.get(""), adController.getStats().counters.requestCount)
                .putNumber(BusinessStrings.get(""), adController.getStats().counters.successCount);
        addCommonParams(adController, eventBuilder);
        eventBuilder.commit();
    }

    /**
     * Adds the resolved style tag and an availability flag before the counters: 1 when isAvailable
     * is true, 2 otherwise.
     */
    public static void reportAdRequest(AdController2 adController) {
        EventBuilder eventBuilder = newEvent(BusinessStrings.get(""))
                .setValue(adController.getEventValue())
                .setLabel(adController.getEventLabel())
                .putString(BusinessStrings.get(""), resolveStyleTag(adController))
                .putNumber(BusinessStrings.get(""), adController.isAvailable() ? 1 : 2)
                .putNumber(BusinessStrings.get(""), adController.getRetryCount())
                .putNumber(BusinessStrings.get(""), adController.getStats().counters.requestCount)
                .putNumber(BusinessStrings.get(""), adController.getStats().counters.successCount);

        addCommonParams(adController, eventBuilder);
        recordEvent(eventBuilder);
        eventBuilder.commit();
    }

    /**
     * 根据广告样式解析标签
     */
    private static String resolveStyleTag(AdController2 adController) {
        // A non-null style set decides the tag; only when the set is null do the controller's
        // priority flags decide.
        Set<Style> dynamicStyles = adController.getStats().styleState.styles;

        if (dynamicStyles != null) {
            boolean highPriorityMatch = false;
            boolean mediumPriorityMatch = false;
            boolean lowPriorityMatch = false;

            for (Style style : dynamicStyles) {
                String name = style.getName();
                if (!TextUtils.isEmpty(name)) {
                    if (name.contains(BusinessStrings.get(""))) {
                        // A high-priority match ends the loop at once, since nothing outranks it.
                        highPriorityMatch = true;
                        break;
                    }
                    if (name.contains(BusinessStrings.get(""))) {
                        mediumPriorityMatch = true;
                    }
                    // Either of two name fragments counts as a low-priority match.
                    if (name.contains(BusinessStrings.get("")) ||
                            name.contains(BusinessStrings.get(""))) {
                        lowPriorityMatch = true;
                    }
                }
            }

            // Precedence is high, then medium, then low, then the fallback tag. For example,
            // styles whose names match both the medium and the low fragments give the medium tag.
            if (highPriorityMatch) {
                return BusinessStrings.get("");
            }
            if (mediumPriorityMatch) {
                return BusinessStrings.get("");
            }
            if (lowPriorityMatch) {
                return BusinessStrings.get("");
            }
            // A non-null set that is empty, or whose names are empty or match nothing, gives this
            // tag without ever consulting the flags.
            return BusinessStrings.get("");
        }

        // 样式集合为空时按标志位选择标签
        if (adController.getStats().styleState.highPriority) {
            return BusinessStrings.get("");
        } else if (adController.getStats().styleState.mediumPriority) {
            return BusinessStrings.get("");
        } else if (adController.getStats().styleState.lowPriority) {
            return BusinessStrings.get("");
        }

        // With no style set and no flag set, this fallback tag is returned.
        return BusinessStrings.get("");
    }

    /**
     * Unlike reportAdRequest, this adds neither the common params nor the trace id.
     */
    public static void reportEvent(AdController2 adController, Map<String, Object> extraParams) {
        EventBuilder eventBuilder = newEvent(BusinessStrings.get(""))
                .setValue(adController.getEventValue())
                .setLabel(adController.getEventLabel())
                .putString(BusinessStrings.get(""), resolveStyleTag(adController))
                .putNumber(BusinessStrings.get(""), adController.isAvailable() ? 1 : 2)
                .putNumber(BusinessStrings.get(""), adController.getRetryCount())
                .putNumber(BusinessStrings.get(""), adController.getStats().counters.requestCount)
                .putNumber(BusinessStrings.get(""), adController.getStats().counters.successCount);

        // extraParams are merged after the standard fields; a null map adds nothing.
        if (extraParams != null) {
            eventBuilder.putAll(extraParams);
        }

        recordEvent(eventBuilder);
        eventBuilder.commit();
    }

    /**
     * Builds the same fields in the same order as reportEvent, with the extras merged last and no
     * common params.
     */
    public static void reportEventWithParams(AdController2 adController, Map<String, Object> extraParams) {
        EventBuilder eventBuilder = newEvent(BusinessStrings.get(""))
                .setValue(adController.getEventValue())
                .setLabel(adController.getEventLabel())
                .putString(BusinessStrings.get(""), resolveStyleTag(adController))
                .putNumber(BusinessStrings.get(""), adController.isAvailable() ? 1 : 2)
                .putNumber(BusinessStrings.get(""), adController.getRetryCount())
                .putNumber(BusinessStrings.get(""), adController.getStats().counters.requestCount)
                .putNumber(BusinessStrings.get(""), adController.getStats().counters.successCount);

        if (extraParams != null) {
            eventBuilder.putAll(extraParams);
        }

        recordEvent(eventBuilder);
        eventBuilder.commit();
    }

    /**
     * Adds the failure's code and label from the EventType, and the load time passed in, next to
     * the counters.
     */
    public static void reportAdFailed(AdController2 adController, long loadTime, EventType eventType) {
        EventBuilder eventBuilder = newEvent(BusinessStrings.get(""))
                .setValue(adController.getEventValue())
                .setLabel(adController.getEventLabel())
                .putNumber(BusinessStrings.get(""), adController.getRetryCount())
                .putNumber(BusinessStrings.get(""), adController.getStats().counters.requestCount)
                .putNumber(BusinessStrings.get(""), adController.getStats().counters.successCount)
                .putNumber(BusinessStrings.get(""), eventType.getCode())
                .putString(BusinessStrings.get(""), eventType.getLabel())
                .putNumber(BusinessStrings.get(""), loadTime);

        // Common params go in after the failure fields, then the event is recorded and committed.
        addCommonParams(adController, eventBuilder);
        recordEvent(eventBuilder);
        eventBuilder.commit();
    }

    /**
     * The close, click, completion and shown reports carry the same data: controller value, label,
     * retry and success counts, and the load time. They also carry the shown ad's position, name,
     * elapsed time, style name and source id, plus a loaded flag of 1 or 2.
     */
    public static void reportAdClosed(AdController2 adController, long loadTime, AdController3 adProxy) {
        EventBuilder eventBuilder = newEvent(BusinessStrings.get(""))
                .setValue(adController.getEventValue())
                .setLabel(adController.getEventLabel())
                .putNumber(BusinessStrings.get(""), adController.getRetryCount())
                .putNumber(BusinessStrings.get(""), adProxy.getPosition())
                .putNumber(BusinessStrings.get(""), adController.getStats().counters.successCount)
                .putString(BusinessStrings.get(""), adProxy.getAdName())
                .putNumber(BusinessStrings.get(""), loadTime)
                .putNumber(BusinessStrings.get(""), adProxy.getElapsedTime())
                .putString(BusinessStrings.get(""), adProxy.getStyle().getName())
                .putNumber(BusinessStrings.get(""), adProxy.getStyle().getSourceId())
                .putNumber(BusinessStrings.get(""), adProxy.isLoaded() ? 1 : 2);

        addCommonParams(adController, eventBuilder);
        recordEvent(eventBuilder);
        eventBuilder.commit();
    }

    /**
     * Same fields, in the same order, as reportAdClosed.
     */
    public static void reportAdClicked(AdController2 adController, long loadTime, AdController3 adProxy) {
        EventBuilder eventBuilder = newEvent(BusinessStrings.get(""))
                .setValue(adController.getEventValue())
                .setLabel(adController.getEventLabel())
                .putNumber(BusinessStrings.get(""), adController.getRetryCount())
                .putNumber(BusinessStrings.get(""), adProxy.getPosition())
                .putNumber(BusinessStrings.get(""), adController.getStats().counters.successCount)
                .putString(BusinessStrings.get(""), adProxy.getAdName())
                .putNumber(BusinessStrings.get(""), loadTime)
                .putNumber(BusinessStrings.get(""), adProxy.getElapsedTime())
                .putString(BusinessStrings.get(""), adProxy.getStyle().getName())
                .putNumber(BusinessStrings.get(""), adProxy.getStyle().getSourceId())
                .putNumber(BusinessStrings.get(""), adProxy.isLoaded() ? 1 : 2);

        addCommonParams(adController, eventBuilder);
        recordEvent(eventBuilder);
        eventBuilder.commit();
    }

    /**
     * Same fields, in the same order, as reportAdClosed.
     */
    public static void reportAdCompleted(AdController2 adController, long loadTime, AdController3 adProxy) {
        EventBuilder eventBuilder = newEvent(BusinessStrings.get(""))
                .setValue(adController.getEventValue())
                .setLabel(adController.getEventLabel())
                .putNumber(BusinessStrings.get(""), adController.getRetryCount())
                .putNumber(BusinessStrings.get(""), adProxy.getPosition())
                .putNumber(BusinessStrings.get(""), adController.getStats().counters.successCount)
                .putString(BusinessStrings.get(""), adProxy.getAdName())
                .putNumber(BusinessStrings.get(""), loadTime)
                .putNumber(BusinessStrings.get(""), adProxy.getElapsedTime())
                .putString(BusinessStrings.get(""), adProxy.getStyle().getName())
                .putNumber(BusinessStrings.get(""), adProxy.getStyle().getSourceId())
                .putNumber(BusinessStrings.get(""), adProxy.isLoaded() ? 1 : 2);

        addCommonParams(adController, eventBuilder);
        recordEvent(eventBuilder);
        eventBuilder.commit();
    }

    /**
     * Same fields as reportAdClosed, written in a different order.
     */
    public static void reportAdShown(AdController2 adCtrl, long loadTime, AdController3 adProxy) {
        EventBuilder eventBuilder = newEvent(BusinessStrings.get(""))
                .setValue(adCtrl.getEventValue())
                .setLabel(adCtrl.getEventLabel())
                .putNumber(BusinessStrings.get(""), adCtrl.getRetryCount())
                .putNumber(BusinessStrings.get(""), adCtrl.getStats().counters.successCount)
                .putString(BusinessStrings.get(""), adProxy.getAdName())
                .putNumber(BusinessStrings.get(""), loadTime)
                .putNumber(BusinessStrings.get(""), adProxy.getElapsedTime())
                .putNumber(BusinessStrings.get(""), adProxy.getPosition())
                .putString(BusinessStrings.get(""), adProxy.getStyle().getName())
                .putNumber(BusinessStrings.get(""), adProxy.isLoaded() ? 1 : 2)
                .putNumber(BusinessStrings.get(""), adProxy.getStyle().getSourceId());

        addCommonParams(adCtrl, eventBuilder);
        recordEvent(eventBuilder);
        eventBuilder.commit();
    }

    /**
     * Puts the reward amount and the time used next to the counters.
     */
    public static void reportReward(AdController2 adController, long usedTime, int rewardAmount, EventType eventType) {
        EventBuilder eventBuilder = newEvent(BusinessStrings.get(""))
                .setValue(adController.getEventValue())
                .setLabel(adController.getEventLabel())
                .putNumber(BusinessStrings.get(""), rewardAmount)
                .putNumber(BusinessStrings.get(""), adController.getRetryCount())
                .putNumber(BusinessStrings.get(""), usedTime)
                .putNumber(BusinessStrings.get(""), adController.getStats().counters.requestCount)
                .putNumber(BusinessStrings.get(""), adController.getStats().counters.successCount);

        if (eventType != null) {
            // When an error type is given, the event value is replaced by the reward amount and
            // the type's code and label are added. When it is null, the controller's value stays.
            eventBuilder.setValue(rewardAmount);
            eventBuilder.putNumber(BusinessStrings.get(""), eventType.getCode())
                    .putString(BusinessStrings.get(""), eventType.getLabel());
        }

        // Adds the common params but, like reportSession, commits without EventRecorder.
        addCommonParams(adController, eventBuilder);
        eventBuilder.commit();
    }
}
