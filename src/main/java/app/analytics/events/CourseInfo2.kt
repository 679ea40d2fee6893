/*
 * Mutable course record where only courseId may be null and priority starts at -1.
 */
package app.analytics.events

class CourseInfo2 {
    var courseId: String? = ""
    var courseName: String = ""
    var teacher: String = ""
    var startTime: String = ""
    var endTime: String = ""
    var room: String = ""
    var level: String = ""
    var notes: String = ""
    var priority: Int = -1
    var tag: String = ""
}
