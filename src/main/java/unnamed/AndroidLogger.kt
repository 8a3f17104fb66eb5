/*
 * Hands notification debug messages to Log2.print under an "[android]" tag.
 */
package unnamed

class AndroidLogger : NotificationDebugLogger {
    override fun log(info: String) {
        Log2.print("[android]", info)
    }
}
