/*
 * Backs RandomSource with ThreadLocalRandom, fetching the calling thread's generator on each call;
 * nextInt draws from `from` inclusive up to `until` exclusive.
 */
package app.config.impl

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import app.random.RandomSource

class ThreadLocalRandomSource : RandomSource() {
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun asJavaRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
