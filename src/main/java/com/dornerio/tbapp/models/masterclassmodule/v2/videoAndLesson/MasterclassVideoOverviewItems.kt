package com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson

import com.dornerio.tbapp.models.courseVideo.rating.AddRatingItem
import com.dornerio.tbapp.models.courseVideo.rating.DownloadNotesItem

/** The masterclass video overview's top bar: today's lesson, its instructor, and whether it has modules to list. */
data class MasterclassVideoTopBarItem(
    val lessonTitle: String = "",
    val instructorName: String = "",
    val hasModules: Boolean = false
)

/**
 * The overview's actions row: the video's notes, whether it is saved (the overview flips it in place
 * when the student saves or unsaves), whether a report can be made, and its rating.
 */
data class MasterclassVideoActionsModel(
    var saved: Boolean = false,
    val showReportOption: Boolean = false,
    val ratingModel: AddRatingItem? = null,
    val downloadNotesItem: DownloadNotesItem? = null
) {
    /** The actions row's name for [saved]. */
    val isSaved: Boolean get() = saved
}

/** The heading above the previous lessons in the overview. */
data class MasterclassVideoTitleHolderModel(
    val previousLessonsTitleText: String = ""
)
