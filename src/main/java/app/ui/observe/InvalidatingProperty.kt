/*
 * Property delegate that keeps one value and calls the supplied invalidator only when an
 * assignment changes it. The equality check uses != on T.
 */
package app.ui.observe

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class InvalidatingProperty<T>(
    initialValue: T,
    private val invalidator: () -> Unit
) : ReadWriteProperty<Any?, T> {

    private var value: T = initialValue

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Assigning an equal value returns early, so repeated writes of the same value never call
        // the invalidator.
        if (this.value != value) {
            this.value = value
            invalidator()
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        value
}
