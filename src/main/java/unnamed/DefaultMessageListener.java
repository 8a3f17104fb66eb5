/*
 * Passes analytics events on to the upload queue. It accepts every type and name, but queues an
 * event's JSON only when the hub exists, the event asks to be sent and the host's filter agrees to
 * persist it. Results are only logged, and JSON callbacks do nothing.
 */
package unnamed;

import org.json.JSONObject;

/** Puts every event that passes sampling and the identity filter into the upload queue. */
public class DefaultMessageListener implements MessageListener {
    private final MessageFilter policy;

    public DefaultMessageListener(ServiceLocator2 host) {
        this.policy = host.getMessageFilter();
    }

    @Override
    public boolean accepts(int type, String name) {
        return true;
    }

    @Override
    public void onEvent(AnalyticEvent event) {
        AnalyticsHub hub = AnalyticsHub.getInstance();
        // The hub check comes first, so events that arrive before the hub exists are dropped; the
        // filter is consulted only for events that want to be sent.
        if (hub != null && event.shouldSend() && policy.shouldPersist(event)) {
            AnalyticsHub.getManager().queue(event.toJson());
        }
    }

    @Override
    public void onResult(AnalyticEvent event) {
        AppLog.logDebug(AnalyticsHub.TAG, "result " + event.getName());
    }

    @Override
    public void onJson(TaskEvent taskEvent, JSONObject payload) {
    }
}
