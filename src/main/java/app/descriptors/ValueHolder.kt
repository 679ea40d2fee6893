/*
 * Marks a declaration descriptor that holds a value of type V.
 */
package app.descriptors

interface ValueHolder<V> : DeclarationDescriptor<V>
