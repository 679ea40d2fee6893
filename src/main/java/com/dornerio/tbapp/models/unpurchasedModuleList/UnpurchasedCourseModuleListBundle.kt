package com.dornerio.tbapp.models.unpurchasedModuleList

/**
 * A module tapped in the list of a course the student has not bought: which module of which
 * course, how it is bought, whether it is a free demo, and, for assignments, their state. clickTag
 * names what the tap asks for.
 */
data class UnpurchasedCourseModuleListBundle(
    var courseId: String? = null,
    var secondCourseId: String? = null,
    var moduleId: String? = null,
    var moduleName: String? = null,
    var moduleType: String? = null,
    var purchaseType: String? = null,
    var clickTag: String = "",
    var isDemo: Boolean = false,
    var isSetReminderClicked: Boolean = false,
    var isActive: Boolean = false,
    var isExpired: Boolean = false,
    var isFinallyExpired: Boolean = false,
    var finallyExpiredDate: String = "",
    var assignmentStatus: String = ""
)
