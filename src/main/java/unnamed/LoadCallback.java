package unnamed;

/** The answer to ReportManager.reportCustom. */
public interface LoadCallback {
    void onComplete();

    void onError(String msg);
}
