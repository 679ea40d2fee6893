package app.nps.model

/**
 * One suggestion under the rating: its id, the text shown, and whether the student picked it.
 */
data class SuggestionChipData(
    val id: String,
    val label: String,
    val isSelected: Boolean = false
)
