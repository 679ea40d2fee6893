package app.analytics.attributes

/** A recently viewed lesson was tapped: the lesson, its course or educator, and the product. */
class LessonClickEvent {
    var lessonId: String = ""
    var lessonName: String = ""
    var facultyName: String = ""
    var courseId: String = ""
    var courseName: String = ""
    var paid: Boolean = false
    var type: String = ""
    var entityName: String = ""
    var source: String = ""
    var productId: String = ""
    var productName: String = ""
}
