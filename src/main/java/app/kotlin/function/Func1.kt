/*
 * Declares a one-argument function type that callers invoke like a lambda.
 */
package app.kotlin.function

import kotlin.jvm.internal.FunctionBase

interface Func1<P1, R> : FunctionBase<R> {
    operator fun invoke(p1: P1): R
}
