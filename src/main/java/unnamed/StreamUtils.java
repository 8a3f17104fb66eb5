/*
 * Reads streams fully into UTF-8 text, and reads and writes whole files as text. File failures
 * give "" or a log entry instead of an exception.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Text of streams and small files (UTF-8). */
public class StreamUtils {

    /** The stream's text, or the default when it is empty; closes the stream. */
    public static String readString(InputStream is, String defValue) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Stops when read returns 0 or -1.
            while ((n = is.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // A zero-byte stream gives defValue, and any bytes are decoded as UTF-8.
            return out.size() == 0 ? defValue : out.toString(StandardCharsets.UTF_8.name());
        } finally {
            // The stream is closed even when reading throws, so callers such as readText need not
            // close it.
            is.close();
        }
    }

    public static void ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // The result of mkdirs is ignored. A path that already exists, even as a file, is left
            // as it is.
            dir.mkdirs();
        }
    }

    /** The file's text, or "" when it can't be read. */
    public static String readText(String path) {
        try {
            // A missing file throws FileNotFoundException, which is an IOException, so it also
            // gives "".
            return readString(new FileInputStream(path), "");
        } catch (IOException e) {
            return "";
        }
    }

    public static void writeText(String text, String path) {
        // Try-with-resources closes the stream, and FileOutputStream replaces an existing file's
        // contents.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Write failures are only logged, so callers get no signal.
            AppLog.logErrorThrowable("StreamUtils", e);
        }
    }
}
