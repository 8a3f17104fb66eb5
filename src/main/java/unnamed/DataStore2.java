package unnamed;

/** The analytics engine's data store (SdkComponents.getNetworkInfo); not the fission DataStore. */
public interface DataStore2 {
}
