/*
 * Controls stopping and muting a player and reports its state.
 */
package unnamed;

public interface PlaybackControl {
    void stop();

    boolean isPlaying();

    void setMuted(boolean muted);

    boolean isMuted();
}
