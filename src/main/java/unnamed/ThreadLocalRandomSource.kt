/*
 * Implements the Kotlin Random API on top of the calling thread's ThreadLocalRandom. Every call
 * fetches ThreadLocalRandom.current() rather than storing a generator, so each thread that uses a
 * shared instance draws from its own generator. The file-level suppressions allow subclassing
 * AbstractPlatformRandom, which the Kotlin standard library does not expose publicly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import kotlin.random.AbstractPlatformRandom

class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * Read again on every access, so it returns the current thread's generator.
     */
    override val impl: Random
        get() =  ThreadLocalRandom.current()
    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    override fun nextInt(
        from: Int,
        until: Int
    ): Int {
        // The range is from inclusive to until exclusive; ThreadLocalRandom throws
        // IllegalArgumentException when from is not less than until.
        return ThreadLocalRandom.current().nextInt(from,until)
    }

    override fun nextLong(until: Long): Long {
        // until must be positive, otherwise ThreadLocalRandom throws IllegalArgumentException.
        return ThreadLocalRandom.current().nextLong( until);
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from,until);
    }
}
