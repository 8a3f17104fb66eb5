/*
 * Callback for an operation's outcome: a success flag, the operation type and a message.
 */
package com.zenrador.fission;

public interface ResultCallback {
    void onResult(boolean success, int type, String message);
}
