/*
 * Reaches Throwable's suppressed-exception methods by reflection, looked up once when
 * SuppressedMethods is first used, and hands out a RandomConfigProvider. Both members are open, so
 * a subclass can replace them.
 */
package util

import java.lang.reflect.Method
import random.ConfigProvider
import random.RandomConfigProvider

internal open class PlatformThrowables {
    private object SuppressedMethods {
        @JvmField
        val addSuppressedMethod: Method?
        @JvmField
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods.find { it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java }
            getSuppressedMethod = methods.find { it.name == "getSuppressed" }
        }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If no addSuppressed method was found, the call does nothing.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRandom(): ConfigProvider = RandomConfigProvider()
}
