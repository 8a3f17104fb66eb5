/*
 * Keeps a session count and its running maximum in the host's preferences. getIndex is the count
 * minus one, so it is -1 before any count is stored.
 */
package unnamed;

/** The analytics session counter, kept in the analytics preferences. */
public class CounterImpl implements Counter {
    private static final String COUNT_KEY = "session_count";
    private static final String MAX_KEY = "session_max";
    private final ServiceLocator2 host;

    public CounterImpl(ServiceLocator2 host) {
        this.host = host;
    }

    @Override
    public int getIndex() {
        return getCount() - 1;
    }

    @Override
    public int getCount() {
        return host.getPreferences().getInt(COUNT_KEY, 0);
    }

    @Override
    public void setCount(int count) {
        // The max is read from the stored value before this edit applies. Example: with a stored
        // max of 5, setCount(3) writes count 3 and keeps max 5, while setCount(7) raises both to
        // 7.
        host.getPreferences().edit().putInt(COUNT_KEY, count)
                .putInt(MAX_KEY, Math.max(count, getMaxCount())).apply();
    }

    @Override
    public int getMaxCount() {
        return host.getPreferences().getInt(MAX_KEY, 0);
    }
}
