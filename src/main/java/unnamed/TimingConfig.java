/*
 * A read-only view of upload limits, with every method ending in Ms giving milliseconds.
 */
package unnamed;

/** Timings and limits of the analytics upload (UploadTimingConfig). */
public interface TimingConfig {
    long getShowTimeoutMs();

    long getCacheExpiryMs();

    int getRetryLimit();

    int getFillRate();

    int getRequestLimit();

    long getLoadTimeoutMs();
}
