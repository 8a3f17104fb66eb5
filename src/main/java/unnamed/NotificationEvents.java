package unnamed;

/**
 * The notification events (AppRuntime.eventLogger), sent through the analytics hub.
 */
public class NotificationEvents implements AppRuntime.EventLogger {

    private static EventBuilder event(String name) {
        return AnalyticsHub.init(AppGlobals.getContext()).newEvent(name);
    }

    @Override
    public void trackPushEvent(String name, int triggerType, int code) {
        event(name).putInt("trigger_type", triggerType).putInt("code", code).send();
    }

    @Override
    public void info(String name, int reason) {
        event(name).putInt("reason", reason).send();
    }

    @Override
    public void trackEvent(String name) {
        event(name).send();
    }

    @Override
    public void trackPollingEvent(String name, int triggerType, int notificationType) {
        event(name).putInt("trigger_type", triggerType).putInt("notification_type", notificationType).send();
    }
}
