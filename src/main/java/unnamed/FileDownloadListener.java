package unnamed;

import java.io.File;

public interface FileDownloadListener {

    void onDownloaded(File file);

    void onProgress(int progress);

    void onError(String message);
}
