/*
 * Flag object that makes calls fail after release. create returns the only implementation, and
 * checkNotReleased throws IllegalStateException once setReleased(true) has run.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class ReleaseGuard {

    /**
     * A private constructor means only nested classes can extend this type.
     */
    private ReleaseGuard() {
    }

    public abstract void checkNotReleased();

    abstract void setReleased(boolean isReleased);

    @NonNull
    public static ReleaseGuard create() {
        return new Impl();
    }

    private static class Impl extends ReleaseGuard {

        /**
         * volatile lets a release on one thread be seen by checks on another.
         */
        private volatile boolean isReleased;

        @Override
        public void checkNotReleased() {
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean isReleased) {
            this.isReleased = isReleased;
        }
    }
}
