package com.dornerio.tbapp.models.bundles

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The module of a lesson that the student tapped: which course, lesson and module, its type
 * (Practice, Notes, Video, Quiz...) and whether it was attempted already.
 */
@Parcelize
data class LessonSubModuleClickedBundle(
    var courseId: String? = null,
    var lessonId: String? = null,
    var moduleId: String? = null,
    var moduleType: String? = null,
    var courseName: String? = null,
    var attempted: Boolean = false,
    var isSuper: Boolean = false,
    var isSkillCourse: Boolean = false
) : Parcelable {
    val isAttempted: Boolean
        get() = attempted
}
