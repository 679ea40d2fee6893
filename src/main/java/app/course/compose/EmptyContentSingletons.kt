/*
 * Keeps five composable lambdas with identical bodies. Each is registered through
 * ComposableLambdas.composableLambdaInstance under its own integer key and cast unchecked to a
 * Func2 of Composer and the changed flags. None of them emits any UI: each either skips to its
 * group end or returns doing nothing, so they act as empty content slots. The fields are mutable
 * and exposed as @JvmField, so Java code reads them directly, while the getters return whatever
 * value each field holds at call time.
 */
package app.course.compose

import app.kotlin.function.Func2
import compose.lambdas.ComposableLambdas
import androidx.compose.runtime.Composer

object EmptyContentSingletons {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    var firstEmptyContent: Func2<Composer, Int, Unit> = ComposableLambdas.composableLambdaInstance(
        -1507703694,
        false,
        { composer: Composer, changed: Int ->
            // Skip when the inputs are unchanged and the composer allows skipping
            if ((changed and 0xb) == 2 && composer.skipping) {
                // Both branches render nothing; skipping only lets the composer jump past the
                // group instead of running through it.
                composer.skipToGroupEnd()
            }
        }
    ) as Func2<Composer, Int, Unit>

    /**
     * Same body as firstEmptyContent; only the registration key differs.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    var secondEmptyContent: Func2<Composer, Int, Unit> = ComposableLambdas.composableLambdaInstance(
        1711865378,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    ) as Func2<Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    @JvmField
    var thirdEmptyContent: Func2<Composer, Int, Unit> = ComposableLambdas.composableLambdaInstance(
        828237721,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    ) as Func2<Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    @JvmField
    var fourthEmptyContent: Func2<Composer, Int, Unit> = ComposableLambdas.composableLambdaInstance(
        1050149402,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    ) as Func2<Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    @JvmField
    var fifthEmptyContent: Func2<Composer, Int, Unit> = ComposableLambdas.composableLambdaInstance(
        -205907412,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    ) as Func2<Composer, Int, Unit>

    /**
     * Getters read the field on each call, so any reassignment of a field is seen by later
     * callers.
     */
    fun getFirstEmptyContent(): Func2<Composer, Int, Unit> {
        return firstEmptyContent
    }

    fun getSecondEmptyContent(): Func2<Composer, Int, Unit> {
        return secondEmptyContent
    }

    fun getThirdEmptyContent(): Func2<Composer, Int, Unit> {
        return thirdEmptyContent
    }

    fun getFourthEmptyContent(): Func2<Composer, Int, Unit> {
        return fourthEmptyContent
    }

    fun getFifthEmptyContent(): Func2<Composer, Int, Unit> {
        return fifthEmptyContent
    }
}
