package unnamed

/**
 * Every message is printed under the "[android]" tag.
 */
class AndroidLogger : DebugLogger2 {
    override fun log(info: String) {
        Log2.print("[android]", info)
    }
}
