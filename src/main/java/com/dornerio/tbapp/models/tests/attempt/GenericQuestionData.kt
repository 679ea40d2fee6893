package com.dornerio.tbapp.models.tests.attempt

/**
 * The render item of a question's text alone.
 */
data class GenericQuestionData(
    var value: String
)
