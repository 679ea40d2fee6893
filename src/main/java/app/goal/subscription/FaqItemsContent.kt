/*
 * Renders the FAQ list inside a lazy list item. When an entry is expanded, it scrolls the outer
 * list and reports the click to the view model. The scope, list state and scroll distance come
 * from the caller.
 */
package app.goal.subscription

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import com.dornerio.tbapp.models.passes.models.FaqItem
import coupon.ui.FaqScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import rennelio.GoalSubscriptionViewModel

class FaqItemsContent(
    private val items: List<FaqItem>,
    private val scope: CoroutineScope,
    private val viewModel: GoalSubscriptionViewModel,
    private val listState: LazyListState,
    private val scrollHeight: Float
) {
    @Composable
    fun renderFaqItems(item: LazyItemScope) {
        FaqScreen(
            faqs = items,
            onFAQExpanded = {
                scope.launch {
                    // animateScrollBy suspends, so it runs in the supplied scope. It scrolls by
                    // scrollHeight pixels over 800 ms, and the view model call below does not wait
                    // for the scroll to finish.
                    listState.animateScrollBy(
                        scrollHeight,
                        animationSpec = tween(800, easing = FastOutSlowInEasing)
                    )
                }
                viewModel.postSuperFaqClicked()
            }
        )
        // Leaves a 32 dp gap below the FAQ block.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
