/*
 * An event uploader that sends FIRST-priority events in batches, topping them up with
 * SECOND-priority events. getRetryDelay chooses the wait before the next upload from the number of
 * queued FIRST events and the connection type. fillQueue takes up to the request limit of events,
 * marks the task ready and hands them to uploadItems.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import events.sdk.core.data.model.EventPriority;

class PrefetchTask extends AbstractEventUploader  {

	PrefetchTask(Context context, NetworkSyncManager syncManager) {
		super(context, syncManager);
	}

	int getBatchLimit() {
		return getEventQueue().countOfType(EventPriority.FIRST);
	}

	public long getRetryDelay() {
		int batchLimit = getBatchLimit();
		// Returns -1 when no FIRST events are waiting.
		if (batchLimit <= 0) {
			return -1L;
		} else {
			TimingConfig timingConfig = getTimingConfig();

			long delay = ConnectivityUtils.isWifiConnected(context) ? getTimingConfig().getLoadTimeoutMs()
					: timingConfig.getShowTimeoutMs();
			// With fill rate 10 and 12 queued events this gives 5000; otherwise it gives the Wi-Fi
			// or non-Wi-Fi timeout chosen above.
			return timingConfig.getFillRate() < batchLimit ? 5000L : delay;
		}
	}

	public boolean fillQueue() {
		if (!isLoading()) {
			return false;
		} else if (isReady()) {
			return false;
		} else {
			TimingConfig timingConfig = getTimingConfig();
			EventQueue eventQueue = getEventQueue();

			int limit = timingConfig.getRequestLimit();
			List events = eventQueue.getEvents(EventPriority.FIRST, limit);
			// With no FIRST events, loading is cleared, so SECOND events are sent only alongside
			// at least one FIRST event.
			if (events.size() == 0) {
				loading = false;
				return false;
			} else {
				// With a limit of 20 and 15 FIRST events, up to 5 SECOND events are appended.
				if (events.size() < limit) {
					events.addAll(eventQueue.getEvents(EventPriority.SECOND,
							limit - events.size()));
				}

				ready = true;
				uploadItems(events);
				return true;
			}
		}
	}

	void saveEvent(JSONObject jsonObject) {
		getEventQueue().createEvent(EventPriority.FIRST, jsonObject);
	}
	
	
}
