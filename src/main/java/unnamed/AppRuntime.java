/*
 * Static holders through which the notification code reaches app-supplied objects. The getters
 * only return the fields, so every one returns null until the app assigns it.
 */
package unnamed;

import android.app.Service;

/**
 * What the notification feature takes from the app: its resource set, its logger, its event
 * logger and its foreground service. The Application sets these at start.
 */
public class AppRuntime {
    /**
     * Null until the Application assigns it; getNotificationTemplate returns it as-is.
     */
    public static NotificationTemplate resourceConfig;
    public static NotificationDebugLogger debugLogger;
    public static EventLogger eventLogger;
    /**
     * Never null, but its serviceClass stays null until the app sets it.
     */
    public static ServiceConfig serviceConfig = new ServiceConfig();

    public static NotificationTemplate getNotificationTemplate() {
        return resourceConfig;
    }

    public static NotificationDebugLogger getDebugLogger() {
        return debugLogger;
    }

    /**
     * Same object as getDebugLogger; the two names return one field.
     */
    public static NotificationDebugLogger getLogger() {
        return debugLogger;
    }

    public static EventLogger getEventLogger() {
        return eventLogger;
    }

    /**
     * Same object as getEventLogger.
     */
    public static EventLogger getAnalytics() {
        return eventLogger;
    }

    /** The notification events: a name and its trigger, type or reason codes. */
    public interface EventLogger {
        void trackPushEvent(String name, int triggerType, int code);

        void info(String name, int reason);

        void trackEvent(String name);

        void trackPollingEvent(String name, int triggerType, int notificationType);
    }

    public static class ServiceConfig {
        public Class<? extends Service> serviceClass;
    }
}
