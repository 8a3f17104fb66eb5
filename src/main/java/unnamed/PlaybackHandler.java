/*
 * Declares seeking, volume, value scaling and an active check over ints.
 */
package unnamed;

public interface PlaybackHandler {
    void seekTo(int i);

    void setVolume(int i);

    int scaleValue(int value);

    boolean isActive();
}
