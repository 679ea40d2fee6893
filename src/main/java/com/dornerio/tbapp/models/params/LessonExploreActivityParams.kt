/*
 * Carries a lesson's module, course and section ids, where it was opened from and flags such as
 * saved or deeplink, as mutable fields with defaults, so a caller sets only what it knows.
 */
package com.dornerio.tbapp.models.params

import androidx.annotation.Keep

/**
 * Filled by setting fields one by one before a lesson is opened.
 */
@Keep
class LessonExploreActivityParams {
    var moduleId: String = ""
    var moduleName: String = ""
    var courseId: String = ""
    var courseName: String = ""
    var secondCourseId: String = ""
    var sectionId: String? = ""
    var parentType: String? = ""
    var entityType: String? = ""
    /**
     * Starts null while the other ids start empty, so an unset lesson can be told apart.
     */
    var lessonId: String? = null
    var className: String? = ""
    var category: String? = ""
    var screen: String? = ""
    var screenName: String = ""
    var examName: String? = ""
    var saved: Boolean = false
    /**
     * The only flag that starts true; left unset, the module counts as available.
     */
    var isModuleAvailable: Boolean = true
    var isFromPremiumCourse: Boolean = false
    var isSkillCourse: Boolean = false
    var isDalteVia: Boolean = false
    var isFromSearch: Boolean = false
    var isDeeplink: Boolean = false
    var isSuper: Boolean = false
}
