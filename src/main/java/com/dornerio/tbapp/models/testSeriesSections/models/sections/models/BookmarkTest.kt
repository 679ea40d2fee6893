package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

/**
 * Posted on the event bus when a test's saved state changes: the test, the row it was changed
 * from and whether it is now saved.
 */
data class BookmarkTest(
    val id: String,
    val position: Int,
    val isSaved: Boolean
)
