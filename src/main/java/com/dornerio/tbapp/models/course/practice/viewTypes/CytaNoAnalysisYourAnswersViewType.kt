package com.dornerio.tbapp.models.course.practice.viewTypes

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses

/** The analysis screen's "your answers" row, over the practice session's data. */
data class CytaNoAnalysisYourAnswersViewType(
    val cytaNoResponses: CytaNoResponses
)
