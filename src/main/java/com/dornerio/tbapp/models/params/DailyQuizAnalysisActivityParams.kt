package com.dornerio.tbapp.models.params

import androidx.annotation.Keep

/**
 * Filled by setting fields one by one before a quiz module's analysis is opened.
 */
@Keep
class DailyQuizAnalysisActivityParams {
    var moduleId: String = ""
    var moduleName: String = ""
    var courseId: String = ""
    var courseName: String = ""
    var secondCourseId: String = ""
    var sectionId: String? = ""
    var sectionName: String? = ""
    var screenName: String = ""
    var instanceFrom: String = ""
    var isModuleAvailable: Boolean = true
    var isFromPremiumCourse: Boolean = false
    var isSkillCourse: Boolean = false
    var isDalteVia: Boolean = false
    var isFromSearch: Boolean = false
    var isSuper: Boolean = false
}
