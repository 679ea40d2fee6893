package com.dornerio.tbapp.models.tests.solutions.questionsResponse.model

/**
 * A section in a section picker: its id and title, and whether it is the chosen one.
 */
data class SectionData(
    val id: String,
    val title: String
) {
    var isSelected: Boolean = false
}
