/*
 * A Glide Encoder that copies an InputStream into a file through a buffer borrowed from an
 * ArrayPool. It returns true only when the whole copy and the close both succeed. The input stream
 * is left open for the caller.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamEncoder implements Encoder<InputStream> {
    private final ArrayPool byteArrayPool;
    
    public StreamEncoder(ArrayPool byteArrayPool) {
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean encode(@NonNull InputStream data, @NonNull File file, @NonNull Options options) {
        // The buffer is taken from the pool and must be handed back in the finally block on every
        // path.
        byte[] buffer = byteArrayPool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int read;
            while ((read = data.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            // Closing inside the try makes a failed flush count as failure. The second close in
            // finally then has no further effect on a closed FileOutputStream.
            os.close();
            success = true;
        } catch (IOException e) {
            // An IOException is logged only at DEBUG level, and success stays false.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // do nothing.
                }
            }
            // Returning the buffer even on failure keeps the pool from losing arrays.
            byteArrayPool.put(buffer);
        }
        return success;
    }
}
