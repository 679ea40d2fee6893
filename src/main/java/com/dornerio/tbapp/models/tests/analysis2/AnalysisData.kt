package com.dornerio.tbapp.models.tests.analysis2

/**
 * The rows of a test's analysis screen, the language the test was taken in, and whether the
 * student has already rated it.
 */
data class AnalysisData(
    val itemsList: MutableList<Any>,
    val testLanguage: String?,
    val isRatingAlreadyGiven: Boolean
)
