package com.dornerio.tbapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens a course's screen: the course and its title, with the goal it was opened from; courseTab is
 * the tab it opens on (the first, unless a caller names another).
 */
@Parcelize
data class SelvoLiaBundle(
    var courseId: String = "",
    var title: String? = "",
    var moduleId: String? = null,
    var courseTab: Int? = 0,
    var goalId: String? = null,
    var goalTitle: String? = null,
    var isDalteVia: Boolean = false,
    var isFree: Boolean = false,
    var isSkillCourse: Boolean = false
) : Parcelable {
    fun getIsSkillCourse(): Boolean = isSkillCourse
}
