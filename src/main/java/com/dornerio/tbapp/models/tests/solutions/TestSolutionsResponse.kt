package com.dornerio.tbapp.models.tests.solutions

/**
 * The solutions screen's content: the test's name, the rows (section headings and questions),
 * the question-type filters, and whether the overall analysis is shown.
 */
data class TestSolutionsResponse(
    val testName: String? = null,
    val noOverallAnalysis: Boolean = false,
    val questionsList: List<Any> = emptyList(),
    val filterList: List<Any> = emptyList(),
    val showOvrAnalysis: Boolean = false
) {
    /** The question-type filters, as the solutions screen reads them. */
    val filtersList: List<Any> get() = filterList

    /** The test has sections, so the solutions screen offers its section filter. */
    val shouldShowSectionFilter: Boolean get() = showOvrAnalysis
}
