package com.dornerio.tbapp.models.tests.attempt

/**
 * The render item of a question answered by typing a number: the answer typed so far and the
 * question text (questionDetails).
 */
data class GenericOptionNumericalData(
    var userAnswer: String,
    val questionId: String,
    val sectionNumber: Int,
    var questionDetails: String
)
