package com.dornerio.tbapp.models.bundles.activities

/**
 * Opens a test from a deep link: the test id and the screen it was opened from.
 */
data class TestQuestionActivityBundle(
    val keyTestId: String?,
    val keyFrom: String?
)
