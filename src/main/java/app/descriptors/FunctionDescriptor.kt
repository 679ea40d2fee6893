/*
 * Describes a function declaration with infix, operator, inline, external and suspend flags.
 */
package app.descriptors

interface FunctionDescriptor<R> : DeclarationDescriptor<R>, Function<R> {
    val isInfix: Boolean
    val isOperator: Boolean
    val isInline: Boolean
    val isExternal: Boolean
    override val isSuspend: Boolean
}
