package unnamed;

/** Analytics settings read from the analytics preferences, each with the caller's default. */
public class LazyResolver {
    private final ServiceLocator2 host;

    public LazyResolver(ServiceLocator2 host) {
        this.host = host;
    }

    public int getInt(String key, int defValue) {
        return host.getPreferences().getInt(key, defValue);
    }
}
