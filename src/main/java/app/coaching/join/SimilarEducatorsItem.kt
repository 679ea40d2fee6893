/*
 * Renders the similar-educators section under the given title and, once per entry into
 * composition, reports a "SimilarEducatorsCardExplored" event with source "Similar Educators".
 */
package app.coaching.join

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

class SimilarEducatorsItem(
    private val similarEducators: Any,
    private val title: String,
    private val state: EducatorState,
    private val context: Context
) {

    @Composable
    fun LazyItemScope.renderItem() {
        // similarEducators must be a SimilarEducatorsData, or this cast throws.
        renderSimilarEducators(
            similarEducators = similarEducators as SimilarEducatorsData,
            title = title
        )

        LaunchedEffect(Unit) {
            trackExploreEvent(state, context, "SimilarEducatorsCardExplored", "Similar Educators")
        }
    }
}
