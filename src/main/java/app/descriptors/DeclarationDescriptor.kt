package app.descriptors

/** A declaration that gives a value of type R when called. */
interface DeclarationDescriptor<out R> {
    /** True for a suspending declaration. */
    val isSuspend: Boolean
}
