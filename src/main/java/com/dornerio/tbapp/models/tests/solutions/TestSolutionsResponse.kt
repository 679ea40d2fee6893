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
)
