/*
 * Maps a class to a single registered instance. registerProvider refuses an instance that is not
 * assignable to the class and keeps only the first instance registered for each class. getProvider
 * throws when nothing has been registered for the class. The maps are plain HashMaps with no
 * locking.
 */
package unnamed

object ServiceLocator {

    @JvmStatic
    private val providerImpls = HashMap<Class<*>, Class<*>>()

    @JvmStatic
    private val providers = HashMap<Class<*>, Any>()

    private fun <T> putProvider(clazz: Class<T>, provider: Any) {
        // For example, registering a String under Int::class.java throws here.
        if (!clazz.isAssignableFrom(provider.javaClass)) {
            throw IllegalArgumentException("$provider must be extend ${clazz.simpleName}")
        }
        // Keeps the first instance; any later registration for the same class is ignored without
        // an error.
        if (providers[clazz] == null) {
            providers[clazz] = provider
        }
    }

    fun <T> registerProvider(clazz: Class<T>, provider: Any) {
        putProvider(clazz, provider)
    }

    fun <T> getProvider(clazz: Class<T>): T {
        val provider = providers[clazz]
            ?: throw IllegalArgumentException("$clazz server not register")
        // The registration check above ensures the stored instance is assignable to clazz.
        @Suppress("UNCHECKED_CAST")
        return provider as T
    }
}
