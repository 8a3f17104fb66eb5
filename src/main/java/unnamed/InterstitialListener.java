/*
 * Listener with pause and resume callbacks plus matches(type, adKey), which lets a caller pick the
 * listeners for one ad type and key.
 */
package unnamed;

public interface InterstitialListener {
    void onPause();

    void onResume();

    boolean matches(int type, String adKey);
}
