/*
 * Plain mutable holder of quiz-attempt options; callers create it and then assign fields, and any
 * string left unassigned stays empty.
 */
package com.dornerio.tbapp.models.params

import androidx.annotation.Keep

@Keep
class DailyQuizAttemptActivityParams {
    var isDemo: Boolean = false
    var isFromPremiumCourse: Boolean = false
    var moduleId: String = ""
    var courseId: String = ""
    var screenName: String = ""
    /**
     * Defaults to true, unlike the other two flags.
     */
    var isModuleAvailable: Boolean = true
    var secondCourseId: String = ""
    var sectionName: String? = ""
    var sectionId: String? = ""
    var courseName: String? = ""
    var tempCourseId: String? = ""
    var instanceFrom: String = ""
}
