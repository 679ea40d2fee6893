/*
 * Carries a notes module's ids, its course, section, parent and goal, and flags about where it was
 * opened, as mutable fields with defaults, so a caller sets only what it knows.
 */
package com.dornerio.tbapp.models.params

import androidx.annotation.Keep

/**
 * Filled by setting fields one by one before a notes module is opened.
 */
@Keep
class IxbeVexNotesActivityParams {
    var moduleId: String = ""
    var moduleName: String = ""
    var courseId: String = ""
    var courseName: String = ""
    var secondCourseId: String = ""
    var sectionId: String? = ""
    var sectionName: String? = ""
    /**
     * These four are non-null and start empty, so an unset parent or goal reads as an empty
     * string.
     */
    var parentId: String = ""
    var goalId: String = ""
    var goalTitle: String = ""
    var parentType: String = ""
    var screen: String = ""
    var screenName: String = ""
    var enrolledCourse: Boolean = false
    var fromLesson: Boolean = false
    /**
     * The only flag that starts true; left unset, the module counts as available.
     */
    var isModuleAvailable: Boolean = true
    var isFromPremiumCourse: Boolean = false
    var isSkillCourse: Boolean = false
    var isDalteVia: Boolean = false
    var isFromSearch: Boolean = false
    var isSuper: Boolean = false
}
