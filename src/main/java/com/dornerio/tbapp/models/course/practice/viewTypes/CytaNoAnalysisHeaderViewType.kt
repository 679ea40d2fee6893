package com.dornerio.tbapp.models.course.practice.viewTypes

import com.dornerio.tbapp.models.course.cytaNoSummary.Marks

/** The analysis screen's header row: the student's name and marks. */
data class CytaNoAnalysisHeaderViewType(
    val name: String,
    val marks: Marks? = null
)
