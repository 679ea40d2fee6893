package app.nps.model

import androidx.annotation.StringRes

/**
 * The state of the rating survey. rating is -1 until the student picks a score from 0 to 10;
 * title is the string resource of the survey's question. feedbackText is the comment sent with
 * the last submission, and shouldShowSheet opens the thank-you sheet.
 */
data class NpsUiState(
    val type: String = "",
    val rating: Int = -1,
    @StringRes val title: Int = 0,
    val postRating: PostRatingData = PostRatingData(),
    val selectedOptionId: String = "",
    val isSubmitted: Boolean = false,
    val feedbackText: String = "",
    val shouldShowSheet: Boolean = false
)
