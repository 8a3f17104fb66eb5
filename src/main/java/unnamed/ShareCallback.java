/*
 * A success carries nothing, while a failure carries a code and a message.
 */
package unnamed;

/** The result of a share started by FissionManager.showShareDialog. */
public interface ShareCallback {
    void onShareSuccess();

    void onShareFailed(int code, String msg);
}
