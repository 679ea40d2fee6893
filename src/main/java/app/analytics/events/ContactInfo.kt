/*
 * Mutable holder for goal, module and course ids and names plus a module type, all starting empty.
 */
package app.analytics.events

class ContactInfo {
    var goalId: String = ""
    var goalTitle: String = ""
    var moduleId: String = ""
    var moduleName: String = ""
    var moduleType: String = ""
    var courseId: String = ""
    var courseName: String = ""
}
