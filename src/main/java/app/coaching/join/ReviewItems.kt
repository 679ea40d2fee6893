/*
 * Renders one review card per lazy-list index by casting the element to Review and passing its
 * fields. A missing comment or name becomes an empty string.
 */
package app.coaching.join

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.tb_super.faculty.Review

class ReviewItems(
    private val reviews: List<Any?>,
) {

    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        val review: Review = reviews[index] as Review
        renderReviewCard(
            comment = review.review ?: "",
            name = review.name ?: "",
            image = review.image,
            rating = review.rating,
        )
    }
}
