/*
 * A value holder that can also be called with no arguments to produce its value.
 */
package app.descriptors

interface PropertyAccessor<V> : ValueHolder<V>, () -> V {
    fun get(): V
}
