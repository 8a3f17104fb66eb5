/*
 * A Handler running on the given Looper that turns calls into numbered messages and routes each
 * one to a NetworkSyncManager. The send helpers post codes: 1 start, 2 stop, 3 complete, 6 upload
 * batch, 8 delete batch, 9 delayed trigger and 10 flush. handleMessage maps codes 1–3 to
 * dispatchEvent, 9 and 10 to the manager's task methods, and 4–8 to the manager's EventObserver.
 * Codes 11–14 go to dispatchCallback, which picks an action by payload type. The manager is held
 * weakly, so messages are dropped once it has been collected.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sunflower.im.analytic.AnalyticStrings;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

import tracker.core.event.model.types.EventType;

public class MessageDispatcher extends Handler {
   private WeakReference<NetworkSyncManager> listenerRef;

   MessageDispatcher(NetworkSyncManager listener, Looper looper) {
      super(looper);
      // A weak reference keeps queued messages from holding the manager in memory.
      listenerRef = new WeakReference<NetworkSyncManager>(listener);
   }

   private void dispatchCallback(Message message) {
      // A null message, a null payload, or a payload of an unlisted type is ignored without error.
      if (message == null)
         return;

      Object msgObj = message.obj;
      if (msgObj == null)
         return;

      int what = message.what;

      // Code 11 sends the payload; 12, 13 and 14 call its class's static error, failure and shown
      // handlers.
      if (what == 11) {
         if (msgObj instanceof EventBuilder) {
            ((EventBuilder) msgObj).send();
         } else if (msgObj instanceof MetricEvent) {
            ((MetricEvent) msgObj).send();
         } else if (msgObj instanceof ActionEvent) {
            ((ActionEvent) msgObj).send();
         }
      } else if (what == 13) {
         if (msgObj instanceof EventBuilder) {
            EventBuilder.handleFailure((EventBuilder) msgObj);
         } else if (msgObj instanceof MetricEvent) {
            MetricEvent.handleFailure((MetricEvent) msgObj);
         } else if (msgObj instanceof ActionEvent) {
            ActionEvent.handleFailure((ActionEvent) msgObj);
         }
      } else if (what == 12) {
         if (msgObj instanceof EventBuilder) {
            EventBuilder.handleError((EventBuilder) msgObj);
         } else if (msgObj instanceof MetricEvent) {
            MetricEvent.handleError((MetricEvent) msgObj);
         } else if (msgObj instanceof ActionEvent) {
            ActionEvent.handleError((ActionEvent) msgObj);
         }
      } else if (what == 14) {
         if (msgObj instanceof EventBuilder) {
            EventBuilder.handleShown((EventBuilder) msgObj);
         } else if (msgObj instanceof MetricEvent) {
            MetricEvent.handleShown((MetricEvent) msgObj);
         } else if (msgObj instanceof ActionEvent) {
            ActionEvent.handleShown((ActionEvent) msgObj);
         }
      }
   }

   void sendStopEvent(JSONObject object) {
      Message msg = Message.obtain();
      msg.what = 2;
      msg.obj = object;
      sendMessage(msg);
   }

   void sendStartEvent(JSONObject object) {
      Message msg = Message.obtain();
      msg.what = 1;
      msg.obj = object;
      sendMessage(msg);
   }

   void sendFlush() {
      Message msg = Message.obtain();
      msg.what = 10;
      sendMessage(msg);
   }

   void sendCompleteEvent(JSONObject object) {
      Message msg = Message.obtain();
      msg.what = 3;
      msg.obj = object;
      sendMessage(msg);
   }

   void sendUploadBatch(List<TaskEvent> response) {
      // Null or empty lists post nothing, so the handler never receives an empty batch.
      if (response == null || response.size() == 0)
         return;
      Message msg = Message.obtain();
      msg.what = 6;
      msg.obj = response;
      sendMessage(msg);
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      NetworkSyncManager listener = listenerRef.get();
      // If the manager has been garbage collected, the message is discarded.
      if (listener == null)
         return;
      switch (msg.what) {
         case 10:
            listener.runTasks();
            break;

         case 9:
            // arg1 carries the id given to sendDelayedTrigger.
            listener.onTaskDone(msg.arg1);
            break;

         case 1:
            listener.dispatchEvent(EventType.START, (JSONObject) msg.obj);
            break;
         case 2:
            listener.dispatchEvent(EventType.STOP, (JSONObject) msg.obj);
            break;
         case 3:
            listener.dispatchEvent(EventType.COMPLETE, (JSONObject) msg.obj);
            break;

         case 4:
            EventObserver backListener = listener.getFetcher();
            // Reads a long from the message's data bundle under a decoded key; Bundle.getLong
            // returns 0 if the key is absent.
            long eventId = msg.getData().getLong(AnalyticStrings.decode("AhE="));
            backListener.onEventId(eventId);
            break;
         case 6:
            EventObserver resListener = listener.getFetcher();
            // The payload must match the type each case casts to, or a ClassCastException is
            // thrown on the handler thread.
            List<TaskEvent> response = (List<TaskEvent>) msg.obj;
            resListener.onUploadBatch(response);
            break;
         case 7:
            EventObserver resListener2 = listener.getFetcher();
            TaskEvent evtBeanPos = (TaskEvent) msg.obj;
            resListener2.onSingleEvent(evtBeanPos);
            break;
         case 5:
            EventObserver resListener4 = listener.getFetcher();
            long[] ids = (long[]) msg.obj;
            resListener4.onDeleteIds(ids);
            break;
         case 8:
            EventObserver resListener3 = listener.getFetcher();
            List<TaskEvent> list = (List<TaskEvent>) msg.obj;
            resListener3.onDeleteBatch(list);
            break;
         case 11:
         case 12:
         case 13:
         case 14:
            dispatchCallback(msg);
            break;
      }

   }

   void sendDelayedTrigger(int id, long delay) {
      // Removing pending code-9 messages first keeps only the latest trigger queued, so repeated
      // calls restart the delay.
      removeMessages(9);
      // A negative delay is raised to 0. Example: -500 becomes 0 and the trigger posts at once.
      delay = Math.max(0L, delay);
      Message msg = Message.obtain();
      msg.what = 9;
      msg.arg1 = id;
      sendMessageDelayed(msg, delay);
   }

   void sendDeleteBatch(List<TaskEvent> response) {
      if (response == null || response.size() == 0)
         return;
      Message msg = Message.obtain();
      msg.what = 8;
      msg.obj = response;
      sendMessage(msg);
   }
}
