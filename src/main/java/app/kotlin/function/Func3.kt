/*
 * Declares a three-argument function type that callers invoke like a lambda.
 */
package app.kotlin.function

import kotlin.jvm.internal.FunctionBase

interface Func3<P1, P2, P3, R> : FunctionBase <R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
