package app.random

import app.config.ConfigProvider
import java.util.Random

/** A random source backed by a java.util.Random, which it also hands out. */
abstract class RandomSource : ConfigProvider {
    abstract fun asJavaRandom(): Random

    override fun nextInt(from: Int, until: Int): Int {
        require(from < until) { "Random range is empty: [$from, $until)." }
        return from + asJavaRandom().nextInt(until - from)
    }
}
