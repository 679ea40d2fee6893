package com.dornerio.tbapp.models.params

import androidx.annotation.Keep

/**
 * Filled by setting fields one by one before a video module of a course is opened.
 */
@Keep
class IxbeVexVideosActivityParams {
    var courseId: String = ""
    var moduleId: String = ""
    var courseName: String = ""
    var sectionId: String? = ""
    var sectionName: String? = ""
    var isSkillCourse: Boolean = false
    var isDalteVia: Boolean = false
}
