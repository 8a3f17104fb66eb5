package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

import events.sdk.core.data.model.AdType;

public class AdCache implements EventObserver {
    private static volatile AdCache instance;
    private Vector<TaskEvent> firstAds;
    private Vector<TaskEvent> genericAds;
    private HistoryStore adStore;
    private boolean persistent;
    private Vector<TaskEvent> secondAds;

    private AdCache(Context context, boolean persistent) {
        this.genericAds = new Vector();
        this.firstAds = new Vector();
        this.secondAds = new Vector();
        this.adStore = HistoryStore.getInstance(context);
        this.persistent = persistent;
        refill();
    }

    public static AdCache getInstance(Context context, boolean persistent) {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache(context, persistent);
                }
            }
        }
        return instance;
    }

    private void refill() {
        if (this.persistent && totalCount() <= 0) {
            List<TaskEvent> rows = null;
            if (this.persistent) {
                rows = this.adStore.queryWithLimit(1000);
            }
            if (rows != null) {
                for (TaskEvent entry : rows) {
                    if (entry == null) {
                        return;
                    }
                    Vector<TaskEvent> store = entry.getType() == AdType.FIRST ? this.firstAds : entry.getType() == AdType.SECOND ? this.secondAds : this.genericAds;
                    store.add(entry);
                }
            }
        }
    }

    private boolean recordAttempt(TaskEvent entry) {
        if (entry != null) {
            entry.setRetryCount(entry.getRetryCount() + 1);
            return this.adStore.updateStatus(entry.getTimestamp(), entry.getRetryCount());
        }
        return false;
    }

    public Vector<TaskEvent> getAds(AdType type, int amount) {
        Vector<TaskEvent> result = new Vector();
        if (amount < 0) {
            return result;
        }
        List subset;
        if (AdType.SECOND == type) {
            if (this.secondAds.size() > amount) {
                subset = this.secondAds.subList(0, amount);
            } else if (this.secondAds.size() <= 0) {
                return result;
            } else {
                subset = this.secondAds;
            }
            result.addAll(subset);
        } else if (AdType.FIRST == type) {
            if (this.firstAds.size() > amount) {
                subset = this.firstAds.subList(0, amount);
            } else if (this.firstAds.size() <= 0) {
                return result;
            } else {
                subset = this.firstAds;
            }
            result.addAll(subset);
        } else if (AdType.GENERIC == type) {
            if (this.genericAds.size() > amount) {
                subset = this.genericAds.subList(0, amount);
            } else if (this.genericAds.size() <= 0) {
                return result;
            } else {
                subset = this.genericAds;
            }
            result.addAll(subset);
        }
        return result;
    }

    public void onDeleteBatch(List<TaskEvent> entries) {
        if (entries != null && entries.size() != 0) {
            for (TaskEvent entry : entries) {
                onSingleEvent(entry);
            }
        }
    }

    public void onUploadBatch(List<TaskEvent> entries) {
        for (TaskEvent entry : entries) {
            recordAttempt(entry);
        }
    }

    public void onSingleEvent(TaskEvent entry) {
        if (entry == null) {
            return;
        }
        Vector list;
        if (entry.getType() == AdType.GENERIC) {
            list = this.genericAds;
            list.remove(entry);
        } else if (entry.getType() == AdType.FIRST) {
            list = this.firstAds;
            list.remove(entry);
        } else if (entry.getType() == AdType.SECOND) {
            list = this.secondAds;
            list.remove(entry);
        }
        this.adStore.deleteById(entry.getTimestamp());
        refill();
    }

    public void onEventId(long timestamp) {
        TaskEvent entry;
        Iterator it = this.genericAds.iterator();
        while (it.hasNext()) {
            entry = (TaskEvent) it.next();
            if (entry != null && timestamp == entry.getTimestamp()) {
                onSingleEvent(entry);
                return;
            }
        }
        it = this.firstAds.iterator();
        while (it.hasNext()) {
            entry = (TaskEvent) it.next();
            if (entry != null && timestamp == entry.getTimestamp()) {
                onSingleEvent(entry);
                return;
            }
        }
        Iterator it2 = this.secondAds.iterator();
        while (it2.hasNext()) {
            entry = (TaskEvent) it2.next();
            if (entry != null && timestamp == entry.getTimestamp()) {
                onSingleEvent(entry);
                return;
            }
        }
    }

    // removes at most one entry per id, searching generic, then first, then second
    public void onDeleteIds(long[] timestamps) {
        if (timestamps != null && timestamps.length != 0) {
            nextId:
            for (long timestamp : timestamps) {
                TaskEvent entry;
                Iterator it = this.genericAds.iterator();
                while (it.hasNext()) {
                    entry = (TaskEvent) it.next();
                    if (entry != null && timestamp == entry.getTimestamp()) {
                        onSingleEvent(entry);
                        continue nextId;
                    }
                }
                it = this.firstAds.iterator();
                while (it.hasNext()) {
                    entry = (TaskEvent) it.next();
                    if (entry != null && timestamp == entry.getTimestamp()) {
                        onSingleEvent(entry);
                        continue nextId;
                    }
                }
                Iterator it2 = this.secondAds.iterator();
                while (it2.hasNext()) {
                    entry = (TaskEvent) it2.next();
                    if (entry != null && timestamp == entry.getTimestamp()) {
                        onSingleEvent(entry);
                        continue nextId;
                    }
                }
            }
        }
    }

    public TaskEvent createAd(AdType type, JSONObject jsonData) {
        if (jsonData == null) {
            return null;
        }
        TaskEvent ad = new TaskEvent(type, jsonData);
        long timestamp = this.adStore.insert(ad);
        (AdType.SECOND == type ? this.secondAds : AdType.FIRST == type ? this.firstAds : this.genericAds).add(ad);
        if (timestamp >= 0) {
            ad.setTimestamp(timestamp);
            return ad;
        }
        return null;
    }

    public int countOfType(AdType type) {
        Vector<TaskEvent> list;
        if (AdType.SECOND == type) {
            list = this.secondAds;
        } else if (AdType.FIRST == type) {
            list = this.firstAds;
        } else if (AdType.GENERIC == type) {
            list = this.genericAds;
        } else {
            return 0;
        }
        return list.size();
    }

    public int totalCount() {
        return (this.genericAds.size() + this.firstAds.size()) + this.secondAds.size();
    }
}
