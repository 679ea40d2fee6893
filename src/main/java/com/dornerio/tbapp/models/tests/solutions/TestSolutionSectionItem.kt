package com.dornerio.tbapp.models.tests.solutions

/**
 * A section's heading in the solutions list: its name and how many questions it has. In the
 * unattempted view it also tells how many more could have been attempted and whether the section
 * has optional questions.
 */
data class TestSolutionSectionItem(
    val sectionName: String,
    val questionCount: String
) {
    var couldHaveAttempted: Int = 0
    var hasOptionalQuestions: Boolean = false
}
