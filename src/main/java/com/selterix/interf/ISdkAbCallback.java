/*
 * Receives the key along with the content, so one callback can serve several keys.
 */
package com.selterix.interf;

/** The game's A/B listener: gets a config (JSON text) each time the config of its key arrives. */
public interface ISdkAbCallback {
    void onAbContent(String key, String content);
}
