package app.coaching.join

import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.tb_super.faculty.Review

/** The educator page's state as the page's list items name it. */
typealias EducatorState = app.coaching.join.uimodel.IndividualEducatorUiModel

/** The reviews row's data as the header item names it. */
typealias ReviewsData = app.coaching.join.components.ReviewsComponent

/** The buy section's model as the callback item names it. */
typealias ZalteTiaData = norvera.NorveRaModel

/** One review card from its parts (the review list item's form). */
@Composable
fun renderReviewCard(comment: String, name: String, image: String?, rating: Float?) {
    ReviewCard(review = Review(review = comment, name = name, image = image, rating = rating))
}
