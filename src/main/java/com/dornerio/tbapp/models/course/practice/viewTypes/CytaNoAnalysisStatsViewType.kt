package com.dornerio.tbapp.models.course.practice.viewTypes

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses

/** The analysis screen's stats row, over the practice session's data. */
data class CytaNoAnalysisStatsViewType(
    val cytaNoResponses: CytaNoResponses
)
