package com.dornerio.tbapp.models.params

import androidx.annotation.Keep

/**
 * Filled by setting fields one by one; an empty testId means the analysis cannot be opened yet.
 */
@Keep
class TestAnalysisActivityParams {
    var testId: String = ""
    var moduleId: String = ""
    var moduleName: String = ""
    var courseId: String = ""
    var courseName: String = ""
    var secondCourseId: String = ""
    var sectionId: String? = ""
    var sectionName: String? = ""
    var screenName: String = ""
    var isModuleAvailable: Boolean = true
    var isFromPremiumCourse: Boolean = false
    var isSkillCourse: Boolean = false
    var isDalteVia: Boolean = false
    var isFromSearch: Boolean = false
    var isSuper: Boolean = false
}
