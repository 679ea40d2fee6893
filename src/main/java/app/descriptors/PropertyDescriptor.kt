/*
 * Combines a property getter with a value holder of the same value type.
 */
package app.descriptors

interface PropertyDescriptor<T, V> : PropertyGetter<T, V>, ValueHolder<V>
