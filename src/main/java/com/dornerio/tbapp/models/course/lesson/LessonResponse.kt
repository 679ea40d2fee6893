package com.dornerio.tbapp.models.course.lesson

import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.SectionInfo
import com.dornerio.tbapp.models.stateHandling.course.response.Target

/**
 * A lesson as its screen shows it: its rows (moduleList), the course and section it sits in, what
 * comes next, its teacher, its targets, the student's access and reminder, and the flags that
 * steer the screen (the header's uiComponents, where to scroll, whether to wait, the lesson's started, resumed or completed
 * state). The flags left null keep the screen's earlier state.
 */
class LessonResponse {
    var moduleList: List<Any>? = null
    var courseName: String? = null
    var sectionInfo: SectionInfo? = null
    var nextActivity: NextActivity? = null
    var instructorName: String? = null
    var instructorImageUrl: String? = null
    var targets: List<Target>? = null
    var hasAccess: Boolean = false
    var reminderFlag: Boolean = false
    var posToScroll: Int? = null
    var shouldWaitBeforeScroll: Boolean? = null
    var isLastToScroll: Boolean? = null
    var shouldShowLessonCompletion: Boolean? = null
    var shouldWaitBeforeLessonCompletionPopup: Boolean = false
    var isCoursePremium: Boolean? = null
    var isLessonStarted: Boolean? = null
    var isLessonResumed: Boolean? = null
    var isLessonCompleted: Boolean? = null
    var isDemoLesson: Boolean? = null
    var startTime: String? = null
    var endTime: String? = null
    var isLive: Boolean? = null
    var uiComponents: LessonUiComponents? = null
}
