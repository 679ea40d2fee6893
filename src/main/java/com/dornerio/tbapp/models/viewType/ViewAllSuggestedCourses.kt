package com.dornerio.tbapp.models.viewType

/**
 * The "view all" card that ends a list of courses; categoryId says which list ("AllCourses",
 * "PreviousBatch", ...). Two cards of the same list are equal.
 */
data class ViewAllSuggestedCourses(val categoryId: String) {
    /** The list the card opens, as the course page's view model reads it. */
    val title: String get() = categoryId
}
