package eventattributes

/** What a skill course page's event reports: its name, the course and the screen it came from. */
class SkillAcademyEventAttributes {
    var eventName: String = ""
    var courseName: String = ""
    var courseId: String = ""
    var fromScreen: String = ""
}
