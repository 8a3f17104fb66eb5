/*
 * Keeps per-unit counters and timestamps in two KeyValueStore instances obtained from
 * InstanceCache under prefixed names. The primary store is cleared on construction unless its
 * stored timestamp falls on the current day, so its counts act as daily counts. The secondary
 * store is never cleared in this class and keeps running totals. Keys are the prefix, the unit id
 * and a suffix, built by buildKey. The add methods read the current primary value, add to it,
 * clamp the result at zero and write it back.
 */
package unnamed;

import android.content.Context;

import com.sunflower.im.ad.AdStrings;

public class CounterStore {
	KeyValueStore primaryStore;

	KeyValueStore secondaryStore;

	Context context;

	String prefix;

	public CounterStore(Context context, String prefix) {
		this.context = context;
		this.prefix = prefix;
		this.primaryStore = InstanceCache.getInstance(context,
				keyWithPrefix(AdStrings.decode("")));
		this.secondaryStore = InstanceCache.getInstance(this.context,
				keyWithPrefix(AdStrings.decode("")));
		// A missing timestamp reads as 0, which is not today, so a fresh store is cleared and
		// stamped with the current time.
		boolean isToday = DateUtils.isTodayMillis(this.primaryStore.getLong(
				keyWithPrefix(AdStrings.decode("")), 0L));
		if (!isToday) {
			this.primaryStore.clear();
			this.primaryStore.putLong(
					keyWithPrefix(AdStrings.decode("")),
					System.currentTimeMillis());
		}

	}

	public int getSecondaryCount(int unitId) {
		return this.secondaryStore.getInt(
				buildKey(unitId, AdStrings.decode("")), 0);
	}

	public int addCount(int unitId, int count) {
		// Clamped at zero: with a stored 2 and a count of -5, the value written is 0, not -3.
		int val = Math.max(0, readCount(unitId) + count);
		this.primaryStore.putInt(
				buildKey(unitId, AdStrings.decode("")), val);
		return val;
	}

	public String keyWithPrefix(String key) {
		return this.prefix + key;
	}

	public int addToCount(int unitId, int count) {
		int val = Math.max(0, readStoredCount(unitId) + count);
		this.primaryStore.putInt(
				buildKey(unitId, AdStrings.decode("")), val);
		return val;
	}

	public long getTimestamp(int unitId) {
		return this.primaryStore.getLong(
				buildKey(unitId, AdStrings.decode("")), 0L);
	}

	public int readCount(int unitId) {
		return this.primaryStore.getInt(
				buildKey(unitId, AdStrings.decode("")), 0);
	}

	public int readStoredCount(int unitId) {
		return this.primaryStore.getInt(
				buildKey(unitId, AdStrings.decode("")), 0);
	}

	public void setTimestamp(int unitId, long timestamp) {
		this.primaryStore.putLong(
				buildKey(unitId, AdStrings.decode("")), timestamp);
	}

	public void incrementSecondary(int unitId) {
		// Read, then write, starting from 0 when the key is absent.
		int val = getSecondaryCount(unitId);
		this.secondaryStore.putInt(
				buildKey(unitId, AdStrings.decode("")), val + 1);
	}

	public int addCountChecked(int unitId, int count) {
		int val = Math.max(0, readCachedCount(unitId) + count);
		this.primaryStore.putInt(
				buildKey(unitId, AdStrings.decode("")), val);
		return val;
	}

	public String buildKey(int unitId, String suffix) {
		// For prefix "p", id 7 and suffix "s", this gives "p7s".
		return this.prefix + unitId + suffix;
	}

	public int readCachedCount(int unitId) {
		return this.primaryStore.getInt(
				buildKey(unitId, AdStrings.decode("")), 0);
	}

}
