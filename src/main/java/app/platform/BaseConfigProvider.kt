package app.platform

import app.config.ConfigProvider
import app.random.RandomSource
import java.util.Random

/** The platform's random source: a plain java.util.Random, which newer platforms replace. */
open class BaseConfigProvider {
    open fun provideConfig(): ConfigProvider = object : RandomSource() {
        private val random = Random()
        override fun asJavaRandom(): Random = random
    }
}
