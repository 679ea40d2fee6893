package com.dornerio.tbapp.models.tests

/**
 * Opens what comes after a finished test or lesson (the next activity) through TestModule's
 * channel. The screen that sends it names the next activity's parts (nextActivityType, ...); the
 * launcher reads them as the module to open (type, moduleName, currentTime, availableFrom) and the
 * finished one as moduleId. A lesson outside a course keeps its screen and shows the next
 * activities in a bottom sheet over it; one opened from a deep link opens the module's state screen.
 */
class NextactivityStartParams(
    val courseId: String,
    val courseName: String,
    testId: String,
    val sectionId: String,
    val sectionName: String,
    isFromNonCourseLesson: Boolean,
    nextActivityType: String,
    nextActivityCurTime: String?,
    nextActivityAvailableFrom: String?,
    nextActivityName: String,
    isFromDeeplink: Boolean,
    val instanceFrom: String,
    val nextActivityId: String
) {
    val moduleId: String = testId
    val isForBottomSheet: Boolean = isFromNonCourseLesson
    val isForModuleStateFragment: Boolean = isFromDeeplink
    val type: String = nextActivityType
    val currentTime: String? = nextActivityCurTime
    val availableFrom: String? = nextActivityAvailableFrom
    val moduleName: String = nextActivityName
}
