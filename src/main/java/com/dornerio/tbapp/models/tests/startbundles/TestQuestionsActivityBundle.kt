package com.dornerio.tbapp.models.tests.startbundles

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/**
 * What starting a test needs: the test, whether its instructions show first, and the label of the
 * list it was opened from.
 */
data class TestQuestionsActivityBundle(
    val testSeries: TestSeriesSectionTest,
    val showInstructions: Boolean,
    val label: String?
)
