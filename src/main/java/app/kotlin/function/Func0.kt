package app.kotlin.function

import app.holders.FunctionBase

/**
 * A function with no arguments returning R, callable as f() through invoke.
 */
interface Func0<R> : FunctionBase <R> {
    operator fun invoke(): R
}
