package app.nps.model

/**
 * What the survey asks once a rating is given: a question for the rating's band, the suggestions
 * to pick from, and the student's comment.
 */
data class PostRatingData(
    val title: String = "",
    val chips: List<SuggestionChipData> = emptyList(),
    val comment: String = ""
)
