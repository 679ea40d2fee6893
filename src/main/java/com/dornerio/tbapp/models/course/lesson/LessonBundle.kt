package com.dornerio.tbapp.models.course.lesson

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The lesson a practice or notes screen was opened from, so it can go back to it: the lesson, its
 * course, the parent (course or masterclass) and the group tag it was found under.
 */
@Parcelize
data class LessonBundle(
    var lessonId: String = "",
    var courseId: String = "",
    var parentId: String? = null,
    var parentType: String? = null,
    var isFromMasterclass: Boolean = false,
    var isFromExamScreen: Boolean = false,
    var groupTagID: String? = null,
    var groupTag: String? = null
) : Parcelable
