package app.analytics.attributes

/** An explore click or impression: the card's key and label, and the page (a Setting). */
typealias ExploreSetting = app.analytics.events.Setting

/** A lesson card was tapped. */
class LessonClickedAttributes {
    var moduleId: String = ""
    var moduleName: String = ""
    var instructorName: String = ""
    var lessonId: String = ""
    var lessonName: String = ""
    var subscribed: Boolean = false
    var type: String = ""
    var title: String = ""
    var instructorId: String = ""
    var source: String = ""
    var goalId: String = ""
    var goalName: String = ""
    var id: String = ""
    var instructor: String = ""
    var courseId: String = ""
    var courseName: String = ""
    var isFree: Boolean = false
    var category: String = ""
}

/** A video on the educator page was played. */
class VideoEventSetting {
    var key: String = ""
    var label: String = ""
    var category: String = ""
    var subscribed: Boolean = false
    var screen: String = ""
    var source: String = ""
}
