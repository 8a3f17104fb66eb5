/*
 * Buffers writes to an underlying stream in a byte array borrowed from a Glide ArrayPool. The
 * write methods copy into the array, and flushIfFull pushes it to out once full. flush drains a
 * partial buffer before flushing out; close flushes, closes out, then returns the array.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferOutputStream extends OutputStream {
    @NonNull
    private final OutputStream out;
    private ArrayPool pool;
    private byte[] buffer;
    private int count;

    @VisibleForTesting
    PooledBufferOutputStream(@NonNull OutputStream out, ArrayPool pool, int bufferSize) {
        this.out = out;
        this.pool = pool;
        // Capacity checks below use buffer.length rather than bufferSize.
        this.buffer = pool.get(bufferSize, byte[].class);
    }

    public PooledBufferOutputStream(@NonNull OutputStream out, @NonNull ArrayPool pool) {
        this(out, pool, ArrayPool.STANDARD_BUFFER_SIZE_BYTES);
    }

    @Override
    public void write(@NonNull byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public void write(@NonNull byte[] b, int off, int len) throws IOException {
        int written = 0;
        do {
            int toWrite = len - written;
            int newOffset = off + written;
            // Large writes into an empty buffer skip copying: with a buffer of 8, a 20-byte write
            // at count 0 goes straight to out, while at count 3 it fills 5 bytes, flushes, then
            // loops and sends the remaining 15 directly.
            if (count == 0 && toWrite >= buffer.length) {
                out.write(b, newOffset, toWrite);
                return;
            }
            int remainingBufferSpace = buffer.length - count;
            int numBytesToCopy = Math.min(toWrite, remainingBufferSpace);
            System.arraycopy(b, newOffset, buffer, count, numBytesToCopy);
            count += numBytesToCopy;
            written += numBytesToCopy;
            flushIfFull();
        } while (written < len);
    }

    @Override
    public void write(int oneByte) throws IOException {
        // Flushing as soon as the array fills keeps count below buffer.length, so this index stays
        // in range while the buffer is held.
        buffer[count++] = (byte) oneByte;
        flushIfFull();
    }

    @Override
    public void close() throws IOException {
        // out is closed even when flushing throws; the array returns to the pool only after both
        // steps complete.
        try {
            flush();
        } finally {
            out.close();
        }
        release();
    }

    @Override
    public void flush() throws IOException {
        flushBuffer();
        out.flush();
    }

    private void flushIfFull() throws IOException {
        if (count == buffer.length) {
            flushBuffer();
        }
    }

    private void flushBuffer() throws IOException {
        if (count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
    }

    private void release() {
        if (buffer != null) {
            pool.put(buffer);
            buffer = null;
        }
    }

}
