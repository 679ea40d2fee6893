/*
 * Exposes one shared composable lambda, created once from ContentLambda through
 * ComposableLambdas.createLambda; its body emits no content and at most skips to its group end.
 */
package analytics.summary

import kotlin.Unit
import app.kotlin.function.Func2
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import lambdas.ComposableLambdas

object ComposableSingletons {
    val lambda: Func2<Composer, Int, Unit> = ComposableLambdas.createLambda(167529434, false, ContentLambda) as Func2<Composer, Int, Unit>

    /**
     * Arity 2 passed to Lambda matches invoke's two parameters, the composer and the changed
     * flags.
     */
    private object ContentLambda : Lambda(2), Func2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int): Unit {
            // Nothing changed and the composer may skip: jump past this group
            if ((changed and 0xb) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            }
            return Unit
        }
    }

}
