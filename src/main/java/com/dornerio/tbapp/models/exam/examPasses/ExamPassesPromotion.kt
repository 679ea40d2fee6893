package com.dornerio.tbapp.models.exam.examPasses

/** The passes promotion row of an exam: how many tests and courses a pass opens, as shown. */
data class ExamPassesPromotion(
    val testCount: String?,
    val courseCount: String?
)
