package attributes

/** The attributes of a tap on a question's tips video: the video and where it was opened from. */
class TipsVideoClickedEventAttributes {
    var videoId: String? = ""
    var videoName: String = ""
    var subject: String = ""
    var subjectId: String = ""
    var topic: String = ""
    var topicId: String = ""
    var section: String = ""
    var sectionId: String = ""
    var chapter: String = ""
    var chapterId: String = ""
    var productName: String = ""
    var productId: String = ""
    var target: String = ""
    var targetId: String = ""
    var courseName: String = ""
    var type: String = ""
}
