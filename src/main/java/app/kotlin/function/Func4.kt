/*
 * Declares a four-argument function type called through apply, not call syntax.
 */
package app.kotlin.function

import kotlin.jvm.internal.FunctionBase

interface Func4<P1, P2, P3, P4, R> : FunctionBase <R> {
    fun apply(p1: P1, p2: P2, p3: P3, p4: P4): R
}
