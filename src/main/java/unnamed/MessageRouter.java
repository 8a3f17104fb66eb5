/*
 * Delivers analytic events to a list of MessageListener objects, calling each one whose
 * accepts(type, name) matches, in registration order. Listeners queued in the static
 * pendingListeners before a router exists are moved into the next router built, after its
 * DefaultMessageListener.
 */
package unnamed;

import android.text.TextUtils;

import com.sunflower.im.analytic.AnalyticStrings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageRouter {
    /**
     * Static and drained by each constructor, so queued listeners go to one router only.
     */
    static List<MessageListener> pendingListeners = new ArrayList();
    List<MessageListener> listeners = new ArrayList();

    public void addListener(MessageListener messageListener) {
        // Null and already-present listeners are ignored, so adding one twice still delivers each
        // event to it once.
        if (messageListener != null && !this.listeners.contains(messageListener)) {
            this.listeners.add(messageListener);
        }
    }

    public MessageRouter(ServiceLocator2 host) {
        addListener(new DefaultMessageListener(host));
        // The default listener comes first; pending ones are appended without the duplicate check
        // addListener makes.
        this.listeners.addAll(pendingListeners);
        pendingListeners.clear();
    }

    public void dispatchEvent(AnalyticEvent event) {
        int type = event.getType();
        String name = event.getName();
        for (MessageListener messageListener: this.listeners) {
            if (messageListener.accepts(type, name)) {
                messageListener.onEvent(event);
            }
        }
    }

    public void dispatchResult(AnalyticEvent event) {
        int type = event.getType();
        String name = event.getName();
        for (MessageListener messageListener: this.listeners) {
            if (messageListener.accepts(type, name)) {
                messageListener.onResult(event);
            }
        }
    }

    public void dispatchJson(TaskEvent taskEvent) {
        JSONObject payload = taskEvent.getPayload();
        if (payload != null) {
            int optInt = payload.optInt(AnalyticStrings.get(""), 0);
            String optString = payload.optString(AnalyticStrings.get(""), "");
            // A payload without a nonzero type and a non-empty name reaches no listener; a null
            // payload is ignored too.
            if (optInt != 0 && !TextUtils.isEmpty(optString)) {
                for (MessageListener messageListener: this.listeners) {
                    if (messageListener.accepts(optInt, optString)) {
                        messageListener.onJson(taskEvent, payload);
                    }
                }
            }
        }
    }
}
