package com.dornerio.tbapp.models.masterclassmodule.v2.getLessonByMcSeriesID

import androidx.annotation.Keep

import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem.MasterclassLessonItem

/** The lessons of one masterclass series, a page at a time. */
@Keep
data class MasterclassSeriesLessonResponse(
    val success: Boolean = false,
    val message: String? = null,
    val data: MasterclassSeriesLessonData? = null
)

@Keep
data class MasterclassSeriesLessonData(
    val lessons: List<MasterclassLessonItem>? = null
)
