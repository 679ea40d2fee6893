/*
 * Marks an eight-parameter function type; it declares no call method itself.
 */
package app.kotlin.function

import kotlin.jvm.internal.FunctionBase

interface Func8<P1, P2, P3, P4, P5, P6, P7, P8, R> : FunctionBase<R>
