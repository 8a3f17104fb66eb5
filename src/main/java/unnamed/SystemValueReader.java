/*
 * Reads one long value from the first line of a file and caches it in a static field for later
 * calls. The cache uses -1 as the unread marker. Any failure, or a line without a second field,
 * leaves it at -1, so the next call tries the file again.
 */
package unnamed;

import com.sunflower.im.utils.Strings;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class SystemValueReader {
    private static  long cachedValue;

    static {
        Strings.decode("");
        cachedValue = -1L;
    }

    // Parses the second field of the file's first line and caches it.
    public static long readValue() {
        // A stored value of -1 cannot be told apart from unread, so such a value is re-read on
        // every call.
        if (cachedValue != -1) {
            return cachedValue;
        }
        BufferedReader reader = null;
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(Strings.decode(""));
            reader = new BufferedReader(fileReader, 4096);
            String line = reader.readLine();
            if (line != null) {
                String[] parts = line.split(Strings.decode(""));
                // A line with a single field leaves the cache at -1.
                if (parts != null && parts.length > 1) {
                    cachedValue = Long.parseLong(parts[1]);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both readers are closed separately, each in its own try, so one failing close does
            // not skip the other.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cachedValue;
    }
}
