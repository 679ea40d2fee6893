package com.dornerio.tbapp.models.course.cytaNoQuestions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the practice screen needs to open a practice module: its course (classId), module and
 * section, and where it was opened from.
 */
@Parcelize
data class CytaNoNewBundle(
    var classId: String? = null,
    var moduleId: String? = null,
    var sectionId: String? = null,
    var sectionName: String? = null,
    var courseName: String? = null,
    var isModuleAvailable: Boolean = true,
    var secondCourseId: String? = "",
    var isFromPremiumCourse: Boolean = false,
    var instanceFrom: String = "",
    var isFromMasterclass: Boolean = false,
    var parentId: String? = null,
    var parentType: String? = null,
    var chapterName: String? = null,
    var chapterId: String? = null,
    var category: String? = null,
    var examName: String? = null,
    var source: String? = null,
    var isFromExamScreen: Boolean = false,
    var isSuper: Boolean = false,
    var isDalteVia: Boolean = false,
    var goalId: String? = null,
    var goalTitle: String? = null
) : Parcelable {
    /** The course is the class the practice belongs to. */
    val courseId: String?
        get() = classId
}
