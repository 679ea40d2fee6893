/*
 * Lets any composable lambda be rendered through a renderItem call that takes a LazyItemScope.
 */
package app.goal.subscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ItemContentWrapper(private val content: @Composable () -> Unit) {
    @Composable
    fun renderItem(item: LazyItemScope) {
        content()
    }
}
