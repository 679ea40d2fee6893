package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.getLessons

import androidx.annotation.Keep

import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem.MasterclassLessonItem

/** Masterclass lessons of a group tag or goal between two dates. */
@Keep
data class MasterclassLessonsResponse(
    val success: Boolean? = null,
    val message: String? = null,
    val data: MasterclassLessonsData? = null
)

@Keep
data class MasterclassLessonsData(
    val lessonList: List<MasterclassLessonItem>? = null
)
