package com.dornerio.tbapp.models.course.lesson

/**
 * The lesson page's header as the lesson response describes it: the title and background, whether
 * the lesson is saved, its live or was-live tag (with when it was live), and its share link (empty
 * when it can't be shared).
 */
class LessonUiComponents {
    var lessonName: String? = null
    var bgUrl: String? = null
    var isSaved: Boolean? = null
    var showLiveTag: Boolean = false
    var wasLessonLive: Boolean = false
    var liveTime: String? = null
    var sharingUrl: String = ""
}
