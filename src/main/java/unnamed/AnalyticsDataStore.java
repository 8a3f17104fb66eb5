package unnamed;

/** The analytics engine's data store (SdkComponents.getDataStore); not the fission DataStore. */
public interface AnalyticsDataStore {
}
