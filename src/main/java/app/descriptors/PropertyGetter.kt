/*
 * A value holder that can be called on a receiver of type T, and that carries a setter descriptor.
 */
package app.descriptors

interface PropertyGetter<T, V> : ValueHolder<V>, (T) -> V {

    interface Setter<T, V> : FunctionDescriptor<V>, (T) -> V

    fun get(input: T): V

    val setter: Setter<T, V>
}
