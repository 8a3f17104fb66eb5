/*
 * A single method, so a lambda can serve as the listener.
 */
package com.selterix.interf;

/** The game's server-time listener: gets the server time (ms) once it is known. */
public interface ISdkNtpCallback {
    void onNtpTime(long time);
}
