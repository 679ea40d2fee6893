package com.dornerio.tbapp.models.tests.solutions

/**
 * A question-type filter of the solutions screen: its tag, the name shown and its label resource,
 * how many questions it holds (label), and whether it is applied and active. The screens read the
 * tag as filterId, the name as filterName and "applied" as isSelected.
 */
data class QuestionTypeFiltersItem(
    val filterTag: String,
    val displayName: String,
    var isApplied: Boolean,
    val isActive: Boolean,
    val label: String?,
    val nameRes: Int
) {
    val filterId: String get() = filterTag
    val filterName: String get() = displayName
    val isSelected: Boolean get() = isApplied
}
