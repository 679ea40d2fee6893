/*
 * Declares a function type with no arguments, called with invoke syntax.
 */
package app.kotlin.function

import kotlin.jvm.internal.FunctionBase

interface Func0<R> : FunctionBase <R> {
    operator fun invoke(): R
}
