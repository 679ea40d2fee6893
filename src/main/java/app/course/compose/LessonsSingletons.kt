/*
 * Supplies one composable lambda for a lazy list item that renders a fixed header text through
 * TextComponent.render, skipping when the changed flags and the composer allow it.
 */
package app.course.compose

import app.kotlin.function.Func3
import app.ui.components.TextComponent
import compose.lambdas.ComposableLambdas
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp

object LessonsSingletons {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    var watchLessonsHeader: Func3<LazyItemScope, Composer, Int, Unit> = ComposableLambdas.composableLambdaInstance(
        -1755541342,
        false,
        { _: LazyItemScope, composer: Composer, changed: Int ->
            // Skip when the inputs are unchanged and the composer allows skipping
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The single zero padding value is converted to Dp and passed in both padding
                // slots of the render call.
                val padding = 0f
                TextComponent.render("Watch Lessons by India\u2019s Super Teachers", null, Dp.of(padding), 0L, Dp.of(padding), 0.0f, composer, 24966, 42)
            }
        }
    ) as Func3<LazyItemScope, Composer, Int, Unit>

    /**
     * Returns the field's current value.
     */
    fun getWatchLessonsHeader(): Func3<LazyItemScope, Composer, Int, Unit> {
        return watchLessonsHeader
    }
}
