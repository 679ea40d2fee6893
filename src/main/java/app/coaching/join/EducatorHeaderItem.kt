/*
 * Renders the reviews section as a lazy-list item and, once when it enters composition, reports a
 * "StudentReviewsExplored" event with the shared educator state and context.
 */
package app.coaching.join

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

class EducatorHeaderItem(
    private val reviews: Any?,
    private val state: EducatorState,
    private val context: Context
) {

    @Composable
    fun LazyItemScope.renderItem() {
        renderReviews(
            reviews = reviews as ReviewsData
        )

        // Keyed on Unit, so recomposition does not send the event again.
        LaunchedEffect(Unit) {
            trackExploreEvent(
                educatorDetails = state, context = context,
                eventName = "StudentReviewsExplored",
                source = "Student Reviews"
            )
        }
    }
}
