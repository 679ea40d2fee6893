package com.dornerio.tbapp.models.tests.asm.customClasses

/**
 * The current section's row in the question navigator: its title, the percent answered, and the
 * answered, marked and unanswered counts as text.
 */
data class ExpandedNavItemData(
    val title: String,
    val progress: Int,
    val attempted: String,
    val marked: String,
    val unattempted: String
)

/**
 * Any other section's row in the question navigator, with the same values as ExpandedNavItemData.
 */
data class CollapsedNavItemData(
    val title: String,
    val progress: Int,
    val attempted: String,
    val marked: String,
    val unattempted: String
)
