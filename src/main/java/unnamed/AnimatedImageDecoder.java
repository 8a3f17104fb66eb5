package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public interface AnimatedImageDecoder {
    /** Returns the size in bytes of the data being decoded. */
    int getByteSize();

    void advance();

    /** Returns the number of the current frame. */
    int getCurrentFrameIndex();

    /** Returns the number of times the animation should loop. */
    int getLoopCount();

    /**
     * Returns the delay in milliseconds before the next frame should be displayed.
     */
    int getNextDelay();

    /** Returns the most recently decoded frame. */
    @Nullable
    Bitmap getNextFrame();


    @NonNull
    ByteBuffer getData();

    /**
     * Sets the {@link Bitmap.Config} of the {@link Bitmap Bitmaps} returned by the decoder.
     */
    void setConfig(@NonNull Bitmap.Config config);

    void clear();

    void resetFrameIndex();

    /**
     * Returns the total number of frames in the whole animation.
     */
    int getFrameCount();

    /**
     * An interface for managing bitmaps and temporary arrays used to decode multiple
     * frames from the same source.
     */
    interface BitmapPool {
        /**
         * Returns a byte array of at least the given size, to be used to contain
         * pixel data for a single frame of an animation.
         */
        @NonNull
        byte[] getByteArray(int size);

        /**
         * Returns an int array of at least the given size, to be used to store decoded
         * pixels for a single frame of an animation.
         */
        @NonNull
        int[] getIntArray(int size);

        /**
         * Returns a {@link Bitmap} with the given size and the given config.
         */
        @NonNull
        Bitmap obtain(int width, int height, @NonNull Bitmap.Config config);

        /**
         * Releases a byte array obtained from {@link #getByteArray(int)}.
         */
        void releaseByteArray(@NonNull byte[] bytes);

        /**
         * Releases an int array obtained from {@link #getIntArray(int)}.
         */
        void releaseIntArray(@NonNull int[] array);

        /**
         * Releases a {@link Bitmap} obtained from {@link #obtain(int, int, Bitmap.Config)}.
         */
        void releaseBitmap(@NonNull Bitmap bitmap);
    }
}
