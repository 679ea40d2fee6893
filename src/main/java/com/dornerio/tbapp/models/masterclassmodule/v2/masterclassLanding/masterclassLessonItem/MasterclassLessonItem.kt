package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem

import androidx.annotation.Keep

import com.dornerio.tbapp.models.masterclassmodule.v2.common.ActivityTagColorTheme
import com.dornerio.tbapp.models.masterclassmodule.v2.common.MasterclassSeriesActivityTag
import com.dornerio.tbapp.models.masterclassmodule.v2.common.MasterclassSeriesSchedule
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.Instructor

/** One masterclass lesson as the lessons endpoints return it. */
@Keep
data class MasterclassLessonItem(
    val _id: String? = null,
    val properties: MasterclassLessonItemProperties? = null,
    val schedule: MasterclassSeriesSchedule? = null,
    val mcSeriesId: String? = null,
    val mcSeriesName: String? = null,
    val reminderFlag: Boolean? = null,
    val isSeriesEnrolledByUser: Boolean? = null,
    val isForYou: Boolean? = null,
    val instructors: List<Instructor>? = null,
    val activityTags: List<MasterclassSeriesActivityTag>? = null,
    val colorTheme: ActivityTagColorTheme? = null,
    val pitchCID: String? = null,
    val isVideoModuleLive: Boolean = false,
    val videoID: String? = null,
    val modules: List<MasterclassLessonItemModule>? = null,
    val youtubeVideoLinkIfExists: String? = null
)
