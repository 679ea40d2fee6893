/*
 * Describes a named classifier with annotations; implementers must override hashCode.
 */
package app.descriptors

interface ClassifierDescriptor<T> : ClassContainer, HasAnnotations {
    val name: String

    override fun hashCode(): Int
}
