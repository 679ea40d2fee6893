package attributes

import androidx.annotation.Keep

/** A study tab practice was paused: the practice, its chapter and section, and the student's group. */
@Keep
class StudyTabPracticePausedEventAttributes {
    var entityID: String = ""
    var chapterName: String = ""
    var sectionName: String = ""
    var superGroup: String = ""
    var entityName: String = ""
    var sectionId: String = ""
    var chapterId: String = ""
    var target: String = ""
}
