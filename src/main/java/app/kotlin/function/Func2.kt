/*
 * Declares a two-argument function type that callers invoke like a lambda.
 */
package app.kotlin.function

import kotlin.jvm.internal.FunctionBase

interface Func2<P1, P2, R> : FunctionBase <R> {
    operator fun invoke(p1: P1, p2: P2): R
}
